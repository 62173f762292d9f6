/*
 * Contract for one orientation's breaks: spacing-based listing plus add, remove and move by
 * location.
 */
package com.dornelix.general.core.iapi.print;

import java.util.List;

public interface QPageBreaks {

	List<QPageBreak> getPageBreaks(double spacing);

	void addPageBreak(double location);

	boolean removePageBreak(double location);

	boolean movePageBreak(double d, double location);
}
