package com.library.thrift.api.service.thrift.gen;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.thrift.EncodingUtils;
import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;

@SuppressWarnings({"unchecked", "serial", "rawtypes", "unused"})
public class FeCommentDetailResult implements TBase<FeCommentDetailResult, FeCommentDetailResult._Fields>, Serializable, Cloneable, Comparable<FeCommentDetailResult> {
	private static final TStruct STRUCT_DESC = new TStruct("FeCommentDetailResult");
	private static final TField STATUS_FIELD_DESC = new TField("status", TType.STRUCT, (short)1);
	private static final TField USER_ID_FIELD_DESC = new TField("user_id", TType.I64, (short)2);
	private static final TField USER_NAME_FIELD_DESC = new TField("user_name", TType.STRING, (short)3);
	private static final TField USER_IMG_URL_FIELD_DESC = new TField("user_imgUrl", TType.STRING, (short)4);
	private static final TField COMMENT_CONTENT_FIELD_DESC = new TField("comment_content", TType.STRING, (short)5);
	private static final TField COMMENT_PUB_TIME_FIELD_DESC = new TField("comment_pubTime", TType.I64, (short)6);
	private static final TField NEWS_ID_FIELD_DESC = new TField("news_id", TType.I64, (short)7);
	private static final TField NEWS_TITLE_FIELD_DESC = new TField("news_title", TType.STRING, (short)8);
	private static final TField NEWS_IMAGES_FIELD_DESC = new TField("news_images", TType.LIST, (short)9);
	private static final TField COMMENT_LIST_FIELD_DESC = new TField("commentList", TType.LIST, (short)10);

	private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
	static {
		schemes.put(StandardScheme.class, new FeCommentDetailResultStandardSchemeFactory());
	}

	public FeStatus status;
	public long user_id;
	public String user_name;
	public String user_imgUrl;
	public String comment_content;
	public long comment_pubTime;
	public long news_id;
	public String news_title;
	public List<String> news_images;
	public List<CommentComment> commentList;

	public enum _Fields implements TFieldIdEnum {
		STATUS((short)1, "status"),
		USER_ID((short)2, "user_id"),
		USER_NAME((short)3, "user_name"),
		USER_IMG_URL((short)4, "user_imgUrl"),
		COMMENT_CONTENT((short)5, "comment_content"),
		COMMENT_PUB_TIME((short)6, "comment_pubTime"),
		NEWS_ID((short)7, "news_id"),
		NEWS_TITLE((short)8, "news_title"),
		NEWS_IMAGES((short)9, "news_images"),
		COMMENT_LIST((short)10, "commentList");

		private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();
		static {
			for (_Fields field : EnumSet.allOf(_Fields.class)) {
				byName.put(field.getFieldName(), field);
			}
		}

		public static _Fields findByThriftId(int fieldId) {
			switch (fieldId) {
				case 1: return STATUS;
				case 2: return USER_ID;
				case 3: return USER_NAME;
				case 4: return USER_IMG_URL;
				case 5: return COMMENT_CONTENT;
				case 6: return COMMENT_PUB_TIME;
				case 7: return NEWS_ID;
				case 8: return NEWS_TITLE;
				case 9: return NEWS_IMAGES;
				case 10: return COMMENT_LIST;
				default: return null;
			}
		}

		public static _Fields findByName(String name) {
			return byName.get(name);
		}

		private final short _thriftId;
		private final String _fieldName;

		_Fields(short thriftId, String fieldName) {
			_thriftId = thriftId;
			_fieldName = fieldName;
		}

		public short getThriftFieldId() {
			return _thriftId;
		}

		public String getFieldName() {
			return _fieldName;
		}
	}

	private static final int __USER_ID_ISSET_ID = 0;
	private static final int __COMMENT_PUB_TIME_ISSET_ID = 1;
	private static final int __NEWS_ID_ISSET_ID = 2;
	private byte __isset_bitfield = 0;

	public FeCommentDetailResult() {
	}

	/** Performs a deep copy on <i>other</i>. */
	public FeCommentDetailResult(FeCommentDetailResult other) {
		__isset_bitfield = other.__isset_bitfield;
		if (other.isSetStatus()) {
			this.status = new FeStatus(other.status);
		}
		this.user_id = other.user_id;
		if (other.isSetUser_name()) {
			this.user_name = other.user_name;
		}
		if (other.isSetUser_imgUrl()) {
			this.user_imgUrl = other.user_imgUrl;
		}
		if (other.isSetComment_content()) {
			this.comment_content = other.comment_content;
		}
		this.comment_pubTime = other.comment_pubTime;
		this.news_id = other.news_id;
		if (other.isSetNews_title()) {
			this.news_title = other.news_title;
		}
		if (other.isSetNews_images()) {
			this.news_images = new ArrayList<String>(other.news_images);
		}
		if (other.isSetCommentList()) {
			List<CommentComment> __this__commentList = new ArrayList<CommentComment>(other.commentList.size());
			for (CommentComment other_element : other.commentList) {
				__this__commentList.add(new CommentComment(other_element));
			}
			this.commentList = __this__commentList;
		}
	}

	public FeCommentDetailResult deepCopy() {
		return new FeCommentDetailResult(this);
	}

	@Override
	public void clear() {
		this.status = null;
		setUser_idIsSet(false);
		this.user_id = 0;
		this.user_name = null;
		this.user_imgUrl = null;
		this.comment_content = null;
		setComment_pubTimeIsSet(false);
		this.comment_pubTime = 0;
		setNews_idIsSet(false);
		this.news_id = 0;
		this.news_title = null;
		this.news_images = null;
		this.commentList = null;
	}

	public FeStatus getStatus() {
		return this.status;
	}

	public FeCommentDetailResult setStatus(FeStatus status) {
		this.status = status;
		return this;
	}

	public boolean isSetStatus() {
		return this.status != null;
	}

	public long getUser_id() {
		return this.user_id;
	}

	public FeCommentDetailResult setUser_id(long user_id) {
		this.user_id = user_id;
		setUser_idIsSet(true);
		return this;
	}

	public boolean isSetUser_id() {
		return EncodingUtils.testBit(__isset_bitfield, __USER_ID_ISSET_ID);
	}

	public void setUser_idIsSet(boolean value) {
		__isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __USER_ID_ISSET_ID, value);
	}

	public String getUser_name() {
		return this.user_name;
	}

	public FeCommentDetailResult setUser_name(String user_name) {
		this.user_name = user_name;
		return this;
	}

	public boolean isSetUser_name() {
		return this.user_name != null;
	}

	public String getUser_imgUrl() {
		return this.user_imgUrl;
	}

	public FeCommentDetailResult setUser_imgUrl(String user_imgUrl) {
		this.user_imgUrl = user_imgUrl;
		return this;
	}

	public boolean isSetUser_imgUrl() {
		return this.user_imgUrl != null;
	}

	public String getComment_content() {
		return this.comment_content;
	}

	public FeCommentDetailResult setComment_content(String comment_content) {
		this.comment_content = comment_content;
		return this;
	}

	public boolean isSetComment_content() {
		return this.comment_content != null;
	}

	public long getComment_pubTime() {
		return this.comment_pubTime;
	}

	public FeCommentDetailResult setComment_pubTime(long comment_pubTime) {
		this.comment_pubTime = comment_pubTime;
		setComment_pubTimeIsSet(true);
		return this;
	}

	public boolean isSetComment_pubTime() {
		return EncodingUtils.testBit(__isset_bitfield, __COMMENT_PUB_TIME_ISSET_ID);
	}

	public void setComment_pubTimeIsSet(boolean value) {
		__isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __COMMENT_PUB_TIME_ISSET_ID, value);
	}

	public long getNews_id() {
		return this.news_id;
	}

	public FeCommentDetailResult setNews_id(long news_id) {
		this.news_id = news_id;
		setNews_idIsSet(true);
		return this;
	}

	public boolean isSetNews_id() {
		return EncodingUtils.testBit(__isset_bitfield, __NEWS_ID_ISSET_ID);
	}

	public void setNews_idIsSet(boolean value) {
		__isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __NEWS_ID_ISSET_ID, value);
	}

	public String getNews_title() {
		return this.news_title;
	}

	public FeCommentDetailResult setNews_title(String news_title) {
		this.news_title = news_title;
		return this;
	}

	public boolean isSetNews_title() {
		return this.news_title != null;
	}

	public int getNews_imagesSize() {
		return (this.news_images == null) ? 0 : this.news_images.size();
	}

	public java.util.Iterator<String> getNews_imagesIterator() {
		return (this.news_images == null) ? null : this.news_images.iterator();
	}

	public List<String> getNews_images() {
		return this.news_images;
	}

	public FeCommentDetailResult setNews_images(List<String> news_images) {
		this.news_images = news_images;
		return this;
	}

	public boolean isSetNews_images() {
		return this.news_images != null;
	}

	public int getCommentListSize() {
		return (this.commentList == null) ? 0 : this.commentList.size();
	}

	public java.util.Iterator<CommentComment> getCommentListIterator() {
		return (this.commentList == null) ? null : this.commentList.iterator();
	}

	public List<CommentComment> getCommentList() {
		return this.commentList;
	}

	public FeCommentDetailResult setCommentList(List<CommentComment> commentList) {
		this.commentList = commentList;
		return this;
	}

	public boolean isSetCommentList() {
		return this.commentList != null;
	}

	public void setFieldValue(_Fields field, Object value) {
		switch (field) {
			case STATUS: setStatus((FeStatus) value); break;
			case USER_ID: if (value == null) setUser_idIsSet(false); else setUser_id((Long) value); break;
			case USER_NAME: setUser_name((String) value); break;
			case USER_IMG_URL: setUser_imgUrl((String) value); break;
			case COMMENT_CONTENT: setComment_content((String) value); break;
			case COMMENT_PUB_TIME: if (value == null) setComment_pubTimeIsSet(false); else setComment_pubTime((Long) value); break;
			case NEWS_ID: if (value == null) setNews_idIsSet(false); else setNews_id((Long) value); break;
			case NEWS_TITLE: setNews_title((String) value); break;
			case NEWS_IMAGES: setNews_images((List<String>) value); break;
			case COMMENT_LIST: setCommentList((List<CommentComment>) value); break;
		}
	}

	public Object getFieldValue(_Fields field) {
		switch (field) {
			case STATUS: return getStatus();
			case USER_ID: return getUser_id();
			case USER_NAME: return getUser_name();
			case USER_IMG_URL: return getUser_imgUrl();
			case COMMENT_CONTENT: return getComment_content();
			case COMMENT_PUB_TIME: return getComment_pubTime();
			case NEWS_ID: return getNews_id();
			case NEWS_TITLE: return getNews_title();
			case NEWS_IMAGES: return getNews_images();
			case COMMENT_LIST: return getCommentList();
		}
		throw new IllegalStateException();
	}

	public boolean isSet(_Fields field) {
		if (field == null) {
			throw new IllegalArgumentException();
		}
		switch (field) {
			case STATUS: return isSetStatus();
			case USER_ID: return isSetUser_id();
			case USER_NAME: return isSetUser_name();
			case USER_IMG_URL: return isSetUser_imgUrl();
			case COMMENT_CONTENT: return isSetComment_content();
			case COMMENT_PUB_TIME: return isSetComment_pubTime();
			case NEWS_ID: return isSetNews_id();
			case NEWS_TITLE: return isSetNews_title();
			case NEWS_IMAGES: return isSetNews_images();
			case COMMENT_LIST: return isSetCommentList();
		}
		throw new IllegalStateException();
	}

	@Override
	public boolean equals(Object that) {
		if (that == null) return false;
		if (that instanceof FeCommentDetailResult) return this.equals((FeCommentDetailResult) that);
		return false;
	}

	public boolean equals(FeCommentDetailResult that) {
		if (that == null) return false;
		if (this.isSetStatus() != that.isSetStatus()) return false;
		if (this.isSetStatus() && !this.status.equals(that.status)) return false;
		if (this.user_id != that.user_id) return false;
		if (this.isSetUser_name() != that.isSetUser_name()) return false;
		if (this.isSetUser_name() && !this.user_name.equals(that.user_name)) return false;
		if (this.isSetUser_imgUrl() != that.isSetUser_imgUrl()) return false;
		if (this.isSetUser_imgUrl() && !this.user_imgUrl.equals(that.user_imgUrl)) return false;
		if (this.isSetComment_content() != that.isSetComment_content()) return false;
		if (this.isSetComment_content() && !this.comment_content.equals(that.comment_content)) return false;
		if (this.comment_pubTime != that.comment_pubTime) return false;
		if (this.news_id != that.news_id) return false;
		if (this.isSetNews_title() != that.isSetNews_title()) return false;
		if (this.isSetNews_title() && !this.news_title.equals(that.news_title)) return false;
		if (this.isSetNews_images() != that.isSetNews_images()) return false;
		if (this.isSetNews_images() && !this.news_images.equals(that.news_images)) return false;
		if (this.isSetCommentList() != that.isSetCommentList()) return false;
		if (this.isSetCommentList() && !this.commentList.equals(that.commentList)) return false;
		return true;
	}

	@Override
	public int hashCode() {
		List<Object> list = new ArrayList<Object>();
		list.add(isSetStatus());
		if (isSetStatus()) list.add(status);
		list.add(true);
		list.add(user_id);
		list.add(isSetUser_name());
		if (isSetUser_name()) list.add(user_name);
		list.add(isSetUser_imgUrl());
		if (isSetUser_imgUrl()) list.add(user_imgUrl);
		list.add(isSetComment_content());
		if (isSetComment_content()) list.add(comment_content);
		list.add(true);
		list.add(comment_pubTime);
		list.add(true);
		list.add(news_id);
		list.add(isSetNews_title());
		if (isSetNews_title()) list.add(news_title);
		list.add(isSetNews_images());
		if (isSetNews_images()) list.add(news_images);
		list.add(isSetCommentList());
		if (isSetCommentList()) list.add(commentList);
		return list.hashCode();
	}

	@Override
	public int compareTo(FeCommentDetailResult other) {
		if (!getClass().equals(other.getClass())) {
			return getClass().getName().compareTo(other.getClass().getName());
		}
		int lastComparison = 0;
		lastComparison = Boolean.valueOf(isSetStatus()).compareTo(other.isSetStatus());
		if (lastComparison != 0) return lastComparison;
		if (isSetStatus() && (lastComparison = TBaseHelper.compareTo((Comparable) this.status, (Comparable) other.status)) != 0) return lastComparison;
		lastComparison = Boolean.valueOf(isSetUser_id()).compareTo(other.isSetUser_id());
		if (lastComparison != 0) return lastComparison;
		if (isSetUser_id() && (lastComparison = TBaseHelper.compareTo(this.user_id, other.user_id)) != 0) return lastComparison;
		lastComparison = Boolean.valueOf(isSetUser_name()).compareTo(other.isSetUser_name());
		if (lastComparison != 0) return lastComparison;
		if (isSetUser_name() && (lastComparison = TBaseHelper.compareTo(this.user_name, other.user_name)) != 0) return lastComparison;
		lastComparison = Boolean.valueOf(isSetUser_imgUrl()).compareTo(other.isSetUser_imgUrl());
		if (lastComparison != 0) return lastComparison;
		if (isSetUser_imgUrl() && (lastComparison = TBaseHelper.compareTo(this.user_imgUrl, other.user_imgUrl)) != 0) return lastComparison;
		lastComparison = Boolean.valueOf(isSetComment_content()).compareTo(other.isSetComment_content());
		if (lastComparison != 0) return lastComparison;
		if (isSetComment_content() && (lastComparison = TBaseHelper.compareTo(this.comment_content, other.comment_content)) != 0) return lastComparison;
		lastComparison = Boolean.valueOf(isSetComment_pubTime()).compareTo(other.isSetComment_pubTime());
		if (lastComparison != 0) return lastComparison;
		if (isSetComment_pubTime() && (lastComparison = TBaseHelper.compareTo(this.comment_pubTime, other.comment_pubTime)) != 0) return lastComparison;
		lastComparison = Boolean.valueOf(isSetNews_id()).compareTo(other.isSetNews_id());
		if (lastComparison != 0) return lastComparison;
		if (isSetNews_id() && (lastComparison = TBaseHelper.compareTo(this.news_id, other.news_id)) != 0) return lastComparison;
		lastComparison = Boolean.valueOf(isSetNews_title()).compareTo(other.isSetNews_title());
		if (lastComparison != 0) return lastComparison;
		if (isSetNews_title() && (lastComparison = TBaseHelper.compareTo(this.news_title, other.news_title)) != 0) return lastComparison;
		lastComparison = Boolean.valueOf(isSetNews_images()).compareTo(other.isSetNews_images());
		if (lastComparison != 0) return lastComparison;
		if (isSetNews_images() && (lastComparison = TBaseHelper.compareTo(this.news_images, other.news_images)) != 0) return lastComparison;
		lastComparison = Boolean.valueOf(isSetCommentList()).compareTo(other.isSetCommentList());
		if (lastComparison != 0) return lastComparison;
		if (isSetCommentList() && (lastComparison = TBaseHelper.compareTo(this.commentList, other.commentList)) != 0) return lastComparison;
		return 0;
	}

	public _Fields fieldForId(int fieldId) {
		return _Fields.findByThriftId(fieldId);
	}

	public void read(TProtocol iprot) throws TException {
		schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
	}

	public void write(TProtocol oprot) throws TException {
		schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("FeCommentDetailResult(");
		sb.append("status:").append(this.status);
		sb.append(", ");
		sb.append("user_id:").append(this.user_id);
		sb.append(", ");
		sb.append("user_name:").append(this.user_name);
		sb.append(", ");
		sb.append("user_imgUrl:").append(this.user_imgUrl);
		sb.append(", ");
		sb.append("comment_content:").append(this.comment_content);
		sb.append(", ");
		sb.append("comment_pubTime:").append(this.comment_pubTime);
		sb.append(", ");
		sb.append("news_id:").append(this.news_id);
		sb.append(", ");
		sb.append("news_title:").append(this.news_title);
		sb.append(", ");
		sb.append("news_images:").append(this.news_images);
		sb.append(", ");
		sb.append("commentList:").append(this.commentList);
		sb.append(")");
		return sb.toString();
	}

	public void validate() throws TException {
		// check for required fields
		// check for sub-struct validity
		if (status != null) {
			status.validate();
		}
	}

	private static class FeCommentDetailResultStandardSchemeFactory implements SchemeFactory {
		public FeCommentDetailResultStandardScheme getScheme() {
			return new FeCommentDetailResultStandardScheme();
		}
	}

	private static class FeCommentDetailResultStandardScheme extends StandardScheme<FeCommentDetailResult> {

		public void read(TProtocol iprot, FeCommentDetailResult struct) throws TException {
			TField schemeField;
			iprot.readStructBegin();
			while (true) {
				schemeField = iprot.readFieldBegin();
				if (schemeField.type == TType.STOP) {
					break;
				}
				switch (schemeField.id) {
					case 1: // STATUS
						if (schemeField.type == TType.STRUCT) {
							struct.status = new FeStatus();
							struct.status.read(iprot);
						} else {
							TProtocolUtil.skip(iprot, schemeField.type);
						}
						break;
					case 2: // USER_ID
						if (schemeField.type == TType.I64) {
							struct.user_id = iprot.readI64();
							struct.setUser_idIsSet(true);
						} else {
							TProtocolUtil.skip(iprot, schemeField.type);
						}
						break;
					case 3: // USER_NAME
						if (schemeField.type == TType.STRING) {
							struct.user_name = iprot.readString();
						} else {
							TProtocolUtil.skip(iprot, schemeField.type);
						}
						break;
					case 4: // USER_IMG_URL
						if (schemeField.type == TType.STRING) {
							struct.user_imgUrl = iprot.readString();
						} else {
							TProtocolUtil.skip(iprot, schemeField.type);
						}
						break;
					case 5: // COMMENT_CONTENT
						if (schemeField.type == TType.STRING) {
							struct.comment_content = iprot.readString();
						} else {
							TProtocolUtil.skip(iprot, schemeField.type);
						}
						break;
					case 6: // COMMENT_PUB_TIME
						if (schemeField.type == TType.I64) {
							struct.comment_pubTime = iprot.readI64();
							struct.setComment_pubTimeIsSet(true);
						} else {
							TProtocolUtil.skip(iprot, schemeField.type);
						}
						break;
					case 7: // NEWS_ID
						if (schemeField.type == TType.I64) {
							struct.news_id = iprot.readI64();
							struct.setNews_idIsSet(true);
						} else {
							TProtocolUtil.skip(iprot, schemeField.type);
						}
						break;
					case 8: // NEWS_TITLE
						if (schemeField.type == TType.STRING) {
							struct.news_title = iprot.readString();
						} else {
							TProtocolUtil.skip(iprot, schemeField.type);
						}
						break;
					case 9: // NEWS_IMAGES
						if (schemeField.type == TType.LIST) {
							TList _list1 = iprot.readListBegin();
							struct.news_images = new ArrayList<String>(_list1.size);
							for (int _i1 = 0; _i1 < _list1.size; ++_i1) {
								String _elem1;
								_elem1 = iprot.readString();
								struct.news_images.add(_elem1);
							}
							iprot.readListEnd();
						} else {
							TProtocolUtil.skip(iprot, schemeField.type);
						}
						break;
					case 10: // COMMENT_LIST
						if (schemeField.type == TType.LIST) {
							TList _list1 = iprot.readListBegin();
							struct.commentList = new ArrayList<CommentComment>(_list1.size);
							for (int _i1 = 0; _i1 < _list1.size; ++_i1) {
								CommentComment _elem1;
								_elem1 = new CommentComment();
								_elem1.read(iprot);
								struct.commentList.add(_elem1);
							}
							iprot.readListEnd();
						} else {
							TProtocolUtil.skip(iprot, schemeField.type);
						}
						break;
					default:
						TProtocolUtil.skip(iprot, schemeField.type);
				}
				iprot.readFieldEnd();
			}
			iprot.readStructEnd();
			struct.validate();
		}

		public void write(TProtocol oprot, FeCommentDetailResult struct) throws TException {
			struct.validate();
			oprot.writeStructBegin(STRUCT_DESC);
			if (struct.status != null) {
				oprot.writeFieldBegin(STATUS_FIELD_DESC);
				struct.status.write(oprot);
				oprot.writeFieldEnd();
			}
			oprot.writeFieldBegin(USER_ID_FIELD_DESC);
			oprot.writeI64(struct.user_id);
			oprot.writeFieldEnd();
			if (struct.user_name != null) {
				oprot.writeFieldBegin(USER_NAME_FIELD_DESC);
				oprot.writeString(struct.user_name);
				oprot.writeFieldEnd();
			}
			if (struct.user_imgUrl != null) {
				oprot.writeFieldBegin(USER_IMG_URL_FIELD_DESC);
				oprot.writeString(struct.user_imgUrl);
				oprot.writeFieldEnd();
			}
			if (struct.comment_content != null) {
				oprot.writeFieldBegin(COMMENT_CONTENT_FIELD_DESC);
				oprot.writeString(struct.comment_content);
				oprot.writeFieldEnd();
			}
			oprot.writeFieldBegin(COMMENT_PUB_TIME_FIELD_DESC);
			oprot.writeI64(struct.comment_pubTime);
			oprot.writeFieldEnd();
			oprot.writeFieldBegin(NEWS_ID_FIELD_DESC);
			oprot.writeI64(struct.news_id);
			oprot.writeFieldEnd();
			if (struct.news_title != null) {
				oprot.writeFieldBegin(NEWS_TITLE_FIELD_DESC);
				oprot.writeString(struct.news_title);
				oprot.writeFieldEnd();
			}
			if (struct.news_images != null) {
				oprot.writeFieldBegin(NEWS_IMAGES_FIELD_DESC);
				oprot.writeListBegin(new TList(TType.STRING, struct.news_images.size()));
				for (String _iter1 : struct.news_images) {
					oprot.writeString(_iter1);
				}
				oprot.writeListEnd();
				oprot.writeFieldEnd();
			}
			if (struct.commentList != null) {
				oprot.writeFieldBegin(COMMENT_LIST_FIELD_DESC);
				oprot.writeListBegin(new TList(TType.STRUCT, struct.commentList.size()));
				for (CommentComment _iter1 : struct.commentList) {
					_iter1.write(oprot);
				}
				oprot.writeListEnd();
				oprot.writeFieldEnd();
			}
			oprot.writeFieldStop();
			oprot.writeStructEnd();
		}
	}
}
