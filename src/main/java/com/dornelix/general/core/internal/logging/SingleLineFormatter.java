/*
 * Formats each log record as one line: the date-time in the default locale, the level name between
 * ":<-" and "->: " markers, then the message, e.g. "<date>:<-INFO->: started". When a throwable is
 * attached, its stack trace follows on the next lines.
 */
package com.dornelix.general.core.internal.logging;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.DateFormat;
import java.util.Date;
import java.util.logging.Formatter;
import java.util.logging.LogRecord;

public class SingleLineFormatter extends Formatter
{
  /**
   * DateFormat is not thread-safe, so this one shared instance is used only under its own lock in
   * format.
   */
  private static final DateFormat sDateFormat = DateFormat.getDateTimeInstance();
  
  public SingleLineFormatter()
  {
    super();
  }
  
  public String format(LogRecord recordIn)
  {
    StringBuffer buffer = new StringBuffer();
    synchronized (sDateFormat)
    {
      buffer.append(sDateFormat.format(new Date(recordIn.getMillis())));
    }
    buffer.append(":<-");
    buffer.append(recordIn.getLevel().getName());
    buffer.append("->: ");
    buffer.append(recordIn.getMessage());
    
    if (recordIn.getThrown() != null)
    {
      buffer.append('\n');
      appendStacktrace(buffer, recordIn.getThrown());
    }
    
    // Ends every record, so records with and without a trace both end in a newline.
    buffer.append('\n');
    return buffer.toString();
  }

  private void appendStacktrace(StringBuffer buffer, Throwable thrown)
  {
    StringWriter writer = new StringWriter();
    PrintWriter pw = new PrintWriter(writer);
    thrown.printStackTrace(pw);
    buffer.append(writer.getBuffer());
  }
}
