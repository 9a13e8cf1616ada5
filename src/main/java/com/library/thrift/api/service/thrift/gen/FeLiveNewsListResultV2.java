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
public class FeLiveNewsListResultV2 implements TBase<FeLiveNewsListResultV2, FeLiveNewsListResultV2._Fields>, Serializable, Cloneable, Comparable<FeLiveNewsListResultV2> {
	private static final TStruct STRUCT_DESC = new TStruct("FeLiveNewsListResultV2");
	private static final TField STATUS_FIELD_DESC = new TField("status", TType.STRUCT, (short)1);
	private static final TField LIVE_NEWS_LIST_FIELD_DESC = new TField("live_news_list", TType.LIST, (short)2);

	private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
	static {
		schemes.put(StandardScheme.class, new FeLiveNewsListResultV2StandardSchemeFactory());
	}

	public FeStatus status;
	public List<FeLiveNewsV2> live_news_list;

	public enum _Fields implements TFieldIdEnum {
		STATUS((short)1, "status"),
		LIVE_NEWS_LIST((short)2, "live_news_list");

		private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();
		static {
			for (_Fields field : EnumSet.allOf(_Fields.class)) {
				byName.put(field.getFieldName(), field);
			}
		}

		public static _Fields findByThriftId(int fieldId) {
			switch (fieldId) {
				case 1: return STATUS;
				case 2: return LIVE_NEWS_LIST;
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

	public FeLiveNewsListResultV2() {
	}

	/** Performs a deep copy on <i>other</i>. */
	public FeLiveNewsListResultV2(FeLiveNewsListResultV2 other) {
		if (other.isSetStatus()) {
			this.status = new FeStatus(other.status);
		}
		if (other.isSetLive_news_list()) {
			List<FeLiveNewsV2> __this__live_news_list = new ArrayList<FeLiveNewsV2>(other.live_news_list.size());
			for (FeLiveNewsV2 other_element : other.live_news_list) {
				__this__live_news_list.add(new FeLiveNewsV2(other_element));
			}
			this.live_news_list = __this__live_news_list;
		}
	}

	public FeLiveNewsListResultV2 deepCopy() {
		return new FeLiveNewsListResultV2(this);
	}

	@Override
	public void clear() {
		this.status = null;
		this.live_news_list = null;
	}

	public FeStatus getStatus() {
		return this.status;
	}

	public FeLiveNewsListResultV2 setStatus(FeStatus status) {
		this.status = status;
		return this;
	}

	public boolean isSetStatus() {
		return this.status != null;
	}

	public int getLive_news_listSize() {
		return (this.live_news_list == null) ? 0 : this.live_news_list.size();
	}

	public java.util.Iterator<FeLiveNewsV2> getLive_news_listIterator() {
		return (this.live_news_list == null) ? null : this.live_news_list.iterator();
	}

	public List<FeLiveNewsV2> getLive_news_list() {
		return this.live_news_list;
	}

	public FeLiveNewsListResultV2 setLive_news_list(List<FeLiveNewsV2> live_news_list) {
		this.live_news_list = live_news_list;
		return this;
	}

	public boolean isSetLive_news_list() {
		return this.live_news_list != null;
	}

	public void setFieldValue(_Fields field, Object value) {
		switch (field) {
			case STATUS: setStatus((FeStatus) value); break;
			case LIVE_NEWS_LIST: setLive_news_list((List<FeLiveNewsV2>) value); break;
		}
	}

	public Object getFieldValue(_Fields field) {
		switch (field) {
			case STATUS: return getStatus();
			case LIVE_NEWS_LIST: return getLive_news_list();
		}
		throw new IllegalStateException();
	}

	public boolean isSet(_Fields field) {
		if (field == null) {
			throw new IllegalArgumentException();
		}
		switch (field) {
			case STATUS: return isSetStatus();
			case LIVE_NEWS_LIST: return isSetLive_news_list();
		}
		throw new IllegalStateException();
	}

	@Override
	public boolean equals(Object that) {
		if (that == null) return false;
		if (that instanceof FeLiveNewsListResultV2) return this.equals((FeLiveNewsListResultV2) that);
		return false;
	}

	public boolean equals(FeLiveNewsListResultV2 that) {
		if (that == null) return false;
		if (this.isSetStatus() != that.isSetStatus()) return false;
		if (this.isSetStatus() && !this.status.equals(that.status)) return false;
		if (this.isSetLive_news_list() != that.isSetLive_news_list()) return false;
		if (this.isSetLive_news_list() && !this.live_news_list.equals(that.live_news_list)) return false;
		return true;
	}

	@Override
	public int hashCode() {
		List<Object> list = new ArrayList<Object>();
		list.add(isSetStatus());
		if (isSetStatus()) list.add(status);
		list.add(isSetLive_news_list());
		if (isSetLive_news_list()) list.add(live_news_list);
		return list.hashCode();
	}

	@Override
	public int compareTo(FeLiveNewsListResultV2 other) {
		if (!getClass().equals(other.getClass())) {
			return getClass().getName().compareTo(other.getClass().getName());
		}
		int lastComparison = 0;
		lastComparison = Boolean.valueOf(isSetStatus()).compareTo(other.isSetStatus());
		if (lastComparison != 0) return lastComparison;
		if (isSetStatus() && (lastComparison = TBaseHelper.compareTo((Comparable) this.status, (Comparable) other.status)) != 0) return lastComparison;
		lastComparison = Boolean.valueOf(isSetLive_news_list()).compareTo(other.isSetLive_news_list());
		if (lastComparison != 0) return lastComparison;
		if (isSetLive_news_list() && (lastComparison = TBaseHelper.compareTo(this.live_news_list, other.live_news_list)) != 0) return lastComparison;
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
		StringBuilder sb = new StringBuilder("FeLiveNewsListResultV2(");
		sb.append("status:").append(this.status);
		sb.append(", ");
		sb.append("live_news_list:").append(this.live_news_list);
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

	private static class FeLiveNewsListResultV2StandardSchemeFactory implements SchemeFactory {
		public FeLiveNewsListResultV2StandardScheme getScheme() {
			return new FeLiveNewsListResultV2StandardScheme();
		}
	}

	private static class FeLiveNewsListResultV2StandardScheme extends StandardScheme<FeLiveNewsListResultV2> {

		public void read(TProtocol iprot, FeLiveNewsListResultV2 struct) throws TException {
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
					case 2: // LIVE_NEWS_LIST
						if (schemeField.type == TType.LIST) {
							TList _list1 = iprot.readListBegin();
							struct.live_news_list = new ArrayList<FeLiveNewsV2>(_list1.size);
							for (int _i1 = 0; _i1 < _list1.size; ++_i1) {
								FeLiveNewsV2 _elem1;
								_elem1 = new FeLiveNewsV2();
								_elem1.read(iprot);
								struct.live_news_list.add(_elem1);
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

		public void write(TProtocol oprot, FeLiveNewsListResultV2 struct) throws TException {
			struct.validate();
			oprot.writeStructBegin(STRUCT_DESC);
			if (struct.status != null) {
				oprot.writeFieldBegin(STATUS_FIELD_DESC);
				struct.status.write(oprot);
				oprot.writeFieldEnd();
			}
			if (struct.live_news_list != null) {
				oprot.writeFieldBegin(LIVE_NEWS_LIST_FIELD_DESC);
				oprot.writeListBegin(new TList(TType.STRUCT, struct.live_news_list.size()));
				for (FeLiveNewsV2 _iter1 : struct.live_news_list) {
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
