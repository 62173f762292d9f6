/*
 * Gives the special-purpose single number formats their shared behaviour: a locale that is filled
 * in lazily, a type field, black text for every number, and XML handling for one "category" tag.
 * Subclasses set numberType in their constructors. They extend getXMLTags by appending to the list
 * returned here. For tags they do not recognise, they delegate to this class's getXMLTagValue and
 * setXMLTagValue, where an unknown tag ends in InvalidTagException.
 */
package com.dornelix.general.core.iapi.numberformat.ext;

import com.dornelix.general.core.api.numberformat.INumberFormat;
import com.dornelix.general.core.api.numberformat.NumberFormatType;
import com.dornelix.general.core.api.numberformat.SubxLocale;
import com.dornelix.general.core.api.xml.InvalidTagException;
import com.dornelix.general.core.api.xml.XMLTag;
import com.dornelix.general.core.iapi.collection.CollectionUtilities;
import com.dornelix.general.core.iapi.numberformat.LocaleManager;
import com.dornelix.general.core.iapi.xml.XMLStringTag;

import java.awt.Color;
import java.util.List;

/**
 * Base class for other special-purpose subx number formats.
 */
abstract public class AbstractExtendedNumberFormat implements INumberFormat.Single {

    protected AbstractExtendedNumberFormat() {
    }

    /**
     * Constructor for subclasses.
     * 
     * @param locale
     */
    public AbstractExtendedNumberFormat(SubxLocale locale) {
        this.locale = locale;
    }

    /**
     * @see com.dornelix.general.core.api.numberformat.INumberFormat.Single#getLocale()
     */
    public SubxLocale getLocale() {
        // A null locale is replaced by the manager's default on the first call and then kept, so
        // later calls return that same object.
        if ( locale == null ) {
            locale = LocaleManager.instance().getDefaultLocale();
        }
        return locale;
    }

    /**
     * Return the number format type. Sub-classes should set the <code>numberType</code>
     * attribute in their respective constructors
     * 
     * @return the {@link NumberFormatType}.
     */
    public NumberFormatType getType() {
        return numberType;
    }

    /**
     * @see com.dornelix.general.core.api.numberformat.INumberFormat.Single#getTextColor(double)
     */
    public Color getTextColor( double number ) {
        return Color.BLACK;
    }

    /**
     * Tags are matched by reference (==) below, so only this exact shared instance counts as the
     * category tag.
     */
    private static final XMLTag sCategoryTag = new XMLStringTag("category");

    /**
     * {@inheritDoc}
     */
    public List<XMLTag> getXMLTags() {
        // A fresh mutable list is built on each call so that subclass overrides can append their
        // own tags to it.
        List<XMLTag> list = CollectionUtilities.createArrayList();
        list.add(sCategoryTag);
        return list;
    }

    /**
     * {@inheritDoc}
     */
    public Object getXMLTagValue( XMLTag tag ) {
        if ( tag == sCategoryTag ) {
            return getType();
        }
        throw new InvalidTagException(this, tag);
    }

    /**
     * {@inheritDoc}
     */
    public void setXMLTagValue( XMLTag tag, Object value ) {
        // The category maps to the type, which is fixed by the constructor, so a value read back
        // from XML is ignored.
        if ( tag == sCategoryTag ) {
            // do nothing
            return;
        }
        throw new InvalidTagException(this, tag);
    }

    /**
     * Package-private; null means not yet resolved and is handled by getLocale.
     */
    SubxLocale locale;

    protected NumberFormatType numberType;

}
