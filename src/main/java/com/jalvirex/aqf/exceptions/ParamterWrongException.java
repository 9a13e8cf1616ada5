package com.jalvirex.aqf.exceptions;

/**
 * Thrown by the quotation services when a caller passes a missing or out-of-range parameter.
 */
public class ParamterWrongException extends RuntimeException {

    public ParamterWrongException() {
        super("paramter wrong");
    }

    public ParamterWrongException(String message) {
        super(message);
    }
}
