/*
 * Stores a page setup: six margins, optional header and footer bands, two centering flags, a print
 * mode, a scale and a pages-across/pages-down fit. Orientation and the Paper are reached only
 * through inherited calls. The Paper always spans the whole sheet with no imageable inset, while
 * margins live in their own fields. equals compares every field together with the paper's size and
 * imageable rectangle. XML reading and writing use a fixed set of static tags matched by
 * reference, and a tag outside that set makes either call throw.
 */
package com.dornelix.general.core.iapi.print;

import com.dornelix.general.core.api.print.XPageFormat;
import com.dornelix.general.core.api.print.XPrintHeaderFooter;
import com.dornelix.general.core.api.xml.XMLTag;
import com.dornelix.general.core.iapi.IntegerCache;
import com.dornelix.general.core.iapi.util.ObjectUtilities;
import com.dornelix.general.core.iapi.value.Length;
import com.dornelix.general.core.iapi.xml.XMLBooleanTag;
import com.dornelix.general.core.iapi.xml.XMLDoubleTag;
import com.dornelix.general.core.iapi.xml.XMLIntegerTag;
import com.dornelix.general.core.iapi.xml.XMLObjectTag;
import com.dornelix.general.core.iapi.xml.XMLStringTag;

import java.awt.print.Paper;
import java.util.ArrayList;
import java.util.List;

public class SubxPageFormat extends AbstractSubxPageFormat
{
	protected double					leftMargin;
	protected double					rightMargin;
	protected double					topMargin;
	protected double					bottomMargin;
	protected double					headerMargin;
	protected double					footerMargin;
	protected XPrintHeaderFooter		header						= null;
	protected XPrintHeaderFooter		footer						= null;
	/**
	 * A scale percentage where -1 means unset: getScale then reports 100 and getScalePercentage
	 * reports 1.0.
	 */
	private double						forcedScale;
	private int							forcedPagesAcross;
	private int							forcedPagesDown;
	private XPageFormat.PrintMode		printMode;
	protected boolean					centerHorizontally;
	protected boolean					centerVertically;

	public SubxPageFormat()
	{
		// A no-argument format uses letter size with the defaults set below.
		this(PageSize.cLetter);
	}

	public SubxPageFormat(PageSize paperSize)
	{
		// Defaults: 100 percent scale, one page across and down, print-to-scale mode, margins of
		// 72 and header and footer margins of 36.
		forcedScale 		= 100.0;
		forcedPagesAcross	= 1;
		forcedPagesDown		= 1;
		
		printMode			= XPageFormat.PrintMode.PrintToScale;
		
		leftMargin			= 72;
		rightMargin			= 72;
		topMargin			= 72;
		bottomMargin	 	= 72;
		headerMargin		= 36;
		footerMargin		= 36;
		
		// Paper set to full page - no margins
		///////////////////////////////////////
		Paper paper					= new Paper();
		// PageSize gives lengths as Length values, which are converted to points because Paper
		// takes plain doubles.
		paper.setSize(paperSize.getWidth().getValue(Length.cPoint), paperSize.getHeight().getValue(Length.cPoint));		
		// The imageable area is the whole sheet; the margin fields above are not applied to the
		// Paper.
		paper.setImageableArea(0.0, 0.0, paper.getWidth(), paper.getHeight());
		
		setPaper(paper);
	}

	// ----------------------------------------------------------------------
	// METHOD: equals
	// ----------------------------------------------------------------------

	public boolean equals(Object object)
	{
		// instanceof is false for null, so equals(null) returns false without a null check.
		if (!(object instanceof SubxPageFormat))
			return false;		
			
		SubxPageFormat	that = (SubxPageFormat) object;

		// Header and footer go through ObjectUtilities.equals, and the paper is compared on its
		// width, height and imageable rectangle, each double compared exactly.
		if (forcedScale != that.forcedScale || 
			forcedPagesAcross != that.forcedPagesAcross || 
			forcedPagesDown != that.forcedPagesDown ||
			printMode != that.printMode ||
			leftMargin != that.leftMargin || 
			rightMargin != that.rightMargin || 
			topMargin != that.topMargin || 
			bottomMargin != that.bottomMargin || 
			headerMargin != that.headerMargin || 
			footerMargin != that.footerMargin || 
			centerHorizontally != that.centerHorizontally || 
			centerVertically != that.centerVertically ||
			ObjectUtilities.equals(header, that.header) == false ||
			ObjectUtilities.equals(footer, that.footer) == false ||
			
			getPaper().getWidth() != that.getPaper().getWidth() ||
			getPaper().getHeight() != that.getPaper().getHeight() ||
			getPaper().getImageableHeight() != that.getPaper().getImageableHeight() ||
			getPaper().getImageableWidth() != that.getPaper().getImageableWidth() ||
			getPaper().getImageableX() != that.getPaper().getImageableX() ||
			getPaper().getImageableY() != that.getPaper().getImageableY()
			)
			return false;

		return true;
	}

	// ----------------------------------------------------------------------
	// ACCESSOR METHODS
	// ----------------------------------------------------------------------

	public XPrintHeaderFooter getHeader()
	{
		return header;
	}

	public void setHeader(XPrintHeaderFooter header)
	{
		this.header = header;
	}

	public XPrintHeaderFooter getFooter()
	{
		return footer;
	}

	public void setFooter(XPrintHeaderFooter footer)
	{
		this.footer = footer;
	}

	public double getScalePercentage() 
	{
		// Turns the percent into a factor: a scale of 150 gives 1.5. An unset -1 skips the
		// division and gives 1.0, which is the same as getScale's 100 divided by 100.
		if (forcedScale != -1)
			return getScale() / 100.0;

		return 1.0;
	}

	public double getScale()
	{
		return forcedScale == -1 ? 100 : forcedScale;
	}

	public void setScale(double scale)
	{
		// Clamps the percentage to 10..1000: 5 becomes 10, 2500 becomes 1000, and 75 stays 75.
		forcedScale = Math.min(Math.max(scale, 10), 1000);
	}

	public int getDesiredPagesAcross()
	{
		return forcedPagesAcross;
	}

	public int getDesiredPagesDown()
	{
		return forcedPagesDown;
	}

	public void setDesiredPagesAcross(int i)
	{
		forcedPagesAcross = i;
	}

	public void setDesiredPagesDown(int i)
	{
		forcedPagesDown = i;
	}
	
	public boolean isShowFooter() 
	{
		// Showing depends only on whether a header object is set, not on whether its documents
		// hold any text.
		if (getFooter() != null)
			return true;
		
		return false;
	}

	public boolean isShowHeader() 
	{
		if (getHeader() != null)
			return true;
		
		return false;
	}

	// ----------------------------------------------------------------------
	// METHOD: getXMLTags
	// ----------------------------------------------------------------------

	private static final XMLTag	sHeaderTag			= XMLObjectTag.createGlobalObjectTag("header", SubxHeaderFooter.class);
	/**
	 * The header and footer entries are global object tags tied to SubxHeaderFooter.
	 */
	private static final XMLTag	sFooterTag			= XMLObjectTag.createGlobalObjectTag("footer", SubxHeaderFooter.class);
	private static final XMLTag	sPagesAcrossTag		= new XMLIntegerTag("pages-across");
	private static final XMLTag	sPagesDownTag		= new XMLIntegerTag("pages-down");
	private static final XMLTag	sForcedScaleTag		= new XMLDoubleTag("scale");
	private static final XMLTag	sOrientationTag		= new XMLStringTag("orientation");
	private static final XMLTag	sPrintModeTag		= new XMLStringTag("print-mode");
	private static final XMLTag	sLeftMarginTag		= new XMLDoubleTag("left-margin");
	private static final XMLTag	sRightMarginTag		= new XMLDoubleTag("right-margin");
	private static final XMLTag	sTopMarginTag		= new XMLDoubleTag("top-margin");
	private static final XMLTag	sBottomMarginTag	= new XMLDoubleTag("bottom-margin");
	private static final XMLTag	sHeaderMarginTag	= new XMLDoubleTag("header-margin");
	private static final XMLTag	sFooterMarginTag	= new XMLDoubleTag("footer-margin");
	private static final XMLTag	sPageWidthTag		= new XMLDoubleTag("page-width");
	private static final XMLTag	sPageHeightTag		= new XMLDoubleTag("page-height");
	private static final XMLTag	sCenterHorizontallyTag	= new XMLBooleanTag("center-horizontally", false);
	private static final XMLTag	sCenterVerticallyTag	= new XMLBooleanTag("center-vertically", false);

	public List<XMLTag> getXMLTags()
	{
		// Each call returns a new list of all 17 tags, in a fixed order with page width and height
		// last.
		List<XMLTag> tags = new ArrayList<XMLTag>();

		tags.add(sHeaderTag);
		tags.add(sFooterTag);
		tags.add(sPagesAcrossTag);
		tags.add(sPagesDownTag);
		tags.add(sForcedScaleTag);
		tags.add(sOrientationTag);
		tags.add(sPrintModeTag);
		tags.add(sLeftMarginTag);
		tags.add(sRightMarginTag);
		tags.add(sBottomMarginTag);
		tags.add(sTopMarginTag);
		tags.add(sHeaderMarginTag);
		tags.add(sFooterMarginTag);
		tags.add(sCenterHorizontallyTag);
		tags.add(sCenterVerticallyTag);
		tags.add(sPageWidthTag);
		tags.add(sPageHeightTag);

		return tags;
	}

	// ----------------------------------------------------------------------
	// METHOD: getXMLTagValue
	// ----------------------------------------------------------------------

	public Object getXMLTagValue(XMLTag key)
	{
		// Integers come from IntegerCache, doubles are boxed fresh and booleans use the shared
		// constants. Orientation and print mode are written as strings through the inherited
		// conversion helpers.
		if (key == sHeaderTag)
			return header;
		else if (key == sFooterTag)
			return footer;
		else if (key == sPagesAcrossTag)
			return IntegerCache.get(forcedPagesAcross);
		else if (key == sPagesDownTag)
			return IntegerCache.get(forcedPagesDown);
		else if (key == sForcedScaleTag)
			return new Double(forcedScale);
		else if (key == sOrientationTag)
			return orientationToString();
		else if (key == sPrintModeTag)
			return printModeToString();
		else if (key == sLeftMarginTag)
			return new Double(leftMargin);
		else if (key == sRightMarginTag)
			return new Double(rightMargin);
		else if (key == sTopMarginTag)
			return new Double(topMargin);
		else if (key == sBottomMarginTag)
			return new Double(bottomMargin);
		else if (key == sHeaderMarginTag)
			return new Double(headerMargin);
		else if (key == sFooterMarginTag)
			return new Double(footerMargin);
		else if (key == sCenterHorizontallyTag)
			return centerHorizontally ? Boolean.TRUE : Boolean.FALSE;
		else if (key == sCenterVerticallyTag)
			return centerVertically ? Boolean.TRUE : Boolean.FALSE;
		else if (key == sPageWidthTag)
			return new Double(getPaper().getWidth());
		else if (key == sPageHeightTag)
			return new Double(getPaper().getHeight());

		// Unlike SubxHeaderFooter, an unknown tag is an error here rather than a null value.
		throw new RuntimeException("Invalid tag: " + key);
	}

	// ----------------------------------------------------------------------
	// METHOD: setXMLTagValue
	// ----------------------------------------------------------------------

	public void setXMLTagValue(XMLTag key, Object v)
	{
		// Values are cast to the type each tag holds, so a wrong type throws ClassCastException.
		// The scale is stored as read, without the 10..1000 clamp of setScale, so a stored -1
		// stays -1 and getScale reports 100. A null header or footer turns that band off.
		if (key == sHeaderTag)
			header = (XPrintHeaderFooter) v;
		else if (key == sFooterTag)
			footer = (XPrintHeaderFooter) v;
		else if (key == sPagesAcrossTag)
		{
			// A stored -1 becomes 1, while any other count, including 0, is kept as given; for
			// example 3 stays 3.
			forcedPagesAcross = ((Integer) v).intValue();
			
			// A stored -1 is read as one page.
			if (forcedPagesAcross == -1)
				forcedPagesAcross = 1;
		}
		else if (key == sPagesDownTag)
		{
			forcedPagesDown = ((Integer) v).intValue();
			
			// A stored -1 is read as one page.
			if (forcedPagesDown == -1)
				forcedPagesDown = 1;
		}
		else if (key == sForcedScaleTag)
			forcedScale = ((Double) v).doubleValue();
		else if (key == sOrientationTag)
			setOrientation(stringToOrientation((String) v));
		else if (key == sPrintModeTag)
			printMode = stringToPrintMode((String) v);
		else if (key == sLeftMarginTag)
			leftMargin = ((Double) v).doubleValue();
		else if (key == sRightMarginTag)
			rightMargin = ((Double) v).doubleValue();
		else if (key == sTopMarginTag)
			topMargin = ((Double) v).doubleValue();
		else if (key == sBottomMarginTag)
			bottomMargin = ((Double) v).doubleValue();
		else if (key == sHeaderMarginTag)
			headerMargin = ((Double) v).doubleValue();
		else if (key == sFooterMarginTag)
			footerMargin = ((Double) v).doubleValue();
		else if (key == sCenterHorizontallyTag)
			centerHorizontally = ((Boolean) v).booleanValue();
		else if (key == sCenterVerticallyTag)
			centerVertically = ((Boolean) v).booleanValue();
		else if (key == sPageWidthTag)
		{
			// Casting to Number lets any boxed numeric type set the size. The imageable area is
			// then reset to the whole sheet, as in the constructor, and the Paper is handed back
			// through setPaper so the new size is stored.
			Paper p = getPaper();
			p.setSize(((Number) v).doubleValue(), p.getHeight());
			p.setImageableArea(0.0, 0.0, p.getWidth(), p.getHeight());
			setPaper(p);
		}
		else if (key == sPageHeightTag)
		{
			Paper p = getPaper();
			p.setSize(p.getWidth(), ((Number) v).doubleValue());
			p.setImageableArea(0.0, 0.0, p.getWidth(), p.getHeight());
			setPaper(p);
		}
		else
			throw new RuntimeException("Invalid tag: " + key);
	}

	public XPageFormat.PrintMode getPrintMode()
	{
		return printMode;
	}

	public void setPrintMode(XPageFormat.PrintMode printMode)
	{
		this.printMode = printMode;
	}

	public SubxPageFormat clone()
	{
		// The copy comes from the superclass clone; this method copies no field of its own, so
		// header and footer are not cloned here.
		return (SubxPageFormat) super.clone();
	}

	public double getBottomMargin()
	{
		return bottomMargin;
	}

	public double getLeftMargin()
	{
		return leftMargin;
	}

	public double getRightMargin()
	{
		return rightMargin;
	}

	public double getTopMargin()
	{
		return topMargin;
	}

	public void setBottomMargin(double bottomMargin)
	{
		this.bottomMargin = bottomMargin;
	}

	public void setLeftMargin(double leftMargin)
	{
		this.leftMargin = leftMargin;
	}

	public void setRightMargin(double rightMargin)
	{
		this.rightMargin = rightMargin;
	}

	public void setTopMargin(double topMargin)
	{
		this.topMargin = topMargin;
	}
	public double getHeaderMargin()
	{
		return headerMargin;
	}
	public void setHeaderMargin(double headerMargin)
	{
		this.headerMargin = headerMargin;
	}
	public double getFooterMargin()
	{
		return footerMargin;
	}
	public void setFooterMargin(double footerMargin)
	{
		this.footerMargin = footerMargin;
	}

	public boolean isCenterHorizontally()
	{
		return centerHorizontally;
	}

	public boolean isCenterVertically()
	{
		return centerVertically;
	}

	public void setCenterHorizontally(boolean centerHorizontally)
	{
		this.centerHorizontally = centerHorizontally;
	}

	public void setCenterVertically(boolean centerVertically)
	{
		this.centerVertically = centerVertically;
	}
}
