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
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;

@SuppressWarnings({"unchecked", "serial", "rawtypes", "unused"})
public class FeSubscribeListResult implements TBase<FeSubscribeListResult, FeSubscribeListResult._Fields>, Serializable, Cloneable, Comparable<FeSubscribeListResult> {
	private static final TStruct STRUCT_DESC = new TStruct("FeSubscribeListResult");
	private static final TField STATUS_FIELD_DESC = new TField("status", TType.STRUCT, (short)1);
	private static final TField SOURCE_LIST_FIELD_DESC = new TField("source_list", TType.LIST, (short)2);
	private static final TField STORK_LIST_FIELD_DESC = new TField("stork_list", TType.LIST, (short)3);

	private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
	static {
		schemes.put(StandardScheme.class, new FeSubscribeListResultStandardSchemeFactory());
	}

	public FeStatus status;
	public List<FeSubscribeSource> source_list;
	public List<FeSubscribeStork> stork_list;

	public enum _Fields implements TFieldIdEnum {
		STATUS((short)1, "status"),
		SOURCE_LIST((short)2, "source_list"),
		STORK_LIST((short)3, "stork_list");

		private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();
		static {
			for (_Fields field : EnumSet.allOf(_Fields.class)) {
				byName.put(field.getFieldName(), field);
			}
		}

		public static _Fields findByThriftId(int fieldId) {
			switch (fieldId) {
				case 1: return STATUS;
				case 2: return SOURCE_LIST;
				case 3: return STORK_LIST;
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

	public FeSubscribeListResult() {
	}

	/** Performs a deep copy on <i>other</i>. */
	public FeSubscribeListResult(FeSubscribeListResult other) {
		if (other.isSetStatus()) {
			this.status = new FeStatus(other.status);
		}
		if (other.isSetSource_list()) {
			List<FeSubscribeSource> __this__source_list = new ArrayList<FeSubscribeSource>(other.source_list.size());
			for (FeSubscribeSource other_element : other.source_list) {
				__this__source_list.add(new FeSubscribeSource(other_element));
			}
			this.source_list = __this__source_list;
		}
		if (other.isSetStork_list()) {
			List<FeSubscribeStork> __this__stork_list = new ArrayList<FeSubscribeStork>(other.stork_list.size());
			for (FeSubscribeStork other_element : other.stork_list) {
				__this__stork_list.add(new FeSubscribeStork(other_element));
			}
			this.stork_list = __this__stork_list;
		}
	}

	public FeSubscribeListResult deepCopy() {
		return new FeSubscribeListResult(this);
	}

	@Override
	public void clear() {
		this.status = null;
		this.source_list = null;
		this.stork_list = null;
	}

	public FeStatus getStatus() {
		return this.status;
	}

	public FeSubscribeListResult setStatus(FeStatus status) {
		this.status = status;
		return this;
	}

	public boolean isSetStatus() {
		return this.status != null;
	}

	public int getSource_listSize() {
		return (this.source_list == null) ? 0 : this.source_list.size();
	}

	public java.util.Iterator<FeSubscribeSource> getSource_listIterator() {
		return (this.source_list == null) ? null : this.source_list.iterator();
	}

	public List<FeSubscribeSource> getSource_list() {
		return this.source_list;
	}

	public FeSubscribeListResult setSource_list(List<FeSubscribeSource> source_list) {
		this.source_list = source_list;
		return this;
	}

	public boolean isSetSource_list() {
		return this.source_list != null;
	}

	public int getStork_listSize() {
		return (this.stork_list == null) ? 0 : this.stork_list.size();
	}

	public java.util.Iterator<FeSubscribeStork> getStork_listIterator() {
		return (this.stork_list == null) ? null : this.stork_list.iterator();
	}

	public List<FeSubscribeStork> getStork_list() {
		return this.stork_list;
	}

	public FeSubscribeListResult setStork_list(List<FeSubscribeStork> stork_list) {
		this.stork_list = stork_list;
		return this;
	}

	public boolean isSetStork_list() {
		return this.stork_list != null;
	}

	public void setFieldValue(_Fields field, Object value) {
		switch (field) {
			case STATUS: setStatus((FeStatus) value); break;
			case SOURCE_LIST: setSource_list((List<FeSubscribeSource>) value); break;
			case STORK_LIST: setStork_list((List<FeSubscribeStork>) value); break;
		}
	}

	public Object getFieldValue(_Fields field) {
		switch (field) {
			case STATUS: return getStatus();
			case SOURCE_LIST: return getSource_list();
			case STORK_LIST: return getStork_list();
		}
		throw new IllegalStateException();
	}

	public boolean isSet(_Fields field) {
		if (field == null) {
			throw new IllegalArgumentException();
		}
		switch (field) {
			case STATUS: return isSetStatus();
			case SOURCE_LIST: return isSetSource_list();
			case STORK_LIST: return isSetStork_list();
		}
		throw new IllegalStateException();
	}

	@Override
	public boolean equals(Object that) {
		if (that == null) return false;
		if (that instanceof FeSubscribeListResult) return this.equals((FeSubscribeListResult) that);
		return false;
	}

	public boolean equals(FeSubscribeListResult that) {
		if (that == null) return false;
		if (this.isSetStatus() != that.isSetStatus()) return false;
		if (this.isSetStatus() && !this.status.equals(that.status)) return false;
		if (this.isSetSource_list() != that.isSetSource_list()) return false;
		if (this.isSetSource_list() && !this.source_list.equals(that.source_list)) return false;
		if (this.isSetStork_list() != that.isSetStork_list()) return false;
		if (this.isSetStork_list() && !this.stork_list.equals(that.stork_list)) return false;
		return true;
	}

	@Override
	public int hashCode() {
		List<Object> list = new ArrayList<Object>();
		list.add(isSetStatus());
		if (isSetStatus()) list.add(status);
		list.add(isSetSource_list());
		if (isSetSource_list()) list.add(source_list);
		list.add(isSetStork_list());
		if (isSetStork_list()) list.add(stork_list);
		return list.hashCode();
	}

	@Override
	public int compareTo(FeSubscribeListResult other) {
		if (!getClass().equals(other.getClass())) {
			return getClass().getName().compareTo(other.getClass().getName());
		}
		int lastComparison = 0;
		lastComparison = Boolean.valueOf(isSetStatus()).compareTo(other.isSetStatus());
		if (lastComparison != 0) return lastComparison;
		if (isSetStatus() && (lastComparison = TBaseHelper.compareTo((Comparable) this.status, (Comparable) other.status)) != 0) return lastComparison;
		lastComparison = Boolean.valueOf(isSetSource_list()).compareTo(other.isSetSource_list());
		if (lastComparison != 0) return lastComparison;
		if (isSetSource_list() && (lastComparison = TBaseHelper.compareTo(this.source_list, other.source_list)) != 0) return lastComparison;
		lastComparison = Boolean.valueOf(isSetStork_list()).compareTo(other.isSetStork_list());
		if (lastComparison != 0) return lastComparison;
		if (isSetStork_list() && (lastComparison = TBaseHelper.compareTo(this.stork_list, other.stork_list)) != 0) return lastComparison;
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
		StringBuilder sb = new StringBuilder("FeSubscribeListResult(");
		sb.append("status:").append(this.status);
		sb.append(", ");
		sb.append("source_list:").append(this.source_list);
		sb.append(", ");
		sb.append("stork_list:").append(this.stork_list);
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

	private static class FeSubscribeListResultStandardSchemeFactory implements SchemeFactory {
		public FeSubscribeListResultStandardScheme getScheme() {
			return new FeSubscribeListResultStandardScheme();
		}
	}

	private static class FeSubscribeListResultStandardScheme extends StandardScheme<FeSubscribeListResult> {

		public void read(TProtocol iprot, FeSubscribeListResult struct) throws TException {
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
					case 2: // SOURCE_LIST
						if (schemeField.type == TType.LIST) {
							TList _list1 = iprot.readListBegin();
							struct.source_list = new ArrayList<FeSubscribeSource>(_list1.size);
							for (int _i1 = 0; _i1 < _list1.size; ++_i1) {
								FeSubscribeSource _elem1;
								_elem1 = new FeSubscribeSource();
								_elem1.read(iprot);
								struct.source_list.add(_elem1);
							}
							iprot.readListEnd();
						} else {
							TProtocolUtil.skip(iprot, schemeField.type);
						}
						break;
					case 3: // STORK_LIST
						if (schemeField.type == TType.LIST) {
							TList _list1 = iprot.readListBegin();
							struct.stork_list = new ArrayList<FeSubscribeStork>(_list1.size);
							for (int _i1 = 0; _i1 < _list1.size; ++_i1) {
								FeSubscribeStork _elem1;
								_elem1 = new FeSubscribeStork();
								_elem1.read(iprot);
								struct.stork_list.add(_elem1);
							}
							iprot.readListEnd();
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

		public void write(TProtocol oprot, FeSubscribeListResult struct) throws TException {
			struct.validate();
			oprot.writeStructBegin(STRUCT_DESC);
			if (struct.status != null) {
				oprot.writeFieldBegin(STATUS_FIELD_DESC);
				struct.status.write(oprot);
				oprot.writeFieldEnd();
			}
			if (struct.source_list != null) {
				oprot.writeFieldBegin(SOURCE_LIST_FIELD_DESC);
				oprot.writeListBegin(new TList(TType.STRUCT, struct.source_list.size()));
				for (FeSubscribeSource _iter1 : struct.source_list) {
					_iter1.write(oprot);
				}
				oprot.writeListEnd();
				oprot.writeFieldEnd();
			}
			if (struct.stork_list != null) {
				oprot.writeFieldBegin(STORK_LIST_FIELD_DESC);
				oprot.writeListBegin(new TList(TType.STRUCT, struct.stork_list.size()));
				for (FeSubscribeStork _iter1 : struct.stork_list) {
					_iter1.write(oprot);
				}
				oprot.writeListEnd();
				oprot.writeFieldEnd();
			}
			oprot.writeFieldStop();
			oprot.writeStructEnd();
		}
	}
}
