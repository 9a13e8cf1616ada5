/*
 * Holds a subscription name together with its type and status enums from the generated thrift
 * classes. The constructor sets all three public fields, which stay writable afterwards.
 */
package com.dalterex.news.common.bean;

import com.library.thrift.api.service.thrift.gen.FE_SUBSCRIBE_STATUS;
import com.library.thrift.api.service.thrift.gen.FE_SUBSCRIBE_TYPE;

import java.io.Serializable;

public class Subscription implements Serializable {
    public String subscribeName;
    public FE_SUBSCRIBE_TYPE subscribeType;
    public FE_SUBSCRIBE_STATUS subscribeStatus;

    public Subscription(String subscribeName, FE_SUBSCRIBE_TYPE subscribeType, FE_SUBSCRIBE_STATUS subscribeStatus) {
        this.subscribeName = subscribeName;
        this.subscribeType = subscribeType;
        this.subscribeStatus = subscribeStatus;
    }
}
