/*
 * Serializes a value to XML by wrapping it with its XMLTag and handing the tag's data writer to an
 * XMLWriter. The static writeFile overloads build a root tag and a configured instance. write
 * installs a per-thread XMLInternalContext, emits the declaration, opens any context tags, writes
 * the root tag, and closes the context tags. The previous context is restored and the writer
 * closed whether or not writing succeeds; failures are logged with the tag stack and rethrown as
 * XMLException.
 */
package com.dornelix.general.core.iapi.xml;

import com.dornelix.general.core.api.progress.ThreadProgressManager;
import com.dornelix.general.core.api.xml.IXMLable;
import com.dornelix.general.core.api.xml.XMLDataWriter;
import com.dornelix.general.core.api.xml.XMLTag;
import com.dornelix.general.core.api.xml.XXMLWriter;
import com.dornelix.general.core.iapi.Printf;
import com.dornelix.general.core.iapi.logging.Level;
import com.dornelix.general.core.iapi.logging.Logger;

import java.io.PrintWriter;
import java.io.Writer;

public class XMLFileWriter {
	protected XMLInternalContext context;
	protected String contextTags[];
	
	/**
	 * Writes a tag to the xml file.  The value is wrapped by the XMLTag before writing.
	 */
	public static void writeTag(com.dornelix.general.core.api.xml.XXMLWriter writer, XMLTag tag, Object value) {
		// The XXMLWriter must be an XMLWriter; any other implementation fails this cast with
		// ClassCastException.
		writeTag((XMLWriter) writer, tag, value);
	}

    public static void writeTag(XMLWriter writer, XMLTag tag, Object value) {
    	ThreadProgressManager.getCurrent().checkCanceled();
    	
    	XMLDataWriter dataWriter = tag.getDataWriter();
        // A null value is dropped without output unless the tag is marked to be written when
        // empty. Otherwise the tag may transform the value before the data writer takes it.
        if( value != null || tag.isWriteIfEmpty() ) {
            dataWriter.reset(tag.wrap(value));
            writeTag(writer, tag.getName(), dataWriter, tag.isWriteIfEmpty());
        }
    }

    /**
     * Writes a tag to the xml file - note that the writer must handle the wrapping of the value (if any) 
	 */
	public static void writeTag(com.dornelix.general.core.api.xml.XXMLWriter writer, String tag, XMLDataWriter dataWriter, boolean writeIfEmpty) {
		writeTag((XMLWriter) writer, tag, dataWriter, writeIfEmpty);
	}

	public static void writeTag(XMLWriter writer, String tag, XMLDataWriter dataWriter, boolean writeIfEmpty) {
		// The writer's own writeTag runs, so a folder writer can delegate child values.
		writer.writeTag(tag, dataWriter, writeIfEmpty);
	}
	
	public static void writeFile(IXMLable rootObject, Writer output, String rootTag) {
		writeFile(rootObject, output, rootTag, null);
	}
	
	public static void writeFile(IXMLable rootObject, Writer output, String rootTag, String contextTags[]) {
		// The root tag is built from the object's runtime class, not from a declared type.
		writeFile(rootObject, output, XMLObjectTag.createObjectTag(rootTag, rootObject.getClass()), contextTags);
	}
	
	public static void writeFile(Object rootObject, Writer output, XMLTag tag) {
		writeFile(rootObject, output, tag, null);
	}
 
	/**
	 * Context tags wrap the root tag as outer elements, opened in order and closed in reverse
	 * order.
	 */
	public static void writeFile(Object rootObject, Writer output, XMLTag tag, String contextTags[]) {
		XMLFileWriter writer = new XMLFileWriter();
		writer.setContextTags(contextTags);
		writer.write(rootObject, output, tag);
	}
	
	public void setXMLContext(XMLInternalContext context) {
		this.context = context;
	}
	
	public void setContextTags(String contextTags[]) {
		this.contextTags = contextTags;
	}
	
	public void write(Object rootObject, Writer output, XMLTag tag) {
		PrintWriter pw = new PrintWriter(output);
		XMLWriter writer = new XMLWriter(pw);
		
		XMLInternalContext sessionContext = context;
		if( sessionContext == null ) {
			sessionContext = new XMLInternalContext();
		}
		XMLInternalContext oldContext = XMLInternalContext.getCurrentContext();
		
		XMLInternalContext.setContext(sessionContext);
		try {
			// The declaration always names UTF-8, while the real encoding of the characters is
			// whatever the given Writer applies.
			writer.xmlDeclaration("1.0", "UTF-8");
			if( contextTags != null ) {
				for( String element : contextTags ) {
					writer.startTag(element);
				}
			}
			writeTag(writer, tag, rootObject);
			if( contextTags != null ) {
				for( int i = contextTags.length - 1; i >= 0; i-- ) {
					writer.endTag(contextTags[i]);
				}
			}
		}
		catch( Exception e ) {
			Logger.getLogger("com.dornelix.general.core.iapi.xml.XMLFileWriter").log(Level.cSevere, Printf.format("Exception occured in tag stack: {0}", writer.tagStack));
			Logger.getLogger("com.dornelix.general.core.iapi.xml.XMLFilewriter").log(Level.cSevere, e.getMessage(), e);
			// Context tags are not closed on this path, so the output is left incomplete.
			throw new XMLException(Printf.format("While writing: {0}", writer.tagStack), e);
		}
		finally {
			XMLInternalContext.setContext(oldContext);
			writer.close();
		}
	}
}
