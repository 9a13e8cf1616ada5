/*
 * Checked exception whose getMessage always starts with its TAG.
 */
package com.dalterex.news.uncaughtexcep;

/**
 * 异常处理.
 *
 */


public class NoTokenException extends Exception {


    private  String msg;

    public static final String  TAG = "NoTokenException";

    @Override
    public String getMessage() {
        // Built with only a cause, msg stays null, so this returns "NoTokenException:  null".
        return TAG+":  "+msg;
    }

    public NoTokenException(String msg) {
        super(msg);
        this.msg=msg;
    }

    public NoTokenException(Throwable cause) {
        super(cause);
    }

    public NoTokenException(String message, Throwable cause) {
        super(message, cause);
        this.msg=message;
    }


}
