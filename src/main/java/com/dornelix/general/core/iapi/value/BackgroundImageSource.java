/*
 * Holds a background image and the way it is laid out, as a format that can belong to an owner.
 * Each setter reads the old value, puts the field write in a ValueChange's set override and posts
 * it, then tells every registered Mutable.Listener the property key with the old and new values.
 * The canSet methods defer to the owner's canSetFormat when there is an owner. XML reading and
 * writing go through two static tags and touch the fields directly.
 */
package com.dornelix.general.core.iapi.value;

import com.dornelix.general.core.api.SubxPublicCloneable;
import com.dornelix.general.core.api.change.ValueChange;
import com.dornelix.general.core.api.factory.IFactory;
import com.dornelix.general.core.api.property.IHasBackgroundImage;
import com.dornelix.general.core.api.property.IPropertyObject;
import com.dornelix.general.core.api.value.SubxImage;
import com.dornelix.general.core.api.xml.InvalidTagException;
import com.dornelix.general.core.api.xml.XMLTag;
import com.dornelix.general.core.iapi.collection.CollectionUtilities;
import com.dornelix.general.core.iapi.factory.GenericFactory;
import com.dornelix.general.core.iapi.property.AbstractFormat;
import com.dornelix.general.core.iapi.property.IFormatOwner;
import com.dornelix.general.core.iapi.xml.XMLEnumTag;
import com.dornelix.general.core.iapi.xml.XMLObjectTag;
import com.dornelix.general.core.iapi.xml.XMLableRegistry;

import java.util.List;

/**
 * The <code>BackgroundImageSource</code> class implements the
 * IHasBackgroundImage interface by storing off a SubxImage
 * and its image type.
 */
@SuppressWarnings("serial")
public class BackgroundImageSource extends AbstractFormat<IFormatOwner,BackgroundImageSource> implements SubxPublicCloneable, IHasBackgroundImage.Single
{
    public static final IFactory <BackgroundImageSource> cFactory = GenericFactory.create("com.dornelix.general.core.BackgroundImageSource", BackgroundImageSource.class);
	private IHasBackgroundImage.ImageType imageType; 
	private SubxImage image;

    public BackgroundImageSource()
    {
        // A new source starts with no image and the Scaled layout, the same default the image-type
        // XML tag uses.
        this(null, IHasBackgroundImage.ImageType.Scaled);
    }

    public BackgroundImageSource(SubxImage image, IHasBackgroundImage.ImageType aType)
    {
        this.image = image;
        imageType = aType;
    }


    public SubxImage getBackgroundImage()
    {
        return image;
    }

    public boolean canSetBackgroundImage()
    {
        // With no owner there is nothing to veto the change, so it is allowed.
        return (owner != null) ? owner.canSetFormat(this) : true;
    }

    public void setBackgroundImage(SubxImage backgroundImage)
    {
        // Read before posting so that listeners get the prior image even after the field holds the
        // new one.
        final SubxImage oldImage = getBackgroundImage();
        (new ValueChange<SubxImage>(oldImage, backgroundImage) {
            protected void set(SubxImage value) {
                image = value;
            }
        }).post();
        
        // No old-versus-new check is made, so listeners hear about every call, even one that sets
        // the same image again.
        for (IPropertyObject.Mutable.Listener listener : getListenerArray(IPropertyObject.Mutable.Listener.class))
        	listener.propertyDidChange(this, IHasBackgroundImage.backgroundImage, oldImage, backgroundImage);
    }

    public IHasBackgroundImage.ImageType getImageType()
    {
        return imageType;
    }

    public void setImageType(IHasBackgroundImage.ImageType newImageType)
    {
    	final IHasBackgroundImage.ImageType old = this.imageType;
        (new ValueChange<IHasBackgroundImage.ImageType>(getImageType(), newImageType) {
            protected void set(IHasBackgroundImage.ImageType value) {
                imageType = value;
            }
        }).post();
        
        for (IPropertyObject.Mutable.Listener listener : getListenerArray(IPropertyObject.Mutable.Listener.class))
            listener.propertyDidChange(this, IHasBackgroundImage.imageType, old, newImageType);
    }

    public boolean canSetImageType()
    {
        // With a null image this returns false whatever the owner says; otherwise it follows the
        // same rule as canSetBackgroundImage.
        if (getBackgroundImage() != null) {
            return (owner != null) ? owner.canSetFormat(this) : true;
        } else {
            return false;
        }
    }

// XML Tags

    private static final XMLTag cImageTypeTag = XMLEnumTag.create("image-type", IHasBackgroundImage.ImageType.class, IHasBackgroundImage.ImageType.Scaled);
    private static final XMLTag cImageTag = XMLObjectTag.createGlobalObjectTag("background-image", XMLableRegistry.instance());

    /**
     * Builds a fresh list on each call, with the image type first and then the image.
     */
    public List<XMLTag> getXMLTags() {
        List<XMLTag> tags = CollectionUtilities.createArrayList();
        tags.add(cImageTypeTag);
        tags.add(cImageTag);
        return tags;
    }

    public Object getXMLTagValue(XMLTag tag) {
        // Tags are matched by identity, so only the two static instances succeed; any other tag,
        // even an equal one, throws InvalidTagException.
        if (tag == cImageTypeTag) {
            return imageType;
        } else if (tag == cImageTag) {
            return image;
        } else {
            throw new InvalidTagException(this, tag);
        }
    }

    /**
     * Writes the fields directly, so no ValueChange is posted and no listener is told; a value of
     * the wrong type fails the cast.
     */
    public void setXMLTagValue(XMLTag tag, Object value) {
        if (tag == cImageTypeTag) {
           imageType = (IHasBackgroundImage.ImageType)value;
        } else if (tag == cImageTag) {
            image = (SubxImage)value;
        } else {
            throw new InvalidTagException(this, tag);
        }
    }

    public BackgroundImageSource clone() {
        return (BackgroundImageSource)super.clone();
    }

}
