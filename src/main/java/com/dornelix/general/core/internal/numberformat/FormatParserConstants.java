package com.dornelix.general.core.internal.numberformat;

/**
 * Token literal values.
 */
public interface FormatParserConstants {
  /**
   * End of File.
   */
  int EOF                                  = 0;
  /**
   * RegularExpression Id.
   */
  int GENERAL_FORMAT                       = 1;
  /**
   * RegularExpression Id.
   */
  int EXPONENTIAL                          = 2;
  /**
   * RegularExpression Id.
   */
  int DIGITS                               = 3;
  /**
   * RegularExpression Id.
   */
  int TEXT_ENTRY                           = 4;
  /**
   * RegularExpression Id.
   */
  int PERCENT_SYMBOL                       = 5;
  /**
   * RegularExpression Id.
   */
  int DOLLAR_SIGN                          = 6;
  /**
   * RegularExpression Id.
   */
  int PERIOD                               = 7;
  /**
   * RegularExpression Id.
   */
  int COMMA                                = 8;
  /**
   * RegularExpression Id.
   */
  int FRACTION                             = 9;
  /**
   * RegularExpression Id.
   */
  int DENOMINATOR                          = 10;
  /**
   * RegularExpression Id.
   */
  int DATEPART                             = 11;
  /**
   * RegularExpression Id.
   */
  int MONTH_OR_MINUTE                      = 12;
  /**
   * RegularExpression Id.
   */
  int TIMEPART                             = 13;
  /**
   * RegularExpression Id.
   */
  int TIME_OF_DAY                          = 14;
  /**
   * RegularExpression Id.
   */
  int ELAPSEDTIME                          = 15;
  /**
   * RegularExpression Id.
   */
  int INTEGER_LITERAL                      = 16;
  /**
   * RegularExpression Id.
   */
  int DIGIT_LITERAL                        = 17;
  /**
   * RegularExpression Id.
   */
  int HEX_LITERAL                          = 18;
  /**
   * RegularExpression Id.
   */
  int FLOATING_POINT_LITERAL               = 19;
  /**
   * RegularExpression Id.
   */
  int EXPONENT                             = 20;
  /**
   * RegularExpression Id.
   */
  int STRING_LITERAL                       = 21;
  /**
   * RegularExpression Id.
   */
  int XML_ESCAPED                          = 22;
  /**
   * RegularExpression Id.
   */
  int SPECIAL_CHARACTER                    = 23;
  /**
   * RegularExpression Id.
   */
  int CHARACTER_LITERAL                    = 24;
  /**
   * RegularExpression Id.
   */
  int UNDERBAR                             = 25;
  /**
   * RegularExpression Id.
   */
  int CHARACTER                            = 26;
  /**
   * RegularExpression Id.
   */
  int REPEATER                             = 27;
  /**
   * RegularExpression Id.
   */
  int START_BRACKET                        = 28;
  /**
   * RegularExpression Id.
   */
  int COLOR_NAME                           = 29;
  /**
   * RegularExpression Id.
   */
  int COLOR_CODE                           = 30;
  /**
   * RegularExpression Id.
   */
  int CONDITIONAL                          = 31;
  /**
   * RegularExpression Id.
   */
  int SEPARATOR                            = 32;
  /**
   * RegularExpression Id.
   */
  int LCID_CODE_HEX                        = 33;
  /**
   * RegularExpression Id.
   */
  int END_BRACKET                          = 34;
  /**
   * RegularExpression Id.
   */
  int LOCALE                               = 35;
  /**
   * RegularExpression Id.
   */
  int CURRENCY                             = 36;
  /**
   * RegularExpression Id.
   */
  int QUANTRIX_LOCALE                      = 37;
  /**
   * RegularExpression Id.
   */
  int ISO_LANGUAGE_CODE                    = 38;
  /**
   * RegularExpression Id.
   */
  int ISO_COUNTRY_CODE                     = 39;
  /**
   * RegularExpression Id.
   */
  int QUANTRIX_CURRENCY                    = 40;
  /**
   * RegularExpression Id.
   */
  int ISO_CURRENCY                         = 41;
  /**
   * RegularExpression Id.
   */
  int XLS_LOCALE                           = 42;
  /**
   * RegularExpression Id.
   */
  int XLS3_CODE                            = 43;
  /**
   * RegularExpression Id.
   */
  int XLS_CURRENCY                         = 44;
  /**
   * RegularExpression Id.
   */
  int UNICODE_CURRENCY_CHAR                = 45;

  /**
   * Lexical state.
   */
  int DEFAULT                                 = 0;
  /**
   * Lexical state.
   */
  int SPACER_MODE                             = 1;
  /**
   * Lexical state.
   */
  int CODES                                   = 2;

  /**
   * Literal token values.
   */
  String[] tokenImage = {
    "<EOF>",
    "\"general\"",
    "<EXPONENTIAL>",
    "<DIGITS>",
    "\"@\"",
    "\"%\"",
    "\"$\"",
    "\".\"",
    "\",\"",
    "\"/\"",
    "<DENOMINATOR>",
    "<DATEPART>",
    "<MONTH_OR_MINUTE>",
    "<TIMEPART>",
    "<TIME_OF_DAY>",
    "<ELAPSEDTIME>",
    "<INTEGER_LITERAL>",
    "<DIGIT_LITERAL>",
    "<HEX_LITERAL>",
    "<FLOATING_POINT_LITERAL>",
    "<EXPONENT>",
    "<STRING_LITERAL>",
    "<XML_ESCAPED>",
    "<SPECIAL_CHARACTER>",
    "<CHARACTER_LITERAL>",
    "\"_\"",
    "<CHARACTER>",
    "<REPEATER>",
    "\"[\"",
    "<COLOR_NAME>",
    "<COLOR_CODE>",
    "<CONDITIONAL>",
    "\"-\"",
    "<LCID_CODE_HEX>",
    "\"]\"",
    "<LOCALE>",
    "<CURRENCY>",
    "<QUANTRIX_LOCALE>",
    "<ISO_LANGUAGE_CODE>",
    "<ISO_COUNTRY_CODE>",
    "<QUANTRIX_CURRENCY>",
    "<ISO_CURRENCY>",
    "<XLS_LOCALE>",
    "<XLS3_CODE>",
    "<XLS_CURRENCY>",
    "<UNICODE_CURRENCY_CHAR>",
    "\";\"",
  };

}
