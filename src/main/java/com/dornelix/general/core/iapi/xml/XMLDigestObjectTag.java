/*
 * An object tag whose reader and writer each create a SHA1 MessageDigest seeded with a fixed
 * string when an object starts. When the object ends, they push the Base64 form of that digest
 * onto the current XMLInternalContext under a configured name. The reader sets the digest up in
 * begin and completes it in end, while the writer wraps its whole writeContent call. Both drop the
 * digest afterwards, so each object gets a new one.
 */
package com.dornelix.general.core.iapi.xml;

import com.dornelix.general.core.api.factory.IFactory;
import com.dornelix.general.core.api.xml.XMLDataReader;
import com.dornelix.general.core.api.xml.XMLDataWriter;
import com.dornelix.general.core.api.xml.XXMLWriter;
import com.dornelix.general.core.iapi.logging.Level;
import com.dornelix.general.core.iapi.logging.Logger;
import com.dornelix.general.core.iapi.util.Base64;

import java.security.MessageDigest;
import java.util.Hashtable;

/**
 * An object tag that, at the end of the tag, pushes a digest onto the current
 * context under the digest name.
 */
public class XMLDigestObjectTag extends XMLObjectTag.ObjectFactoryTag
{
    /**
     * Passed unchanged to every Reader and Writer that this tag creates.
     */
    String digestName, digestSeed;
    public XMLDigestObjectTag(String pName, IFactory<?> pFactory,
                              boolean  pGlobal, String pDigestName, String pSeed)
    {
        super(pName, pFactory, pGlobal);
        digestName = pDigestName;
        digestSeed = pSeed;
    }
    public XMLDigestObjectTag(String pName, IFactory<?> pFactory, String pDigestName, String pSeed)
    {
        this(pName, pFactory, false, pDigestName, pSeed);
    }
    public XMLDataReader getDataReader()
    {
        return new Reader(factory, global, digestName, digestSeed);
    }

    public XMLDataWriter getDataWriter()
    {
        return new Writer(global, digestName, digestSeed);
    }
    protected static MessageDigest setupDigest(String pSeed)
    {
        try
        {
            MessageDigest digest = MessageDigest.getInstance("SHA1"); // NOT NLS
            // The seed's UTF-16 bytes are the first input; Java's UTF-16 encoder places a
            // byte-order mark before them.
            digest.update(pSeed.getBytes("UTF-16"));
            return digest;
        }
        catch (Exception e)
        {
            Logger logger = Logger.getLogger("com.dornelix.general.xml.XMLDigestTag"); // NOT NLS
            logger.log(Level.cSevere, e.getMessage(), e);
            // A missing algorithm or encoding is logged as severe and then rethrown unchecked.
            throw new RuntimeException("While setting up digest", e);
        }
    }

    // pName is the context name under which the Base64 digest is pushed
    protected static void completeDigest(MessageDigest pDigest, String pName)
    {
        XMLInternalContext context = XMLInternalContext.getCurrentContext();
        // digest() finishes the hash and resets the MessageDigest instance.
        byte[] digest = pDigest.digest();
        String digestString = Base64.encodeBytes(digest);
        // Example: a SHA1 digest is 20 bytes, which gives a 28-character Base64 string.
        context.push(pName, digestString);
    }
    
    public static class Reader extends XMLObjectReader.FactoryObjectReader
    {
        String digestName, digestSeed;
        MessageDigest digest;
        public Reader(IFactory<?>  pClass,
                      String pName, String pSeed)
        {
            this(pClass, false, pName, pSeed);
        }

        public Reader(IFactory<?> pClass, boolean pGlobal,
                      String pName, String pSeed)
        {
            super(pClass, pGlobal);
            digestName = pName;
            digestSeed = pSeed;
        }

        public void begin(Hashtable<String, Object> pAttributes)
        {
             super.begin(pAttributes);
             // Set up after the superclass begin, so each object read gets a new digest.
             digest = XMLDigestObjectTag.setupDigest(digestSeed);
        }
        
        public void end()
        {
            // Pushed before super.end, so the digest is already in the context when the object
            // reader finishes.
            XMLDigestObjectTag.completeDigest(digest, digestName);
            digest = null;
            super.end();
        }
    }
        
    public static class Writer extends XMLObjectWriter
    {
        String digestName, digestSeed;
        MessageDigest digest;

        public Writer(boolean pGlobal, String pName, String pSeed)
        {
            super(pGlobal);
            digestName = pName;
            digestSeed = pSeed;
        }

        public void writeContent(XXMLWriter pOutput)
        {
            // A new digest is made for each object written and cleared once the digest has been
            // pushed.
            digest = XMLDigestObjectTag.setupDigest(digestSeed);
            super.writeContent(pOutput);
            XMLDigestObjectTag.completeDigest(digest, digestName);
            digest = null;
        }
    }
}
