/*
 * Implements an audit record that stores nothing: added sub records and tag values are dropped,
 * and its getters return null, zero or an empty list. AuditRecordBus.endRecording also never
 * merges an instance of it into the parent record.
 */
package com.dornelix.general.core.iapi.audit;

import com.dornelix.general.core.api.xml.XMLTag;

import java.util.Collections;
import java.util.List;

/**
 * An audit record that doesn't have any affect.
 */
public class SilentRecord implements XAuditRecord {

  public void addAuditRecord(XAuditRecord pDependent) {
    // ignore
  }

  public String getAuthor() {
    return null;
  }

  public String getEvent() {
    return null;
  }

  @SuppressWarnings("unchecked")
  public List<? extends XAuditRecord> getSubRecords() {
    return Collections.EMPTY_LIST;
  }

  public long getTimeStamp() {
    return 0;
  }

  public Object getXMLTagValue(XMLTag pType) {
    return null;
  }

  @SuppressWarnings("unchecked")
  public List<XMLTag> getXMLTags() {
    return Collections.EMPTY_LIST;
  }

  public void setXMLTagValue(XMLTag pType, Object pValue) {
    // ignore
  }

}
