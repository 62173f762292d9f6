package com.dornelix.general.core.iapi;

import com.google.common.collect.Lists;
import com.dornelix.framework.Framework;
import com.dornelix.framework.Module;
import com.dornelix.general.core.iapi.logging.Level;
import com.dornelix.general.core.iapi.logging.Logger;
import com.dornelix.general.core.iapi.net.HttpUtilities;
import com.dornelix.general.core.iapi.net.XProxyPreferences;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpStatus;
import org.apache.commons.httpclient.NameValuePair;
import org.apache.commons.httpclient.methods.PostMethod;

/**
 * Class that sends exception reports to the reporting server. <code>sendReport()</code>
 * POSTs the report directly, whereas <code>submitViaBrowser()</code> generates an HTML
 * page that the system default browser submits.
 * 
 */
public class BugReporter {

	/** Constant holding the url used to enter the bug report. */
	private static final String cJiraURL = "http://www.reports.example/app_reporting/exception.php"; //$NON-NLS-1$

	/** System property that points sendReport at another address, e.g. a server on this machine. */
	public static final String cReportURLProperty = "subx.core.bugReportUrl"; //$NON-NLS-1$

	/**
	 * Sends the exception report to the reporting server via an HTTP POST and logs the
	 * server's response.
	 * 
	 * @param stackTrace The stack trace of the exception.
	 * @param userMessage The message entered by the user.
	 * @param contributor Optional provider of additional report values, may be null.
	 */
	public void sendReport(String stackTrace, String userMessage, ExceptionReportContributor contributor) {
		try {
			final HttpClient client = HttpUtilities.createConfiguredClient(XProxyPreferences.Protocol.HTTP);
			final PostMethod post = new PostMethod(SystemPropertyUtilities.getProperty(cReportURLProperty, cJiraURL));
			post.setRequestBody(getData(stackTrace, userMessage, contributor));
			try {
				client.executeMethod(post);
				// Any status of 300 or above, including redirects, counts as failure.
				if (post.getStatusCode() >= 300) {
					throw new RuntimeException(Printf.format(Messages.getString("BugReporter1"), //$NON-NLS-1$
							HttpStatus.getStatusText(post.getStatusCode())));
				} else {
					try {
						final byte[] data = post.getResponseBody();
						// Decodes with the platform default charset.
						final String s = new String(data, 0, data.length);
						Logger log = Logger.getLogger("com.dornelix.general.core.BugReporter");//$NON-NLS-1$
						log.log(Level.cInfo, s);
					} catch (final Exception e) {
						SoftException.raise("com.dornelix.general.core.BugReporter", e.getMessage(), e); //$NON-NLS-1$
					}
				}
			} finally {
				post.releaseConnection();
			}
		}

		catch (Exception e) {
			// All failures, including the status check above, reach the caller unchecked.
			throw new RuntimeException(e);
		}
	}

	public static NameValuePair[] getData(String stackTrace, String userMessage, ExceptionReportContributor contributor) {
		final Properties props = System.getProperties();
		// A null contributor contributes nothing; contributed keys go between the fixed fields and
		// may repeat their names.
		final Map<String, String> contribution = (contributor != null ? contributor.getExceptionReportContribution()
				: new HashMap<String, String>(0));
		List<NameValuePair> list = Lists.newArrayList();
		list.add(new NameValuePair("user-name", props.getProperty("user.name"))); //$NON-NLS-1$ //$NON-NLS-2$
		list.add(new NameValuePair("user-message", userMessage)); //$NON-NLS-1$
		list.add(new NameValuePair("stack-trace", stackTrace)); //$NON-NLS-1$
		for (Map.Entry<String, String> e : contribution.entrySet()) {
			list.add(new NameValuePair(e.getKey(), e.getValue()));
		}
		// Each module is written as id-version followed by a newline, e.g. "core-1.2.0\n" per
		// module.
		list.add(new NameValuePair("installed-modules", getModules())); //$NON-NLS-1$
		list.add(new NameValuePair("java-vendor", props.getProperty("java.vendor"))); //$NON-NLS-1$ //$NON-NLS-2$
		list.add(new NameValuePair("java-runtime-version", props.getProperty("java.runtime.version"))); //$NON-NLS-1$
		list.add(new NameValuePair("java-awt-graphicsenv", props.getProperty("java.awt.graphicsenv"))); //$NON-NLS-1$
		list.add(new NameValuePair("os-name", props.getProperty("os.name"))); //$NON-NLS-1$ //$NON-NLS-2$
		list.add(new NameValuePair("os-arch", props.getProperty("os.arch"))); //$NON-NLS-1$ //$NON-NLS-2$
		list.add(new NameValuePair("os-version", props.getProperty("os.version"))); //$NON-NLS-1$ //$NON-NLS-2$
		list.add(new NameValuePair("sun-os-patch-level", props.getProperty("sun.os.patch.level"))); //$NON-NLS-1$
		list.add(new NameValuePair("awt-toolkit", props.getProperty("awt.toolkit"))); //$NON-NLS-1$ //$NON-NLS-2$
		list.add(new NameValuePair("java-awt-printerjob", props.getProperty("java.awt.printerjob"))); //$NON-NLS-1$
		list.add(new NameValuePair("file-encoding", props.getProperty("file.encoding"))); //$NON-NLS-1$ //$NON-NLS-2$
		list.add(new NameValuePair("java-library-path", props.getProperty("java.library.path"))); //$NON-NLS-1$
		return list.toArray(new NameValuePair[list.size()]);
	}
	
	private static String getModules() {
		final StringBuilder builder = new StringBuilder();
		for (final Module m : Framework.instance().getModules()) {
			builder.append(m.getId()).append('-').append(m.getVersion().toString()).append('\n');
		}
		return builder.toString();
	}

	/** Escapes text for use inside a double-quoted HTML attribute; null stays null. */
	private static String escapeAttribute(String text) {
		if (text == null) {
			return null;
		}
		// The ampersand must be replaced first, or the entities added by later replacements would
		// be escaped again.
		return text.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;").replace(">", "&gt;"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$
	}

	/**
	 * Submits the exception report through the system default browser. It dynamically
	 * generates an HTML page that has the appropriate FORM target and hidden variables
	 * containing the submission data, and has a JavaScript event hook to submit the
	 * data automatically, then opens that page.
	 * 
	 * @param stackTrace
	 *            The <code>stackTrace</code> field.
	 * @param userMessage
	 *            The message entered by the user.
	 * @param contributor
	 *            Optional provider of additional report values, may be null.
	 */
	public static void submitViaBrowser(String stackTrace, String userMessage, ExceptionReportContributor contributor) {
		try {
			final File file = File.createTempFile("submit", ".html"); //$NON-NLS-1$ //$NON-NLS-2$
			// The file must outlive this method, since the browser reads it after Opener returns;
			// it is removed at JVM exit.
			file.deleteOnExit();
			PrintWriter pw = new PrintWriter(new FileWriter(file));
			pw.println("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\">"); //$NON-NLS-1$
			pw.println("<HTML>"); //$NON-NLS-1$
			pw.println("<BODY onLoad=\"javascript:document.form1.submit();\">"); //$NON-NLS-1$
			NameValuePair[] data = getData(stackTrace, userMessage, contributor);
			// Posts to a different path from the one sendReport uses.
			pw.println("<FORM name=\"form1\" action=\"http://www.reports.example/exception.php\" method=\"post\">"); //$NON-NLS-1$
			for (NameValuePair pair : data) {
				pw.print("<INPUT type=\"hidden\" name=\""); //$NON-NLS-1$
				// Names and values go inside double-quoted attributes, so both are escaped; a null
				// prints as the text "null".
				pw.print(escapeAttribute(pair.getName()));
				pw.print("\" value=\""); //$NON-NLS-1$
				pw.print(escapeAttribute(pair.getValue()));
				pw.println("\">"); //$NON-NLS-1$
			}
			pw.println("</FORM>"); //$NON-NLS-1$
			// Here we give instructions to the user (who sees his browser just hanging
			// there).
			pw.println("<H4 align=\"center\">"); //$NON-NLS-1$
			pw.println(Messages.getString("BugReporter2")); //$NON-NLS-1$
			pw.println("<BR>"); //$NON-NLS-1$
			pw.println(Messages.getString("BugReporter3")); //$NON-NLS-1$
			pw.println("</H4>"); //$NON-NLS-1$
			pw.println("</BODY>"); //$NON-NLS-1$
			pw.println("</HTML>"); //$NON-NLS-1$
			// Closed before opening so the browser sees the whole page.
			pw.close();
			Opener.open(file.getAbsolutePath());
		} catch (final IOException e) {
			SoftException.raise("com.dornelix.general.core.BugReporter", Level.cWarning, //$NON-NLS-1$
					e.getMessage(), e);
		}
	}

	public interface ExceptionReportContributor {
		/**
		 * @return name/value map to be added to exception report
		 */
		Map<String, String> getExceptionReportContribution();
	}
}
