/*
 * Shifts points by a fixed offset: convertTo adds the delta and convertFrom subtracts it, so each
 * undoes the other. The delta is written to and read from XML as a java.awt.Point under the tag
 * named delta. It also takes part in hashCode and equals alongside the superclass state.
 */
package com.dornelix.general.core.iapi.converter;

import com.dornelix.general.core.api.geom.SubxPoint;
import com.dornelix.general.core.api.xml.XMLTag;
import com.dornelix.general.core.iapi.xml.XMLPointTag;

import java.awt.Point;
import java.util.List;

public class PointDeltaConverter extends AbstractConverter<SubxPoint,SubxPoint>
	implements IConverter<SubxPoint,SubxPoint>
{
	private SubxPoint delta;
	
	public PointDeltaConverter(SubxPoint from, SubxPoint to)
	{
		// The delta is to minus from, so from (1,2) and to (4,6) give (3,4), and convertTo then
		// maps (1,2) to (4,6).
		delta = to.subtract(from);
	}

	public SubxPoint convertFrom(SubxPoint value) 
	{
		return value.subtract(delta);
	}

	public SubxPoint convertTo(SubxPoint value) 
	{
		return value.add(delta);
	}

	XMLTag cDeltaTag = new XMLPointTag("delta");
	
	@Override
	public List<XMLTag> getXMLTags()
	{
		List<XMLTag> list = super.getXMLTags();
		list.add(cDeltaTag);
		return list;
	}

	@Override
	public Object getXMLTagValue(XMLTag tag)
	{
		// Compared by identity, so only this instance's own tag object matches.
		if (tag == cDeltaTag)
		{
			return delta.toPoint();
		}
		return super.getXMLTagValue(tag);
	}

	@Override
	public void setXMLTagValue(XMLTag tag, Object value) 
	{
		if (tag == cDeltaTag)
		{
			delta = SubxPoint.convert((Point)value);
		}
		else
		{
			super.setXMLTagValue(tag, value);
		}
	}

	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = super.hashCode();
		result = prime * result + ((delta == null) ? 0 : delta.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (this == obj)
			return true;
		if (!super.equals(obj))
			return false;
		PointDeltaConverter other = (PointDeltaConverter) obj;
		if (delta == null)
		{
			if (other.delta != null)
				return false;
		}
		else if (!delta.equals(other.delta))
			return false;
		return true;
	}
	
	
}
