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
public class AppInfo implements TBase<AppInfo, AppInfo._Fields>, Serializable, Cloneable, Comparable<AppInfo> {
	private static final TStruct STRUCT_DESC = new TStruct("AppInfo");
	private static final TField CHANNEL_FIELD_DESC = new TField("channel", TType.STRING, (short)1);
	private static final TField VERSION_CODE_FIELD_DESC = new TField("versionCode", TType.STRING, (short)2);
	private static final TField VERSION_NAME_FIELD_DESC = new TField("versionName", TType.STRING, (short)3);
	private static final TField PLANTFORM_FIELD_DESC = new TField("plantform", TType.I32, (short)4);

	private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
	static {
		schemes.put(StandardScheme.class, new AppInfoStandardSchemeFactory());
	}

	public String channel;
	public String versionCode;
	public String versionName;
	public FE_AD_APPID plantform;

	public enum _Fields implements TFieldIdEnum {
		CHANNEL((short)1, "channel"),
		VERSION_CODE((short)2, "versionCode"),
		VERSION_NAME((short)3, "versionName"),
		PLANTFORM((short)4, "plantform");

		private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();
		static {
			for (_Fields field : EnumSet.allOf(_Fields.class)) {
				byName.put(field.getFieldName(), field);
			}
		}

		public static _Fields findByThriftId(int fieldId) {
			switch (fieldId) {
				case 1: return CHANNEL;
				case 2: return VERSION_CODE;
				case 3: return VERSION_NAME;
				case 4: return PLANTFORM;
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

	public AppInfo() {
	}

	/** Performs a deep copy on <i>other</i>. */
	public AppInfo(AppInfo other) {
		if (other.isSetChannel()) {
			this.channel = other.channel;
		}
		if (other.isSetVersionCode()) {
			this.versionCode = other.versionCode;
		}
		if (other.isSetVersionName()) {
			this.versionName = other.versionName;
		}
		if (other.isSetPlantform()) {
			this.plantform = other.plantform;
		}
	}

	public AppInfo deepCopy() {
		return new AppInfo(this);
	}

	@Override
	public void clear() {
		this.channel = null;
		this.versionCode = null;
		this.versionName = null;
		this.plantform = null;
	}

	public String getChannel() {
		return this.channel;
	}

	public AppInfo setChannel(String channel) {
		this.channel = channel;
		return this;
	}

	public boolean isSetChannel() {
		return this.channel != null;
	}

	public String getVersionCode() {
		return this.versionCode;
	}

	public AppInfo setVersionCode(String versionCode) {
		this.versionCode = versionCode;
		return this;
	}

	public boolean isSetVersionCode() {
		return this.versionCode != null;
	}

	public String getVersionName() {
		return this.versionName;
	}

	public AppInfo setVersionName(String versionName) {
		this.versionName = versionName;
		return this;
	}

	public boolean isSetVersionName() {
		return this.versionName != null;
	}

	public FE_AD_APPID getPlantform() {
		return this.plantform;
	}

	public AppInfo setPlantform(FE_AD_APPID plantform) {
		this.plantform = plantform;
		return this;
	}

	public boolean isSetPlantform() {
		return this.plantform != null;
	}

	public void setFieldValue(_Fields field, Object value) {
		switch (field) {
			case CHANNEL: setChannel((String) value); break;
			case VERSION_CODE: setVersionCode((String) value); break;
			case VERSION_NAME: setVersionName((String) value); break;
			case PLANTFORM: setPlantform((FE_AD_APPID) value); break;
		}
	}

	public Object getFieldValue(_Fields field) {
		switch (field) {
			case CHANNEL: return getChannel();
			case VERSION_CODE: return getVersionCode();
			case VERSION_NAME: return getVersionName();
			case PLANTFORM: return getPlantform();
		}
		throw new IllegalStateException();
	}

	public boolean isSet(_Fields field) {
		if (field == null) {
			throw new IllegalArgumentException();
		}
		switch (field) {
			case CHANNEL: return isSetChannel();
			case VERSION_CODE: return isSetVersionCode();
			case VERSION_NAME: return isSetVersionName();
			case PLANTFORM: return isSetPlantform();
		}
		throw new IllegalStateException();
	}

	@Override
	public boolean equals(Object that) {
		if (that == null) return false;
		if (that instanceof AppInfo) return this.equals((AppInfo) that);
		return false;
	}

	public boolean equals(AppInfo that) {
		if (that == null) return false;
		if (this.isSetChannel() != that.isSetChannel()) return false;
		if (this.isSetChannel() && !this.channel.equals(that.channel)) return false;
		if (this.isSetVersionCode() != that.isSetVersionCode()) return false;
		if (this.isSetVersionCode() && !this.versionCode.equals(that.versionCode)) return false;
		if (this.isSetVersionName() != that.isSetVersionName()) return false;
		if (this.isSetVersionName() && !this.versionName.equals(that.versionName)) return false;
		if (this.isSetPlantform() != that.isSetPlantform()) return false;
		if (this.isSetPlantform() && !this.plantform.equals(that.plantform)) return false;
		return true;
	}

	@Override
	public int hashCode() {
		List<Object> list = new ArrayList<Object>();
		list.add(isSetChannel());
		if (isSetChannel()) list.add(channel);
		list.add(isSetVersionCode());
		if (isSetVersionCode()) list.add(versionCode);
		list.add(isSetVersionName());
		if (isSetVersionName()) list.add(versionName);
		list.add(isSetPlantform());
		if (isSetPlantform()) list.add(plantform.getValue());
		return list.hashCode();
	}

	@Override
	public int compareTo(AppInfo other) {
		if (!getClass().equals(other.getClass())) {
			return getClass().getName().compareTo(other.getClass().getName());
		}
		int lastComparison = 0;
		lastComparison = Boolean.valueOf(isSetChannel()).compareTo(other.isSetChannel());
		if (lastComparison != 0) return lastComparison;
		if (isSetChannel() && (lastComparison = TBaseHelper.compareTo(this.channel, other.channel)) != 0) return lastComparison;
		lastComparison = Boolean.valueOf(isSetVersionCode()).compareTo(other.isSetVersionCode());
		if (lastComparison != 0) return lastComparison;
		if (isSetVersionCode() && (lastComparison = TBaseHelper.compareTo(this.versionCode, other.versionCode)) != 0) return lastComparison;
		lastComparison = Boolean.valueOf(isSetVersionName()).compareTo(other.isSetVersionName());
		if (lastComparison != 0) return lastComparison;
		if (isSetVersionName() && (lastComparison = TBaseHelper.compareTo(this.versionName, other.versionName)) != 0) return lastComparison;
		lastComparison = Boolean.valueOf(isSetPlantform()).compareTo(other.isSetPlantform());
		if (lastComparison != 0) return lastComparison;
		if (isSetPlantform() && (lastComparison = TBaseHelper.compareTo((Comparable) this.plantform, (Comparable) other.plantform)) != 0) return lastComparison;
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
		StringBuilder sb = new StringBuilder("AppInfo(");
		sb.append("channel:").append(this.channel);
		sb.append(", ");
		sb.append("versionCode:").append(this.versionCode);
		sb.append(", ");
		sb.append("versionName:").append(this.versionName);
		sb.append(", ");
		sb.append("plantform:").append(this.plantform);
		sb.append(")");
		return sb.toString();
	}

	public void validate() throws TException {
		// check for required fields
		// check for sub-struct validity
	}

	private static class AppInfoStandardSchemeFactory implements SchemeFactory {
		public AppInfoStandardScheme getScheme() {
			return new AppInfoStandardScheme();
		}
	}

	private static class AppInfoStandardScheme extends StandardScheme<AppInfo> {

		public void read(TProtocol iprot, AppInfo struct) throws TException {
			TField schemeField;
			iprot.readStructBegin();
			while (true) {
				schemeField = iprot.readFieldBegin();
				if (schemeField.type == TType.STOP) {
					break;
				}
				switch (schemeField.id) {
					case 1: // CHANNEL
						if (schemeField.type == TType.STRING) {
							struct.channel = iprot.readString();
						} else {
							TProtocolUtil.skip(iprot, schemeField.type);
						}
						break;
					case 2: // VERSION_CODE
						if (schemeField.type == TType.STRING) {
							struct.versionCode = iprot.readString();
						} else {
							TProtocolUtil.skip(iprot, schemeField.type);
						}
						break;
					case 3: // VERSION_NAME
						if (schemeField.type == TType.STRING) {
							struct.versionName = iprot.readString();
						} else {
							TProtocolUtil.skip(iprot, schemeField.type);
						}
						break;
					case 4: // PLANTFORM
						if (schemeField.type == TType.I32) {
							struct.plantform = FE_AD_APPID.findByValue(iprot.readI32());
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

		public void write(TProtocol oprot, AppInfo struct) throws TException {
			struct.validate();
			oprot.writeStructBegin(STRUCT_DESC);
			if (struct.channel != null) {
				oprot.writeFieldBegin(CHANNEL_FIELD_DESC);
				oprot.writeString(struct.channel);
				oprot.writeFieldEnd();
			}
			if (struct.versionCode != null) {
				oprot.writeFieldBegin(VERSION_CODE_FIELD_DESC);
				oprot.writeString(struct.versionCode);
				oprot.writeFieldEnd();
			}
			if (struct.versionName != null) {
				oprot.writeFieldBegin(VERSION_NAME_FIELD_DESC);
				oprot.writeString(struct.versionName);
				oprot.writeFieldEnd();
			}
			if (struct.plantform != null) {
				oprot.writeFieldBegin(PLANTFORM_FIELD_DESC);
				oprot.writeI32(struct.plantform.getValue());
				oprot.writeFieldEnd();
			}
			oprot.writeFieldStop();
			oprot.writeStructEnd();
		}
	}
}
