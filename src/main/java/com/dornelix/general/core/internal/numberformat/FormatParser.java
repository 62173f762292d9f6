package com.dornelix.general.core.internal.numberformat;

import com.dornelix.general.core.api.numberformat.NumberFormatType;
import com.dornelix.general.core.api.numberformat.SubxCurrency;
import com.dornelix.general.core.api.numberformat.SubxLocale;
import com.dornelix.general.core.iapi.numberformat.LocaleManager;

import java.io.StringReader;
import java.util.Locale;

/**
 * Parser for number format strings, over the tokens of FormatParserTokenManager. Each section
 * (separated by ';') becomes a SubPattern of the target format. Errors are recorded on the format
 * with setError, never thrown.
 */
public class FormatParser implements FormatParserConstants
{
  /** Parses fmt into a new format of the given category and locale; never returns null. */
  public static NumberFormat parse(String fmt, NumberFormatType category, Locale locale)
  {
    NumberFormat nf = new NumberFormat(SubxLocale.create(locale));
    nf.formatString = fmt;
    if (category != null)
      nf.setCategory(category);
    parse(nf, fmt, nf.baseLocale);
    return nf;
  }

  /**
   * Appends the sections of fmt to target. The format string of target is left as it is; a null
   * or empty fmt adds no section.
   */
  public static NumberFormat parse(NumberFormat target, String fmt, SubxLocale base)
  {
    if (fmt == null || fmt.length() == 0)
      return target;
    try
    {
      // sections keep a null locale unless the string codes one; base is not needed
      FormatParser parser = new FormatParser(fmt);
      parser.Format(target);
    }
    catch (ParseException e)
    {
      target.setError(e.getMessage());
    }
    catch (TokenMgrError e)
    {
      target.setError(e.getMessage());
    }
    catch (RuntimeException e)
    {
      // SubxNumberFormatException from the patterns, and bad numbers in conditions
      target.setError(e.getMessage() != null ? e.getMessage() : e.toString());
    }
    return target;
  }

  /** Generated Token Manager. */
  public FormatParserTokenManager token_source;
  /** Current token. */
  public Token token;
  /** Next token. */
  public Token jj_nt;
  private int jj_ntk;
  /** Kind of the item before the current one in this section. */
  private int previousKind;

  /** Constructor for a format string. */
  public FormatParser(String fmt)
  {
    token_source = new FormatParserTokenManager(new SimpleCharStream(new StringReader(fmt)));
    token = new Token();
    jj_ntk = -1;
  }

  /** Format := Section (";" Section)* EOF */
  final public void Format(NumberFormat target) throws ParseException
  {
    target.addSubPattern(Section());
    label_1:
    while (true)
    {
      switch ((jj_ntk == -1) ? jj_ntk() : jj_ntk)
      {
        case 46:
          break;
        default:
          break label_1;
      }
      jj_consume_token(46);
      target.addSubPattern(Section());
    }
    jj_consume_token(0);
  }

  /** Section := Item* */
  final public SubPattern Section() throws ParseException
  {
    SubPattern sp = new SubPattern();
    previousKind = -1;
    label_2:
    while (true)
    {
      switch ((jj_ntk == -1) ? jj_ntk() : jj_ntk)
      {
        case 0:
        case 46:
          break label_2;
        default:
          Item(sp);
      }
    }
    return sp;
  }

  /** Item := one element of a section */
  final public void Item(SubPattern sp) throws ParseException
  {
    Token t;
    int kind = (jj_ntk == -1) ? jj_ntk() : jj_ntk;
    boolean dateContext = sp.pattern instanceof DateTimePattern;
    switch (kind)
    {
      case START_BRACKET:
        jj_consume_token(START_BRACKET);
        Code(sp);
        break;
      case ELAPSEDTIME:
        t = jj_consume_token(ELAPSEDTIME);
        char unit = Character.toLowerCase(t.image.charAt(1));
        sp.addPatternBlock(new DateTimePatternBlock(unit == 'h' ? PatternBlock.cElapsedHours
            : unit == 'm' ? PatternBlock.cElapsedMinutes : PatternBlock.cElapsedSeconds, t.image));
        sp.modifyTypeOfPattern(SubPattern.cElapsedTime);
        break;
      case UNDERBAR:
        jj_consume_token(UNDERBAR);
        switch ((jj_ntk == -1) ? jj_ntk() : jj_ntk)
        {
          case CHARACTER:
            t = jj_consume_token(CHARACTER);
            sp.addPatternBlock(new RepeaterBlock(PatternBlock.cSpacer, t.image));
            break;
          case START_BRACKET:
            jj_consume_token(START_BRACKET);
            switch ((jj_ntk == -1) ? jj_ntk() : jj_ntk)
            {
              case CURRENCY:
                t = jj_consume_token(CURRENCY);
                setCurrency(sp, currencyFor(t.image));
                break;
              case XLS_CURRENCY:
                t = jj_consume_token(XLS_CURRENCY);
                setCurrency(sp, xlsCurrencyFor(t.image));
                break;
              default:
                throw generateParseException();
            }
            jj_consume_token(END_BRACKET);
            sp.addPatternBlock(new RepeaterBlock(PatternBlock.cSpacer, null));
            break;
          default:
            throw generateParseException();
        }
        break;
      case REPEATER:
        t = jj_consume_token(REPEATER);
        sp.addPatternBlock(new RepeaterBlock(PatternBlock.cRepeater, "" + t.image.charAt(1)));
        break;
      case GENERAL_FORMAT:
        jj_consume_token(GENERAL_FORMAT);
        sp.addPatternBlock(new PatternBlock(PatternBlock.cGeneral, "general"));
        sp.modifyTypeOfPattern(SubPattern.cGeneral);
        break;
      case DIGITS:
        t = jj_consume_token(DIGITS);
        // one block per placeholder: the number pattern counts them
        for (int i = 0; i < t.image.length(); i++)
          sp.addPatternBlock(new PatternBlock(PatternBlock.cNumber, t.image.substring(i, i + 1)));
        sp.modifyTypeOfPattern(SubPattern.cInteger);
        break;
      case PERIOD:
        jj_consume_token(PERIOD);
        if (dateContext)
          sp.addPatternBlock(new PatternBlock(PatternBlock.cText, "."));
        else
        {
          sp.addPatternBlock(new PatternBlock(PatternBlock.cDecimalPoint, "."));
          sp.modifyTypeOfPattern(SubPattern.cDecimal);
        }
        break;
      case COMMA:
        jj_consume_token(COMMA);
        sp.addPatternBlock(new PatternBlock(dateContext ? PatternBlock.cText : PatternBlock.cThousandSeparator, ","));
        break;
      case PERCENT_SYMBOL:
        jj_consume_token(PERCENT_SYMBOL);
        sp.addPatternBlock(new PatternBlock(PatternBlock.cPercentSign, "%"));
        sp.modifyTypeOfPattern(SubPattern.cPercent);
        break;
      case DOLLAR_SIGN:
        jj_consume_token(DOLLAR_SIGN);
        setCurrency(sp, LocaleManager.instance().getCurrencyFor("$"));
        break;
      case FRACTION:
        jj_consume_token(FRACTION);
        sp.addPatternBlock(new PatternBlock(PatternBlock.cFraction, "/"));
        if (sp.pattern instanceof NumberPattern)
          sp.modifyTypeOfPattern(SubPattern.cFraction);
        break;
      case DENOMINATOR:
        t = jj_consume_token(DENOMINATOR);
        if (previousKind == FRACTION && sp.pattern instanceof NumberPattern)
          sp.addPatternBlock(new PatternBlock(PatternBlock.cDenominator, t.image));
        else
          sp.addPatternBlock(new PatternBlock(PatternBlock.cText, t.image));
        break;
      case INTEGER_LITERAL:
        t = jj_consume_token(INTEGER_LITERAL);
        sp.addPatternBlock(new PatternBlock(PatternBlock.cText, t.image));
        break;
      case EXPONENTIAL:
        t = jj_consume_token(EXPONENTIAL);
        sp.addPatternBlock(new PatternBlock(PatternBlock.cExponential, t.image));
        sp.modifyTypeOfPattern(SubPattern.cExponent);
        break;
      case DATEPART:
        t = jj_consume_token(DATEPART);
        char part = Character.toLowerCase(t.image.charAt(0));
        sp.addPatternBlock(new DateTimePatternBlock(part == 'd' ? PatternBlock.cDay
            : part == 'y' ? PatternBlock.cYear : PatternBlock.cLongMonth, t.image));
        sp.modifyTypeOfPattern(SubPattern.cDate);
        break;
      case MONTH_OR_MINUTE:
        t = jj_consume_token(MONTH_OR_MINUTE);
        if (sp.verifyMinute(PatternBlock.cMinute))
        {
          sp.addPatternBlock(new DateTimePatternBlock(PatternBlock.cMinute, t.image));
          sp.modifyTypeOfPattern(SubPattern.cTime);
        }
        else
        {
          sp.addPatternBlock(new DateTimePatternBlock(PatternBlock.cMonth, t.image));
          sp.modifyTypeOfPattern(SubPattern.cDate);
        }
        break;
      case TIMEPART:
        t = jj_consume_token(TIMEPART);
        if (Character.toLowerCase(t.image.charAt(0)) == 'h')
          sp.addPatternBlock(new DateTimePatternBlock(PatternBlock.cHour, t.image));
        else
        {
          // turns an "m" just before the seconds into minutes
          sp.verifyMinute(PatternBlock.cSecond);
          sp.addPatternBlock(new DateTimePatternBlock(PatternBlock.cSecond, t.image));
        }
        sp.modifyTypeOfPattern(SubPattern.cTime);
        break;
      case TIME_OF_DAY:
        t = jj_consume_token(TIME_OF_DAY);
        sp.addPatternBlock(new DateTimePatternBlock(PatternBlock.cTimeOfDay, t.image));
        sp.modifyTypeOfPattern(SubPattern.cTime);
        break;
      case TEXT_ENTRY:
        jj_consume_token(TEXT_ENTRY);
        sp.addPatternBlock(new PatternBlock(PatternBlock.cTextReplace, "@"));
        sp.modifyTypeOfPattern(SubPattern.cTextReplace);
        break;
      case STRING_LITERAL:
        t = jj_consume_token(STRING_LITERAL);
        sp.addPatternBlock(new PatternBlock(PatternBlock.cText, t.image));
        break;
      case XML_ESCAPED:
        t = jj_consume_token(XML_ESCAPED);
        // kept quoted, so that it is written back as text
        sp.addPatternBlock(new PatternBlock(PatternBlock.cText, "\"" + t.image.substring(1) + "\""));
        break;
      case SPECIAL_CHARACTER:
        t = jj_consume_token(SPECIAL_CHARACTER);
        sp.addPatternBlock(new PatternBlock(PatternBlock.cText, t.image));
        break;
      case CHARACTER_LITERAL:
        t = jj_consume_token(CHARACTER_LITERAL);
        sp.addPatternBlock(new PatternBlock(PatternBlock.cText, t.image));
        break;
      default:
        throw generateParseException();
    }
    previousKind = kind;
  }

  /** Code := the inside of [ ... ] */
  final public void Code(SubPattern sp) throws ParseException
  {
    Token t;
    switch ((jj_ntk == -1) ? jj_ntk() : jj_ntk)
    {
      case COLOR_NAME:
        t = jj_consume_token(COLOR_NAME);
        sp.setColor(t.image);
        jj_consume_token(END_BRACKET);
        break;
      case COLOR_CODE:
        t = jj_consume_token(COLOR_CODE);
        sp.setColor(t.image.substring(0, t.image.length() - 1));
        // the token holds the closing bracket, so the lexer is still in CODES
        token_source.SwitchTo(DEFAULT);
        break;
      case CONDITIONAL:
        t = jj_consume_token(CONDITIONAL);
        sp.setCondition(Conditional.parseConditional(t.image), t.image);
        jj_consume_token(END_BRACKET);
        break;
      case LOCALE:
        t = jj_consume_token(LOCALE);
        applyLocale(sp, t.image);
        switch ((jj_ntk == -1) ? jj_ntk() : jj_ntk)
        {
          case SEPARATOR:
            jj_consume_token(SEPARATOR);
            switch ((jj_ntk == -1) ? jj_ntk() : jj_ntk)
            {
              case LOCALE:
                t = jj_consume_token(LOCALE);
                applyLocale(sp, t.image);
                break;
              case LCID_CODE_HEX:
                t = jj_consume_token(LCID_CODE_HEX);
                setLocale(sp, LocaleManager.instance().getLocaleForLCID(t.image));
                break;
              default:
                throw generateParseException();
            }
            break;
          default:
            break;
        }
        jj_consume_token(END_BRACKET);
        break;
      case CURRENCY:
        t = jj_consume_token(CURRENCY);
        setCurrency(sp, currencyFor(t.image));
        jj_consume_token(END_BRACKET);
        break;
      case XLS_CURRENCY:
        t = jj_consume_token(XLS_CURRENCY);
        setCurrency(sp, xlsCurrencyFor(t.image));
        jj_consume_token(END_BRACKET);
        break;
      case LCID_CODE_HEX:
        t = jj_consume_token(LCID_CODE_HEX);
        setLocale(sp, LocaleManager.instance().getLocaleForLCID(t.image));
        jj_consume_token(END_BRACKET);
        break;
      case ISO_LANGUAGE_CODE:
        t = jj_consume_token(ISO_LANGUAGE_CODE);
        String language = unquote(t.image);
        jj_consume_token(SEPARATOR);
        t = jj_consume_token(ISO_COUNTRY_CODE);
        sp.setLocale(language, unquote(t.image));
        jj_consume_token(END_BRACKET);
        break;
      default:
        throw generateParseException();
    }
  }

  /** LOCALE is $-lcid, "ll"-"CC" or a three letter currency code. */
  private void applyLocale(SubPattern sp, String image)
  {
    if (image.startsWith("$-"))
      setLocale(sp, LocaleManager.instance().getLocaleForLCID(image.substring(2)));
    else if (image.startsWith("\""))
    {
      int dash = image.indexOf('-');
      sp.setLocale(unquote(image.substring(0, dash)), unquote(image.substring(dash + 1)));
    }
    else
      setCurrency(sp, currencyFor("$" + image));
  }

  private static void setLocale(SubPattern sp, SubxLocale locale)
  {
    if (locale != null)
      sp.setLocale(locale);
  }

  private static void setCurrency(SubPattern sp, SubxCurrency currency)
  {
    sp.setCurrency(currency);
    sp.modifyTypeOfPattern(SubPattern.cCurrency);
  }

  /** CURRENCY is $"ll"-"CC" or $ and a three letter code. */
  private static SubxCurrency currencyFor(String image)
  {
    SubxCurrency currency = LocaleManager.instance().getCurrencyFor("[" + image + "]");
    if (currency == null)
    {
      int dash = image.indexOf('-');
      if (image.indexOf('"') >= 0 && dash > 0)
        currency = new SubxCurrency(new Locale(unquote(image.substring(1, dash)), unquote(image.substring(dash + 1))));
      else
        currency = new SubxCurrency(image.substring(1));
    }
    return currency;
  }

  /** XLS_CURRENCY is $, a symbol, - and an LCID. */
  private static SubxCurrency xlsCurrencyFor(String image)
  {
    int dash = image.lastIndexOf('-');
    String symbol = image.substring(1, dash);
    SubxCurrency currency = null;
    SubxLocale locale = LocaleManager.instance().getLocaleForLCID(image.substring(dash + 1));
    if (locale != null)
      currency = LocaleManager.instance().getCurrencyFor(new SubxCurrency(locale.getJavaLocale()).getFormatString());
    if (currency == null)
      currency = new SubxCurrency(symbol);
    return currency;
  }

  private static String unquote(String s)
  {
    return s.replace("\"", "");
  }

  private Token jj_consume_token(int kind) throws ParseException
  {
    Token oldToken;
    if ((oldToken = token).next != null) token = token.next;
    else token = token.next = token_source.getNextToken();
    jj_ntk = -1;
    if (token.kind == kind)
    {
      return token;
    }
    token = oldToken;
    throw generateParseException(kind);
  }

  private int jj_ntk()
  {
    if ((jj_nt = token.next) == null)
      return (jj_ntk = (token.next = token_source.getNextToken()).kind);
    else
      return (jj_ntk = jj_nt.kind);
  }

  /** Generate ParseException for an unexpected next token. */
  public ParseException generateParseException()
  {
    return generateParseException(-1);
  }

  private ParseException generateParseException(int expectedKind)
  {
    Token next = token.next;
    StringBuilder message = new StringBuilder("Encountered ");
    message.append(next == null ? "?" : next.kind == 0 ? tokenImage[0] : "\"" + next.image + "\"");
    if (next != null)
      message.append(" at column ").append(next.beginColumn);
    if (expectedKind >= 0)
      message.append(", expected ").append(tokenImage[expectedKind]);
    return new ParseException(message.toString());
  }
}
