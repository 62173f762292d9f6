package com.dornelix.general.core.iapi.xml;

import com.dornelix.general.core.api.OperationCanceledException;
import com.dornelix.general.core.api.TimingHarness;
import com.dornelix.general.core.api.progress.ThreadProgressManager;
import com.dornelix.general.core.api.xml.IXMLCompletionListener;
import com.dornelix.general.core.api.xml.IXMLReader;
import com.dornelix.general.core.api.xml.IXMLable;
import com.dornelix.general.core.api.xml.XMLContext;
import com.dornelix.general.core.api.xml.XMLDataReader;
import com.dornelix.general.core.api.xml.XMLTag;
import com.dornelix.general.core.iapi.logging.StaticLoggerFactory;

import java.io.Reader;
import java.text.MessageFormat;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Map;
import java.util.Stack;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.slf4j.Logger;
import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.InputSource;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * The central class for reading XML files and creating the associated objects
 */
public class XMLReader implements IXMLReader {
	
	private static final Logger logger = StaticLoggerFactory.getLogger(XMLReader.class);
	
	/**
	 * Read the input and create the associated object
	 * 
	 * @param <T>
	 *            The type of the input
	 * @param rootObjectClass
	 *            The Object Class of the expected root
	 * @param input
	 *            The Reader that will supply the input into the read method
	 * 
	 * @return The object read in
	 * @throws XMLException
	 *             Thrown if the object cannot be parsed
	 */
	public static <T extends IXMLable> T readInput(Class<T> rootObjectClass, Reader input) throws XMLException {
		// The root tag gets an empty name, and the cast relies on the tag unwrapping to an
		// instance of rootObjectClass.
		return (T) readInput(new XMLObjectTag.ObjectClassTag("", rootObjectClass, true), input);
	}

	/**
	 * Read the input and create the object associated with it, found at the specified path
	 * 
	 * @param objectClass
	 *            Root of the object we are expecting
	 * @param pathToTag
	 *            Of the element containing <code>objectClass</code>.
	 * @param versionTag
	 *            The version of the root object. May be null if no version
	 * @param input
	 *            The Reader supplying the input for the read
	 * @return The Object read in
	 * @see XMLFindRootTag
	 */
	public static Object readInput(Class<? extends IXMLable> objectClass, String pathToTag, String versionTag,
			Reader input) {
		// The found object is returned as a plain Object, so callers must cast it themselves.
		return readInput(new XMLFindRootTag(pathToTag, versionTag, objectClass), input);
	}

	/**
	 * Read in the input with this tag
	 * 
	 * @param tag
	 *            the tag with the associated data reader and version
	 * @param input
	 *            that contains the object to be read in
	 * @return The object supplied by the tag
	 * @throws XMLException
	 *             if cannot be parsed properly
	 */
	public static Object readInput(XMLTag tag, Reader input) throws XMLException {
		return tag.unwrap(readInput(tag.getDataReader(), input));
	}

	/**
	 * Read in XML into this object
	 * 
	 * @param object
	 *            to be overwritten
	 * @param input
	 *            to process
	 * @return the updated object
	 */
	public static Object readInput(IXMLable object, Reader input) throws XMLException {
		// Passing false builds a non-global object reader, so the given object is filled in place
		// rather than registered by id.
		return readInput(new XMLObjectReader(object, false), input);
	}

	/**
	 * Read in XML with the proper returned from the reader and the input provided
	 * 
	 * @param reader
	 *            to be used
	 * @param input
	 *            for data
	 * @return the returned object
	 */
	public static Object readInput(XMLDataReader reader, Reader input) throws XMLException {
		return readInput(reader, input, null, false);
	}

	/**
	 * Read in XML with the proper returned from the reader and the input provided and use the context key and object pair for
	 * read in
	 * 
	 * @param reader
	 *            to be used
	 * @param input
	 *            for data
	 * @return the returned object
	 */
	public static Object readInput(XMLDataReader reader, Reader input, String contextKey, Object contextObject)
			throws XMLException {
		// A single key and value pair becomes a one-entry map that is pushed into the XML context
		// before parsing.
		return readInput(reader, input, Collections.singletonMap(contextKey, contextObject), false);
	}

	/**
	 * Read in XML with the proper returned from the reader and the input provided and use the context key and object pair for
	 * read in
	 * 
	 * @param reader
	 *            to be used
	 * @param input
	 *            for data
	 * @return the returned object
	 */
	public static Object readInput(XMLDataReader reader, Reader input, String contextKey, Object contextObject, boolean readOnly) throws XMLException {
		return readInput(reader, input, Collections.singletonMap(contextKey, contextObject),readOnly);
	}

	/**
	 * Read in XML with the proper returned from the reader and the input provided and use the context map for
	 * read in
	 * 
	 * @param reader
	 *            to be used
	 * @param input
	 *            for data
	 * @return the returned object
	 */
	public static Object readInput(XMLDataReader dataReader, Reader input, Map<String, Object> contextMap, boolean readOnly)
			throws XMLException {
		XMLReader fileReader = new XMLReader();
		if (readOnly) {
			// A read-only context replaces the fresh one that read would otherwise create, and it
			// applies to this read only.
			fileReader.setXMLContext(new XMLInternalContext().setReadOnly());
		}
		fileReader.setContextMap(contextMap);
		return fileReader.read(dataReader, input);
	}

	protected XMLInternalContext context;

	protected Map<String, Object> contextMap;

	public void setXMLContext(XMLInternalContext context) {
		this.context = context;
	}

	public void setContextMap(Map<String, Object> contextMap) {
		this.contextMap = contextMap;
	}

	/** @see com.dornelix.general.core.api.xml.IXMLReader#read(com.dornelix.general.core.api.xml.XMLDataReader, java.io.Reader) */
	public Object read(XMLDataReader dataReader, Reader input) throws XMLException {
		Handler handler = new Handler(dataReader);
		try {
			// read in the input via the SAX XML Parser
			InputSource source = new InputSource(input);
			
			 // Each read runs in its own context, so global ids and completion listeners from one
			 // document never leak into another.
			 XMLInternalContext sessionContext = context;
			if (sessionContext == null) {
				sessionContext = new XMLInternalContext();
			}
			 // The previous thread context is saved so nested reads, such as delegate reads, can
			 // restore it when they finish.
			 XMLInternalContext oldContext = XMLInternalContext.getCurrentContext();
			XMLInternalContext.setContext(sessionContext);
			try {
	            SAXParserFactory parserFactory = SubxSecureSAXParserFactory.getParserFactory();

	            // Namespace awareness is off, so handlers see raw qualified names like "a:b" as
	            // tag names.
	            parserFactory.setNamespaceAware(false);
				SAXParser saxParser = parserFactory.newSAXParser();
				org.xml.sax.XMLReader xmlReader = saxParser.getXMLReader();
				xmlReader.setContentHandler(handler);
				 // push the context settings into the current context
				if(contextMap!=null && contextMap.size()>0) {
					XMLContext context = XMLContext.getCurrentContext();
					for(Map.Entry<String, Object> entry : contextMap.entrySet()) {
						context.push(entry.getKey(), entry.getValue());
					}
				}
				TimingHarness.enter("Parsing xml", "DocumentLoad");
				xmlReader.parse(source);
				TimingHarness.exit("Parsing xml", "DocumentLoad");
				// notify the completion listeners of the read
				Object rootObject = handler.rootObject();
				TimingHarness.enter("XML read notification response", "DocumentLoad");
				for (IXMLCompletionListener listener : sessionContext.getCompletionListeners()) {
					listener.readDidComplete(rootObject);
				}
				TimingHarness.exit("XML read notification response", "DocumentLoad");
				return rootObject;
			} finally {
				// The context is restored even when parsing fails or is canceled, or the thread
				// would keep this session's context.
				XMLInternalContext.setContext(oldContext);
			}
		} catch (OperationCanceledException oce) {
			// Cancellation is rethrown unchanged so callers can tell it apart from a parse
			// failure.
			throw oce;
		} catch (SAXParseException spe) {
			throw new XMLException("File does not appear to contain valid XML", spe);
		} catch (Exception e) {
			// The name stack shows the open element path at the failure point, such as [root,
			// child], and is empty before the first tag.
			logger.error(MessageFormat.format("Exception occured in tag stack: {0}", handler.nameStack));
			logger.error(e.getMessage(),e);
			throw new XMLException(MessageFormat.format("While parsing: {0}", handler.nameStack), e);
		}
	}

	/**
	 * Handles Reading the XML within the current context.<br>
	 * A child reader is obtained from the current reader for each begin tag. Character data for each tag is
	 * appended directly to the current reader
	 */
	protected static class Handler implements ContentHandler {

		/**
		 * Holds the parent reader of each open element. The root pushes null, which later marks
		 * the end of the document.
		 */
		Stack<XMLDataReader> stack = new Stack<XMLDataReader>();
		Stack<String> nameStack = new Stack<String>();

		XMLDataReader currentHandler;
		XMLDataReader rootObjectHandler;
		StringBuffer dataPrefix = new StringBuffer();
		boolean lastWasEndTag = false;

		public Handler(XMLDataReader reader) {
			rootObjectHandler = reader;
		}

		public Object rootObject() {
			return rootObjectHandler.getRootValue();
		}

		/**
		 * Every character is scanned without an early exit. An empty range counts as all
		 * whitespace.
		 */
		protected boolean isAllWhitespace(char[] ch, int start, int length) {
			boolean rval = true;
			for (int ct = start; ct < start + length; ++ct) {
				if (!Character.isWhitespace(ch[ct])) {
					rval = false;
				}
			}
			return rval;
		}

		public void characters(char[] ch, int start, int length) throws SAXException {
			// All character data, including whitespace, reaches the current reader; the prefix
			// tracking below is separate.
			currentHandler.append(ch, start, length);
			if (!lastWasEndTag) {
				if (isAllWhitespace(ch, start, length)) {
					// hold these as a potential prefix for another tag
					dataPrefix.append(ch, start, length);
				} else if (dataPrefix.length() > 0) {
					// any new directly preceding data kills the prefix
					dataPrefix.setLength(0);
				}
			}
		}

		public void endDocument() throws SAXException {
		}

		public void startElement(String namespaceURI, String localName, String qName, Attributes atts)
				throws SAXException {
			// Checked at every start tag so a long read can be canceled between elements.
			ThreadProgressManager.getCurrent().checkCanceled();
			stack.push(currentHandler);
			nameStack.push(qName);

			// Stays null when an element has no attributes, so readers must accept a null map.
			Hashtable<String, Object> attributes = null;
			int end = atts.getLength();
			if (end > 0) {
				attributes = new Hashtable<String, Object>(end);
				for (int ct = 0; ct < end; ++ct) {
					attributes.put(atts.getQName(ct), (Object) atts.getValue(ct));
				}
			}

			// The first element uses the supplied root reader and skips beginChildTag.
			if (currentHandler == null) {
				currentHandler = rootObjectHandler;
			} else {
				currentHandler = currentHandler.beginChildTag(qName, attributes);
			}
			lastWasEndTag = false;
			dataPrefix.setLength(0);
			try {
				currentHandler.begin(attributes);
			} catch (XMLMissingClassException e) {
				// A missing class with a handler falls back to that handler's reader, for example
				// a DOM reader. Without a handler the exception is rethrown.
				MissingXMLableClassHandler newHandler = e.getHandler();
				if (newHandler == null) {
					throw e;
				} else {
					currentHandler = newHandler.getDataReader(qName);
					currentHandler.begin(attributes);
				}
			}
		}

		public void endElement(String namespaceURI, String localName, String qName) throws SAXException {
			XMLDataReader oldHandler = currentHandler;
			if (lastWasEndTag) {
				// don't do anything here
				// we already have reset the data since we got the
				// last End Tag
			} else {
				dataPrefix.setLength(0);
			}
			lastWasEndTag = true;
			// end must run before the pop, while the closing reader is still current.
			oldHandler.end();
			currentHandler = stack.pop();
			nameStack.pop();
			if (currentHandler != null) {
				// the ROOT handler
				// will have currentHandler be null
				// always (end without matching begin)
				currentHandler.endChildTag(qName, oldHandler);
				// A child reader is reset after its parent takes it, so the same reader instance
				// can be reused for the next sibling.
				oldHandler.reset();
			}
		}

		public void endPrefixMapping(String prefix) throws SAXException {
		}

		public void ignorableWhitespace(char[] ch, int start, int length) throws SAXException {
		}

		public void processingInstruction(String target, String data) throws SAXException {
		}

		public void setDocumentLocator(Locator locator) {
		}

		public void skippedEntity(String name) throws SAXException {
		}

		public void startDocument() throws SAXException {
		}

		public void startPrefixMapping(String prefix, String uri) throws SAXException {
		}

	}
}
