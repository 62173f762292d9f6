package com.dornelix.general.core.api.context;

import java.io.File;

/**
 * Finds replacements for files whose resources may have moved.
 */
public interface IFileFinderContext {
    /**
     * @param fileName
     *          static file name
     * @return
     *          potential new file that can be verified, otherwise null
     */
    File findReplacementFile( final File fileName);
}
