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
public class FeQuotesResult implements TBase<FeQuotesResult, FeQuotesResult._Fields>, Serializable, Cloneable, Comparable<FeQuotesResult> {
	private static final TStruct STRUCT_DESC = new TStruct("FeQuotesResult");
	private static final TField STATUS_FIELD_DESC = new TField("status", TType.STRUCT, (short)1);
	private static final TField QUOTE_LIST_FIELD_DESC = new TField("quote_list", TType.LIST, (short)2);

	private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
	static {
		schemes.put(StandardScheme.class, new FeQuotesResultStandardSchemeFactory());
	}

	public FeStatus status;
	public List<Quote> quote_list;

	public enum _Fields implements TFieldIdEnum {
		STATUS((short)1, "status"),
		QUOTE_LIST((short)2, "quote_list");

		private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();
		static {
			for (_Fields field : EnumSet.allOf(_Fields.class)) {
				byName.put(field.getFieldName(), field);
			}
		}

		public static _Fields findByThriftId(int fieldId) {
			switch (fieldId) {
				case 1: return STATUS;
				case 2: return QUOTE_LIST;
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

	public FeQuotesResult() {
	}

	/** Performs a deep copy on <i>other</i>. */
	public FeQuotesResult(FeQuotesResult other) {
		if (other.isSetStatus()) {
			this.status = new FeStatus(other.status);
		}
		if (other.isSetQuote_list()) {
			List<Quote> __this__quote_list = new ArrayList<Quote>(other.quote_list.size());
			for (Quote other_element : other.quote_list) {
				__this__quote_list.add(new Quote(other_element));
			}
			this.quote_list = __this__quote_list;
		}
	}

	public FeQuotesResult deepCopy() {
		return new FeQuotesResult(this);
	}

	@Override
	public void clear() {
		this.status = null;
		this.quote_list = null;
	}

	public FeStatus getStatus() {
		return this.status;
	}

	public FeQuotesResult setStatus(FeStatus status) {
		this.status = status;
		return this;
	}

	public boolean isSetStatus() {
		return this.status != null;
	}

	public int getQuote_listSize() {
		return (this.quote_list == null) ? 0 : this.quote_list.size();
	}

	public java.util.Iterator<Quote> getQuote_listIterator() {
		return (this.quote_list == null) ? null : this.quote_list.iterator();
	}

	public List<Quote> getQuote_list() {
		return this.quote_list;
	}

	public FeQuotesResult setQuote_list(List<Quote> quote_list) {
		this.quote_list = quote_list;
		return this;
	}

	public boolean isSetQuote_list() {
		return this.quote_list != null;
	}

	public void setFieldValue(_Fields field, Object value) {
		switch (field) {
			case STATUS: setStatus((FeStatus) value); break;
			case QUOTE_LIST: setQuote_list((List<Quote>) value); break;
		}
	}

	public Object getFieldValue(_Fields field) {
		switch (field) {
			case STATUS: return getStatus();
			case QUOTE_LIST: return getQuote_list();
		}
		throw new IllegalStateException();
	}

	public boolean isSet(_Fields field) {
		if (field == null) {
			throw new IllegalArgumentException();
		}
		switch (field) {
			case STATUS: return isSetStatus();
			case QUOTE_LIST: return isSetQuote_list();
		}
		throw new IllegalStateException();
	}

	@Override
	public boolean equals(Object that) {
		if (that == null) return false;
		if (that instanceof FeQuotesResult) return this.equals((FeQuotesResult) that);
		return false;
	}

	public boolean equals(FeQuotesResult that) {
		if (that == null) return false;
		if (this.isSetStatus() != that.isSetStatus()) return false;
		if (this.isSetStatus() && !this.status.equals(that.status)) return false;
		if (this.isSetQuote_list() != that.isSetQuote_list()) return false;
		if (this.isSetQuote_list() && !this.quote_list.equals(that.quote_list)) return false;
		return true;
	}

	@Override
	public int hashCode() {
		List<Object> list = new ArrayList<Object>();
		list.add(isSetStatus());
		if (isSetStatus()) list.add(status);
		list.add(isSetQuote_list());
		if (isSetQuote_list()) list.add(quote_list);
		return list.hashCode();
	}

	@Override
	public int compareTo(FeQuotesResult other) {
		if (!getClass().equals(other.getClass())) {
			return getClass().getName().compareTo(other.getClass().getName());
		}
		int lastComparison = 0;
		lastComparison = Boolean.valueOf(isSetStatus()).compareTo(other.isSetStatus());
		if (lastComparison != 0) return lastComparison;
		if (isSetStatus() && (lastComparison = TBaseHelper.compareTo((Comparable) this.status, (Comparable) other.status)) != 0) return lastComparison;
		lastComparison = Boolean.valueOf(isSetQuote_list()).compareTo(other.isSetQuote_list());
		if (lastComparison != 0) return lastComparison;
		if (isSetQuote_list() && (lastComparison = TBaseHelper.compareTo(this.quote_list, other.quote_list)) != 0) return lastComparison;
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
		StringBuilder sb = new StringBuilder("FeQuotesResult(");
		sb.append("status:").append(this.status);
		sb.append(", ");
		sb.append("quote_list:").append(this.quote_list);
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

	private static class FeQuotesResultStandardSchemeFactory implements SchemeFactory {
		public FeQuotesResultStandardScheme getScheme() {
			return new FeQuotesResultStandardScheme();
		}
	}

	private static class FeQuotesResultStandardScheme extends StandardScheme<FeQuotesResult> {

		public void read(TProtocol iprot, FeQuotesResult struct) throws TException {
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
					case 2: // QUOTE_LIST
						if (schemeField.type == TType.LIST) {
							TList _list1 = iprot.readListBegin();
							struct.quote_list = new ArrayList<Quote>(_list1.size);
							for (int _i1 = 0; _i1 < _list1.size; ++_i1) {
								Quote _elem1;
								_elem1 = new Quote();
								_elem1.read(iprot);
								struct.quote_list.add(_elem1);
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

		public void write(TProtocol oprot, FeQuotesResult struct) throws TException {
			struct.validate();
			oprot.writeStructBegin(STRUCT_DESC);
			if (struct.status != null) {
				oprot.writeFieldBegin(STATUS_FIELD_DESC);
				struct.status.write(oprot);
				oprot.writeFieldEnd();
			}
			if (struct.quote_list != null) {
				oprot.writeFieldBegin(QUOTE_LIST_FIELD_DESC);
				oprot.writeListBegin(new TList(TType.STRUCT, struct.quote_list.size()));
				for (Quote _iter1 : struct.quote_list) {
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
