/*
 * Keeps the custom number formats offered to users as two lists. The first holds built-in formats
 * made from fixed pattern strings at startup. The second holds user-added formats loaded from, and
 * saved to, an XML file in the plugin's user configuration. The single instance is created when
 * the class loads, so initialize runs then. getCustomFormats joins both lists, while add and
 * remove change only the user list and write it back to the file right away.
 */
package com.dornelix.general.core.internal.numberformat;

import com.dornelix.general.core.api.numberformat.SubxLocale;
import com.dornelix.general.core.api.numberformat.XStandardNumberFormat;
import com.dornelix.general.core.api.preferences.IConfiguration;
import com.dornelix.general.core.api.xml.XMLTag;
import com.dornelix.general.core.iapi.SoftException;
import com.dornelix.general.core.iapi.logging.Level;
import com.dornelix.general.core.iapi.logging.Logger;
import com.dornelix.general.core.iapi.numberformat.NumberFormatTypes;
import com.dornelix.general.core.iapi.numberformat.StandardNumberFormatFactory;
import com.dornelix.general.core.iapi.xml.XMLFileReader;
import com.dornelix.general.core.iapi.xml.XMLFileWriter;
import com.dornelix.general.core.iapi.xml.XMLObjectArrayTag;
import com.dornelix.general.core.internal.Plugin;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Registry of custom format objects
 * </p>
 * 
 */
public class CustomFormatRegistry
{
  protected static final String sLoggerName = "com.dornelix.general.core.internal.numberformat.CustomFormatRegistry";
  protected static final Logger sLogger = Logger.getLogger(sLoggerName);
  /**
   * File name under the plugin's user configuration node; the file holds only the user list.
   */
  private static final String cCustomFormatFile = "custom_number_formats.xml"; //$NON-NLS-1$

  /**
   * XML shape for the saved list: a "format-list" element holding "number-format" elements read as
   * NumberFormat objects.
   */
  private static final XMLTag cFormatsTag = XMLObjectArrayTag.createObjectArrayTag("format-list",
                                                                                              NumberFormat.class,
                                                                                              "number-format", //$NON-NLS-1$
                                                                                              false);

  /**
   * Built-in patterns; the entry at each index pairs with the entry at the same index of
   * sDefaultCustomFormatDescriptions.
   */
  private static final String[] sDefaultCustomFormats = new String[]
  {
                     "0.00",
                     "#,##0.00",
                     "0.00%",
                     "0.00E+00",
                     "##0.###E+00",
                     "_-* 0.00_-;_-* -0.00_-;_-* -??_-",
                     "_(* #,##0.00_);_(* (#,##0.00);_(* -??_)",
                     "0.00;[red]0.00",
                     "#,##0.00;[red]#,##0.00",
                     "[$\"en\"-\"US\"]#,##0.00",
                     "_([$\"en\"-\"US\"]* #,##0.00_);_([$\"en\"-\"US\"]* (#,##0.00);_([$\"en\"-\"US\"]* -??_)",
                     "#,##0,.0\"K\"",
                     "#,##0,,.0\"M\"",
                     "# ?/?",
                     "# ??/10",
                     "m/d/yyyy",
                     "dddd, mmmm d, yyyy",
                     "mmmm d, yyyy",
                     "dd mmm yyyy",
                     "h:mm:ss am/pm",
                     "h:mm:ss",
                     "m/d/yy h:mm",
                     "00000-0000",
                     "[<-1e7]0.0##E+00;[<-1e-4]0,000.0##;[<1e-4]0.0##E+00;[<1e7]0,000.0##;0.0##E+00"
  };

  /**
   * Must be at least as long as sDefaultCustomFormats, since prime indexes both arrays with the
   * same counter; both hold 24 entries. A null entry means no description is attached.
   */
  private static final String[] sDefaultCustomFormatDescriptions = new String[]
  {
                    Messages.getString("CustomFormatRegistry_Decimal"), //$NON-NLS-1$
                    null, // No need for description of another decimal format
                    null, // Percentage
                    Messages.getString("CustomFormatRegistry_Scientific"), //$NON-NLS-1$
                    Messages.getString("CustomFormatRegistry_Engineering"), //$NON-NLS-1$
                    null, // Accounting
                    null, // Accounting
                    null, // Red negative numbers 1
                    null, // Red negative numbers 2
                    null, // Decimal currency
                    null, // Decimal currency
                    Messages.getString("CustomFormatRegistry_Thousands"), //$NON-NLS-1$
                    Messages.getString("CustomFormatRegistry_Millions"), //$NON-NLS-1$
                    Messages.getString("CustomFormatRegistry_Fraction"), //$NON-NLS-1$
                    Messages.getString("CustomFormatRegistry_Tenths"), //$NON-NLS-1$
                    null, // Short date
                    null, // Long date
                    null, // Long date
                    null, // Long date
                    null, // Time
                    null, // Time
                    null, // Date Time
                    null, // ZIP Code
                    null // Scientific Engineering
  };

  /**
   * Created eagerly, so reading the file and building the built-ins happen on first use of the
   * class.
   */
  private static CustomFormatRegistry sInstance = new CustomFormatRegistry();

  public static CustomFormatRegistry instance()
  {
    return sInstance;
  }

  /**
   * User formats; saveCustomFormats writes only this list, and it is the only one that add and
   * remove change.
   */
  List<XStandardNumberFormat> customList = new ArrayList<XStandardNumberFormat>();
  /**
   * Built-in formats filled by prime; never saved.
   */
  List<XStandardNumberFormat> primedCustomList = new ArrayList<XStandardNumberFormat>();

  private CustomFormatRegistry()
  {
    initialize();
  }

  protected void initialize()
  {
    // Starts empty so that a failed or skipped load leaves no user formats.
    customList = new ArrayList<XStandardNumberFormat>();

    // prime appends to primedCustomList without clearing it.
    prime(primedCustomList);

    try
    {
      // Without a running plugin there is no configuration to read, and only the built-ins are
      // available.
      if (Plugin.getDefault() != null)
      {
        IConfiguration config = IConfiguration.cFactory.create();
        InputStream input = config.getUserConfigurationNode(Plugin.getDefault().getId(), cCustomFormatFile)
                             .getInputStream();
        if (input != null)
        {
          try
          {
            // The reader's result is copied into a new ArrayList so the user list can grow and
            // shrink through add and remove.
            customList = new ArrayList<XStandardNumberFormat>((List<XStandardNumberFormat>)XMLFileReader.readFile(cFormatsTag,
                                                                                                                     new InputStreamReader(input)));
          }
          finally
          {
            // Closed even when parsing throws; the exception still reaches the catch below.
            input.close();
          }
        }
      }
    }
    catch (Exception e)
    {
      // If the read did not finish, customList stays empty and the registry works with the
      // built-ins only.
      sLogger.log(Level.cWarning, "Could not load custom formats", e); //$NON-NLS-1$
    }
  }

  private void prime(List<XStandardNumberFormat> formats)
  {
    for (int ct = 0; ct < sDefaultCustomFormats.length; ct++)
    {
      // Each pattern is built as a custom-type format for the locale that is the default when the
      // registry is created.
      XStandardNumberFormat numberFormat = XStandardNumberFormat.cFactory.getNumberFormat(sDefaultCustomFormats[ct],
                                                                                                   NumberFormatTypes.cCustom,
                                                                                                   SubxLocale.getDefault().getJavaLocale());
      // The cast requires XStandardNumberFormat.cFactory to be a StandardNumberFormatFactory;
      // otherwise a ClassCastException stops priming.
      if (sDefaultCustomFormatDescriptions[ct] != null)
      {
        ((StandardNumberFormatFactory)XStandardNumberFormat.cFactory).addDescription(numberFormat,
                                                                                                         sDefaultCustomFormatDescriptions[ct]);
      }

      formats.add(numberFormat);
    }
  }

  public List<XStandardNumberFormat> getCustomFormats()
  {
    // User formats come first, then the built-ins; because a new list is returned, callers can
    // change it without touching the registry.
    List<XStandardNumberFormat> formats = new ArrayList<XStandardNumberFormat>(customList);
    formats.addAll(primedCustomList);
    return formats;
  }

  public void saveCustomFormats()
  {
    // A snapshot of the user list is written, so the XML file never holds the built-ins.
    List<XStandardNumberFormat> list = new ArrayList<XStandardNumberFormat>(customList);

    try
    {
      // Without a running plugin there is no user configuration to save to.
      if (Plugin.getDefault() == null)
      {
        return;
      }
      IConfiguration config = IConfiguration.cFactory.create();
      OutputStream output = config.getUserConfigurationNode(Plugin.getDefault().getId(), cCustomFormatFile)
                            .getOutputStream();
      OutputStreamWriter writer = new OutputStreamWriter(output);
      try
      {
        XMLFileWriter.writeFile(list, writer, cFormatsTag);
      }
      finally
      {
        writer.close();
      }
    }
    catch (IOException e)
    {
      // Only IOException is reported; the writer is closed even when writing fails.
      SoftException.raise(sLoggerName, Level.cWarning, "Could not write custom formats", e); //$NON-NLS-1$
    }
  }

  public boolean canRemove(XStandardNumberFormat format)
  {
    // Built-ins return false unless an equal format was also added by the user.
    return customList.contains(format);
  }

  public boolean remove(XStandardNumberFormat format)
  {
    // Removes the first equal entry and saves even when nothing was removed.
    boolean retValue = customList.remove(format);
    saveCustomFormats();
    return retValue;
  }

  public void add(XStandardNumberFormat format)
  {
    // Duplicates are kept; each add writes the whole user list to the file.
    customList.add(format);
    saveCustomFormats();
  }
}
