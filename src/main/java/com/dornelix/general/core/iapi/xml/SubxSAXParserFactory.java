package com.dornelix.general.core.iapi.xml;

import javax.xml.parsers.SAXParserFactory;

/**
 * SubxSAXParserFactory provides a platform specific way in which a parser
 * factory can be derived.
 */
public class SubxSAXParserFactory {
    
    /**
     * Provides a platform specific way in which a {@link SAXParserFactory} can
     * be derived and then be used to create {@link javax.xml.parsers.SAXParser}s
     * to parse XML data.
     * 
     * @return the factory
     */
    public static SAXParserFactory getParserFactory() {
        return SAXParserFactory.newInstance();
    }
    
}
