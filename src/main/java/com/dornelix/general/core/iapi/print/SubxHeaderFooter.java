/*
 * Holds the three styled documents that make up one printed header or footer band (left-, center-
 * and right-aligned text), along with a name and a background paint. The constructor gives each
 * new document the default font from FontPreferences and its own alignment. XML reading and
 * writing go through five static tags, which getXMLTagValue and setXMLTagValue match by reference.
 * clone gives the copy its own three documents, and getHeight reports the tallest document at a
 * given width.
 */
package com.dornelix.general.core.iapi.print;

import com.dornelix.general.core.api.document.SubxStyledDocument;
import com.dornelix.general.core.api.paint.SubxColor;
import com.dornelix.general.core.api.paint.SubxPaint;
import com.dornelix.general.core.api.print.XPrintHeaderFooter;
import com.dornelix.general.core.api.xml.XMLTag;
import com.dornelix.general.core.iapi.DocumentCloner;
import com.dornelix.general.core.iapi.document.DocumentHeightCalculator;
import com.dornelix.general.core.iapi.preferences.FontPreferences;
import com.dornelix.general.core.iapi.xml.XMLPaintTag;
import com.dornelix.general.core.iapi.xml.XMLStringTag;
import com.dornelix.general.core.iapi.xml.text.XMLDocumentTag;

import java.awt.Font;
import java.util.ArrayList;
import java.util.List;

import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

public class SubxHeaderFooter implements XPrintHeaderFooter
{
	/**
	 * The three sides are kept apart, so isEmpty and getHeight each look at all three; a null
	 * document counts as empty in isEmpty.
	 */
	protected SubxStyledDocument	leftDocument;
	protected SubxStyledDocument	centerDocument;
	protected SubxStyledDocument	rightDocument;
	protected String				name;
	/**
	 * Stays white until setBackgroundColor or the background XML tag replaces it; clone keeps the
	 * same paint reference.
	 */
	protected SubxPaint				background	= SubxColor.white;

	public SubxHeaderFooter()
	{
		// With a null name, getName and toString both return null until a name is set.
		this(null);
	}

	public SubxHeaderFooter(String name)
	{
		this.name = name;

		// One attribute set serves all three documents, and only the alignment changes between
		// calls. Font family, size, style and color therefore match on every side, while each
		// document gets a different alignment.
		SimpleAttributeSet attributes = getDefaultAttributes();

		// Create the documents and set the text justification for the document.
		//
		leftDocument = new SubxStyledDocument();
		StyleConstants.setAlignment(attributes, StyleConstants.ALIGN_LEFT);
		// The new document is empty, so the range is 0..0, which covers only the paragraph it
		// starts with; true replaces that paragraph's attributes instead of merging them.
		leftDocument.setParagraphAttributes(0, leftDocument.getLength(), attributes, true);

		centerDocument = new SubxStyledDocument();
		StyleConstants.setAlignment(attributes, StyleConstants.ALIGN_CENTER);
		centerDocument.setParagraphAttributes(0, centerDocument.getLength(), attributes, true);

		rightDocument = new SubxStyledDocument();
		StyleConstants.setAlignment(attributes, StyleConstants.ALIGN_RIGHT);
		rightDocument.setParagraphAttributes(0, rightDocument.getLength(), attributes, true);
	}

	public boolean isEmpty()
	{
		// && binds tighter than ||, so each clause reads "this document exists and has text". Any
		// one such document makes the band non-empty; three null or empty documents give true.
		if (leftDocument != null && leftDocument.getLength() != 0 || 
			rightDocument != null && rightDocument.getLength() != 0 || 
			centerDocument != null && centerDocument.getLength() != 0)
			return false;

		return true;
	}

	public SimpleAttributeSet getDefaultAttributes()
	{
		// A fresh set is built on each call, so the constructor can change its alignment without
		// touching any other caller's copy.
		SimpleAttributeSet attributes = new SimpleAttributeSet();

		// Set the header and footers to the default font.
		//
		Font defaultFont = FontPreferences.getDefaultFont();
		StyleConstants.setFontFamily(attributes, defaultFont.getFamily());
		StyleConstants.setFontSize(attributes, defaultFont.getSize());
		// Bold and italic come from masking the style bits; a style of Font.BOLD | Font.ITALIC
		// sets both, and Font.PLAIN (0) sets neither.
		StyleConstants.setBold(attributes, (defaultFont.getStyle() & Font.BOLD) != 0);
		StyleConstants.setItalic(attributes, (defaultFont.getStyle() & Font.ITALIC) != 0);
		StyleConstants.setForeground(attributes, FontPreferences.getDefaultFontColor());

		return attributes;
	}

	// ----------------------------------------------------------------------
	// ACCESSOR METHODS
	// ----------------------------------------------------------------------

	public SubxStyledDocument getCenterDocument()
	{
		return centerDocument;
	}

	public SubxStyledDocument getLeftDocument()
	{
		return leftDocument;
	}

	public SubxStyledDocument getRightDocument()
	{
		return rightDocument;
	}

	public void setCenterDocument(SubxStyledDocument centerDocument)
	{
		this.centerDocument = centerDocument;
	}

	public void setLeftDocument(SubxStyledDocument leftDocument)
	{
		this.leftDocument = leftDocument;
	}

	public void setRightDocument(SubxStyledDocument rightDocument)
	{
		this.rightDocument = rightDocument;
	}

	// ----------------------------------------------------------------------
	// INTERFACE: XPrintHeaderFooter
	// ----------------------------------------------------------------------

	public SubxPaint getBackgroundColor()
	{
		return background;
	}

	public void setBackgroundColor(SubxPaint color)
	{
		background = color;
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	// ----------------------------------------------------------------------
	// XML TAGS
	// ----------------------------------------------------------------------

	public static XMLTag	cNameTag				= new XMLStringTag("name");
	/**
	 * getXMLTagValue and setXMLTagValue compare tags with ==, so these exact instances must be
	 * passed, not equal-named new tags.
	 */
	public static XMLTag	cLeftDocumentTag		= new XMLDocumentTag("left");
	public static XMLTag	cCenterDocumentTag		= new XMLDocumentTag("center");
	public static XMLTag	cRightDocumentTag		= new XMLDocumentTag("right");
	public static XMLTag	cBackgroundColorTag		= new XMLPaintTag("background");

	public List<XMLTag> getXMLTags()
	{
		List<XMLTag> tags = new ArrayList<XMLTag>();
		tags.add(cNameTag);
		tags.add(cLeftDocumentTag);
		tags.add(cCenterDocumentTag);
		tags.add(cRightDocumentTag);
		tags.add(cBackgroundColorTag);

		return tags;
	}

	public Object getXMLTagValue(XMLTag key)
	{
		// A tag that is not one of the five gives null here rather than an exception.
		if (key == cNameTag)
			return name;
		else if (key == cLeftDocumentTag)
			return leftDocument;
		else if (key == cCenterDocumentTag)
			return centerDocument;
		else if (key == cRightDocumentTag)
			return rightDocument;
		else if (key == cBackgroundColorTag)
			return background;

		return null;
	}

	public void setXMLTagValue(XMLTag key, Object v)
	{
		if (key == cNameTag)
			name = (String) v;
		else if (key == cLeftDocumentTag)
		{
			// A null document value is ignored, so the band keeps the document it already has;
			// name and background, by contrast, take null as given.
			if (v == null)
				return;
				
			leftDocument = (SubxStyledDocument) v;
		}
		else if (key == cCenterDocumentTag)
		{
			if (v == null)
				return;
				
			centerDocument = (SubxStyledDocument) v;
		}
		else if (key == cRightDocumentTag)
		{
			if (v == null)
				return;
			
			rightDocument = (SubxStyledDocument) v;
		}
		else if (key == cBackgroundColorTag)
			background = (SubxPaint) v;
	}

	public String toString()
	{
		return name;
	}

	// ----------------------------------------------------------------------
	// METHOD: clone
	// ----------------------------------------------------------------------


	public SubxHeaderFooter clone()
	{
		SubxHeaderFooter	clone		= null;

		try
		{
			// super.clone makes a shallow copy that still shares the three documents, so the steps
			// below replace them with copies.
			clone = (SubxHeaderFooter) super.clone();
		}
		catch (CloneNotSupportedException e) {}

		// Clone the documents.
		//
		clone.setLeftDocument(DocumentCloner.clone(getLeftDocument(), getLeftDocument().getClass()));
		// Passing getClass() keeps each copy the same runtime type as its source; each document
		// must be non-null here or the getClass() call throws.
		clone.setCenterDocument(DocumentCloner.clone(getCenterDocument(), getCenterDocument().getClass()));
		clone.setRightDocument(DocumentCloner.clone(getRightDocument(), getRightDocument().getClass()));

		clone.setName(getName());
		
		return clone;
	}

	// ----------------------------------------------------------------------
	// METHOD: getHeight
	// ----------------------------------------------------------------------
	
	/** Get the height of this header/footer: the tallest of its three documents at the given width. */
	public int getHeight(int width)
	{
		int lH = DocumentHeightCalculator.calculateHeight(leftDocument, width);
		int rH = DocumentHeightCalculator.calculateHeight(rightDocument, width);
		int cH = DocumentHeightCalculator.calculateHeight(centerDocument, width);

		// Each document is measured at the full width, and the band is as tall as the tallest one;
		// heights of 20, 35 and 14 give 35.
		return Math.max(lH, Math.max(rH, cH));
	}
}
