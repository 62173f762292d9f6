package com.dornelix.general.core.iapi.util;

import com.dornelix.general.core.iapi.SoftException;
import com.dornelix.general.core.iapi.logging.StaticLoggerFactory;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;

/**
 * This is a file-based allowed list.  It inherits from {@link PatternAllowedListManager}.  If the file path is null,
 * no patterns are held in memory, and {@link com.dornelix.general.core.api.IAllowedListManager#isValid(String)}
 * always returns false.
 */
public class FileBasedAllowedListManager extends PatternAllowedListManager {

    private final String filePath;
    private Logger logger = StaticLoggerFactory.getLogger(getClass());

    /**
     * Creates a new FileBasedAllowedListManager with no file loaded.
     */
    public FileBasedAllowedListManager() {
        this(null);
    }

    /**
     * Instantiates an allowed list manager from a file path.
     * @param filePath path to the allowed list file.
     */
    public FileBasedAllowedListManager(String filePath) {
        this.filePath = filePath;
        // Patterns load in the constructor, so a missing or unreadable file makes the manager
        // reject everything straight away.
        refresh();
    }

    /**
     * Reloads the allow list. Use this when the underlying allow list file has changed.
     */
    @Override
    public void refresh( ) {
        if (this.filePath == null) {
            this.setPatterns( null );
        } else {
            initializeList();
        }
    }

    /**
     * Loads the patterns from the file, one per line.
     */
    private void initializeList( ) {
        List<String> lPatterns = new ArrayList<>();
        File file = new File( filePath );
        // An unreadable file is only logged and leaves the previous patterns in place rather than
        // clearing them.
        if( file.canRead() ) {
            try {
                List<String> lines = Files.readAllLines( file.toPath(), StandardCharsets.UTF_8 );
                for( String pattern : lines ) {
                    // Blank lines are kept as empty patterns, and an empty pattern matches only an
                    // empty URL.
                    lPatterns.add( pattern.trim() );
                }
                setPatterns( lPatterns );
            } catch( IOException ioe ) {
                SoftException.raise( getClass(), "Issue reading file: " + ioe, ioe );
            }
        } else {
            logger.error( "Cannot read file: {}", filePath );
        }
    }
}
