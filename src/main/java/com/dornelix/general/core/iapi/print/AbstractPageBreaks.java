/*
 * Keeps one orientation's hard page breaks and merges them with evenly spaced soft breaks on
 * request. Hard break locations live in a list that always ends with a Double.MAX_VALUE sentinel.
 * getPageBreaks walks that list while stepping soft positions up to just past getMaxSize. Edits go
 * through posted AddRemoveChange objects rather than touching the list directly, and movePageBreak
 * is a remove followed by an add. Subclasses decide the maximum size and how hard and soft break
 * objects are built.
 */
package com.dornelix.general.core.iapi.print;

import com.dornelix.general.core.api.SubxPublicCloneable;
import com.dornelix.general.core.iapi.change.AddRemoveChange;
import com.dornelix.general.core.iapi.collection.CollectionUtilities;
import com.dornelix.general.core.iapi.collection.OrderedLinkedList;

import java.util.List;
import java.util.ListIterator;

public abstract class AbstractPageBreaks implements QPageBreaks, SubxPublicCloneable {

	/**
	 * Hard break locations; getPageBreaks relies on them iterating in ascending order, with the
	 * sentinel last.
	 */
	protected OrderedLinkedList<Double> hardBreaks;
	protected QPageBreak.Type type;
	
	public AbstractPageBreaks(QPageBreak.Type type) {
		this.type = type;
		this.hardBreaks = new OrderedLinkedList<Double>();
		// Add a sentinel to avoid special beginning/end iteration code
		this.hardBreaks.add(Double.MAX_VALUE);
	}

	protected abstract double getMaxSize();

	protected abstract QPageBreak createHardPageBreak(double location);

	protected abstract QPageBreak createSoftPageBreak(double location);

	public List<QPageBreak> getPageBreaks(double spacing) {
		List<QPageBreak> ret = CollectionUtilities.createArrayList();
		if (spacing < 1)
			return ret;
		ListIterator<Double> it = this.hardBreaks.listIterator();
		double current = spacing;
		// Soft breaks continue while current is below maxSize + spacing, so the last one can land
		// past the maximum size: with maxSize 250 and spacing 100 the soft breaks are 100, 200 and
		// 300.
		double maxSoft = this.getMaxSize() + spacing;
		double hardBreak = it.next();
		// it.hasNext() stays true until the sentinel has been read into hardBreak, so every real
		// hard break is emitted even if it lies beyond maxSoft.
		while (it.hasNext() || current < maxSoft) {
			// A hard break at or before the next soft position replaces it, and soft spacing restarts
			// from the hard break. With spacing 100 and a hard break at 150: soft 100, hard 150,
			// soft 250.
			if (hardBreak <= current) {
				current = hardBreak;
				hardBreak = it.next();
				ret.add(this.createHardPageBreak(current));
			}
			else {
				ret.add(this.createSoftPageBreak(current));
			}
			current += spacing;
		}
		// Only reached with no hard breaks and getMaxSize() <= 0, since then the loop never runs;
		// one soft break at spacing is still returned.
		if (ret.isEmpty())
			ret.add(this.createSoftPageBreak(current));
		return ret;
	}

	public void addPageBreak(double location) {
		this.addRemove(location, true);
	}

	public boolean removePageBreak(double location) {
		this.addRemove(location, false);
		return true;
	}

	protected void addRemove(final double location, boolean add) {
		// The list is changed only inside the posted change's add and remove overrides; the
		// boolean picks which of them the change performs.
		new AddRemoveChange(add) {
			@Override
			protected void add() {
				AbstractPageBreaks.this.hardBreaks.add(location);
			}

			@Override
			protected void remove() {
				AbstractPageBreaks.this.hardBreaks.remove(location);
			}
		}.post();
	}

	public boolean movePageBreak(double from, double to) {
		// Unknown locations return false before anything is posted; otherwise two separate changes
		// are posted, removal first.
		if (!this.hardBreaks.contains(from))
			return false;
		this.removePageBreak(from);
		this.addPageBreak(to);
		return true;
	}

	@Override
	@SuppressWarnings("unchecked")
	public AbstractPageBreaks clone() {
		try {
			AbstractPageBreaks clone = (AbstractPageBreaks) super.clone();
			// The break list is copied so a clone's edits do not reach the original; type is
			// shared.
			clone.hardBreaks = this.hardBreaks.clone();
			return clone;
		}
		catch (CloneNotSupportedException cne) {
			throw new RuntimeException(cne);
		}
	}
}
