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
public class CommentComment implements TBase<CommentComment, CommentComment._Fields>, Serializable, Cloneable, Comparable<CommentComment> {
	private static final TStruct STRUCT_DESC = new TStruct("CommentComment");
	private static final TField ID_FIELD_DESC = new TField("id", TType.I64, (short)1);
	private static final TField USER_NAME_FIELD_DESC = new TField("user_name", TType.STRING, (short)2);
	private static final TField CONTENT_FIELD_DESC = new TField("content", TType.STRING, (short)3);
	private static final TField PUB_TIME_FIELD_DESC = new TField("pubTime", TType.I64, (short)4);

	private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
	static {
		schemes.put(StandardScheme.class, new CommentCommentStandardSchemeFactory());
	}

	public long id;
	public String user_name;
	public String content;
	public long pubTime;

	public enum _Fields implements TFieldIdEnum {
		ID((short)1, "id"),
		USER_NAME((short)2, "user_name"),
		CONTENT((short)3, "content"),
		PUB_TIME((short)4, "pubTime");

		private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();
		static {
			for (_Fields field : EnumSet.allOf(_Fields.class)) {
				byName.put(field.getFieldName(), field);
			}
		}

		public static _Fields findByThriftId(int fieldId) {
			switch (fieldId) {
				case 1: return ID;
				case 2: return USER_NAME;
				case 3: return CONTENT;
				case 4: return PUB_TIME;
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

	private static final int __ID_ISSET_ID = 0;
	private static final int __PUB_TIME_ISSET_ID = 1;
	private byte __isset_bitfield = 0;

	public CommentComment() {
	}

	/** Performs a deep copy on <i>other</i>. */
	public CommentComment(CommentComment other) {
		__isset_bitfield = other.__isset_bitfield;
		this.id = other.id;
		if (other.isSetUser_name()) {
			this.user_name = other.user_name;
		}
		if (other.isSetContent()) {
			this.content = other.content;
		}
		this.pubTime = other.pubTime;
	}

	public CommentComment deepCopy() {
		return new CommentComment(this);
	}

	@Override
	public void clear() {
		setIdIsSet(false);
		this.id = 0;
		this.user_name = null;
		this.content = null;
		setPubTimeIsSet(false);
		this.pubTime = 0;
	}

	public long getId() {
		return this.id;
	}

	public CommentComment setId(long id) {
		this.id = id;
		setIdIsSet(true);
		return this;
	}

	public boolean isSetId() {
		return EncodingUtils.testBit(__isset_bitfield, __ID_ISSET_ID);
	}

	public void setIdIsSet(boolean value) {
		__isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ID_ISSET_ID, value);
	}

	public String getUser_name() {
		return this.user_name;
	}

	public CommentComment setUser_name(String user_name) {
		this.user_name = user_name;
		return this;
	}

	public boolean isSetUser_name() {
		return this.user_name != null;
	}

	public String getContent() {
		return this.content;
	}

	public CommentComment setContent(String content) {
		this.content = content;
		return this;
	}

	public boolean isSetContent() {
		return this.content != null;
	}

	public long getPubTime() {
		return this.pubTime;
	}

	public CommentComment setPubTime(long pubTime) {
		this.pubTime = pubTime;
		setPubTimeIsSet(true);
		return this;
	}

	public boolean isSetPubTime() {
		return EncodingUtils.testBit(__isset_bitfield, __PUB_TIME_ISSET_ID);
	}

	public void setPubTimeIsSet(boolean value) {
		__isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __PUB_TIME_ISSET_ID, value);
	}

	public void setFieldValue(_Fields field, Object value) {
		switch (field) {
			case ID: if (value == null) setIdIsSet(false); else setId((Long) value); break;
			case USER_NAME: setUser_name((String) value); break;
			case CONTENT: setContent((String) value); break;
			case PUB_TIME: if (value == null) setPubTimeIsSet(false); else setPubTime((Long) value); break;
		}
	}

	public Object getFieldValue(_Fields field) {
		switch (field) {
			case ID: return getId();
			case USER_NAME: return getUser_name();
			case CONTENT: return getContent();
			case PUB_TIME: return getPubTime();
		}
		throw new IllegalStateException();
	}

	public boolean isSet(_Fields field) {
		if (field == null) {
			throw new IllegalArgumentException();
		}
		switch (field) {
			case ID: return isSetId();
			case USER_NAME: return isSetUser_name();
			case CONTENT: return isSetContent();
			case PUB_TIME: return isSetPubTime();
		}
		throw new IllegalStateException();
	}

	@Override
	public boolean equals(Object that) {
		if (that == null) return false;
		if (that instanceof CommentComment) return this.equals((CommentComment) that);
		return false;
	}

	public boolean equals(CommentComment that) {
		if (that == null) return false;
		if (this.id != that.id) return false;
		if (this.isSetUser_name() != that.isSetUser_name()) return false;
		if (this.isSetUser_name() && !this.user_name.equals(that.user_name)) return false;
		if (this.isSetContent() != that.isSetContent()) return false;
		if (this.isSetContent() && !this.content.equals(that.content)) return false;
		if (this.pubTime != that.pubTime) return false;
		return true;
	}

	@Override
	public int hashCode() {
		List<Object> list = new ArrayList<Object>();
		list.add(true);
		list.add(id);
		list.add(isSetUser_name());
		if (isSetUser_name()) list.add(user_name);
		list.add(isSetContent());
		if (isSetContent()) list.add(content);
		list.add(true);
		list.add(pubTime);
		return list.hashCode();
	}

	@Override
	public int compareTo(CommentComment other) {
		if (!getClass().equals(other.getClass())) {
			return getClass().getName().compareTo(other.getClass().getName());
		}
		int lastComparison = 0;
		lastComparison = Boolean.valueOf(isSetId()).compareTo(other.isSetId());
		if (lastComparison != 0) return lastComparison;
		if (isSetId() && (lastComparison = TBaseHelper.compareTo(this.id, other.id)) != 0) return lastComparison;
		lastComparison = Boolean.valueOf(isSetUser_name()).compareTo(other.isSetUser_name());
		if (lastComparison != 0) return lastComparison;
		if (isSetUser_name() && (lastComparison = TBaseHelper.compareTo(this.user_name, other.user_name)) != 0) return lastComparison;
		lastComparison = Boolean.valueOf(isSetContent()).compareTo(other.isSetContent());
		if (lastComparison != 0) return lastComparison;
		if (isSetContent() && (lastComparison = TBaseHelper.compareTo(this.content, other.content)) != 0) return lastComparison;
		lastComparison = Boolean.valueOf(isSetPubTime()).compareTo(other.isSetPubTime());
		if (lastComparison != 0) return lastComparison;
		if (isSetPubTime() && (lastComparison = TBaseHelper.compareTo(this.pubTime, other.pubTime)) != 0) return lastComparison;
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
		StringBuilder sb = new StringBuilder("CommentComment(");
		sb.append("id:").append(this.id);
		sb.append(", ");
		sb.append("user_name:").append(this.user_name);
		sb.append(", ");
		sb.append("content:").append(this.content);
		sb.append(", ");
		sb.append("pubTime:").append(this.pubTime);
		sb.append(")");
		return sb.toString();
	}

	public void validate() throws TException {
		// check for required fields
		// check for sub-struct validity
	}

	private static class CommentCommentStandardSchemeFactory implements SchemeFactory {
		public CommentCommentStandardScheme getScheme() {
			return new CommentCommentStandardScheme();
		}
	}

	private static class CommentCommentStandardScheme extends StandardScheme<CommentComment> {

		public void read(TProtocol iprot, CommentComment struct) throws TException {
			TField schemeField;
			iprot.readStructBegin();
			while (true) {
				schemeField = iprot.readFieldBegin();
				if (schemeField.type == TType.STOP) {
					break;
				}
				switch (schemeField.id) {
					case 1: // ID
						if (schemeField.type == TType.I64) {
							struct.id = iprot.readI64();
							struct.setIdIsSet(true);
						} else {
							TProtocolUtil.skip(iprot, schemeField.type);
						}
						break;
					case 2: // USER_NAME
						if (schemeField.type == TType.STRING) {
							struct.user_name = iprot.readString();
						} else {
							TProtocolUtil.skip(iprot, schemeField.type);
						}
						break;
					case 3: // CONTENT
						if (schemeField.type == TType.STRING) {
							struct.content = iprot.readString();
						} else {
							TProtocolUtil.skip(iprot, schemeField.type);
						}
						break;
					case 4: // PUB_TIME
						if (schemeField.type == TType.I64) {
							struct.pubTime = iprot.readI64();
							struct.setPubTimeIsSet(true);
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

		public void write(TProtocol oprot, CommentComment struct) throws TException {
			struct.validate();
			oprot.writeStructBegin(STRUCT_DESC);
			oprot.writeFieldBegin(ID_FIELD_DESC);
			oprot.writeI64(struct.id);
			oprot.writeFieldEnd();
			if (struct.user_name != null) {
				oprot.writeFieldBegin(USER_NAME_FIELD_DESC);
				oprot.writeString(struct.user_name);
				oprot.writeFieldEnd();
			}
			if (struct.content != null) {
				oprot.writeFieldBegin(CONTENT_FIELD_DESC);
				oprot.writeString(struct.content);
				oprot.writeFieldEnd();
			}
			oprot.writeFieldBegin(PUB_TIME_FIELD_DESC);
			oprot.writeI64(struct.pubTime);
			oprot.writeFieldEnd();
			oprot.writeFieldStop();
			oprot.writeStructEnd();
		}
	}
}
