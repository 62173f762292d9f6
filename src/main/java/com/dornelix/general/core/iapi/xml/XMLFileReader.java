/*
 * Reads an XML stream with a SAX parser and builds objects by dispatching each element to an
 * XMLDataReader. Every static readFile overload ends in one that builds an instance with an
 * optional context map and calls read. read installs a per-thread XMLInternalContext, pushes the
 * context entries, parses, and calls the completion listeners before restoring the previous
 * context. Handler keeps a stack of readers that mirrors element nesting: a parent creates each
 * child reader in beginChildTag and gets it back in endChildTag.
 */
package com.dornelix.general.core.iapi.xml;

import com.dornelix.general.core.api.OperationCanceledException;
import com.dornelix.general.core.api.progress.ThreadProgressManager;
import com.dornelix.general.core.api.xml.IXMLCompletionListener;
import com.dornelix.general.core.api.xml.IXMLable;
import com.dornelix.general.core.api.xml.XMLContext;
import com.dornelix.general.core.api.xml.XMLDataReader;
import com.dornelix.general.core.api.xml.XMLTag;
import com.dornelix.general.core.iapi.Printf;
import com.dornelix.general.core.iapi.logging.Level;
import com.dornelix.general.core.iapi.logging.Logger;

import java.io.Reader;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Stack;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.InputSource;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class XMLFileReader {
	/**
	 * Set by setXMLContext; when it is null, each read uses a new context, so nothing carries over
	 * between reads.
	 */
	protected XMLInternalContext context;
	/**
	 * Key-value pairs pushed onto the current XMLContext before parsing; a null or empty map
	 * pushes nothing.
	 */
	protected Map<String, Object> contextMap;
    
	public static <T extends IXMLable> T readFile(Class<T> rootObjectClass, Reader input) throws XMLException {
		// Handler gives the document's first element to the root reader without checking its name,
		// so the empty name here is never compared.
		return (T) readFile(new XMLObjectTag.ObjectClassTag("", rootObjectClass, true), input);
	}
	
	public static Object readFile(Class<? extends IXMLable> objectClass, String pathToTag, String versionTag, Reader input) {
		return readFile(new XMLFindRootTag(pathToTag, versionTag, objectClass), input);
	}
	
	public static Object readFile(XMLTag tag, Reader input) throws XMLException {
		// The root reader's value passes through the tag's unwrap before it is returned, pairing
		// with the wrap that XMLFileWriter applies on output.
		return tag.unwrap(readFile(tag.getDataReader(), input));
	}

	public static Object readFile(XMLTag tag, Reader input, String contextKey, Object contextObject) throws XMLException {
		return tag.unwrap(readFile(tag.getDataReader(), input, contextKey, contextObject));
	}
	
	public static Object readFile(IXMLable object, Reader input) throws XMLException {
		return readFile(new XMLObjectReader(object, false), input);
	}
	
	public static Object readFile(IXMLable object, Reader input, String contextKey, Object contextObject) throws XMLException {
		return readFile(new XMLObjectReader(object, false), input, contextKey, contextObject);
	}

	public static Object readFile(XMLDataReader reader, Reader input) throws XMLException {
		return readFile(reader, input, (Map<String, Object>) null);
	}
	
	public static Object readFile(XMLDataReader reader, Reader input, String contextKey, Object contextObject) throws XMLException {
		return readFile(reader, input, Collections.singletonMap(contextKey, contextObject));
	}
	
	public static Object readFile(XMLDataReader reader, Reader input, Map<String, Object> contextMap) throws XMLException {
		XMLFileReader fileReader = new XMLFileReader();
		fileReader.setContextMap(contextMap);
		return fileReader.read(reader, input);
	}
	
	public void setXMLContext(XMLInternalContext context) {
		this.context = context;
	}
	
	public void setContextMap(Map<String, Object> contextMap) {
		this.contextMap = contextMap;
	}
	
	public Object read(XMLDataReader reader, Reader input) throws XMLException {
		Handler handler = new Handler(reader);
		try {
			// Wrap the input stream with a SAX InputSource:

			InputSource source = new InputSource(input);
			
			XMLInternalContext sessionContext = context;
			if( sessionContext == null ) {
				sessionContext = new XMLInternalContext();
			}
			// Saved so the finally block can restore whatever context the calling thread had,
			// which lets a read run inside another read.
			XMLInternalContext oldContext = XMLInternalContext.getCurrentContext();

			XMLInternalContext.setContext(sessionContext);
			try {
				// Get a SAXParser from the SAXParserFactory:

				SAXParserFactory parserFactory = SubxSAXParserFactory.getParserFactory();
				parserFactory.setNamespaceAware(false);
				// Keep external entities out of the parse
				parserFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
				parserFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				SAXParser parser = parserFactory.newSAXParser();
				XMLReader xmlReader = parser.getXMLReader();
				xmlReader.setContentHandler(handler);
				if( contextMap != null && contextMap.size() > 0 ) {
					Iterator<String> iterator = contextMap.keySet().iterator();
					// This local shadows the field: it is the current XMLContext, not the
					// XMLInternalContext held in the field.
					XMLContext context = XMLContext.getCurrentContext();
					while( iterator.hasNext() ) {
						String key = iterator.next();
						context.push(key, contextMap.get(key));
					}
				}
				xmlReader.parse(source);
				Object rootObject = handler.rootObject();
				// Listeners run while the session context is still installed. An exception from
				// one stops the rest and is wrapped like a parse error.
				Iterator<IXMLCompletionListener> iterator = sessionContext.getCompletionListeners().iterator();
				while( iterator.hasNext() ) {
					IXMLCompletionListener listener = iterator.next();
					listener.readDidComplete(rootObject);
				}
				return rootObject;
			}
			finally {
				XMLInternalContext.setContext(oldContext);
			}
		}
		catch( Exception e ) {
			// Cancellation passes through unwrapped. Every other exception, including an
			// XMLException from a reader, is wrapped in a new one that names the open element
			// path.
			if( e instanceof OperationCanceledException ) {
				throw (OperationCanceledException) e;
			}
			// Output something better than a stack trace...
			Logger.getLogger("com.dornelix.general.core.iapi.xml.XMLFileReader").log(Level.cSevere, Printf.format("Exception occured in tag stack: {0}", handler.nameStack));
			Logger.getLogger("com.dornelix.general.core.iapi.xml.XMLFileReader").log(Level.cSevere, e.getMessage(), e);
			throw new XMLException(Printf.format("While parsing: {0}", handler.nameStack), e);
		}
	}

	private static class Handler implements ContentHandler {
		/**
		 * Holds the parent reader of every open element: pushed at startElement, popped at
		 * endElement. The bottom entry is null, as the parent of the root.
		 */
		Stack<XMLDataReader> stack = new Stack<XMLDataReader>();
		Stack<String> nameStack = new Stack<String>();
		
		XMLDataReader currentHandler;
		XMLDataReader rootObjectHandler;
		StringBuffer dataPrefix = new StringBuffer();
		/**
		 * True from an end tag until the next start tag; while it is false, dataPrefix collects
		 * whitespace-only text chunks, and any other chunk clears it.
		 */
		boolean lastWasEndTag = false;

		Handler(XMLDataReader reader) {
			rootObjectHandler = reader;
		}

		public Object rootObject() {
			return rootObjectHandler.getRootValue();
		}

		protected boolean isAllWhitespace(char[] ch, int start, int length) {
			for(int ct = start; ct < start + length; ++ct) {
				if( ! Character.isWhitespace(ch[ct]) ) {
					return false;
				}
			}
			return true;
		}
		
		@Override
		public void characters(char[] ch, int start, int length) throws SAXException {
			// Every chunk goes to the current reader, indentation whitespace included, and one
			// text run may arrive over several calls, so readers must accumulate.
			currentHandler.append(ch, start, length);
			if( lastWasEndTag == false ) {
				if( isAllWhitespace(ch, start, length) ) {
					dataPrefix.append(ch, start, length);
				}
				else if( dataPrefix.length() > 0 ) {
					dataPrefix.setLength(0);
				}
			}
		}

		@Override
		public void endDocument() throws SAXException {
		}

		@Override
		public void endElement(String namespaceURI, String localName, String qName) throws SAXException {
			XMLDataReader oldHandler = currentHandler;
			if( lastWasEndTag == false ) {
				dataPrefix.setLength(0);
			}
			lastWasEndTag = true;
			// The finished reader completes first. The parent is then restored from the stack and
			// receives it in endChildTag, and only after that is the child reset, so the parent
			// must take the child's value during endChildTag.
			oldHandler.end();
			currentHandler = stack.pop();
			nameStack.pop();
			// Null only when the root element closes: the root reader is neither passed on nor
			// reset, so it keeps its value for rootObject.
			if( currentHandler != null ) {
				currentHandler.endChildTag(qName, oldHandler);
				oldHandler.reset();
			}
		}

		@Override
		public void endPrefixMapping(String prefix) throws SAXException {
		}

		@Override
		public void ignorableWhitespace(char[] ch, int start, int length) throws SAXException {
		}

		@Override
		public void processingInstruction(String target, String data) throws SAXException {
		}

		@Override
		public void setDocumentLocator(Locator locator) {
		}

		@Override
		public void skippedEntity(String name) throws SAXException {
		}

		@Override
		public void startDocument() throws SAXException {
		}

		@Override
		public void startElement(String namespaceURI, String localName, String qName, Attributes atts) throws SAXException {
			// Checked on every element, so cancellation takes effect at the next start tag.
			ThreadProgressManager.getCurrent().checkCanceled();

			stack.push(currentHandler);
			nameStack.push(qName);
			
			// Stays null when the element has no attributes, so every begin must accept null.
			Hashtable<String, Object> attributes = null;
			
			int end = atts.getLength();
			if( end > 0 ) {
				attributes = new Hashtable<String, Object>(end);
				for(int ct = 0; ct < end; ++ct) {
					attributes.put(atts.getQName(ct), atts.getValue(ct));
				}
			}
			// Null only before the first element, so the document's root always goes to
			// rootObjectHandler, whatever its name.
			if( currentHandler == null ) {
				currentHandler = rootObjectHandler;
			}
			else {
				currentHandler = currentHandler.beginChildTag(qName, attributes);
			}
			lastWasEndTag = false;
			dataPrefix.setLength(0);
			try {
				currentHandler.begin(attributes);
			}
			catch( XMLMissingClassException e ) {
				// If the missing-class exception carries a handler, that handler's reader for this
				// element replaces the current one and begin is retried once. The parent's stack
				// entry is left unchanged.
				MissingXMLableClassHandler newHandler = e.getHandler();
				if( newHandler == null ) {
					throw e;
				}
				currentHandler = newHandler.getDataReader(qName);
				currentHandler.begin(attributes);
			}
		}

		@Override
		public void startPrefixMapping(String prefix, String uri) throws SAXException {
		}
	}
}
