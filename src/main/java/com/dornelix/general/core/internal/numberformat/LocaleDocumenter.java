/*
 * Lists the platform's available locales and writes their currency details to a fixed file, either
 * as a CSV line of locale codes the user approves one at a time in dialogs, or as an XML document
 * giving each locale's currency symbol with its character codes. main picks the output from the
 * static doXML flag, so the CSV path runs unless the flag is set first. Both writers log I/O
 * failures at severe level and log "Done" at info level after closing the writer, whether or not
 * the writing succeeded.
 */
package com.dornelix.general.core.internal.numberformat;

import com.dornelix.general.core.iapi.logging.Level;
import com.dornelix.general.core.iapi.logging.Logger;

import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import javax.swing.JOptionPane;

public class LocaleDocumenter {

    private static final Logger sLogger = Logger.getLogger("com.dornelix.general.core.numberformat.LocaleDocumenter");

    /**
     * Public and mutable so a caller can switch main to XML output before calling it.
     */
    public static boolean doXML = false;

    public static void main(String[] args) {
        if (doXML)
            writeCurrencyXML();
        else
            writeCurrencyCSV();
    }

    /**
     * Asks about each locale in a yes/no dialog and writes only the approved ones, as
     * language-country codes joined by commas on a single line; a locale with no country yields a
     * code such as "en-".
     */
    private static void writeCurrencyCSV() {
        PrintWriter writer = null;
        FileWriter fwriter = null;
        try {
            fwriter = new FileWriter("c:\\temp\\LocalesCurrency.csv");
            writer = new PrintWriter(fwriter);
            Locale[] locales = Locale.getAvailableLocales();
            // Stays true until a code is written, so rejected locales add no separators.
            boolean first = true;
            for (Locale element : locales) {
                Locale locale = element;
                DecimalFormatSymbols dfs = new DecimalFormatSymbols(locale);
                String s = "Approve " + locale.getDisplayLanguage() + " in " + locale.getDisplayCountry() + " is " + dfs.getCurrencySymbol();
                int ct = JOptionPane.showConfirmDialog(null, s, "Approve", JOptionPane.YES_NO_OPTION);
                if (ct == JOptionPane.YES_OPTION) {
                    if (!first) writer.write(",");
                    s = locale.getLanguage() + "-" + locale.getCountry();
                    writer.write(s);
                    first = false;
                }
            }
        }
        catch (IOException e) {
            sLogger.log(Level.cSevere, e.getMessage(), e);
        }
        finally {
            try {
                writer.close();
            }
            catch (Exception ee) {
                sLogger.log(Level.cSevere, ee.getMessage(), ee);
            }
        }
        sLogger.log(Level.cInfo, "Done");
    }

    static void writeCurrencyXML() {
        PrintWriter writer = null;
        OutputStreamWriter fwriter = null;
        try {
            // Written as ISO-8859-1 to match the encoding named in the XML declaration below.
            fwriter = new OutputStreamWriter(new FileOutputStream("c:\\temp\\LocalesCurrency.xml"), StandardCharsets.ISO_8859_1);
            writer = new PrintWriter(fwriter);
            Locale[] locales = Locale.getAvailableLocales();
            writer.println("<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>");
            writer.println("<Currencies>");
            for (Locale element : locales) {
                Locale locale = element;
                DecimalFormatSymbols dfs = new DecimalFormatSymbols(locale);
                // Locales without a country are skipped, so every entry has a full
                // language-country code.
                if (locale.getCountry().length() > 0) {
                    writer.println("<currency>");
                    String s = dfs.getCurrencySymbol();
                    String ss = locale.getLanguage() + "-" + locale.getCountry();
                    writer.println("   <locale>" + ss + "</locale>");

                    // Append the code of each symbol character.
                    ss = s;
                    // Appends each char's UTF-16 value in decimal, so "$" becomes "$ (36)" and the
                    // symbol's exact characters stay readable.
                    for (char c : s.toCharArray()) {
                        ss += " (" + Integer.toString(c) + ")";
                    }
                    writer.println("   <symbol>" + ss + "</symbol>");
                    writer.println("</currency>");
                }
            }
            writer.println("</Currencies>");
        }
        catch (IOException e) {
            sLogger.log(Level.cSevere, e.getMessage(), e);
        }
        finally {
            try {
                writer.close();
            }
            catch (Exception ee) {
                sLogger.log(Level.cSevere, ee.getMessage(), ee);
            }
        }
        sLogger.log(Level.cInfo, "Done");
    }

}
