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
public class QuanShang implements TBase<QuanShang, QuanShang._Fields>, Serializable, Cloneable, Comparable<QuanShang> {
	private static final TStruct STRUCT_DESC = new TStruct("QuanShang");
	private static final TField TITLE_FIELD_DESC = new TField("title", TType.STRING, (short)1);
	private static final TField CONTENT_FIELD_DESC = new TField("content", TType.STRING, (short)2);
	private static final TField IMG_THUM_URL_FIELD_DESC = new TField("img_thum_url", TType.STRING, (short)3);
	private static final TField IS_KAIHU_FIELD_DESC = new TField("is_kaihu", TType.BOOL, (short)4);
	private static final TField IS_JIAOYI_FIELD_DESC = new TField("is_jiaoyi", TType.BOOL, (short)5);

	private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
	static {
		schemes.put(StandardScheme.class, new QuanShangStandardSchemeFactory());
	}

	public String title;
	public String content;
	public String img_thum_url;
	public boolean is_kaihu;
	public boolean is_jiaoyi;

	public enum _Fields implements TFieldIdEnum {
		TITLE((short)1, "title"),
		CONTENT((short)2, "content"),
		IMG_THUM_URL((short)3, "img_thum_url"),
		IS_KAIHU((short)4, "is_kaihu"),
		IS_JIAOYI((short)5, "is_jiaoyi");

		private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();
		static {
			for (_Fields field : EnumSet.allOf(_Fields.class)) {
				byName.put(field.getFieldName(), field);
			}
		}

		public static _Fields findByThriftId(int fieldId) {
			switch (fieldId) {
				case 1: return TITLE;
				case 2: return CONTENT;
				case 3: return IMG_THUM_URL;
				case 4: return IS_KAIHU;
				case 5: return IS_JIAOYI;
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

	private static final int __IS_KAIHU_ISSET_ID = 0;
	private static final int __IS_JIAOYI_ISSET_ID = 1;
	private byte __isset_bitfield = 0;

	public QuanShang() {
	}

	/** Performs a deep copy on <i>other</i>. */
	public QuanShang(QuanShang other) {
		__isset_bitfield = other.__isset_bitfield;
		if (other.isSetTitle()) {
			this.title = other.title;
		}
		if (other.isSetContent()) {
			this.content = other.content;
		}
		if (other.isSetImg_thum_url()) {
			this.img_thum_url = other.img_thum_url;
		}
		this.is_kaihu = other.is_kaihu;
		this.is_jiaoyi = other.is_jiaoyi;
	}

	public QuanShang deepCopy() {
		return new QuanShang(this);
	}

	@Override
	public void clear() {
		this.title = null;
		this.content = null;
		this.img_thum_url = null;
		setIs_kaihuIsSet(false);
		this.is_kaihu = false;
		setIs_jiaoyiIsSet(false);
		this.is_jiaoyi = false;
	}

	public String getTitle() {
		return this.title;
	}

	public QuanShang setTitle(String title) {
		this.title = title;
		return this;
	}

	public boolean isSetTitle() {
		return this.title != null;
	}

	public String getContent() {
		return this.content;
	}

	public QuanShang setContent(String content) {
		this.content = content;
		return this;
	}

	public boolean isSetContent() {
		return this.content != null;
	}

	public String getImg_thum_url() {
		return this.img_thum_url;
	}

	public QuanShang setImg_thum_url(String img_thum_url) {
		this.img_thum_url = img_thum_url;
		return this;
	}

	public boolean isSetImg_thum_url() {
		return this.img_thum_url != null;
	}

	public boolean isIs_kaihu() {
		return this.is_kaihu;
	}

	public QuanShang setIs_kaihu(boolean is_kaihu) {
		this.is_kaihu = is_kaihu;
		setIs_kaihuIsSet(true);
		return this;
	}

	public boolean isSetIs_kaihu() {
		return EncodingUtils.testBit(__isset_bitfield, __IS_KAIHU_ISSET_ID);
	}

	public void setIs_kaihuIsSet(boolean value) {
		__isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __IS_KAIHU_ISSET_ID, value);
	}

	public boolean isIs_jiaoyi() {
		return this.is_jiaoyi;
	}

	public QuanShang setIs_jiaoyi(boolean is_jiaoyi) {
		this.is_jiaoyi = is_jiaoyi;
		setIs_jiaoyiIsSet(true);
		return this;
	}

	public boolean isSetIs_jiaoyi() {
		return EncodingUtils.testBit(__isset_bitfield, __IS_JIAOYI_ISSET_ID);
	}

	public void setIs_jiaoyiIsSet(boolean value) {
		__isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __IS_JIAOYI_ISSET_ID, value);
	}

	public void setFieldValue(_Fields field, Object value) {
		switch (field) {
			case TITLE: setTitle((String) value); break;
			case CONTENT: setContent((String) value); break;
			case IMG_THUM_URL: setImg_thum_url((String) value); break;
			case IS_KAIHU: if (value == null) setIs_kaihuIsSet(false); else setIs_kaihu((Boolean) value); break;
			case IS_JIAOYI: if (value == null) setIs_jiaoyiIsSet(false); else setIs_jiaoyi((Boolean) value); break;
		}
	}

	public Object getFieldValue(_Fields field) {
		switch (field) {
			case TITLE: return getTitle();
			case CONTENT: return getContent();
			case IMG_THUM_URL: return getImg_thum_url();
			case IS_KAIHU: return isIs_kaihu();
			case IS_JIAOYI: return isIs_jiaoyi();
		}
		throw new IllegalStateException();
	}

	public boolean isSet(_Fields field) {
		if (field == null) {
			throw new IllegalArgumentException();
		}
		switch (field) {
			case TITLE: return isSetTitle();
			case CONTENT: return isSetContent();
			case IMG_THUM_URL: return isSetImg_thum_url();
			case IS_KAIHU: return isSetIs_kaihu();
			case IS_JIAOYI: return isSetIs_jiaoyi();
		}
		throw new IllegalStateException();
	}

	@Override
	public boolean equals(Object that) {
		if (that == null) return false;
		if (that instanceof QuanShang) return this.equals((QuanShang) that);
		return false;
	}

	public boolean equals(QuanShang that) {
		if (that == null) return false;
		if (this.isSetTitle() != that.isSetTitle()) return false;
		if (this.isSetTitle() && !this.title.equals(that.title)) return false;
		if (this.isSetContent() != that.isSetContent()) return false;
		if (this.isSetContent() && !this.content.equals(that.content)) return false;
		if (this.isSetImg_thum_url() != that.isSetImg_thum_url()) return false;
		if (this.isSetImg_thum_url() && !this.img_thum_url.equals(that.img_thum_url)) return false;
		if (this.is_kaihu != that.is_kaihu) return false;
		if (this.is_jiaoyi != that.is_jiaoyi) return false;
		return true;
	}

	@Override
	public int hashCode() {
		List<Object> list = new ArrayList<Object>();
		list.add(isSetTitle());
		if (isSetTitle()) list.add(title);
		list.add(isSetContent());
		if (isSetContent()) list.add(content);
		list.add(isSetImg_thum_url());
		if (isSetImg_thum_url()) list.add(img_thum_url);
		list.add(true);
		list.add(is_kaihu);
		list.add(true);
		list.add(is_jiaoyi);
		return list.hashCode();
	}

	@Override
	public int compareTo(QuanShang other) {
		if (!getClass().equals(other.getClass())) {
			return getClass().getName().compareTo(other.getClass().getName());
		}
		int lastComparison = 0;
		lastComparison = Boolean.valueOf(isSetTitle()).compareTo(other.isSetTitle());
		if (lastComparison != 0) return lastComparison;
		if (isSetTitle() && (lastComparison = TBaseHelper.compareTo(this.title, other.title)) != 0) return lastComparison;
		lastComparison = Boolean.valueOf(isSetContent()).compareTo(other.isSetContent());
		if (lastComparison != 0) return lastComparison;
		if (isSetContent() && (lastComparison = TBaseHelper.compareTo(this.content, other.content)) != 0) return lastComparison;
		lastComparison = Boolean.valueOf(isSetImg_thum_url()).compareTo(other.isSetImg_thum_url());
		if (lastComparison != 0) return lastComparison;
		if (isSetImg_thum_url() && (lastComparison = TBaseHelper.compareTo(this.img_thum_url, other.img_thum_url)) != 0) return lastComparison;
		lastComparison = Boolean.valueOf(isSetIs_kaihu()).compareTo(other.isSetIs_kaihu());
		if (lastComparison != 0) return lastComparison;
		if (isSetIs_kaihu() && (lastComparison = TBaseHelper.compareTo(this.is_kaihu, other.is_kaihu)) != 0) return lastComparison;
		lastComparison = Boolean.valueOf(isSetIs_jiaoyi()).compareTo(other.isSetIs_jiaoyi());
		if (lastComparison != 0) return lastComparison;
		if (isSetIs_jiaoyi() && (lastComparison = TBaseHelper.compareTo(this.is_jiaoyi, other.is_jiaoyi)) != 0) return lastComparison;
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
		StringBuilder sb = new StringBuilder("QuanShang(");
		sb.append("title:").append(this.title);
		sb.append(", ");
		sb.append("content:").append(this.content);
		sb.append(", ");
		sb.append("img_thum_url:").append(this.img_thum_url);
		sb.append(", ");
		sb.append("is_kaihu:").append(this.is_kaihu);
		sb.append(", ");
		sb.append("is_jiaoyi:").append(this.is_jiaoyi);
		sb.append(")");
		return sb.toString();
	}

	public void validate() throws TException {
		// check for required fields
		// check for sub-struct validity
	}

	private static class QuanShangStandardSchemeFactory implements SchemeFactory {
		public QuanShangStandardScheme getScheme() {
			return new QuanShangStandardScheme();
		}
	}

	private static class QuanShangStandardScheme extends StandardScheme<QuanShang> {

		public void read(TProtocol iprot, QuanShang struct) throws TException {
			TField schemeField;
			iprot.readStructBegin();
			while (true) {
				schemeField = iprot.readFieldBegin();
				if (schemeField.type == TType.STOP) {
					break;
				}
				switch (schemeField.id) {
					case 1: // TITLE
						if (schemeField.type == TType.STRING) {
							struct.title = iprot.readString();
						} else {
							TProtocolUtil.skip(iprot, schemeField.type);
						}
						break;
					case 2: // CONTENT
						if (schemeField.type == TType.STRING) {
							struct.content = iprot.readString();
						} else {
							TProtocolUtil.skip(iprot, schemeField.type);
						}
						break;
					case 3: // IMG_THUM_URL
						if (schemeField.type == TType.STRING) {
							struct.img_thum_url = iprot.readString();
						} else {
							TProtocolUtil.skip(iprot, schemeField.type);
						}
						break;
					case 4: // IS_KAIHU
						if (schemeField.type == TType.BOOL) {
							struct.is_kaihu = iprot.readBool();
							struct.setIs_kaihuIsSet(true);
						} else {
							TProtocolUtil.skip(iprot, schemeField.type);
						}
						break;
					case 5: // IS_JIAOYI
						if (schemeField.type == TType.BOOL) {
							struct.is_jiaoyi = iprot.readBool();
							struct.setIs_jiaoyiIsSet(true);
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

		public void write(TProtocol oprot, QuanShang struct) throws TException {
			struct.validate();
			oprot.writeStructBegin(STRUCT_DESC);
			if (struct.title != null) {
				oprot.writeFieldBegin(TITLE_FIELD_DESC);
				oprot.writeString(struct.title);
				oprot.writeFieldEnd();
			}
			if (struct.content != null) {
				oprot.writeFieldBegin(CONTENT_FIELD_DESC);
				oprot.writeString(struct.content);
				oprot.writeFieldEnd();
			}
			if (struct.img_thum_url != null) {
				oprot.writeFieldBegin(IMG_THUM_URL_FIELD_DESC);
				oprot.writeString(struct.img_thum_url);
				oprot.writeFieldEnd();
			}
			oprot.writeFieldBegin(IS_KAIHU_FIELD_DESC);
			oprot.writeBool(struct.is_kaihu);
			oprot.writeFieldEnd();
			oprot.writeFieldBegin(IS_JIAOYI_FIELD_DESC);
			oprot.writeBool(struct.is_jiaoyi);
			oprot.writeFieldEnd();
			oprot.writeFieldStop();
			oprot.writeStructEnd();
		}
	}
}
