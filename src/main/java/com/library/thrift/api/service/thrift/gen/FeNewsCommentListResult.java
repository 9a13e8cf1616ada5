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
public class FeNewsCommentListResult implements TBase<FeNewsCommentListResult, FeNewsCommentListResult._Fields>, Serializable, Cloneable, Comparable<FeNewsCommentListResult> {
	private static final TStruct STRUCT_DESC = new TStruct("FeNewsCommentListResult");
	private static final TField STATUS_FIELD_DESC = new TField("status", TType.STRUCT, (short)1);
	private static final TField COMMENT_LIST_FIELD_DESC = new TField("comment_list", TType.LIST, (short)2);

	private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
	static {
		schemes.put(StandardScheme.class, new FeNewsCommentListResultStandardSchemeFactory());
	}

	public FeStatus status;
	public List<FeComment> comment_list;

	public enum _Fields implements TFieldIdEnum {
		STATUS((short)1, "status"),
		COMMENT_LIST((short)2, "comment_list");

		private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();
		static {
			for (_Fields field : EnumSet.allOf(_Fields.class)) {
				byName.put(field.getFieldName(), field);
			}
		}

		public static _Fields findByThriftId(int fieldId) {
			switch (fieldId) {
				case 1: return STATUS;
				case 2: return COMMENT_LIST;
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

	public FeNewsCommentListResult() {
	}

	/** Performs a deep copy on <i>other</i>. */
	public FeNewsCommentListResult(FeNewsCommentListResult other) {
		if (other.isSetStatus()) {
			this.status = new FeStatus(other.status);
		}
		if (other.isSetComment_list()) {
			List<FeComment> __this__comment_list = new ArrayList<FeComment>(other.comment_list.size());
			for (FeComment other_element : other.comment_list) {
				__this__comment_list.add(new FeComment(other_element));
			}
			this.comment_list = __this__comment_list;
		}
	}

	public FeNewsCommentListResult deepCopy() {
		return new FeNewsCommentListResult(this);
	}

	@Override
	public void clear() {
		this.status = null;
		this.comment_list = null;
	}

	public FeStatus getStatus() {
		return this.status;
	}

	public FeNewsCommentListResult setStatus(FeStatus status) {
		this.status = status;
		return this;
	}

	public boolean isSetStatus() {
		return this.status != null;
	}

	public int getComment_listSize() {
		return (this.comment_list == null) ? 0 : this.comment_list.size();
	}

	public java.util.Iterator<FeComment> getComment_listIterator() {
		return (this.comment_list == null) ? null : this.comment_list.iterator();
	}

	public List<FeComment> getComment_list() {
		return this.comment_list;
	}

	public FeNewsCommentListResult setComment_list(List<FeComment> comment_list) {
		this.comment_list = comment_list;
		return this;
	}

	public boolean isSetComment_list() {
		return this.comment_list != null;
	}

	public void setFieldValue(_Fields field, Object value) {
		switch (field) {
			case STATUS: setStatus((FeStatus) value); break;
			case COMMENT_LIST: setComment_list((List<FeComment>) value); break;
		}
	}

	public Object getFieldValue(_Fields field) {
		switch (field) {
			case STATUS: return getStatus();
			case COMMENT_LIST: return getComment_list();
		}
		throw new IllegalStateException();
	}

	public boolean isSet(_Fields field) {
		if (field == null) {
			throw new IllegalArgumentException();
		}
		switch (field) {
			case STATUS: return isSetStatus();
			case COMMENT_LIST: return isSetComment_list();
		}
		throw new IllegalStateException();
	}

	@Override
	public boolean equals(Object that) {
		if (that == null) return false;
		if (that instanceof FeNewsCommentListResult) return this.equals((FeNewsCommentListResult) that);
		return false;
	}

	public boolean equals(FeNewsCommentListResult that) {
		if (that == null) return false;
		if (this.isSetStatus() != that.isSetStatus()) return false;
		if (this.isSetStatus() && !this.status.equals(that.status)) return false;
		if (this.isSetComment_list() != that.isSetComment_list()) return false;
		if (this.isSetComment_list() && !this.comment_list.equals(that.comment_list)) return false;
		return true;
	}

	@Override
	public int hashCode() {
		List<Object> list = new ArrayList<Object>();
		list.add(isSetStatus());
		if (isSetStatus()) list.add(status);
		list.add(isSetComment_list());
		if (isSetComment_list()) list.add(comment_list);
		return list.hashCode();
	}

	@Override
	public int compareTo(FeNewsCommentListResult other) {
		if (!getClass().equals(other.getClass())) {
			return getClass().getName().compareTo(other.getClass().getName());
		}
		int lastComparison = 0;
		lastComparison = Boolean.valueOf(isSetStatus()).compareTo(other.isSetStatus());
		if (lastComparison != 0) return lastComparison;
		if (isSetStatus() && (lastComparison = TBaseHelper.compareTo((Comparable) this.status, (Comparable) other.status)) != 0) return lastComparison;
		lastComparison = Boolean.valueOf(isSetComment_list()).compareTo(other.isSetComment_list());
		if (lastComparison != 0) return lastComparison;
		if (isSetComment_list() && (lastComparison = TBaseHelper.compareTo(this.comment_list, other.comment_list)) != 0) return lastComparison;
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
		StringBuilder sb = new StringBuilder("FeNewsCommentListResult(");
		sb.append("status:").append(this.status);
		sb.append(", ");
		sb.append("comment_list:").append(this.comment_list);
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

	private static class FeNewsCommentListResultStandardSchemeFactory implements SchemeFactory {
		public FeNewsCommentListResultStandardScheme getScheme() {
			return new FeNewsCommentListResultStandardScheme();
		}
	}

	private static class FeNewsCommentListResultStandardScheme extends StandardScheme<FeNewsCommentListResult> {

		public void read(TProtocol iprot, FeNewsCommentListResult struct) throws TException {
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
					case 2: // COMMENT_LIST
						if (schemeField.type == TType.LIST) {
							TList _list1 = iprot.readListBegin();
							struct.comment_list = new ArrayList<FeComment>(_list1.size);
							for (int _i1 = 0; _i1 < _list1.size; ++_i1) {
								FeComment _elem1;
								_elem1 = new FeComment();
								_elem1.read(iprot);
								struct.comment_list.add(_elem1);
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

		public void write(TProtocol oprot, FeNewsCommentListResult struct) throws TException {
			struct.validate();
			oprot.writeStructBegin(STRUCT_DESC);
			if (struct.status != null) {
				oprot.writeFieldBegin(STATUS_FIELD_DESC);
				struct.status.write(oprot);
				oprot.writeFieldEnd();
			}
			if (struct.comment_list != null) {
				oprot.writeFieldBegin(COMMENT_LIST_FIELD_DESC);
				oprot.writeListBegin(new TList(TType.STRUCT, struct.comment_list.size()));
				for (FeComment _iter1 : struct.comment_list) {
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
