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
public class FeQSListResult implements TBase<FeQSListResult, FeQSListResult._Fields>, Serializable, Cloneable, Comparable<FeQSListResult> {
	private static final TStruct STRUCT_DESC = new TStruct("FeQSListResult");
	private static final TField STATUS_FIELD_DESC = new TField("status", TType.STRUCT, (short)1);
	private static final TField QS_LIST_FIELD_DESC = new TField("qsList", TType.LIST, (short)2);

	private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
	static {
		schemes.put(StandardScheme.class, new FeQSListResultStandardSchemeFactory());
	}

	public FeStatus status;
	public List<QuanShang> qsList;

	public enum _Fields implements TFieldIdEnum {
		STATUS((short)1, "status"),
		QS_LIST((short)2, "qsList");

		private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();
		static {
			for (_Fields field : EnumSet.allOf(_Fields.class)) {
				byName.put(field.getFieldName(), field);
			}
		}

		public static _Fields findByThriftId(int fieldId) {
			switch (fieldId) {
				case 1: return STATUS;
				case 2: return QS_LIST;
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

	public FeQSListResult() {
	}

	/** Performs a deep copy on <i>other</i>. */
	public FeQSListResult(FeQSListResult other) {
		if (other.isSetStatus()) {
			this.status = new FeStatus(other.status);
		}
		if (other.isSetQsList()) {
			List<QuanShang> __this__qsList = new ArrayList<QuanShang>(other.qsList.size());
			for (QuanShang other_element : other.qsList) {
				__this__qsList.add(new QuanShang(other_element));
			}
			this.qsList = __this__qsList;
		}
	}

	public FeQSListResult deepCopy() {
		return new FeQSListResult(this);
	}

	@Override
	public void clear() {
		this.status = null;
		this.qsList = null;
	}

	public FeStatus getStatus() {
		return this.status;
	}

	public FeQSListResult setStatus(FeStatus status) {
		this.status = status;
		return this;
	}

	public boolean isSetStatus() {
		return this.status != null;
	}

	public int getQsListSize() {
		return (this.qsList == null) ? 0 : this.qsList.size();
	}

	public java.util.Iterator<QuanShang> getQsListIterator() {
		return (this.qsList == null) ? null : this.qsList.iterator();
	}

	public List<QuanShang> getQsList() {
		return this.qsList;
	}

	public FeQSListResult setQsList(List<QuanShang> qsList) {
		this.qsList = qsList;
		return this;
	}

	public boolean isSetQsList() {
		return this.qsList != null;
	}

	public void setFieldValue(_Fields field, Object value) {
		switch (field) {
			case STATUS: setStatus((FeStatus) value); break;
			case QS_LIST: setQsList((List<QuanShang>) value); break;
		}
	}

	public Object getFieldValue(_Fields field) {
		switch (field) {
			case STATUS: return getStatus();
			case QS_LIST: return getQsList();
		}
		throw new IllegalStateException();
	}

	public boolean isSet(_Fields field) {
		if (field == null) {
			throw new IllegalArgumentException();
		}
		switch (field) {
			case STATUS: return isSetStatus();
			case QS_LIST: return isSetQsList();
		}
		throw new IllegalStateException();
	}

	@Override
	public boolean equals(Object that) {
		if (that == null) return false;
		if (that instanceof FeQSListResult) return this.equals((FeQSListResult) that);
		return false;
	}

	public boolean equals(FeQSListResult that) {
		if (that == null) return false;
		if (this.isSetStatus() != that.isSetStatus()) return false;
		if (this.isSetStatus() && !this.status.equals(that.status)) return false;
		if (this.isSetQsList() != that.isSetQsList()) return false;
		if (this.isSetQsList() && !this.qsList.equals(that.qsList)) return false;
		return true;
	}

	@Override
	public int hashCode() {
		List<Object> list = new ArrayList<Object>();
		list.add(isSetStatus());
		if (isSetStatus()) list.add(status);
		list.add(isSetQsList());
		if (isSetQsList()) list.add(qsList);
		return list.hashCode();
	}

	@Override
	public int compareTo(FeQSListResult other) {
		if (!getClass().equals(other.getClass())) {
			return getClass().getName().compareTo(other.getClass().getName());
		}
		int lastComparison = 0;
		lastComparison = Boolean.valueOf(isSetStatus()).compareTo(other.isSetStatus());
		if (lastComparison != 0) return lastComparison;
		if (isSetStatus() && (lastComparison = TBaseHelper.compareTo((Comparable) this.status, (Comparable) other.status)) != 0) return lastComparison;
		lastComparison = Boolean.valueOf(isSetQsList()).compareTo(other.isSetQsList());
		if (lastComparison != 0) return lastComparison;
		if (isSetQsList() && (lastComparison = TBaseHelper.compareTo(this.qsList, other.qsList)) != 0) return lastComparison;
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
		StringBuilder sb = new StringBuilder("FeQSListResult(");
		sb.append("status:").append(this.status);
		sb.append(", ");
		sb.append("qsList:").append(this.qsList);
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

	private static class FeQSListResultStandardSchemeFactory implements SchemeFactory {
		public FeQSListResultStandardScheme getScheme() {
			return new FeQSListResultStandardScheme();
		}
	}

	private static class FeQSListResultStandardScheme extends StandardScheme<FeQSListResult> {

		public void read(TProtocol iprot, FeQSListResult struct) throws TException {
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
					case 2: // QS_LIST
						if (schemeField.type == TType.LIST) {
							TList _list1 = iprot.readListBegin();
							struct.qsList = new ArrayList<QuanShang>(_list1.size);
							for (int _i1 = 0; _i1 < _list1.size; ++_i1) {
								QuanShang _elem1;
								_elem1 = new QuanShang();
								_elem1.read(iprot);
								struct.qsList.add(_elem1);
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

		public void write(TProtocol oprot, FeQSListResult struct) throws TException {
			struct.validate();
			oprot.writeStructBegin(STRUCT_DESC);
			if (struct.status != null) {
				oprot.writeFieldBegin(STATUS_FIELD_DESC);
				struct.status.write(oprot);
				oprot.writeFieldEnd();
			}
			if (struct.qsList != null) {
				oprot.writeFieldBegin(QS_LIST_FIELD_DESC);
				oprot.writeListBegin(new TList(TType.STRUCT, struct.qsList.size()));
				for (QuanShang _iter1 : struct.qsList) {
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
