/*
 * Tests the property layer: an anonymous property store with cloning, change events from a mutable
 * property object, two-way binding between objects, and objects generated from property
 * interfaces. Person is the minimal mutable object used by the event and binding tests. Its name
 * accessors read and write through the IHasName.name key, so listeners and bindings observe every
 * change.
 */
package com.dornelix.general.core.iapi.property;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.dornelix.framework.junit.FrameworkTest;
import com.dornelix.general.core.api.property.IHasName;
import com.dornelix.general.core.api.property.IPropertyObject;
import com.dornelix.general.core.api.property.XAnonymousProperty;
import com.dornelix.general.core.api.property.XAnonymousPropertyStore;
import com.dornelix.general.core.api.property.XProperty;
import com.dornelix.general.core.api.xml.IXMLable;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class PropertyTest extends FrameworkTest {

	/**
	 * Stores its name under the IHasName.name key through get and set rather than in a field,
	 * which is what lets the listener and binding tests see changes.
	 */
	public static class Person extends AbstractMutablePropertyObject<Person> implements IHasName.SingleMutable {
		public String getName() {
			return get(IHasName.name);
		}

		public void setName(String name) {
			set(IHasName.name, name);
		}

		public boolean canSetName() {
			return true;
		}
	}

	@Test
	public void anonymousStoreSetGetClone() {
		XAnonymousProperty<Integer> size = XAnonymousProperty.cFactory.get("size", Integer.class);
		// Made with two extra boolean flags; the clone assertions below show that a property made
		// this way is not carried into a clone.
		XAnonymousProperty<String> tmp = XAnonymousProperty.cFactory.get("tmp", String.class, true, false);
		XAnonymousPropertyStore store = XAnonymousPropertyStore.cFactory.create();
		store.set(size, 5);
		store.set(tmp, "t");
		assertEquals(Integer.valueOf(5), store.get(size));
		// A property made with the two-argument factory call renders as its name followed by copy
		// and archive markers.
		assertEquals("size:copy:archive", size.toString());

		XAnonymousPropertyStore clone = store.clone();
		assertEquals(Integer.valueOf(5), clone.get(size));
		assertNull("not-copyable keys are dropped by clone", clone.get(tmp));
		// Changing the clone must leave the original store at 5, so the two stores do not share
		// values.
		clone.set(size, 6);
		assertEquals(Integer.valueOf(5), store.get(size));
	}

	@Test
	public void propertyObjectFiresChange() {
		Person p = new Person();
		final List<Object> seen = new ArrayList<Object>();
		// Records three entries per change, property, old value and new value, so the list index
		// tells which change and which part.
		p.addListener(new IPropertyObject.Mutable.ListenerAdapter() {
			@Override
			public <T extends IPropertyObject.Mutable, V> void propertyDidChange(T source, XProperty<? super T, V> property, V oldValue,
					V newValue) {
				seen.add(property);
				seen.add(oldValue);
				seen.add(newValue);
			}
		});
		p.setName("Ann");
		p.setName("Bob");
		// Two changes give 6 entries; entries 4 and 5 are the old and new values of the second
		// change, Ann to Bob.
		assertEquals(6, seen.size());
		assertSame(IHasName.name, seen.get(0));
		assertEquals("Ann", seen.get(4));
		assertEquals("Bob", seen.get(5));
	}

	@Test
	public void bindBothWaysAndUnbind() {
		Person a = new Person();
		Person c = new Person();
		a.setName("Ann");
		// Binding copies a's current name to c at once, then carries later changes in both
		// directions.
		XBinding<?, ?, ?, ?> binding = XBindingContext.cFactory.create().bind(a, IHasName.name, c, IHasName.name);
		assertEquals("Ann", c.getName());
		a.setName("Bob");
		assertEquals("Bob", c.getName());
		c.setName("Cy");
		assertEquals("Cy", a.getName());

		// After unbind, neither object follows the other.
		binding.unbind();
		a.setName("Dan");
		assertEquals("Cy", c.getName());
	}

	/**
	 * Declares a Boolean property read through an "is" getter and an array-valued property, the
	 * two accessor shapes the generator test exercises.
	 */
	public interface IFlagged extends IPropertyObject.SingleMutable, IXMLable {
		XProperty<IFlagged, Boolean> flag = XProperty.cFactory.create(IFlagged.class, "flag", Boolean.class);
		XProperty<IFlagged, String[]> names = XProperty.cFactory.create(IFlagged.class, "names", String[].class);

		boolean isFlag();

		void setFlag(boolean flag);

		boolean canSetFlag();

		String[] getNames();

		void setNames(String[] names);

		boolean canSetNames();
	}

	/**
	 * Declares no properties; the generated object is expected to expose no XML tags.
	 */
	public interface IBare extends IPropertyObject.SingleMutable, IXMLable {
	}

	@Test
	public void generatesObjectsForIsGettersArraysAndNoProperties() {
		IFlagged a = XPropertyObjectGenerator.cGeneratedInstance.createPropertyObject(IFlagged.class);
		IFlagged b = XPropertyObjectGenerator.cGeneratedInstance.createPropertyObject(IFlagged.class);
		a.setFlag(true);
		b.setFlag(true);
		a.setNames(new String[] {"x"});
		// b receives the array read from a, and the two generated objects with equal values must
		// be equal.
		b.setNames(a.getNames());
		assertEquals(a, b);
		assertEquals("x", b.getNames()[0]);
		assertEquals(0, XPropertyObjectGenerator.cGeneratedInstance.createPropertyObject(IBare.class).getXMLTags().size());
	}
}
