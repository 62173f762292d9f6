package com.dornelix.general.core.iapi.html;

import com.google.common.cache.CacheBuilder;
import com.google.common.cache.CacheLoader;
import com.google.common.cache.LoadingCache;
import com.dornelix.general.core.api.html.IProtocol;
import com.dornelix.general.core.api.html.ProtocolRegistry;
import com.dornelix.general.core.api.value.IImageManagerClient;
import com.dornelix.general.core.api.value.SubxImage;
import com.dornelix.general.core.api.value.XImageManager;
import com.dornelix.general.core.iapi.util.StringUtilities;

import java.io.File;
import java.net.MalformedURLException;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Attributes;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.nodes.TextNode;
import org.jsoup.safety.Safelist;

/**
 * Html handler that uses jsoup to find out whether a piece of html holds a single anchor,
 * a single image or other user content.
 */
public class HtmlHandlerImpl2 extends HtmlHandler
{
  //basic tags with images, plus "qtx" and "file" links and "file" images
  private static Safelist safeList = Safelist.basicWithImages()
    .addProtocols("a","href",new String[] {"qtx"})
    .addProtocols("a","href",new String[] {"file"})
    .addProtocols("img", "src", new String[] {"file"})
    .removeProtocols("a", "href",new String[] {"ftp"})
    .preserveRelativeLinks(true)
    .removeEnforcedAttribute("a", "rel");
  
  /**
   * Shared and mutable, so callers must not add or remove rules on it.
   */
  public static Safelist getSafeList() {
    return safeList;
  }
  
  /**
   * Returns whether the html holds a url, i.e. a single anchor or image.
   */
  public static boolean hasUrl(String html) {
    // Parsing goes through the cache, so repeated checks of the same html reuse one handler.
    return getHandlerImpl(html).getUrl() != null;
  }
  
  //holds up to 2000 entries, each expiring 10 mins after its last access
  private static LoadingCache<String, HtmlHandlerImpl2> cache = CacheBuilder.newBuilder().maximumSize(2000)
      .expireAfterAccess(10, TimeUnit.MINUTES)
      .build(new CacheLoader<String, HtmlHandlerImpl2>() {
                            @Override
                            public HtmlHandlerImpl2 load(final String url) {
                                return new HtmlHandlerImpl2(url);
                            }
                          });

  /**
   * Parse html into attributes. Result is cached.
   * @param html
   * @return 
   */
  static HtmlHandlerImpl2 getHandlerImpl(String html) {
    try {
    // Handlers are shared between callers of the same html, so their state must not be changed
    // after loading.
    return cache.get(html);
    } catch (ExecutionException ex) {
      //loading failed, recalculate
      return new HtmlHandlerImpl2(html);
    }
  }
  
  private boolean isValidHtml = false;
  //-1 is only used for default if these arent parsed.
  private int width = -1;
  private int height = -1;
  
  public HtmlHandlerImpl2(SubxImage image, String altText)
  {
    this(image == null ? "" : image.getSource(), altText == null ? "" : altText, 
      ProtocolRegistry.instance().getFileProtocol(), HtmlHandler.Type.IMAGE);
  }

  public HtmlHandlerImpl2(File file, String altText, Type type)
  {
    this.type = type;
    protocol = ProtocolRegistry.instance().getFileProtocol();
    try {
      url = file.toURI().toURL().toExternalForm();
    } catch (MalformedURLException e) {
      throw new RuntimeException(e);
    }
    text = altText; 
    contents = wrap(url, altText, type);
  }

  public HtmlHandlerImpl2(String rawUrl, String text, IProtocol defaultProtocol, Type type)
  {
    url = rawUrl.trim();
    this.type = type;
    protocol = getProtocol(url, defaultProtocol);
    this.text = text; 
    contents = wrap(hasProtocol(url) ? url : addProtocolPrefix(protocol, url), text, type);
  }
  
  /**
   * Non-html strings are user content with no parsed url, image size or html flag.
   */
  public HtmlHandlerImpl2(String html)
  {
    contents = html;
    if (isHTML(html)) {
      parse(html);
    } else {
      type = Type.USER;
    }
  }

  /**
   * Parse html to find whether it contains only a single anchor or image, or whether it contains
   * other text or elements, in which case it is USER content.
   * @param html
   */
  private void parse(String html) {
    Document document = Jsoup.parse(html);
    List<Node> childNodes = document.childNodes();
    //do we contain an html element 
    Node htmlNode = childNodes.get(0);
    if(!isTargetElement(htmlNode,"html")) {
      return;
    }
    isValidHtml = true;
    childNodes = htmlNode.childNodes();
    // If no body is found this is null, and the anchor and image checks would then fail.
    Element body = (Element) childNodes.stream().filter(n -> isTargetElement(n,"body")).findFirst().orElse(null);
    // The anchor check runs first; it may already set USER for an anchor with nested markup, and
    // then the image check overwrites url, text and type.
    if(!containsSingleAnchor(body) && !containsSingleImage(body)) {
      type = Type.USER;
    } 
    //if contains not just a head and body (or empty space), it is user content
    if(type != HtmlHandler.Type.USER &&  childNodes.size() > 2) {
      for (Node node : childNodes) {
        if(isTargetElement(node,"body") || isTargetElement(node,"head") || isBlankTextNode(node) ) {
          continue;
        } else {
          type = Type.USER;
          break;
        }
     }
    }
  }
  
  private boolean isBlankTextNode(Node node) {
    return (node instanceof TextNode) && ((TextNode)node).isBlank();
  }

  private boolean isTargetElement(Node node,String targetName) {
    if(node instanceof Element) {
      return targetName.equalsIgnoreCase(((Element)node).tagName());
    }
    return false;
  }
  

  private boolean containsSingleImage(Element body) {
    boolean hasValidImgTag = false;
    for (Node node : body.childNodes()) {
      //only direct children of the body are considered
      if(isTargetElement(node,"img") && !hasValidImgTag) {
        final Element img = ((Element) node);
        url = img.attributes().get("src");
        protocol = getProtocol(url, ProtocolRegistry.instance().getFileProtocol());
        type = Type.IMAGE;
        text = img.attributes().get("alt");
        String w = img.attributes().get("width");
        String h = img.attributes().get("height");
        try {
          if(!StringUtilities.isNullorEmpty(w)) {
            // A value like "100px" fails to parse and leaves the size at -1.
            width = Integer.parseInt(w);
          }
        } catch(NumberFormatException ex) {
          //no op, set in field declaration so will be -1, to signify not parsed 
        }
        try {
          if(!StringUtilities.isNullorEmpty(h)) {
            height = Integer.parseInt(h);
          }
        } catch(NumberFormatException ex) {
          //no op, set in field declaration so will be -1, to signify not parsed 
        }
        hasValidImgTag = true;
    } else if(!isBlankTextNode(node)) {
        // Any other content resets the fields set by an earlier img so no partial image state
        // remains.
        url = null;
        text = null;
        height = -1;
        width = -1;
        return false;
      }
    }
    return hasValidImgTag;
    
  }
  
  /**
   * True only for exactly src, or src plus alt; for example src, alt and width gives false.
   */
  protected boolean onlyHasSrcAndAltAttributes(Attributes attributes) {
    boolean hasSource = attributes.hasKey("src");
    if(attributes.size() == 1) {
      return hasSource;
    }
    if(attributes.size() == 2) {
      return hasSource && attributes.hasKey("alt");
    } 
    return false;
  }


  private boolean containsSingleAnchor(Element body) {
    boolean hasValidAnchorTag = false;
    for (Node node : body.childNodes()) {
      //only direct children of the body are considered
      if(isTargetElement(node,"a") && !hasValidAnchorTag) {
        final Element anchor = ((Element) node);
        url = anchor.attributes().get("href");
        protocol = getProtocol(url, ProtocolRegistry.instance().getHTTPProtocol());
        int childNodeSize = anchor.childNodeSize();
        //an anchor holding nothing or only plain text is a single anchor, otherwise it's user content
        if((childNodeSize == 0) || (childNodeSize == 1 && anchor.childNode(0) instanceof TextNode)){
          text = anchor.ownText();
          type = Type.ANCHOR;
        } else {
          text = anchor.text();
          type = Type.USER;
        }
        hasValidAnchorTag = true;
    } else if(!isBlankTextNode(node)) {
        url = null;
        text = null;
        return false;
      }
    }
    return hasValidAnchorTag;
    
  }
  
  public boolean isSingleAnchor() {
    return type == Type.ANCHOR;
  }
  
  public boolean isSingleImage() {
    return type == Type.IMAGE;
  }
  
  public String getText()
  {
    // For user content with no anchor text, html contents give an empty string and non-html
    // contents come back as they are.
    if (text == null && type == Type.USER ) {
      return isValidHtml ? "" : contents;
    }
    return text;
  }

  public SubxImage getImage(IImageManagerClient client) {
    if (type != Type.IMAGE) return null;
    return XImageManager.cFactory.getInstance(client).getImage(url);
  }

  public String getHtmlText()
  {
    return contents;
  }

  public int getWidth() {
    return width;
  }
    
  public int getHeight() {
    return height;
  }
  
  @Override
  public IProtocol getProtocol() {
    // Filled in lazily, so a handler with no parsed url reports the unknown protocol and not null.
    if(protocol == null) {
      protocol = ProtocolRegistry.instance().getUnknownProtocol();
    }
    return protocol;
  }
  
  public Icon getImageIcon(IImageManagerClient client) {
    SubxImage img = getImage(client);
    return img != null ? new ImageIcon(img.getImage(null)) : null;
  }
}
