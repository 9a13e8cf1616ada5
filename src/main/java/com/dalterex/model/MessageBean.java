/*
 * Carries one chat message's data as public members that callers read and assign directly, with no
 * accessors.
 */
package com.dalterex.model;

public class MessageBean {
	public long pub_timestamp;
	public String pub_time;
	public String pub_date;
	public int data_type;
	public int is_sender;
	public int message_count;
	public String content;
	public int is_read;
	public String friend_id;
	public String friend_img_url;
	public String friend_name;
}
