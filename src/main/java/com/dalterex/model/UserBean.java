/*
 * Holds a user's profile and third-party login data as public fields, and keeps one shared
 * instance reachable through getInstance. Beyond the fields, it adds only a field-by-field
 * toString and that lazily created shared instance.
 */
package com.dalterex.model;

import java.io.Serializable;

public class UserBean implements Serializable {

	private static final long serialVersionUID = -6225828523693625876L;
	// 用户ID
	public long user_id;
	// 头像URL
	public String avatar;
	// 用户名
	public String username;
	// 用户token
	public String token;
	// 用户状态码
	public int status;
	// 个人描述信息
	public String signature;
	// 电话
	public String phone;
	// 用户OpenID
	public String openId;
	// 性别
	public int sex;
	// 城市
	public String city;
	// 国家
	public String country;
	// 省份
	public String province;
	// 用户unionID
	public String unionid;
	// 用户特权信息
	public String privilege;
	// QQ登录OpenID
	public String qq_open_id;
	//QQ登录的accessToken
	public String qq_access_token;
	//QQ过期时间
	public String qq_expiration_date;
	// QQ登录的qq_nickname
	public String qq_nickname;
	// QQ登录的qq_head_url
	public String qq_head_url;
	// 新浪微博uid
	public String sina_weibo_uid;
	// 新浪微博 accessToken
	public String sina_weibo_access_token;
	// 新浪微博昵称
	public String sina_weibo_nickname;
	// 新浪微博头像
	public String sina_weibo_head_url;
	// 微信登录OpenID
	public String weinxin_open_id;
	//微信登录的accessToken
	public String weixin_access_token;
	
	/**
	 * Being static, this is not part of the serialized form, so a deserialized UserBean is a
	 * separate object and does not replace the shared instance.
	 */
	private static UserBean instance;

	@Override
	public String toString() {
		// Lists every public field in declaration order, tokens included. String values are
		// wrapped in single quotes, and null prints as the word null.
		return "UserBean{" +
				"user_id=" + user_id +
				", avatar='" + avatar + '\'' +
				", username='" + username + '\'' +
				", token='" + token + '\'' +
				", status=" + status +
				", signature='" + signature + '\'' +
				", phone='" + phone + '\'' +
				", openId='" + openId + '\'' +
				", sex=" + sex +
				", city='" + city + '\'' +
				", country='" + country + '\'' +
				", province='" + province + '\'' +
				", unionid='" + unionid + '\'' +
				", privilege='" + privilege + '\'' +
				", qq_open_id='" + qq_open_id + '\'' +
				", qq_access_token='" + qq_access_token + '\'' +
				", qq_expiration_date='" + qq_expiration_date + '\'' +
				", qq_nickname='" + qq_nickname + '\'' +
				", qq_head_url='" + qq_head_url + '\'' +
				", sina_weibo_uid='" + sina_weibo_uid + '\'' +
				", sina_weibo_access_token='" + sina_weibo_access_token + '\'' +
				", sina_weibo_nickname='" + sina_weibo_nickname + '\'' +
				", sina_weibo_head_url='" + sina_weibo_head_url + '\'' +
				", weinxin_open_id='" + weinxin_open_id + '\'' +
				", weixin_access_token='" + weixin_access_token + '\'' +
				'}';
	}

	/**
	 * Synchronized on the class, so two threads calling at once cannot both see null and create
	 * two instances. The first call creates an empty bean, and every later call returns that same
	 * object.
	 */
	public synchronized static UserBean getInstance() {
		if (null == instance) {
			instance = new UserBean();
		}
		return instance;
	}

}
