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
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;

@SuppressWarnings({"unchecked", "serial", "rawtypes", "unused"})
public class CommentMessage implements TBase<CommentMessage, CommentMessage._Fields>, Serializable, Cloneable, Comparable<CommentMessage> {
	private static final TStruct STRUCT_DESC = new TStruct("CommentMessage");
	private static final TField USER_ID_FIELD_DESC = new TField("user_id", TType.I64, (short)1);
	private static final TField NEWS_ID_FIELD_DESC = new TField("news_id", TType.I64, (short)2);
	private static final TField NEWS_TITLE_FIELD_DESC = new TField("news_title", TType.STRING, (short)3);
	private static final TField COMMENT_CLASS1_ID_FIELD_DESC = new TField("comment_class1_id", TType.I64, (short)4);
	private static final TField COMMENT_PUB_TIME_FIELD_DESC = new TField("comment_pubTime", TType.I64, (short)5);

	private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
	static {
		schemes.put(StandardScheme.class, new CommentMessageStandardSchemeFactory());
	}

	public long user_id;
	public long news_id;
	public String news_title;
	public long comment_class1_id;
	public long comment_pubTime;

	public enum _Fields implements TFieldIdEnum {
		USER_ID((short)1, "user_id"),
		NEWS_ID((short)2, "news_id"),
		NEWS_TITLE((short)3, "news_title"),
		COMMENT_CLASS1_ID((short)4, "comment_class1_id"),
		COMMENT_PUB_TIME((short)5, "comment_pubTime");

		private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();
		static {
			for (_Fields field : EnumSet.allOf(_Fields.class)) {
				byName.put(field.getFieldName(), field);
			}
		}

		public static _Fields findByThriftId(int fieldId) {
			switch (fieldId) {
				case 1: return USER_ID;
				case 2: return NEWS_ID;
				case 3: return NEWS_TITLE;
				case 4: return COMMENT_CLASS1_ID;
				case 5: return COMMENT_PUB_TIME;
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
	private static final int __NEWS_ID_ISSET_ID = 1;
	private static final int __COMMENT_CLASS1_ID_ISSET_ID = 2;
	private static final int __COMMENT_PUB_TIME_ISSET_ID = 3;
	private byte __isset_bitfield = 0;

	public CommentMessage() {
	}

	/** Performs a deep copy on <i>other</i>. */
	public CommentMessage(CommentMessage other) {
		__isset_bitfield = other.__isset_bitfield;
		this.user_id = other.user_id;
		this.news_id = other.news_id;
		if (other.isSetNews_title()) {
			this.news_title = other.news_title;
		}
		this.comment_class1_id = other.comment_class1_id;
		this.comment_pubTime = other.comment_pubTime;
	}

	public CommentMessage deepCopy() {
		return new CommentMessage(this);
	}

	@Override
	public void clear() {
		setUser_idIsSet(false);
		this.user_id = 0;
		setNews_idIsSet(false);
		this.news_id = 0;
		this.news_title = null;
		setComment_class1_idIsSet(false);
		this.comment_class1_id = 0;
		setComment_pubTimeIsSet(false);
		this.comment_pubTime = 0;
	}

	public long getUser_id() {
		return this.user_id;
	}

	public CommentMessage setUser_id(long user_id) {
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

	public long getNews_id() {
		return this.news_id;
	}

	public CommentMessage setNews_id(long news_id) {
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

	public CommentMessage setNews_title(String news_title) {
		this.news_title = news_title;
		return this;
	}

	public boolean isSetNews_title() {
		return this.news_title != null;
	}

	public long getComment_class1_id() {
		return this.comment_class1_id;
	}

	public CommentMessage setComment_class1_id(long comment_class1_id) {
		this.comment_class1_id = comment_class1_id;
		setComment_class1_idIsSet(true);
		return this;
	}

	public boolean isSetComment_class1_id() {
		return EncodingUtils.testBit(__isset_bitfield, __COMMENT_CLASS1_ID_ISSET_ID);
	}

	public void setComment_class1_idIsSet(boolean value) {
		__isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __COMMENT_CLASS1_ID_ISSET_ID, value);
	}

	public long getComment_pubTime() {
		return this.comment_pubTime;
	}

	public CommentMessage setComment_pubTime(long comment_pubTime) {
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

	public void setFieldValue(_Fields field, Object value) {
		switch (field) {
			case USER_ID: if (value == null) setUser_idIsSet(false); else setUser_id((Long) value); break;
			case NEWS_ID: if (value == null) setNews_idIsSet(false); else setNews_id((Long) value); break;
			case NEWS_TITLE: setNews_title((String) value); break;
			case COMMENT_CLASS1_ID: if (value == null) setComment_class1_idIsSet(false); else setComment_class1_id((Long) value); break;
			case COMMENT_PUB_TIME: if (value == null) setComment_pubTimeIsSet(false); else setComment_pubTime((Long) value); break;
		}
	}

	public Object getFieldValue(_Fields field) {
		switch (field) {
			case USER_ID: return getUser_id();
			case NEWS_ID: return getNews_id();
			case NEWS_TITLE: return getNews_title();
			case COMMENT_CLASS1_ID: return getComment_class1_id();
			case COMMENT_PUB_TIME: return getComment_pubTime();
		}
		throw new IllegalStateException();
	}

	public boolean isSet(_Fields field) {
		if (field == null) {
			throw new IllegalArgumentException();
		}
		switch (field) {
			case USER_ID: return isSetUser_id();
			case NEWS_ID: return isSetNews_id();
			case NEWS_TITLE: return isSetNews_title();
			case COMMENT_CLASS1_ID: return isSetComment_class1_id();
			case COMMENT_PUB_TIME: return isSetComment_pubTime();
		}
		throw new IllegalStateException();
	}

	@Override
	public boolean equals(Object that) {
		if (that == null) return false;
		if (that instanceof CommentMessage) return this.equals((CommentMessage) that);
		return false;
	}

	public boolean equals(CommentMessage that) {
		if (that == null) return false;
		if (this.user_id != that.user_id) return false;
		if (this.news_id != that.news_id) return false;
		if (this.isSetNews_title() != that.isSetNews_title()) return false;
		if (this.isSetNews_title() && !this.news_title.equals(that.news_title)) return false;
		if (this.comment_class1_id != that.comment_class1_id) return false;
		if (this.comment_pubTime != that.comment_pubTime) return false;
		return true;
	}

	@Override
	public int hashCode() {
		List<Object> list = new ArrayList<Object>();
		list.add(true);
		list.add(user_id);
		list.add(true);
		list.add(news_id);
		list.add(isSetNews_title());
		if (isSetNews_title()) list.add(news_title);
		list.add(true);
		list.add(comment_class1_id);
		list.add(true);
		list.add(comment_pubTime);
		return list.hashCode();
	}

	@Override
	public int compareTo(CommentMessage other) {
		if (!getClass().equals(other.getClass())) {
			return getClass().getName().compareTo(other.getClass().getName());
		}
		int lastComparison = 0;
		lastComparison = Boolean.valueOf(isSetUser_id()).compareTo(other.isSetUser_id());
		if (lastComparison != 0) return lastComparison;
		if (isSetUser_id() && (lastComparison = TBaseHelper.compareTo(this.user_id, other.user_id)) != 0) return lastComparison;
		lastComparison = Boolean.valueOf(isSetNews_id()).compareTo(other.isSetNews_id());
		if (lastComparison != 0) return lastComparison;
		if (isSetNews_id() && (lastComparison = TBaseHelper.compareTo(this.news_id, other.news_id)) != 0) return lastComparison;
		lastComparison = Boolean.valueOf(isSetNews_title()).compareTo(other.isSetNews_title());
		if (lastComparison != 0) return lastComparison;
		if (isSetNews_title() && (lastComparison = TBaseHelper.compareTo(this.news_title, other.news_title)) != 0) return lastComparison;
		lastComparison = Boolean.valueOf(isSetComment_class1_id()).compareTo(other.isSetComment_class1_id());
		if (lastComparison != 0) return lastComparison;
		if (isSetComment_class1_id() && (lastComparison = TBaseHelper.compareTo(this.comment_class1_id, other.comment_class1_id)) != 0) return lastComparison;
		lastComparison = Boolean.valueOf(isSetComment_pubTime()).compareTo(other.isSetComment_pubTime());
		if (lastComparison != 0) return lastComparison;
		if (isSetComment_pubTime() && (lastComparison = TBaseHelper.compareTo(this.comment_pubTime, other.comment_pubTime)) != 0) return lastComparison;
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
		StringBuilder sb = new StringBuilder("CommentMessage(");
		sb.append("user_id:").append(this.user_id);
		sb.append(", ");
		sb.append("news_id:").append(this.news_id);
		sb.append(", ");
		sb.append("news_title:").append(this.news_title);
		sb.append(", ");
		sb.append("comment_class1_id:").append(this.comment_class1_id);
		sb.append(", ");
		sb.append("comment_pubTime:").append(this.comment_pubTime);
		sb.append(")");
		return sb.toString();
	}

	public void validate() throws TException {
		// check for required fields
		// check for sub-struct validity
	}

	private static class CommentMessageStandardSchemeFactory implements SchemeFactory {
		public CommentMessageStandardScheme getScheme() {
			return new CommentMessageStandardScheme();
		}
	}

	private static class CommentMessageStandardScheme extends StandardScheme<CommentMessage> {

		public void read(TProtocol iprot, CommentMessage struct) throws TException {
			TField schemeField;
			iprot.readStructBegin();
			while (true) {
				schemeField = iprot.readFieldBegin();
				if (schemeField.type == TType.STOP) {
					break;
				}
				switch (schemeField.id) {
					case 1: // USER_ID
						if (schemeField.type == TType.I64) {
							struct.user_id = iprot.readI64();
							struct.setUser_idIsSet(true);
						} else {
							TProtocolUtil.skip(iprot, schemeField.type);
						}
						break;
					case 2: // NEWS_ID
						if (schemeField.type == TType.I64) {
							struct.news_id = iprot.readI64();
							struct.setNews_idIsSet(true);
						} else {
							TProtocolUtil.skip(iprot, schemeField.type);
						}
						break;
					case 3: // NEWS_TITLE
						if (schemeField.type == TType.STRING) {
							struct.news_title = iprot.readString();
						} else {
							TProtocolUtil.skip(iprot, schemeField.type);
						}
						break;
					case 4: // COMMENT_CLASS1_ID
						if (schemeField.type == TType.I64) {
							struct.comment_class1_id = iprot.readI64();
							struct.setComment_class1_idIsSet(true);
						} else {
							TProtocolUtil.skip(iprot, schemeField.type);
						}
						break;
					case 5: // COMMENT_PUB_TIME
						if (schemeField.type == TType.I64) {
							struct.comment_pubTime = iprot.readI64();
							struct.setComment_pubTimeIsSet(true);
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

		public void write(TProtocol oprot, CommentMessage struct) throws TException {
			struct.validate();
			oprot.writeStructBegin(STRUCT_DESC);
			oprot.writeFieldBegin(USER_ID_FIELD_DESC);
			oprot.writeI64(struct.user_id);
			oprot.writeFieldEnd();
			oprot.writeFieldBegin(NEWS_ID_FIELD_DESC);
			oprot.writeI64(struct.news_id);
			oprot.writeFieldEnd();
			if (struct.news_title != null) {
				oprot.writeFieldBegin(NEWS_TITLE_FIELD_DESC);
				oprot.writeString(struct.news_title);
				oprot.writeFieldEnd();
			}
			oprot.writeFieldBegin(COMMENT_CLASS1_ID_FIELD_DESC);
			oprot.writeI64(struct.comment_class1_id);
			oprot.writeFieldEnd();
			oprot.writeFieldBegin(COMMENT_PUB_TIME_FIELD_DESC);
			oprot.writeI64(struct.comment_pubTime);
			oprot.writeFieldEnd();
			oprot.writeFieldStop();
			oprot.writeStructEnd();
		}
	}
}
