/*
 * Measures how tall text becomes when laid out at a given width, using one hidden Swing text
 * component for styled documents and one for plain strings and reading its preferred size. Each
 * method builds its frame and component on first use, and both are synchronized because they share
 * this static state.
 */
package com.dornelix.general.core.iapi.document;

import java.awt.Dimension;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JTextArea;
import javax.swing.JTextPane;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.Document;
import javax.swing.text.StyledDocument;

public class DocumentHeightCalculator
{
	
	private static JFrame frame;
	
	private static JFrame plainFrame;
	
	private static JTextPane pane;
	
	private static StyledDocument emptyDoc;
	
	private static JTextArea component;
	
	public static synchronized int calculateHeight(Document doc, int width)
	{
		if (pane == null) {
			frame = new JFrame();
			pane = new JTextPane();
			frame.setContentPane(pane);
			emptyDoc = new DefaultStyledDocument();
		}
		
		// The caller's document is put in only for the measurement and swapped for an empty one
		// afterwards, so the shared pane stops referring to it.
		pane.setDocument(doc);
		// The width is set before asking for the preferred size so the returned height reflects
		// text laid out at that width.
		pane.setSize(width, 400);
		Dimension d = pane.getPreferredSize();
		pane.setDocument(emptyDoc);
		
		return d.height;
	}
	
	public static synchronized Dimension calculatePreferredSize(String text, Font f, int width)
	{
		if (plainFrame == null) {
			plainFrame = new JFrame();
			component = new JTextArea();
			component.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
			plainFrame.setContentPane(component);
			component.setLineWrap(true);
			component.setWrapStyleWord(true);
		}
		
		component.setText(text);
		component.setFont(f);
		component.setSize(width, 400);
		Dimension d = component.getPreferredSize();
		component.setSize(0, 0);
		
		return d;
	}
}
