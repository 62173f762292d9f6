package com.dornelix.general.core.iapi.util;

import com.dornelix.general.core.api.progress.TaskProgress;
import com.dornelix.general.core.iapi.Platform;
import com.dornelix.general.core.iapi.collection.CollectionUtilities;
import com.dornelix.general.core.iapi.net.HttpUtilities;
import com.dornelix.general.core.iapi.net.XProxyPreferences;
import com.dornelix.general.core.iapi.privilege.Priv;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringWriter;
import java.net.URL;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.methods.GetMethod;

/**
 * Resolves folders under the user's home and application areas, copies, zips and unzips files, and
 * reports progress through TaskProgress.
 */
public class FileUtils {
	public static File getUserHomeFolder() {
		return AccessController.doPrivileged (
				new PrivilegedAction<File>() {
					@Override
					public File run() {
						// On Windows the home folder comes from the USERPROFILE environment
						// variable rather than the user.home property.
						if (Platform.isWindows()) {
							return new File(System.getenv("USERPROFILE"));
						}
				
						return new File(System.getProperty("user.home"));
					}
				}
				
		);
	}
	
	public static File getDocumentsFolder() {
		File folder = getUserHomeFolder();
		File docFolder = new File(folder, "Documents");
		
		// The "My Documents" fallback is returned without checking that it exists.
		if (!docFolder.exists()) {
			docFolder = new File(folder, "My Documents");
		}
		
		return docFolder;
	}
	
	/**
	 * Get the named subfolder of the application data folder,
	 * creating it if it doesn't exist yet.
	 * @param subFolderName - name of the subfolder
	 */
	public static File getApplicationDataSubFolder(final String subFolderName) {
		File parent = getApplicationDataFolder();
		File folder = new File(parent, subFolderName);
		
		// Throws unchecked rather than returning a folder that is not there.
		if (!folder.exists()) {
			if (!folder.mkdirs()) {
				throw new RuntimeException("Could not create folder " + folder.getAbsolutePath());
			}
		}
		
		return folder;
	}

  public static File getApplicationConfigurationFolder() {
      File file = getConfigurationParent("application.configuration.area");
      // The fallback folder is returned even if mkdirs fails.
      if (file == null) {
          file = new File(getUserHomeFolder(),".subx");
          file.mkdirs();
      }
      return file;
  }

	public static File getApplicationDataFolder() {
        File file = getConfigurationParent("application.user.area");
        if (file == null) {
            file = new File(getUserHomeFolder(), ".subx_configuration");
            file.mkdirs();
        }
        return file;
	}

    /**
     * Returns null when the property is unset or its folder cannot be created, so callers use
     * their home-folder fallback.
     */
    private static File getConfigurationParent(final String osgiProperty) {
        String prop = AccessController.doPrivileged(Priv.getSystemProperty(osgiProperty));
        if (prop != null) {
            File folder = new File(prop);

            if (!folder.exists()) {
                if (!folder.mkdirs()) {
                	System.out.println("Could not create folder " + folder.getAbsolutePath());
                	folder = null;
                }
            }

            return folder;
        }

        return null;
    }
	
	public static interface IVisitor {
		public void visitBeforeChildren(File directory) throws IOException;
		public void visitAfterChildren(File directory) throws IOException;
		public void visitFile(File file) throws IOException;
	}
	
	public static abstract class AbstractVisitor implements IVisitor {
		public void visitAfterChildren(File directory) throws IOException {}
		public void visitBeforeChildren(File directory) throws IOException {}
		public void visitFile(File file) throws IOException {};
	};
	
	/**
	 * Lets zip count the matching files before writing, so the progress total is known up front.
	 */
	private static abstract class CounterVisitor extends AbstractVisitor {
		public int count = 0;
	}
	
	/**
	 * Zip the filtered contents of <code>root</code> into
	 * a file named <code>jarfile</code>, recursing into
	 * subdirectories.
	 * 
	 * @param jarfile - the name of the jar file to create 
	 * @param root - the root of the folder to jar up
	 * @param filter - selects the files to add
	 * 
	 * @throws IOException - if there was a problem writing the jar
	 */
	public static void zip(final File jarfile, final File root, final FileFilter filter) throws IOException {
		File parent = jarfile.getParentFile();
		if (parent != null && !parent.exists()) {
			if (!parent.mkdirs()) {
				throw new IOException("Couldn't create directory: " + jarfile.getParentFile());
			}
		}
		
		final ZipOutputStream output = new ZipOutputStream(new FileOutputStream(jarfile));
		
		CounterVisitor counter = new CounterVisitor() {			
			public void visitFile(File file) throws IOException {
				if (file.isFile() && filter.accept(file)) {
					count++;
				}
			}
		};
		
		// The first pass only counts files that pass the same test as the writing pass, so
		// increments match the announced total.
		visitFiles(root, counter);
		TaskProgress.beginTask(counter.count);

		try {
			visitFiles(root, new AbstractVisitor() {
				@Override
				public void visitFile(File file) throws IOException {
					if (file.isFile() && filter.accept(file)) {
						// Files sit below root, so no ".." parts appear and the entry name is the
						// path under root with the platform separator.
						String relative = getRelativePath(root, file);
						output.putNextEntry(new ZipEntry(relative));
						
						InputStream input = new FileInputStream(file);
						try {
							copyStream(input, output);
						} finally {
							input.close();
						}
						output.closeEntry();
						
						TaskProgress.increment();
					}
				}
			});
		} finally {
			// Ends the progress task and closes the archive even when a file fails part way.
			TaskProgress.endTask();
			output.close();
		}
	}
	
	/**
	 * Ensure that the given <code>directory</code> is either
	 * a directory (across symlinks) or that it could be made
	 * into a directory if they don't already exist.
	 * 
	 * @param directory - the directory to check
	 * @throws IOException - if the directory wasn't already
	 * a directory and couldn't be created
	 */
	public static void ensureDirectory(final File directory) throws IOException {
		// isDirectory follows symlinks, so a link to a directory counts as a directory.
		if (!directory.isDirectory() && !directory.mkdirs()) {
			throw new IOException("Could not ensure directory: " + directory);
		}
	}
	
	
	/**
	 * Copy the source input stream <code>is</code> to the
	 * destination output stream <code>os</code>.
	 * 
	 * Does not close either stream.
	 * 
	 * @param is - input stream
	 * @param os - output stream
	 * @throws IOException
	 */
	public static void copyStream(InputStream is, OutputStream os) throws IOException {
		copyStream(is, os, -1);
	}
	
	/**
	 * A progressBytes of zero or less turns progress off; otherwise 2048 bytes done of 4096
	 * reports "50%" and 0.5.
	 */
	private static void copyStream(InputStream is, OutputStream os, long progressBytes) throws IOException {
		DecimalFormat cFormat = new DecimalFormat("#%");
		
		byte[] buffer = new byte[4096];
		int length;
		long done = 0;
		
		// read returns -1 only at end of stream, so a zero-length read keeps looping.
		while ((length = is.read(buffer)) >= 0) {
			os.write(buffer, 0, length);
			
			if (progressBytes > 0) {
				done += length;
				double percent = (double) done / progressBytes;
				TaskProgress.update(cFormat.format(percent), percent);
			}
		}
	}
	
	/**
	 * @param source - source file or directory to be copied
	 * 
	 * @param destination - destination file to be written to. If this is
	 * a directory, <code>source</code> is copied into it.
	 * If this is a file, it may or may not exist. If <code>source</code> is
	 * an existing directory, then <code>destination</code> must be an existing
	 * directory as well, and the contents of <code>source</code> are copied into it.
	 * @throws IOException 
	 */
	public static void copy(File source, final File destination) throws IOException {
		if (source.isDirectory()) {
			if (!destination.isDirectory()) {
				throw new FileNotFoundException(destination.getAbsolutePath() +
						" is not an existing directory");
			}
			
			copyContents(source, destination);
		} else {
			copyFile(source, destination);
		}
	}
	
	public static void copyContents(File sourceDir, File destinationDir) throws IOException {
		if (!sourceDir.isDirectory() || !destinationDir.isDirectory()) {
			throw new IllegalArgumentException("Both sourceDir and destinationDir need to be directories");
		}

		// listFiles returns null when the folder cannot be read; nothing is copied then.
		File[] files = sourceDir.listFiles();
		
		if (files != null) {
			for (File kid : files) {
				if (kid.isDirectory()) {
					File dest = new File(destinationDir, kid.getName());
					
					if (!dest.isDirectory() && !dest.mkdir()) {
						throw new IOException("Unable to create directory " + dest.getAbsolutePath());
					}
					
					copyContents(kid, dest);
				} else {
					copyFile(kid, destinationDir);
				}
			}
		}
	}


	public static void copyFile(File source, File destination) throws IOException {
		File dest = destination;
		// When the destination is an existing directory, the file keeps its name inside it;
		// otherwise the destination path is written or overwritten.
		if (destination.exists() && destination.isDirectory()) {
			dest = new File(destination, source.getName());
		}
		
		FileInputStream fromStream = new FileInputStream(source);
		FileOutputStream toStream;
		try {
			toStream = new FileOutputStream(dest);
		} catch (IOException e) {
			fromStream.close();
			throw e;
		}
		
		try {
			// The source length drives the percentage shown while copying.
			copyStream(fromStream, toStream, source.length());
		} finally {
			fromStream.close();
			toStream.close();
		}
	}
	
	/**
	 * Copy the given input stream entirely to
	 * the file <code>out</code>. If <code>out</code>
	 * already exists, it will be overwritten.
	 * @param is - input stream
	 * @param out - destination file
	 * @throws IOException 
	 */
	public static void copyStream(InputStream is, File out) throws IOException {
		copyStream(is, out, -1);
	}
	
	private static void copyStream(InputStream is, File out, long progressBytes) throws IOException {
		FileOutputStream toStream = new FileOutputStream(out);
		
		try {
			copyStream(is, toStream, progressBytes);
		} finally {
			toStream.close();
		}
	}

	/**
	 * Visits depth first: visitBeforeChildren, then every descendant, then visitAfterChildren;
	 * plain files get only visitFile.
	 */
	public static void visitFiles(File root, IVisitor visitor) throws IOException {
		if (root.isDirectory()) {
			visitor.visitBeforeChildren(root);
			
			File[] kids = root.listFiles();
			if (kids != null) {
				for (File kid : kids) {
					visitFiles(kid, visitor);
				}
			}
			
			visitor.visitAfterChildren(root);
			
		} else {
			visitor.visitFile(root);
		}
	}
	
	/**
	 * Deletes children before the folder and stops at the first failure, leaving the rest in
	 * place.
	 */
	public static boolean delete(File file) {
		if (file.isDirectory()) {
			for (File child : file.listFiles()) {
				if (!delete(child)) {
					return false;
				}
			}
		}
		
		return file.delete();
	}
	
	private static String[] split(File file) {
		ArrayList<String> list = StringUtilities.parse(file.getAbsolutePath(), File.separatorChar);
		return list.toArray(new String[list.size()]);
	}
	
	public static String getRelativePath(File directory, File file) {
		String[] directoryPath = split(directory);
		String[] filePath = split(file);
		
		int common = 0;

		// Counts the leading path components both paths share.
		for (; common < directoryPath.length && common < filePath.length; common++) {
			if (!directoryPath[common].equals(filePath[common])) {
				break;
			}
		}
		
		// Directory components [a, b, c] and file components [a, b, d, e.txt] share two, giving
		// one ".." and "../d/e.txt". With none shared, the absolute path is returned.
		if (common > 0) {
			StringBuffer buffer = new StringBuffer();
			
			int dotDots = directoryPath.length - common;
			
			for (int ct = 0; ct < dotDots; ct++) {
				if (buffer.length() > 0) {
					buffer.append(File.separatorChar);
				}
				
				buffer.append("..");
			}
			
			for (int ct = common; ct < filePath.length; ct++) {
				if (buffer.length() > 0) {
					buffer.append(File.separatorChar);
				}
				
				buffer.append(filePath[ct]);
			}
			
			return buffer.toString();
		}
		
		return file.getAbsolutePath();
	}
	
	public static File getRelativeFile(File directory, File newJar) {
		return new File(getRelativePath(directory, newJar));
	}

	/**
	 * Get all the immediate subdirectories of <code>root</code>
	 * whose names match the given pattern
	 * @param root - directory whose children to list
	 * @param pattern - pattern to match
	 */
	public static List<File> getImmediateSubdirectories(File root, Pattern pattern) {
		List<File> list = new ArrayList<File>();
		
		File[] immediateChildren = root.listFiles();
		
		for (int i = 0; i < immediateChildren.length; i++) {
			File child = immediateChildren[i];
			
			if (child.isDirectory()) {
				Matcher matcher = pattern.matcher(child.getName());
				
				if (matcher.matches()) {
					list.add(child);
				}
			}
		}
		
		return list;
	}
	
	public static void copy(final URL url, final File destination) throws IOException {
		if ("http".equalsIgnoreCase(url.getProtocol()) || "https".equalsIgnoreCase(url.getProtocol())) {
			XProxyPreferences.Protocol protocol = "http".equalsIgnoreCase(url.getProtocol()) ? XProxyPreferences.Protocol.HTTP
					: XProxyPreferences.Protocol.HTTPS;

			HttpClient client = HttpUtilities.createConfiguredClient(protocol);
			GetMethod method = new GetMethod(url.toExternalForm());

			try {
				// A 404 becomes FileNotFoundException so callers can tell a missing resource from
				// other server errors.
				int status = client.executeMethod(method);
				if (status == 404) {
					throw new FileNotFoundException(url.toExternalForm());
				} else if (status != 200) {
					throw new IOException("Received invalid status code from server: " + status);
				}

				InputStream is = method.getResponseBodyAsStream();
				// The response content length drives progress; HttpClient reports -1 when it is
				// unknown, which turns progress off.
				copyStream(is, destination, method.getResponseContentLength());
				is.close();
			} finally {
				// Releases the connection whether the download succeeded or threw.
				method.releaseConnection();
			}
		} else if ("file".equals(url.getProtocol())) {
			File file = org.apache.commons.io.FileUtils.toFile(url);
			copyFile(file, destination);
		} else {
			InputStream is = url.openStream();
			
			try {
				copyStream(is, destination);
			} finally {
				is.close();
			}
		}
	}

	public static void unzip(URL url, File directory) throws IOException {
		File temp = File.createTempFile("url", "tmp");
		temp.deleteOnExit();
		
		try {
			// Two steps: the download, then the extraction, which runs as a nested task.
			TaskProgress.beginTask(2);
			copy(url, temp);
			TaskProgress.increment();
			unzip(temp, directory);
		} finally {
			TaskProgress.endTask();
			// deleteOnExit above is only a fallback; the temp file is removed here as soon as
			// extraction ends or fails.
			temp.delete();
		}
	}
	
	public static void unzip(File zipFile, File directory) throws IOException {
		ensureDirectory(directory);
		ZipFile zip = new ZipFile(zipFile);
		
		TaskProgress.beginTask(zip.size());
		
		try {
			String canonicalDirectory = directory.getCanonicalPath();
			
			for (Enumeration<? extends ZipEntry> entries = zip.entries(); entries.hasMoreElements(); ) {
				ZipEntry entry = entries.nextElement();
				File destination = new File(directory, entry.getName());
				
				// refuse entries that would be written outside the target directory
				String canonicalDestination = destination.getCanonicalPath();
				// The separator suffix stops a sibling such as "/out2" passing as inside "/out".
				if (!canonicalDestination.equals(canonicalDirectory)
						&& !canonicalDestination.startsWith(canonicalDirectory + File.separator)) {
					throw new IOException("Zip entry is outside of the target directory: " + entry.getName());
				}
				
				if (entry.isDirectory()) {
					ensureDirectory(destination);
				} else {
					// Entries may come before their folder's own entry, so the parent is created
					// for each file.
					ensureDirectory(destination.getParentFile());
					InputStream is = zip.getInputStream(entry);
					
					try {
						copyStream(is, destination);
					} finally {
						is.close();
					}
				}
				
				 TaskProgress.increment();
			}
		} finally {
			TaskProgress.endTask();
			zip.close();
		}
	}

	/**
	 * Zip the contents of <code>root</code> into
	 * a file named <code>jarfile</code>, recursing into
	 * subdirectories.
	 * 
	 * @param jarfile - the name of the jar file to create 
	 * @param root - the root of the folder to jar up
	 * 
	 * @throws IOException - if there was a problem writing the jar
	 */
	public static void zip(final File jarfile, final File root) throws IOException {
		zip(jarfile, root, new FileFilter() {
			public boolean accept(File pathname) {
				return true;
			}
		});
	}
	
	private static List<File> sFilesToDeleteOnExit = null;
	
	public static synchronized void deleteOnExit(File fileOrDirectory) {
		// The shutdown hook is registered only once, on the first call; synchronized keeps two
		// first calls from each adding one.
		if (sFilesToDeleteOnExit == null) {
			sFilesToDeleteOnExit = CollectionUtilities.createArrayList();
		
			Runtime.getRuntime().addShutdownHook(new Thread() {
				public void run() {
					for (File file : sFilesToDeleteOnExit) {
						delete(file);
					}
				}
			});
		}
		
		sFilesToDeleteOnExit.add(fileOrDirectory);
	}

	public static String toString(File file) throws IOException {
		FileReader reader = new FileReader(file);
		StringWriter writer = new StringWriter();
		char[] buffer = new char[1024];
		int l;
		
		try {
			while ((l = reader.read(buffer)) >= 0) {
				writer.write(buffer, 0, l);
			}
		} finally {
			reader.close();
			writer.close();
		}
		
		return writer.toString();
	}

	public static File createTempDirectory(String prefix) {
		File dir = null;
		do {
			dir = new File(System.getProperty("java.io.tmpdir"), prefix + "-" + System.currentTimeMillis());
		} while (!dir.mkdirs() && dir.exists());
		
		if (!dir.isDirectory()) {
			throw new RuntimeException("Could not create folder " + dir.getAbsolutePath());
		}
		
		return dir;
	}

	public static File createDirOrGetDocuments(File templateDirectory) {
		if (!templateDirectory.exists()) {
			try {
				if (!templateDirectory.mkdirs()) {
					templateDirectory = getDocumentsFolder();
				}
			} catch (SecurityException e) {
				templateDirectory = getDocumentsFolder();
			}
		}
		return templateDirectory;
	}

}
