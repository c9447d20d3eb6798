/*
 * Thrown by FilterFactory.save, carrying the failure's text as its message.
 */
package com.brabeza;

/**
 * A document could not be written.
 */
public class SaveException extends Exception {
    public SaveException(String message) {
        super(message);
    }
}
