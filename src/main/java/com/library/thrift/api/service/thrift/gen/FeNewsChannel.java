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
public class FeNewsChannel implements TBase<FeNewsChannel, FeNewsChannel._Fields>, Serializable, Cloneable, Comparable<FeNewsChannel> {
	private static final TStruct STRUCT_DESC = new TStruct("FeNewsChannel");
	private static final TField ID_FIELD_DESC = new TField("id", TType.I32, (short)1);
	private static final TField NAME_FIELD_DESC = new TField("name", TType.STRING, (short)2);
	private static final TField SORT_FIELD_DESC = new TField("sort", TType.I32, (short)3);
	private static final TField URL_FIELD_DESC = new TField("url", TType.STRING, (short)4);
	private static final TField SELECTED_FIELD_DESC = new TField("selected", TType.BOOL, (short)5);
	private static final TField DEFAULT_SORT_FIELD_DESC = new TField("default_sort", TType.I32, (short)6);
	private static final TField DEFAULT_SELECTED_FIELD_DESC = new TField("default_selected", TType.BOOL, (short)7);

	private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
	static {
		schemes.put(StandardScheme.class, new FeNewsChannelStandardSchemeFactory());
	}

	public int id;
	public String name;
	public int sort;
	public String url;
	public boolean selected;
	public int default_sort;
	public boolean default_selected;

	public enum _Fields implements TFieldIdEnum {
		ID((short)1, "id"),
		NAME((short)2, "name"),
		SORT((short)3, "sort"),
		URL((short)4, "url"),
		SELECTED((short)5, "selected"),
		DEFAULT_SORT((short)6, "default_sort"),
		DEFAULT_SELECTED((short)7, "default_selected");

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
				case 3: return SORT;
				case 4: return URL;
				case 5: return SELECTED;
				case 6: return DEFAULT_SORT;
				case 7: return DEFAULT_SELECTED;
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
	private static final int __SORT_ISSET_ID = 1;
	private static final int __SELECTED_ISSET_ID = 2;
	private static final int __DEFAULT_SORT_ISSET_ID = 3;
	private static final int __DEFAULT_SELECTED_ISSET_ID = 4;
	private byte __isset_bitfield = 0;

	public FeNewsChannel() {
	}

	/** Performs a deep copy on <i>other</i>. */
	public FeNewsChannel(FeNewsChannel other) {
		__isset_bitfield = other.__isset_bitfield;
		this.id = other.id;
		if (other.isSetName()) {
			this.name = other.name;
		}
		this.sort = other.sort;
		if (other.isSetUrl()) {
			this.url = other.url;
		}
		this.selected = other.selected;
		this.default_sort = other.default_sort;
		this.default_selected = other.default_selected;
	}

	public FeNewsChannel deepCopy() {
		return new FeNewsChannel(this);
	}

	@Override
	public void clear() {
		setIdIsSet(false);
		this.id = 0;
		this.name = null;
		setSortIsSet(false);
		this.sort = 0;
		this.url = null;
		setSelectedIsSet(false);
		this.selected = false;
		setDefault_sortIsSet(false);
		this.default_sort = 0;
		setDefault_selectedIsSet(false);
		this.default_selected = false;
	}

	public int getId() {
		return this.id;
	}

	public FeNewsChannel setId(int id) {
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

	public FeNewsChannel setName(String name) {
		this.name = name;
		return this;
	}

	public boolean isSetName() {
		return this.name != null;
	}

	public int getSort() {
		return this.sort;
	}

	public FeNewsChannel setSort(int sort) {
		this.sort = sort;
		setSortIsSet(true);
		return this;
	}

	public boolean isSetSort() {
		return EncodingUtils.testBit(__isset_bitfield, __SORT_ISSET_ID);
	}

	public void setSortIsSet(boolean value) {
		__isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __SORT_ISSET_ID, value);
	}

	public String getUrl() {
		return this.url;
	}

	public FeNewsChannel setUrl(String url) {
		this.url = url;
		return this;
	}

	public boolean isSetUrl() {
		return this.url != null;
	}

	public boolean isSelected() {
		return this.selected;
	}

	public FeNewsChannel setSelected(boolean selected) {
		this.selected = selected;
		setSelectedIsSet(true);
		return this;
	}

	public boolean isSetSelected() {
		return EncodingUtils.testBit(__isset_bitfield, __SELECTED_ISSET_ID);
	}

	public void setSelectedIsSet(boolean value) {
		__isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __SELECTED_ISSET_ID, value);
	}

	public int getDefault_sort() {
		return this.default_sort;
	}

	public FeNewsChannel setDefault_sort(int default_sort) {
		this.default_sort = default_sort;
		setDefault_sortIsSet(true);
		return this;
	}

	public boolean isSetDefault_sort() {
		return EncodingUtils.testBit(__isset_bitfield, __DEFAULT_SORT_ISSET_ID);
	}

	public void setDefault_sortIsSet(boolean value) {
		__isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __DEFAULT_SORT_ISSET_ID, value);
	}

	public boolean isDefault_selected() {
		return this.default_selected;
	}

	public FeNewsChannel setDefault_selected(boolean default_selected) {
		this.default_selected = default_selected;
		setDefault_selectedIsSet(true);
		return this;
	}

	public boolean isSetDefault_selected() {
		return EncodingUtils.testBit(__isset_bitfield, __DEFAULT_SELECTED_ISSET_ID);
	}

	public void setDefault_selectedIsSet(boolean value) {
		__isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __DEFAULT_SELECTED_ISSET_ID, value);
	}

	public void setFieldValue(_Fields field, Object value) {
		switch (field) {
			case ID: if (value == null) setIdIsSet(false); else setId((Integer) value); break;
			case NAME: setName((String) value); break;
			case SORT: if (value == null) setSortIsSet(false); else setSort((Integer) value); break;
			case URL: setUrl((String) value); break;
			case SELECTED: if (value == null) setSelectedIsSet(false); else setSelected((Boolean) value); break;
			case DEFAULT_SORT: if (value == null) setDefault_sortIsSet(false); else setDefault_sort((Integer) value); break;
			case DEFAULT_SELECTED: if (value == null) setDefault_selectedIsSet(false); else setDefault_selected((Boolean) value); break;
		}
	}

	public Object getFieldValue(_Fields field) {
		switch (field) {
			case ID: return getId();
			case NAME: return getName();
			case SORT: return getSort();
			case URL: return getUrl();
			case SELECTED: return isSelected();
			case DEFAULT_SORT: return getDefault_sort();
			case DEFAULT_SELECTED: return isDefault_selected();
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
			case SORT: return isSetSort();
			case URL: return isSetUrl();
			case SELECTED: return isSetSelected();
			case DEFAULT_SORT: return isSetDefault_sort();
			case DEFAULT_SELECTED: return isSetDefault_selected();
		}
		throw new IllegalStateException();
	}

	@Override
	public boolean equals(Object that) {
		if (that == null) return false;
		if (that instanceof FeNewsChannel) return this.equals((FeNewsChannel) that);
		return false;
	}

	public boolean equals(FeNewsChannel that) {
		if (that == null) return false;
		if (this.id != that.id) return false;
		if (this.isSetName() != that.isSetName()) return false;
		if (this.isSetName() && !this.name.equals(that.name)) return false;
		if (this.sort != that.sort) return false;
		if (this.isSetUrl() != that.isSetUrl()) return false;
		if (this.isSetUrl() && !this.url.equals(that.url)) return false;
		if (this.selected != that.selected) return false;
		if (this.default_sort != that.default_sort) return false;
		if (this.default_selected != that.default_selected) return false;
		return true;
	}

	@Override
	public int hashCode() {
		List<Object> list = new ArrayList<Object>();
		list.add(true);
		list.add(id);
		list.add(isSetName());
		if (isSetName()) list.add(name);
		list.add(true);
		list.add(sort);
		list.add(isSetUrl());
		if (isSetUrl()) list.add(url);
		list.add(true);
		list.add(selected);
		list.add(true);
		list.add(default_sort);
		list.add(true);
		list.add(default_selected);
		return list.hashCode();
	}

	@Override
	public int compareTo(FeNewsChannel other) {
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
		lastComparison = Boolean.valueOf(isSetSort()).compareTo(other.isSetSort());
		if (lastComparison != 0) return lastComparison;
		if (isSetSort() && (lastComparison = TBaseHelper.compareTo(this.sort, other.sort)) != 0) return lastComparison;
		lastComparison = Boolean.valueOf(isSetUrl()).compareTo(other.isSetUrl());
		if (lastComparison != 0) return lastComparison;
		if (isSetUrl() && (lastComparison = TBaseHelper.compareTo(this.url, other.url)) != 0) return lastComparison;
		lastComparison = Boolean.valueOf(isSetSelected()).compareTo(other.isSetSelected());
		if (lastComparison != 0) return lastComparison;
		if (isSetSelected() && (lastComparison = TBaseHelper.compareTo(this.selected, other.selected)) != 0) return lastComparison;
		lastComparison = Boolean.valueOf(isSetDefault_sort()).compareTo(other.isSetDefault_sort());
		if (lastComparison != 0) return lastComparison;
		if (isSetDefault_sort() && (lastComparison = TBaseHelper.compareTo(this.default_sort, other.default_sort)) != 0) return lastComparison;
		lastComparison = Boolean.valueOf(isSetDefault_selected()).compareTo(other.isSetDefault_selected());
		if (lastComparison != 0) return lastComparison;
		if (isSetDefault_selected() && (lastComparison = TBaseHelper.compareTo(this.default_selected, other.default_selected)) != 0) return lastComparison;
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
		StringBuilder sb = new StringBuilder("FeNewsChannel(");
		sb.append("id:").append(this.id);
		sb.append(", ");
		sb.append("name:").append(this.name);
		sb.append(", ");
		sb.append("sort:").append(this.sort);
		sb.append(", ");
		sb.append("url:").append(this.url);
		sb.append(", ");
		sb.append("selected:").append(this.selected);
		sb.append(", ");
		sb.append("default_sort:").append(this.default_sort);
		sb.append(", ");
		sb.append("default_selected:").append(this.default_selected);
		sb.append(")");
		return sb.toString();
	}

	public void validate() throws TException {
		// check for required fields
		// check for sub-struct validity
	}

	private static class FeNewsChannelStandardSchemeFactory implements SchemeFactory {
		public FeNewsChannelStandardScheme getScheme() {
			return new FeNewsChannelStandardScheme();
		}
	}

	private static class FeNewsChannelStandardScheme extends StandardScheme<FeNewsChannel> {

		public void read(TProtocol iprot, FeNewsChannel struct) throws TException {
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
					case 3: // SORT
						if (schemeField.type == TType.I32) {
							struct.sort = iprot.readI32();
							struct.setSortIsSet(true);
						} else {
							TProtocolUtil.skip(iprot, schemeField.type);
						}
						break;
					case 4: // URL
						if (schemeField.type == TType.STRING) {
							struct.url = iprot.readString();
						} else {
							TProtocolUtil.skip(iprot, schemeField.type);
						}
						break;
					case 5: // SELECTED
						if (schemeField.type == TType.BOOL) {
							struct.selected = iprot.readBool();
							struct.setSelectedIsSet(true);
						} else {
							TProtocolUtil.skip(iprot, schemeField.type);
						}
						break;
					case 6: // DEFAULT_SORT
						if (schemeField.type == TType.I32) {
							struct.default_sort = iprot.readI32();
							struct.setDefault_sortIsSet(true);
						} else {
							TProtocolUtil.skip(iprot, schemeField.type);
						}
						break;
					case 7: // DEFAULT_SELECTED
						if (schemeField.type == TType.BOOL) {
							struct.default_selected = iprot.readBool();
							struct.setDefault_selectedIsSet(true);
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

		public void write(TProtocol oprot, FeNewsChannel struct) throws TException {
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
			oprot.writeFieldBegin(SORT_FIELD_DESC);
			oprot.writeI32(struct.sort);
			oprot.writeFieldEnd();
			if (struct.url != null) {
				oprot.writeFieldBegin(URL_FIELD_DESC);
				oprot.writeString(struct.url);
				oprot.writeFieldEnd();
			}
			oprot.writeFieldBegin(SELECTED_FIELD_DESC);
			oprot.writeBool(struct.selected);
			oprot.writeFieldEnd();
			oprot.writeFieldBegin(DEFAULT_SORT_FIELD_DESC);
			oprot.writeI32(struct.default_sort);
			oprot.writeFieldEnd();
			oprot.writeFieldBegin(DEFAULT_SELECTED_FIELD_DESC);
			oprot.writeBool(struct.default_selected);
			oprot.writeFieldEnd();
			oprot.writeFieldStop();
			oprot.writeStructEnd();
		}
	}
}
