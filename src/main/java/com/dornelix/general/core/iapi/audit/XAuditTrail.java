package com.dornelix.general.core.iapi.audit;

import com.dornelix.general.core.api.change.XUndoManager;
import com.dornelix.general.core.api.factory.IFactory;
import com.dornelix.general.core.api.notification.IListener;
import com.dornelix.general.core.api.notification.INotifier;
import com.dornelix.general.core.api.xml.IXMLable;
import com.dornelix.general.core.iapi.factory.GenericFactory;
import com.dornelix.general.core.internal.audit.AuditTrail;

import java.util.ArrayList;

/**
 * Interface for an auditable object.  
 */
public interface XAuditTrail extends INotifier, IXMLable {
  /**
   * Factory instance for an XAuditTrail instance.
   */
  public final static IFactory<XAuditTrail> cFactory = new GenericFactory<XAuditTrail>(AuditTrail.class);

  /**
   * Empty Listener implementation, so subclasses override only what they need.
   */
  public static class ListenerAdapter implements Listener {

	public void auditEntryPosted(XAuditTrail pTrail, XAuditRecord pEntry) {
      // no-op
      
	}
    
  }
  
  /**
   * Listener interface used to be notified via events when an XAuditRecord
   * instance has been posted to the trail library.
   */
  public interface Listener extends IListener {

    /**
     * Handles the posting of an XAuditRecord to the trail library.
     * 
     * This only lets the observer know when that it happened
     * 
     * @param pTrail the XAuditTrail that the event originated from.
     * @param pEntry the XAuditRecord that has been posted.
     */
    void auditEntryPosted(XAuditTrail pTrail, XAuditRecord pEntry);

  }

  /**
   * Defaults are to clear everything, with 30 as the unit count and days as the unit.
   */
  public class ClearHistoryState implements Cloneable {
    public boolean completely = true;

    public int number = 30;

    public boolean daysUnit = true;

    /**
     * A shallow copy is enough because all the fields are primitives.
     */
    public ClearHistoryState clone() {
      try {
        return (ClearHistoryState) super.clone();
      } catch (CloneNotSupportedException e) {
        // Cloneable is implemented, so this branch is not expected to run.
        throw new RuntimeException(e);
      }
    }
  }

  /**
   * Appends an event string to the trail.
   */
  public void postEvent(String pEvent);
  
  /**
   * Get the complete list of audit records maintained in the trail.
   * @return The list of all audit records posted to the trail.
   */
  public ArrayList<? extends XAuditRecord> getTrail();
  
  /**
   * Clear all the entries from the trail.
   */
  public void clearHistory();
  
  /**
   * Clear out a portion of the trail.
   * @param pUnitsToClear The number of units of the trail to clear.
   * @param pDays Days (or Jobs) set to <code>true</code>, weeks set to <code>false</code>.
   */
  public void clearHistory(int pUnitsToClear, boolean pDays);
  
  /**
   * Get the number of entries allowed into the trail library.
   * @return the max entry count allowed in the trail.
   */
  public int getMaxEntries();
  
  /**
   * Set the new maximum trail count.
   * @param pEntryLimit the new trail limit.
   */
  public void setMaxEntries(int pEntryLimit);
  
  /**
   * Get the current numberof entries in the audit trail.
   * @return an int that represents the total entries in this audit trail that
   * have been captured.
   */
  public int getLength();
  
  
  /**
   * Enable the auditing of entries and events.
   */
  public void startAuditing();
  
  /**
   * Disable the auditing of entries and events.
   */
  public void stopAuditing();
  
  /**
   * Checks to see if this audit trail is actively in audit mode.
   * 
   * @return <code>true</code> if the auditing is enabled; otherwise returns 
   * <code>false</code>.
   */
  public boolean isAuditing();
  
  
  /**
   * Returns true if the trail has any content.
   */
  public boolean hasAudit();
  
  /**
   * The clear history settings represented by an object that stores the last
   * entered settings for the clear history action.
   */
  public ClearHistoryState getClearHistorySettings();
  /**
   * Set the clear history settings.
   * @param pSetting The settings for the next clear history.
   */
  public void setClearHistorySettings(XAuditTrail.ClearHistoryState pSetting);
  
  /**
   * unwire from the undomanager.
   * @param pUndoManager The undo manager to unwire from this trail.
   */
  public void unwire(XUndoManager pUndoManager);
  
  /**
   * wire this trail up to the undo manager.
   * @param pUndoManager The undo manager to wire to this trail.
   */
  public void wire(XUndoManager pUndoManager);
}
