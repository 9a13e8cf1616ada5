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
public class FeHotSearchWord implements TBase<FeHotSearchWord, FeHotSearchWord._Fields>, Serializable, Cloneable, Comparable<FeHotSearchWord> {
	private static final TStruct STRUCT_DESC = new TStruct("FeHotSearchWord");
	private static final TField WORD_FIELD_DESC = new TField("word", TType.STRING, (short)1);
	private static final TField DEGREE_FIELD_DESC = new TField("degree", TType.STRING, (short)2);

	private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
	static {
		schemes.put(StandardScheme.class, new FeHotSearchWordStandardSchemeFactory());
	}

	public String word;
	public String degree;

	public enum _Fields implements TFieldIdEnum {
		WORD((short)1, "word"),
		DEGREE((short)2, "degree");

		private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();
		static {
			for (_Fields field : EnumSet.allOf(_Fields.class)) {
				byName.put(field.getFieldName(), field);
			}
		}

		public static _Fields findByThriftId(int fieldId) {
			switch (fieldId) {
				case 1: return WORD;
				case 2: return DEGREE;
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

	public FeHotSearchWord() {
	}

	/** Performs a deep copy on <i>other</i>. */
	public FeHotSearchWord(FeHotSearchWord other) {
		if (other.isSetWord()) {
			this.word = other.word;
		}
		if (other.isSetDegree()) {
			this.degree = other.degree;
		}
	}

	public FeHotSearchWord deepCopy() {
		return new FeHotSearchWord(this);
	}

	@Override
	public void clear() {
		this.word = null;
		this.degree = null;
	}

	public String getWord() {
		return this.word;
	}

	public FeHotSearchWord setWord(String word) {
		this.word = word;
		return this;
	}

	public boolean isSetWord() {
		return this.word != null;
	}

	public String getDegree() {
		return this.degree;
	}

	public FeHotSearchWord setDegree(String degree) {
		this.degree = degree;
		return this;
	}

	public boolean isSetDegree() {
		return this.degree != null;
	}

	public void setFieldValue(_Fields field, Object value) {
		switch (field) {
			case WORD: setWord((String) value); break;
			case DEGREE: setDegree((String) value); break;
		}
	}

	public Object getFieldValue(_Fields field) {
		switch (field) {
			case WORD: return getWord();
			case DEGREE: return getDegree();
		}
		throw new IllegalStateException();
	}

	public boolean isSet(_Fields field) {
		if (field == null) {
			throw new IllegalArgumentException();
		}
		switch (field) {
			case WORD: return isSetWord();
			case DEGREE: return isSetDegree();
		}
		throw new IllegalStateException();
	}

	@Override
	public boolean equals(Object that) {
		if (that == null) return false;
		if (that instanceof FeHotSearchWord) return this.equals((FeHotSearchWord) that);
		return false;
	}

	public boolean equals(FeHotSearchWord that) {
		if (that == null) return false;
		if (this.isSetWord() != that.isSetWord()) return false;
		if (this.isSetWord() && !this.word.equals(that.word)) return false;
		if (this.isSetDegree() != that.isSetDegree()) return false;
		if (this.isSetDegree() && !this.degree.equals(that.degree)) return false;
		return true;
	}

	@Override
	public int hashCode() {
		List<Object> list = new ArrayList<Object>();
		list.add(isSetWord());
		if (isSetWord()) list.add(word);
		list.add(isSetDegree());
		if (isSetDegree()) list.add(degree);
		return list.hashCode();
	}

	@Override
	public int compareTo(FeHotSearchWord other) {
		if (!getClass().equals(other.getClass())) {
			return getClass().getName().compareTo(other.getClass().getName());
		}
		int lastComparison = 0;
		lastComparison = Boolean.valueOf(isSetWord()).compareTo(other.isSetWord());
		if (lastComparison != 0) return lastComparison;
		if (isSetWord() && (lastComparison = TBaseHelper.compareTo(this.word, other.word)) != 0) return lastComparison;
		lastComparison = Boolean.valueOf(isSetDegree()).compareTo(other.isSetDegree());
		if (lastComparison != 0) return lastComparison;
		if (isSetDegree() && (lastComparison = TBaseHelper.compareTo(this.degree, other.degree)) != 0) return lastComparison;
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
		StringBuilder sb = new StringBuilder("FeHotSearchWord(");
		sb.append("word:").append(this.word);
		sb.append(", ");
		sb.append("degree:").append(this.degree);
		sb.append(")");
		return sb.toString();
	}

	public void validate() throws TException {
		// check for required fields
		// check for sub-struct validity
	}

	private static class FeHotSearchWordStandardSchemeFactory implements SchemeFactory {
		public FeHotSearchWordStandardScheme getScheme() {
			return new FeHotSearchWordStandardScheme();
		}
	}

	private static class FeHotSearchWordStandardScheme extends StandardScheme<FeHotSearchWord> {

		public void read(TProtocol iprot, FeHotSearchWord struct) throws TException {
			TField schemeField;
			iprot.readStructBegin();
			while (true) {
				schemeField = iprot.readFieldBegin();
				if (schemeField.type == TType.STOP) {
					break;
				}
				switch (schemeField.id) {
					case 1: // WORD
						if (schemeField.type == TType.STRING) {
							struct.word = iprot.readString();
						} else {
							TProtocolUtil.skip(iprot, schemeField.type);
						}
						break;
					case 2: // DEGREE
						if (schemeField.type == TType.STRING) {
							struct.degree = iprot.readString();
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

		public void write(TProtocol oprot, FeHotSearchWord struct) throws TException {
			struct.validate();
			oprot.writeStructBegin(STRUCT_DESC);
			if (struct.word != null) {
				oprot.writeFieldBegin(WORD_FIELD_DESC);
				oprot.writeString(struct.word);
				oprot.writeFieldEnd();
			}
			if (struct.degree != null) {
				oprot.writeFieldBegin(DEGREE_FIELD_DESC);
				oprot.writeString(struct.degree);
				oprot.writeFieldEnd();
			}
			oprot.writeFieldStop();
			oprot.writeStructEnd();
		}
	}
}
