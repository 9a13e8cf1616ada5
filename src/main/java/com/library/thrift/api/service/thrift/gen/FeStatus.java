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
public class FeStatus implements TBase<FeStatus, FeStatus._Fields>, Serializable, Cloneable, Comparable<FeStatus> {
	private static final TStruct STRUCT_DESC = new TStruct("FeStatus");
	private static final TField SUCCESS_FIELD_DESC = new TField("success", TType.BOOL, (short)1);
	private static final TField MESSAGE_FIELD_DESC = new TField("message", TType.STRING, (short)2);

	private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
	static {
		schemes.put(StandardScheme.class, new FeStatusStandardSchemeFactory());
	}

	public boolean success;
	public String message;

	public enum _Fields implements TFieldIdEnum {
		SUCCESS((short)1, "success"),
		MESSAGE((short)2, "message");

		private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();
		static {
			for (_Fields field : EnumSet.allOf(_Fields.class)) {
				byName.put(field.getFieldName(), field);
			}
		}

		public static _Fields findByThriftId(int fieldId) {
			switch (fieldId) {
				case 1: return SUCCESS;
				case 2: return MESSAGE;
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

	private static final int __SUCCESS_ISSET_ID = 0;
	private byte __isset_bitfield = 0;

	public FeStatus() {
	}

	/** Performs a deep copy on <i>other</i>. */
	public FeStatus(FeStatus other) {
		__isset_bitfield = other.__isset_bitfield;
		this.success = other.success;
		if (other.isSetMessage()) {
			this.message = other.message;
		}
	}

	public FeStatus deepCopy() {
		return new FeStatus(this);
	}

	@Override
	public void clear() {
		setSuccessIsSet(false);
		this.success = false;
		this.message = null;
	}

	public boolean isSuccess() {
		return this.success;
	}

	public FeStatus setSuccess(boolean success) {
		this.success = success;
		setSuccessIsSet(true);
		return this;
	}

	public boolean isSetSuccess() {
		return EncodingUtils.testBit(__isset_bitfield, __SUCCESS_ISSET_ID);
	}

	public void setSuccessIsSet(boolean value) {
		__isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __SUCCESS_ISSET_ID, value);
	}

	public String getMessage() {
		return this.message;
	}

	public FeStatus setMessage(String message) {
		this.message = message;
		return this;
	}

	public boolean isSetMessage() {
		return this.message != null;
	}

	public void setFieldValue(_Fields field, Object value) {
		switch (field) {
			case SUCCESS: if (value == null) setSuccessIsSet(false); else setSuccess((Boolean) value); break;
			case MESSAGE: setMessage((String) value); break;
		}
	}

	public Object getFieldValue(_Fields field) {
		switch (field) {
			case SUCCESS: return isSuccess();
			case MESSAGE: return getMessage();
		}
		throw new IllegalStateException();
	}

	public boolean isSet(_Fields field) {
		if (field == null) {
			throw new IllegalArgumentException();
		}
		switch (field) {
			case SUCCESS: return isSetSuccess();
			case MESSAGE: return isSetMessage();
		}
		throw new IllegalStateException();
	}

	@Override
	public boolean equals(Object that) {
		if (that == null) return false;
		if (that instanceof FeStatus) return this.equals((FeStatus) that);
		return false;
	}

	public boolean equals(FeStatus that) {
		if (that == null) return false;
		if (this.success != that.success) return false;
		if (this.isSetMessage() != that.isSetMessage()) return false;
		if (this.isSetMessage() && !this.message.equals(that.message)) return false;
		return true;
	}

	@Override
	public int hashCode() {
		List<Object> list = new ArrayList<Object>();
		list.add(true);
		list.add(success);
		list.add(isSetMessage());
		if (isSetMessage()) list.add(message);
		return list.hashCode();
	}

	@Override
	public int compareTo(FeStatus other) {
		if (!getClass().equals(other.getClass())) {
			return getClass().getName().compareTo(other.getClass().getName());
		}
		int lastComparison = 0;
		lastComparison = Boolean.valueOf(isSetSuccess()).compareTo(other.isSetSuccess());
		if (lastComparison != 0) return lastComparison;
		if (isSetSuccess() && (lastComparison = TBaseHelper.compareTo(this.success, other.success)) != 0) return lastComparison;
		lastComparison = Boolean.valueOf(isSetMessage()).compareTo(other.isSetMessage());
		if (lastComparison != 0) return lastComparison;
		if (isSetMessage() && (lastComparison = TBaseHelper.compareTo(this.message, other.message)) != 0) return lastComparison;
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
		StringBuilder sb = new StringBuilder("FeStatus(");
		sb.append("success:").append(this.success);
		sb.append(", ");
		sb.append("message:").append(this.message);
		sb.append(")");
		return sb.toString();
	}

	public void validate() throws TException {
		// check for required fields
		// check for sub-struct validity
	}

	private static class FeStatusStandardSchemeFactory implements SchemeFactory {
		public FeStatusStandardScheme getScheme() {
			return new FeStatusStandardScheme();
		}
	}

	private static class FeStatusStandardScheme extends StandardScheme<FeStatus> {

		public void read(TProtocol iprot, FeStatus struct) throws TException {
			TField schemeField;
			iprot.readStructBegin();
			while (true) {
				schemeField = iprot.readFieldBegin();
				if (schemeField.type == TType.STOP) {
					break;
				}
				switch (schemeField.id) {
					case 1: // SUCCESS
						if (schemeField.type == TType.BOOL) {
							struct.success = iprot.readBool();
							struct.setSuccessIsSet(true);
						} else {
							TProtocolUtil.skip(iprot, schemeField.type);
						}
						break;
					case 2: // MESSAGE
						if (schemeField.type == TType.STRING) {
							struct.message = iprot.readString();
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

		public void write(TProtocol oprot, FeStatus struct) throws TException {
			struct.validate();
			oprot.writeStructBegin(STRUCT_DESC);
			oprot.writeFieldBegin(SUCCESS_FIELD_DESC);
			oprot.writeBool(struct.success);
			oprot.writeFieldEnd();
			if (struct.message != null) {
				oprot.writeFieldBegin(MESSAGE_FIELD_DESC);
				oprot.writeString(struct.message);
				oprot.writeFieldEnd();
			}
			oprot.writeFieldStop();
			oprot.writeStructEnd();
		}
	}
}
