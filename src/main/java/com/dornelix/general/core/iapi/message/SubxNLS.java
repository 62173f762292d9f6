package com.dornelix.general.core.iapi.message;

import com.dornelix.framework.Element;
import com.dornelix.framework.Extension;
import com.dornelix.general.core.api.IMessageDelegate;
import com.dornelix.general.core.iapi.SoftException;
import com.dornelix.general.core.iapi.logging.Level;
import com.dornelix.general.core.iapi.logging.Logger;
import com.dornelix.general.core.iapi.privilege.Priv;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.security.AccessController;
import java.util.ArrayList;
import java.util.Collections;

/**
 * @note to specify message parameters, use {parameter}. Make sure that it the parameter is the same
 *       throughout to make it easier to match params to the delegate (if present)
 */
public class SubxNLS
{
	protected static final String cLoggerName = "com.dornelix.general.core.NLS";
	
	/**
	 * Maintain a list of loaded message bundles
	 */
	protected static ArrayList<Class<?>> loadedMessages = new ArrayList<Class<?>>();

	// message fields must be public static and must not be final
	private static final int cModExpected = Modifier.PUBLIC | Modifier.STATIC;
	/**
	 * Masking with FINAL as well means a field only matches when it is public and static and not
	 * final; a final field would fail the equality test.
	 */
	private static final int cModMask = cModExpected | Modifier.FINAL;

	/**
	 * Null until an extension or caller supplies one; every read path checks for null and then
	 * passes text through unchanged.
	 */
	private static IMessageDelegate delegate;

	static
	{
		// loads the extension point com.dornelix.general.core.messageProcessor that can be used
		// to override the default message processor delegate which can be used to translate messages
		loadDelegateProviderExtensionPoint();
	}

	/**
	 * Only the first contributing extension is read; elements of any later extension are ignored.
	 * If it declares several providers, each successful one replaces the previous delegate and
	 * translates loaded bundles again.
	 */
	private static void loadDelegateProviderExtensionPoint()
	{
		Extension ext[] = Extension.getExtensions("com.dornelix.general.core.messageProcessor");
		// check for availability
		if (ext.length > 0)
		{
			for (Element element : ext[0].getElements())
			{
				if (element.getName().equals("processorProvider"))
				{
					try
					{
						// A provider is created first and then asked for the delegate; a null
						// result leaves the current delegate in place.
						DelegateProvider dp =	AccessController.doPrivileged( Priv.createExecutableExtension( element, "class"));
						IMessageDelegate d = dp.createDelegate();
						if (d != null)
						{
							setDelegate(d);
						}
					}
					catch (Exception e)
					{
						// Failure is reported as a warning and the loop goes on to the remaining
						// elements.
						SoftException.raise(cLoggerName, Level.cWarning, "Unable to create provider for {0}", ext[0].getPluginId(), e);
					}
				}
				else if (element.getName().equals("messageProcessor"))
				{
					try
					{
						IMessageDelegate d = AccessController.doPrivileged( Priv.createExecutableExtension( element, "class"));
						if (d != null)
						{
							setDelegate(d);
						}
					}
					catch (Exception e)
					{
						SoftException.raise(cLoggerName, Level.cWarning, "Unable to create provider for {0}", ext[0].getPluginId(), e);
					}
				}
			}
		}
	}
	
	/**
	 * Should be called from within the static block of an internationalized translation class - it 
	 * makes sure that the class gets initialized.
	 */
	public static void initializeMessages(String bundleName, Class<?> clazz) {
		// Loads the bundle into the class fields before they are recorded and translated, so
		// postProcess sees the loaded text.
		MessageResourceBundle.load(bundleName, clazz);
		// maintain list of loaded messages
		loadedMessages.add(clazz);
		// post process in case the tranlation bundle is loaded after the delegate
		// is provided
		if (delegate != null) {
			// Covers a bundle that arrives after the delegate; bundles loaded earlier are handled
			// by setDelegate.
			postProcess(clazz);
		}
	}

	private static void postProcess(Class<?> clazz) {

		// Only fields declared directly on the class are visited, not inherited ones.
		for (Field field : AccessController.doPrivileged(Priv.getDeclaredFields(clazz))) {
			// we only would replace string values having public static, non-final modifiers
			if ((field.getType() == String.class) && ((field.getModifiers() & cModMask) == cModExpected)) {
				try {
					// The value is read as a static field; a null text is passed to the delegate
					// as is.
					String text = (String) field.get(null);
					String newText = delegate.translateString(text);
					field.set(null, newText);
				} catch (Exception e) {
					// Failure on one field is logged and the rest of the fields are still
					// processed.
					Logger.getLogger(cLoggerName).log(Level.cWarning, "Unable to modify field: {0}", field.getName());
				}
			}
		}

	}
	
	/**
	 * Sets a delegate that can process the message
	 * @param newDelegate
	 */
	public static void setDelegate(IMessageDelegate newDelegate) {
		// Each call translates the stored field values again, so a second delegate receives text
		// that was already translated by the first.
		delegate = newDelegate;
		if (delegate != null) {
			// process already loaded messages
			for (Class<?> clazz: Collections.unmodifiableList(loadedMessages)) {
				postProcess(clazz);
			}
		}
	}
	
	/**
	 * Returns the current delegate (can be null)
	 */
	public static IMessageDelegate getDelegate() {
		return delegate;
	}

	public static String getString(String s) {
		if (delegate != null) {
			return delegate.translateString(s);
		} else {
			return s;
		}
	}
	
	/**
	 * Lets an extension build the delegate itself rather than being instantiated directly as one.
	 */
	public interface DelegateProvider {
		/**
		 * @return a new delegate to be used
		 */
		IMessageDelegate createDelegate();
	}

}
