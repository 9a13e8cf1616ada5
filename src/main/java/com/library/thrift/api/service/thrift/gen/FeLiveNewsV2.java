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
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;

@SuppressWarnings({"unchecked", "serial", "rawtypes", "unused"})
public class FeLiveNewsV2 implements TBase<FeLiveNewsV2, FeLiveNewsV2._Fields>, Serializable, Cloneable, Comparable<FeLiveNewsV2> {
	private static final TStruct STRUCT_DESC = new TStruct("FeLiveNewsV2");
	private static final TField ID_FIELD_DESC = new TField("id", TType.I64, (short)1);
	private static final TField CONTENT_FIELD_DESC = new TField("content", TType.STRING, (short)2);
	private static final TField PUB_TIME_FIELD_DESC = new TField("pubTime", TType.I64, (short)3);
	private static final TField IMAGES_FIELD_DESC = new TField("images", TType.LIST, (short)4);
	private static final TField RELATED_NEWS_FIELD_DESC = new TField("related_news", TType.LIST, (short)5);
	private static final TField COMMENT_NUM_FIELD_DESC = new TField("commentNum", TType.I32, (short)6);
	private static final TField LEVEL_FIELD_DESC = new TField("level", TType.I32, (short)7);
	private static final TField PARTAKE_IMG_FIELD_DESC = new TField("partake_img", TType.STRING, (short)8);

	private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
	static {
		schemes.put(StandardScheme.class, new FeLiveNewsV2StandardSchemeFactory());
	}

	public long id;
	public String content;
	public long pubTime;
	public List<String> images;
	public List<FeRelatedNews> related_news;
	public int commentNum;
	public int level;
	public String partake_img;

	public enum _Fields implements TFieldIdEnum {
		ID((short)1, "id"),
		CONTENT((short)2, "content"),
		PUB_TIME((short)3, "pubTime"),
		IMAGES((short)4, "images"),
		RELATED_NEWS((short)5, "related_news"),
		COMMENT_NUM((short)6, "commentNum"),
		LEVEL((short)7, "level"),
		PARTAKE_IMG((short)8, "partake_img");

		private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();
		static {
			for (_Fields field : EnumSet.allOf(_Fields.class)) {
				byName.put(field.getFieldName(), field);
			}
		}

		public static _Fields findByThriftId(int fieldId) {
			switch (fieldId) {
				case 1: return ID;
				case 2: return CONTENT;
				case 3: return PUB_TIME;
				case 4: return IMAGES;
				case 5: return RELATED_NEWS;
				case 6: return COMMENT_NUM;
				case 7: return LEVEL;
				case 8: return PARTAKE_IMG;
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
	private static final int __PUB_TIME_ISSET_ID = 1;
	private static final int __COMMENT_NUM_ISSET_ID = 2;
	private static final int __LEVEL_ISSET_ID = 3;
	private byte __isset_bitfield = 0;

	public FeLiveNewsV2() {
	}

	/** Performs a deep copy on <i>other</i>. */
	public FeLiveNewsV2(FeLiveNewsV2 other) {
		__isset_bitfield = other.__isset_bitfield;
		this.id = other.id;
		if (other.isSetContent()) {
			this.content = other.content;
		}
		this.pubTime = other.pubTime;
		if (other.isSetImages()) {
			this.images = new ArrayList<String>(other.images);
		}
		if (other.isSetRelated_news()) {
			List<FeRelatedNews> __this__related_news = new ArrayList<FeRelatedNews>(other.related_news.size());
			for (FeRelatedNews other_element : other.related_news) {
				__this__related_news.add(new FeRelatedNews(other_element));
			}
			this.related_news = __this__related_news;
		}
		this.commentNum = other.commentNum;
		this.level = other.level;
		if (other.isSetPartake_img()) {
			this.partake_img = other.partake_img;
		}
	}

	public FeLiveNewsV2 deepCopy() {
		return new FeLiveNewsV2(this);
	}

	@Override
	public void clear() {
		setIdIsSet(false);
		this.id = 0;
		this.content = null;
		setPubTimeIsSet(false);
		this.pubTime = 0;
		this.images = null;
		this.related_news = null;
		setCommentNumIsSet(false);
		this.commentNum = 0;
		setLevelIsSet(false);
		this.level = 0;
		this.partake_img = null;
	}

	public long getId() {
		return this.id;
	}

	public FeLiveNewsV2 setId(long id) {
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

	public String getContent() {
		return this.content;
	}

	public FeLiveNewsV2 setContent(String content) {
		this.content = content;
		return this;
	}

	public boolean isSetContent() {
		return this.content != null;
	}

	public long getPubTime() {
		return this.pubTime;
	}

	public FeLiveNewsV2 setPubTime(long pubTime) {
		this.pubTime = pubTime;
		setPubTimeIsSet(true);
		return this;
	}

	public boolean isSetPubTime() {
		return EncodingUtils.testBit(__isset_bitfield, __PUB_TIME_ISSET_ID);
	}

	public void setPubTimeIsSet(boolean value) {
		__isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __PUB_TIME_ISSET_ID, value);
	}

	public int getImagesSize() {
		return (this.images == null) ? 0 : this.images.size();
	}

	public java.util.Iterator<String> getImagesIterator() {
		return (this.images == null) ? null : this.images.iterator();
	}

	public List<String> getImages() {
		return this.images;
	}

	public FeLiveNewsV2 setImages(List<String> images) {
		this.images = images;
		return this;
	}

	public boolean isSetImages() {
		return this.images != null;
	}

	public int getRelated_newsSize() {
		return (this.related_news == null) ? 0 : this.related_news.size();
	}

	public java.util.Iterator<FeRelatedNews> getRelated_newsIterator() {
		return (this.related_news == null) ? null : this.related_news.iterator();
	}

	public List<FeRelatedNews> getRelated_news() {
		return this.related_news;
	}

	public FeLiveNewsV2 setRelated_news(List<FeRelatedNews> related_news) {
		this.related_news = related_news;
		return this;
	}

	public boolean isSetRelated_news() {
		return this.related_news != null;
	}

	public int getCommentNum() {
		return this.commentNum;
	}

	public FeLiveNewsV2 setCommentNum(int commentNum) {
		this.commentNum = commentNum;
		setCommentNumIsSet(true);
		return this;
	}

	public boolean isSetCommentNum() {
		return EncodingUtils.testBit(__isset_bitfield, __COMMENT_NUM_ISSET_ID);
	}

	public void setCommentNumIsSet(boolean value) {
		__isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __COMMENT_NUM_ISSET_ID, value);
	}

	public int getLevel() {
		return this.level;
	}

	public FeLiveNewsV2 setLevel(int level) {
		this.level = level;
		setLevelIsSet(true);
		return this;
	}

	public boolean isSetLevel() {
		return EncodingUtils.testBit(__isset_bitfield, __LEVEL_ISSET_ID);
	}

	public void setLevelIsSet(boolean value) {
		__isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __LEVEL_ISSET_ID, value);
	}

	public String getPartake_img() {
		return this.partake_img;
	}

	public FeLiveNewsV2 setPartake_img(String partake_img) {
		this.partake_img = partake_img;
		return this;
	}

	public boolean isSetPartake_img() {
		return this.partake_img != null;
	}

	public void setFieldValue(_Fields field, Object value) {
		switch (field) {
			case ID: if (value == null) setIdIsSet(false); else setId((Long) value); break;
			case CONTENT: setContent((String) value); break;
			case PUB_TIME: if (value == null) setPubTimeIsSet(false); else setPubTime((Long) value); break;
			case IMAGES: setImages((List<String>) value); break;
			case RELATED_NEWS: setRelated_news((List<FeRelatedNews>) value); break;
			case COMMENT_NUM: if (value == null) setCommentNumIsSet(false); else setCommentNum((Integer) value); break;
			case LEVEL: if (value == null) setLevelIsSet(false); else setLevel((Integer) value); break;
			case PARTAKE_IMG: setPartake_img((String) value); break;
		}
	}

	public Object getFieldValue(_Fields field) {
		switch (field) {
			case ID: return getId();
			case CONTENT: return getContent();
			case PUB_TIME: return getPubTime();
			case IMAGES: return getImages();
			case RELATED_NEWS: return getRelated_news();
			case COMMENT_NUM: return getCommentNum();
			case LEVEL: return getLevel();
			case PARTAKE_IMG: return getPartake_img();
		}
		throw new IllegalStateException();
	}

	public boolean isSet(_Fields field) {
		if (field == null) {
			throw new IllegalArgumentException();
		}
		switch (field) {
			case ID: return isSetId();
			case CONTENT: return isSetContent();
			case PUB_TIME: return isSetPubTime();
			case IMAGES: return isSetImages();
			case RELATED_NEWS: return isSetRelated_news();
			case COMMENT_NUM: return isSetCommentNum();
			case LEVEL: return isSetLevel();
			case PARTAKE_IMG: return isSetPartake_img();
		}
		throw new IllegalStateException();
	}

	@Override
	public boolean equals(Object that) {
		if (that == null) return false;
		if (that instanceof FeLiveNewsV2) return this.equals((FeLiveNewsV2) that);
		return false;
	}

	public boolean equals(FeLiveNewsV2 that) {
		if (that == null) return false;
		if (this.id != that.id) return false;
		if (this.isSetContent() != that.isSetContent()) return false;
		if (this.isSetContent() && !this.content.equals(that.content)) return false;
		if (this.pubTime != that.pubTime) return false;
		if (this.isSetImages() != that.isSetImages()) return false;
		if (this.isSetImages() && !this.images.equals(that.images)) return false;
		if (this.isSetRelated_news() != that.isSetRelated_news()) return false;
		if (this.isSetRelated_news() && !this.related_news.equals(that.related_news)) return false;
		if (this.commentNum != that.commentNum) return false;
		if (this.level != that.level) return false;
		if (this.isSetPartake_img() != that.isSetPartake_img()) return false;
		if (this.isSetPartake_img() && !this.partake_img.equals(that.partake_img)) return false;
		return true;
	}

	@Override
	public int hashCode() {
		List<Object> list = new ArrayList<Object>();
		list.add(true);
		list.add(id);
		list.add(isSetContent());
		if (isSetContent()) list.add(content);
		list.add(true);
		list.add(pubTime);
		list.add(isSetImages());
		if (isSetImages()) list.add(images);
		list.add(isSetRelated_news());
		if (isSetRelated_news()) list.add(related_news);
		list.add(true);
		list.add(commentNum);
		list.add(true);
		list.add(level);
		list.add(isSetPartake_img());
		if (isSetPartake_img()) list.add(partake_img);
		return list.hashCode();
	}

	@Override
	public int compareTo(FeLiveNewsV2 other) {
		if (!getClass().equals(other.getClass())) {
			return getClass().getName().compareTo(other.getClass().getName());
		}
		int lastComparison = 0;
		lastComparison = Boolean.valueOf(isSetId()).compareTo(other.isSetId());
		if (lastComparison != 0) return lastComparison;
		if (isSetId() && (lastComparison = TBaseHelper.compareTo(this.id, other.id)) != 0) return lastComparison;
		lastComparison = Boolean.valueOf(isSetContent()).compareTo(other.isSetContent());
		if (lastComparison != 0) return lastComparison;
		if (isSetContent() && (lastComparison = TBaseHelper.compareTo(this.content, other.content)) != 0) return lastComparison;
		lastComparison = Boolean.valueOf(isSetPubTime()).compareTo(other.isSetPubTime());
		if (lastComparison != 0) return lastComparison;
		if (isSetPubTime() && (lastComparison = TBaseHelper.compareTo(this.pubTime, other.pubTime)) != 0) return lastComparison;
		lastComparison = Boolean.valueOf(isSetImages()).compareTo(other.isSetImages());
		if (lastComparison != 0) return lastComparison;
		if (isSetImages() && (lastComparison = TBaseHelper.compareTo(this.images, other.images)) != 0) return lastComparison;
		lastComparison = Boolean.valueOf(isSetRelated_news()).compareTo(other.isSetRelated_news());
		if (lastComparison != 0) return lastComparison;
		if (isSetRelated_news() && (lastComparison = TBaseHelper.compareTo(this.related_news, other.related_news)) != 0) return lastComparison;
		lastComparison = Boolean.valueOf(isSetCommentNum()).compareTo(other.isSetCommentNum());
		if (lastComparison != 0) return lastComparison;
		if (isSetCommentNum() && (lastComparison = TBaseHelper.compareTo(this.commentNum, other.commentNum)) != 0) return lastComparison;
		lastComparison = Boolean.valueOf(isSetLevel()).compareTo(other.isSetLevel());
		if (lastComparison != 0) return lastComparison;
		if (isSetLevel() && (lastComparison = TBaseHelper.compareTo(this.level, other.level)) != 0) return lastComparison;
		lastComparison = Boolean.valueOf(isSetPartake_img()).compareTo(other.isSetPartake_img());
		if (lastComparison != 0) return lastComparison;
		if (isSetPartake_img() && (lastComparison = TBaseHelper.compareTo(this.partake_img, other.partake_img)) != 0) return lastComparison;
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
		StringBuilder sb = new StringBuilder("FeLiveNewsV2(");
		sb.append("id:").append(this.id);
		sb.append(", ");
		sb.append("content:").append(this.content);
		sb.append(", ");
		sb.append("pubTime:").append(this.pubTime);
		sb.append(", ");
		sb.append("images:").append(this.images);
		sb.append(", ");
		sb.append("related_news:").append(this.related_news);
		sb.append(", ");
		sb.append("commentNum:").append(this.commentNum);
		sb.append(", ");
		sb.append("level:").append(this.level);
		sb.append(", ");
		sb.append("partake_img:").append(this.partake_img);
		sb.append(")");
		return sb.toString();
	}

	public void validate() throws TException {
		// check for required fields
		// check for sub-struct validity
	}

	private static class FeLiveNewsV2StandardSchemeFactory implements SchemeFactory {
		public FeLiveNewsV2StandardScheme getScheme() {
			return new FeLiveNewsV2StandardScheme();
		}
	}

	private static class FeLiveNewsV2StandardScheme extends StandardScheme<FeLiveNewsV2> {

		public void read(TProtocol iprot, FeLiveNewsV2 struct) throws TException {
			TField schemeField;
			iprot.readStructBegin();
			while (true) {
				schemeField = iprot.readFieldBegin();
				if (schemeField.type == TType.STOP) {
					break;
				}
				switch (schemeField.id) {
					case 1: // ID
						if (schemeField.type == TType.I64) {
							struct.id = iprot.readI64();
							struct.setIdIsSet(true);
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
					case 3: // PUB_TIME
						if (schemeField.type == TType.I64) {
							struct.pubTime = iprot.readI64();
							struct.setPubTimeIsSet(true);
						} else {
							TProtocolUtil.skip(iprot, schemeField.type);
						}
						break;
					case 4: // IMAGES
						if (schemeField.type == TType.LIST) {
							TList _list1 = iprot.readListBegin();
							struct.images = new ArrayList<String>(_list1.size);
							for (int _i1 = 0; _i1 < _list1.size; ++_i1) {
								String _elem1;
								_elem1 = iprot.readString();
								struct.images.add(_elem1);
							}
							iprot.readListEnd();
						} else {
							TProtocolUtil.skip(iprot, schemeField.type);
						}
						break;
					case 5: // RELATED_NEWS
						if (schemeField.type == TType.LIST) {
							TList _list1 = iprot.readListBegin();
							struct.related_news = new ArrayList<FeRelatedNews>(_list1.size);
							for (int _i1 = 0; _i1 < _list1.size; ++_i1) {
								FeRelatedNews _elem1;
								_elem1 = new FeRelatedNews();
								_elem1.read(iprot);
								struct.related_news.add(_elem1);
							}
							iprot.readListEnd();
						} else {
							TProtocolUtil.skip(iprot, schemeField.type);
						}
						break;
					case 6: // COMMENT_NUM
						if (schemeField.type == TType.I32) {
							struct.commentNum = iprot.readI32();
							struct.setCommentNumIsSet(true);
						} else {
							TProtocolUtil.skip(iprot, schemeField.type);
						}
						break;
					case 7: // LEVEL
						if (schemeField.type == TType.I32) {
							struct.level = iprot.readI32();
							struct.setLevelIsSet(true);
						} else {
							TProtocolUtil.skip(iprot, schemeField.type);
						}
						break;
					case 8: // PARTAKE_IMG
						if (schemeField.type == TType.STRING) {
							struct.partake_img = iprot.readString();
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

		public void write(TProtocol oprot, FeLiveNewsV2 struct) throws TException {
			struct.validate();
			oprot.writeStructBegin(STRUCT_DESC);
			oprot.writeFieldBegin(ID_FIELD_DESC);
			oprot.writeI64(struct.id);
			oprot.writeFieldEnd();
			if (struct.content != null) {
				oprot.writeFieldBegin(CONTENT_FIELD_DESC);
				oprot.writeString(struct.content);
				oprot.writeFieldEnd();
			}
			oprot.writeFieldBegin(PUB_TIME_FIELD_DESC);
			oprot.writeI64(struct.pubTime);
			oprot.writeFieldEnd();
			if (struct.images != null) {
				oprot.writeFieldBegin(IMAGES_FIELD_DESC);
				oprot.writeListBegin(new TList(TType.STRING, struct.images.size()));
				for (String _iter1 : struct.images) {
					oprot.writeString(_iter1);
				}
				oprot.writeListEnd();
				oprot.writeFieldEnd();
			}
			if (struct.related_news != null) {
				oprot.writeFieldBegin(RELATED_NEWS_FIELD_DESC);
				oprot.writeListBegin(new TList(TType.STRUCT, struct.related_news.size()));
				for (FeRelatedNews _iter1 : struct.related_news) {
					_iter1.write(oprot);
				}
				oprot.writeListEnd();
				oprot.writeFieldEnd();
			}
			oprot.writeFieldBegin(COMMENT_NUM_FIELD_DESC);
			oprot.writeI32(struct.commentNum);
			oprot.writeFieldEnd();
			oprot.writeFieldBegin(LEVEL_FIELD_DESC);
			oprot.writeI32(struct.level);
			oprot.writeFieldEnd();
			if (struct.partake_img != null) {
				oprot.writeFieldBegin(PARTAKE_IMG_FIELD_DESC);
				oprot.writeString(struct.partake_img);
				oprot.writeFieldEnd();
			}
			oprot.writeFieldStop();
			oprot.writeStructEnd();
		}
	}
}
