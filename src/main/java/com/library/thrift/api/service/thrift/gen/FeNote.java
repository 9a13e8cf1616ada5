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
public class FeNote implements TBase<FeNote, FeNote._Fields>, Serializable, Cloneable, Comparable<FeNote> {
	private static final TStruct STRUCT_DESC = new TStruct("FeNote");
	private static final TField ID_FIELD_DESC = new TField("id", TType.I64, (short)1);
	private static final TField TYPE_FIELD_DESC = new TField("type", TType.I32, (short)2);
	private static final TField OBJ_ID_FIELD_DESC = new TField("obj_id", TType.I64, (short)3);
	private static final TField CREATE_TIME_FIELD_DESC = new TField("create_time", TType.I64, (short)4);
	private static final TField CONTENT_FIELD_DESC = new TField("content", TType.STRING, (short)5);
	private static final TField REMARK_FIELD_DESC = new TField("remark", TType.STRING, (short)6);

	private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
	static {
		schemes.put(StandardScheme.class, new FeNoteStandardSchemeFactory());
	}

	public long id;
	public FE_NOTE_TYPE type;
	public long obj_id;
	public long create_time;
	public String content;
	public String remark;

	public enum _Fields implements TFieldIdEnum {
		ID((short)1, "id"),
		TYPE((short)2, "type"),
		OBJ_ID((short)3, "obj_id"),
		CREATE_TIME((short)4, "create_time"),
		CONTENT((short)5, "content"),
		REMARK((short)6, "remark");

		private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();
		static {
			for (_Fields field : EnumSet.allOf(_Fields.class)) {
				byName.put(field.getFieldName(), field);
			}
		}

		public static _Fields findByThriftId(int fieldId) {
			switch (fieldId) {
				case 1: return ID;
				case 2: return TYPE;
				case 3: return OBJ_ID;
				case 4: return CREATE_TIME;
				case 5: return CONTENT;
				case 6: return REMARK;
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
	private static final int __OBJ_ID_ISSET_ID = 1;
	private static final int __CREATE_TIME_ISSET_ID = 2;
	private byte __isset_bitfield = 0;

	public FeNote() {
	}

	/** Performs a deep copy on <i>other</i>. */
	public FeNote(FeNote other) {
		__isset_bitfield = other.__isset_bitfield;
		this.id = other.id;
		if (other.isSetType()) {
			this.type = other.type;
		}
		this.obj_id = other.obj_id;
		this.create_time = other.create_time;
		if (other.isSetContent()) {
			this.content = other.content;
		}
		if (other.isSetRemark()) {
			this.remark = other.remark;
		}
	}

	public FeNote deepCopy() {
		return new FeNote(this);
	}

	@Override
	public void clear() {
		setIdIsSet(false);
		this.id = 0;
		this.type = null;
		setObj_idIsSet(false);
		this.obj_id = 0;
		setCreate_timeIsSet(false);
		this.create_time = 0;
		this.content = null;
		this.remark = null;
	}

	public long getId() {
		return this.id;
	}

	public FeNote setId(long id) {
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

	public FE_NOTE_TYPE getType() {
		return this.type;
	}

	public FeNote setType(FE_NOTE_TYPE type) {
		this.type = type;
		return this;
	}

	public boolean isSetType() {
		return this.type != null;
	}

	public long getObj_id() {
		return this.obj_id;
	}

	public FeNote setObj_id(long obj_id) {
		this.obj_id = obj_id;
		setObj_idIsSet(true);
		return this;
	}

	public boolean isSetObj_id() {
		return EncodingUtils.testBit(__isset_bitfield, __OBJ_ID_ISSET_ID);
	}

	public void setObj_idIsSet(boolean value) {
		__isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __OBJ_ID_ISSET_ID, value);
	}

	public long getCreate_time() {
		return this.create_time;
	}

	public FeNote setCreate_time(long create_time) {
		this.create_time = create_time;
		setCreate_timeIsSet(true);
		return this;
	}

	public boolean isSetCreate_time() {
		return EncodingUtils.testBit(__isset_bitfield, __CREATE_TIME_ISSET_ID);
	}

	public void setCreate_timeIsSet(boolean value) {
		__isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __CREATE_TIME_ISSET_ID, value);
	}

	public String getContent() {
		return this.content;
	}

	public FeNote setContent(String content) {
		this.content = content;
		return this;
	}

	public boolean isSetContent() {
		return this.content != null;
	}

	public String getRemark() {
		return this.remark;
	}

	public FeNote setRemark(String remark) {
		this.remark = remark;
		return this;
	}

	public boolean isSetRemark() {
		return this.remark != null;
	}

	public void setFieldValue(_Fields field, Object value) {
		switch (field) {
			case ID: if (value == null) setIdIsSet(false); else setId((Long) value); break;
			case TYPE: setType((FE_NOTE_TYPE) value); break;
			case OBJ_ID: if (value == null) setObj_idIsSet(false); else setObj_id((Long) value); break;
			case CREATE_TIME: if (value == null) setCreate_timeIsSet(false); else setCreate_time((Long) value); break;
			case CONTENT: setContent((String) value); break;
			case REMARK: setRemark((String) value); break;
		}
	}

	public Object getFieldValue(_Fields field) {
		switch (field) {
			case ID: return getId();
			case TYPE: return getType();
			case OBJ_ID: return getObj_id();
			case CREATE_TIME: return getCreate_time();
			case CONTENT: return getContent();
			case REMARK: return getRemark();
		}
		throw new IllegalStateException();
	}

	public boolean isSet(_Fields field) {
		if (field == null) {
			throw new IllegalArgumentException();
		}
		switch (field) {
			case ID: return isSetId();
			case TYPE: return isSetType();
			case OBJ_ID: return isSetObj_id();
			case CREATE_TIME: return isSetCreate_time();
			case CONTENT: return isSetContent();
			case REMARK: return isSetRemark();
		}
		throw new IllegalStateException();
	}

	@Override
	public boolean equals(Object that) {
		if (that == null) return false;
		if (that instanceof FeNote) return this.equals((FeNote) that);
		return false;
	}

	public boolean equals(FeNote that) {
		if (that == null) return false;
		if (this.id != that.id) return false;
		if (this.isSetType() != that.isSetType()) return false;
		if (this.isSetType() && !this.type.equals(that.type)) return false;
		if (this.obj_id != that.obj_id) return false;
		if (this.create_time != that.create_time) return false;
		if (this.isSetContent() != that.isSetContent()) return false;
		if (this.isSetContent() && !this.content.equals(that.content)) return false;
		if (this.isSetRemark() != that.isSetRemark()) return false;
		if (this.isSetRemark() && !this.remark.equals(that.remark)) return false;
		return true;
	}

	@Override
	public int hashCode() {
		List<Object> list = new ArrayList<Object>();
		list.add(true);
		list.add(id);
		list.add(isSetType());
		if (isSetType()) list.add(type.getValue());
		list.add(true);
		list.add(obj_id);
		list.add(true);
		list.add(create_time);
		list.add(isSetContent());
		if (isSetContent()) list.add(content);
		list.add(isSetRemark());
		if (isSetRemark()) list.add(remark);
		return list.hashCode();
	}

	@Override
	public int compareTo(FeNote other) {
		if (!getClass().equals(other.getClass())) {
			return getClass().getName().compareTo(other.getClass().getName());
		}
		int lastComparison = 0;
		lastComparison = Boolean.valueOf(isSetId()).compareTo(other.isSetId());
		if (lastComparison != 0) return lastComparison;
		if (isSetId() && (lastComparison = TBaseHelper.compareTo(this.id, other.id)) != 0) return lastComparison;
		lastComparison = Boolean.valueOf(isSetType()).compareTo(other.isSetType());
		if (lastComparison != 0) return lastComparison;
		if (isSetType() && (lastComparison = TBaseHelper.compareTo((Comparable) this.type, (Comparable) other.type)) != 0) return lastComparison;
		lastComparison = Boolean.valueOf(isSetObj_id()).compareTo(other.isSetObj_id());
		if (lastComparison != 0) return lastComparison;
		if (isSetObj_id() && (lastComparison = TBaseHelper.compareTo(this.obj_id, other.obj_id)) != 0) return lastComparison;
		lastComparison = Boolean.valueOf(isSetCreate_time()).compareTo(other.isSetCreate_time());
		if (lastComparison != 0) return lastComparison;
		if (isSetCreate_time() && (lastComparison = TBaseHelper.compareTo(this.create_time, other.create_time)) != 0) return lastComparison;
		lastComparison = Boolean.valueOf(isSetContent()).compareTo(other.isSetContent());
		if (lastComparison != 0) return lastComparison;
		if (isSetContent() && (lastComparison = TBaseHelper.compareTo(this.content, other.content)) != 0) return lastComparison;
		lastComparison = Boolean.valueOf(isSetRemark()).compareTo(other.isSetRemark());
		if (lastComparison != 0) return lastComparison;
		if (isSetRemark() && (lastComparison = TBaseHelper.compareTo(this.remark, other.remark)) != 0) return lastComparison;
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
		StringBuilder sb = new StringBuilder("FeNote(");
		sb.append("id:").append(this.id);
		sb.append(", ");
		sb.append("type:").append(this.type);
		sb.append(", ");
		sb.append("obj_id:").append(this.obj_id);
		sb.append(", ");
		sb.append("create_time:").append(this.create_time);
		sb.append(", ");
		sb.append("content:").append(this.content);
		sb.append(", ");
		sb.append("remark:").append(this.remark);
		sb.append(")");
		return sb.toString();
	}

	public void validate() throws TException {
		// check for required fields
		// check for sub-struct validity
	}

	private static class FeNoteStandardSchemeFactory implements SchemeFactory {
		public FeNoteStandardScheme getScheme() {
			return new FeNoteStandardScheme();
		}
	}

	private static class FeNoteStandardScheme extends StandardScheme<FeNote> {

		public void read(TProtocol iprot, FeNote struct) throws TException {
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
					case 2: // TYPE
						if (schemeField.type == TType.I32) {
							struct.type = FE_NOTE_TYPE.findByValue(iprot.readI32());
						} else {
							TProtocolUtil.skip(iprot, schemeField.type);
						}
						break;
					case 3: // OBJ_ID
						if (schemeField.type == TType.I64) {
							struct.obj_id = iprot.readI64();
							struct.setObj_idIsSet(true);
						} else {
							TProtocolUtil.skip(iprot, schemeField.type);
						}
						break;
					case 4: // CREATE_TIME
						if (schemeField.type == TType.I64) {
							struct.create_time = iprot.readI64();
							struct.setCreate_timeIsSet(true);
						} else {
							TProtocolUtil.skip(iprot, schemeField.type);
						}
						break;
					case 5: // CONTENT
						if (schemeField.type == TType.STRING) {
							struct.content = iprot.readString();
						} else {
							TProtocolUtil.skip(iprot, schemeField.type);
						}
						break;
					case 6: // REMARK
						if (schemeField.type == TType.STRING) {
							struct.remark = iprot.readString();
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

		public void write(TProtocol oprot, FeNote struct) throws TException {
			struct.validate();
			oprot.writeStructBegin(STRUCT_DESC);
			oprot.writeFieldBegin(ID_FIELD_DESC);
			oprot.writeI64(struct.id);
			oprot.writeFieldEnd();
			if (struct.type != null) {
				oprot.writeFieldBegin(TYPE_FIELD_DESC);
				oprot.writeI32(struct.type.getValue());
				oprot.writeFieldEnd();
			}
			oprot.writeFieldBegin(OBJ_ID_FIELD_DESC);
			oprot.writeI64(struct.obj_id);
			oprot.writeFieldEnd();
			oprot.writeFieldBegin(CREATE_TIME_FIELD_DESC);
			oprot.writeI64(struct.create_time);
			oprot.writeFieldEnd();
			if (struct.content != null) {
				oprot.writeFieldBegin(CONTENT_FIELD_DESC);
				oprot.writeString(struct.content);
				oprot.writeFieldEnd();
			}
			if (struct.remark != null) {
				oprot.writeFieldBegin(REMARK_FIELD_DESC);
				oprot.writeString(struct.remark);
				oprot.writeFieldEnd();
			}
			oprot.writeFieldStop();
			oprot.writeStructEnd();
		}
	}
}
