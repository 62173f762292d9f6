/*
 * Extends the Swing styled document with copying, cloning and HTML export. copyFrom rebuilds this
 * document from any StyledDocument one run at a time, and copy uses it to make a fresh instance.
 * convertToHtml wraps each leaf's encoded text in a span styled by getHTMLStyle, inside a div
 * styled from the first paragraph. The acquire methods merge text format and alignment from an
 * outside source into every paragraph, the latter through the static alignmentPropertyMap.
 */
package com.dornelix.general.core.api.document;

import com.dornelix.general.core.api.plugin.IPluginReferencable;
import com.dornelix.general.core.api.property.IHasAlignment;
import com.dornelix.general.core.api.property.IHasTextFormat;
import com.dornelix.general.core.api.value.Alignment;
import com.dornelix.general.core.iapi.DocumentCloner;
import com.dornelix.general.core.iapi.SoftException;
import com.dornelix.general.core.iapi.collection.CollectionUtilities;
import com.dornelix.general.core.iapi.document.StyledDocumentHelper;
import com.dornelix.general.core.iapi.logging.Level;
import com.dornelix.general.core.iapi.print.SubxPrintContext;
import com.dornelix.general.core.iapi.util.HTMLUtilities;

import java.util.Enumeration;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.Element;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyleContext;
import javax.swing.text.StyledDocument;

public class SubxStyledDocument extends DefaultStyledDocument implements Cloneable, IPluginReferencable, ISubxStyledDocument {

	public SubxStyledDocument() {
		super();
		// Uses same default StyleContext as superclass.
	}

	public SubxStyledDocument(StyleContext styles) {
		super(styles);
	}

	public SubxStyledDocument(AbstractDocument.Content content, StyleContext styles) {
		super(content, styles);
	}

	/**
	 * Delegates to DocumentCloner, passing the runtime class rather than this base class.
	 */
	@Override
	public SubxStyledDocument clone() {
		return DocumentCloner.clone(this,getClass());
	}

	/**
	 * Forwards style changes to the superclass except for the style named default and except while
	 * printing is under way; in either case the notification is dropped.
	 */
	@Override
	protected void styleChanged(Style style) {  
		if(!(style instanceof StyleContext.NamedStyle)||!(((StyleContext.NamedStyle) style).getName().equals("default")))  
			if(!SubxPrintContext.isPrinting())
				super.styleChanged(style);  
	}


	/**
	 * Copies the contents of one styled document to a new styled document (this one)
	 * 
	 * @param srcDoc The source document
	 */
	public void copyFrom(StyledDocument srcDoc) {
		try {
			// Clears this document first, so the result holds only the source's content.
			int len = getLength();
			remove(0, len);

			// Hold the source elements of the current run; a run ends when the element found at an
			// offset is a different object.
			Element srcParElement = null;
			Element srcChrElement = null;

			int srcEnd = srcDoc.getLength();
			int offSet = 0;
			int start = 0;
			int parStart = 0;

			// Scans offsets 0 through srcEnd inclusive, so the final offset is still checked.
			// Example: source "ab" with a bold and b plain has length 2; at i=1 the character
			// element changes, so "a" is inserted bold and start becomes 1, and b's run is
			// inserted later, at the next change or by the flush after the loop.
			for (int i=0; i <= srcEnd; i++) {
				offSet = i;
				if (i == 0) {
					srcParElement = srcDoc.getParagraphElement(0);
					srcChrElement = srcDoc.getCharacterElement(0);
				} else {
					// Inserting at start appends, because all text before start has already been
					// copied in order.
					if (srcDoc.getCharacterElement(offSet) != srcChrElement) {
						insertString(start, srcDoc.getText(start, offSet - start), srcChrElement.getAttributes());
						start = offSet;
						srcChrElement = srcDoc.getCharacterElement(offSet);
					}
					// Paragraph attributes go on after the text exists and replace whatever is
					// present, covering parStart up to this offset.
					if (srcDoc.getParagraphElement(offSet) != srcParElement) {
						setParagraphAttributes(parStart, offSet - parStart, srcParElement.getAttributes(), true);
						srcParElement = srcDoc.getParagraphElement(offSet);
						parStart = offSet;
					}
				}
			}
			// After the loop offSet equals srcEnd, so these flush the last character run and last
			// paragraph. For an empty source both tests fail, so nothing is inserted and no
			// paragraph attributes are copied.
			if (start != offSet) insertString(start, srcDoc.getText(start, offSet - start), srcChrElement.getAttributes());
			if (parStart != offSet) setParagraphAttributes(parStart, offSet - parStart, srcParElement.getAttributes(), true);

		} catch (BadLocationException ble) {
			// A bad offset is reported as a warning-level soft exception, and copying stops where
			// it was.
			SoftException.raise("com.dornelix.general.core.SubxStyledDocument", Level.cWarning, ble.getMessage(), ble);
		}
	}


	/**
	 * Always builds a base SubxStyledDocument with the default StyleContext, unlike clone, which
	 * passes the runtime class.
	 */
	public ISubxStyledDocument copy() {
		SubxStyledDocument copy = new SubxStyledDocument();
		copy.copyFrom(this);
		return copy;
	}

	public IStyledDocumentHelper getDocumentHelper() {
		return new StyledDocumentHelper();
	}

	/**
	 * Converts this styled document to html
	 * 
	 * @return Returns a string of html to be used for fields and cells
	 */
	public String convertToHtml() {
		AbstractDocument.AbstractElement e;
		AbstractDocument.AbstractElement l;
		String data = null;
		StringBuilder retStr = new StringBuilder();
		String styleStr;
		// The outer div takes its style from the first paragraph only; an empty style string gives
		// a bare div.
		styleStr = getHTMLStyle(getParagraphElement(0).getAttributes());
		
		retStr.append((styleStr.equals("") ? "<div>" : "<div style=\"" + styleStr + "\">"));
		for (Element root : getRootElements()) {
			Enumeration<?> elm = ((AbstractDocument.AbstractElement)root).children();
			while (elm.hasMoreElements()) {
				e = (AbstractDocument.AbstractElement) elm.nextElement();
				Enumeration<?> leafs = e.children();
				// An element without children returns null here and is skipped.
				if (leafs != null) {
					while (leafs.hasMoreElements()) {
						// loop through leaves, run utility to convert html
						l = (AbstractDocument.AbstractElement) leafs.nextElement();
						if (l.isLeaf()) {
							int startOffset = l.getStartOffset();
							int endOffset = l.getEndOffset();
							try {
								// Reads the full text and slices it by the leaf's offsets;
								// encoding runs on the slice before it is wrapped in the span.
								data = getText(0, getLength());
								// the last leaf may end past the document length
								if (endOffset > getLength()) {
									data = data.substring(startOffset, getLength());
								} else {
									data = data.substring(startOffset, endOffset);
								}

								if (data != null) {
									data = HTMLUtilities.HTMLEncode(data);

									AttributeSet attr = l.getAttributes();

									styleStr = getHTMLStyle(attr);
									String span = (styleStr.equals("") ? "<span>" : "<span style=\"" + styleStr + "\">");
									retStr.append(span).append(data).append("</span>");

								}
							} catch (BadLocationException ble) {
								SoftException.raise(ble);
							}
						}
					}
				}
			}
		}
		retStr.append("</div>");
		return retStr.toString();
	}

	/**
	 * Converts an attribute set to an html style string
	 * 
	 * @param value The attribute set
	 * @return Returns an html string with style information for the font
	 */
	private String getHTMLStyle(AttributeSet value) {
		// Collects key and value pairs in a TreeMap, so output follows alphabetical key order, and
		// drops every pair whose value is the marker NONE. Example: a bold, 14 point Arial,
		// centred leaf with default colours gives
		// "font-family:Arial;font-size:14px;font-weight:bold;text-align:center;". A null set gives
		// an empty string.
		StringBuilder retStr = new StringBuilder();
		
		if (value != null) {
			// The mask keeps only the RGB bits. An all-zero colour gives "000000" and is left out of
			// the output.
			String color = String.format("%06x",
					(StyleConstants.getForeground(value).getRGB()) & 0xFFFFFF);
			String background = String.format("%06x",
					(StyleConstants.getBackground(value).getRGB()) & 0xFFFFFF);
			Map<String, String> attrArray = new TreeMap<String, String>();

			attrArray.put("background-color:#", background.equals("000000") ? "NONE"
					: background);
			attrArray.put("font-weight:", StyleConstants.isBold(value) ? "bold"
					: "NONE");
			// An unset family reads as the StyleConstants default, so font-family is written even
			// when the set names none.
			attrArray.put("font-family:", StyleConstants.getFontFamily(value)
					.equals("") ? "NONE" : StyleConstants.getFontFamily(value));
			attrArray.put("color:#", color.equals("000000") ? "NONE" : color);
			attrArray.put("font-style:", StyleConstants.isItalic(value) ? "italic" : "NONE");
			attrArray.put(
					"font-size:",
					String.valueOf(StyleConstants.getFontSize(value)).equals(
							"0.0") ? "NONE" : String.valueOf(
							StyleConstants.getFontSize(value)) + "px");
			String uLine = StyleConstants.isUnderline(value) ? "underline" : "";
			String sThrough = StyleConstants.isStrikeThrough(value) ? "line-through"
					: "";
			// Underline and strike-through share one value: both give "underline line-through",
			// one alone gives its word, and neither gives NONE.
			String decor = "";
			decor = !uLine.equals("") ? uLine : "";
			decor = decor
					+ (!sThrough.equals("") ? (uLine.equals("") ? sThrough : " "
							+ sThrough) : "");
			decor = decor.equals("") ? "NONE" : decor;
			attrArray.put("text-decoration:", decor);

			// Codes 0, 1 and 2 give left, center and right; any other code, justified included,
			// falls to left.
			int alignment = StyleConstants.getAlignment(value);
			switch (alignment) {
			case 0:
				attrArray
						.put(
								"text-align:",
								StyleConstants
										.getAlignment(value) == StyleConstants.ALIGN_LEFT ? "left"
										: "left");
				break;
			case 1:
				attrArray.put(
						"text-align:",
						StyleConstants.getAlignment(value) == StyleConstants.ALIGN_CENTER ? "center"
								: "center");
				break;
			case 2:
				attrArray.put(
						"text-align:",
						StyleConstants.getAlignment(value) == StyleConstants.ALIGN_CENTER ? "right"
								: "right");
				break;
			default:
				attrArray.put("text-align:", "left");
				break;
			}
			
			// Left indent and space above are floats, so zero prints as 0.0 and is dropped, while
			// 4 becomes 4.0px.
			attrArray.put(
					"text-indent:",
					String.valueOf(StyleConstants.getLeftIndent(value)).equals(
							"0.0") ? "NONE" : String
							.valueOf(StyleConstants.getLeftIndent(value))
							+ "px");

			attrArray.put(
					"space-above:",
					String.valueOf(StyleConstants.getSpaceAbove(value)).equals(
							"0.0") ? "NONE" : String
							.valueOf(StyleConstants.getSpaceAbove(value))
							+ "px");

			for (Iterator<?> it = attrArray.entrySet().iterator();	it.hasNext();) {
				Map.Entry<String,String> pairs = (Map.Entry<String,String>) it.next();

				if (!pairs.getValue().equals("NONE")) {					
					retStr.append(pairs.getKey()).append(pairs.getValue()).append(";");
				}
			}
		}
		return retStr.toString();
	}
	
	/**
	 * Maps each horizontal alignment to its StyleConstants code, with Automatic becoming
	 * justified; built once in the static block and shared by every instance.
	 */
	static public final Map<Alignment.HorizontalAlignment,Integer> alignmentPropertyMap;
	
	static {
		alignmentPropertyMap = CollectionUtilities.createHashMap();
		alignmentPropertyMap.put( Alignment.HorizontalAlignment.Center,StyleConstants.ALIGN_CENTER);
		alignmentPropertyMap.put( Alignment.HorizontalAlignment.Automatic,StyleConstants.ALIGN_JUSTIFIED);
		alignmentPropertyMap.put( Alignment.HorizontalAlignment.Left,StyleConstants.ALIGN_LEFT);
		alignmentPropertyMap.put( Alignment.HorizontalAlignment.Right,StyleConstants.ALIGN_RIGHT);
	}

	/**
	 * Builds character attributes from the source and merges them, with replace false, into the
	 * paragraph attributes of the whole document, so attributes not set here stay. The font size
	 * is cast to int, so 10.5 becomes 10.
	 */
	public void acquirePropertiesFrom(final IHasTextFormat.Single source)  {
		SimpleAttributeSet atts;
			atts = new SimpleAttributeSet();
			StyleConstants.setForeground( atts,source.getForegroundColor());
			StyleConstants.setFontFamily( atts,source.getFontFace());
			StyleConstants.setFontSize( atts,(int) source.getFontSize());
			StyleConstants.setBold( atts,source.isFontBold());
			StyleConstants.setItalic( atts,source.isFontItalic());
			StyleConstants.setStrikeThrough( atts,source.isFontStrikethrough());
			StyleConstants.setUnderline( atts,source.isFontUnderline());
			setParagraphAttributes( 0,getLength(),atts,false);
	}

	/**
	 * The source's alignment must be one of the four keys in alignmentPropertyMap, because the
	 * Integer looked up is unboxed for setAlignment; the result is merged into every paragraph.
	 */
	public void acquireHorizontalAlignmentFrom(final IHasAlignment.Single source) {
		final SimpleAttributeSet atts = new SimpleAttributeSet();

		StyleConstants.setAlignment(atts, alignmentPropertyMap.get(source.getHorizontalAlignment()));
		setParagraphAttributes( 0,getLength(),atts,false);
	}
}
