/*
 * Tests AdaptableUtilities in three cases. It gets two interfaces from a TextFormatStore and
 * drives one through the other. It wraps a list of two objects into a single IHasName. It checks
 * that when one member of a wrapped list deactivates, a plain property listener on the wrapper
 * sees the name change.
 */
package com.dornelix.general.core.api.adaptable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dornelix.framework.junit.FrameworkTest;
import com.dornelix.general.core.api.notification.ILifecycleObject;
import com.dornelix.general.core.api.property.IHasFontActions;
import com.dornelix.general.core.api.property.IHasName;
import com.dornelix.general.core.api.property.IHasTextFormat;
import com.dornelix.general.core.api.property.IPropertyObject;
import com.dornelix.general.core.api.property.XProperty;
import com.dornelix.general.core.iapi.property.PropertyTest;
import com.dornelix.general.core.iapi.property.TextFormatStore;
import com.dornelix.general.core.internal.adaptable.XCollectionWrapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class AdaptableTest extends FrameworkTest {

	/**
	 * Format lets every property be set and supplies no override default, so the font size written
	 * through the adapter is the one read back.
	 */
	static class Format extends TextFormatStore {
		@Override
		public <T extends IPropertyObject, V> boolean canSetProperty(XProperty<T, V> property) {
			return true;
		}

		@Override
		public <T extends IPropertyObject, V> V overrideDefaultPropertyValue(XProperty<T, V> property) {
			return null;
		}
	}

	@Test
	public void adaptersFromTheManifest() {
		Format store = new Format();
		IHasTextFormat.SingleMutable format = AdaptableUtilities.getInterface(store, IHasTextFormat.SingleMutable.class);
		IHasFontActions actions = AdaptableUtilities.getInterface(store, IHasFontActions.class);
		assertTrue(AdaptableUtilities.getAllInterfaces(store).contains(IHasFontActions.class));

		format.setFontSize(12f);
		// The font size is set to 12 first, so an increase of one point gives the 13 asserted
		// below.
		actions.doIncreaseFontSize();
		assertEquals(13f, format.getFontSize(), 0);
	}

	@Test
	public void collectionsAreWrapped() {
		PropertyTest.Person a = new PropertyTest.Person();
		PropertyTest.Person b = new PropertyTest.Person();
		// The wrapper stands for both persons at once: isMultiple is true and the wrapped list
		// keeps the two objects.
		IHasName wrapped = AdaptableUtilities.wrap(Arrays.asList(a, b), IHasName.class);
		assertTrue(AdaptableUtilities.isMultiple(wrapped));
		assertEquals(2, ((XCollectionWrapper) wrapped).getWrappedObjects().size());
	}

	/**
	 * Member adds lifecycle events to Person, so the wrapper can react when a member stops taking
	 * part.
	 */
	static class Member extends PropertyTest.Person implements ILifecycleObject {
		public boolean isAlive() {
			return true;
		}

		/**
		 * Fires objectDidDeactivate to this member's lifecycle listeners, because the test has no
		 * other way to trigger it.
		 */
		void deactivate() {
			for (ILifecycleObject.Listener listener : getListenerArray(ILifecycleObject.Listener.class)) {
				listener.objectDidDeactivate(this);
			}
		}
	}

	@Test
	public void membershipChangesReachPlainPropertyListeners() {
		Member a = new Member();
		Member b = new Member();
		a.setName("a");
		b.setName("b");
		IHasName.Mutable wrapped = AdaptableUtilities.wrap(Arrays.asList(a, b), IHasName.Mutable.class);
		final List<Object> seen = new ArrayList<Object>();
		wrapped.addListener(new IPropertyObject.Mutable.ListenerAdapter() {
			@Override
			public <T extends IPropertyObject.Mutable, V> void propertyDidChange(T source, XProperty<? super T, V> property, V oldValue,
					V newValue) {
				seen.add(oldValue);
				seen.add(newValue);
			}
		});
		a.deactivate();
		// The listener sees one change from "a" to "b": once a deactivates, the wrapper's name
		// becomes b's.
		assertEquals(Arrays.asList("a", "b"), seen);
	}
}
