/*
 * Recursive-descent parser that turns text written by FileDictionary back into dictionaries,
 * lists, Doubles and Strings. It keeps one character of lookahead: peek shows it, and read
 * consumes it while tracking line and position for error messages. readDictionary parses
 * key=value; entries and calls readObject for each value, which dispatches on the first character
 * to nested dictionaries, lists, numbers or strings. A stack of open dictionaries supplies each
 * nested dictionary's parent. Numbers always come back as Double, and booleans and characters as
 * String.
 */
package com.dornelix.general.core.iapi.file;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

class FileDictionaryReader {
    Reader reader;
    
    /**
     * Lookahead character. At end of input, eof is set and this holds (char) -1, which
     * isStringPart counts as a word character, so the word loops test eof as well.
     */
    char nextChar;
    boolean eof = false;
    /**
     * Line and column counters for exception messages; a new line starts when a consumed character
     * is '\n'.
     */
    int line = 1;
    int pos = 0;
    
    /**
     * Shared scratch buffer for numbers and strings. Each read method clears it first, except
     * completeString, which extends what readNumber collected.
     */
    StringBuffer buffer = new StringBuffer(); 
    Stack<FileDictionary> dictionaryStack = new Stack<FileDictionary>();
    
    FileDictionaryReader(InputStream input)
    throws FileDictionaryException
    {
        reader = new BufferedReader(new InputStreamReader(input));
        // Primes the lookahead; the '\0' returned for the empty initial slot is discarded.
        read();
    }
    
    /**
     * True when the bare text would be misread: an empty string, one starting with a digit, '.' or
     * '-' (routed to readNumber), or one holding any delimiter or whitespace. For example, true
     * and a_b stay bare, while 3d, -x and "a b" need quotes.
     */
    static boolean needsQuotes(String string)
    {
        if (string.length() == 0)
            return true;
        
        char start = string.charAt(0);
        
        if (!isStringPart(start)
         || Character.isDigit(start)
         || start == '.'
         || start == '-'
        )
            return true;
        
        int end = string.length();
        for (int ct = 1; ct < end; ct++)
            if (isStringPart(string.charAt(ct)))
                continue;
            else return true;
        return false;
    }
    
    char peek()
    throws FileDictionaryException
    {
        return nextChar;
    }
    
    /**
     * Returns the lookahead and loads the next character; line and pos advance for the character
     * being consumed.
     */
    char read()
    throws FileDictionaryException
    {
        char c = nextChar;
        try 
        {
	        int i = reader.read();
	        eof = i == -1;
	        nextChar = (char) i;
        }
        catch (IOException ioe)
        {
        		throw createException("IOException caught: " + ioe);
        }
        if (c == '\n')
        {
            line++;
            pos = 0;
        }
        pos++;
        return c;
    }
    
    FileDictionary readDictionary()
    throws FileDictionaryException
    {
        // Stays true unless this call consumes an opening brace itself. While true, the loop may
        // also stop at end of input, which lets a top-level dictionary omit its braces.
        boolean expectEOF = true;
        
        FileDictionary dict;
        // The enclosing dictionary becomes the parent, so nested ones share the root's globals.
        if (dictionaryStack.size() > 0)
            dict = new FileDictionary(dictionaryStack.peek());
        else
            dict = new FileDictionary(null);
        
        skipWhitespace();
        // special dictionary may omit wrappers
        if (peek() == '{')
        {
            read();
            expectEOF = false;
        }
        
        dictionaryStack.push(dict);
        skipWhitespace();
        
        // Each pass reads key, '=', value, ';'. For example, a=1;b=(x,y); gives the Double 1.0
        // under a and a two-String list under b.
        while ((peek() != '}') && !(expectEOF && eof))
        {
            // process key
            String key = readString();
            skipWhitespace();
            
            if (peek() != '=')
             throw createException("Expected '='");
            read();
            skipWhitespace();
            
            // process value
            Object value = readObject();
            if (peek() != ';')
             throw createException("Expected ';'");
            read();
            dict.hash.put(key, value);
            skipWhitespace();
        }
        // Consumes the closing brace; at end of input it just reads past the end again.
        read();
        
        dictionaryStack.pop();
        return dict;
    }
    
    /**
     * Collects digits, '.', '-', 'e' and 'E', then decides. If a word character follows, the whole
     * token becomes a String, so 12px reads as "12px". Otherwise it is parsed as a Double, and
     * text such as 1.2.3 or a lone - raises a format error.
     */
    Object readNumber()
    throws FileDictionaryException
    {
        buffer.setLength(0);
        while (Character.isDigit(peek()) || peek() == '.'| peek() == '-' || peek() == 'E' || peek() == 'e')
            buffer.append(read());
        
        if(isStringPart(peek()))
            return completeString();
        else
            try
            {
                return new Double(Double.parseDouble(buffer.toString()));
            }
            catch (NumberFormatException nfe)
            {
                throw createException("Number format error");
            }
    }
    
    /**
     * Entered with the lookahead on '('. Empty slots, such as the middle of (a,,b), come back from
     * readObject as null list entries.
     */
    List<Object> readArray()
    throws FileDictionaryException
    {
        List<Object> array = new ArrayList<Object>();
        boolean first = true;
        read();

        skipWhitespace();
        while (peek() != ')')
        {
            if (!first)
            {
                if (peek() != ',')
                    throw createException("Expected ',' got '" + peek() + "'");
                read();
            }
            skipWhitespace();
            array.add(readObject());
            skipWhitespace();
            first = false;
        }
            
        read();
        return array;
    }
    
    /**
     * Chooses by the first character: brace, parenthesis, number start, quote or word character. A
     * ',' or ')' here means an empty element and yields null without consuming anything.
     */
    Object readObject()
    throws FileDictionaryException
    {
        if (peek() == '{')
        {
            read();
            return readDictionary();
        }
        else if (peek() == '(')
            return readArray();
        else if (Character.isDigit(peek()) || peek() == '.' || peek() == '-')
            return readNumber();
        else if (peek() == '"' || isStringPart(peek()))
            return readString();
        else if (peek() == ',' || peek() == ')')
        {
            return null; // empty
        }
        else
            throw createException("Invalid object - " + peek());
    }
    
    void skipWhitespace()
    throws FileDictionaryException
    {
        while (Character.isWhitespace(peek()) || peek() == '\n' || peek() == '\r')
            read();
    }
    
    /**
     * Extends the buffer, so a token that readNumber started keeps its leading digits.
     */
    String completeString()
    throws FileDictionaryException
    {
        while (!eof && isStringPart(peek()))
            buffer.append(read());
        return buffer.toString();
    }
    
    static boolean isStringPart(char c)
    {
        switch (c)
        {
            case '{':
            case '}':
            case '(':
            case ')':
            case '"':
            case ',':
            case '=':
            case ';':
                return false;
            default:
                return !Character.isWhitespace(c);
        }
    }
    
    /**
     * Quoted text may hold delimiters and whitespace and must close before end of input; a bare
     * word runs to the next delimiter or whitespace.
     */
    String readString()
    throws FileDictionaryException
    {
        buffer.setLength(0);
        // put in quoted string
        if (peek() == '"')
        {
            read();
            while (peek() != '"')
            {
                if (eof)
                    throw createException("Unterminated string");
                // A backslash makes the next character literal, so \" and \\ stand for " and \.
                if (peek() == '\\')
                    read();
                buffer.append(read());
            }
            read();
            return buffer.toString();
        }
        
        // put in word
        else if (isStringPart(peek()))
        {
            return completeString();
        }
        
        else throw createException("Character '" + peek() + "' is not a valid identifier start");
    }
    
    /**
     * Prefixes the message with the current line and position.
     */
    private FileDictionaryException createException(String message)
    {
        return new FileDictionaryException("(line " + line+ ", pos " + pos + ") - " + message);
    }
}
