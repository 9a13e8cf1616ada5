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
public class DyComment implements TBase<DyComment, DyComment._Fields>, Serializable, Cloneable, Comparable<DyComment> {
	private static final TStruct STRUCT_DESC = new TStruct("DyComment");
	private static final TField ID_FIELD_DESC = new TField("id", TType.I64, (short)1);
	private static final TField NEWS_ID_FIELD_DESC = new TField("newsId", TType.I64, (short)2);
	private static final TField NEWS_TITLE_FIELD_DESC = new TField("newsTitle", TType.STRING, (short)3);
	private static final TField NEWS_IMG_URL_FIELD_DESC = new TField("newsImgURL", TType.STRING, (short)4);
	private static final TField CONTENT_FIELD_DESC = new TField("content", TType.STRING, (short)5);
	private static final TField PUB_TIME_FIELD_DESC = new TField("pubTime", TType.I64, (short)6);
	private static final TField COMMENT_NUM_FIELD_DESC = new TField("commentNum", TType.I32, (short)7);

	private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
	static {
		schemes.put(StandardScheme.class, new DyCommentStandardSchemeFactory());
	}

	public long id;
	public long newsId;
	public String newsTitle;
	public String newsImgURL;
	public String content;
	public long pubTime;
	public int commentNum;

	public enum _Fields implements TFieldIdEnum {
		ID((short)1, "id"),
		NEWS_ID((short)2, "newsId"),
		NEWS_TITLE((short)3, "newsTitle"),
		NEWS_IMG_URL((short)4, "newsImgURL"),
		CONTENT((short)5, "content"),
		PUB_TIME((short)6, "pubTime"),
		COMMENT_NUM((short)7, "commentNum");

		private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();
		static {
			for (_Fields field : EnumSet.allOf(_Fields.class)) {
				byName.put(field.getFieldName(), field);
			}
		}

		public static _Fields findByThriftId(int fieldId) {
			switch (fieldId) {
				case 1: return ID;
				case 2: return NEWS_ID;
				case 3: return NEWS_TITLE;
				case 4: return NEWS_IMG_URL;
				case 5: return CONTENT;
				case 6: return PUB_TIME;
				case 7: return COMMENT_NUM;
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
	private static final int __NEWS_ID_ISSET_ID = 1;
	private static final int __PUB_TIME_ISSET_ID = 2;
	private static final int __COMMENT_NUM_ISSET_ID = 3;
	private byte __isset_bitfield = 0;

	public DyComment() {
	}

	/** Performs a deep copy on <i>other</i>. */
	public DyComment(DyComment other) {
		__isset_bitfield = other.__isset_bitfield;
		this.id = other.id;
		this.newsId = other.newsId;
		if (other.isSetNewsTitle()) {
			this.newsTitle = other.newsTitle;
		}
		if (other.isSetNewsImgURL()) {
			this.newsImgURL = other.newsImgURL;
		}
		if (other.isSetContent()) {
			this.content = other.content;
		}
		this.pubTime = other.pubTime;
		this.commentNum = other.commentNum;
	}

	public DyComment deepCopy() {
		return new DyComment(this);
	}

	@Override
	public void clear() {
		setIdIsSet(false);
		this.id = 0;
		setNewsIdIsSet(false);
		this.newsId = 0;
		this.newsTitle = null;
		this.newsImgURL = null;
		this.content = null;
		setPubTimeIsSet(false);
		this.pubTime = 0;
		setCommentNumIsSet(false);
		this.commentNum = 0;
	}

	public long getId() {
		return this.id;
	}

	public DyComment setId(long id) {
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

	public long getNewsId() {
		return this.newsId;
	}

	public DyComment setNewsId(long newsId) {
		this.newsId = newsId;
		setNewsIdIsSet(true);
		return this;
	}

	public boolean isSetNewsId() {
		return EncodingUtils.testBit(__isset_bitfield, __NEWS_ID_ISSET_ID);
	}

	public void setNewsIdIsSet(boolean value) {
		__isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __NEWS_ID_ISSET_ID, value);
	}

	public String getNewsTitle() {
		return this.newsTitle;
	}

	public DyComment setNewsTitle(String newsTitle) {
		this.newsTitle = newsTitle;
		return this;
	}

	public boolean isSetNewsTitle() {
		return this.newsTitle != null;
	}

	public String getNewsImgURL() {
		return this.newsImgURL;
	}

	public DyComment setNewsImgURL(String newsImgURL) {
		this.newsImgURL = newsImgURL;
		return this;
	}

	public boolean isSetNewsImgURL() {
		return this.newsImgURL != null;
	}

	public String getContent() {
		return this.content;
	}

	public DyComment setContent(String content) {
		this.content = content;
		return this;
	}

	public boolean isSetContent() {
		return this.content != null;
	}

	public long getPubTime() {
		return this.pubTime;
	}

	public DyComment setPubTime(long pubTime) {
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

	public int getCommentNum() {
		return this.commentNum;
	}

	public DyComment setCommentNum(int commentNum) {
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

	public void setFieldValue(_Fields field, Object value) {
		switch (field) {
			case ID: if (value == null) setIdIsSet(false); else setId((Long) value); break;
			case NEWS_ID: if (value == null) setNewsIdIsSet(false); else setNewsId((Long) value); break;
			case NEWS_TITLE: setNewsTitle((String) value); break;
			case NEWS_IMG_URL: setNewsImgURL((String) value); break;
			case CONTENT: setContent((String) value); break;
			case PUB_TIME: if (value == null) setPubTimeIsSet(false); else setPubTime((Long) value); break;
			case COMMENT_NUM: if (value == null) setCommentNumIsSet(false); else setCommentNum((Integer) value); break;
		}
	}

	public Object getFieldValue(_Fields field) {
		switch (field) {
			case ID: return getId();
			case NEWS_ID: return getNewsId();
			case NEWS_TITLE: return getNewsTitle();
			case NEWS_IMG_URL: return getNewsImgURL();
			case CONTENT: return getContent();
			case PUB_TIME: return getPubTime();
			case COMMENT_NUM: return getCommentNum();
		}
		throw new IllegalStateException();
	}

	public boolean isSet(_Fields field) {
		if (field == null) {
			throw new IllegalArgumentException();
		}
		switch (field) {
			case ID: return isSetId();
			case NEWS_ID: return isSetNewsId();
			case NEWS_TITLE: return isSetNewsTitle();
			case NEWS_IMG_URL: return isSetNewsImgURL();
			case CONTENT: return isSetContent();
			case PUB_TIME: return isSetPubTime();
			case COMMENT_NUM: return isSetCommentNum();
		}
		throw new IllegalStateException();
	}

	@Override
	public boolean equals(Object that) {
		if (that == null) return false;
		if (that instanceof DyComment) return this.equals((DyComment) that);
		return false;
	}

	public boolean equals(DyComment that) {
		if (that == null) return false;
		if (this.id != that.id) return false;
		if (this.newsId != that.newsId) return false;
		if (this.isSetNewsTitle() != that.isSetNewsTitle()) return false;
		if (this.isSetNewsTitle() && !this.newsTitle.equals(that.newsTitle)) return false;
		if (this.isSetNewsImgURL() != that.isSetNewsImgURL()) return false;
		if (this.isSetNewsImgURL() && !this.newsImgURL.equals(that.newsImgURL)) return false;
		if (this.isSetContent() != that.isSetContent()) return false;
		if (this.isSetContent() && !this.content.equals(that.content)) return false;
		if (this.pubTime != that.pubTime) return false;
		if (this.commentNum != that.commentNum) return false;
		return true;
	}

	@Override
	public int hashCode() {
		List<Object> list = new ArrayList<Object>();
		list.add(true);
		list.add(id);
		list.add(true);
		list.add(newsId);
		list.add(isSetNewsTitle());
		if (isSetNewsTitle()) list.add(newsTitle);
		list.add(isSetNewsImgURL());
		if (isSetNewsImgURL()) list.add(newsImgURL);
		list.add(isSetContent());
		if (isSetContent()) list.add(content);
		list.add(true);
		list.add(pubTime);
		list.add(true);
		list.add(commentNum);
		return list.hashCode();
	}

	@Override
	public int compareTo(DyComment other) {
		if (!getClass().equals(other.getClass())) {
			return getClass().getName().compareTo(other.getClass().getName());
		}
		int lastComparison = 0;
		lastComparison = Boolean.valueOf(isSetId()).compareTo(other.isSetId());
		if (lastComparison != 0) return lastComparison;
		if (isSetId() && (lastComparison = TBaseHelper.compareTo(this.id, other.id)) != 0) return lastComparison;
		lastComparison = Boolean.valueOf(isSetNewsId()).compareTo(other.isSetNewsId());
		if (lastComparison != 0) return lastComparison;
		if (isSetNewsId() && (lastComparison = TBaseHelper.compareTo(this.newsId, other.newsId)) != 0) return lastComparison;
		lastComparison = Boolean.valueOf(isSetNewsTitle()).compareTo(other.isSetNewsTitle());
		if (lastComparison != 0) return lastComparison;
		if (isSetNewsTitle() && (lastComparison = TBaseHelper.compareTo(this.newsTitle, other.newsTitle)) != 0) return lastComparison;
		lastComparison = Boolean.valueOf(isSetNewsImgURL()).compareTo(other.isSetNewsImgURL());
		if (lastComparison != 0) return lastComparison;
		if (isSetNewsImgURL() && (lastComparison = TBaseHelper.compareTo(this.newsImgURL, other.newsImgURL)) != 0) return lastComparison;
		lastComparison = Boolean.valueOf(isSetContent()).compareTo(other.isSetContent());
		if (lastComparison != 0) return lastComparison;
		if (isSetContent() && (lastComparison = TBaseHelper.compareTo(this.content, other.content)) != 0) return lastComparison;
		lastComparison = Boolean.valueOf(isSetPubTime()).compareTo(other.isSetPubTime());
		if (lastComparison != 0) return lastComparison;
		if (isSetPubTime() && (lastComparison = TBaseHelper.compareTo(this.pubTime, other.pubTime)) != 0) return lastComparison;
		lastComparison = Boolean.valueOf(isSetCommentNum()).compareTo(other.isSetCommentNum());
		if (lastComparison != 0) return lastComparison;
		if (isSetCommentNum() && (lastComparison = TBaseHelper.compareTo(this.commentNum, other.commentNum)) != 0) return lastComparison;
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
		StringBuilder sb = new StringBuilder("DyComment(");
		sb.append("id:").append(this.id);
		sb.append(", ");
		sb.append("newsId:").append(this.newsId);
		sb.append(", ");
		sb.append("newsTitle:").append(this.newsTitle);
		sb.append(", ");
		sb.append("newsImgURL:").append(this.newsImgURL);
		sb.append(", ");
		sb.append("content:").append(this.content);
		sb.append(", ");
		sb.append("pubTime:").append(this.pubTime);
		sb.append(", ");
		sb.append("commentNum:").append(this.commentNum);
		sb.append(")");
		return sb.toString();
	}

	public void validate() throws TException {
		// check for required fields
		// check for sub-struct validity
	}

	private static class DyCommentStandardSchemeFactory implements SchemeFactory {
		public DyCommentStandardScheme getScheme() {
			return new DyCommentStandardScheme();
		}
	}

	private static class DyCommentStandardScheme extends StandardScheme<DyComment> {

		public void read(TProtocol iprot, DyComment struct) throws TException {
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
					case 2: // NEWS_ID
						if (schemeField.type == TType.I64) {
							struct.newsId = iprot.readI64();
							struct.setNewsIdIsSet(true);
						} else {
							TProtocolUtil.skip(iprot, schemeField.type);
						}
						break;
					case 3: // NEWS_TITLE
						if (schemeField.type == TType.STRING) {
							struct.newsTitle = iprot.readString();
						} else {
							TProtocolUtil.skip(iprot, schemeField.type);
						}
						break;
					case 4: // NEWS_IMG_URL
						if (schemeField.type == TType.STRING) {
							struct.newsImgURL = iprot.readString();
						} else {
							TProtocolUtil.skip(iprot, schemeField.type);
						}
						break;
					case 5: // CONTENT
						if (schemeField.type == TType.STRING) {
							struct.content = iprot.readString();
						} else {
							TProtocolUtil.skip(iprot, schemeField.type);
						}
						break;
					case 6: // PUB_TIME
						if (schemeField.type == TType.I64) {
							struct.pubTime = iprot.readI64();
							struct.setPubTimeIsSet(true);
						} else {
							TProtocolUtil.skip(iprot, schemeField.type);
						}
						break;
					case 7: // COMMENT_NUM
						if (schemeField.type == TType.I32) {
							struct.commentNum = iprot.readI32();
							struct.setCommentNumIsSet(true);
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

		public void write(TProtocol oprot, DyComment struct) throws TException {
			struct.validate();
			oprot.writeStructBegin(STRUCT_DESC);
			oprot.writeFieldBegin(ID_FIELD_DESC);
			oprot.writeI64(struct.id);
			oprot.writeFieldEnd();
			oprot.writeFieldBegin(NEWS_ID_FIELD_DESC);
			oprot.writeI64(struct.newsId);
			oprot.writeFieldEnd();
			if (struct.newsTitle != null) {
				oprot.writeFieldBegin(NEWS_TITLE_FIELD_DESC);
				oprot.writeString(struct.newsTitle);
				oprot.writeFieldEnd();
			}
			if (struct.newsImgURL != null) {
				oprot.writeFieldBegin(NEWS_IMG_URL_FIELD_DESC);
				oprot.writeString(struct.newsImgURL);
				oprot.writeFieldEnd();
			}
			if (struct.content != null) {
				oprot.writeFieldBegin(CONTENT_FIELD_DESC);
				oprot.writeString(struct.content);
				oprot.writeFieldEnd();
			}
			oprot.writeFieldBegin(PUB_TIME_FIELD_DESC);
			oprot.writeI64(struct.pubTime);
			oprot.writeFieldEnd();
			oprot.writeFieldBegin(COMMENT_NUM_FIELD_DESC);
			oprot.writeI32(struct.commentNum);
			oprot.writeFieldEnd();
			oprot.writeFieldStop();
			oprot.writeStructEnd();
		}
	}
}
