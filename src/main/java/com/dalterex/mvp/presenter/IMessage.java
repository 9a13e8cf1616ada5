/*
 * Server status code and message text, copied from a Result's status.
 */
package com.dalterex.mvp.presenter;

public class IMessage {
    public int status;
    public String msg;
}
