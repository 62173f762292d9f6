package com.dornelix.general.core.api.audit;

import java.util.List;

public interface IAuditTrail {

	/**
	 * returns the audit records
	 * 
	 * @return
	 */
	List<? extends IAuditRecord> getAuditRecords();

	/**
	 * start auditing on this chapter - ignore if the chapter is already being
	 * audited.
	 */
	void startAuditing();

	/**
	 * stop auditing on this chapter - ignore if the chapter is already not
	 * being audited
	 */
    void stopAuditing();
	
	/**
	 * indicates if an audit trail is currently active for this object.
	 * 
	 * @return
	 */
	boolean isAuditing();
}
