/*
 * Base class that gives each test a logged-in session and checks cleanup afterward. A static
 * initializer captures the current session's role once; before each test runBare logs in with that
 * role and pushes the session as the thread's current one. tearDown pops it, nulls the subclass's
 * instance fields, and asserts that no transactions remain open on the main thread or on the Swing
 * event thread. Helpers resolve resources under a "testfiles" directory, copy them to temporary
 * files, assert thrown exceptions and print timings.
 */
package com.dornelix.junit;

import com.dornelix.framework.junit.FrameworkTest;
import com.dornelix.general.core.api.operation.VoidOperation;
import com.dornelix.general.core.api.role.XRole;
import com.dornelix.general.core.api.role.XSession;
import com.dornelix.general.core.iapi.PatternUtilities;
import com.dornelix.general.core.iapi.role.CurrentSession;
import com.dornelix.general.core.iapi.transaction.TransactionManager;
import com.dornelix.general.core.iapi.util.FileUtils;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.URISyntaxException;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.regex.Pattern;

import javax.swing.SwingUtilities;

import junit.framework.Assert;

import org.junit.After;
import org.junit.Before;

public abstract class SubxTestCase extends FrameworkTest
{
	private static final String cTestFileDirectory = "testfiles";

	public SubxTestCase()
	{
	}

	/**
	 * The name argument is ignored.
	 */
	public SubxTestCase(final String name)
	{
	}

	//This will get called every time.
	@Before
	public void setUp() throws Exception {
	}

	/**
	 * Lets anonymous classes or lambdas passed to assertThrows throw checked exceptions.
	 */
	protected interface Thrower {
		public void run() throws Exception;
	}

	protected void assertThrows(String msg, Thrower thrower) {
		assertThrows(msg, thrower, Throwable.class);
	}

	protected void assertThrows(String msg, Thrower thrower, Class<? extends Throwable> expectedClass) {
		// Wrapping the class in an array routes the call to the varargs overload.
		assertThrows(msg, thrower, new Class[] { expectedClass });
	}

	/**
	 * Passes when the thrown Exception is an instance of any listed class, e.g. expecting
	 * IllegalArgumentException accepts NumberFormatException. Only Exception is caught, so an
	 * Error such as AssertionError escapes instead of satisfying the check, even for
	 * Throwable.class.
	 */
	protected void assertThrows(String msg, Thrower thrower, Class<?>... classes) {
		boolean threw = false;
		try {
			thrower.run();
		} catch (Exception e) {
			for (Class<?> c : classes) {
				if (c.isAssignableFrom(e.getClass())) {
					threw = true;
					break;
				}
			}
		}
		Assert.assertTrue(msg, threw);
	}

	protected static long timerStart() {
		return System.nanoTime();
	}

	/**
	 * Prints the elapsed time with digit grouping, e.g. 1234567 becomes "1,234,567ns".
	 */
	protected static long timerEnd(String msg, long start) {
		long end = System.nanoTime();
		long time = end - start;
		System.out.println(msg + " : " + cFormat.format(time) + "ns");
		return time;
	}

	protected List<String> listFiles(String subDirectory, String pattern)
	{
		return listFiles(getClass(), subDirectory, pattern);
	}

	protected static List<String> listFiles(Class<?> clazz, String subDirectory, String pattern)
	{
		// testfiles is resolved beneath the location the class was loaded from.
		URL u = clazz.getProtectionDomain().getCodeSource().getLocation();
		File cls;
		try {
			cls = new File(u.toURI());
		} catch (URISyntaxException e) {
			throw new RuntimeException(e);
		}
		File testfiles = new File(cls, cTestFileDirectory);
		File root = testfiles;
		// A null or empty subDirectory lists testfiles itself.
		if (subDirectory != null && subDirectory.length() > 0)
		{
			root = new File(root, subDirectory);
		}
		List<String> strings = new ArrayList<String>();
		Pattern p = PatternUtilities.compileGlob(pattern);
		// Not recursive, and the glob is matched against bare file names. If root is not an
		// existing directory, listFiles returns null and the loop throws NullPointerException.
		for (File file : root.listFiles())
		{
			if (p.matcher(file.getName()).matches())
			{
				// Paths are relative to testfiles, so they include the subdirectory and can be
				// passed straight to open.
				strings.add(FileUtils.getRelativePath(testfiles, file));
			}
		}
		return strings;
	}

	protected InputStream open(String filename)
	{
		return open(getClass(), filename);
	}

	public static InputStream open(Class<?> clazz, String filename)
	{
		// Class loader resource names take no leading slash, so "/a/b.txt" resolves to
		// "testfiles/a/b.txt"; a missing resource yields null.
		if(filename.startsWith("/"))
		{
			filename = filename.substring(1);
		}
		return clazz.getClassLoader().getResourceAsStream(cTestFileDirectory + "/" + filename);
	}

	public static String getSuffix(String path)
	{
		// The extension is searched only after the last slash: "d/f.tar.gz" gives ".gz", and
		// "d.v2/f" gives "".
		String suffix = path;
		int idx = path.lastIndexOf('/');
		if(idx >= 0)
		{
			suffix = suffix.substring(idx + 1);
		}
		idx = suffix.lastIndexOf('.');
		if(idx >= 0)
		{
			suffix = suffix.substring(idx);
		}
		else
		{
			suffix = "";
		}
		return suffix;
	}

	protected File getAsFile(String name)
	{
		return getAsFile(getClass(), name);
	}


	public static File getAsFile(Class<?> clazz, String name)
	{
		try
		{
			// The temporary file keeps the resource's extension and is deleted when the JVM exits;
			// any failure is rethrown naming the resource and class.
			File file = File.createTempFile("test", getSuffix(name));
			file.deleteOnExit();
			FileUtils.copyStream(open(clazz, name), file);
			return file;
		}
		catch(Throwable t)
		{
			throw new RuntimeException("Trouble opening file: " + name + " from class : " + clazz.getName(), t);
		}
	}

	protected String getAsPath(String name)
	{
		return getAsPath(getClass(), name);
	}

	public static String getAsPath(Class<?> clazz, String name)
	{
		return getAsFile(clazz, name).getAbsolutePath();
	}

	public void pause(int seconds)
	{
		try
		{
			// An interruption is printed rather than rethrown, so the pause can end early.
			Thread.sleep(seconds * 1000);
		} catch (Exception e)
		{
			System.out.println("pause() got exception " + e);
		}
	}

	protected void clearFields(Class<?> clazz)
	{
		// The walk stops at SubxTestCase, so only subclass fields are cleared and session and
		// exception keep their values.
		if(clazz == null  || clazz == SubxTestCase.class)
		{
			return;
		}
		for(Field field : clazz.getDeclaredFields())
		{
			// Non-static fields of reference type are set to null so the finished test object
			// drops its references; static and primitive fields are left alone and failures are
			// only printed.
			if (Modifier.isStatic(field.getModifiers()) == false)
			{
				field.setAccessible(true);
				if(!field.getType().isPrimitive())
				{
					try
					{
						field.set(this, null);
					}
					catch(Exception e)
					{
						e.printStackTrace();
					}
				}
			}
		}
		clearFields(clazz.getSuperclass());
	}

	private XSession session;
	private static XRole role = null;

	/**
	 * @return the session
	 */
	protected XSession getSession() {
		// Lazily logs in when no session exists yet, such as before runBare has run.
		if (session == null) {
			session = role.login(null);
		}
		return session;
	}

	@Before
	public void runBare() throws Throwable {
		// A new session per test, pushed as the thread's current session; tearDown pops this same
		// session.
		session = role.login(null);
		CurrentSession.pushThreadCurrentSession(session);
	}

	static {
		// Runs once at class load and takes the role from whichever session is current on the
		// loading thread.
		CurrentSession.performInsecurely(new VoidOperation() {
			public void execute() {
				role = CurrentSession.getThreadCurrentSession().getRole();
			}
		});
	}

	private final static DecimalFormat cFormat = new DecimalFormat("#,###");

	/**
	 * Holds a failure raised on the Swing thread during tearDown.
	 */
	protected Throwable exception = null;

	@After
	public void tearDown() throws Exception
	{
		CurrentSession.popThreadCurrentSession(session);
		clearFields(getClass());
		Assert.assertTrue("Uncommitted Transactions Remain in Main Thread!!", TransactionManager.instance().hasNoTransactions());
		// The check runs on the Swing event thread and tearDown waits for it to finish.
		SwingUtilities.invokeAndWait(new Runnable() {

			@Override
			public void run() {
				try {
					Assert.assertTrue("Uncommitted Transactions Remain in Swing Thread!!", TransactionManager.instance().hasNoTransactions());
				} catch (Throwable t) {
					exception = t;
					throw new RuntimeException(t);
				}
			}
		});
		if (exception != null) {
			throw new RuntimeException(exception);
		}
		// The collections are requested before measuring so the figure leans toward live objects.
		System.gc();
		System.gc();
		System.gc();
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
		String timeString = sdf.format(new Date());
		// Heap in use is total heap minus free heap.
		long memoryUsed = (Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory());
		if (Flags.cShowMemoryUsed) {
			System.out.println(timeString + ": tearDown - " + getClass().getName() +
					"; memory used: " + NumberFormat.getNumberInstance().format(memoryUsed) + " bytes");
		}
	}

	private static final Random random = new Random();

	protected File createTemporaryDirectory(String prefix, String postfix) {

		File parent = new File(System.getProperty("java.io.tmpdir"));
		File file;
		// A random number from 0 to 9999 sits between prefix and postfix, e.g. "run4821tmp".
		// mkdirs returns false for a name that already exists, so another number is tried until a
		// new directory is created.
		do {
			file = new File(parent, prefix + random.nextInt(10000) + postfix);
		} while (file.mkdirs() == false);
		FileUtils.deleteOnExit(file);
		return file;
	}
}
