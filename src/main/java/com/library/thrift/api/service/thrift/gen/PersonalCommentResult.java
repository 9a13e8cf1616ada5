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
public class PersonalCommentResult implements TBase<PersonalCommentResult, PersonalCommentResult._Fields>, Serializable, Cloneable, Comparable<PersonalCommentResult> {
	private static final TStruct STRUCT_DESC = new TStruct("PersonalCommentResult");
	private static final TField STATUS_FIELD_DESC = new TField("status", TType.STRUCT, (short)1);
	private static final TField FRIEND_NAME_FIELD_DESC = new TField("friendName", TType.STRING, (short)2);
	private static final TField FRIEND_HEAD_IMG_URL_FIELD_DESC = new TField("friendHeadImgUrl", TType.STRING, (short)3);
	private static final TField DY_COMMENT_LIST_FIELD_DESC = new TField("dyCommentList", TType.LIST, (short)4);

	private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
	static {
		schemes.put(StandardScheme.class, new PersonalCommentResultStandardSchemeFactory());
	}

	public FeStatus status;
	public String friendName;
	public String friendHeadImgUrl;
	public List<DyComment> dyCommentList;

	public enum _Fields implements TFieldIdEnum {
		STATUS((short)1, "status"),
		FRIEND_NAME((short)2, "friendName"),
		FRIEND_HEAD_IMG_URL((short)3, "friendHeadImgUrl"),
		DY_COMMENT_LIST((short)4, "dyCommentList");

		private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();
		static {
			for (_Fields field : EnumSet.allOf(_Fields.class)) {
				byName.put(field.getFieldName(), field);
			}
		}

		public static _Fields findByThriftId(int fieldId) {
			switch (fieldId) {
				case 1: return STATUS;
				case 2: return FRIEND_NAME;
				case 3: return FRIEND_HEAD_IMG_URL;
				case 4: return DY_COMMENT_LIST;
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

	public PersonalCommentResult() {
	}

	/** Performs a deep copy on <i>other</i>. */
	public PersonalCommentResult(PersonalCommentResult other) {
		if (other.isSetStatus()) {
			this.status = new FeStatus(other.status);
		}
		if (other.isSetFriendName()) {
			this.friendName = other.friendName;
		}
		if (other.isSetFriendHeadImgUrl()) {
			this.friendHeadImgUrl = other.friendHeadImgUrl;
		}
		if (other.isSetDyCommentList()) {
			List<DyComment> __this__dyCommentList = new ArrayList<DyComment>(other.dyCommentList.size());
			for (DyComment other_element : other.dyCommentList) {
				__this__dyCommentList.add(new DyComment(other_element));
			}
			this.dyCommentList = __this__dyCommentList;
		}
	}

	public PersonalCommentResult deepCopy() {
		return new PersonalCommentResult(this);
	}

	@Override
	public void clear() {
		this.status = null;
		this.friendName = null;
		this.friendHeadImgUrl = null;
		this.dyCommentList = null;
	}

	public FeStatus getStatus() {
		return this.status;
	}

	public PersonalCommentResult setStatus(FeStatus status) {
		this.status = status;
		return this;
	}

	public boolean isSetStatus() {
		return this.status != null;
	}

	public String getFriendName() {
		return this.friendName;
	}

	public PersonalCommentResult setFriendName(String friendName) {
		this.friendName = friendName;
		return this;
	}

	public boolean isSetFriendName() {
		return this.friendName != null;
	}

	public String getFriendHeadImgUrl() {
		return this.friendHeadImgUrl;
	}

	public PersonalCommentResult setFriendHeadImgUrl(String friendHeadImgUrl) {
		this.friendHeadImgUrl = friendHeadImgUrl;
		return this;
	}

	public boolean isSetFriendHeadImgUrl() {
		return this.friendHeadImgUrl != null;
	}

	public int getDyCommentListSize() {
		return (this.dyCommentList == null) ? 0 : this.dyCommentList.size();
	}

	public java.util.Iterator<DyComment> getDyCommentListIterator() {
		return (this.dyCommentList == null) ? null : this.dyCommentList.iterator();
	}

	public List<DyComment> getDyCommentList() {
		return this.dyCommentList;
	}

	public PersonalCommentResult setDyCommentList(List<DyComment> dyCommentList) {
		this.dyCommentList = dyCommentList;
		return this;
	}

	public boolean isSetDyCommentList() {
		return this.dyCommentList != null;
	}

	public void setFieldValue(_Fields field, Object value) {
		switch (field) {
			case STATUS: setStatus((FeStatus) value); break;
			case FRIEND_NAME: setFriendName((String) value); break;
			case FRIEND_HEAD_IMG_URL: setFriendHeadImgUrl((String) value); break;
			case DY_COMMENT_LIST: setDyCommentList((List<DyComment>) value); break;
		}
	}

	public Object getFieldValue(_Fields field) {
		switch (field) {
			case STATUS: return getStatus();
			case FRIEND_NAME: return getFriendName();
			case FRIEND_HEAD_IMG_URL: return getFriendHeadImgUrl();
			case DY_COMMENT_LIST: return getDyCommentList();
		}
		throw new IllegalStateException();
	}

	public boolean isSet(_Fields field) {
		if (field == null) {
			throw new IllegalArgumentException();
		}
		switch (field) {
			case STATUS: return isSetStatus();
			case FRIEND_NAME: return isSetFriendName();
			case FRIEND_HEAD_IMG_URL: return isSetFriendHeadImgUrl();
			case DY_COMMENT_LIST: return isSetDyCommentList();
		}
		throw new IllegalStateException();
	}

	@Override
	public boolean equals(Object that) {
		if (that == null) return false;
		if (that instanceof PersonalCommentResult) return this.equals((PersonalCommentResult) that);
		return false;
	}

	public boolean equals(PersonalCommentResult that) {
		if (that == null) return false;
		if (this.isSetStatus() != that.isSetStatus()) return false;
		if (this.isSetStatus() && !this.status.equals(that.status)) return false;
		if (this.isSetFriendName() != that.isSetFriendName()) return false;
		if (this.isSetFriendName() && !this.friendName.equals(that.friendName)) return false;
		if (this.isSetFriendHeadImgUrl() != that.isSetFriendHeadImgUrl()) return false;
		if (this.isSetFriendHeadImgUrl() && !this.friendHeadImgUrl.equals(that.friendHeadImgUrl)) return false;
		if (this.isSetDyCommentList() != that.isSetDyCommentList()) return false;
		if (this.isSetDyCommentList() && !this.dyCommentList.equals(that.dyCommentList)) return false;
		return true;
	}

	@Override
	public int hashCode() {
		List<Object> list = new ArrayList<Object>();
		list.add(isSetStatus());
		if (isSetStatus()) list.add(status);
		list.add(isSetFriendName());
		if (isSetFriendName()) list.add(friendName);
		list.add(isSetFriendHeadImgUrl());
		if (isSetFriendHeadImgUrl()) list.add(friendHeadImgUrl);
		list.add(isSetDyCommentList());
		if (isSetDyCommentList()) list.add(dyCommentList);
		return list.hashCode();
	}

	@Override
	public int compareTo(PersonalCommentResult other) {
		if (!getClass().equals(other.getClass())) {
			return getClass().getName().compareTo(other.getClass().getName());
		}
		int lastComparison = 0;
		lastComparison = Boolean.valueOf(isSetStatus()).compareTo(other.isSetStatus());
		if (lastComparison != 0) return lastComparison;
		if (isSetStatus() && (lastComparison = TBaseHelper.compareTo((Comparable) this.status, (Comparable) other.status)) != 0) return lastComparison;
		lastComparison = Boolean.valueOf(isSetFriendName()).compareTo(other.isSetFriendName());
		if (lastComparison != 0) return lastComparison;
		if (isSetFriendName() && (lastComparison = TBaseHelper.compareTo(this.friendName, other.friendName)) != 0) return lastComparison;
		lastComparison = Boolean.valueOf(isSetFriendHeadImgUrl()).compareTo(other.isSetFriendHeadImgUrl());
		if (lastComparison != 0) return lastComparison;
		if (isSetFriendHeadImgUrl() && (lastComparison = TBaseHelper.compareTo(this.friendHeadImgUrl, other.friendHeadImgUrl)) != 0) return lastComparison;
		lastComparison = Boolean.valueOf(isSetDyCommentList()).compareTo(other.isSetDyCommentList());
		if (lastComparison != 0) return lastComparison;
		if (isSetDyCommentList() && (lastComparison = TBaseHelper.compareTo(this.dyCommentList, other.dyCommentList)) != 0) return lastComparison;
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
		StringBuilder sb = new StringBuilder("PersonalCommentResult(");
		sb.append("status:").append(this.status);
		sb.append(", ");
		sb.append("friendName:").append(this.friendName);
		sb.append(", ");
		sb.append("friendHeadImgUrl:").append(this.friendHeadImgUrl);
		sb.append(", ");
		sb.append("dyCommentList:").append(this.dyCommentList);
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

	private static class PersonalCommentResultStandardSchemeFactory implements SchemeFactory {
		public PersonalCommentResultStandardScheme getScheme() {
			return new PersonalCommentResultStandardScheme();
		}
	}

	private static class PersonalCommentResultStandardScheme extends StandardScheme<PersonalCommentResult> {

		public void read(TProtocol iprot, PersonalCommentResult struct) throws TException {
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
					case 2: // FRIEND_NAME
						if (schemeField.type == TType.STRING) {
							struct.friendName = iprot.readString();
						} else {
							TProtocolUtil.skip(iprot, schemeField.type);
						}
						break;
					case 3: // FRIEND_HEAD_IMG_URL
						if (schemeField.type == TType.STRING) {
							struct.friendHeadImgUrl = iprot.readString();
						} else {
							TProtocolUtil.skip(iprot, schemeField.type);
						}
						break;
					case 4: // DY_COMMENT_LIST
						if (schemeField.type == TType.LIST) {
							TList _list1 = iprot.readListBegin();
							struct.dyCommentList = new ArrayList<DyComment>(_list1.size);
							for (int _i1 = 0; _i1 < _list1.size; ++_i1) {
								DyComment _elem1;
								_elem1 = new DyComment();
								_elem1.read(iprot);
								struct.dyCommentList.add(_elem1);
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

		public void write(TProtocol oprot, PersonalCommentResult struct) throws TException {
			struct.validate();
			oprot.writeStructBegin(STRUCT_DESC);
			if (struct.status != null) {
				oprot.writeFieldBegin(STATUS_FIELD_DESC);
				struct.status.write(oprot);
				oprot.writeFieldEnd();
			}
			if (struct.friendName != null) {
				oprot.writeFieldBegin(FRIEND_NAME_FIELD_DESC);
				oprot.writeString(struct.friendName);
				oprot.writeFieldEnd();
			}
			if (struct.friendHeadImgUrl != null) {
				oprot.writeFieldBegin(FRIEND_HEAD_IMG_URL_FIELD_DESC);
				oprot.writeString(struct.friendHeadImgUrl);
				oprot.writeFieldEnd();
			}
			if (struct.dyCommentList != null) {
				oprot.writeFieldBegin(DY_COMMENT_LIST_FIELD_DESC);
				oprot.writeListBegin(new TList(TType.STRUCT, struct.dyCommentList.size()));
				for (DyComment _iter1 : struct.dyCommentList) {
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
