/*
 * Map tag that, after the superclass constructor runs, sets the inherited mapClass to WeakHashMap.
 */
package com.dornelix.general.core.iapi.xml;

import com.dornelix.general.core.iapi.util.ObjectUtilities;

import java.util.WeakHashMap;

public class XMLWeakHashMapTag extends XMLMapTag
{

	public XMLWeakHashMapTag(String tag) 
	{
		super(tag);
		mapClass = cMapClass;
	}
	private static Class<WeakHashMap<?, ?>> cMapClass = ObjectUtilities.castClass(WeakHashMap.class);
	
}
