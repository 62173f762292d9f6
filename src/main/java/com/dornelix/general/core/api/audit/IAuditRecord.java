package com.dornelix.general.core.api.audit;

import java.util.List;

/**
 * An audit record
 *
 *
 */
public interface IAuditRecord {
	/**
	 * get the author of the edit - might be a username, or an email address,
	 * etc.
	 *
	 * @return
	 */
	String getAuthor();

	/**
	 * get the changes made in the edit
	 *
	 * @return
	 */
	String getEvent();

	/**
	 * get the timestamp of the record - in java-style corelib::date format
	 * @return a long containing the date/time stamp in milliseconds since midnight, Greenwich mean time, Jan 1, 1970
	 */
	long getTimeStamp();

	/**
	 * Auditable objects are allowed to contain a tree structure for their audit
	 * records. This method returns the subrecords for this record.
	 *
	 * @return a list of subrecords - can be empty.
	 */
	List<? extends IAuditRecord> getSubRecords();

}
