package com.dornelix.general.core.iapi.xml;

import com.dornelix.general.core.api.xml.XMLTag;

/**
 * IHasDeprecatedTags is optionally implemented by tags that want to resolve
 * variations on their name.
 * 
 */
public interface IHasDeprecatedTags {

    public XMLTag findDeprecatedTag(String name);

    public String resolveNameForTag(XMLTag tag, Object value);

}
