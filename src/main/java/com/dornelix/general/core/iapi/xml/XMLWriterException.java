package com.dornelix.general.core.iapi.xml;

/**
 * An exception generated when someone attempts to do something wrong with the
 * XMLWriter class, like end a tag that wasn't opened.
 */
public class XMLWriterException extends RuntimeException {
  /**
   * Unchecked, so callers of XMLWriter are not forced to catch it.
   */
  public XMLWriterException (String explanation) {
    super (explanation);
  }
}
