package com.dornelix.general.core.iapi.find;

import com.dornelix.general.core.api.find.IFindable;
import com.dornelix.general.core.api.find.XFindOptions;

/**
 * Used to keep track of replace all states vs other switching of rooms.
 * 
 *
 */
public interface FindableRoot extends IFindable {

	/**
	 * called when replace all happens so that if a room changes in a replace scenario
	 * we don't let them replace content they don't intended to.
	 * 
	 * @return true if able to replace in all
	 */
	boolean beginReplaceAll();
	
	/**
	 * called at end of replace all
	 */
	void endReplaceAll();
	
	/**
	 * @return find options for this container
	 */
	XFindOptions getFindOptions();
}
