/*
 * Builds a one-element HTML snippet for an image or anchor from an image, a file or a raw URL, or
 * takes existing HTML and, when it looks like a single anchor or image, parses it with the Swing
 * HTML parser to recover its URL, text, protocol and kind. During parsing the callback writes
 * straight into the inherited type, url, protocol and text fields. HTML that yields no URL is
 * marked USER with the unknown protocol. The getters then answer according to type.
 */
package com.dornelix.general.core.iapi.html;

import com.dornelix.general.core.api.html.IProtocol;
import com.dornelix.general.core.api.html.ProtocolRegistry;
import com.dornelix.general.core.api.value.IImageManagerClient;
import com.dornelix.general.core.api.value.SubxImage;
import com.dornelix.general.core.api.value.XImageManager;
import com.dornelix.general.core.iapi.logging.StaticLoggerFactory;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.net.MalformedURLException;
import java.util.regex.Pattern;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLEditorKit;
import javax.swing.text.html.parser.ParserDelegator;

public class HtmlHandlerImpl extends HtmlHandler
{
  /**
   * A string counts as an image only if it starts with "<html><img" and ends with this suffix.
   */
  private static final String cHtmlImageGenericEnd = "></html>";
  /**
   * Matches the whole string as exactly one anchor whose href and text contain no angle brackets,
   * so "<HTML> <A HREF=x>y</A></HTML>" matches.
   */
  private static Pattern cAnchorPattern = Pattern.compile(
    "<html>\\s*<a\\s+href=[^<>]+>[^<>]*<\\/a>\\s*<\\/html>",
    Pattern.CASE_INSENSITIVE);

  public HtmlHandlerImpl(SubxImage image, String altText)
  {
    // A null image gives an empty source and null alt text gives "", so no null reaches the
    // delegate.
    this(image == null ? "" : image.getSource(), altText == null ? "" : altText, 
      ProtocolRegistry.instance().getFileProtocol(), HtmlHandler.Type.IMAGE);
  }

  public HtmlHandlerImpl(File file, String altText, Type type)
  {
    // type is set before wrap on the last line, because wrap reads the type field.
    this.type = type;
    protocol = ProtocolRegistry.instance().getFileProtocol();
    try {
      url = file.toURI().toURL().toExternalForm();
    } catch (MalformedURLException e) {
      throw new RuntimeException(e);
    }
    text = altText; 
    contents = wrap(url, altText);
  }

  public HtmlHandlerImpl(String rawUrl, String text, IProtocol defaultProtocol, Type type)
  {
    // rawUrl must be non-null, and it is trimmed before its protocol is detected.
    url = rawUrl.trim();
    this.type = type;
    protocol = getProtocol(url, defaultProtocol);
    this.text = text; 
    // The protocol prefix is added only when the URL lacks one.
    contents = wrap(hasProtocol(url) ? url : addProtocolPrefix(protocol, url), text);
  }

  public HtmlHandlerImpl(String html, boolean presumeAnchor)
  {
    contents = html;
    text = "";
    if (presumeAnchor || isSingleImageOrAnchor(contents)) {
      // The callback fills url, text, type and protocol as a side effect; an IOException is
      // logged, not thrown.
      new MyParserDelegator().parse(new StringReader(contents), callback, false);
      if (url != null) {
        url = url.trim();
        // The snippet is rebuilt from the parsed URL and text only when hasProtocol fails on the
        // original html.
        if (!hasProtocol(contents)) {
          contents = wrap(url, text);
        }

      }
      else
      {
        protocol = ProtocolRegistry.instance().getUnknownProtocol();
        type = Type.USER;
      }
    }
    else {
      protocol = ProtocolRegistry.instance().getUnknownProtocol();
      type = Type.USER;
    }
  }

  private String wrap(String url, String altText)
  {
    // This uses the current type field, so type must already be assigned.
    return wrap(url, altText, type);
  }

  /**
   * Field initializers run before the constructor body, so this exists when the parse runs.
   */
  private HTMLParserCallBack callback = new HTMLParserCallBack();

  private class HTMLParserCallBack extends HTMLEditorKit.ParserCallback {
    @Override
    public void handleStartTag(HTML.Tag tag, MutableAttributeSet attrSet, int pos) {
      if (tag == HTML.Tag.A) {
        // Each A tag overwrites the fields, so with several anchors the last one wins; HTTP is the
        // default protocol.
        type = Type.ANCHOR;
        url = (String) attrSet.getAttribute(HTML.Attribute.HREF);
        protocol = getProtocol(url, ProtocolRegistry.instance().getHTTPProtocol());
      }
    }

    @Override
    public void handleSimpleTag(HTML.Tag tag, MutableAttributeSet attrSet, int pos) {
      if (tag == HTML.Tag.IMG) {
        type = Type.IMAGE;
        url = (String) attrSet.getAttribute(HTML.Attribute.SRC);
        protocol = getProtocol(url, ProtocolRegistry.instance().getFileProtocol());
      }
    }

    @Override
    public void handleText(char[] data, int pos) {
      // Each text chunk replaces the previous one, so only the last chunk is kept.
      text = new String(data);
    }
  }

  private class MyParserDelegator extends ParserDelegator {
    @Override
    public void parse(Reader r, HTMLEditorKit.ParserCallback cb, boolean ignoreCharSet) {
      try {
        super.parse(r, cb, ignoreCharSet);
      } catch (IOException e) {
        StaticLoggerFactory.getLogger(MyParserDelegator.class).error(e.getMessage(), e);
      }
    }
  }

  public static boolean isAnchor(String str)
  {
    return (str != null) && (cAnchorPattern.matcher(str).matches());
  }

  public static boolean isImage(String str) {
    return (str != null) && (str.startsWith("<html><img")) && 
      (str.endsWith(cHtmlImageGenericEnd));
  }

  public String getText()
  {
    if (type == Type.USER) {
      // HTML user content yields "", while plain text is returned unchanged.
      return isHTML(contents) ? "" : contents;
    }
    return text;
  }

  public SubxImage getImage(IImageManagerClient client) {
    if (type != Type.IMAGE) return null;
    return XImageManager.cFactory.getInstance(client).getImage(url);
  }

  public String getHtmlText()
  {
    // Images give "" rather than their markup.
    return type == Type.IMAGE ? "" : contents;
  }

  public Icon getImageIcon(IImageManagerClient client) {
    SubxImage img = getImage(client);
    return img != null ? new ImageIcon(img.getImage(null)) : null;
  }
}
