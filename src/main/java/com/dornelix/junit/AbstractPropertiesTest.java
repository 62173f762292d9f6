/*
 * A JUnit runner turns each bean property of a subclass's target object into its own test.
 * getChildren builds a throwaway test instance, brackets one getTarget call with before and after,
 * and asks the introspector for the bean properties of the target's runtime class. runChild builds
 * a fresh instance per property, reads the current value and, for settable properties, asks
 * getNewValue for a different value. It then sets that value with a TestPropertyListener attached
 * and asserts that a notification carried the new value and that the getter returns it. Value
 * classes getNewValue does not handle raise SkipException, which reports the test as ignored.
 */
package com.dornelix.junit;

import com.dornelix.general.core.api.geom.Angle;
import com.dornelix.general.core.api.geom.SubxPoint;
import com.dornelix.general.core.api.paint.Gradient;
import com.dornelix.general.core.api.paint.SubxColor;
import com.dornelix.general.core.api.paint.SubxPaint;
import com.dornelix.general.core.api.property.IPropertyObject;
import com.dornelix.general.core.api.property.XProperty;
import com.dornelix.general.core.iapi.property.XPropertyIntrospector;
import com.dornelix.general.core.iapi.util.ObjectUtilities;

import java.awt.Color;
import java.util.List;

import org.junit.Assert;
import org.junit.runner.Description;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.junit.runner.notification.RunNotifier;
import org.junit.runners.ParentRunner;
import org.junit.runners.model.InitializationError;

/**
 * A utility class, subclasses of which are automatically tested for Property Change compliance.
 * Subclasses are run by {@link PropertiesRunner}, which tests the set/listen/get capabilities of all of the
 * writable bean properties on the target returned by {@link #getTarget()}.
 */
@RunWith(AbstractPropertiesTest.PropertiesRunner.class)
public abstract class AbstractPropertiesTest extends SubxTestCase {

	/**
	 * A <code>PropertiesRunner</code> automatically inspects all of the properties on an <code>IPropertyObject</code> and tests property
	 * change conformance on each one.
	 *
	 */
	public static class PropertiesRunner extends ParentRunner<XProperty<IPropertyObject,Object>> {

		/**
		 * A <code>PropertiesRunner</code>
		 * @param testClass
		 * @throws InitializationError if the class does not extend AbstractPropertiesTest
		 */
		public PropertiesRunner(Class<?> testClass)
				throws InitializationError {
			// The type check can only come after super, which Java requires first; an unsuitable
			// class then fails at initialization rather than at the cast in createTest.
			super(testClass);
			if(!AbstractPropertiesTest.class.isAssignableFrom(testClass)) { 
				throw new InitializationError("Classes annotated with @RunWith(PropertiesRunner.class) must extends AbstractPropertiesTest.");
			}
		}

		/* (non-Javadoc)
		 * @see org.junit.runners.ParentRunner#describeChild(java.lang.Object)
		 */
		@Override
		protected Description describeChild(XProperty<IPropertyObject, Object> child) {
			// The property name stands in as the test method name, so each property shows as a
			// separate test under the test class.
			return Description.createTestDescription(getTestClass().getJavaClass(), child.getName());
		}

		/**
		 * Needs a public no-argument constructor; any failure, including one thrown by the
		 * constructor, is wrapped in an unchecked RuntimeException.
		 */
		private AbstractPropertiesTest createTest()  { 
			try { 
				return (AbstractPropertiesTest) getTestClass().getJavaClass().getConstructor().newInstance(); 
			} catch(Throwable t) { 
				throw new RuntimeException(t);
			}
		}

		/* (non-Javadoc)
		 * @see org.junit.runners.ParentRunner#getChildren()
		 */
		@SuppressWarnings({ "unchecked", "rawtypes" })
		@Override
		protected List<XProperty<IPropertyObject, Object>> getChildren() {
			// This instance only supplies the target's class and is then discarded; runChild
			// creates its own instance per property, so no fixture state carries between property
			// tests.
			AbstractPropertiesTest test = createTest();
			test.before();
			try { 
				// The raw cast bridges the introspector's return type to the runner's generic
				// child type.
				return (List) ObjectUtilities.cast(
						XPropertyIntrospector.cInstance.getBeanProperties(test.getTarget().getClass()));
			} finally { 
				// In finally so after() runs even when getTarget or introspection throws.
				test.after();
			}
		}

		/* (non-Javadoc)
		 * @see org.junit.runners.ParentRunner#runChild(java.lang.Object, org.junit.runner.notification.RunNotifier)
		 */
		@Override
		protected void runChild(XProperty<IPropertyObject, Object> child, RunNotifier notifier) {

			Description description = describeChild(child);

			// A fresh instance per property gives each property test its own target.
			AbstractPropertiesTest test = createTest();			
			test.before();

			try { 
				IPropertyObject target = test.getTarget();
				notifier.fireTestStarted(description);
				// The value is read for every property, so a throwing getter fails the test even
				// for a read-only property; read-only properties pass with no further checks.
				Object oldValue = child.get(target);			
				if(child.canSet(target)) { 							  
					// A settable property requires the target to be Mutable; a ClassCastException
					// here is caught below and reported as a failure.
					IPropertyObject.Mutable ipom = (IPropertyObject.Mutable) target;
					Object newValue = test.getNewValue(child, oldValue);
					TestPropertyListener listener = new TestPropertyListener();
					// Resetting to this property makes the listener ignore change events for other
					// properties fired during the set.
					listener.reset(child);
					ipom.addListener(listener);						
					try { 
						child.set(ipom, newValue);
					} finally { 
						// Removed in finally so the listener never stays attached to the target,
						// even when set throws.
						ipom.removeListener(listener);
					}						
					// The checks run after the listener is detached: a notification arrived, it
					// carried the value that was set, and the getter now returns that value.
					Assert.assertTrue("No notification received", listener.recievedNotification());
					Assert.assertEquals("New value equals", newValue, listener.getNewValue());
					Assert.assertEquals("Propery value afterward", newValue, child.get(ipom));
				}
			} catch(SkipException e) { 
				// Only getNewValue throws SkipException; the finally block still runs after() and
				// fires the finished event.
				notifier.fireTestIgnored(description);
			} catch (Throwable t) {
				// Assertion errors from the checks above land here as well and are reported as
				// failures of this property's test.
				notifier.fireTestFailure(new Failure(description, t));
				return;
			} finally { 
				// after() and the finished event run on every path: pass, skip or failure.
				test.after();
				notifier.fireTestFinished(description);
			}			
		}
	}

	/**
	 * Checked exception used only to signal a value class that getNewValue does not handle.
	 */
	@SuppressWarnings("serial")
	private static class SkipException extends Exception { 

	}

	/**
	 * No-op hook that subclasses override to build the fixture; it is called before getTarget both
	 * when properties are listed and before each property test.
	 */
	protected void before() {
	}

	/**
	 * No-op hook that subclasses override to release the fixture; it is always paired with a
	 * before() call on the same instance.
	 */
	protected void after() {
	}

	/**
	 * Called once per test instance; the class of the returned object decides which properties
	 * become tests.
	 */
	protected abstract IPropertyObject getTarget();


	/**
	 * @param property
	 * @param oldValue
	 * @return a value different from the current one, for the property's value class
	 * @throws SkipException if the property's value class is not supported
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	protected Object getNewValue(XProperty<IPropertyObject, Object> property, Object oldValue) throws SkipException {
		// The new value is derived from oldValue by value class, e.g. Integer 5 becomes 6 and
		// Boolean true becomes false. For the numeric and boolean branches, a null old value fails
		// to unbox and the test is reported as a failure.
		Object newValue = null;

		if(Integer.class.equals(property.getValueClass())) { 
			newValue = property.getValueClass().cast(((Integer) oldValue)+1);
		} else if(Long.class.isAssignableFrom(property.getValueClass())) {
			newValue = property.getValueClass().cast(((Long) oldValue)+1);
		} else if(Float.class.equals(property.getValueClass())) {
			newValue = property.getValueClass().cast(((Float) oldValue) + 1.0f);
		} else if(Double.class.equals(property.getValueClass())) {
			// The float literal widens to double, so 2.5 becomes 3.5.
			newValue = property.getValueClass().cast(((Double) oldValue) + 1.0f);
		} else if(Boolean.class.equals(property.getValueClass())) { 
			newValue = property.getValueClass().cast(!((boolean) oldValue));
		} else if(Angle.class.equals(property.getValueClass())) { 
			// An angle of 30 degrees becomes 31 degrees.
			newValue = property.getValueClass().cast(Angle.createFromDegrees(((Angle) oldValue).getDegrees() + 1.0d));
		} else if(SubxPoint.class.equals(property.getValueClass())) { 
			// The point is cloned before translating by (1, 1), so the object held as the old
			// value is not altered.
			SubxPoint p = ((SubxPoint) oldValue).clone();
			p.translate(1.0d, 1.0d);
			newValue = property.getValueClass().cast(p);
		} else if(Color.class.equals(property.getValueClass())) { 
			newValue = property.getValueClass().cast(Color.cyan);
		} else if(SubxColor.class.equals(property.getValueClass())) { 
			newValue = property.getValueClass().cast(SubxColor.cyan);
		} else if(Gradient.class.equals(property.getValueClass())) { 
			// Derived from the current gradient through darker rather than replaced, so the old
			// value must be non-null.
			newValue = property.getValueClass().cast(((Gradient) oldValue).darker(0.5f));
		} else if(SubxPaint.class.equals(property.getValueClass())) { 
			// Any SubxPaint property gets a fresh three-color linear gradient, whatever its old
			// value.
			newValue = property.getValueClass().cast(Gradient.createDefault(Gradient.Type.Linear, Color.red, Color.blue, Color.green));
		} else if (String.class.equals(property.getValueClass())) {
			// The property named formatString gets a number format pattern rather than the fixed
			// dummy string.
			if ("formatString".equals(property.getName())) {
				newValue = property.getValueClass().cast("#,###.00000");
			} else {
				//A fixed dummy string is used as the new value, which assumes
				//the current value differs from it.
				newValue = property.getValueClass().cast("Fredstofferson");
			}
		} else if(Enum.class.isAssignableFrom(property.getValueClass())) { 
			if(property.getValueClass().isEnum()) {
				// For constants {A, B, C}: an old value of A gives B, and B or C gives A.
				Object[] vals = property.getValueClass().getEnumConstants();
				if(vals[0] == oldValue) {
					newValue = property.getValueClass().cast(vals[1]);
				} else { 
					newValue = property.getValueClass().cast(vals[0]);
				}
			}
		} else { 
			// Every other value class ends up here, so the property's test is reported as ignored.
			throw new SkipException();
		}

		return newValue;
	}

}
