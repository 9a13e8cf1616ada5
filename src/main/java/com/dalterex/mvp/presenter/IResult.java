/*
 * Request outcome: label, success flag, server message and payload.
 */
package com.dalterex.mvp.presenter;

public class IResult {
    public String requestType;
    public Boolean isSuccess;
    public IMessage message;
    public Object data;
}
