/*
 * Checked exception that carries only a message, so callers must catch or declare it.
 */
package com.privivex.smart.model;

public class IOTException extends Exception {
    public IOTException(String message) {
        super(message);
    }
}
