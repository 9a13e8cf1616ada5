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
public class FeCommentMessageResult implements TBase<FeCommentMessageResult, FeCommentMessageResult._Fields>, Serializable, Cloneable, Comparable<FeCommentMessageResult> {
	private static final TStruct STRUCT_DESC = new TStruct("FeCommentMessageResult");
	private static final TField STATUS_FIELD_DESC = new TField("status", TType.STRUCT, (short)1);
	private static final TField COMMENT_MESSAGE_LIST_FIELD_DESC = new TField("commentMessageList", TType.LIST, (short)2);

	private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
	static {
		schemes.put(StandardScheme.class, new FeCommentMessageResultStandardSchemeFactory());
	}

	public FeStatus status;
	public List<CommentMessage> commentMessageList;

	public enum _Fields implements TFieldIdEnum {
		STATUS((short)1, "status"),
		COMMENT_MESSAGE_LIST((short)2, "commentMessageList");

		private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();
		static {
			for (_Fields field : EnumSet.allOf(_Fields.class)) {
				byName.put(field.getFieldName(), field);
			}
		}

		public static _Fields findByThriftId(int fieldId) {
			switch (fieldId) {
				case 1: return STATUS;
				case 2: return COMMENT_MESSAGE_LIST;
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

	public FeCommentMessageResult() {
	}

	/** Performs a deep copy on <i>other</i>. */
	public FeCommentMessageResult(FeCommentMessageResult other) {
		if (other.isSetStatus()) {
			this.status = new FeStatus(other.status);
		}
		if (other.isSetCommentMessageList()) {
			List<CommentMessage> __this__commentMessageList = new ArrayList<CommentMessage>(other.commentMessageList.size());
			for (CommentMessage other_element : other.commentMessageList) {
				__this__commentMessageList.add(new CommentMessage(other_element));
			}
			this.commentMessageList = __this__commentMessageList;
		}
	}

	public FeCommentMessageResult deepCopy() {
		return new FeCommentMessageResult(this);
	}

	@Override
	public void clear() {
		this.status = null;
		this.commentMessageList = null;
	}

	public FeStatus getStatus() {
		return this.status;
	}

	public FeCommentMessageResult setStatus(FeStatus status) {
		this.status = status;
		return this;
	}

	public boolean isSetStatus() {
		return this.status != null;
	}

	public int getCommentMessageListSize() {
		return (this.commentMessageList == null) ? 0 : this.commentMessageList.size();
	}

	public java.util.Iterator<CommentMessage> getCommentMessageListIterator() {
		return (this.commentMessageList == null) ? null : this.commentMessageList.iterator();
	}

	public List<CommentMessage> getCommentMessageList() {
		return this.commentMessageList;
	}

	public FeCommentMessageResult setCommentMessageList(List<CommentMessage> commentMessageList) {
		this.commentMessageList = commentMessageList;
		return this;
	}

	public boolean isSetCommentMessageList() {
		return this.commentMessageList != null;
	}

	public void setFieldValue(_Fields field, Object value) {
		switch (field) {
			case STATUS: setStatus((FeStatus) value); break;
			case COMMENT_MESSAGE_LIST: setCommentMessageList((List<CommentMessage>) value); break;
		}
	}

	public Object getFieldValue(_Fields field) {
		switch (field) {
			case STATUS: return getStatus();
			case COMMENT_MESSAGE_LIST: return getCommentMessageList();
		}
		throw new IllegalStateException();
	}

	public boolean isSet(_Fields field) {
		if (field == null) {
			throw new IllegalArgumentException();
		}
		switch (field) {
			case STATUS: return isSetStatus();
			case COMMENT_MESSAGE_LIST: return isSetCommentMessageList();
		}
		throw new IllegalStateException();
	}

	@Override
	public boolean equals(Object that) {
		if (that == null) return false;
		if (that instanceof FeCommentMessageResult) return this.equals((FeCommentMessageResult) that);
		return false;
	}

	public boolean equals(FeCommentMessageResult that) {
		if (that == null) return false;
		if (this.isSetStatus() != that.isSetStatus()) return false;
		if (this.isSetStatus() && !this.status.equals(that.status)) return false;
		if (this.isSetCommentMessageList() != that.isSetCommentMessageList()) return false;
		if (this.isSetCommentMessageList() && !this.commentMessageList.equals(that.commentMessageList)) return false;
		return true;
	}

	@Override
	public int hashCode() {
		List<Object> list = new ArrayList<Object>();
		list.add(isSetStatus());
		if (isSetStatus()) list.add(status);
		list.add(isSetCommentMessageList());
		if (isSetCommentMessageList()) list.add(commentMessageList);
		return list.hashCode();
	}

	@Override
	public int compareTo(FeCommentMessageResult other) {
		if (!getClass().equals(other.getClass())) {
			return getClass().getName().compareTo(other.getClass().getName());
		}
		int lastComparison = 0;
		lastComparison = Boolean.valueOf(isSetStatus()).compareTo(other.isSetStatus());
		if (lastComparison != 0) return lastComparison;
		if (isSetStatus() && (lastComparison = TBaseHelper.compareTo((Comparable) this.status, (Comparable) other.status)) != 0) return lastComparison;
		lastComparison = Boolean.valueOf(isSetCommentMessageList()).compareTo(other.isSetCommentMessageList());
		if (lastComparison != 0) return lastComparison;
		if (isSetCommentMessageList() && (lastComparison = TBaseHelper.compareTo(this.commentMessageList, other.commentMessageList)) != 0) return lastComparison;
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
		StringBuilder sb = new StringBuilder("FeCommentMessageResult(");
		sb.append("status:").append(this.status);
		sb.append(", ");
		sb.append("commentMessageList:").append(this.commentMessageList);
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

	private static class FeCommentMessageResultStandardSchemeFactory implements SchemeFactory {
		public FeCommentMessageResultStandardScheme getScheme() {
			return new FeCommentMessageResultStandardScheme();
		}
	}

	private static class FeCommentMessageResultStandardScheme extends StandardScheme<FeCommentMessageResult> {

		public void read(TProtocol iprot, FeCommentMessageResult struct) throws TException {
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
					case 2: // COMMENT_MESSAGE_LIST
						if (schemeField.type == TType.LIST) {
							TList _list1 = iprot.readListBegin();
							struct.commentMessageList = new ArrayList<CommentMessage>(_list1.size);
							for (int _i1 = 0; _i1 < _list1.size; ++_i1) {
								CommentMessage _elem1;
								_elem1 = new CommentMessage();
								_elem1.read(iprot);
								struct.commentMessageList.add(_elem1);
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

		public void write(TProtocol oprot, FeCommentMessageResult struct) throws TException {
			struct.validate();
			oprot.writeStructBegin(STRUCT_DESC);
			if (struct.status != null) {
				oprot.writeFieldBegin(STATUS_FIELD_DESC);
				struct.status.write(oprot);
				oprot.writeFieldEnd();
			}
			if (struct.commentMessageList != null) {
				oprot.writeFieldBegin(COMMENT_MESSAGE_LIST_FIELD_DESC);
				oprot.writeListBegin(new TList(TType.STRUCT, struct.commentMessageList.size()));
				for (CommentMessage _iter1 : struct.commentMessageList) {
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
