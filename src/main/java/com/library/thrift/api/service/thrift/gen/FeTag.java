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
public class FeTag implements TBase<FeTag, FeTag._Fields>, Serializable, Cloneable, Comparable<FeTag> {
	private static final TStruct STRUCT_DESC = new TStruct("FeTag");
	private static final TField ID_FIELD_DESC = new TField("id", TType.I32, (short)1);
	private static final TField NAME_FIELD_DESC = new TField("name", TType.STRING, (short)2);

	private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
	static {
		schemes.put(StandardScheme.class, new FeTagStandardSchemeFactory());
	}

	public int id;
	public String name;

	public enum _Fields implements TFieldIdEnum {
		ID((short)1, "id"),
		NAME((short)2, "name");

		private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();
		static {
			for (_Fields field : EnumSet.allOf(_Fields.class)) {
				byName.put(field.getFieldName(), field);
			}
		}

		public static _Fields findByThriftId(int fieldId) {
			switch (fieldId) {
				case 1: return ID;
				case 2: return NAME;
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
	private byte __isset_bitfield = 0;

	public FeTag() {
	}

	/** Performs a deep copy on <i>other</i>. */
	public FeTag(FeTag other) {
		__isset_bitfield = other.__isset_bitfield;
		this.id = other.id;
		if (other.isSetName()) {
			this.name = other.name;
		}
	}

	public FeTag deepCopy() {
		return new FeTag(this);
	}

	@Override
	public void clear() {
		setIdIsSet(false);
		this.id = 0;
		this.name = null;
	}

	public int getId() {
		return this.id;
	}

	public FeTag setId(int id) {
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

	public String getName() {
		return this.name;
	}

	public FeTag setName(String name) {
		this.name = name;
		return this;
	}

	public boolean isSetName() {
		return this.name != null;
	}

	public void setFieldValue(_Fields field, Object value) {
		switch (field) {
			case ID: if (value == null) setIdIsSet(false); else setId((Integer) value); break;
			case NAME: setName((String) value); break;
		}
	}

	public Object getFieldValue(_Fields field) {
		switch (field) {
			case ID: return getId();
			case NAME: return getName();
		}
		throw new IllegalStateException();
	}

	public boolean isSet(_Fields field) {
		if (field == null) {
			throw new IllegalArgumentException();
		}
		switch (field) {
			case ID: return isSetId();
			case NAME: return isSetName();
		}
		throw new IllegalStateException();
	}

	@Override
	public boolean equals(Object that) {
		if (that == null) return false;
		if (that instanceof FeTag) return this.equals((FeTag) that);
		return false;
	}

	public boolean equals(FeTag that) {
		if (that == null) return false;
		if (this.id != that.id) return false;
		if (this.isSetName() != that.isSetName()) return false;
		if (this.isSetName() && !this.name.equals(that.name)) return false;
		return true;
	}

	@Override
	public int hashCode() {
		List<Object> list = new ArrayList<Object>();
		list.add(true);
		list.add(id);
		list.add(isSetName());
		if (isSetName()) list.add(name);
		return list.hashCode();
	}

	@Override
	public int compareTo(FeTag other) {
		if (!getClass().equals(other.getClass())) {
			return getClass().getName().compareTo(other.getClass().getName());
		}
		int lastComparison = 0;
		lastComparison = Boolean.valueOf(isSetId()).compareTo(other.isSetId());
		if (lastComparison != 0) return lastComparison;
		if (isSetId() && (lastComparison = TBaseHelper.compareTo(this.id, other.id)) != 0) return lastComparison;
		lastComparison = Boolean.valueOf(isSetName()).compareTo(other.isSetName());
		if (lastComparison != 0) return lastComparison;
		if (isSetName() && (lastComparison = TBaseHelper.compareTo(this.name, other.name)) != 0) return lastComparison;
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
		StringBuilder sb = new StringBuilder("FeTag(");
		sb.append("id:").append(this.id);
		sb.append(", ");
		sb.append("name:").append(this.name);
		sb.append(")");
		return sb.toString();
	}

	public void validate() throws TException {
		// check for required fields
		// check for sub-struct validity
	}

	private static class FeTagStandardSchemeFactory implements SchemeFactory {
		public FeTagStandardScheme getScheme() {
			return new FeTagStandardScheme();
		}
	}

	private static class FeTagStandardScheme extends StandardScheme<FeTag> {

		public void read(TProtocol iprot, FeTag struct) throws TException {
			TField schemeField;
			iprot.readStructBegin();
			while (true) {
				schemeField = iprot.readFieldBegin();
				if (schemeField.type == TType.STOP) {
					break;
				}
				switch (schemeField.id) {
					case 1: // ID
						if (schemeField.type == TType.I32) {
							struct.id = iprot.readI32();
							struct.setIdIsSet(true);
						} else {
							TProtocolUtil.skip(iprot, schemeField.type);
						}
						break;
					case 2: // NAME
						if (schemeField.type == TType.STRING) {
							struct.name = iprot.readString();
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

		public void write(TProtocol oprot, FeTag struct) throws TException {
			struct.validate();
			oprot.writeStructBegin(STRUCT_DESC);
			oprot.writeFieldBegin(ID_FIELD_DESC);
			oprot.writeI32(struct.id);
			oprot.writeFieldEnd();
			if (struct.name != null) {
				oprot.writeFieldBegin(NAME_FIELD_DESC);
				oprot.writeString(struct.name);
				oprot.writeFieldEnd();
			}
			oprot.writeFieldStop();
			oprot.writeStructEnd();
		}
	}
}
