package com.dornelix.general.core.iapi.file;

import com.dornelix.general.core.iapi.util.Base64;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.Writer;
import java.util.Date;

/**
 * A class the facilitates the creation of a MIME HTML archive.
 */
public class MHTWriter
{
  // The output stream being written to
  OutputStream stream;

  // A writer layered on top of the stream used for the
  // headers and separators.
  PrintWriter writer;

  // Is the current section active?
  boolean inSection = false;

  // The separator to be used between sections
  String separator;

  // Constructor
  public MHTWriter(OutputStream stream)
  {
    // Save the stream
    this.stream = stream;

    // Create an encoding writer
    this.writer = new PrintWriter(new OutputStreamWriter(stream));

    // Create a unique separator
    this.separator =
      "----=_NEXT_PART_0000_" + 
      (new Date().getTime()) + 
      "_SEPARATOR___123";
    
    // Initialize the mailer preamble
    writer.println("MIME-Version: 1.0");
    writer.println("X-Document-Type: Quantrix Model Export");
    // The boundary embeds the current time in milliseconds so archives written at different
    // moments get different separators.
    writer.println("Content-Type: multipart/related; boundary=\"" + separator + "\"");
    writer.println("X-MHTWriter: Produced by the s u b x MHT Writer");
    writer.println();
    writer.println("This is a multi-part message in MIME format.");
    writer.println();
    // Each section is opened by the boundary written at the end of the previous step; beginSection
    // adds the line break that follows it.
    writer.print("--");
    writer.print(separator);
  }

  /**
   * The open section's writer or stream, or null; beginSection and close finish it first, so only
   * one section is written at a time.
   */
  Closeable current;

  private static interface Closeable 
  {
    void close() throws IOException;
  }
  
  public Writer addTextSection(String contentType, String contentLocation)
    throws IOException
  {
    // Start a new section
    beginSection(contentType, contentLocation, "quoted-printable", null);
    current = new QuotedPrintableWriter();
    return (Writer) current;
  }

  public void addTextSection(String contentType, String contentLocation, Reader source) 
    throws IOException
  {
    char[] buffer = new char[512];
    Writer destination = addTextSection(contentType, contentLocation);
    int bytesRead;
    // read returns -1 at end of input, so a zero-length read keeps looping.
    while(0 <= (bytesRead = source.read(buffer)))
      destination.write(buffer, 0, bytesRead);
    // Closing the returned writer is what ends the section and writes the next boundary.
    destination.close();
  }

  public OutputStream addBinarySection(String contentType, String contentLocation)
    throws IOException
  {
    return addBinarySection(contentType, contentLocation, null);
  }

  /**
   * Adds a new Base64 encoded section to the multi-part
   * entity.
   */
  public OutputStream addBinarySection(String contentType, String contentLocation, String contentEncoding)
    throws IOException
  {
    // Start a new section
    beginSection(contentType, contentLocation, "base64", contentEncoding);

    // Flush the writer
    writer.flush();

    // Create the exit stream, and return it
    current = new Base64Stream();
    // The writer was flushed first so the headers reach the stream ahead of the encoded bytes.
    return (OutputStream) current;
  }

  /**
   * Section encoders close this wrapper rather than the shared stream, so ending one section
   * leaves the archive open.
   */
  private class UncloseableOutputStream extends FilterOutputStream
  {
    UncloseableOutputStream(OutputStream basis)
    {
      super(basis);
    }
    // Do nothing when we get a close request
    public void close()
    {
    }
  }

  /**
   * This class represents an OutputStream for a Base64 section, which
   * can be reported back to the user.
   */
  private class Base64Stream extends Base64.OutputStream implements Closeable
  {
    /**
     * Constructor
     */
    Base64Stream()
    {
      // Bytes go straight to the shared stream, so the header writer must be flushed before any
      // are written.
      super(new UncloseableOutputStream(MHTWriter.this.stream)); 
    }

    /**
     * Close the stream and end the current section, which should still
     * be active.
     */
    public void close() throws IOException
    {
      // Close the base stream (flushes to MHTWriter.stream)
      super.close();
        
      // End the section
      endSection();
      MHTWriter.this.current = null;
    }
  }

  public void addBinarySection(String contentType, String contentLocation, String contentEncoding, InputStream source)
    throws IOException
  {
    // Copy the data
    byte[] buffer = new byte[1024];
    OutputStream destination = addBinarySection(contentType, contentLocation, contentEncoding);
    int bytesRead;
    while(0 <= (bytesRead = source.read(buffer)))
      destination.write(buffer, 0, bytesRead);
    destination.close();
  }
  
  /**
   * Begins a new section in the stream, closing any active one first.
   * The character strings for content type, content location and
   * content encoding must contain only printable US-ASCII characters
   * under the traditional Mail rules.
   */
  protected void beginSection(String contentType, String contentLocation, String transferEncoding, String contentEncoding)
    throws IOException
  {
    // If a secction is active close it
    if (inSection && current != null)
    {
      // Closing the active section also calls endSection, which writes the separator before the
      // new headers.
      current.close();
      current = null;
    }

    // Write a blank line
    writer.println();

    // Write the content type
    writer.println("Content-Type: " + contentType);

    // Write the transfer encoding
    writer.println("Content-Transfer-Encoding: " + transferEncoding);

    // If the encoding is non-null
    if (contentEncoding != null)
      writer.println("Content-Encoding: " + contentEncoding);

    // Write the content location
    writer.println("Content-Location: " + contentLocation);

    // Write a trailing blank line
    writer.println();
    writer.flush();

    // Set the inSection flag to true
    inSection = true;
  }

  /**
   * Ends the current section and writes the part separator.
   */
  protected void endSection()
  {
    // If we are in a section...
    if (inSection)
    {
      // Write two blank lines
      writer.println();
      writer.println();

      // Write the part separator
      writer.print("--");
      writer.print(separator);

      // Set the inSection flag to fale
      inSection = false;
    }
  }
  
  /**
   * Flush the writer and close it.
   */
  public void close() throws IOException
  {
    // If there's a stream...
    if (current != null)
    {
      current.close();
      current = null;
    }
    
    // Write the ending marker
    writer.println("--");

    // Flush the writer & close it
    writer.flush();
    // This closes the caller's underlying stream too.
    writer.close();
  }

  // A set of characters which we need in the buffer
  static char[] sCRLF = { '=', '\r', '\n' }; 
  /**
   * "=3D" is the quoted-printable encoding of '=', the only character escaped here.
   */
  static char[] sEquals = { '=', '3', 'D' };
  /**
   * Lines are kept to 73 characters so a 3-character soft break still fits the 76-character limit.
   */
  static int sMaxPerLine = 76 - sCRLF.length;

  /**
   * This class represents a Writer for a Quoted Printable section, which
   * can be reported back to the user.
   */
  private class QuotedPrintableWriter extends OutputStreamWriter implements Closeable
  {
    /**
     * Constructor
     */
    QuotedPrintableWriter()
    {
      super(new UncloseableOutputStream(MHTWriter.this.stream));
    }

    int lineCount = 0;

    /**
     * Insert a line break and change the state variables to be consistent
     * with the line break.
     */
    private void breakLine() throws IOException
    {
      // Insert the line-break characters and set the line count to zero
      super.write(sCRLF, 0, 3);
      lineCount = 0;
    }

    /**
     * Override the parents write(int) method so that it inserts the soft line breaks,
     * as required.
     */
    public void write(int c) throws IOException 
    {
      // An '=' is written as its escape sequence, breaking first if it would overfill the line
      if (c == '=') {
        if ((lineCount + 3) > sMaxPerLine) {
          breakLine();
        }
        super.write(sEquals, 0, 3);
        lineCount += 3;
        return;
      }
      // If this isn't a newline, and adding the character would overfill the line
      if (c != '\n' && ((lineCount + 1) > sMaxPerLine)) {
        breakLine();
      }
      // Write the character and increment the line count
      super.write(c);
      lineCount++;
      // A newline starts a new line
      if (c == '\n') {
        lineCount = 0;
      }
    }

    /**
     * This method uses a fairly charming state machine to construct a quoted printable
     * encoded character array in chunks that do not violate the standards for length.
     */
    public void write(char cbuf[], int off, int len) throws IOException
    {
      // start marks the first character of cbuf not yet written, relative to off.
      int start = 0;
      // For each character in the input buffer.
      for (int i=0; i < len; i++) {
        // Increment the lineCount (track writing from beginning of buffer)
        lineCount++;
        // If it is a newline then reset the count to zero.
        if (cbuf[off+i] == '\n') {
          lineCount = 0;
        }
        // If it is an uncoded '=' then we need to escape it. Note:
        // this is the only character that gets encoded.
        else if (cbuf[off+i] == '=') {
          // Output the current segment of characters
          super.write(cbuf, off+start, i-start);
          // If the escape sequence will overflow the line.
          if ((lineCount+3) > sMaxPerLine) {
            breakLine();
          }
          // Write the escape sequence
          super.write(sEquals, 0, 3);
          lineCount += 3;
          // The new segment starts with the next character
          start = i + 1;
        } else 
        if (lineCount > sMaxPerLine) {
          // Save only the segment which fits.
          if (i > start) 
            // Write the subset of the buffer which does not overflow the line.
            super.write(cbuf, off+start, i-start);
          // Set up for writing the end, and write a breaker.
          start = i;
          breakLine();
        }
      }
      // Write the remaining fragment
      if (len > start)
        super.write(cbuf, off+start, len-start);
    }

    /**
     * Strings are copied through this fixed buffer 1024 characters at a time so every chunk goes
     * through the line-length logic.
     */
    char[] buffer = new char[1024];
    public void write(String str, int off, int len) throws IOException
    {
      while (len > 0) 
      {
        int chunk = Math.min(len, buffer.length);
        str.getChars(off, off+chunk, buffer, 0);
        write(buffer, 0, chunk);
        off += chunk;
        len -= chunk;
      }
    }

    /**
     * Close the stream and end the current section, which should still
     * be active.
     */
    public void close() throws IOException
    {
      // Close the base stream (flushes to MHTWriter.stream)
      super.close();
        
      // End the section
      endSection();
      MHTWriter.this.current = null;
    }
  }
}
