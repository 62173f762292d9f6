/*
 * Unchecked exception whose message reports a rejected index and the maximum, e.g. "Invalid Index:
 * 5 (max: 3)".
 */
package com.dornelix.general.core.api.region;

public class InvalidIndexException extends RuntimeException {

    public InvalidIndexException(int index, int maxIndex) {
        super("Invalid Index: "+index+" (max: "+maxIndex+")");
    }
    
    
    
}
