/*
 * Contract for an object with horizontal and vertical page breaks, where each edit names the break
 * type it applies to. It also splits content into page rectangles for a given page size and break
 * spacing.
 */
package com.dornelix.general.core.iapi.print;

import com.dornelix.general.core.api.ICanShowPageBreaks;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.util.List;

public interface IHasQPageBreaks extends ICanShowPageBreaks.Single {

	List<QPageBreak> getHorizontalPageBreaks(double spacing);

	List<QPageBreak> getVerticalPageBreaks(double spacing);

	void addPageBreak(double location, QPageBreak.Type type);

	boolean removePageBreak(double location, QPageBreak.Type type);

	boolean movePageBreak(double from, double to, QPageBreak.Type type);

	List<Rectangle> getPages(Dimension pageSize, double spacing);

}
