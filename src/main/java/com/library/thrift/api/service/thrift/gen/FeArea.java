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
public class FeArea implements TBase<FeArea, FeArea._Fields>, Serializable, Cloneable, Comparable<FeArea> {
	private static final TStruct STRUCT_DESC = new TStruct("FeArea");
	private static final TField LATITUDE_FIELD_DESC = new TField("latitude", TType.DOUBLE, (short)1);
	private static final TField LONGITUDE_FIELD_DESC = new TField("longitude", TType.DOUBLE, (short)2);
	private static final TField CITY_CODE_FIELD_DESC = new TField("cityCode", TType.STRING, (short)3);
	private static final TField FORMATTED_ADDRESS_FIELD_DESC = new TField("formattedAddress", TType.STRING, (short)4);
	private static final TField PROVINCE_FIELD_DESC = new TField("province", TType.STRING, (short)5);
	private static final TField CITY_FIELD_DESC = new TField("city", TType.STRING, (short)6);
	private static final TField DISTRICT_FIELD_DESC = new TField("district", TType.STRING, (short)7);

	private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
	static {
		schemes.put(StandardScheme.class, new FeAreaStandardSchemeFactory());
	}

	public double latitude;
	public double longitude;
	public String cityCode;
	public String formattedAddress;
	public String province;
	public String city;
	public String district;

	public enum _Fields implements TFieldIdEnum {
		LATITUDE((short)1, "latitude"),
		LONGITUDE((short)2, "longitude"),
		CITY_CODE((short)3, "cityCode"),
		FORMATTED_ADDRESS((short)4, "formattedAddress"),
		PROVINCE((short)5, "province"),
		CITY((short)6, "city"),
		DISTRICT((short)7, "district");

		private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();
		static {
			for (_Fields field : EnumSet.allOf(_Fields.class)) {
				byName.put(field.getFieldName(), field);
			}
		}

		public static _Fields findByThriftId(int fieldId) {
			switch (fieldId) {
				case 1: return LATITUDE;
				case 2: return LONGITUDE;
				case 3: return CITY_CODE;
				case 4: return FORMATTED_ADDRESS;
				case 5: return PROVINCE;
				case 6: return CITY;
				case 7: return DISTRICT;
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

	private static final int __LATITUDE_ISSET_ID = 0;
	private static final int __LONGITUDE_ISSET_ID = 1;
	private byte __isset_bitfield = 0;

	public FeArea() {
	}

	/** Performs a deep copy on <i>other</i>. */
	public FeArea(FeArea other) {
		__isset_bitfield = other.__isset_bitfield;
		this.latitude = other.latitude;
		this.longitude = other.longitude;
		if (other.isSetCityCode()) {
			this.cityCode = other.cityCode;
		}
		if (other.isSetFormattedAddress()) {
			this.formattedAddress = other.formattedAddress;
		}
		if (other.isSetProvince()) {
			this.province = other.province;
		}
		if (other.isSetCity()) {
			this.city = other.city;
		}
		if (other.isSetDistrict()) {
			this.district = other.district;
		}
	}

	public FeArea deepCopy() {
		return new FeArea(this);
	}

	@Override
	public void clear() {
		setLatitudeIsSet(false);
		this.latitude = 0.0;
		setLongitudeIsSet(false);
		this.longitude = 0.0;
		this.cityCode = null;
		this.formattedAddress = null;
		this.province = null;
		this.city = null;
		this.district = null;
	}

	public double getLatitude() {
		return this.latitude;
	}

	public FeArea setLatitude(double latitude) {
		this.latitude = latitude;
		setLatitudeIsSet(true);
		return this;
	}

	public boolean isSetLatitude() {
		return EncodingUtils.testBit(__isset_bitfield, __LATITUDE_ISSET_ID);
	}

	public void setLatitudeIsSet(boolean value) {
		__isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __LATITUDE_ISSET_ID, value);
	}

	public double getLongitude() {
		return this.longitude;
	}

	public FeArea setLongitude(double longitude) {
		this.longitude = longitude;
		setLongitudeIsSet(true);
		return this;
	}

	public boolean isSetLongitude() {
		return EncodingUtils.testBit(__isset_bitfield, __LONGITUDE_ISSET_ID);
	}

	public void setLongitudeIsSet(boolean value) {
		__isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __LONGITUDE_ISSET_ID, value);
	}

	public String getCityCode() {
		return this.cityCode;
	}

	public FeArea setCityCode(String cityCode) {
		this.cityCode = cityCode;
		return this;
	}

	public boolean isSetCityCode() {
		return this.cityCode != null;
	}

	public String getFormattedAddress() {
		return this.formattedAddress;
	}

	public FeArea setFormattedAddress(String formattedAddress) {
		this.formattedAddress = formattedAddress;
		return this;
	}

	public boolean isSetFormattedAddress() {
		return this.formattedAddress != null;
	}

	public String getProvince() {
		return this.province;
	}

	public FeArea setProvince(String province) {
		this.province = province;
		return this;
	}

	public boolean isSetProvince() {
		return this.province != null;
	}

	public String getCity() {
		return this.city;
	}

	public FeArea setCity(String city) {
		this.city = city;
		return this;
	}

	public boolean isSetCity() {
		return this.city != null;
	}

	public String getDistrict() {
		return this.district;
	}

	public FeArea setDistrict(String district) {
		this.district = district;
		return this;
	}

	public boolean isSetDistrict() {
		return this.district != null;
	}

	public void setFieldValue(_Fields field, Object value) {
		switch (field) {
			case LATITUDE: if (value == null) setLatitudeIsSet(false); else setLatitude((Double) value); break;
			case LONGITUDE: if (value == null) setLongitudeIsSet(false); else setLongitude((Double) value); break;
			case CITY_CODE: setCityCode((String) value); break;
			case FORMATTED_ADDRESS: setFormattedAddress((String) value); break;
			case PROVINCE: setProvince((String) value); break;
			case CITY: setCity((String) value); break;
			case DISTRICT: setDistrict((String) value); break;
		}
	}

	public Object getFieldValue(_Fields field) {
		switch (field) {
			case LATITUDE: return getLatitude();
			case LONGITUDE: return getLongitude();
			case CITY_CODE: return getCityCode();
			case FORMATTED_ADDRESS: return getFormattedAddress();
			case PROVINCE: return getProvince();
			case CITY: return getCity();
			case DISTRICT: return getDistrict();
		}
		throw new IllegalStateException();
	}

	public boolean isSet(_Fields field) {
		if (field == null) {
			throw new IllegalArgumentException();
		}
		switch (field) {
			case LATITUDE: return isSetLatitude();
			case LONGITUDE: return isSetLongitude();
			case CITY_CODE: return isSetCityCode();
			case FORMATTED_ADDRESS: return isSetFormattedAddress();
			case PROVINCE: return isSetProvince();
			case CITY: return isSetCity();
			case DISTRICT: return isSetDistrict();
		}
		throw new IllegalStateException();
	}

	@Override
	public boolean equals(Object that) {
		if (that == null) return false;
		if (that instanceof FeArea) return this.equals((FeArea) that);
		return false;
	}

	public boolean equals(FeArea that) {
		if (that == null) return false;
		if (this.latitude != that.latitude) return false;
		if (this.longitude != that.longitude) return false;
		if (this.isSetCityCode() != that.isSetCityCode()) return false;
		if (this.isSetCityCode() && !this.cityCode.equals(that.cityCode)) return false;
		if (this.isSetFormattedAddress() != that.isSetFormattedAddress()) return false;
		if (this.isSetFormattedAddress() && !this.formattedAddress.equals(that.formattedAddress)) return false;
		if (this.isSetProvince() != that.isSetProvince()) return false;
		if (this.isSetProvince() && !this.province.equals(that.province)) return false;
		if (this.isSetCity() != that.isSetCity()) return false;
		if (this.isSetCity() && !this.city.equals(that.city)) return false;
		if (this.isSetDistrict() != that.isSetDistrict()) return false;
		if (this.isSetDistrict() && !this.district.equals(that.district)) return false;
		return true;
	}

	@Override
	public int hashCode() {
		List<Object> list = new ArrayList<Object>();
		list.add(true);
		list.add(latitude);
		list.add(true);
		list.add(longitude);
		list.add(isSetCityCode());
		if (isSetCityCode()) list.add(cityCode);
		list.add(isSetFormattedAddress());
		if (isSetFormattedAddress()) list.add(formattedAddress);
		list.add(isSetProvince());
		if (isSetProvince()) list.add(province);
		list.add(isSetCity());
		if (isSetCity()) list.add(city);
		list.add(isSetDistrict());
		if (isSetDistrict()) list.add(district);
		return list.hashCode();
	}

	@Override
	public int compareTo(FeArea other) {
		if (!getClass().equals(other.getClass())) {
			return getClass().getName().compareTo(other.getClass().getName());
		}
		int lastComparison = 0;
		lastComparison = Boolean.valueOf(isSetLatitude()).compareTo(other.isSetLatitude());
		if (lastComparison != 0) return lastComparison;
		if (isSetLatitude() && (lastComparison = TBaseHelper.compareTo(this.latitude, other.latitude)) != 0) return lastComparison;
		lastComparison = Boolean.valueOf(isSetLongitude()).compareTo(other.isSetLongitude());
		if (lastComparison != 0) return lastComparison;
		if (isSetLongitude() && (lastComparison = TBaseHelper.compareTo(this.longitude, other.longitude)) != 0) return lastComparison;
		lastComparison = Boolean.valueOf(isSetCityCode()).compareTo(other.isSetCityCode());
		if (lastComparison != 0) return lastComparison;
		if (isSetCityCode() && (lastComparison = TBaseHelper.compareTo(this.cityCode, other.cityCode)) != 0) return lastComparison;
		lastComparison = Boolean.valueOf(isSetFormattedAddress()).compareTo(other.isSetFormattedAddress());
		if (lastComparison != 0) return lastComparison;
		if (isSetFormattedAddress() && (lastComparison = TBaseHelper.compareTo(this.formattedAddress, other.formattedAddress)) != 0) return lastComparison;
		lastComparison = Boolean.valueOf(isSetProvince()).compareTo(other.isSetProvince());
		if (lastComparison != 0) return lastComparison;
		if (isSetProvince() && (lastComparison = TBaseHelper.compareTo(this.province, other.province)) != 0) return lastComparison;
		lastComparison = Boolean.valueOf(isSetCity()).compareTo(other.isSetCity());
		if (lastComparison != 0) return lastComparison;
		if (isSetCity() && (lastComparison = TBaseHelper.compareTo(this.city, other.city)) != 0) return lastComparison;
		lastComparison = Boolean.valueOf(isSetDistrict()).compareTo(other.isSetDistrict());
		if (lastComparison != 0) return lastComparison;
		if (isSetDistrict() && (lastComparison = TBaseHelper.compareTo(this.district, other.district)) != 0) return lastComparison;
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
		StringBuilder sb = new StringBuilder("FeArea(");
		sb.append("latitude:").append(this.latitude);
		sb.append(", ");
		sb.append("longitude:").append(this.longitude);
		sb.append(", ");
		sb.append("cityCode:").append(this.cityCode);
		sb.append(", ");
		sb.append("formattedAddress:").append(this.formattedAddress);
		sb.append(", ");
		sb.append("province:").append(this.province);
		sb.append(", ");
		sb.append("city:").append(this.city);
		sb.append(", ");
		sb.append("district:").append(this.district);
		sb.append(")");
		return sb.toString();
	}

	public void validate() throws TException {
		// check for required fields
		// check for sub-struct validity
	}

	private static class FeAreaStandardSchemeFactory implements SchemeFactory {
		public FeAreaStandardScheme getScheme() {
			return new FeAreaStandardScheme();
		}
	}

	private static class FeAreaStandardScheme extends StandardScheme<FeArea> {

		public void read(TProtocol iprot, FeArea struct) throws TException {
			TField schemeField;
			iprot.readStructBegin();
			while (true) {
				schemeField = iprot.readFieldBegin();
				if (schemeField.type == TType.STOP) {
					break;
				}
				switch (schemeField.id) {
					case 1: // LATITUDE
						if (schemeField.type == TType.DOUBLE) {
							struct.latitude = iprot.readDouble();
							struct.setLatitudeIsSet(true);
						} else {
							TProtocolUtil.skip(iprot, schemeField.type);
						}
						break;
					case 2: // LONGITUDE
						if (schemeField.type == TType.DOUBLE) {
							struct.longitude = iprot.readDouble();
							struct.setLongitudeIsSet(true);
						} else {
							TProtocolUtil.skip(iprot, schemeField.type);
						}
						break;
					case 3: // CITY_CODE
						if (schemeField.type == TType.STRING) {
							struct.cityCode = iprot.readString();
						} else {
							TProtocolUtil.skip(iprot, schemeField.type);
						}
						break;
					case 4: // FORMATTED_ADDRESS
						if (schemeField.type == TType.STRING) {
							struct.formattedAddress = iprot.readString();
						} else {
							TProtocolUtil.skip(iprot, schemeField.type);
						}
						break;
					case 5: // PROVINCE
						if (schemeField.type == TType.STRING) {
							struct.province = iprot.readString();
						} else {
							TProtocolUtil.skip(iprot, schemeField.type);
						}
						break;
					case 6: // CITY
						if (schemeField.type == TType.STRING) {
							struct.city = iprot.readString();
						} else {
							TProtocolUtil.skip(iprot, schemeField.type);
						}
						break;
					case 7: // DISTRICT
						if (schemeField.type == TType.STRING) {
							struct.district = iprot.readString();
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

		public void write(TProtocol oprot, FeArea struct) throws TException {
			struct.validate();
			oprot.writeStructBegin(STRUCT_DESC);
			oprot.writeFieldBegin(LATITUDE_FIELD_DESC);
			oprot.writeDouble(struct.latitude);
			oprot.writeFieldEnd();
			oprot.writeFieldBegin(LONGITUDE_FIELD_DESC);
			oprot.writeDouble(struct.longitude);
			oprot.writeFieldEnd();
			if (struct.cityCode != null) {
				oprot.writeFieldBegin(CITY_CODE_FIELD_DESC);
				oprot.writeString(struct.cityCode);
				oprot.writeFieldEnd();
			}
			if (struct.formattedAddress != null) {
				oprot.writeFieldBegin(FORMATTED_ADDRESS_FIELD_DESC);
				oprot.writeString(struct.formattedAddress);
				oprot.writeFieldEnd();
			}
			if (struct.province != null) {
				oprot.writeFieldBegin(PROVINCE_FIELD_DESC);
				oprot.writeString(struct.province);
				oprot.writeFieldEnd();
			}
			if (struct.city != null) {
				oprot.writeFieldBegin(CITY_FIELD_DESC);
				oprot.writeString(struct.city);
				oprot.writeFieldEnd();
			}
			if (struct.district != null) {
				oprot.writeFieldBegin(DISTRICT_FIELD_DESC);
				oprot.writeString(struct.district);
				oprot.writeFieldEnd();
			}
			oprot.writeFieldStop();
			oprot.writeStructEnd();
		}
	}
}
