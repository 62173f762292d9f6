/*
 * Declares an object that holds formatable children and exposes a permission key linking it to
 * formats. It also provides a default implies check and listener types for child add and remove
 * events. Default.implies tests the object itself first, then asks each direct child's own
 * implies, so implementers can delegate their implies to it.
 */
package com.dornelix.general.core.api;

import com.dornelix.general.core.api.notification.ILifecycleObject;
import com.dornelix.general.core.api.notification.IListener;
import com.dornelix.general.core.api.permission.XPermission;
import com.dornelix.general.core.api.property.IHasName;
import com.dornelix.general.core.api.property.IPropertyObject;
import com.dornelix.general.core.api.role.IGrantTargetImplies;
import com.dornelix.general.core.api.xml.IXMLable;
import com.dornelix.general.core.iapi.property.IFormat;
import com.dornelix.general.core.iapi.util.ObjectUtilities;

import java.util.List;

public interface IFormatable extends IPropertyObject.Mutable,IHasName.Single,ILifecycleObject,IXMLable,IGrantTargetImplies {
	/**
	 * Holds IFormat's class typed as Class<IFormat<?>> so it can be passed where a wildcard-typed
	 * class is required.
	 */
	static Class<IFormat<?>> formatClass = ObjectUtilities.castClass(IFormat.class);
	/**
	 * Permission created from IFormatable, the IFormat class and the name CanFormat.
	 */
	static XPermission<IFormatable,IFormat<?>> cCanFormat = XPermission.cFactory.create(IFormatable.class,formatClass,"CanFormat");
	class Default {
		public static <T extends ILifecycleObject & IXMLable & IHasName.Single> boolean implies(IFormatable formatable,T target) {
			// A null on either side implies nothing.
			if (formatable == null || target == null) return false;
			// An object implies itself, so implies(x, x) is true before any child is consulted.
			if (formatable.equals(target)) return true;
			// Stops at the first child whose implies accepts the target; an empty child list falls
			// through to false.
			for (IFormatable child : formatable.getFormatableChildren()) {
				if (child.implies(target)) return true;
			}
			return false;
		}
	}
	/**
	 * No-op implementation so listeners can override just one callback.
	 */
	class ListenerAdapter implements IFormatable.Listener {

		@Override
		public void childAdded(IFormatable sender, IFormatable added) {
		}

		@Override
		public void childRemoved(IFormatable sender, IFormatable removed) {
		}
		
	}
	interface Listener extends IListener {
		public void childAdded(IFormatable sender,IFormatable added);
		public void childRemoved(IFormatable sender,IFormatable removed);
	}
	public List<IFormatable> getFormatableChildren();
}
