/*
 * Pairs a status code with its message as two public fields.
 */
package com.dalterex.model;

public class StatusBean {
	// 状态码
	public int statusCode;
	// 状态信息
	public String statusMessage;
}
