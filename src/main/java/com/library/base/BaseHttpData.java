package com.library.base;

/**
 * 一次请求的结果: baseData 是服务端返回的对象, localData 是本地得到的结果 (如下载后的文件路径).
 */
public class BaseHttpData<T> {
    public T baseData;
    public Object localData;
}
