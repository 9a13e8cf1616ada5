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
public class FeComment implements TBase<FeComment, FeComment._Fields>, Serializable, Cloneable, Comparable<FeComment> {
	private static final TStruct STRUCT_DESC = new TStruct("FeComment");
	private static final TField CONTENT_FIELD_DESC = new TField("content", TType.STRING, (short)1);
	private static final TField PUBLISHER_USERNAME_FIELD_DESC = new TField("publisher_username", TType.STRING, (short)2);
	private static final TField PUBLISHER_AVATAR_FIELD_DESC = new TField("publisher_avatar", TType.STRING, (short)3);
	private static final TField PUBLISH_TIME_FIELD_DESC = new TField("publish_time", TType.I64, (short)4);
	private static final TField ROLE_FIELD_DESC = new TField("role", TType.STRING, (short)5);

	private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
	static {
		schemes.put(StandardScheme.class, new FeCommentStandardSchemeFactory());
	}

	public String content;
	public String publisher_username;
	public String publisher_avatar;
	public long publish_time;
	public String role;

	public enum _Fields implements TFieldIdEnum {
		CONTENT((short)1, "content"),
		PUBLISHER_USERNAME((short)2, "publisher_username"),
		PUBLISHER_AVATAR((short)3, "publisher_avatar"),
		PUBLISH_TIME((short)4, "publish_time"),
		ROLE((short)5, "role");

		private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();
		static {
			for (_Fields field : EnumSet.allOf(_Fields.class)) {
				byName.put(field.getFieldName(), field);
			}
		}

		public static _Fields findByThriftId(int fieldId) {
			switch (fieldId) {
				case 1: return CONTENT;
				case 2: return PUBLISHER_USERNAME;
				case 3: return PUBLISHER_AVATAR;
				case 4: return PUBLISH_TIME;
				case 5: return ROLE;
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

	private static final int __PUBLISH_TIME_ISSET_ID = 0;
	private byte __isset_bitfield = 0;

	public FeComment() {
	}

	/** Performs a deep copy on <i>other</i>. */
	public FeComment(FeComment other) {
		__isset_bitfield = other.__isset_bitfield;
		if (other.isSetContent()) {
			this.content = other.content;
		}
		if (other.isSetPublisher_username()) {
			this.publisher_username = other.publisher_username;
		}
		if (other.isSetPublisher_avatar()) {
			this.publisher_avatar = other.publisher_avatar;
		}
		this.publish_time = other.publish_time;
		if (other.isSetRole()) {
			this.role = other.role;
		}
	}

	public FeComment deepCopy() {
		return new FeComment(this);
	}

	@Override
	public void clear() {
		this.content = null;
		this.publisher_username = null;
		this.publisher_avatar = null;
		setPublish_timeIsSet(false);
		this.publish_time = 0;
		this.role = null;
	}

	public String getContent() {
		return this.content;
	}

	public FeComment setContent(String content) {
		this.content = content;
		return this;
	}

	public boolean isSetContent() {
		return this.content != null;
	}

	public String getPublisher_username() {
		return this.publisher_username;
	}

	public FeComment setPublisher_username(String publisher_username) {
		this.publisher_username = publisher_username;
		return this;
	}

	public boolean isSetPublisher_username() {
		return this.publisher_username != null;
	}

	public String getPublisher_avatar() {
		return this.publisher_avatar;
	}

	public FeComment setPublisher_avatar(String publisher_avatar) {
		this.publisher_avatar = publisher_avatar;
		return this;
	}

	public boolean isSetPublisher_avatar() {
		return this.publisher_avatar != null;
	}

	public long getPublish_time() {
		return this.publish_time;
	}

	public FeComment setPublish_time(long publish_time) {
		this.publish_time = publish_time;
		setPublish_timeIsSet(true);
		return this;
	}

	public boolean isSetPublish_time() {
		return EncodingUtils.testBit(__isset_bitfield, __PUBLISH_TIME_ISSET_ID);
	}

	public void setPublish_timeIsSet(boolean value) {
		__isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __PUBLISH_TIME_ISSET_ID, value);
	}

	public String getRole() {
		return this.role;
	}

	public FeComment setRole(String role) {
		this.role = role;
		return this;
	}

	public boolean isSetRole() {
		return this.role != null;
	}

	public void setFieldValue(_Fields field, Object value) {
		switch (field) {
			case CONTENT: setContent((String) value); break;
			case PUBLISHER_USERNAME: setPublisher_username((String) value); break;
			case PUBLISHER_AVATAR: setPublisher_avatar((String) value); break;
			case PUBLISH_TIME: if (value == null) setPublish_timeIsSet(false); else setPublish_time((Long) value); break;
			case ROLE: setRole((String) value); break;
		}
	}

	public Object getFieldValue(_Fields field) {
		switch (field) {
			case CONTENT: return getContent();
			case PUBLISHER_USERNAME: return getPublisher_username();
			case PUBLISHER_AVATAR: return getPublisher_avatar();
			case PUBLISH_TIME: return getPublish_time();
			case ROLE: return getRole();
		}
		throw new IllegalStateException();
	}

	public boolean isSet(_Fields field) {
		if (field == null) {
			throw new IllegalArgumentException();
		}
		switch (field) {
			case CONTENT: return isSetContent();
			case PUBLISHER_USERNAME: return isSetPublisher_username();
			case PUBLISHER_AVATAR: return isSetPublisher_avatar();
			case PUBLISH_TIME: return isSetPublish_time();
			case ROLE: return isSetRole();
		}
		throw new IllegalStateException();
	}

	@Override
	public boolean equals(Object that) {
		if (that == null) return false;
		if (that instanceof FeComment) return this.equals((FeComment) that);
		return false;
	}

	public boolean equals(FeComment that) {
		if (that == null) return false;
		if (this.isSetContent() != that.isSetContent()) return false;
		if (this.isSetContent() && !this.content.equals(that.content)) return false;
		if (this.isSetPublisher_username() != that.isSetPublisher_username()) return false;
		if (this.isSetPublisher_username() && !this.publisher_username.equals(that.publisher_username)) return false;
		if (this.isSetPublisher_avatar() != that.isSetPublisher_avatar()) return false;
		if (this.isSetPublisher_avatar() && !this.publisher_avatar.equals(that.publisher_avatar)) return false;
		if (this.publish_time != that.publish_time) return false;
		if (this.isSetRole() != that.isSetRole()) return false;
		if (this.isSetRole() && !this.role.equals(that.role)) return false;
		return true;
	}

	@Override
	public int hashCode() {
		List<Object> list = new ArrayList<Object>();
		list.add(isSetContent());
		if (isSetContent()) list.add(content);
		list.add(isSetPublisher_username());
		if (isSetPublisher_username()) list.add(publisher_username);
		list.add(isSetPublisher_avatar());
		if (isSetPublisher_avatar()) list.add(publisher_avatar);
		list.add(true);
		list.add(publish_time);
		list.add(isSetRole());
		if (isSetRole()) list.add(role);
		return list.hashCode();
	}

	@Override
	public int compareTo(FeComment other) {
		if (!getClass().equals(other.getClass())) {
			return getClass().getName().compareTo(other.getClass().getName());
		}
		int lastComparison = 0;
		lastComparison = Boolean.valueOf(isSetContent()).compareTo(other.isSetContent());
		if (lastComparison != 0) return lastComparison;
		if (isSetContent() && (lastComparison = TBaseHelper.compareTo(this.content, other.content)) != 0) return lastComparison;
		lastComparison = Boolean.valueOf(isSetPublisher_username()).compareTo(other.isSetPublisher_username());
		if (lastComparison != 0) return lastComparison;
		if (isSetPublisher_username() && (lastComparison = TBaseHelper.compareTo(this.publisher_username, other.publisher_username)) != 0) return lastComparison;
		lastComparison = Boolean.valueOf(isSetPublisher_avatar()).compareTo(other.isSetPublisher_avatar());
		if (lastComparison != 0) return lastComparison;
		if (isSetPublisher_avatar() && (lastComparison = TBaseHelper.compareTo(this.publisher_avatar, other.publisher_avatar)) != 0) return lastComparison;
		lastComparison = Boolean.valueOf(isSetPublish_time()).compareTo(other.isSetPublish_time());
		if (lastComparison != 0) return lastComparison;
		if (isSetPublish_time() && (lastComparison = TBaseHelper.compareTo(this.publish_time, other.publish_time)) != 0) return lastComparison;
		lastComparison = Boolean.valueOf(isSetRole()).compareTo(other.isSetRole());
		if (lastComparison != 0) return lastComparison;
		if (isSetRole() && (lastComparison = TBaseHelper.compareTo(this.role, other.role)) != 0) return lastComparison;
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
		StringBuilder sb = new StringBuilder("FeComment(");
		sb.append("content:").append(this.content);
		sb.append(", ");
		sb.append("publisher_username:").append(this.publisher_username);
		sb.append(", ");
		sb.append("publisher_avatar:").append(this.publisher_avatar);
		sb.append(", ");
		sb.append("publish_time:").append(this.publish_time);
		sb.append(", ");
		sb.append("role:").append(this.role);
		sb.append(")");
		return sb.toString();
	}

	public void validate() throws TException {
		// check for required fields
		// check for sub-struct validity
	}

	private static class FeCommentStandardSchemeFactory implements SchemeFactory {
		public FeCommentStandardScheme getScheme() {
			return new FeCommentStandardScheme();
		}
	}

	private static class FeCommentStandardScheme extends StandardScheme<FeComment> {

		public void read(TProtocol iprot, FeComment struct) throws TException {
			TField schemeField;
			iprot.readStructBegin();
			while (true) {
				schemeField = iprot.readFieldBegin();
				if (schemeField.type == TType.STOP) {
					break;
				}
				switch (schemeField.id) {
					case 1: // CONTENT
						if (schemeField.type == TType.STRING) {
							struct.content = iprot.readString();
						} else {
							TProtocolUtil.skip(iprot, schemeField.type);
						}
						break;
					case 2: // PUBLISHER_USERNAME
						if (schemeField.type == TType.STRING) {
							struct.publisher_username = iprot.readString();
						} else {
							TProtocolUtil.skip(iprot, schemeField.type);
						}
						break;
					case 3: // PUBLISHER_AVATAR
						if (schemeField.type == TType.STRING) {
							struct.publisher_avatar = iprot.readString();
						} else {
							TProtocolUtil.skip(iprot, schemeField.type);
						}
						break;
					case 4: // PUBLISH_TIME
						if (schemeField.type == TType.I64) {
							struct.publish_time = iprot.readI64();
							struct.setPublish_timeIsSet(true);
						} else {
							TProtocolUtil.skip(iprot, schemeField.type);
						}
						break;
					case 5: // ROLE
						if (schemeField.type == TType.STRING) {
							struct.role = iprot.readString();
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

		public void write(TProtocol oprot, FeComment struct) throws TException {
			struct.validate();
			oprot.writeStructBegin(STRUCT_DESC);
			if (struct.content != null) {
				oprot.writeFieldBegin(CONTENT_FIELD_DESC);
				oprot.writeString(struct.content);
				oprot.writeFieldEnd();
			}
			if (struct.publisher_username != null) {
				oprot.writeFieldBegin(PUBLISHER_USERNAME_FIELD_DESC);
				oprot.writeString(struct.publisher_username);
				oprot.writeFieldEnd();
			}
			if (struct.publisher_avatar != null) {
				oprot.writeFieldBegin(PUBLISHER_AVATAR_FIELD_DESC);
				oprot.writeString(struct.publisher_avatar);
				oprot.writeFieldEnd();
			}
			oprot.writeFieldBegin(PUBLISH_TIME_FIELD_DESC);
			oprot.writeI64(struct.publish_time);
			oprot.writeFieldEnd();
			if (struct.role != null) {
				oprot.writeFieldBegin(ROLE_FIELD_DESC);
				oprot.writeString(struct.role);
				oprot.writeFieldEnd();
			}
			oprot.writeFieldStop();
			oprot.writeStructEnd();
		}
	}
}
