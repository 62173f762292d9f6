/*
 * Represents a permission as a dotted id, an optional target object and a context, and decides
 * whether one permission covers another. implies compares contexts first, then requires the other
 * id to equal this id or extend it after a dot, then leaves the final answer to the target.
 * getParentGrant and the deriveGrant methods build related grants through the shared factory
 * cFactory. The three fields are read and written as XML through three tags, one per field, and
 * equals and hashCode use the id and target but not the context.
 */
package com.dornelix.general.core.internal.role;

import com.dornelix.general.core.api.notification.ILifecycleObject;
import com.dornelix.general.core.api.property.IHasName;
import com.dornelix.general.core.api.role.IGrantContext;
import com.dornelix.general.core.api.role.IGrantTargetImplies;
import com.dornelix.general.core.api.role.XGrant;
import com.dornelix.general.core.api.xml.IXMLable;
import com.dornelix.general.core.api.xml.InvalidTagException;
import com.dornelix.general.core.api.xml.XMLTag;
import com.dornelix.general.core.iapi.collection.CollectionUtilities;
import com.dornelix.general.core.iapi.factory.GenericFactory;
import com.dornelix.general.core.iapi.util.ObjectUtilities;
import com.dornelix.general.core.iapi.xml.XMLObjectTag;
import com.dornelix.general.core.iapi.xml.XMLStringTag;

import java.util.List;

public class Grant<X extends IGrantContext, T extends ILifecycleObject & IXMLable & IHasName.Single>
		implements
			XGrant<X, T>,
			IXMLable
{

	/**
	 * A grant whose context is this exact instance skips the context comparison in implies, so it
	 * matches other grants whatever their context.
	 */
	public static final IGrantContext cInsecureContext = new IGrantContext(){};
	private X context;
	/**
	 * Interned whenever it is set through the constructor or the id tag, so equal ids share one
	 * String instance.
	 */
	private String id;
	/**
	 * A null target makes this grant cover any target under a matching id, as implies shows.
	 */
	private T target;

	public static class Factory extends GenericFactory<Grant<?, ?>>
	{

		private static final Class<Grant<?, ?>> gClass = ObjectUtilities
				.castClass(Grant.class);

		public Factory()
		{
			super(gClass);
		}

		/**
		 * Builds a grant with no target; getParentGrant and deriveGrant(String) use it to produce
		 * id-only grants.
		 */
		public <X extends IGrantContext> Grant<X, XGrant.NullTarget> create(X context,
				String id)
		{
			return new Grant<X, XGrant.NullTarget>(context, id, null);
		}

		public <X extends IGrantContext, T extends ILifecycleObject & IXMLable & IHasName.Single> Grant<X, T> create(
				X context, String root, T target)
		{
			return new Grant<X, T>(context, root, target);
		}

	}

	public static final Factory cFactory = new Factory();

	public Grant()
	{
		this(null, null, null);
	}

	private Grant(X context, String id, T target)
	{
		this.context = context;
		this.id = (id != null) ? id.intern() : null;
		this.target = target;
	}

	@Override
	public String getId()
	{
		return id;
	}

	@Override
	public T getTarget()
	{
		return target;
	}

	@Override
	public X getContext()
	{
		return context;
	}

	@Override
	public String toString()
	{
		return id
				+ ((target != null && target.getName() != null) ? "."
						+ target.getName() : "");
	}

	@Override
	public boolean implies(XGrant<?, ?> xgrant)
	{

		// The argument is cast without a check, so implies expects a Grant; any other XGrant
		// implementation raises ClassCastException.
		Grant<?, ?> grant = (Grant<?, ?>) xgrant;

		// A null context on the other grant passes this check; otherwise both contexts must be
		// equal unless this grant uses cInsecureContext.
		if (this.context != cInsecureContext && grant.context != null
				&& !grant.context.equals(this.context))
		{
			return false;
		}

		// the other grant's id must equal this id or be a dotted sub-id of it
		if ((this.id.equals(grant.getId()) || grant.getId().startsWith(id)
				&& grant.getId().charAt(id.length()) == '.'))
		{
			// Example: id "doc" implies "doc" and "doc.edit" but not "document", because the
			// character after the prefix must be a dot. A target implementing IGrantTargetImplies
			// then decides the match itself; otherwise a null target matches anything and a
			// non-null target needs an equal one.
			if (this.target instanceof IGrantTargetImplies)
			{
				return ((IGrantTargetImplies) this.target)
						.implies(grant.getTarget());
			}
			else if (this.target == null || this.target.equals(grant.getTarget()))
			{
				return true;
			}
		}

		return false;

	}

	/**
	 * getXMLTagValue and setXMLTagValue compare tags by identity, so callers must pass the same
	 * instances that getXMLTags returns.
	 */
	private static final XMLTag cIdTag = new XMLStringTag("id");
	private static final XMLTag cTargetTag = XMLObjectTag
			.createOpaqueGlobalObjectTag("target");
	private static final XMLTag cContextTag = XMLObjectTag
			.createOpaqueGlobalObjectTag("context");

	@Override
	public List<XMLTag> getXMLTags()
	{
		// A new list is built on each call, in the order context, id, target.
		List<XMLTag> tags = CollectionUtilities.createArrayList();
		tags.add(cContextTag);
		tags.add(cIdTag);
		tags.add(cTargetTag);
		return tags;

	}

	@Override
	public Object getXMLTagValue(XMLTag tag)
	{
		if (tag == cContextTag)
		{
			return this.context;
		}
		else if (tag == cIdTag)
		{
			return this.id;
		}
		else if (tag == cTargetTag)
		{
			return this.target;
		}
		// An unknown tag raises InvalidTagException instead of returning null.
		throw new InvalidTagException(this, tag);
	}

	@Override
	@SuppressWarnings("unchecked")
	public void setXMLTagValue(XMLTag tag, Object value)
	{
		if (tag == cContextTag)
		{
			this.context = (X) value;
		}
		else if (tag == cIdTag)
		{
			// Any value is converted to its string form and interned, as in the constructor.
			this.id = value.toString().intern();
		}
		else if (tag == cTargetTag)
		{
			this.target = (T) value;
		}
		else
		{
			throw new InvalidTagException(this, tag);
		}

	}

	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		// Context is left out of both hashCode and equals, so two grants that differ only in
		// context compare equal.
		result = prime * result + ((id == null) ? 0 : id.hashCode());
		result = prime * result + ((target == null) ? 0 : target.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		Grant<?, ?> other = (Grant<?, ?>) obj;
		if (id == null)
		{
			if (other.id != null)
				return false;
		}
		else if (!id.equals(other.id))
			return false;
		if (target == null)
		{
			if (other.target != null)
				return false;
		}
		else if (!target.equals(other.target))
			return false;
		return true;
	}

	@Override
	public XGrant<X, XGrant.NullTarget> getParentGrant()
	{
		// Without a target the parent drops the last dotted segment: "a.b.c" gives "a.b", and "a",
		// having no dot, gives null. With a target the parent is the same id with the target
		// removed.
		if (target == null)
		{
			int dot = id.lastIndexOf('.');
			return (dot < 0) ? null : cFactory.create(context, id.substring(0, dot));
		}
		else
		{
			return cFactory.create(context, id);
		}
	}

	@Override
	public Grant<X, XGrant.NullTarget> deriveGrant(String idExtension)
	{
		// Example: id "doc" with extension "edit" gives "doc.edit", keeping this context and
		// dropping the target.
		return cFactory.create(context, id + '.' + idExtension);
	}

	@Override
	public <T1 extends ILifecycleObject & IXMLable & IHasName.Single> Grant<X, T1> deriveGrant(
			T1 newTarget)
	{
		// Keeps this id and context and replaces only the target.
		return cFactory.create(context, id, newTarget);
	}

	@Override
	@SuppressWarnings({
		"unchecked"
	})
	public <T1 extends ILifecycleObject & IXMLable & IHasName.Single> Grant<X, T1> deriveGrant(
			X newContext, T1 newTarget)
	{
		// Keeps only the id; both context and target come from the arguments.
		return cFactory.create(newContext, id, newTarget);
	}
}
