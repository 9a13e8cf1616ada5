/*
 * Checked exception whose message carries the class name, e.g. new
 * NoTokenException("expired").getMessage() gives "NoTokenException:  expired".
 */
package com.library.uncaughtexcep;

public class NoTokenException extends Exception{
    public static final String TAG = NoTokenException.class.getSimpleName();
    private String msg;

    public NoTokenException(String msg) {
        super(msg);
        this.msg = msg;
    }

    public NoTokenException(String msg, Throwable throwable) {
        super(msg, throwable);
        this.msg = msg;
    }

    public NoTokenException(Throwable throwable) {
        // msg stays null here, so getMessage returns "NoTokenException:  null".
        super(throwable);
    }

    @Override
    public String getMessage() {
        return TAG + ":  " + msg;
    }
}
