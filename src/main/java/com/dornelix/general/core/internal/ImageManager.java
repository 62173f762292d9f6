/*
 * Loads and caches images per client: getInstance keeps one manager and one ImageList on the
 * client as anonymous properties, and the manager reads and writes its cache through that
 * ImageList. getImage answers from memory first, then loads by scheme from the web, a qtx lookup
 * or the file system; loaded images are cached and announced to listeners, while failed URLs are
 * remembered and answered with a broken-image placeholder. ImageList persists as an images tag,
 * writing only images marked stored.
 */
package com.dornelix.general.core.internal;

import com.dornelix.general.core.api.notification.AbstractNotifier;
import com.dornelix.general.core.api.plugin.IPluginReferencable;
import com.dornelix.general.core.api.property.XAnonymousProperty;
import com.dornelix.general.core.api.value.IImageManagerClient;
import com.dornelix.general.core.api.value.SubxImage;
import com.dornelix.general.core.api.value.XImageManager;
import com.dornelix.general.core.api.xml.IXMLable;
import com.dornelix.general.core.api.xml.InvalidTagException;
import com.dornelix.general.core.api.xml.XMLTag;
import com.dornelix.general.core.iapi.SoftException;
import com.dornelix.general.core.iapi.util.ObjectUtilities;
import com.dornelix.general.core.iapi.value.XInternalImageManager;
import com.dornelix.general.core.iapi.xml.XMLMapTag;
import com.dornelix.general.core.iapi.xml.XMLObjectTag;
import com.dornelix.general.core.iapi.xml.XMLStringTag;
import com.dornelix.general.core.iapi.xml.XMLableRegistry;

import java.io.File;
import java.io.IOException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ImageManager extends AbstractNotifier implements XInternalImageManager
{
    private static final XAnonymousProperty<XImageManager> cManagerProperty = XAnonymousProperty.cFactory.<XImageManager>get("image-manager", XImageManager.class, false, false);
    private static final XAnonymousProperty<ImageList> cListProperty = XAnonymousProperty.cFactory.<ImageList>get("image-list",ImageList.class, true, false);

    /**
     * URLs that failed to load; checked before the cache, and flush does not clear it, so a failed
     * URL stays broken for this manager's lifetime.
     */
    private Set<String> brokenImages;
    IImageManagerClient client;

    private ImageManager()
    {
        cImagesTag.setWriteIfEmpty(false);
    }

    private ImageManager(IImageManagerClient client)
    {
        cImagesTag.setWriteIfEmpty(false);
        this.client = client;
        this.brokenImages = new HashSet<String>();
    }

    /**
     * Returns null for a null client; otherwise reuses or creates the manager and separately
     * ensures an ImageList is attached, since fromMem, add, getImages and flush read it from the
     * client without null checks.
     */
    public static XImageManager getInstance(IImageManagerClient client)
    {
        if (client == null)
            return null;

        XImageManager manager = client.get(cManagerProperty);
        if (manager == null)
        {
            manager = new ImageManager(client);
            client.set(cManagerProperty, manager);
        }
        
        ImageList imageList = client.get(cListProperty);
        if (imageList == null)
        {
            imageList = new ImageList();
            client.set(cListProperty, imageList);
        }
        
        return manager;
    }

    public SubxImage getImage(String url)
    {
        return getImage(url, false);
    }

    /**
     * forceStored marks a newly loaded image as stored so ImageList writes it out; images already
     * cached are returned untouched.
     */
    public SubxImage getImage(String url, boolean forceStored)
    {
        if (url == null ||
            brokenImages.contains(url))
            return SubxImage.getBrokenImage(url);

        SubxImage image = fromMem(url);
        if (image == null)
        {
            if (url.startsWith("http://") ||
                    url.startsWith("https://"))
            {
                image = SubxImage.fromUrl(url);
            }
            else if (url.startsWith("qtx://"))
            {
                image = fromQtx(url);
            }
            else
            {
                try
                {
                    File file = null;
                    // The five-character "file:" prefix is cut and the rest URL-decoded as UTF-8,
                    // so "file:/tmp/a%20b.png" opens "/tmp/a b.png"; other strings are used as
                    // paths directly.
                    if (url.startsWith("file:"))
                        file = new File(URLDecoder.decode(url.substring(5), "UTF-8"));
                    else
                        file = new File(url);

                    if (SubxImage.canRead(file))
                    {
                        image = SubxImage.fromFile(file);
                    }
                }
                catch (IOException e)
                {
                    // A read error only raises a soft exception; image stays null and the URL is
                    // marked broken below.
                    SoftException.raise("com.dornelix.general.core.internal.ImageManager", "Problem reading from file: " + url);
                }
            }
            
            if (image != null)
            {
                if (forceStored)
                    image.setStored(true);
                
                add(url, image);
            }
            else
            {
                image = SubxImage.getBrokenImage(url);
                brokenImages.add(url);
            }
        }

        return image;
    }

    private SubxImage fromMem(String url)
    {
        return client.get(cListProperty).images.get(url);
    }

    private SubxImage fromQtx(String url)
    {
        return null;
    }

    /**
     * The cache entry is keyed by the given name, then each listener receives imageAdded with this
     * manager, not the image.
     */
    private void add(String name, SubxImage image)
    {
        client.get(cListProperty).images.put(name, image);
        
        for (XImageManager.Listener listener : getListenerArray(XImageManager.Listener.class))
            listener.imageAdded(this);
    }

    public List<SubxImage> getImages()
    {
        List<SubxImage> images = new ArrayList<SubxImage>();
        
        for (String name : client.get(cListProperty).images.keySet())
            images.add(getImage(name));
        
        return images;
    }

    /**
     * Cache-only lookup: never loads, and returns null when absent.
     */
    public SubxImage findImage(String url)
    {
        return fromMem(url);
    }
    

    public void flush()
    {
        client.get(cListProperty).images.clear();
    }

    /**
     * Map tag keyed by a source string, with each image written through the global object tag
     * registry; shared by every ImageList.
     */
    private static final XMLTag cImagesTag = new XMLMapTag("images",
                                                new XMLStringTag("source"),
                                                XMLObjectTag.createGlobalObjectTag("image", XMLableRegistry.instance()));

    public static class ImageList implements IXMLable, IPluginReferencable
    {
        Map<String, SubxImage> images = new HashMap<String, SubxImage>();
        
        public List<XMLTag> getXMLTags()
        {
            List<XMLTag> list = new ArrayList<XMLTag>();
            list.add(cImagesTag);
            return list;
        }

        public Object getXMLTagValue(XMLTag tag) throws InvalidTagException
        {
            if (tag == cImagesTag)
            {
                // Only stored images go out, keyed by their own source rather than the cache key.
                Map<String, SubxImage> storedImages = new HashMap<String, SubxImage>();
                for (SubxImage img : images.values())
                    if (img.getStored())
                        storedImages.put(img.getSource(), img);
                return storedImages;
            }
            
            throw new InvalidTagException(this, tag);
        }

        public void setXMLTagValue(XMLTag tag, Object value) throws InvalidTagException
        {
            if (tag == cImagesTag)
            {
                // Replaces the whole cache with the read map and marks each image stored, so
                // images read back are written again.
                images = ObjectUtilities.cast(value);
                for (SubxImage img : images.values())
                    img.setStored(true);
                return;
            }
            
            throw new InvalidTagException(this, tag);
        }
    }
    
	/**
	 * Stored flag and source are set even when the image has no pixel data; only an image whose
	 * getImage is non-null is cached and announced.
	 */
	public void addFromCanvas(String name, SubxImage image, boolean store)
	{
	    image.setStored(store);
	    image.setSource(name);
	    
		if (image.getImage() != null)
			add(name, image);
	}
}
