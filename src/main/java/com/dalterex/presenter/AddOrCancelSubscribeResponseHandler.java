package com.dalterex.presenter;

/**
 * Callback base class with empty hooks, so subclasses override only the events they need.
 */
public class AddOrCancelSubscribeResponseHandler {


    /**
     * 请求开始
     */
    public void onStart(){

    }

    /**
     * 请求结束
     */
    public void onFinish(){

    }

    /**
     * 请求成功
     * @param code 状态码
     */
    public void onSuccess(int code){

    }

    /**
     * 请求失败
     */
    public void onFailure(){

    }
}
