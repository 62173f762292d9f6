/*
 * Loads SVG documents from files, URLs or classpath resources, parses them with Batik, and wraps
 * them as images that can be rendered to rasters at any requested size. The static factories pass
 * through svgFromUri, then readDocument to parse, then svgFromDoc, which rejects documents whose
 * serialized size exceeds sMaxImageSize. A document can also arrive through XML reading, either as
 * bytes parsed at once or as a lazy loader that getSvg resolves on first access. Most instance
 * methods reach the document through getSvg. Width and height are measured from the viewBox, then
 * the width/height attributes, then Batik's computed bounds, and getImage caches the last raster
 * by size.
 */
package com.dornelix.general.core.iapi.value;

import com.dornelix.general.core.api.factory.IFactory;
import com.dornelix.general.core.api.value.SubxImage;
import com.dornelix.general.core.api.xml.XMLContext;
import com.dornelix.general.core.api.xml.XMLTag;
import com.dornelix.general.core.api.xml.XMLTagFactory;
import com.dornelix.general.core.iapi.SystemPropertyUtilities;
import com.dornelix.general.core.iapi.factory.GenericFactory;
import com.dornelix.general.core.iapi.logging.StaticLoggerFactory;
import com.dornelix.general.core.iapi.util.ObjectUtilities;
import com.dornelix.general.core.iapi.xml.LazyLoader;
import com.dornelix.general.core.iapi.xml.XMLException;
import com.dornelix.general.core.internal.BufferedImageTranscoder;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.geom.Dimension2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.security.AccessController;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;
import java.text.MessageFormat;
import java.util.List;
import java.util.function.Supplier;

import org.apache.batik.anim.dom.SAXSVGDocumentFactory;
import org.apache.batik.bridge.BridgeContext;
import org.apache.batik.bridge.GVTBuilder;
import org.apache.batik.bridge.NoLoadScriptSecurity;
import org.apache.batik.bridge.ScriptSecurity;
import org.apache.batik.bridge.UserAgentAdapter;
import org.apache.batik.dom.util.DOMUtilities;
import org.apache.batik.gvt.GraphicsNode;
import org.apache.batik.transcoder.TranscoderException;
import org.apache.batik.transcoder.TranscoderInput;
import org.apache.batik.transcoder.TranscoderOutput;
import org.apache.batik.transcoder.image.ImageTranscoder;
import org.apache.batik.util.ParsedURL;
import org.apache.batik.util.XMLResourceDescriptor;
import org.slf4j.Logger;
import org.w3c.dom.svg.SVGDocument;

public class SubxSVGImage extends SubxImage {
	/**
	 * Resolved once when the class initializes; if the resource is missing, getResource returns
	 * null and class initialization fails with a NullPointerException.
	 */
	public static final String BROKEN_IMAGE_URL = SubxImage.class.getClassLoader().getResource("images/BrokenImage.svg").toExternalForm();

	private static final Logger logger = StaticLoggerFactory.getLogger(SubxSVGImage.class);
	public static final IFactory<SubxSVGImage> cFactory = GenericFactory.create("com.dornelix.general.core.SVGImage", SubxSVGImage.class);

	static {
		// Runs once during class initialization, before any factory here parses an SVG.
		SystemPropertyUtilities.setSystemProperty("org.apache.batik.warn_destination", "false");
	}

	// Fields
	private LazyLoader<byte[]> lazyLoader;
	/**
	 * Null until parsed. When it is null and lazyLoader is set, getSvg parses it on demand.
	 */
	private SVGDocument imageDoc;
	/**
	 * Together with lastRenderedImage, forms a one-entry render cache keyed by size. Both are
	 * transient, so Java serialization does not carry them.
	 */
	private transient Dimension lastRenderedSize;
	private transient BufferedImage lastRenderedImage;

	// XML
	private static final XMLTag sDocumentTag = XMLTagFactory.createByteArrayTag("svgDoc").lazy();
	
	/**
	 * The file path goes through the allowed-list check. An IOException is logged and turned into
	 * null, so a caller gets null for blocked, oversized and unreadable files alike.
	 */
	public static SubxSVGImage svgFromFile(File file) {
		String uri = file.toURI().toString();
		try {			
			return svgFromUri(uri, true);
		} catch (IOException ex) {
			logger.error("Unable to load image from svg: {} due to {}", uri, ex.getMessage());
			return null;
		}
	}

	/**
	 * @return A SubxSVGImage that is setup as the broken image.
	 */
	public static SubxSVGImage createBrokenImage() {
		// Bundled resources skip the allowed-list check, because _createSVGImageFromResourceURL
		// passes false.
		return _createSVGImageFromResourceURL(BROKEN_IMAGE_URL);
	}

	public static SubxSVGImage createSVGImageFromResource(Class<?> loadingClass, String path) {
		// A path that is not on the classpath makes getResource return null, which throws a
		// NullPointerException here.
		String url = loadingClass.getClassLoader().getResource(path).toExternalForm();
		return _createSVGImageFromResourceURL(url);
	}
	/**
	 * @param url URL from which to read the SVG file.
	 * @return Contents of the SVG file at url as an SVGImage.
	 */
	private static SubxSVGImage _createSVGImageFromResourceURL(String url) {
		// Runs the load as a privileged action. Any checked exception from run arrives wrapped in
		// PrivilegedActionException.
		try {
			return AccessController.doPrivileged(
					new PrivilegedExceptionAction<SubxSVGImage>() {
						@Override
						public SubxSVGImage run() throws Exception {
							return svgFromUri(new URL(url).toURI().toString(), false);
						}
					}
            );
		} catch (PrivilegedActionException e) {
			// Rethrows the underlying cause unchecked, so resource loading failures are never
			// returned as null.
			throw new RuntimeException(e.getCause());
		}

	}

	public static SubxSVGImage svgFromUrl(String url) throws IOException {
		String uri;
		// A malformed URL or a bad URI syntax is logged and returns null. An IOException during
		// the read still propagates to the caller.
		try {
			uri = new URL(url).toURI().toString();
		} catch (Exception e) {
			logger.error("Invalid URL: {}", url);
			return null;
		}
		return svgFromUri(uri, true);
	}
	public static boolean canReadSVG(File file) {
		// Checks only the extension, ignoring case: "logo.SVG" is accepted and the content is
		// never inspected.
		return file.getName().toLowerCase().endsWith(".svg");
	}
	public static SubxSVGImage svgFromUri(String uri, boolean checkAllowedList) throws IOException {
		// Returns null when the URI is blocked or the document is over the size limit.
		return svgFromDoc(readDocument(uri, checkAllowedList), uri);
	}

	private static SubxSVGImage svgFromDoc(SVGDocument doc, String uri) {
		if (doc == null) {
			return null;
		}

		long length = computeImageSize(doc);

		// A negative sMaxImageSize disables the limit; in that case computeImageSize already
		// returns -1. Example: a 12,000-byte serialized document with a limit of 10,000 returns
		// null.
		if (sMaxImageSize >= 0 && length > sMaxImageSize) {
			return null;
		}

		return new SubxSVGImage(doc, "svg", uri, length);
	}

	private static SVGDocument readDocument(String uri, boolean checkAllowedList) throws IOException {
		// The allowed-list check happens before any connection is opened.
		if (checkAllowedList && !getAllowedListManager().isValid(uri)) {
			logger.error("Loading image from {} blocked because not on the allowed list", uri);
			return null;
		}

		String parser = XMLResourceDescriptor.getXMLParserClassName();
		SAXSVGDocumentFactory f = new SAXSVGDocumentFactory(parser);
		URL url = new URL(uri);
		URLConnection connection = connect(url);
		SVGDocument doc;

		// When connect yields a connection, its stream is parsed and then closed by
		// try-with-resources. Otherwise Batik opens the URI itself.
		if (connection != null) {
			try (InputStream in = connection.getInputStream()) {
				doc = f.createSVGDocument(uri, in);
			}
		} else {
			doc = f.createSVGDocument(uri);
		}

		return doc;
	}

	protected static long computeImageSize(SVGDocument doc) {
		// The size is measured only when a limit applies, returning -1 otherwise. A serialization
		// failure reports 0, which always passes the limit check.
		if (doc == null || sMaxImageSize < 0) {
			return -1;
		} else {
			try {
				byte[] imgData = writeDocument(doc);
				return imgData.length;
			} catch (IOException e) {
				return 0;
			}
		}
	}

	private static byte[] writeDocument(SVGDocument doc) throws IOException {
        if (doc != null) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // The writer is closed before toByteArray so its buffered characters are flushed into
            // out as UTF-8. Without the close, the array could be truncated.
            try (OutputStreamWriter writer = new OutputStreamWriter(out, StandardCharsets.UTF_8)) {
                DOMUtilities.writeDocument(doc, writer);
                writer.close();
                return out.toByteArray();

            }
        } else { // null document
			return null;
        }

	}

	private byte[] getStorableValue() {
		try {
			// Goes through getSvg, so a lazily held document is parsed before it is written. A
			// write failure becomes an unchecked XMLException.
			return writeDocument(getSvg());
		} catch (IOException e) {
			throw new XMLException("Could not write out the SVG document");
		}
	}

	/**
	 * Leaves the document empty; setXMLTagValue and didReadXML fill it in while reading XML.
	 */
	public SubxSVGImage() {
	}

	public SubxSVGImage(SVGDocument imageDoc, String imgType, String source, long imageSize) {
		super(imgType, source, imageSize);
		this.imageDoc = imageDoc;
		// Measures width and height right away, so getWidth and getHeight are valid after
		// construction.
		computeMeasuredSize();
	}

	private UserAgentAdapter createUserAgent() {
        // Offers a 400x400 viewport while the width is still 0, that is, while the size is not yet
        // known. NoLoadScriptSecurity ensures scripts are never loaded.
        UserAgentAdapter agent = new UserAgentAdapter() {
            @Override
            public Dimension2D getViewportSize() {
                // if no width specified in svg, this value will be used.
                if (width == 0) {
                    return new Dimension(400, 400);
                } else {
                    return new Dimension(width, height);
                }
            }

            @Override
            public ScriptSecurity getScriptSecurity(String scriptType, ParsedURL scriptPURL, ParsedURL docPURL) {
                return new NoLoadScriptSecurity(scriptType);
            }
        };
        agent.addStdFeatures();
        return agent;
    }

	/**
	 * Will be called from the constructor. Attempts to compute the measured size of the image
     * by viewbox (first), svg:width and svg:height (second),or by having the
	 * GVTBuilder build the renderer (last resort)
	 */
	private void computeMeasuredSize() {
		if (getSvg() == null) return;
		GraphicsNode rootNode;

		// Try finding size by viewBox
		String vBox = imageDoc.getRootElement().getAttribute("viewBox");
		if (vBox != null && !vBox.isEmpty()) {
			// Splits on a single whitespace or comma character. "0 0 24 24" gives four parts and
			// sets the size to 24x24. "0, 0, 24, 24" gives seven parts, including empty ones, so
			// it falls through to the next method.
			String[] vals = vBox.split("[\\s,]");
			if (vals.length == 4) {
				try {
					// Can't handle scaling like this. But viewbox scales to fill so
					// this is what the user wants anyway.
					width = (int)Math.ceil(Double.parseDouble(vals[2]));
					height = (int)Math.ceil(Double.parseDouble(vals[3]));
					return;
				} catch (NumberFormatException e) {
					// ignore
				}
			}
		}
		// Try finding size by svg:width / svg:height
		String w = imageDoc.getRootElement().getAttribute("width");
		String h = imageDoc.getRootElement().getAttribute("height");
		// DOM getAttribute returns an empty string, not null, for an absent attribute. Parsing ""
		// or a value with units such as "100px" throws, which falls through to the Batik bounds.
		if (w != null && h != null) {
			try {
				width = (int)Math.ceil(Double.parseDouble(w));
				height = (int)Math.ceil(Double.parseDouble(h));
				return;
			} catch (NumberFormatException e) {
				// ignore
			}
		}

		// Last resort... have batik compute the size
		GVTBuilder builder = new GVTBuilder();
		BridgeContext context = new BridgeContext(createUserAgent());
		context.setDynamicState(BridgeContext.STATIC);

		rootNode = builder.build(context, imageDoc);
		Rectangle2D bounds = rootNode.getBounds();
		
		// Adds the x offset twice to leave the same margin on both sides: bounds at x=2 with width
		// 20 give a width of 24.
		width = (int)Math.ceil(bounds.getWidth() + 2*bounds.getX());
		height = (int)Math.ceil(bounds.getHeight() + 2*bounds.getY());
	}

	protected GraphicsNode getRootNode() {
        // Builds a fresh graphics tree on every call; nothing is cached.
        GVTBuilder builder = new GVTBuilder();
        BridgeContext context = new BridgeContext(createUserAgent());
        context.setDynamicState(BridgeContext.STATIC);

        return builder.build(context, getSvg());
	}

	@Override
	public boolean isBroken() {
		return (getSvg() == null);
	}

	@Override
	public BufferedImage getImage(Dimension size) {
		// A document that is absent or failed to load renders whatever getBrokenImage returns for
		// this source, at the same requested size.
		if (getSvg() == null) { // Image does not load.
			return getBrokenImage(source).getImage(size);
		}

		if (null == size) {
			// A null size means the measured size.
			size = new Dimension(getWidth(), getHeight());
		}

		// Only the most recent size is cached, so alternating between two sizes re-renders every
		// time. A cache hit returns the same BufferedImage instance to every caller.
		if (lastRenderedSize != null && lastRenderedSize.equals(size)) {
			return lastRenderedImage; // reusing previous image.
		}

		BufferedImageTranscoder transcoder = new BufferedImageTranscoder();

		try {
			// A dimension that is not positive gets no hint, so the transcoder derives it.
			if (size.height > 0) {
				transcoder.addTranscodingHint(ImageTranscoder.KEY_HEIGHT, (float)size.height);
			}

			if(size.width > 0) {
				transcoder.addTranscodingHint(ImageTranscoder.KEY_WIDTH, (float)size.width);
			}

			transcoder.transcode(new TranscoderInput(imageDoc), new TranscoderOutput());
		} catch (TranscoderException e) {
			logger.error(MessageFormat.format("Error transcoding SVG to image: {0}", e.getMessage()), e);
			// The broken-image fallback is not cached, so the next call tries to transcode again.
			return getBrokenImage(source).getImage(size);
		}

		lastRenderedImage = transcoder.getRenderedImage();
		// Copies the size, so later changes to the caller's Dimension do not alter the cache key.
		lastRenderedSize = new Dimension(size);

		return lastRenderedImage;
	}

	public SVGDocument getSvg() {
		// On success, getSvg measures the image, drops the loader and calls afterLoad. If the load
		// fails, imageDoc stays null and the loader is kept, so a later call tries again.
		// imageSize is updated in both cases.
		if (imageDoc == null && lazyLoader != null) {
			loadImage(lazyLoader.get());
			imageSize = computeImageSize(imageDoc);

			if (imageDoc != null) {
				computeMeasuredSize();
				lazyLoader = null;
				afterLoad();
			}
		}

		return imageDoc;
	}

	private void loadImage(byte[] bytes) {
		// Null or empty bytes leave the document unchanged. A parse error is logged and leaves it
		// null. The source is passed as the document URI, so relative references resolve against
		// it.
		if (bytes != null && bytes.length > 0) {
			ByteArrayInputStream bis = new ByteArrayInputStream(bytes);
			String parser = XMLResourceDescriptor.getXMLParserClassName();
			SAXSVGDocumentFactory f = new SAXSVGDocumentFactory(parser);

			try {
				imageDoc = f.createSVGDocument(source, bis);
			} catch (IOException e) {
				logger.error(MessageFormat.format("Error reading stored image: {0}", e.getMessage()), e);
			}
		}
	}

	@Override
	public List<XMLTag> getXMLTags() {
		List<XMLTag> tags = super.getXMLTags();

		tags.add(sDocumentTag);

		return tags;
	}

	@Override
	public Object getXMLTagValue(XMLTag tag) {
		if (tag == sDocumentTag) {
			// An image that is not stored writes null, and didReadXML later reloads it from its
			// source. A document not yet loaded writes the loader itself, which keeps its bytes
			// without parsing them.
			if (getStored()) { // only save image if it is to be stored with the application
				if (imageDoc == null) { // preserving not loaded
					return lazyLoader;
				} else {
					return getStorableValue();
				}
			} else {
				return null;
			}
		} else {
			return super.getXMLTagValue(tag);
		}
	}

	@Override
	public void setXMLTagValue(XMLTag tag, Object value) {
		if (tag == sDocumentTag) {
			// A Supplier value is treated as a LazyLoader. Its write loader is set to
			// getStorableValue so that saving later serializes the current document.
			if (value instanceof Supplier) {
				lazyLoader = (LazyLoader<byte[]>)ObjectUtilities.cast(value);
				lazyLoader.setWriteLoader(this::getStorableValue);
				lazyLoader.addListener(lazyLoadListener);
			} else {
				loadImage((byte[])value);
			}
		} else if (tag == sSourceTag) {
			source = (String)value;
		} else {
			super.setXMLTagValue(tag, value);
		}
	}

	@Override
	public void didReadXML() {
		// Without a lazy loader, a document that got no bytes is read from source, with the
		// allowed-list check applied. Then the byte size and dimensions are computed.
		if (lazyLoader == null) { // images not being lazy loaded.
			if (imageDoc == null) { // image not loaded in
				try {
					imageDoc = readDocument(source, true);
				} catch (IOException e) {
					logger.error(MessageFormat.format("Error reading {0}: {1}", source, e.getMessage()), e);
				}
			}

			imageSize = computeImageSize(imageDoc);
			computeMeasuredSize();
		} else if (XMLContext.getCurrentContext().getTagVersion() < 24400) {
			forceSynchronousLoad();
		}
	}

	@Override
	public SubxSVGImage createCopy() {
		// The copy holds the same SVGDocument object, not a clone, and copies the width and height
		// that this instance measured.
		SubxSVGImage image = new SubxSVGImage(getSvg(), type, source, imageSize);

		image.width = this.width;
		image.height = this.height;
		image.setStored(stored);

		return image;
	}

	public void drawImage(Graphics2D g2d, float width, float height) {
        GraphicsNode node = getRootNode();
        // Uses the smaller ratio so the whole image fits: a 24x24 image drawn into 48x36 gets a
        // scale of 1.5. The scale is applied to g2d and not undone afterwards.
        double scalex = width / this.width;
        double scaley = height / this.height;
        double scale = Math.min(scalex, scaley);

        g2d.scale(scale, scale);
        node.paint(g2d);
	}

	@Override
	public boolean isLoaded() {
		// Loaded means no loader is pending, so an instance that has no document and no loader
		// also counts as loaded.
		return lazyLoader == null;
	}

	@Override
	public void forceSynchronousLoad() {
		// getSvg performs the pending load as a side effect.
		getSvg();
	}
}
