package com.dornelix.general.core.iapi.audit;

import com.dornelix.general.core.api.xml.IXMLable;
import com.dornelix.general.core.iapi.factory.GenericFactory;
import com.dornelix.general.core.internal.audit.AuditRecord;

import java.util.List;

public interface XAuditRecord extends IXMLable {
  /**
   * The private constructor limits instances to cFactory.
   */
  public class Factory extends GenericFactory<XAuditRecord> {
    private Factory() {
      super(AuditRecord.class);
    }

    /**
     * Create a new Audit Record.
     * @param pAuditEvent The event to be logged. Cannot be null.
     * @return The newly created audit record.
     */
    public XAuditRecord create(String pAuditEvent) {
      // Builds the record directly instead of going through the generic factory.
      return new AuditRecord(pAuditEvent);
    }
  }
  
  /** Singleton instance of the factory. */
  public static final Factory cFactory = new Factory();
  
  String getAuthor();

  String getEvent();

  long getTimeStamp();

  void addAuditRecord(XAuditRecord pDependent);

  List<? extends XAuditRecord> getSubRecords();
}
