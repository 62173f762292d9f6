/*
 * Wraps a BufferedImage as a SubxImage that is loaded from a file, a URL or stored XML data. Files
 * and URLs are read only when the allowed-list check passes, and rejected or unreadable sources
 * give null rather than an image. Stored XML data may arrive as a LazyLoader and is then decoded
 * only on the first getImage call, which also refreshes the cached size and dimensions. didReadXML
 * runs after XML reading to reload from the source when no data was stored.
 */
package com.dornelix.general.core.iapi.value;

import com.dornelix.general.core.api.factory.IFactory;
import com.dornelix.general.core.api.value.SubxImage;
import com.dornelix.general.core.api.xml.XMLContext;
import com.dornelix.general.core.api.xml.XMLTag;
import com.dornelix.general.core.iapi.factory.GenericFactory;
import com.dornelix.general.core.iapi.logging.StaticLoggerFactory;
import com.dornelix.general.core.iapi.util.ObjectUtilities;
import com.dornelix.general.core.iapi.xml.LazyLoader;
import com.dornelix.general.core.iapi.xml.XMLBlobTag;
import com.dornelix.general.core.internal.ImageFactory;

import java.awt.Dimension;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.text.MessageFormat;
import java.util.Iterator;
import java.util.List;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

import org.slf4j.Logger;

/**
 * A {@link SubxImage} implementation which internally uses a {@link BufferedImage} to store the image value.
 */
public class SubxBufferedImage extends SubxImage
{
  /** The logging source */
  private static final Logger logger = StaticLoggerFactory.getLogger(SubxBufferedImage.class);

  public static final IFactory<SubxBufferedImage> cFactory = GenericFactory.create("com.dornelix.general.core.Image", SubxBufferedImage.class);

  public static SubxBufferedImage createImage(final Image aImage)
  {
    return createImage(aImage, "internal");
  }

  public static SubxBufferedImage createImage(final Image aImage, final String aSource)
  {
    return ImageFactory.createImage(aImage, aSource);
  }

  public static boolean canReadImage(final File aFile)
  {
    // Matches the lowercased name against reader suffixes as given; the file's contents are not
    // checked.
    final String name = aFile.getName().toLowerCase();
    for (final String ext : ImageIO.getReaderFileSuffixes())
    {
      if (name.endsWith(ext))
        return true;
    }
    return false;
  }

  public static SubxBufferedImage bufferedImageFromFile(final File file) throws IOException
  {
    BufferedImage image = null;
    String formatName = null;
    if (getAllowedListManager().isValid(file.getAbsolutePath()))
    {
      // The first reader ImageIO offers is used, and it is disposed in finally even when read
      // fails.
      try (final ImageInputStream iis = ImageIO.createImageInputStream(file))
      {
        final Iterator<ImageReader> iterator = ImageIO.getImageReaders(iis);
        if (!iterator.hasNext())
          throw new IOException("Unrecognized image format: " + file);
        final ImageReader reader = iterator.next();
        try
        {
          reader.setInput(iis);
          image = reader.read(0);
          formatName = reader.getFormatName();
        }
        finally
        {
          reader.dispose();
        }
      }
    }
    final long imageSize = ImageFactory.getImageSize(image);
    // Null comes back when the path was rejected, or when no image was read or its size is
    // invalid.
    if (image != null && isValidSize(imageSize))
    {
      return new SubxBufferedImage(image, formatName, file.toURI().toString(), imageSize);
    }
    return null;
  }

  public static SubxBufferedImage bufferedImageFromUrl(final String aUrlString) throws InterruptedIOException
  {
    if (getAllowedListManager().isValid(aUrlString))
    {
      URL url = null;
      try
      {
        url = new URL(aUrlString);
      }
      catch (final MalformedURLException me)
      {
        logger.error("Invalid URL: {}", aUrlString, me);
      }
      BufferedImage image = null;
      try
      {
        if (url != null && !sIgnoreUnstored)
        {
          connect(url);
          image = ImageIO.read(url);
        }
      }
      catch (final java.io.InterruptedIOException ie)
      {
        throw ie;
      }
      catch (final Exception e)
      {
        logger.error("Unable to load image from URL: " + aUrlString + " due to " + e.getMessage());
      }
      final long imageSize = ImageFactory.getImageSize(image);
      if (image != null && isValidSize(imageSize))
      {
        String type = null;
        final String path = url.getPath();
        final int lastDot = path.lastIndexOf('.');
        // The type is the text after the last dot of the path's final segment, left null when the
        // path ends with a dot or its final segment has none.
        if (lastDot > path.lastIndexOf('/') && lastDot < path.length() - 1)
        {
          type = path.substring(lastDot + 1);
        }
        return new SubxBufferedImage(image, type, aUrlString, imageSize);
      }
    }
    return null;
  }

  /**
   * Null until decoded. lazyLoader is non-null only while stored data is waiting to be read.
   */
  BufferedImage image;
  LazyLoader<InputStream> lazyLoader;

  /** For XML persistence mechanism only */
  public SubxBufferedImage()
  {}

  /**
   * Creates a basic BufferedImage.
   * 
   * @param image
   *          BufferedImage to be wrapped
   * @param type
   *          The type of output image format. See {@link ImageIO#getWriterFormatNames()} for a list of valid types
   * @param source
   *          the source of the image (generally a filename or URL)
   * @param imageSize
   *          the size of the image
   */
  public SubxBufferedImage(final BufferedImage image, final String type, final String source, final long imageSize)
  {
    super(type, source, imageSize);
    this.image = image;
    updateDimensions();
  }

  /**
   * Returns the image, or the broken image rendered at the supplied size if the image could not be loaded.
   * 
   * @param size
   *          the desired Dimension for the broken image
   * @return the BufferedImage
   */
  @Override
  public BufferedImage getImage(final Dimension size)
  {
    // getImage may trigger the lazy load before the null check.
    if (getImage() == null)
    {
      return getBrokenImage(source).getImage(size);
    }
    return image;
  }

  @Override
  public BufferedImage getImage()
  {
    // Runs at most once, because the loader is cleared in finally even after a failure. An
    // IOException leaves a 2x2 blank placeholder, so isBroken then reports false; if ImageIO finds
    // no reader, image stays null.
    if (image == null && lazyLoader != null)
    {
      try
      {
        image = ImageIO.read(lazyLoader.get());
        imageSize = ImageFactory.getImageSize(image);
      }
      catch (final IOException e)
      {
        image = new BufferedImage(2, 2, BufferedImage.TYPE_INT_ARGB);
        logger.error(MessageFormat.format("Error reading stored image: {0}", e.getMessage()), e);
      }
      finally
      {
        lazyLoader = null;
      }
      updateDimensions();
      afterLoad();
    }
    return image;
  }

  @Override
  public boolean isBroken()
  {
    return getImage() == null;
  }

  private InputStream convertToStream()
  {
    try
    {
      final ByteArrayOutputStream buffer = new ByteArrayOutputStream();
      // A null or "png" type writes PNG. Otherwise the requested type is tried, and if
      // ImageIO.write returns false because no writer exists, PNG is written instead.
      final boolean usePng = type == null || "png".equals(type);
      if (usePng || !ImageIO.write(getImage(), type, buffer))
      {
        // Attempt to write as a png image if we can't write as the requested
        // type.
        ImageIO.write(getImage(), "png", buffer);
      }
      buffer.close();
      return new ByteArrayInputStream(buffer.toByteArray());
    }
    catch (final IOException e)
    {
      throw new RuntimeException(e);
    }
  }

  /**
   * Compared by identity in the tag methods, so this single shared instance must be used.
   */
  private static final XMLTag sImageTag = new XMLBlobTag("data", false).lazyRead();

  @Override
  public List<XMLTag> getXMLTags()
  {
    final List<XMLTag> list = super.getXMLTags();
    list.add(sImageTag);
    return list;
  }

  @Override
  public Object getXMLTagValue(final XMLTag aTag)
  {
    // Returns data only for stored images; an image not yet decoded hands back its loader so the
    // stored bytes pass through without decoding.
    if (aTag == sImageTag)
    {
      if (getStored())
      {
        if (image == null)
        {
          return lazyLoader;
        }
        else
        {
          return convertToStream();
        }
      }
      return null;
    }
    return super.getXMLTagValue(aTag);
  }

  @Override
  public void setXMLTagValue(final XMLTag aTag, final Object aValue)
  {
    if (aTag == sImageTag)
    {
      try
      {
        if (aValue instanceof LazyLoader)
        {
          @SuppressWarnings("unchecked")
          final LazyLoader<InputStream> ll = (LazyLoader<InputStream>) ObjectUtilities.cast(aValue);
          lazyLoader = ll;
          // convertToStream is supplied so the loader has a way to write the data again.
          lazyLoader.setWriteLoader(this::convertToStream);
          lazyLoader.addListener(lazyLoadListener);
        }
        else
        {
          if (aValue == null)
          {
            // A null value gives a 2x2 blank placeholder instead of leaving the image empty.
            image = new BufferedImage(2, 2, BufferedImage.TYPE_INT_ARGB);
          }
          else
          {
            InputStream is = (InputStream) aValue;
            image = ImageIO.read(is);
          }
          imageSize = ImageFactory.getImageSize(image);
          updateDimensions();
        }
      }
      catch (final IOException e)
      {
        throw new RuntimeException(e);
      }
    }
    else if (aTag == sSourceTag)
    {
      source = (String) aValue;
    }
    else
    {
      super.setXMLTagValue(aTag, aValue);
    }
  }

  @Override
  public void didReadXML()
  {
    // With no image and no stored data, the image is fetched again from source by scheme; any
    // other scheme stays unloaded. Stored data from tag versions below 24400 is decoded at once
    // instead of lazily.
    if (image == null)
    {
      if (lazyLoader == null)
      {
        if (source.startsWith("file:/"))
        {
          loadFromFile();
        }
        else if (source.startsWith("http://") || source.startsWith("https://"))
        {
          loadFromUrl();
        }
      }
      else
      {
        if (XMLContext.getCurrentContext().getTagVersion() < 24400)
        {
          forceSynchronousLoad();
        }
      }
    }
  }

  private void loadFromUrl()
  {
    try
    {
      final SubxBufferedImage img = bufferedImageFromUrl(source);
      if (img != null)
      {
        image = img.getImage(null);
        imageSize = img.getImageSize();
        updateDimensions();
      }
    }
    catch (final InterruptedIOException e)
    {
      // Interruption is logged here and not rethrown, so reading XML carries on.
      logger.error(MessageFormat.format("Error reading {0}: {1}", source, e.getMessage()));
    }
  }

  private void loadFromFile()
  {
    try
    {
      // source must be a file URI; a bad URI or read error leaves image null and is logged.
      final File file = new File(new URI(source));
      if (canRead(file))
      {
        final SubxBufferedImage fromFile = bufferedImageFromFile(file);
        if (fromFile != null)
        {
          image = fromFile.getImage(null);
          imageSize = fromFile.getImageSize();
          updateDimensions();
        }
      }
    }
    catch (URISyntaxException | IOException e)
    {
      image = null;
      logger.error(MessageFormat.format("Error reading {0}: {1}", source, e.getMessage()));
    }
  }

  /**
   * Updates the cached height and width values, based on the current image. If the image data is lazily loaded, this method should be invoked after
   * it has been loaded. This is handled automatically for you when using lazy loading.
   */
  protected void updateDimensions()
  {
    if (image != null)
    {
      width = image.getWidth();
      height = image.getHeight();
    }
  }

  @Override
  public long getImageSize()
  {
    // Forces any pending lazy load first so the size reflects the decoded image.
    getImage();
    return super.getImageSize();
  }

  @Override
  public SubxBufferedImage createCopy()
  {
    // The copy holds the same BufferedImage instance and no loader, and it keeps the stored flag.
    SubxBufferedImage copy = new SubxBufferedImage(getImage(), type, source, getImageSize());
    copy.setStored(stored);
    return copy;
  }

  @Override
  public boolean isLoaded()
  {
    // True once the loader is cleared, even when the load failed.
    return lazyLoader == null;
  }

  @Override
  public void forceSynchronousLoad()
  {
    getImage();
  }
}
