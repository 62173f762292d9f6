/*
 * Unchecked exception for an unsupported tag; one constructor builds its message from the tag name
 * and issuer's class.
 */
package com.dornelix.general.core.api.xml;

public class InvalidTagException extends RuntimeException {
    
    public InvalidTagException(Object issuer, XMLTag invalidTag) {
        super("Invalid tag '" + invalidTag.getName() + "' for class " + issuer.getClass().getName());
    }

    public InvalidTagException(String message) {
        super(message);
    }
    
}
