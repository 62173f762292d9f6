/*
 * Writes an XML document and stores the content of delegating data writers in separate files,
 * named by uuid plus .xml, in a support folder beside the main file. The root writer records the
 * files already present, and any writer whose target exists writes to a .tmp sibling instead;
 * delegate writers share both file sets with the root. When the root finishes, it deletes every
 * file still marked existing and renames each .tmp onto its final name, so rewritten files are
 * replaced and delegated files that are no longer referenced disappear.
 */
package com.dornelix.general.core.iapi.xml;

import com.dornelix.general.core.api.OperationCanceledException;
import com.dornelix.general.core.api.xml.IDelegatingXMLWriter;
import com.dornelix.general.core.api.xml.XMLDataWriter;
import com.dornelix.general.core.api.xml.XMLTag;
import com.dornelix.general.core.iapi.logging.StaticLoggerFactory;
import com.dornelix.general.core.iapi.privilege.Priv;
import com.dornelix.general.core.iapi.util.ExceptionUtilities;
import com.dornelix.general.core.iapi.util.FileUtilities;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;
import org.slf4j.Logger;

public class XMLFolderWriter extends XMLWriter implements IDelegatingXMLWriter {
	protected static final String	EXTENSION		= ".xml";
	protected static final String	FOLDER_EXTENSION	= "_suppport";
	private final static Logger		logger			= StaticLoggerFactory.getLogger(XMLFolderWriter.class);

	/**
	 * Strips the last extension and appends FOLDER_EXTENSION: data/model.xml gives
	 * data/model_suppport, while a name whose only dot is at index 0, such as .model, keeps its
	 * full name.
	 */
	public static File getOutputFolder(File file) {
		String name = file.getName();
		int indx = name.lastIndexOf('.');
		if (indx > 0) {
			name = name.substring(0, indx) ;
		}
		return new File(file.getParentFile() , name + FOLDER_EXTENSION);
	}

	public static void writeToStream(File file, OutputStream stream, Object rootObject, XMLTag rootTag) throws IOException {
		try (XMLFolderWriter w = new XMLFolderWriter(file, stream)) {
			w.write(rootObject, rootTag);
		}
	}

	/**
	 * Only root writers delete and rename files when they finish.
	 */
	boolean			isRoot			= false;
	File			folder;
	File			file;
	Set<File>		tempFiles;
	Set<File>		existingFiles;

	public XMLFolderWriter() {
		super();
	}

	public XMLFolderWriter(File file) {
		this.file = file;
		isRoot = true;
		this.initializeFolderForWrite();
		this.initializeOutputToFile();
	}

	public XMLFolderWriter(File file, OutputStream stream) {
		this.file = file;
		isRoot = true;
		this.initializeFolderForWrite();
		// Output goes to the stream, so the main file must not be deleted at finish.
		existingFiles.remove(file);
		this.setOutput(new PrintWriter(new OutputStreamWriter(stream, StandardCharsets.UTF_8)));
	}

	protected XMLFolderWriter(File folder, Set<File> existingFiles, Set<File> tempFiles, String tag) {
		this.folder = folder;
		this.existingFiles = existingFiles;
		this.tempFiles = tempFiles;
		this.file = new File(folder, tag + EXTENSION);
		this.initializeOutputToFile();
	}

	protected void initializeFolderForWrite() {
		folder = getOutputFolder(file);
		existingFiles = new HashSet<>();
		if (file.exists()) {
			existingFiles.add(file);
		}
		if (folder.exists() && folder.isDirectory()) {
			// Stale .tmp files are deleted before the folder is listed, so they never enter the
			// existing set.
			Arrays.stream(FileUtilities.listFiles(folder)).filter(f -> "tmp".equals(FilenameUtils.getExtension(f.getName()))).forEach(File::delete);
			existingFiles.addAll(Arrays.asList(FileUtilities.listFiles(folder)));

		}
		tempFiles = new HashSet<>();
	}

	protected void initializeOutputToFile() {
		try {
			File outFile = file;
			if (file.exists()) {
				// An existing target stays in place while writing: output goes to name.xml.tmp,
				// and the root's finish deletes the original before renaming the temporary onto
				// it.
				tempFiles.add(outFile = new File(file.getPath() + ".tmp"));
			}
			setOutput(new PrintWriter(new OutputStreamWriter(new FileOutputStream(outFile), StandardCharsets.UTF_8)));

		} catch (IOException ioe) {
			throw new RuntimeException(ioe);

		}
	}

	@Override
	public void setXMLContext(XMLInternalContext context) {
		this.context = context;
	}

	@Override
	public void setContextTags(String[] contextTags) {
		this.contextTags = contextTags;
	}

	@Override
	public void write(Object rootObject, XMLTag tag) throws IOException {
		XMLInternalContext oldContext;
		XMLInternalContext sessionContext = this.context;
		// A writer without its own context gets a fresh one; the current context is swapped in for
		// this write and restored in finally.
		if (sessionContext == null) {
			sessionContext = new XMLInternalContext();
		}
		oldContext = XMLInternalContext.getCurrentContext();
		XMLInternalContext.setContext(sessionContext);
		try {
			xmlDeclaration("1.0", "UTF-8");

			if (contextTags != null) {
				for (String element : contextTags) {
					startTag(element);
				}
			}
			writeTag(tag, rootObject);
			if (contextTags != null) {
				for (int i = contextTags.length - 1; i >= 0; i--) {
					endTag(contextTags[i]);
				}
			}
		} catch (Exception e) {
			// After a failure nothing is deleted or renamed at close, so previous files survive.
			existingFiles.clear();
			tempFiles.clear();
			// Cancellation is rethrown as a new OperationCanceledException without logging; other
			// failures are logged with the tag stack and wrapped.
			if (!(ExceptionUtilities.getRootCause(e) instanceof OperationCanceledException)) {
				logger.error(MessageFormat.format("Exception occured in tag stack: {0}", tagStack));
				logger.error(e.getMessage(), e);
				throw new XMLException(MessageFormat.format("While writing: {0}", tagStack), e);
			} else {
				throw new OperationCanceledException();
			}

		} finally {
			XMLInternalContext.setContext(oldContext);
		}
	}

	@Override
	public void writeTag(String tag, XMLDataWriter dataWriter, boolean writeIfEmpty) {
		dataWriter.begin(this);
		if (dataWriter.hasContent()) {
			Map<String, Object> attributes = dataWriter.getAttributes();
			if (dataWriter.shouldDelegate()) {
				if (attributes == null) {
					attributes = new HashMap<>();
				}
				// A uuid already in the attributes wins; otherwise the context's currentUUID is
				// used, or else an id forced for the value. The same uuid names the delegate file.
				String uuid = (String) attributes.computeIfAbsent("uuid", __ -> findOrCreateUUID(dataWriter.getValue()));
				// The parent document gets only the tag and its attributes; the content goes to
				// the delegate file.
				this.startTag(tag, attributes, true);
				boolean shouldWrite = true;
				// A value never loaded from a File source is copied as is to uuid.xml instead of
				// being loaded and rewritten. If that file already existed, removing it from
				// existingFiles keeps it and skips the copy. Any other source is loaded first and
				// then written normally.
				if (dataWriter instanceof XMLDelegatingDataWriter && ((XMLDelegatingDataWriter<?>) dataWriter).neverLoaded()) {
					Object originalSource = ((XMLDelegatingDataWriter<?>) dataWriter).getUnloadedSourceLocation();
					if (originalSource instanceof File) {
						shouldWrite = false;
						File newFile = new File(folder, uuid + EXTENSION);
						if (!existingFiles.remove(newFile)) {
							try {
								FileUtils.copyFile((File) originalSource, newFile);
							} catch (IOException ioe) {
								throw new XMLException("Failed to copy file " + newFile, ioe);
							}
						}
					} else {
						((XMLDelegatingDataWriter<?>) dataWriter).loadValue();
					}
				}
				if (shouldWrite) {
					// Each delegate writes its own uuid file but shares this writer's file sets,
					// so the root handles its temporaries at finish.
					try (XMLFolderWriter delegate = createDelegateWriter(uuid)) {
						delegate.writeTagWithContents(tag, dataWriter, attributes);
					}
				}
			} else {
				this.writeTagWithContents(tag, dataWriter, attributes);
			}
		} else if (writeIfEmpty || dataWriter.mustWriteAttributes()) {
			// Empty content still writes the tag when the caller asks for it or when the data
			// writer needs its attributes written.
			this.startTag(tag, dataWriter.getAttributes(), true);
		}
		dataWriter.end();

	}

	private String findOrCreateUUID(Object currentValue) {
		XMLInternalContext context = XMLInternalContext.getCurrentContext();
		String contextUUID = (String) context.peek("currentUUID");
		return contextUUID == null ? context.forceIdForGlobalObject(currentValue).toString() : contextUUID;
	}

	protected void writeTagWithContents(String tag, XMLDataWriter dataWriter, Map<String, Object> attributes) {
		this.startTag(tag, attributes, false);
		dataWriter.writeContent(this);
		this.endTag(tag);
	}

	@Override
	public XMLFolderWriter createDelegateWriter(String ref) {
		// The support folder is created only when the first delegate is written.
		if (!folder.isDirectory() && !folder.mkdirs()) {
			throw new XMLException("Unable to create supporting directory");
		} else {
			XMLFolderWriter newWriter = new XMLFolderWriter(folder, existingFiles, tempFiles, ref);
			newWriter.setXMLContext(XMLInternalContext.getCurrentContext());
			return newWriter;
		}
	}

	@Override
	protected void finishWithStream() {
		out.flush();
		out.close();
		out = null;

		if (isRoot) {
			Priv.doPrivileged(() -> {
				// Deleting first frees each final name, including an old file being replaced,
				// before its .tmp is renamed onto it.
				existingFiles.forEach(File::delete);
				tempFiles.forEach(f -> {
					// removeExtension strips only .tmp, so uuid.xml.tmp becomes uuid.xml; a failed
					// rename throws and skips the remaining renames.
					if (!f.renameTo(new File(FilenameUtils.removeExtension(f.getPath())))) {
						throw new RuntimeException(new IOException("Unable to rename " + f));
					}
				});
			});
		}

	}
}
