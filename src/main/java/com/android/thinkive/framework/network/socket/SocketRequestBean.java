/*
 * Request parameters for a socket call: the common RequestBean data plus the socket type, response
 * listener and address that route it.
 */
package com.android.thinkive.framework.network.socket;

import com.android.thinkive.framework.network.RequestBean;

/**
 * @description: socket请求参数的bean类
 */

public class SocketRequestBean extends RequestBean {
	
	/**
	 * 此请求对应的socket类型
	 */
	private SocketType socketType;
	
	/**
	 * 此请求对应的监听
	 */
	private SocketResponseListener listener;
	
	/**
	 * socket请求的地址
	 */
	private String urlAddress;

	/**
	 * Sets nothing; all values come from the setters.
	 */
	public SocketRequestBean() {
		
	}
	
	/**
	 * Copies nine fields from a plain RequestBean. socketType, listener and urlAddress are not
	 * copied, so they stay null until their setters are called.
	 */
	public SocketRequestBean(RequestBean requestBean) {
		setCacheTimeout(requestBean.getCacheTimeout());
		setParam(requestBean.getParam());
		setCacheType(requestBean.getCacheType());
		setSequence(requestBean.getSequence());
		setProtocolType(requestBean.getProtocolType());
		setUrlName(requestBean.getUrlName());
		setShouldCache(requestBean.shouldCache());
		setStartTime(requestBean.getStartTime());
		setHeader(requestBean.getHeader());
	}
	
	/**
	 * 获取监听
	 * @return
	 */
	public SocketResponseListener getListener() {
		// Null unless setListener was called, because the copy constructor does not set it.
		return listener;
	}

	/**
	 * 获取socket请求类型
	 * @return
	 */
	public SocketType getSocketType() {
		return socketType;
	}
	
	/**
	 * 获取socket请求地址
	 * @return
	 */
	public String getUrlAddress() {
		return urlAddress;
	}

	/**
	 * 设置监听
	 * @param listener
	 */
	public void setListener(SocketResponseListener listener) {
		this.listener = listener;
	}

	/**
	 * 设置socket请求类型
	 * @param socketType
	 */
	public void setSocketType(SocketType socketType) {
		this.socketType = socketType;
	}
	
	/**
	 * 设置socket请求地址
	 * @param urlAddress
	 */
	public void setUrlAddress(String urlAddress) {
		this.urlAddress = urlAddress;
	}

}
