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
public class FeNewsListResult implements TBase<FeNewsListResult, FeNewsListResult._Fields>, Serializable, Cloneable, Comparable<FeNewsListResult> {
	private static final TStruct STRUCT_DESC = new TStruct("FeNewsListResult");
	private static final TField STATUS_FIELD_DESC = new TField("status", TType.STRUCT, (short)1);
	private static final TField NEWS_LIST_FIELD_DESC = new TField("news_list", TType.LIST, (short)2);

	private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
	static {
		schemes.put(StandardScheme.class, new FeNewsListResultStandardSchemeFactory());
	}

	public FeStatus status;
	public List<FeNews> news_list;

	public enum _Fields implements TFieldIdEnum {
		STATUS((short)1, "status"),
		NEWS_LIST((short)2, "news_list");

		private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();
		static {
			for (_Fields field : EnumSet.allOf(_Fields.class)) {
				byName.put(field.getFieldName(), field);
			}
		}

		public static _Fields findByThriftId(int fieldId) {
			switch (fieldId) {
				case 1: return STATUS;
				case 2: return NEWS_LIST;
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

	public FeNewsListResult() {
	}

	/** Performs a deep copy on <i>other</i>. */
	public FeNewsListResult(FeNewsListResult other) {
		if (other.isSetStatus()) {
			this.status = new FeStatus(other.status);
		}
		if (other.isSetNews_list()) {
			List<FeNews> __this__news_list = new ArrayList<FeNews>(other.news_list.size());
			for (FeNews other_element : other.news_list) {
				__this__news_list.add(new FeNews(other_element));
			}
			this.news_list = __this__news_list;
		}
	}

	public FeNewsListResult deepCopy() {
		return new FeNewsListResult(this);
	}

	@Override
	public void clear() {
		this.status = null;
		this.news_list = null;
	}

	public FeStatus getStatus() {
		return this.status;
	}

	public FeNewsListResult setStatus(FeStatus status) {
		this.status = status;
		return this;
	}

	public boolean isSetStatus() {
		return this.status != null;
	}

	public int getNews_listSize() {
		return (this.news_list == null) ? 0 : this.news_list.size();
	}

	public java.util.Iterator<FeNews> getNews_listIterator() {
		return (this.news_list == null) ? null : this.news_list.iterator();
	}

	public List<FeNews> getNews_list() {
		return this.news_list;
	}

	public FeNewsListResult setNews_list(List<FeNews> news_list) {
		this.news_list = news_list;
		return this;
	}

	public boolean isSetNews_list() {
		return this.news_list != null;
	}

	public void setFieldValue(_Fields field, Object value) {
		switch (field) {
			case STATUS: setStatus((FeStatus) value); break;
			case NEWS_LIST: setNews_list((List<FeNews>) value); break;
		}
	}

	public Object getFieldValue(_Fields field) {
		switch (field) {
			case STATUS: return getStatus();
			case NEWS_LIST: return getNews_list();
		}
		throw new IllegalStateException();
	}

	public boolean isSet(_Fields field) {
		if (field == null) {
			throw new IllegalArgumentException();
		}
		switch (field) {
			case STATUS: return isSetStatus();
			case NEWS_LIST: return isSetNews_list();
		}
		throw new IllegalStateException();
	}

	@Override
	public boolean equals(Object that) {
		if (that == null) return false;
		if (that instanceof FeNewsListResult) return this.equals((FeNewsListResult) that);
		return false;
	}

	public boolean equals(FeNewsListResult that) {
		if (that == null) return false;
		if (this.isSetStatus() != that.isSetStatus()) return false;
		if (this.isSetStatus() && !this.status.equals(that.status)) return false;
		if (this.isSetNews_list() != that.isSetNews_list()) return false;
		if (this.isSetNews_list() && !this.news_list.equals(that.news_list)) return false;
		return true;
	}

	@Override
	public int hashCode() {
		List<Object> list = new ArrayList<Object>();
		list.add(isSetStatus());
		if (isSetStatus()) list.add(status);
		list.add(isSetNews_list());
		if (isSetNews_list()) list.add(news_list);
		return list.hashCode();
	}

	@Override
	public int compareTo(FeNewsListResult other) {
		if (!getClass().equals(other.getClass())) {
			return getClass().getName().compareTo(other.getClass().getName());
		}
		int lastComparison = 0;
		lastComparison = Boolean.valueOf(isSetStatus()).compareTo(other.isSetStatus());
		if (lastComparison != 0) return lastComparison;
		if (isSetStatus() && (lastComparison = TBaseHelper.compareTo((Comparable) this.status, (Comparable) other.status)) != 0) return lastComparison;
		lastComparison = Boolean.valueOf(isSetNews_list()).compareTo(other.isSetNews_list());
		if (lastComparison != 0) return lastComparison;
		if (isSetNews_list() && (lastComparison = TBaseHelper.compareTo(this.news_list, other.news_list)) != 0) return lastComparison;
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
		StringBuilder sb = new StringBuilder("FeNewsListResult(");
		sb.append("status:").append(this.status);
		sb.append(", ");
		sb.append("news_list:").append(this.news_list);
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

	private static class FeNewsListResultStandardSchemeFactory implements SchemeFactory {
		public FeNewsListResultStandardScheme getScheme() {
			return new FeNewsListResultStandardScheme();
		}
	}

	private static class FeNewsListResultStandardScheme extends StandardScheme<FeNewsListResult> {

		public void read(TProtocol iprot, FeNewsListResult struct) throws TException {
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
					case 2: // NEWS_LIST
						if (schemeField.type == TType.LIST) {
							TList _list1 = iprot.readListBegin();
							struct.news_list = new ArrayList<FeNews>(_list1.size);
							for (int _i1 = 0; _i1 < _list1.size; ++_i1) {
								FeNews _elem1;
								_elem1 = new FeNews();
								_elem1.read(iprot);
								struct.news_list.add(_elem1);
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

		public void write(TProtocol oprot, FeNewsListResult struct) throws TException {
			struct.validate();
			oprot.writeStructBegin(STRUCT_DESC);
			if (struct.status != null) {
				oprot.writeFieldBegin(STATUS_FIELD_DESC);
				struct.status.write(oprot);
				oprot.writeFieldEnd();
			}
			if (struct.news_list != null) {
				oprot.writeFieldBegin(NEWS_LIST_FIELD_DESC);
				oprot.writeListBegin(new TList(TType.STRUCT, struct.news_list.size()));
				for (FeNews _iter1 : struct.news_list) {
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
