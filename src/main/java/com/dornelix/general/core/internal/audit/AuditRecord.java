/*
 * An audit entry holding a time stamp, an author and event text, plus an optional list of nested
 * records that is created on the first add. toString renders the entry as a dated line; it builds
 * the date first and then the whole line in one shared StringBuffer. The XML hooks match four
 * static tags by identity to the fields. This lets an XML reader rebuild a record through the
 * no-argument constructor and setXMLTagValue.
 */
package com.dornelix.general.core.internal.audit;

import com.dornelix.general.core.api.xml.IXMLable;
import com.dornelix.general.core.api.xml.InvalidTagException;
import com.dornelix.general.core.api.xml.XMLTag;
import com.dornelix.general.core.iapi.audit.AuditNameProvider;
import com.dornelix.general.core.iapi.audit.XAuditRecord;
import com.dornelix.general.core.iapi.collection.CollectionUtilities;
import com.dornelix.general.core.iapi.xml.XMLLongTag;
import com.dornelix.general.core.iapi.xml.XMLObjectArrayTag;
import com.dornelix.general.core.iapi.xml.XMLStringTag;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.List;

public class AuditRecord implements IXMLable, XAuditRecord
{
    /**
     * Shared by toString and getTimeStampString, and each clears it before use, so the date string
     * must be taken out before toString reuses the buffer.
     */
    private StringBuffer stringBuf = new StringBuffer();
    protected long timeStamp;
    protected String event;
    protected String author;
    private List<AuditRecord> subRecords = null;
    
    public AuditRecord() {}
    
    public AuditRecord(String event)
    {
        // The author comes from the shared AuditNameProvider, which by default reads user.name.
        this(System.currentTimeMillis(), 
            AuditNameProvider.getInstance().getUsername(), event);
    }
    
    public AuditRecord(long timeStamp, String author, String event)
    {
        this.timeStamp = timeStamp;
        this.event = event;    
        this.author = author;    
    }
    
    public String toString()
    {
        // Must run before the reset below, because getTimeStampString fills the same buffer and
        // returns its contents.
        String date = getTimeStampString();
        
        stringBuf.setLength(0);
        stringBuf.append(date).append(", ");
        stringBuf.append(author).append(" - ");
        if(event != null)
            stringBuf.append(event).append(".");
        
        return stringBuf.toString();
    }
    
    /**
     * The result has the form MM/DD/YYYY HH:MM:SS in the JVM's default time zone, with the year
     * unpadded.
     */
    private String getTimeStampString()
    {
        Calendar dateGenerator = new GregorianCalendar();
        dateGenerator.setTimeInMillis(timeStamp);
        
        stringBuf.setLength(0);
        
        // Calendar.MONTH counts from 0, so values below 9 are months one to nine and get a leading
        // zero; March is 2 and prints as 03.
        if(dateGenerator.get(Calendar.MONTH) < 9)
        {
            stringBuf.append('0');
        }
        stringBuf.append(dateGenerator.get(Calendar.MONTH)+1).append('/');
        
        if(dateGenerator.get(Calendar.DAY_OF_MONTH) < 10)
        {
            stringBuf.append('0');
        }
        stringBuf.append(dateGenerator.get(Calendar.DAY_OF_MONTH)).append('/');

        stringBuf.append(dateGenerator.get(Calendar.YEAR)).append(' ');

        
        if(dateGenerator.get(Calendar.HOUR_OF_DAY) < 10) stringBuf.append('0');
        stringBuf.append(dateGenerator.get(Calendar.HOUR_OF_DAY)).append(':');
        if(dateGenerator.get(Calendar.MINUTE) < 10) stringBuf.append('0');
        stringBuf.append(dateGenerator.get(Calendar.MINUTE)).append(':');
        if(dateGenerator.get(Calendar.SECOND) < 10) stringBuf.append('0');
        stringBuf.append(dateGenerator.get(Calendar.SECOND));
        
        return stringBuf.toString();
    }
    
    public String getAuthor() { return author; }

    public String getEvent() { return event; }

    public long getTimeStamp() { return timeStamp; }

    private static final XMLTag sTimeStampTag = new XMLLongTag("time-stamp");
    private static final XMLTag sAuthorTag = new XMLStringTag("author");
    private static final XMLTag sEventTag = new XMLStringTag("audit-event");
    private static final XMLTag sSubRecordsTag = XMLObjectArrayTag.createObjectArrayTag(
            "records", XAuditRecord.cFactory, "record", false);

    public List<XMLTag> getXMLTags() {
        List<XMLTag> list = new ArrayList<XMLTag>();
        list.add(sTimeStampTag);
        list.add(sEventTag);
        list.add(sAuthorTag);
        list.add(sSubRecordsTag);
        return list;
    }

    @SuppressWarnings("unchecked")
    public Object getXMLTagValue(XMLTag tag) {
       // Tags are matched by reference to the static instances, so only those exact objects are
       // accepted; any other tag throws InvalidTagException.
       if(tag == sTimeStampTag)
           return timeStamp;
       if(tag == sEventTag)
           return event;
       if(tag == sAuthorTag)
           return author;
       if(tag == sSubRecordsTag)
           return subRecords;
       throw new InvalidTagException(this, tag);
    }

    @SuppressWarnings("unchecked")
    public void setXMLTagValue(XMLTag tag, Object value) {
        // The value must match the field's type: a Long for the time stamp, Strings for the event
        // and author, and a List for the sub-records.
        if(tag == sTimeStampTag) timeStamp = (Long)value;
        else if(tag == sEventTag) event = (String)value;
        else if(tag == sAuthorTag) author = (String)value;
        else if(tag == sSubRecordsTag) subRecords = (List)value;
        else throw new InvalidTagException(this, tag);
    }    

    @SuppressWarnings("unchecked")
    public List<? extends XAuditRecord> getSubRecords()
    {
        // A missing list is reported as an empty immutable list without creating one, so the field
        // stays null until addAuditRecord is called.
        if (subRecords == null) return Collections.emptyList();
        return subRecords;
    }
    
    public void addAuditRecord(XAuditRecord record)
    {
        if (subRecords == null) subRecords = CollectionUtilities.createArrayList();
        // The record must be an AuditRecord instance, because the cast throws ClassCastException
        // for any other XAuditRecord implementation.
        subRecords.add((AuditRecord)record);
    }
}
