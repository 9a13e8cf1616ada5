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
public class Quote implements TBase<Quote, Quote._Fields>, Serializable, Cloneable, Comparable<Quote> {
	private static final TStruct STRUCT_DESC = new TStruct("Quote");
	private static final TField CODE_FIELD_DESC = new TField("code", TType.STRING, (short)1);
	private static final TField STOP_FIELD_DESC = new TField("stop", TType.BOOL, (short)2);
	private static final TField CHANGEPERCENT_FIELD_DESC = new TField("changepercent", TType.STRING, (short)3);

	private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
	static {
		schemes.put(StandardScheme.class, new QuoteStandardSchemeFactory());
	}

	public String code;
	public boolean stop;
	public String changepercent;

	public enum _Fields implements TFieldIdEnum {
		CODE((short)1, "code"),
		STOP((short)2, "stop"),
		CHANGEPERCENT((short)3, "changepercent");

		private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();
		static {
			for (_Fields field : EnumSet.allOf(_Fields.class)) {
				byName.put(field.getFieldName(), field);
			}
		}

		public static _Fields findByThriftId(int fieldId) {
			switch (fieldId) {
				case 1: return CODE;
				case 2: return STOP;
				case 3: return CHANGEPERCENT;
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

	private static final int __STOP_ISSET_ID = 0;
	private byte __isset_bitfield = 0;

	public Quote() {
	}

	/** Performs a deep copy on <i>other</i>. */
	public Quote(Quote other) {
		__isset_bitfield = other.__isset_bitfield;
		if (other.isSetCode()) {
			this.code = other.code;
		}
		this.stop = other.stop;
		if (other.isSetChangepercent()) {
			this.changepercent = other.changepercent;
		}
	}

	public Quote deepCopy() {
		return new Quote(this);
	}

	@Override
	public void clear() {
		this.code = null;
		setStopIsSet(false);
		this.stop = false;
		this.changepercent = null;
	}

	public String getCode() {
		return this.code;
	}

	public Quote setCode(String code) {
		this.code = code;
		return this;
	}

	public boolean isSetCode() {
		return this.code != null;
	}

	public boolean isStop() {
		return this.stop;
	}

	public Quote setStop(boolean stop) {
		this.stop = stop;
		setStopIsSet(true);
		return this;
	}

	public boolean isSetStop() {
		return EncodingUtils.testBit(__isset_bitfield, __STOP_ISSET_ID);
	}

	public void setStopIsSet(boolean value) {
		__isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __STOP_ISSET_ID, value);
	}

	public String getChangepercent() {
		return this.changepercent;
	}

	public Quote setChangepercent(String changepercent) {
		this.changepercent = changepercent;
		return this;
	}

	public boolean isSetChangepercent() {
		return this.changepercent != null;
	}

	public void setFieldValue(_Fields field, Object value) {
		switch (field) {
			case CODE: setCode((String) value); break;
			case STOP: if (value == null) setStopIsSet(false); else setStop((Boolean) value); break;
			case CHANGEPERCENT: setChangepercent((String) value); break;
		}
	}

	public Object getFieldValue(_Fields field) {
		switch (field) {
			case CODE: return getCode();
			case STOP: return isStop();
			case CHANGEPERCENT: return getChangepercent();
		}
		throw new IllegalStateException();
	}

	public boolean isSet(_Fields field) {
		if (field == null) {
			throw new IllegalArgumentException();
		}
		switch (field) {
			case CODE: return isSetCode();
			case STOP: return isSetStop();
			case CHANGEPERCENT: return isSetChangepercent();
		}
		throw new IllegalStateException();
	}

	@Override
	public boolean equals(Object that) {
		if (that == null) return false;
		if (that instanceof Quote) return this.equals((Quote) that);
		return false;
	}

	public boolean equals(Quote that) {
		if (that == null) return false;
		if (this.isSetCode() != that.isSetCode()) return false;
		if (this.isSetCode() && !this.code.equals(that.code)) return false;
		if (this.stop != that.stop) return false;
		if (this.isSetChangepercent() != that.isSetChangepercent()) return false;
		if (this.isSetChangepercent() && !this.changepercent.equals(that.changepercent)) return false;
		return true;
	}

	@Override
	public int hashCode() {
		List<Object> list = new ArrayList<Object>();
		list.add(isSetCode());
		if (isSetCode()) list.add(code);
		list.add(true);
		list.add(stop);
		list.add(isSetChangepercent());
		if (isSetChangepercent()) list.add(changepercent);
		return list.hashCode();
	}

	@Override
	public int compareTo(Quote other) {
		if (!getClass().equals(other.getClass())) {
			return getClass().getName().compareTo(other.getClass().getName());
		}
		int lastComparison = 0;
		lastComparison = Boolean.valueOf(isSetCode()).compareTo(other.isSetCode());
		if (lastComparison != 0) return lastComparison;
		if (isSetCode() && (lastComparison = TBaseHelper.compareTo(this.code, other.code)) != 0) return lastComparison;
		lastComparison = Boolean.valueOf(isSetStop()).compareTo(other.isSetStop());
		if (lastComparison != 0) return lastComparison;
		if (isSetStop() && (lastComparison = TBaseHelper.compareTo(this.stop, other.stop)) != 0) return lastComparison;
		lastComparison = Boolean.valueOf(isSetChangepercent()).compareTo(other.isSetChangepercent());
		if (lastComparison != 0) return lastComparison;
		if (isSetChangepercent() && (lastComparison = TBaseHelper.compareTo(this.changepercent, other.changepercent)) != 0) return lastComparison;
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
		StringBuilder sb = new StringBuilder("Quote(");
		sb.append("code:").append(this.code);
		sb.append(", ");
		sb.append("stop:").append(this.stop);
		sb.append(", ");
		sb.append("changepercent:").append(this.changepercent);
		sb.append(")");
		return sb.toString();
	}

	public void validate() throws TException {
		// check for required fields
		// check for sub-struct validity
	}

	private static class QuoteStandardSchemeFactory implements SchemeFactory {
		public QuoteStandardScheme getScheme() {
			return new QuoteStandardScheme();
		}
	}

	private static class QuoteStandardScheme extends StandardScheme<Quote> {

		public void read(TProtocol iprot, Quote struct) throws TException {
			TField schemeField;
			iprot.readStructBegin();
			while (true) {
				schemeField = iprot.readFieldBegin();
				if (schemeField.type == TType.STOP) {
					break;
				}
				switch (schemeField.id) {
					case 1: // CODE
						if (schemeField.type == TType.STRING) {
							struct.code = iprot.readString();
						} else {
							TProtocolUtil.skip(iprot, schemeField.type);
						}
						break;
					case 2: // STOP
						if (schemeField.type == TType.BOOL) {
							struct.stop = iprot.readBool();
							struct.setStopIsSet(true);
						} else {
							TProtocolUtil.skip(iprot, schemeField.type);
						}
						break;
					case 3: // CHANGEPERCENT
						if (schemeField.type == TType.STRING) {
							struct.changepercent = iprot.readString();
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

		public void write(TProtocol oprot, Quote struct) throws TException {
			struct.validate();
			oprot.writeStructBegin(STRUCT_DESC);
			if (struct.code != null) {
				oprot.writeFieldBegin(CODE_FIELD_DESC);
				oprot.writeString(struct.code);
				oprot.writeFieldEnd();
			}
			oprot.writeFieldBegin(STOP_FIELD_DESC);
			oprot.writeBool(struct.stop);
			oprot.writeFieldEnd();
			if (struct.changepercent != null) {
				oprot.writeFieldBegin(CHANGEPERCENT_FIELD_DESC);
				oprot.writeString(struct.changepercent);
				oprot.writeFieldEnd();
			}
			oprot.writeFieldStop();
			oprot.writeStructEnd();
		}
	}
}
