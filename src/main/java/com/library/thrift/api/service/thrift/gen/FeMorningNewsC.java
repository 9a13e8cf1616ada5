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
public class FeMorningNewsC implements TBase<FeMorningNewsC, FeMorningNewsC._Fields>, Serializable, Cloneable, Comparable<FeMorningNewsC> {
	private static final TStruct STRUCT_DESC = new TStruct("FeMorningNewsC");
	private static final TField CONTENT_FIELD_DESC = new TField("content", TType.STRING, (short)1);

	private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
	static {
		schemes.put(StandardScheme.class, new FeMorningNewsCStandardSchemeFactory());
	}

	public String content;

	public enum _Fields implements TFieldIdEnum {
		CONTENT((short)1, "content");

		private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();
		static {
			for (_Fields field : EnumSet.allOf(_Fields.class)) {
				byName.put(field.getFieldName(), field);
			}
		}

		public static _Fields findByThriftId(int fieldId) {
			switch (fieldId) {
				case 1: return CONTENT;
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

	public FeMorningNewsC() {
	}

	/** Performs a deep copy on <i>other</i>. */
	public FeMorningNewsC(FeMorningNewsC other) {
		if (other.isSetContent()) {
			this.content = other.content;
		}
	}

	public FeMorningNewsC deepCopy() {
		return new FeMorningNewsC(this);
	}

	@Override
	public void clear() {
		this.content = null;
	}

	public String getContent() {
		return this.content;
	}

	public FeMorningNewsC setContent(String content) {
		this.content = content;
		return this;
	}

	public boolean isSetContent() {
		return this.content != null;
	}

	public void setFieldValue(_Fields field, Object value) {
		switch (field) {
			case CONTENT: setContent((String) value); break;
		}
	}

	public Object getFieldValue(_Fields field) {
		switch (field) {
			case CONTENT: return getContent();
		}
		throw new IllegalStateException();
	}

	public boolean isSet(_Fields field) {
		if (field == null) {
			throw new IllegalArgumentException();
		}
		switch (field) {
			case CONTENT: return isSetContent();
		}
		throw new IllegalStateException();
	}

	@Override
	public boolean equals(Object that) {
		if (that == null) return false;
		if (that instanceof FeMorningNewsC) return this.equals((FeMorningNewsC) that);
		return false;
	}

	public boolean equals(FeMorningNewsC that) {
		if (that == null) return false;
		if (this.isSetContent() != that.isSetContent()) return false;
		if (this.isSetContent() && !this.content.equals(that.content)) return false;
		return true;
	}

	@Override
	public int hashCode() {
		List<Object> list = new ArrayList<Object>();
		list.add(isSetContent());
		if (isSetContent()) list.add(content);
		return list.hashCode();
	}

	@Override
	public int compareTo(FeMorningNewsC other) {
		if (!getClass().equals(other.getClass())) {
			return getClass().getName().compareTo(other.getClass().getName());
		}
		int lastComparison = 0;
		lastComparison = Boolean.valueOf(isSetContent()).compareTo(other.isSetContent());
		if (lastComparison != 0) return lastComparison;
		if (isSetContent() && (lastComparison = TBaseHelper.compareTo(this.content, other.content)) != 0) return lastComparison;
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
		StringBuilder sb = new StringBuilder("FeMorningNewsC(");
		sb.append("content:").append(this.content);
		sb.append(")");
		return sb.toString();
	}

	public void validate() throws TException {
		// check for required fields
		// check for sub-struct validity
	}

	private static class FeMorningNewsCStandardSchemeFactory implements SchemeFactory {
		public FeMorningNewsCStandardScheme getScheme() {
			return new FeMorningNewsCStandardScheme();
		}
	}

	private static class FeMorningNewsCStandardScheme extends StandardScheme<FeMorningNewsC> {

		public void read(TProtocol iprot, FeMorningNewsC struct) throws TException {
			TField schemeField;
			iprot.readStructBegin();
			while (true) {
				schemeField = iprot.readFieldBegin();
				if (schemeField.type == TType.STOP) {
					break;
				}
				switch (schemeField.id) {
					case 1: // CONTENT
						if (schemeField.type == TType.STRING) {
							struct.content = iprot.readString();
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

		public void write(TProtocol oprot, FeMorningNewsC struct) throws TException {
			struct.validate();
			oprot.writeStructBegin(STRUCT_DESC);
			if (struct.content != null) {
				oprot.writeFieldBegin(CONTENT_FIELD_DESC);
				oprot.writeString(struct.content);
				oprot.writeFieldEnd();
			}
			oprot.writeFieldStop();
			oprot.writeStructEnd();
		}
	}
}
