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
public class FeUserDetail implements TBase<FeUserDetail, FeUserDetail._Fields>, Serializable, Cloneable, Comparable<FeUserDetail> {
	private static final TStruct STRUCT_DESC = new TStruct("FeUserDetail");
	private static final TField ID_FIELD_DESC = new TField("id", TType.I64, (short)1);
	private static final TField NAME_FIELD_DESC = new TField("name", TType.STRING, (short)2);
	private static final TField AVATAR_FIELD_DESC = new TField("avatar", TType.STRING, (short)3);

	private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
	static {
		schemes.put(StandardScheme.class, new FeUserDetailStandardSchemeFactory());
	}

	public long id;
	public String name;
	public String avatar;

	public enum _Fields implements TFieldIdEnum {
		ID((short)1, "id"),
		NAME((short)2, "name"),
		AVATAR((short)3, "avatar");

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
				case 3: return AVATAR;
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

	public FeUserDetail() {
	}

	/** Performs a deep copy on <i>other</i>. */
	public FeUserDetail(FeUserDetail other) {
		__isset_bitfield = other.__isset_bitfield;
		this.id = other.id;
		if (other.isSetName()) {
			this.name = other.name;
		}
		if (other.isSetAvatar()) {
			this.avatar = other.avatar;
		}
	}

	public FeUserDetail deepCopy() {
		return new FeUserDetail(this);
	}

	@Override
	public void clear() {
		setIdIsSet(false);
		this.id = 0;
		this.name = null;
		this.avatar = null;
	}

	public long getId() {
		return this.id;
	}

	public FeUserDetail setId(long id) {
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

	public FeUserDetail setName(String name) {
		this.name = name;
		return this;
	}

	public boolean isSetName() {
		return this.name != null;
	}

	public String getAvatar() {
		return this.avatar;
	}

	public FeUserDetail setAvatar(String avatar) {
		this.avatar = avatar;
		return this;
	}

	public boolean isSetAvatar() {
		return this.avatar != null;
	}

	public void setFieldValue(_Fields field, Object value) {
		switch (field) {
			case ID: if (value == null) setIdIsSet(false); else setId((Long) value); break;
			case NAME: setName((String) value); break;
			case AVATAR: setAvatar((String) value); break;
		}
	}

	public Object getFieldValue(_Fields field) {
		switch (field) {
			case ID: return getId();
			case NAME: return getName();
			case AVATAR: return getAvatar();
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
			case AVATAR: return isSetAvatar();
		}
		throw new IllegalStateException();
	}

	@Override
	public boolean equals(Object that) {
		if (that == null) return false;
		if (that instanceof FeUserDetail) return this.equals((FeUserDetail) that);
		return false;
	}

	public boolean equals(FeUserDetail that) {
		if (that == null) return false;
		if (this.id != that.id) return false;
		if (this.isSetName() != that.isSetName()) return false;
		if (this.isSetName() && !this.name.equals(that.name)) return false;
		if (this.isSetAvatar() != that.isSetAvatar()) return false;
		if (this.isSetAvatar() && !this.avatar.equals(that.avatar)) return false;
		return true;
	}

	@Override
	public int hashCode() {
		List<Object> list = new ArrayList<Object>();
		list.add(true);
		list.add(id);
		list.add(isSetName());
		if (isSetName()) list.add(name);
		list.add(isSetAvatar());
		if (isSetAvatar()) list.add(avatar);
		return list.hashCode();
	}

	@Override
	public int compareTo(FeUserDetail other) {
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
		lastComparison = Boolean.valueOf(isSetAvatar()).compareTo(other.isSetAvatar());
		if (lastComparison != 0) return lastComparison;
		if (isSetAvatar() && (lastComparison = TBaseHelper.compareTo(this.avatar, other.avatar)) != 0) return lastComparison;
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
		StringBuilder sb = new StringBuilder("FeUserDetail(");
		sb.append("id:").append(this.id);
		sb.append(", ");
		sb.append("name:").append(this.name);
		sb.append(", ");
		sb.append("avatar:").append(this.avatar);
		sb.append(")");
		return sb.toString();
	}

	public void validate() throws TException {
		// check for required fields
		// check for sub-struct validity
	}

	private static class FeUserDetailStandardSchemeFactory implements SchemeFactory {
		public FeUserDetailStandardScheme getScheme() {
			return new FeUserDetailStandardScheme();
		}
	}

	private static class FeUserDetailStandardScheme extends StandardScheme<FeUserDetail> {

		public void read(TProtocol iprot, FeUserDetail struct) throws TException {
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
					case 2: // NAME
						if (schemeField.type == TType.STRING) {
							struct.name = iprot.readString();
						} else {
							TProtocolUtil.skip(iprot, schemeField.type);
						}
						break;
					case 3: // AVATAR
						if (schemeField.type == TType.STRING) {
							struct.avatar = iprot.readString();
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

		public void write(TProtocol oprot, FeUserDetail struct) throws TException {
			struct.validate();
			oprot.writeStructBegin(STRUCT_DESC);
			oprot.writeFieldBegin(ID_FIELD_DESC);
			oprot.writeI64(struct.id);
			oprot.writeFieldEnd();
			if (struct.name != null) {
				oprot.writeFieldBegin(NAME_FIELD_DESC);
				oprot.writeString(struct.name);
				oprot.writeFieldEnd();
			}
			if (struct.avatar != null) {
				oprot.writeFieldBegin(AVATAR_FIELD_DESC);
				oprot.writeString(struct.avatar);
				oprot.writeFieldEnd();
			}
			oprot.writeFieldStop();
			oprot.writeStructEnd();
		}
	}
}
