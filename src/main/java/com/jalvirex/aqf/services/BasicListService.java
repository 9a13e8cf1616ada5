package com.jalvirex.aqf.services;

import com.jalvirex.aqf.bean.parameter.BasicServiceParameter;
import com.jalvirex.aqf.interfaces.ICallBack;

/**
 * Base of the quotation list services: a list is fetched by its service type or by a parameter
 * bean, read back from the list cache the same two ways, and refreshed one type or all at once.
 */
public abstract class BasicListService extends BasicQuntationService {

    public abstract void getDataList(int serviceType, ICallBack back);

    public abstract void getDataList(BasicServiceParameter param, ICallBack back);

    public abstract void getDataCache(int serviceType, ICallBack back);

    public abstract void getDataCache(BasicServiceParameter param, ICallBack back);

    public abstract void refreshData(int serviceType, ICallBack back);

    public abstract void refreshData(ICallBack back);
}
