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
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;

@SuppressWarnings({"unchecked", "serial", "rawtypes", "unused"})
public class FeNewsDetailResult implements TBase<FeNewsDetailResult, FeNewsDetailResult._Fields>, Serializable, Cloneable, Comparable<FeNewsDetailResult> {
	private static final TStruct STRUCT_DESC = new TStruct("FeNewsDetailResult");
	private static final TField STATUS_FIELD_DESC = new TField("status", TType.STRUCT, (short)1);
	private static final TField NEWS_FIELD_DESC = new TField("news", TType.STRUCT, (short)2);

	private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
	static {
		schemes.put(StandardScheme.class, new FeNewsDetailResultStandardSchemeFactory());
	}

	public FeStatus status;
	public FeNews news;

	public enum _Fields implements TFieldIdEnum {
		STATUS((short)1, "status"),
		NEWS((short)2, "news");

		private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();
		static {
			for (_Fields field : EnumSet.allOf(_Fields.class)) {
				byName.put(field.getFieldName(), field);
			}
		}

		public static _Fields findByThriftId(int fieldId) {
			switch (fieldId) {
				case 1: return STATUS;
				case 2: return NEWS;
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

	public FeNewsDetailResult() {
	}

	/** Performs a deep copy on <i>other</i>. */
	public FeNewsDetailResult(FeNewsDetailResult other) {
		if (other.isSetStatus()) {
			this.status = new FeStatus(other.status);
		}
		if (other.isSetNews()) {
			this.news = new FeNews(other.news);
		}
	}

	public FeNewsDetailResult deepCopy() {
		return new FeNewsDetailResult(this);
	}

	@Override
	public void clear() {
		this.status = null;
		this.news = null;
	}

	public FeStatus getStatus() {
		return this.status;
	}

	public FeNewsDetailResult setStatus(FeStatus status) {
		this.status = status;
		return this;
	}

	public boolean isSetStatus() {
		return this.status != null;
	}

	public FeNews getNews() {
		return this.news;
	}

	public FeNewsDetailResult setNews(FeNews news) {
		this.news = news;
		return this;
	}

	public boolean isSetNews() {
		return this.news != null;
	}

	public void setFieldValue(_Fields field, Object value) {
		switch (field) {
			case STATUS: setStatus((FeStatus) value); break;
			case NEWS: setNews((FeNews) value); break;
		}
	}

	public Object getFieldValue(_Fields field) {
		switch (field) {
			case STATUS: return getStatus();
			case NEWS: return getNews();
		}
		throw new IllegalStateException();
	}

	public boolean isSet(_Fields field) {
		if (field == null) {
			throw new IllegalArgumentException();
		}
		switch (field) {
			case STATUS: return isSetStatus();
			case NEWS: return isSetNews();
		}
		throw new IllegalStateException();
	}

	@Override
	public boolean equals(Object that) {
		if (that == null) return false;
		if (that instanceof FeNewsDetailResult) return this.equals((FeNewsDetailResult) that);
		return false;
	}

	public boolean equals(FeNewsDetailResult that) {
		if (that == null) return false;
		if (this.isSetStatus() != that.isSetStatus()) return false;
		if (this.isSetStatus() && !this.status.equals(that.status)) return false;
		if (this.isSetNews() != that.isSetNews()) return false;
		if (this.isSetNews() && !this.news.equals(that.news)) return false;
		return true;
	}

	@Override
	public int hashCode() {
		List<Object> list = new ArrayList<Object>();
		list.add(isSetStatus());
		if (isSetStatus()) list.add(status);
		list.add(isSetNews());
		if (isSetNews()) list.add(news);
		return list.hashCode();
	}

	@Override
	public int compareTo(FeNewsDetailResult other) {
		if (!getClass().equals(other.getClass())) {
			return getClass().getName().compareTo(other.getClass().getName());
		}
		int lastComparison = 0;
		lastComparison = Boolean.valueOf(isSetStatus()).compareTo(other.isSetStatus());
		if (lastComparison != 0) return lastComparison;
		if (isSetStatus() && (lastComparison = TBaseHelper.compareTo((Comparable) this.status, (Comparable) other.status)) != 0) return lastComparison;
		lastComparison = Boolean.valueOf(isSetNews()).compareTo(other.isSetNews());
		if (lastComparison != 0) return lastComparison;
		if (isSetNews() && (lastComparison = TBaseHelper.compareTo((Comparable) this.news, (Comparable) other.news)) != 0) return lastComparison;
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
		StringBuilder sb = new StringBuilder("FeNewsDetailResult(");
		sb.append("status:").append(this.status);
		sb.append(", ");
		sb.append("news:").append(this.news);
		sb.append(")");
		return sb.toString();
	}

	public void validate() throws TException {
		// check for required fields
		// check for sub-struct validity
		if (status != null) {
			status.validate();
		}
		if (news != null) {
			news.validate();
		}
	}

	private static class FeNewsDetailResultStandardSchemeFactory implements SchemeFactory {
		public FeNewsDetailResultStandardScheme getScheme() {
			return new FeNewsDetailResultStandardScheme();
		}
	}

	private static class FeNewsDetailResultStandardScheme extends StandardScheme<FeNewsDetailResult> {

		public void read(TProtocol iprot, FeNewsDetailResult struct) throws TException {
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
					case 2: // NEWS
						if (schemeField.type == TType.STRUCT) {
							struct.news = new FeNews();
							struct.news.read(iprot);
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

		public void write(TProtocol oprot, FeNewsDetailResult struct) throws TException {
			struct.validate();
			oprot.writeStructBegin(STRUCT_DESC);
			if (struct.status != null) {
				oprot.writeFieldBegin(STATUS_FIELD_DESC);
				struct.status.write(oprot);
				oprot.writeFieldEnd();
			}
			if (struct.news != null) {
				oprot.writeFieldBegin(NEWS_FIELD_DESC);
				struct.news.write(oprot);
				oprot.writeFieldEnd();
			}
			oprot.writeFieldStop();
			oprot.writeStructEnd();
		}
	}
}
