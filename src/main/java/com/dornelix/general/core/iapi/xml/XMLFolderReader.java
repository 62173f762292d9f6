/*
 * Reads an XML document whose delegated elements are stored as separate files, named by reference
 * plus .xml, in the support folder beside it. readFile derives that folder from the main file and
 * parses the main stream through the inherited read. When a data reader asks for delegated
 * content, createDelegateReader opens a reader on the matching file that shares the current XML
 * context, and parsing that file feeds its character data into the data reader. The read methods
 * push this reader under the key "reader" on the context; read(XMLDataReader) pops it again in a
 * finally block.
 */
package com.dornelix.general.core.iapi.xml;

import com.dornelix.general.core.api.TimingHarness;
import com.dornelix.general.core.api.xml.IDelegatingXMLReader;
import com.dornelix.general.core.api.xml.XMLDataReader;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.ContentHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class XMLFolderReader extends XMLReader implements IDelegatingXMLReader {
	public static Object readFile(File file, XMLDataReader rootDataReader) throws IOException {
		// Uses the same naming rule as the writer, so model.xml maps to the folder model_suppport.
		File folder = XMLFolderWriter.getOutputFolder(file);
		try (Reader input = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
			XMLFolderReader reader = new XMLFolderReader(folder);
			return reader.read(rootDataReader, input);
		}
	}

	/**
	 * Shared by all instances; every parse gets a new SAXParser from it.
	 */
	protected static final SAXParserFactory parserFactory = SubxSecureSAXParserFactory.getParserFactory();

	File	folder;
	/**
	 * Set only by the two-argument constructor; the root reader created by readFile leaves it null
	 * and parses the stream it is given instead.
	 */
	File	file;

	XMLFolderReader(File folder) {
		this.folder = folder;
	}

	XMLFolderReader(File folder, String tag) throws FileNotFoundException {
		this.folder = folder;
		this.file = resolveInFolder(folder, tag);
	}

	private static File resolveInFolder(File folder, String ref) throws FileNotFoundException {
		File target = new File(folder, ref + ".xml");
		Path base;
		Path resolved;
		try {
			base = folder.getCanonicalFile().toPath();
			resolved = target.getCanonicalFile().toPath();
		} catch (IOException e) {
			throw new FileNotFoundException(target.getPath());
		}
		// Canonical paths reject references that leave the folder: with ref ../other the target is
		// the folder's sibling other.xml, which does not start with base. A ref that resolves to
		// the folder itself is rejected too, and canonicalization errors are reported the same
		// way.
		if (!resolved.startsWith(base) || resolved.equals(base)) {
			throw new FileNotFoundException(target.getPath());
		}
		return target;
	}

	public XMLFolderReader createDelegateReader(String ref) {
		XMLFolderReader newReader;
		try {
			newReader = new XMLFolderReader(folder, ref);
			XMLInternalContext context = XMLInternalContext.getCurrentContext();
			newReader.setXMLContext(context);
			return newReader;
		} catch (FileNotFoundException e) {
			throw new XMLException("Unable to reference object stored at reference " + ref);
		}
	}

	public Object read(XMLDataReader dataReader, Reader input) throws XMLException {
		// Created on first use when no context has been set.
		if (context == null) {
			context = new XMLInternalContext();
		}
		context.push("reader", this);
		return super.read(dataReader, input);
	}

	@Override
	public Object read(XMLDataReader dataReader) {
		try {
			XMLInternalContext.getCurrentContext().push("reader", this);
			XMLReader.Handler handler = new Handler(dataReader);
			read(dataReader, handler);
			return handler.rootObject();
		} finally {
			XMLInternalContext.getCurrentContext().pop("reader");
		}
	}

	public void readDelegatedContent(XMLDataReader dataReader, String ref) {
		XMLFolderReader reader = this.createDelegateReader(ref);
		// The handler forwards only text, so element markup in the delegated file never reaches
		// the data reader.
		reader.read(dataReader, new DefaultHandler() {
			@Override
			public void characters(char[] ch, int start, int length) throws SAXException {
				dataReader.append(ch, start, length);
			}
		});
	}

	/*
	 * Parses this reader's own file in the support folder with the given handler.
	 */
	protected void read(XMLDataReader dataReader, ContentHandler handler) {
		try {
			try (Reader input = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
				InputSource source = new InputSource(input);
				SAXParser saxParser = parserFactory.newSAXParser();
				org.xml.sax.XMLReader xmlReader = saxParser.getXMLReader();
				xmlReader.setContentHandler(handler);
				TimingHarness.enter("Parsing xml", "DocumentLoad");
				xmlReader.parse(source);
				TimingHarness.exit("Parsing xml", "DocumentLoad");
			}
		} catch (Exception e) {
			// Any failure, whether I/O or parsing, is rethrown unchecked as XMLException with its
			// cause kept.
			throw new XMLException("While reading: " + e.getMessage(), e);

		}
	}

	public File getSourceLocation(String ref) {
		try {
			return resolveInFolder(folder, ref);
		} catch (FileNotFoundException e) {
			throw new XMLException("Unable to reference object stored at reference " + ref);
		}
	}

}
