package com.jalvirex.aqf.interfaces;

/**
 * Answer of a quotation service call: the data on success, or the error number and text.
 */
public interface ICallBack {
    void successCallBack(Object object);

    void failCallBack(String errorCode, String errorInfo);
}
