package com.dornelix.general.core.iapi.document;

import com.dornelix.general.core.api.document.IStyledDocumentHelper;
import com.dornelix.general.core.api.document.SubxStyledDocument;
import com.dornelix.general.core.api.property.IHasAlignment;
import com.dornelix.general.core.api.property.IHasTextFormat;
import com.dornelix.general.core.api.value.Alignment;
import com.dornelix.general.core.iapi.IntegerCache;
import com.dornelix.general.core.iapi.util.ObjectUtilities;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.swing.JTextPane;
import javax.swing.text.AttributeSet;
import javax.swing.text.Element;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyleContext;
import javax.swing.text.StyledDocument;
import javax.swing.text.StyledEditorKit;

/**
 * Adds some helper methods that are not a part of the styled
 * document API. -- The methods provided in this class:
 * <ul>
 *   <li>get information about the styles of a document or some
 *       selection</li>
 *   <li>apply styles to a document or a selection</li>
 * </ul>
 */

public class StyledDocumentHelper implements IStyledDocumentHelper
{
	/**
	 * The alignment codes of SubxStyledDocument: Automatic becomes justified.
	 */
	protected static final Map<Alignment.HorizontalAlignment,Integer> alignmentPropertyMap = SubxStyledDocument.alignmentPropertyMap;
	
	/*=====================================================
	 * Information Methods
	 *===================================================*/
	
	/**
	 * Returns the attribute style for the current selection
	 * in the styled document. If the former has multiple values
	 * (because of the multiple attributes involved by the current
	 * selection) the method will return a list of all the attribute
	 * values that are not duplicate and the key is the
	 * attribute that is inquired.<br>
	 * <p>
	 * NOTE: if nothing is selected the value is taken from the
	 * input attributes of the pane's editor kit. Paragraph
	 * attributes are not evaluated.
	 */
	public static Object getSelectionStyle(JTextPane pane, Object key)
	{
		
		StyledDocument doc = pane.getStyledDocument();
		int start = pane.getSelectionStart();
		int end = pane.getSelectionEnd();
		Object value = null;
		
		StyledEditorKit kit = (StyledEditorKit) pane.getEditorKit();
		MutableAttributeSet inputATS = kit.getInputAttributes();
		
		if (start != end) {
			
			// Each character element is read only once: consecutive offsets that land in the same
			// run are skipped.
			Element eFirstChar = doc.getCharacterElement(start);
			AttributeSet as = eFirstChar.getAttributes();
			
			value = getAttributeValue(key, value, as);
			
			for (int i = start + 1; i < end; i++) {
				Element e = doc.getCharacterElement(i);
				if (e != eFirstChar) {
					as = e.getAttributes();
					value = getAttributeValue(key, value, as);
					eFirstChar = e;
				}
			}
		} else {
			
			// With an empty selection only the input attributes are consulted.
			value = getAttributeValue(key, value, inputATS);
			return value;
		}
		
		return value;
	}
	
	/**
	 * Returns the value of the given attribute key over all
	 * characters of the document and its first paragraph. If
	 * several different values are found, a list of all the
	 * distinct values is returned.
	 */
	public Object getDocumentStyle(StyledDocument doc, Object key)
	{
		
		Object ret = null;
		
		int start = doc.getStartPosition().getOffset();
		int len = doc.getLength();
		
		if (len > 0) {
			
			Element eFirstChar = doc.getCharacterElement(start);
			AttributeSet as = eFirstChar.getAttributes();
			
			ret = getAttributeValue(key, ret, as);
			
			for (int i = start + 1; i < start + len; i++) {
				Element e = doc.getCharacterElement(i);
				
				if (e != eFirstChar) {
					// Skips the implicit trailing element that starts at or after the end
					// position.
					if (e.getStartOffset() < doc.getEndPosition().getOffset()) {
						as = e.getAttributes();
						ret = getAttributeValue(key, ret, as);
					}
					eFirstChar = e;
				}
			}
		}
		
		// The first paragraph is merged in even when there is no text, so an empty document can
		// still report a value.
		Element paragraph = doc.getParagraphElement(doc.getStartPosition().getOffset());
		AttributeSet paragraphAttributes = paragraph.getAttributes();
		ret = getAttributeValue(key, ret, paragraphAttributes);
		
		return ret;
	}
	
	/**
	 * Merges one attribute value into the running result: null stays as whatever is found, a
	 * single differing value becomes a two-element list, and a list only grows by values it lacks.
	 * For example, sizes 12, 14, 12 give [12, 14].
	 */
	private static Object getAttributeValue(Object key, Object value, AttributeSet as)
	{
		Object oldValue;
		oldValue = as.getAttribute(key);
		if (value == null) {
			value = oldValue;
		} else {
			if (oldValue != null) {
				if (value instanceof java.util.List) {
					if (!((List) value).contains(oldValue)) {
						((List) value).add(oldValue);
					}
				} else if (!ObjectUtilities.equals(value, oldValue)) {
					List<Object> list = new ArrayList<Object>();
					list.add(value);
					list.add(oldValue);
					value = list;
				}
			}
		}
		
		return value;
	}
	
	/*================================================
	 * Merging Methods
	 *===============================================*/
	
	/**
	 * Combines the given Attributes with the Attributes
	 * of every single character of the document. This
	 * will result in every character having non-ambiguous
	 * Attributes. (And that is most likely what you want
	 * if you use this method.)
	 */
	public void applyAttributesToDocument(StyledDocument doc, AttributeSet as)
	{
		// Both calls use the non-replacing mode, so attributes not named in as are kept.
		int start = doc.getStartPosition().getOffset();
		// paragraph attributes
		doc.setParagraphAttributes(start, doc.getLength(), as, false);
		// character attributes
		doc.setCharacterAttributes(start, doc.getLength(), as, false);
	}
	
	/**
	 * Applies the paramter attributes to the document in
	 * the text pane. If a range is currently selected then
	 * they are applied to this range. In any case they are
	 * added to the input attributes of the pane.
	 */
	public static void applyAttributesToTextPane(JTextPane pane, AttributeSet as)
	{
		int start = pane.getSelectionStart();
		int end = pane.getSelectionEnd();
		
		// Without a selection, only the input attributes change, which affects text typed later.
		if (start != end) {
			StyledDocument doc = pane.getStyledDocument();
			doc.setCharacterAttributes(start, end - start, as, false);
		}
		
		StyledEditorKit k = (StyledEditorKit) pane.getEditorKit();
		MutableAttributeSet inputAttributes = k.getInputAttributes();
		inputAttributes.addAttributes(as);
	}
	
	/*================================================
	 * Font Size Changing
	 *===============================================*/
	
	/**
	 * Changes the size of the given area in the document. The size
	 * is just increased or decreased by 1 and the documents default
	 * style's size is taken if not size is explicitely set at the
	 * given section.
	 *
	 * @param document the document to manipulate
	 * @param start the start position of the area to change
	 * @param end the end end position of the area to change
	 * @param larger increase size if <code>true</code> or decrease
	 *               otherwise
	 */
	public void changeFontSize(StyledDocument document, int start, int end, boolean larger)
	{
		
		Element el;
		Integer s;
		Integer size;
		int altStart;
		
		el = document.getCharacterElement(start);
		size = (Integer) el.getAttributes().getAttribute(StyleConstants.FontSize);
		// try to get the size from the current style
		if (size == null) {
			// This assumes a style named default exists; if it defines no size, the platform's
			// default font size is used.
			size = IntegerCache.get(StyleConstants.getFontSize(document.getStyle("default")));
		}
		altStart = start;
		
		for (int i = start + 1; i < end; i++) {
			el = document.getCharacterElement(i);
			s = (Integer) el.getAttributes().getAttribute(StyleConstants.FontSize);
			// try to get the size from the current style
			if (s == null) {
				s = IntegerCache.get(StyleConstants.getFontSize(document.getStyle("default")));
			}
			// Once a run ends, it is written out, and the next run starts at i.
			if (s.intValue() != size.intValue()) {
				// sets all the characters up to here in one step
				changeFontSize(document, altStart, i, larger ? size.intValue() + 1 : size.intValue() - 1);
				altStart = i;
				size = s;
			}
		}
		changeFontSize(document, altStart, end, larger ? size.intValue() + 1 : size.intValue() - 1);
	}
	
	protected void changeFontSize(StyledDocument document, int start, int end, int size)
	{
		
		// Sizes outside 4 to 500 are silently left unchanged for that run.
		if (size < 4 || size > 500) {
			return;
		}
		
		Integer iSize = IntegerCache.get(size);
		
		SimpleAttributeSet sas = new SimpleAttributeSet();
		sas.addAttribute(StyleConstants.FontSize, iSize);
		document.setCharacterAttributes(start, end - start, sas, false);
	}

	/**
	 * The attribute of the document's default style, or null when there is none.
	 */
	public Object getDefaultAttribute(StyledDocument doc, Object key)
	{
		Style style = doc.getStyle(StyleContext.DEFAULT_STYLE);
		return (style == null) ? null : style.getAttribute(key);
	}

	/**
	 * Applies the font settings to every paragraph without replacing its other attributes; the
	 * font size is cast to int, so fractional sizes are truncated.
	 */
	public void acquirePropertiesFrom(IHasTextFormat.Single source, StyledDocument doc)
	{
		SimpleAttributeSet atts = new SimpleAttributeSet();
		StyleConstants.setForeground( atts,source.getForegroundColor());
		StyleConstants.setFontFamily( atts,source.getFontFace());
		StyleConstants.setFontSize( atts,(int) source.getFontSize());
		StyleConstants.setBold( atts,source.isFontBold());
		StyleConstants.setItalic( atts,source.isFontItalic());
		StyleConstants.setStrikeThrough( atts,source.isFontStrikethrough());
		StyleConstants.setUnderline( atts,source.isFontUnderline());
		doc.setParagraphAttributes( 0,doc.getLength(),atts,false);
	}

	public void acquireHorizontalAlignmentFrom(IHasAlignment.Single source, StyledDocument doc)
	{
		final SimpleAttributeSet atts = new SimpleAttributeSet();
		// An alignment value that has no entry in the map yields null here.
		StyleConstants.setAlignment(atts, alignmentPropertyMap.get(source.getHorizontalAlignment()));
		doc.setParagraphAttributes( 0,doc.getLength(),atts,false);
	}
	
}
