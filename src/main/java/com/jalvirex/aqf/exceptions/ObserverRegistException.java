package com.jalvirex.aqf.exceptions;

/**
 * Thrown when the same data observer is registered twice on a quotation service.
 */
public class ObserverRegistException extends RuntimeException {

    public ObserverRegistException(String message) {
        super(message);
    }
}
