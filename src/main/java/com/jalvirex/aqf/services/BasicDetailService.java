/*
 * Abstract base for quotation services that query with a BasicServiceParameter, adding a stored
 * parameter on top of BasicQuntationService's timer and observer handling; subclasses implement
 * both getDataList overloads.
 */
package com.jalvirex.aqf.services;

import com.jalvirex.aqf.bean.parameter.BasicServiceParameter;
import com.jalvirex.aqf.exceptions.ParamterWrongException;
import com.jalvirex.aqf.interfaces.ICallBack;
import com.jalvirex.aqf.utils.VerifyUtils;

/***
 * 行情服务的基类
 ***/
public abstract class BasicDetailService extends BasicQuntationService{
	/**
	 * Stays null until setDetailParam is called, so getDetailParam returns null before then.
	 */
	protected  BasicServiceParameter _param=null;		//查询服务参数
	
	
	/**
	* 获取查询参数
	* @return BasicServiceParameter 查询参数
	*/
	public BasicServiceParameter getDetailParam(){
		return _param;
	}
	

	/**
	 * 设置查询参数
	 * @param detailParam 查询参数
	 */
	public void setDetailParam(BasicServiceParameter detailParam){
		// The field is assigned before the check, so a rejected value still replaces _param before
		// ParamterWrongException is thrown.
		this._param = detailParam;
		if(VerifyUtils.isNull(_param)){
			throw new ParamterWrongException();
		}
	}


	
	/**
	 * 获取数据，对外发布
	 * @param callback 回调
	 */
	public abstract void getDataList(BasicServiceParameter detailParam,ICallBack callback);
	
	public abstract void getDataList(ICallBack callback);

}
