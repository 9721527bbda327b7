/*
 * An exception that takes only a message and passes fixed values for the parent's other arguments.
 */
package com.zenlaren;

public final class InputValidationException extends UID2Exception {
    public InputValidationException(String message) {
        super(message, null, 2, null);
    }
}
