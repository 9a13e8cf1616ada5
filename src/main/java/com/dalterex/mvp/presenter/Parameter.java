/*
 * Mutable holder passed between presenters and views carrying request type, server result,
 * converted data, message and cache flag.
 */
package com.dalterex.mvp.presenter;

import com.dalterex.cms.general.search.service.thrift.gen.Result;

public class Parameter {
    public int requestType;
    public Result result;
    public Object data;
    public IMessage message;
    public Boolean isCache;
    public int dataType;
}
