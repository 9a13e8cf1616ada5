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
public class FeHotSearchWordListResult implements TBase<FeHotSearchWordListResult, FeHotSearchWordListResult._Fields>, Serializable, Cloneable, Comparable<FeHotSearchWordListResult> {
	private static final TStruct STRUCT_DESC = new TStruct("FeHotSearchWordListResult");
	private static final TField STATUS_FIELD_DESC = new TField("status", TType.STRUCT, (short)1);
	private static final TField WORD_LIST_FIELD_DESC = new TField("word_list", TType.LIST, (short)2);

	private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
	static {
		schemes.put(StandardScheme.class, new FeHotSearchWordListResultStandardSchemeFactory());
	}

	public FeStatus status;
	public List<FeHotSearchWord> word_list;

	public enum _Fields implements TFieldIdEnum {
		STATUS((short)1, "status"),
		WORD_LIST((short)2, "word_list");

		private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();
		static {
			for (_Fields field : EnumSet.allOf(_Fields.class)) {
				byName.put(field.getFieldName(), field);
			}
		}

		public static _Fields findByThriftId(int fieldId) {
			switch (fieldId) {
				case 1: return STATUS;
				case 2: return WORD_LIST;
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

	public FeHotSearchWordListResult() {
	}

	/** Performs a deep copy on <i>other</i>. */
	public FeHotSearchWordListResult(FeHotSearchWordListResult other) {
		if (other.isSetStatus()) {
			this.status = new FeStatus(other.status);
		}
		if (other.isSetWord_list()) {
			List<FeHotSearchWord> __this__word_list = new ArrayList<FeHotSearchWord>(other.word_list.size());
			for (FeHotSearchWord other_element : other.word_list) {
				__this__word_list.add(new FeHotSearchWord(other_element));
			}
			this.word_list = __this__word_list;
		}
	}

	public FeHotSearchWordListResult deepCopy() {
		return new FeHotSearchWordListResult(this);
	}

	@Override
	public void clear() {
		this.status = null;
		this.word_list = null;
	}

	public FeStatus getStatus() {
		return this.status;
	}

	public FeHotSearchWordListResult setStatus(FeStatus status) {
		this.status = status;
		return this;
	}

	public boolean isSetStatus() {
		return this.status != null;
	}

	public int getWord_listSize() {
		return (this.word_list == null) ? 0 : this.word_list.size();
	}

	public java.util.Iterator<FeHotSearchWord> getWord_listIterator() {
		return (this.word_list == null) ? null : this.word_list.iterator();
	}

	public List<FeHotSearchWord> getWord_list() {
		return this.word_list;
	}

	public FeHotSearchWordListResult setWord_list(List<FeHotSearchWord> word_list) {
		this.word_list = word_list;
		return this;
	}

	public boolean isSetWord_list() {
		return this.word_list != null;
	}

	public void setFieldValue(_Fields field, Object value) {
		switch (field) {
			case STATUS: setStatus((FeStatus) value); break;
			case WORD_LIST: setWord_list((List<FeHotSearchWord>) value); break;
		}
	}

	public Object getFieldValue(_Fields field) {
		switch (field) {
			case STATUS: return getStatus();
			case WORD_LIST: return getWord_list();
		}
		throw new IllegalStateException();
	}

	public boolean isSet(_Fields field) {
		if (field == null) {
			throw new IllegalArgumentException();
		}
		switch (field) {
			case STATUS: return isSetStatus();
			case WORD_LIST: return isSetWord_list();
		}
		throw new IllegalStateException();
	}

	@Override
	public boolean equals(Object that) {
		if (that == null) return false;
		if (that instanceof FeHotSearchWordListResult) return this.equals((FeHotSearchWordListResult) that);
		return false;
	}

	public boolean equals(FeHotSearchWordListResult that) {
		if (that == null) return false;
		if (this.isSetStatus() != that.isSetStatus()) return false;
		if (this.isSetStatus() && !this.status.equals(that.status)) return false;
		if (this.isSetWord_list() != that.isSetWord_list()) return false;
		if (this.isSetWord_list() && !this.word_list.equals(that.word_list)) return false;
		return true;
	}

	@Override
	public int hashCode() {
		List<Object> list = new ArrayList<Object>();
		list.add(isSetStatus());
		if (isSetStatus()) list.add(status);
		list.add(isSetWord_list());
		if (isSetWord_list()) list.add(word_list);
		return list.hashCode();
	}

	@Override
	public int compareTo(FeHotSearchWordListResult other) {
		if (!getClass().equals(other.getClass())) {
			return getClass().getName().compareTo(other.getClass().getName());
		}
		int lastComparison = 0;
		lastComparison = Boolean.valueOf(isSetStatus()).compareTo(other.isSetStatus());
		if (lastComparison != 0) return lastComparison;
		if (isSetStatus() && (lastComparison = TBaseHelper.compareTo((Comparable) this.status, (Comparable) other.status)) != 0) return lastComparison;
		lastComparison = Boolean.valueOf(isSetWord_list()).compareTo(other.isSetWord_list());
		if (lastComparison != 0) return lastComparison;
		if (isSetWord_list() && (lastComparison = TBaseHelper.compareTo(this.word_list, other.word_list)) != 0) return lastComparison;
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
		StringBuilder sb = new StringBuilder("FeHotSearchWordListResult(");
		sb.append("status:").append(this.status);
		sb.append(", ");
		sb.append("word_list:").append(this.word_list);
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

	private static class FeHotSearchWordListResultStandardSchemeFactory implements SchemeFactory {
		public FeHotSearchWordListResultStandardScheme getScheme() {
			return new FeHotSearchWordListResultStandardScheme();
		}
	}

	private static class FeHotSearchWordListResultStandardScheme extends StandardScheme<FeHotSearchWordListResult> {

		public void read(TProtocol iprot, FeHotSearchWordListResult struct) throws TException {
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
					case 2: // WORD_LIST
						if (schemeField.type == TType.LIST) {
							TList _list1 = iprot.readListBegin();
							struct.word_list = new ArrayList<FeHotSearchWord>(_list1.size);
							for (int _i1 = 0; _i1 < _list1.size; ++_i1) {
								FeHotSearchWord _elem1;
								_elem1 = new FeHotSearchWord();
								_elem1.read(iprot);
								struct.word_list.add(_elem1);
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

		public void write(TProtocol oprot, FeHotSearchWordListResult struct) throws TException {
			struct.validate();
			oprot.writeStructBegin(STRUCT_DESC);
			if (struct.status != null) {
				oprot.writeFieldBegin(STATUS_FIELD_DESC);
				struct.status.write(oprot);
				oprot.writeFieldEnd();
			}
			if (struct.word_list != null) {
				oprot.writeFieldBegin(WORD_LIST_FIELD_DESC);
				oprot.writeListBegin(new TList(TType.STRUCT, struct.word_list.size()));
				for (FeHotSearchWord _iter1 : struct.word_list) {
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
