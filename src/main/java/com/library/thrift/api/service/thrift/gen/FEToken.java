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
public class FEToken implements TBase<FEToken, FEToken._Fields>, Serializable, Cloneable, Comparable<FEToken> {
	private static final TStruct STRUCT_DESC = new TStruct("FEToken");
	private static final TField STATUS_FIELD_DESC = new TField("status", TType.STRUCT, (short)1);
	private static final TField TOKEN_FIELD_DESC = new TField("token", TType.STRING, (short)2);

	private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
	static {
		schemes.put(StandardScheme.class, new FETokenStandardSchemeFactory());
	}

	public FeStatus status;
	public String token;

	public enum _Fields implements TFieldIdEnum {
		STATUS((short)1, "status"),
		TOKEN((short)2, "token");

		private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();
		static {
			for (_Fields field : EnumSet.allOf(_Fields.class)) {
				byName.put(field.getFieldName(), field);
			}
		}

		public static _Fields findByThriftId(int fieldId) {
			switch (fieldId) {
				case 1: return STATUS;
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

	public FEToken() {
	}

	/** Performs a deep copy on <i>other</i>. */
	public FEToken(FEToken other) {
		if (other.isSetStatus()) {
			this.status = new FeStatus(other.status);
		}
		if (other.isSetToken()) {
			this.token = other.token;
		}
	}

	public FEToken deepCopy() {
		return new FEToken(this);
	}

	@Override
	public void clear() {
		this.status = null;
		this.token = null;
	}

	public FeStatus getStatus() {
		return this.status;
	}

	public FEToken setStatus(FeStatus status) {
		this.status = status;
		return this;
	}

	public boolean isSetStatus() {
		return this.status != null;
	}

	public String getToken() {
		return this.token;
	}

	public FEToken setToken(String token) {
		this.token = token;
		return this;
	}

	public boolean isSetToken() {
		return this.token != null;
	}

	public void setFieldValue(_Fields field, Object value) {
		switch (field) {
			case STATUS: setStatus((FeStatus) value); break;
			case TOKEN: setToken((String) value); break;
		}
	}

	public Object getFieldValue(_Fields field) {
		switch (field) {
			case STATUS: return getStatus();
			case TOKEN: return getToken();
		}
		throw new IllegalStateException();
	}

	public boolean isSet(_Fields field) {
		if (field == null) {
			throw new IllegalArgumentException();
		}
		switch (field) {
			case STATUS: return isSetStatus();
			case TOKEN: return isSetToken();
		}
		throw new IllegalStateException();
	}

	@Override
	public boolean equals(Object that) {
		if (that == null) return false;
		if (that instanceof FEToken) return this.equals((FEToken) that);
		return false;
	}

	public boolean equals(FEToken that) {
		if (that == null) return false;
		if (this.isSetStatus() != that.isSetStatus()) return false;
		if (this.isSetStatus() && !this.status.equals(that.status)) return false;
		if (this.isSetToken() != that.isSetToken()) return false;
		if (this.isSetToken() && !this.token.equals(that.token)) return false;
		return true;
	}

	@Override
	public int hashCode() {
		List<Object> list = new ArrayList<Object>();
		list.add(isSetStatus());
		if (isSetStatus()) list.add(status);
		list.add(isSetToken());
		if (isSetToken()) list.add(token);
		return list.hashCode();
	}

	@Override
	public int compareTo(FEToken other) {
		if (!getClass().equals(other.getClass())) {
			return getClass().getName().compareTo(other.getClass().getName());
		}
		int lastComparison = 0;
		lastComparison = Boolean.valueOf(isSetStatus()).compareTo(other.isSetStatus());
		if (lastComparison != 0) return lastComparison;
		if (isSetStatus() && (lastComparison = TBaseHelper.compareTo((Comparable) this.status, (Comparable) other.status)) != 0) return lastComparison;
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
		StringBuilder sb = new StringBuilder("FEToken(");
		sb.append("status:").append(this.status);
		sb.append(", ");
		sb.append("token:").append(this.token);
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

	private static class FETokenStandardSchemeFactory implements SchemeFactory {
		public FETokenStandardScheme getScheme() {
			return new FETokenStandardScheme();
		}
	}

	private static class FETokenStandardScheme extends StandardScheme<FEToken> {

		public void read(TProtocol iprot, FEToken struct) throws TException {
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

		public void write(TProtocol oprot, FEToken struct) throws TException {
			struct.validate();
			oprot.writeStructBegin(STRUCT_DESC);
			if (struct.status != null) {
				oprot.writeFieldBegin(STATUS_FIELD_DESC);
				struct.status.write(oprot);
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
