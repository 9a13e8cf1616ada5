package com.library.thrift.api.service.thrift.gen;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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
public class FeThirdUser implements TBase<FeThirdUser, FeThirdUser._Fields>, Serializable, Cloneable, Comparable<FeThirdUser> {
	private static final TStruct STRUCT_DESC = new TStruct("FeThirdUser");
	private static final TField USER_ID_FIELD_DESC = new TField("userId", TType.STRING, (short)1);
	private static final TField TOKEN_FIELD_DESC = new TField("token", TType.STRING, (short)2);

	private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
	static {
		schemes.put(StandardScheme.class, new FeThirdUserStandardSchemeFactory());
	}

	public String userId;
	public String token;

	public enum _Fields implements TFieldIdEnum {
		USER_ID((short)1, "userId"),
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

	public FeThirdUser() {
	}

	/** Performs a deep copy on <i>other</i>. */
	public FeThirdUser(FeThirdUser other) {
		if (other.isSetUserId()) {
			this.userId = other.userId;
		}
		if (other.isSetToken()) {
			this.token = other.token;
		}
	}

	public FeThirdUser deepCopy() {
		return new FeThirdUser(this);
	}

	@Override
	public void clear() {
		this.userId = null;
		this.token = null;
	}

	public String getUserId() {
		return this.userId;
	}

	public FeThirdUser setUserId(String userId) {
		this.userId = userId;
		return this;
	}

	public boolean isSetUserId() {
		return this.userId != null;
	}

	public String getToken() {
		return this.token;
	}

	public FeThirdUser setToken(String token) {
		this.token = token;
		return this;
	}

	public boolean isSetToken() {
		return this.token != null;
	}

	public void setFieldValue(_Fields field, Object value) {
		switch (field) {
			case USER_ID: setUserId((String) value); break;
			case TOKEN: setToken((String) value); break;
		}
	}

	public Object getFieldValue(_Fields field) {
		switch (field) {
			case USER_ID: return getUserId();
			case TOKEN: return getToken();
		}
		throw new IllegalStateException();
	}

	public boolean isSet(_Fields field) {
		if (field == null) {
			throw new IllegalArgumentException();
		}
		switch (field) {
			case USER_ID: return isSetUserId();
			case TOKEN: return isSetToken();
		}
		throw new IllegalStateException();
	}

	@Override
	public boolean equals(Object that) {
		if (that == null) return false;
		if (that instanceof FeThirdUser) return this.equals((FeThirdUser) that);
		return false;
	}

	public boolean equals(FeThirdUser that) {
		if (that == null) return false;
		if (this.isSetUserId() != that.isSetUserId()) return false;
		if (this.isSetUserId() && !this.userId.equals(that.userId)) return false;
		if (this.isSetToken() != that.isSetToken()) return false;
		if (this.isSetToken() && !this.token.equals(that.token)) return false;
		return true;
	}

	@Override
	public int hashCode() {
		List<Object> list = new ArrayList<Object>();
		list.add(isSetUserId());
		if (isSetUserId()) list.add(userId);
		list.add(isSetToken());
		if (isSetToken()) list.add(token);
		return list.hashCode();
	}

	@Override
	public int compareTo(FeThirdUser other) {
		if (!getClass().equals(other.getClass())) {
			return getClass().getName().compareTo(other.getClass().getName());
		}
		int lastComparison = 0;
		lastComparison = Boolean.valueOf(isSetUserId()).compareTo(other.isSetUserId());
		if (lastComparison != 0) return lastComparison;
		if (isSetUserId() && (lastComparison = TBaseHelper.compareTo(this.userId, other.userId)) != 0) return lastComparison;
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
		StringBuilder sb = new StringBuilder("FeThirdUser(");
		sb.append("userId:").append(this.userId);
		sb.append(", ");
		sb.append("token:").append(this.token);
		sb.append(")");
		return sb.toString();
	}

	public void validate() throws TException {
		// check for required fields
		// check for sub-struct validity
	}

	private static class FeThirdUserStandardSchemeFactory implements SchemeFactory {
		public FeThirdUserStandardScheme getScheme() {
			return new FeThirdUserStandardScheme();
		}
	}

	private static class FeThirdUserStandardScheme extends StandardScheme<FeThirdUser> {

		public void read(TProtocol iprot, FeThirdUser struct) throws TException {
			TField schemeField;
			iprot.readStructBegin();
			while (true) {
				schemeField = iprot.readFieldBegin();
				if (schemeField.type == TType.STOP) {
					break;
				}
				switch (schemeField.id) {
					case 1: // USER_ID
						if (schemeField.type == TType.STRING) {
							struct.userId = iprot.readString();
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

		public void write(TProtocol oprot, FeThirdUser struct) throws TException {
			struct.validate();
			oprot.writeStructBegin(STRUCT_DESC);
			if (struct.userId != null) {
				oprot.writeFieldBegin(USER_ID_FIELD_DESC);
				oprot.writeString(struct.userId);
				oprot.writeFieldEnd();
			}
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
