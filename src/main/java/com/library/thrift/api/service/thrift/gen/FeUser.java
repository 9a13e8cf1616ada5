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
public class FeUser implements TBase<FeUser, FeUser._Fields>, Serializable, Cloneable, Comparable<FeUser> {
	private static final TStruct STRUCT_DESC = new TStruct("FeUser");
	private static final TField USER_ID_FIELD_DESC = new TField("user_id", TType.I64, (short)1);
	private static final TField TOKEN_FIELD_DESC = new TField("token", TType.STRING, (short)2);

	private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
	static {
		schemes.put(StandardScheme.class, new FeUserStandardSchemeFactory());
	}

	public long user_id;
	public String token;

	public enum _Fields implements TFieldIdEnum {
		USER_ID((short)1, "user_id"),
		TOKEN((short)2, "token");

		private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();
		static {
			for (_Fields field : EnumSet.allOf(_Fields.class)) {
				byName.put(field.getFieldName(), field);
			}
		}

		public static _Fields findByThriftId(int fieldId) {
			switch (fieldId) {
				case 1: return USER_ID;
				case 2: return TOKEN;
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
	private byte __isset_bitfield = 0;

	public FeUser() {
	}

	/** Performs a deep copy on <i>other</i>. */
	public FeUser(FeUser other) {
		__isset_bitfield = other.__isset_bitfield;
		this.user_id = other.user_id;
		if (other.isSetToken()) {
			this.token = other.token;
		}
	}

	public FeUser deepCopy() {
		return new FeUser(this);
	}

	@Override
	public void clear() {
		setUser_idIsSet(false);
		this.user_id = 0;
		this.token = null;
	}

	public long getUser_id() {
		return this.user_id;
	}

	public FeUser setUser_id(long user_id) {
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

	public String getToken() {
		return this.token;
	}

	public FeUser setToken(String token) {
		this.token = token;
		return this;
	}

	public boolean isSetToken() {
		return this.token != null;
	}

	public void setFieldValue(_Fields field, Object value) {
		switch (field) {
			case USER_ID: if (value == null) setUser_idIsSet(false); else setUser_id((Long) value); break;
			case TOKEN: setToken((String) value); break;
		}
	}

	public Object getFieldValue(_Fields field) {
		switch (field) {
			case USER_ID: return getUser_id();
			case TOKEN: return getToken();
		}
		throw new IllegalStateException();
	}

	public boolean isSet(_Fields field) {
		if (field == null) {
			throw new IllegalArgumentException();
		}
		switch (field) {
			case USER_ID: return isSetUser_id();
			case TOKEN: return isSetToken();
		}
		throw new IllegalStateException();
	}

	@Override
	public boolean equals(Object that) {
		if (that == null) return false;
		if (that instanceof FeUser) return this.equals((FeUser) that);
		return false;
	}

	public boolean equals(FeUser that) {
		if (that == null) return false;
		if (this.user_id != that.user_id) return false;
		if (this.isSetToken() != that.isSetToken()) return false;
		if (this.isSetToken() && !this.token.equals(that.token)) return false;
		return true;
	}

	@Override
	public int hashCode() {
		List<Object> list = new ArrayList<Object>();
		list.add(true);
		list.add(user_id);
		list.add(isSetToken());
		if (isSetToken()) list.add(token);
		return list.hashCode();
	}

	@Override
	public int compareTo(FeUser other) {
		if (!getClass().equals(other.getClass())) {
			return getClass().getName().compareTo(other.getClass().getName());
		}
		int lastComparison = 0;
		lastComparison = Boolean.valueOf(isSetUser_id()).compareTo(other.isSetUser_id());
		if (lastComparison != 0) return lastComparison;
		if (isSetUser_id() && (lastComparison = TBaseHelper.compareTo(this.user_id, other.user_id)) != 0) return lastComparison;
		lastComparison = Boolean.valueOf(isSetToken()).compareTo(other.isSetToken());
		if (lastComparison != 0) return lastComparison;
		if (isSetToken() && (lastComparison = TBaseHelper.compareTo(this.token, other.token)) != 0) return lastComparison;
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
		StringBuilder sb = new StringBuilder("FeUser(");
		sb.append("user_id:").append(this.user_id);
		sb.append(", ");
		sb.append("token:").append(this.token);
		sb.append(")");
		return sb.toString();
	}

	public void validate() throws TException {
		// check for required fields
		// check for sub-struct validity
	}

	private static class FeUserStandardSchemeFactory implements SchemeFactory {
		public FeUserStandardScheme getScheme() {
			return new FeUserStandardScheme();
		}
	}

	private static class FeUserStandardScheme extends StandardScheme<FeUser> {

		public void read(TProtocol iprot, FeUser struct) throws TException {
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
					case 2: // TOKEN
						if (schemeField.type == TType.STRING) {
							struct.token = iprot.readString();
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

		public void write(TProtocol oprot, FeUser struct) throws TException {
			struct.validate();
			oprot.writeStructBegin(STRUCT_DESC);
			oprot.writeFieldBegin(USER_ID_FIELD_DESC);
			oprot.writeI64(struct.user_id);
			oprot.writeFieldEnd();
			if (struct.token != null) {
				oprot.writeFieldBegin(TOKEN_FIELD_DESC);
				oprot.writeString(struct.token);
				oprot.writeFieldEnd();
			}
			oprot.writeFieldStop();
			oprot.writeStructEnd();
		}
	}
}
