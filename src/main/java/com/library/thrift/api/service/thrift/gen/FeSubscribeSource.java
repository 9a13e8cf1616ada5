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
public class FeSubscribeSource implements TBase<FeSubscribeSource, FeSubscribeSource._Fields>, Serializable, Cloneable, Comparable<FeSubscribeSource> {
	private static final TStruct STRUCT_DESC = new TStruct("FeSubscribeSource");
	private static final TField ID_FIELD_DESC = new TField("id", TType.I32, (short)1);
	private static final TField NAME_FIELD_DESC = new TField("name", TType.STRING, (short)2);
	private static final TField DESCRIBE_FIELD_DESC = new TField("describe", TType.STRING, (short)3);
	private static final TField IMG_URL_FIELD_DESC = new TField("imgUrl", TType.STRING, (short)4);
	private static final TField STATUS_FIELD_DESC = new TField("status", TType.I32, (short)5);
	private static final TField RECOMMEND_FIELD_DESC = new TField("recommend", TType.I32, (short)6);
	private static final TField NEWS_TITLE_FIELD_DESC = new TField("newsTitle", TType.STRING, (short)7);

	private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
	static {
		schemes.put(StandardScheme.class, new FeSubscribeSourceStandardSchemeFactory());
	}

	public int id;
	public String name;
	public String describe;
	public String imgUrl;
	public FE_SUBSCRIBE_STATUS status;
	public int recommend;
	public String newsTitle;

	public enum _Fields implements TFieldIdEnum {
		ID((short)1, "id"),
		NAME((short)2, "name"),
		DESCRIBE((short)3, "describe"),
		IMG_URL((short)4, "imgUrl"),
		STATUS((short)5, "status"),
		RECOMMEND((short)6, "recommend"),
		NEWS_TITLE((short)7, "newsTitle");

		private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();
		static {
			for (_Fields field : EnumSet.allOf(_Fields.class)) {
				byName.put(field.getFieldName(), field);
			}
		}

		public static _Fields findByThriftId(int fieldId) {
			switch (fieldId) {
				case 1: return ID;
				case 2: return NAME;
				case 3: return DESCRIBE;
				case 4: return IMG_URL;
				case 5: return STATUS;
				case 6: return RECOMMEND;
				case 7: return NEWS_TITLE;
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

	private static final int __ID_ISSET_ID = 0;
	private static final int __RECOMMEND_ISSET_ID = 1;
	private byte __isset_bitfield = 0;

	public FeSubscribeSource() {
	}

	/** Performs a deep copy on <i>other</i>. */
	public FeSubscribeSource(FeSubscribeSource other) {
		__isset_bitfield = other.__isset_bitfield;
		this.id = other.id;
		if (other.isSetName()) {
			this.name = other.name;
		}
		if (other.isSetDescribe()) {
			this.describe = other.describe;
		}
		if (other.isSetImgUrl()) {
			this.imgUrl = other.imgUrl;
		}
		if (other.isSetStatus()) {
			this.status = other.status;
		}
		this.recommend = other.recommend;
		if (other.isSetNewsTitle()) {
			this.newsTitle = other.newsTitle;
		}
	}

	public FeSubscribeSource deepCopy() {
		return new FeSubscribeSource(this);
	}

	@Override
	public void clear() {
		setIdIsSet(false);
		this.id = 0;
		this.name = null;
		this.describe = null;
		this.imgUrl = null;
		this.status = null;
		setRecommendIsSet(false);
		this.recommend = 0;
		this.newsTitle = null;
	}

	public int getId() {
		return this.id;
	}

	public FeSubscribeSource setId(int id) {
		this.id = id;
		setIdIsSet(true);
		return this;
	}

	public boolean isSetId() {
		return EncodingUtils.testBit(__isset_bitfield, __ID_ISSET_ID);
	}

	public void setIdIsSet(boolean value) {
		__isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ID_ISSET_ID, value);
	}

	public String getName() {
		return this.name;
	}

	public FeSubscribeSource setName(String name) {
		this.name = name;
		return this;
	}

	public boolean isSetName() {
		return this.name != null;
	}

	public String getDescribe() {
		return this.describe;
	}

	public FeSubscribeSource setDescribe(String describe) {
		this.describe = describe;
		return this;
	}

	public boolean isSetDescribe() {
		return this.describe != null;
	}

	public String getImgUrl() {
		return this.imgUrl;
	}

	public FeSubscribeSource setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
		return this;
	}

	public boolean isSetImgUrl() {
		return this.imgUrl != null;
	}

	public FE_SUBSCRIBE_STATUS getStatus() {
		return this.status;
	}

	public FeSubscribeSource setStatus(FE_SUBSCRIBE_STATUS status) {
		this.status = status;
		return this;
	}

	public boolean isSetStatus() {
		return this.status != null;
	}

	public int getRecommend() {
		return this.recommend;
	}

	public FeSubscribeSource setRecommend(int recommend) {
		this.recommend = recommend;
		setRecommendIsSet(true);
		return this;
	}

	public boolean isSetRecommend() {
		return EncodingUtils.testBit(__isset_bitfield, __RECOMMEND_ISSET_ID);
	}

	public void setRecommendIsSet(boolean value) {
		__isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __RECOMMEND_ISSET_ID, value);
	}

	public String getNewsTitle() {
		return this.newsTitle;
	}

	public FeSubscribeSource setNewsTitle(String newsTitle) {
		this.newsTitle = newsTitle;
		return this;
	}

	public boolean isSetNewsTitle() {
		return this.newsTitle != null;
	}

	public void setFieldValue(_Fields field, Object value) {
		switch (field) {
			case ID: if (value == null) setIdIsSet(false); else setId((Integer) value); break;
			case NAME: setName((String) value); break;
			case DESCRIBE: setDescribe((String) value); break;
			case IMG_URL: setImgUrl((String) value); break;
			case STATUS: setStatus((FE_SUBSCRIBE_STATUS) value); break;
			case RECOMMEND: if (value == null) setRecommendIsSet(false); else setRecommend((Integer) value); break;
			case NEWS_TITLE: setNewsTitle((String) value); break;
		}
	}

	public Object getFieldValue(_Fields field) {
		switch (field) {
			case ID: return getId();
			case NAME: return getName();
			case DESCRIBE: return getDescribe();
			case IMG_URL: return getImgUrl();
			case STATUS: return getStatus();
			case RECOMMEND: return getRecommend();
			case NEWS_TITLE: return getNewsTitle();
		}
		throw new IllegalStateException();
	}

	public boolean isSet(_Fields field) {
		if (field == null) {
			throw new IllegalArgumentException();
		}
		switch (field) {
			case ID: return isSetId();
			case NAME: return isSetName();
			case DESCRIBE: return isSetDescribe();
			case IMG_URL: return isSetImgUrl();
			case STATUS: return isSetStatus();
			case RECOMMEND: return isSetRecommend();
			case NEWS_TITLE: return isSetNewsTitle();
		}
		throw new IllegalStateException();
	}

	@Override
	public boolean equals(Object that) {
		if (that == null) return false;
		if (that instanceof FeSubscribeSource) return this.equals((FeSubscribeSource) that);
		return false;
	}

	public boolean equals(FeSubscribeSource that) {
		if (that == null) return false;
		if (this.id != that.id) return false;
		if (this.isSetName() != that.isSetName()) return false;
		if (this.isSetName() && !this.name.equals(that.name)) return false;
		if (this.isSetDescribe() != that.isSetDescribe()) return false;
		if (this.isSetDescribe() && !this.describe.equals(that.describe)) return false;
		if (this.isSetImgUrl() != that.isSetImgUrl()) return false;
		if (this.isSetImgUrl() && !this.imgUrl.equals(that.imgUrl)) return false;
		if (this.isSetStatus() != that.isSetStatus()) return false;
		if (this.isSetStatus() && !this.status.equals(that.status)) return false;
		if (this.recommend != that.recommend) return false;
		if (this.isSetNewsTitle() != that.isSetNewsTitle()) return false;
		if (this.isSetNewsTitle() && !this.newsTitle.equals(that.newsTitle)) return false;
		return true;
	}

	@Override
	public int hashCode() {
		List<Object> list = new ArrayList<Object>();
		list.add(true);
		list.add(id);
		list.add(isSetName());
		if (isSetName()) list.add(name);
		list.add(isSetDescribe());
		if (isSetDescribe()) list.add(describe);
		list.add(isSetImgUrl());
		if (isSetImgUrl()) list.add(imgUrl);
		list.add(isSetStatus());
		if (isSetStatus()) list.add(status.getValue());
		list.add(true);
		list.add(recommend);
		list.add(isSetNewsTitle());
		if (isSetNewsTitle()) list.add(newsTitle);
		return list.hashCode();
	}

	@Override
	public int compareTo(FeSubscribeSource other) {
		if (!getClass().equals(other.getClass())) {
			return getClass().getName().compareTo(other.getClass().getName());
		}
		int lastComparison = 0;
		lastComparison = Boolean.valueOf(isSetId()).compareTo(other.isSetId());
		if (lastComparison != 0) return lastComparison;
		if (isSetId() && (lastComparison = TBaseHelper.compareTo(this.id, other.id)) != 0) return lastComparison;
		lastComparison = Boolean.valueOf(isSetName()).compareTo(other.isSetName());
		if (lastComparison != 0) return lastComparison;
		if (isSetName() && (lastComparison = TBaseHelper.compareTo(this.name, other.name)) != 0) return lastComparison;
		lastComparison = Boolean.valueOf(isSetDescribe()).compareTo(other.isSetDescribe());
		if (lastComparison != 0) return lastComparison;
		if (isSetDescribe() && (lastComparison = TBaseHelper.compareTo(this.describe, other.describe)) != 0) return lastComparison;
		lastComparison = Boolean.valueOf(isSetImgUrl()).compareTo(other.isSetImgUrl());
		if (lastComparison != 0) return lastComparison;
		if (isSetImgUrl() && (lastComparison = TBaseHelper.compareTo(this.imgUrl, other.imgUrl)) != 0) return lastComparison;
		lastComparison = Boolean.valueOf(isSetStatus()).compareTo(other.isSetStatus());
		if (lastComparison != 0) return lastComparison;
		if (isSetStatus() && (lastComparison = TBaseHelper.compareTo((Comparable) this.status, (Comparable) other.status)) != 0) return lastComparison;
		lastComparison = Boolean.valueOf(isSetRecommend()).compareTo(other.isSetRecommend());
		if (lastComparison != 0) return lastComparison;
		if (isSetRecommend() && (lastComparison = TBaseHelper.compareTo(this.recommend, other.recommend)) != 0) return lastComparison;
		lastComparison = Boolean.valueOf(isSetNewsTitle()).compareTo(other.isSetNewsTitle());
		if (lastComparison != 0) return lastComparison;
		if (isSetNewsTitle() && (lastComparison = TBaseHelper.compareTo(this.newsTitle, other.newsTitle)) != 0) return lastComparison;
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
		StringBuilder sb = new StringBuilder("FeSubscribeSource(");
		sb.append("id:").append(this.id);
		sb.append(", ");
		sb.append("name:").append(this.name);
		sb.append(", ");
		sb.append("describe:").append(this.describe);
		sb.append(", ");
		sb.append("imgUrl:").append(this.imgUrl);
		sb.append(", ");
		sb.append("status:").append(this.status);
		sb.append(", ");
		sb.append("recommend:").append(this.recommend);
		sb.append(", ");
		sb.append("newsTitle:").append(this.newsTitle);
		sb.append(")");
		return sb.toString();
	}

	public void validate() throws TException {
		// check for required fields
		// check for sub-struct validity
	}

	private static class FeSubscribeSourceStandardSchemeFactory implements SchemeFactory {
		public FeSubscribeSourceStandardScheme getScheme() {
			return new FeSubscribeSourceStandardScheme();
		}
	}

	private static class FeSubscribeSourceStandardScheme extends StandardScheme<FeSubscribeSource> {

		public void read(TProtocol iprot, FeSubscribeSource struct) throws TException {
			TField schemeField;
			iprot.readStructBegin();
			while (true) {
				schemeField = iprot.readFieldBegin();
				if (schemeField.type == TType.STOP) {
					break;
				}
				switch (schemeField.id) {
					case 1: // ID
						if (schemeField.type == TType.I32) {
							struct.id = iprot.readI32();
							struct.setIdIsSet(true);
						} else {
							TProtocolUtil.skip(iprot, schemeField.type);
						}
						break;
					case 2: // NAME
						if (schemeField.type == TType.STRING) {
							struct.name = iprot.readString();
						} else {
							TProtocolUtil.skip(iprot, schemeField.type);
						}
						break;
					case 3: // DESCRIBE
						if (schemeField.type == TType.STRING) {
							struct.describe = iprot.readString();
						} else {
							TProtocolUtil.skip(iprot, schemeField.type);
						}
						break;
					case 4: // IMG_URL
						if (schemeField.type == TType.STRING) {
							struct.imgUrl = iprot.readString();
						} else {
							TProtocolUtil.skip(iprot, schemeField.type);
						}
						break;
					case 5: // STATUS
						if (schemeField.type == TType.I32) {
							struct.status = FE_SUBSCRIBE_STATUS.findByValue(iprot.readI32());
						} else {
							TProtocolUtil.skip(iprot, schemeField.type);
						}
						break;
					case 6: // RECOMMEND
						if (schemeField.type == TType.I32) {
							struct.recommend = iprot.readI32();
							struct.setRecommendIsSet(true);
						} else {
							TProtocolUtil.skip(iprot, schemeField.type);
						}
						break;
					case 7: // NEWS_TITLE
						if (schemeField.type == TType.STRING) {
							struct.newsTitle = iprot.readString();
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

		public void write(TProtocol oprot, FeSubscribeSource struct) throws TException {
			struct.validate();
			oprot.writeStructBegin(STRUCT_DESC);
			oprot.writeFieldBegin(ID_FIELD_DESC);
			oprot.writeI32(struct.id);
			oprot.writeFieldEnd();
			if (struct.name != null) {
				oprot.writeFieldBegin(NAME_FIELD_DESC);
				oprot.writeString(struct.name);
				oprot.writeFieldEnd();
			}
			if (struct.describe != null) {
				oprot.writeFieldBegin(DESCRIBE_FIELD_DESC);
				oprot.writeString(struct.describe);
				oprot.writeFieldEnd();
			}
			if (struct.imgUrl != null) {
				oprot.writeFieldBegin(IMG_URL_FIELD_DESC);
				oprot.writeString(struct.imgUrl);
				oprot.writeFieldEnd();
			}
			if (struct.status != null) {
				oprot.writeFieldBegin(STATUS_FIELD_DESC);
				oprot.writeI32(struct.status.getValue());
				oprot.writeFieldEnd();
			}
			oprot.writeFieldBegin(RECOMMEND_FIELD_DESC);
			oprot.writeI32(struct.recommend);
			oprot.writeFieldEnd();
			if (struct.newsTitle != null) {
				oprot.writeFieldBegin(NEWS_TITLE_FIELD_DESC);
				oprot.writeString(struct.newsTitle);
				oprot.writeFieldEnd();
			}
			oprot.writeFieldStop();
			oprot.writeStructEnd();
		}
	}
}
