package com.dornelix.general.core.api.print;

import com.dornelix.general.core.api.SubxPublicCloneable;
import com.dornelix.general.core.api.document.SubxStyledDocument;
import com.dornelix.general.core.api.factory.IFactory;
import com.dornelix.general.core.api.paint.SubxPaint;
import com.dornelix.general.core.api.xml.IXMLable;
import com.dornelix.general.core.iapi.factory.GenericFactory;
import com.dornelix.general.core.iapi.print.SubxHeaderFooter;

import javax.swing.text.SimpleAttributeSet;

/**
 * A print header footer. Contains text and style information, which can contain arguments such as
 * #page#, #date=format# etc. 
 */
public interface XPrintHeaderFooter extends IXMLable, SubxPublicCloneable
{
    /*-------------------------------------------------[ Is Empty...]----------------------------------------------*/

    boolean isEmpty();


    /*---------------------------------------------[ Document Attributes... ]----------------------------------------*/

    /**
	 * This are default document attributes. Other attributes may also be assigned, like
	 * alignments.
	 */
    SimpleAttributeSet getDefaultAttributes();

    /**
	 * The text stored in the center. Can contain formatting transactions, as
	 * well as formatting keys. Eg "Page: #page# (Imagine this is Bold)"
	 */
    SubxStyledDocument getCenterDocument();


	/**
	 * Same as other documents, but this tells that the document will be not in the center.
	 */
    SubxStyledDocument getLeftDocument();


	/**
	 * Same as other documents, but this tells that the document will be not in the center.
	 */
    SubxStyledDocument getRightDocument();




	/*-------------------------------------------[ Setters for Document...]---------------------------------------------*/

	void setCenterDocument(final SubxStyledDocument d);
	void setLeftDocument(final SubxStyledDocument d);
	void setRightDocument(final SubxStyledDocument d);




	/*-------------------------------------------[ Background Paint...]---------------------------------------------*/

	SubxPaint getBackgroundColor();
	void setBackgroundColor(final SubxPaint paint);



	/*-------------------------------------------[ Name of the HeaderFooter ]---------------------------------------------*/

	String getName();
	void setName(final String name);



	/*----------------------------------------------------[ Clone ]--------------------------------------------------------*/

	XPrintHeaderFooter clone();



	/*---------------------------------------------[ Get Height with Document ]---------------------------------------*/

	int getHeight(int pixels_per_line);




	/*-------------------------------------------[ Header - Factory Class ...]---------------------------------------*/

	IFactory<XPrintHeaderFooter> cFactory = GenericFactory.create("com.dornelix.general.core.SubxHeaderFooter", SubxHeaderFooter.class);

}
