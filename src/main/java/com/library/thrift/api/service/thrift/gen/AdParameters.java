/*
 * Holds one request's set of ad and device parameters as a Thrift struct of nineteen fields, four
 * carried on the wire as 32-bit enum codes and fifteen as strings, and converts it to and from
 * Thrift protocols. A field counts as set exactly when its reference is non-null, so the isSet,
 * unset, copy, equals, compareTo and both encoding paths all come down to null checks. read and
 * write look up a scheme factory in a static map keyed by the protocol's scheme class. The
 * standard scheme writes tagged fields and skips unknown ones, while the tuple scheme writes a
 * 19-bit presence mask followed by the set values in field-id order. Java serialization is routed
 * through the compact protocol instead of default field serialization.
 */
package com.library.thrift.api.service.thrift.gen;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.EnumMetaData;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.transport.TIOStreamTransport;

/**
 * Implementing TBase lets generic Thrift code read, write, copy and inspect instances by _Fields
 * key. Comparable gives the field-by-field order defined in compareTo, and Serializable is served
 * by the readObject and writeObject hooks, which use the Thrift encoding.
 */
public class AdParameters
  implements TBase<AdParameters, AdParameters._Fields>, Serializable, Cloneable, Comparable<AdParameters>
{
  /**
   * Struct header handed to writeStructBegin by the standard scheme before any field is written.
   */
  private static final TStruct STRUCT_DESC = new TStruct("AdParameters");
  /**
   * Each descriptor pairs a field name with its Thrift wire type code (8 for a 32-bit integer, 11
   * for a string) and its field id. The standard scheme writes these, and its read matches
   * incoming ids 1 to 19 against the same ids and type codes, so changing either here breaks
   * exchange with peers using the old layout.
   */
  private static final TField ADUNITID_FIELD_DESC = new TField("adunitid", (byte)8, (short)1);
  private static final TField APPID_FIELD_DESC = new TField("appid", (byte)8, (short)2);
  private static final TField PKGNAME_FIELD_DESC = new TField("pkgname", (byte)11, (short)3);
  private static final TField TS_FIELD_DESC = new TField("ts", (byte)11, (short)4);
  private static final TField FEOPERATOR_FIELD_DESC = new TField("feoperator", (byte)8, (short)5);
  private static final TField NET_FIELD_DESC = new TField("net", (byte)8, (short)6);
  private static final TField IP_FIELD_DESC = new TField("ip", (byte)11, (short)7);
  private static final TField UA_FIELD_DESC = new TField("ua", (byte)11, (short)8);
  private static final TField DENSITY_FIELD_DESC = new TField("density", (byte)11, (short)9);
  private static final TField GEO_FIELD_DESC = new TField("geo", (byte)11, (short)10);
  private static final TField VENDOR_FIELD_DESC = new TField("vendor", (byte)11, (short)11);
  private static final TField MODEL_FIELD_DESC = new TField("model", (byte)11, (short)12);
  private static final TField MAC_FIELD_DESC = new TField("mac", (byte)11, (short)13);
  private static final TField IDFA_FIELD_DESC = new TField("idfa", (byte)11, (short)14);
  private static final TField IDFV_FIELD_DESC = new TField("idfv", (byte)11, (short)15);
  private static final TField OPENUDID_FIELD_DESC = new TField("openudid", (byte)11, (short)16);
  private static final TField ADID_FIELD_DESC = new TField("adid", (byte)11, (short)17);
  private static final TField IMEI_FIELD_DESC = new TField("imei", (byte)11, (short)18);
  private static final TField OSV_FIELD_DESC = new TField("osv", (byte)11, (short)19);
  /**
   * Maps a protocol's scheme class to the factory for the matching scheme; the static block fills
   * it with two entries, StandardScheme and TupleScheme. read and write look up
   * protocol.getScheme() here, so a protocol reporting any other scheme class gets null and the
   * call ends in a NullPointerException.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap();
  /**
   * Per-field metadata (name, requirement kind, value type) built once in the static block, made
   * unmodifiable there and registered with FieldMetaData so generic Thrift tooling can find it by
   * class.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  /**
   * The four FE_AD_ typed fields travel as integer codes: the schemes send getValue() and rebuild
   * the object with findByValue when reading.
   */
  public FE_AD_ADUNIT adunitid;
  public FE_AD_APPID appid;
  /**
   * String fields are written as Thrift strings; an empty string still counts as set, and only
   * null means absent.
   */
  public String pkgname;
  public String ts;
  public FE_AD_OPERATOR feoperator;
  public FE_AD_NET net;
  public String ip;
  public String ua;
  public String density;
  public String geo;
  public String vendor;
  public String model;
  public String mac;
  public String idfa;
  public String idfv;
  public String openudid;
  public String adid;
  public String imei;
  public String osv;

  /**
   * Leaves every field null, which is the unset state for all nineteen fields.
   */
  public AdParameters()
  {
  }

  /**
   * Assigns all nineteen fields as given; passing null for any argument leaves that field unset,
   * so it is omitted when written.
   */
  public AdParameters(FE_AD_ADUNIT adunitid, FE_AD_APPID appid, String pkgname, String ts, FE_AD_OPERATOR feoperator, FE_AD_NET net, String ip, String ua, String density, String geo, String vendor, String model, String mac, String idfa, String idfv, String openudid, String adid, String imei, String osv)
  {
    this();
    this.adunitid = adunitid;
    this.appid = appid;
    this.pkgname = pkgname;
    this.ts = ts;
    this.feoperator = feoperator;
    this.net = net;
    this.ip = ip;
    this.ua = ua;
    this.density = density;
    this.geo = geo;
    this.vendor = vendor;
    this.model = model;
    this.mac = mac;
    this.idfa = idfa;
    this.idfv = idfv;
    this.openudid = openudid;
    this.adid = adid;
    this.imei = imei;
    this.osv = osv;
  }

  /**
   * Copies only the fields the source has set; unset fields are null here anyway, so the result
   * matches the source field for field. References are shared rather than cloned, which is
   * harmless for the immutable Strings. A null source throws NullPointerException at the first
   * isSet call.
   */
  public AdParameters(AdParameters other)
  {
    if (other.isSetAdunitid())
      this.adunitid = other.adunitid;
    if (other.isSetAppid())
      this.appid = other.appid;
    if (other.isSetPkgname())
      this.pkgname = other.pkgname;
    if (other.isSetTs())
      this.ts = other.ts;
    if (other.isSetFeoperator())
      this.feoperator = other.feoperator;
    if (other.isSetNet())
      this.net = other.net;
    if (other.isSetIp())
      this.ip = other.ip;
    if (other.isSetUa())
      this.ua = other.ua;
    if (other.isSetDensity())
      this.density = other.density;
    if (other.isSetGeo())
      this.geo = other.geo;
    if (other.isSetVendor())
      this.vendor = other.vendor;
    if (other.isSetModel())
      this.model = other.model;
    if (other.isSetMac())
      this.mac = other.mac;
    if (other.isSetIdfa())
      this.idfa = other.idfa;
    if (other.isSetIdfv())
      this.idfv = other.idfv;
    if (other.isSetOpenudid())
      this.openudid = other.openudid;
    if (other.isSetAdid())
      this.adid = other.adid;
    if (other.isSetImei())
      this.imei = other.imei;
    if (other.isSetOsv())
      this.osv = other.osv;
  }

  /**
   * Java deserialization hook. Instead of restoring fields the default way, it decodes the
   * object's state from the stream with the compact protocol, so it must stay the exact mirror of
   * writeObject.
   */
  private void readObject(ObjectInputStream in)
    throws IOException, ClassNotFoundException
  {
    try
    {
      // Fills this instance in place through read, which dispatches on TCompactProtocol's scheme
      // class, the standard one.
      read(new TCompactProtocol(new TIOStreamTransport(in)));
      return;
    }
    catch (TException e)
    {
      // TException is wrapped because this hook may only throw IOException or
      // ClassNotFoundException; the Thrift failure stays reachable as the cause.
      throw new IOException(e);
    }
  }

  /**
   * Mirror of readObject: encodes the struct with the compact protocol straight into the object
   * stream, so both hooks must keep using the same protocol.
   */
  private void writeObject(ObjectOutputStream out)
    throws IOException
  {
    try
    {
      write(new TCompactProtocol(new TIOStreamTransport(out)));
      return;
    }
    catch (TException e)
    {
      throw new IOException(e);
    }
  }

  /**
   * Returns the struct to the no-argument constructor's state by nulling every field. After this,
   * write emits an empty struct with only the stop marker, and read can refill the instance
   * without stale values.
   */
  public void clear()
  {
    this.adunitid = null;
    this.appid = null;
    this.pkgname = null;
    this.ts = null;
    this.feoperator = null;
    this.net = null;
    this.ip = null;
    this.ua = null;
    this.density = null;
    this.geo = null;
    this.vendor = null;
    this.model = null;
    this.mac = null;
    this.idfa = null;
    this.idfv = null;
    this.openudid = null;
    this.adid = null;
    this.imei = null;
    this.osv = null;
  }

  /**
   * Rejects null and other types, then delegates to the typed overload. instanceof also admits
   * subclasses, which the typed overload then compares by fields alone.
   */
  public boolean equals(Object other)
  {
    if (other == null)
      return false;
    if ((other instanceof AdParameters))
      return equals((AdParameters)other);
    return false;
  }

  public String getAdid()
  {
    return this.adid;
  }

  /**
   * Returns the FE_AD_ADUNIT object, or null when unset; the integer sent on the wire comes from
   * getValue on that object.
   */
  public FE_AD_ADUNIT getAdunitid()
  {
    return this.adunitid;
  }

  public FE_AD_APPID getAppid()
  {
    return this.appid;
  }

  public String getDensity()
  {
    return this.density;
  }

  public FE_AD_OPERATOR getFeoperator()
  {
    return this.feoperator;
  }

  public String getGeo()
  {
    return this.geo;
  }

  public String getIdfa()
  {
    return this.idfa;
  }

  public String getIdfv()
  {
    return this.idfv;
  }

  public String getImei()
  {
    return this.imei;
  }

  public String getIp()
  {
    return this.ip;
  }

  public String getMac()
  {
    return this.mac;
  }

  public String getModel()
  {
    return this.model;
  }

  public FE_AD_NET getNet()
  {
    return this.net;
  }

  public String getOpenudid()
  {
    return this.openudid;
  }

  public String getOsv()
  {
    return this.osv;
  }

  public String getPkgname()
  {
    return this.pkgname;
  }

  public String getTs()
  {
    return this.ts;
  }

  public String getUa()
  {
    return this.ua;
  }

  public String getVendor()
  {
    return this.vendor;
  }

  public int hashCode()
  {
    return 0;
  }

  /**
   * Presence has no separate bit vector: every isSet method in this class is a plain null check on
   * its field.
   */
  public boolean isSetAdid()
  {
    return this.adid != null;
  }

  public boolean isSetAdunitid()
  {
    return this.adunitid != null;
  }

  public boolean isSetAppid()
  {
    return this.appid != null;
  }

  public boolean isSetDensity()
  {
    return this.density != null;
  }

  public boolean isSetFeoperator()
  {
    return this.feoperator != null;
  }

  public boolean isSetGeo()
  {
    return this.geo != null;
  }

  public boolean isSetIdfa()
  {
    return this.idfa != null;
  }

  public boolean isSetIdfv()
  {
    return this.idfv != null;
  }

  public boolean isSetImei()
  {
    return this.imei != null;
  }

  public boolean isSetIp()
  {
    return this.ip != null;
  }

  public boolean isSetMac()
  {
    return this.mac != null;
  }

  public boolean isSetModel()
  {
    return this.model != null;
  }

  public boolean isSetNet()
  {
    return this.net != null;
  }

  public boolean isSetOpenudid()
  {
    return this.openudid != null;
  }

  public boolean isSetOsv()
  {
    return this.osv != null;
  }

  public boolean isSetPkgname()
  {
    return this.pkgname != null;
  }

  public boolean isSetTs()
  {
    return this.ts != null;
  }

  public boolean isSetUa()
  {
    return this.ua != null;
  }

  public boolean isSetVendor()
  {
    return this.vendor != null;
  }

  /**
   * Picks the scheme factory for the protocol's scheme class and lets a fresh scheme fill this
   * instance. Fields absent from the input keep whatever value they held before, so call clear
   * first when reusing an instance for a new message.
   */
  public void read(TProtocol protocol)
    throws TException
  {
    schemes.get(protocol.getScheme()).getScheme().read(protocol, this);
  }

  /**
   * Returns this so setters can be chained; null is accepted and leaves the field unset.
   */
  public AdParameters setAdid(String adid)
  {
    this.adid = adid;
    return this;
  }

  /**
   * Only false has an effect, clearing the field; true does nothing, because a field counts as set
   * as soon as its reference is non-null. The schemes call it with true right after assigning a
   * value.
   */
  public void setAdidIsSet(boolean value)
  {
    if (!value)
      this.adid = null;
  }

  /**
   * Takes the FE_AD_ADUNIT object rather than its integer code; conversion to and from the code
   * happens only inside the schemes.
   */
  public AdParameters setAdunitid(FE_AD_ADUNIT adunitid)
  {
    this.adunitid = adunitid;
    return this;
  }

  public void setAdunitidIsSet(boolean value)
  {
    if (!value)
      this.adunitid = null;
  }

  public AdParameters setAppid(FE_AD_APPID appid)
  {
    this.appid = appid;
    return this;
  }

  public void setAppidIsSet(boolean value)
  {
    if (!value)
      this.appid = null;
  }

  public AdParameters setDensity(String density)
  {
    this.density = density;
    return this;
  }

  public void setDensityIsSet(boolean value)
  {
    if (!value)
      this.density = null;
  }

  public AdParameters setFeoperator(FE_AD_OPERATOR feoperator)
  {
    this.feoperator = feoperator;
    return this;
  }

  public void setFeoperatorIsSet(boolean value)
  {
    if (!value)
      this.feoperator = null;
  }

  /**
   * Generic setter keyed by _Fields. A null value unsets the field, and any other value is cast to
   * the field's type, so a wrong type throws ClassCastException. Example:
   * setFieldValue(_Fields.PKGNAME, "abc") sets pkgname, while setFieldValue(_Fields.NET, "abc")
   * fails the cast to FE_AD_NET. A null field argument makes the switch throw
   * NullPointerException.
   */
  public void setFieldValue(_Fields field, Object value)
  {
    switch (field)
    {
    case ADUNITID:
      if (value == null)
      {
        unsetAdunitid();
        return;
      }
      setAdunitid((FE_AD_ADUNIT)value);
      return;
    case APPID:
      if (value == null)
      {
        unsetAppid();
        return;
      }
      setAppid((FE_AD_APPID)value);
      return;
    case PKGNAME:
      if (value == null)
      {
        unsetPkgname();
        return;
      }
      setPkgname((String)value);
      return;
    case TS:
      if (value == null)
      {
        unsetTs();
        return;
      }
      setTs((String)value);
      return;
    case FEOPERATOR:
      if (value == null)
      {
        unsetFeoperator();
        return;
      }
      setFeoperator((FE_AD_OPERATOR)value);
      return;
    case NET:
      if (value == null)
      {
        unsetNet();
        return;
      }
      setNet((FE_AD_NET)value);
      return;
    case IP:
      if (value == null)
      {
        unsetIp();
        return;
      }
      setIp((String)value);
      return;
    case UA:
      if (value == null)
      {
        unsetUa();
        return;
      }
      setUa((String)value);
      return;
    case DENSITY:
      if (value == null)
      {
        unsetDensity();
        return;
      }
      setDensity((String)value);
      return;
    case GEO:
      if (value == null)
      {
        unsetGeo();
        return;
      }
      setGeo((String)value);
      return;
    case VENDOR:
      if (value == null)
      {
        unsetVendor();
        return;
      }
      setVendor((String)value);
      return;
    case MODEL:
      if (value == null)
      {
        unsetModel();
        return;
      }
      setModel((String)value);
      return;
    case MAC:
      if (value == null)
      {
        unsetMac();
        return;
      }
      setMac((String)value);
      return;
    case IDFA:
      if (value == null)
      {
        unsetIdfa();
        return;
      }
      setIdfa((String)value);
      return;
    case IDFV:
      if (value == null)
      {
        unsetIdfv();
        return;
      }
      setIdfv((String)value);
      return;
    case OPENUDID:
      if (value == null)
      {
        unsetOpenudid();
        return;
      }
      setOpenudid((String)value);
      return;
    case ADID:
      if (value == null)
      {
        unsetAdid();
        return;
      }
      setAdid((String)value);
      return;
    case IMEI:
      if (value == null)
      {
        unsetImei();
        return;
      }
      setImei((String)value);
      return;
    case OSV:
      if (value == null)
      {
        unsetOsv();
        return;
      }
      setOsv((String)value);
      return;
    // Every _Fields constant has a case above, so this branch is reached only if the enum gains a
    // constant without a case here; such a value is ignored.
    default:
      return;
    }
  }

  public AdParameters setGeo(String geo)
  {
    this.geo = geo;
    return this;
  }

  public void setGeoIsSet(boolean value)
  {
    if (!value)
      this.geo = null;
  }

  public AdParameters setIdfa(String idfa)
  {
    this.idfa = idfa;
    return this;
  }

  public void setIdfaIsSet(boolean value)
  {
    if (!value)
      this.idfa = null;
  }

  public AdParameters setIdfv(String idfv)
  {
    this.idfv = idfv;
    return this;
  }

  public void setIdfvIsSet(boolean value)
  {
    if (!value)
      this.idfv = null;
  }

  public AdParameters setImei(String imei)
  {
    this.imei = imei;
    return this;
  }

  public void setImeiIsSet(boolean value)
  {
    if (!value)
      this.imei = null;
  }

  public AdParameters setIp(String ip)
  {
    this.ip = ip;
    return this;
  }

  public void setIpIsSet(boolean value)
  {
    if (!value)
      this.ip = null;
  }

  public AdParameters setMac(String mac)
  {
    this.mac = mac;
    return this;
  }

  public void setMacIsSet(boolean value)
  {
    if (!value)
      this.mac = null;
  }

  public AdParameters setModel(String model)
  {
    this.model = model;
    return this;
  }

  public void setModelIsSet(boolean value)
  {
    if (!value)
      this.model = null;
  }

  public AdParameters setNet(FE_AD_NET net)
  {
    this.net = net;
    return this;
  }

  public void setNetIsSet(boolean value)
  {
    if (!value)
      this.net = null;
  }

  public AdParameters setOpenudid(String openudid)
  {
    this.openudid = openudid;
    return this;
  }

  public void setOpenudidIsSet(boolean value)
  {
    if (!value)
      this.openudid = null;
  }

  public AdParameters setOsv(String osv)
  {
    this.osv = osv;
    return this;
  }

  public void setOsvIsSet(boolean value)
  {
    if (!value)
      this.osv = null;
  }

  public AdParameters setPkgname(String pkgname)
  {
    this.pkgname = pkgname;
    return this;
  }

  public void setPkgnameIsSet(boolean value)
  {
    if (!value)
      this.pkgname = null;
  }

  public AdParameters setTs(String ts)
  {
    this.ts = ts;
    return this;
  }

  public void setTsIsSet(boolean value)
  {
    if (!value)
      this.ts = null;
  }

  public AdParameters setUa(String ua)
  {
    this.ua = ua;
    return this;
  }

  public void setUaIsSet(boolean value)
  {
    if (!value)
      this.ua = null;
  }

  public AdParameters setVendor(String vendor)
  {
    this.vendor = vendor;
    return this;
  }

  public void setVendorIsSet(boolean value)
  {
    if (!value)
      this.vendor = null;
  }

  /**
   * Renders every field in id order as name:value pairs and writes the literal null for unset
   * fields, e.g. AdParameters(adunitid:null, appid:null, pkgname:abc, ...). FE_AD_ typed fields
   * appear through their own toString, not their integer code.
   */
  public String toString()
  {
    StringBuilder builder = new StringBuilder("AdParameters(");
    builder.append("adunitid:");
    if (this.adunitid == null)
      builder.append("null");
    else
      builder.append(this.adunitid);
    builder.append(", ");
    builder.append("appid:");
    if (this.appid == null)
      builder.append("null");
    else
      builder.append(this.appid);
    builder.append(", ");
    builder.append("pkgname:");
    if (this.pkgname == null)
      builder.append("null");
    else
      builder.append(this.pkgname);
    builder.append(", ");
    builder.append("ts:");
    if (this.ts == null)
      builder.append("null");
    else
      builder.append(this.ts);
    builder.append(", ");
    builder.append("feoperator:");
    if (this.feoperator == null)
      builder.append("null");
    else
      builder.append(this.feoperator);
    builder.append(", ");
    builder.append("net:");
    if (this.net == null)
      builder.append("null");
    else
      builder.append(this.net);
    builder.append(", ");
    builder.append("ip:");
    if (this.ip == null)
      builder.append("null");
    else
      builder.append(this.ip);
    builder.append(", ");
    builder.append("ua:");
    if (this.ua == null)
      builder.append("null");
    else
      builder.append(this.ua);
    builder.append(", ");
    builder.append("density:");
    if (this.density == null)
      builder.append("null");
    else
      builder.append(this.density);
    builder.append(", ");
    builder.append("geo:");
    if (this.geo == null)
      builder.append("null");
    else
      builder.append(this.geo);
    builder.append(", ");
    builder.append("vendor:");
    if (this.vendor == null)
      builder.append("null");
    else
      builder.append(this.vendor);
    builder.append(", ");
    builder.append("model:");
    if (this.model == null)
      builder.append("null");
    else
      builder.append(this.model);
    builder.append(", ");
    builder.append("mac:");
    if (this.mac == null)
      builder.append("null");
    else
      builder.append(this.mac);
    builder.append(", ");
    builder.append("idfa:");
    if (this.idfa == null)
      builder.append("null");
    else
      builder.append(this.idfa);
    builder.append(", ");
    builder.append("idfv:");
    if (this.idfv == null)
      builder.append("null");
    else
      builder.append(this.idfv);
    builder.append(", ");
    builder.append("openudid:");
    if (this.openudid == null)
      builder.append("null");
    else
      builder.append(this.openudid);
    builder.append(", ");
    builder.append("adid:");
    if (this.adid == null)
      builder.append("null");
    else
      builder.append(this.adid);
    builder.append(", ");
    builder.append("imei:");
    if (this.imei == null)
      builder.append("null");
    else
      builder.append(this.imei);
    builder.append(", ");
    builder.append("osv:");
    if (this.osv == null)
      builder.append("null");
    else
      builder.append(this.osv);
    builder.append(")");
    return builder.toString();
  }

  /**
   * Same effect as setAdid(null) or setAdidIsSet(false): afterwards both schemes leave the field
   * out, and equals and compareTo treat it as absent.
   */
  public void unsetAdid()
  {
    this.adid = null;
  }

  public void unsetAdunitid()
  {
    this.adunitid = null;
  }

  public void unsetAppid()
  {
    this.appid = null;
  }

  public void unsetDensity()
  {
    this.density = null;
  }

  public void unsetFeoperator()
  {
    this.feoperator = null;
  }

  public void unsetGeo()
  {
    this.geo = null;
  }

  public void unsetIdfa()
  {
    this.idfa = null;
  }

  public void unsetIdfv()
  {
    this.idfv = null;
  }

  public void unsetImei()
  {
    this.imei = null;
  }

  public void unsetIp()
  {
    this.ip = null;
  }

  public void unsetMac()
  {
    this.mac = null;
  }

  public void unsetModel()
  {
    this.model = null;
  }

  public void unsetNet()
  {
    this.net = null;
  }

  public void unsetOpenudid()
  {
    this.openudid = null;
  }

  public void unsetOsv()
  {
    this.osv = null;
  }

  public void unsetPkgname()
  {
    this.pkgname = null;
  }

  public void unsetTs()
  {
    this.ts = null;
  }

  public void unsetUa()
  {
    this.ua = null;
  }

  public void unsetVendor()
  {
    this.vendor = null;
  }

  /**
   * Holds no checks because no field is declared required: every metadata entry uses requirement
   * code 3, the default kind. The standard scheme still calls it after reading and before writing.
   */
  public void validate()
    throws TException
  {
  }

  /**
   * Counterpart of read: the scheme chosen by the protocol's scheme class encodes the struct
   * without modifying it.
   */
  public void write(TProtocol protocol)
    throws TException
  {
    schemes.get(protocol.getScheme()).getScheme().write(protocol, this);
  }

  /**
   * Compares the fields one by one in id order. For each field an unset value sorts before a set
   * one, since Boolean false compares below true. When both are set, TBaseHelper.compareTo
   * decides. The first non-zero result wins, and 0 means every field matched. Example: if only
   * this has adunitid set, the first comparison gives 1 and no later field is examined. A null
   * argument throws NullPointerException.
   */
  public int compareTo(AdParameters other)
  {
    // Instances of different runtime classes, such as a subclass and this class, are ordered by
    // class name before any field is compared.
    if (!getClass().equals(other.getClass()))
      return getClass().getName().compareTo(other.getClass().getName());
    int comparison = Boolean.valueOf(isSetAdunitid()).compareTo(Boolean.valueOf(other.isSetAdunitid()));
    if (comparison != 0)
      return comparison;
    if (isSetAdunitid())
    {
      // Reached only when both sides are set, because the presence comparison above has already
      // returned otherwise, so neither argument is null.
      comparison = TBaseHelper.compareTo(this.adunitid, other.adunitid);
      if (comparison != 0)
        return comparison;
    }
    comparison = Boolean.valueOf(isSetAppid()).compareTo(Boolean.valueOf(other.isSetAppid()));
    if (comparison != 0)
      return comparison;
    if (isSetAppid())
    {
      comparison = TBaseHelper.compareTo(this.appid, other.appid);
      if (comparison != 0)
        return comparison;
    }
    comparison = Boolean.valueOf(isSetPkgname()).compareTo(Boolean.valueOf(other.isSetPkgname()));
    if (comparison != 0)
      return comparison;
    if (isSetPkgname())
    {
      comparison = TBaseHelper.compareTo(this.pkgname, other.pkgname);
      if (comparison != 0)
        return comparison;
    }
    comparison = Boolean.valueOf(isSetTs()).compareTo(Boolean.valueOf(other.isSetTs()));
    if (comparison != 0)
      return comparison;
    if (isSetTs())
    {
      comparison = TBaseHelper.compareTo(this.ts, other.ts);
      if (comparison != 0)
        return comparison;
    }
    comparison = Boolean.valueOf(isSetFeoperator()).compareTo(Boolean.valueOf(other.isSetFeoperator()));
    if (comparison != 0)
      return comparison;
    if (isSetFeoperator())
    {
      comparison = TBaseHelper.compareTo(this.feoperator, other.feoperator);
      if (comparison != 0)
        return comparison;
    }
    comparison = Boolean.valueOf(isSetNet()).compareTo(Boolean.valueOf(other.isSetNet()));
    if (comparison != 0)
      return comparison;
    if (isSetNet())
    {
      comparison = TBaseHelper.compareTo(this.net, other.net);
      if (comparison != 0)
        return comparison;
    }
    comparison = Boolean.valueOf(isSetIp()).compareTo(Boolean.valueOf(other.isSetIp()));
    if (comparison != 0)
      return comparison;
    if (isSetIp())
    {
      comparison = TBaseHelper.compareTo(this.ip, other.ip);
      if (comparison != 0)
        return comparison;
    }
    comparison = Boolean.valueOf(isSetUa()).compareTo(Boolean.valueOf(other.isSetUa()));
    if (comparison != 0)
      return comparison;
    if (isSetUa())
    {
      comparison = TBaseHelper.compareTo(this.ua, other.ua);
      if (comparison != 0)
        return comparison;
    }
    comparison = Boolean.valueOf(isSetDensity()).compareTo(Boolean.valueOf(other.isSetDensity()));
    if (comparison != 0)
      return comparison;
    if (isSetDensity())
    {
      comparison = TBaseHelper.compareTo(this.density, other.density);
      if (comparison != 0)
        return comparison;
    }
    comparison = Boolean.valueOf(isSetGeo()).compareTo(Boolean.valueOf(other.isSetGeo()));
    if (comparison != 0)
      return comparison;
    if (isSetGeo())
    {
      comparison = TBaseHelper.compareTo(this.geo, other.geo);
      if (comparison != 0)
        return comparison;
    }
    comparison = Boolean.valueOf(isSetVendor()).compareTo(Boolean.valueOf(other.isSetVendor()));
    if (comparison != 0)
      return comparison;
    if (isSetVendor())
    {
      comparison = TBaseHelper.compareTo(this.vendor, other.vendor);
      if (comparison != 0)
        return comparison;
    }
    comparison = Boolean.valueOf(isSetModel()).compareTo(Boolean.valueOf(other.isSetModel()));
    if (comparison != 0)
      return comparison;
    if (isSetModel())
    {
      comparison = TBaseHelper.compareTo(this.model, other.model);
      if (comparison != 0)
        return comparison;
    }
    comparison = Boolean.valueOf(isSetMac()).compareTo(Boolean.valueOf(other.isSetMac()));
    if (comparison != 0)
      return comparison;
    if (isSetMac())
    {
      comparison = TBaseHelper.compareTo(this.mac, other.mac);
      if (comparison != 0)
        return comparison;
    }
    comparison = Boolean.valueOf(isSetIdfa()).compareTo(Boolean.valueOf(other.isSetIdfa()));
    if (comparison != 0)
      return comparison;
    if (isSetIdfa())
    {
      comparison = TBaseHelper.compareTo(this.idfa, other.idfa);
      if (comparison != 0)
        return comparison;
    }
    comparison = Boolean.valueOf(isSetIdfv()).compareTo(Boolean.valueOf(other.isSetIdfv()));
    if (comparison != 0)
      return comparison;
    if (isSetIdfv())
    {
      comparison = TBaseHelper.compareTo(this.idfv, other.idfv);
      if (comparison != 0)
        return comparison;
    }
    comparison = Boolean.valueOf(isSetOpenudid()).compareTo(Boolean.valueOf(other.isSetOpenudid()));
    if (comparison != 0)
      return comparison;
    if (isSetOpenudid())
    {
      comparison = TBaseHelper.compareTo(this.openudid, other.openudid);
      if (comparison != 0)
        return comparison;
    }
    comparison = Boolean.valueOf(isSetAdid()).compareTo(Boolean.valueOf(other.isSetAdid()));
    if (comparison != 0)
      return comparison;
    if (isSetAdid())
    {
      comparison = TBaseHelper.compareTo(this.adid, other.adid);
      if (comparison != 0)
        return comparison;
    }
    comparison = Boolean.valueOf(isSetImei()).compareTo(Boolean.valueOf(other.isSetImei()));
    if (comparison != 0)
      return comparison;
    if (isSetImei())
    {
      comparison = TBaseHelper.compareTo(this.imei, other.imei);
      if (comparison != 0)
        return comparison;
    }
    comparison = Boolean.valueOf(isSetOsv()).compareTo(Boolean.valueOf(other.isSetOsv()));
    if (comparison != 0)
      return comparison;
    if (isSetOsv())
    {
      comparison = TBaseHelper.compareTo(this.osv, other.osv);
      if (comparison != 0)
        return comparison;
    }
    return 0;
  }

  /**
   * Delegates to the copy constructor; the copy shares the same String and FE_AD_ objects.
   */
  public AdParameters deepCopy()
  {
    return new AdParameters(this);
  }

  /**
   * Checks field by field in id order. Two unset fields match, a set field against an unset one
   * fails, and two set fields must be equal by equals. Example: one instance with osv "" and
   * another with osv null differ, because an empty string is still set.
   */
  public boolean equals(AdParameters other)
  {
    if (other == null)
      return false;
    boolean thisPresent = isSetAdunitid();
    boolean thatPresent = other.isSetAdunitid();
    if ((thisPresent) || (thatPresent))
    {
      if ((!thisPresent) || (!thatPresent))
        return false;
      // Both references are non-null here: the presence checks above returned false unless both
      // fields were set.
      if (!this.adunitid.equals(other.adunitid))
        return false;
    }
    thisPresent = isSetAppid();
    thatPresent = other.isSetAppid();
    if ((thisPresent) || (thatPresent))
    {
      if ((!thisPresent) || (!thatPresent))
        return false;
      if (!this.appid.equals(other.appid))
        return false;
    }
    thisPresent = isSetPkgname();
    thatPresent = other.isSetPkgname();
    if ((thisPresent) || (thatPresent))
    {
      if ((!thisPresent) || (!thatPresent))
        return false;
      if (!this.pkgname.equals(other.pkgname))
        return false;
    }
    thisPresent = isSetTs();
    thatPresent = other.isSetTs();
    if ((thisPresent) || (thatPresent))
    {
      if ((!thisPresent) || (!thatPresent))
        return false;
      if (!this.ts.equals(other.ts))
        return false;
    }
    thisPresent = isSetFeoperator();
    thatPresent = other.isSetFeoperator();
    if ((thisPresent) || (thatPresent))
    {
      if ((!thisPresent) || (!thatPresent))
        return false;
      if (!this.feoperator.equals(other.feoperator))
        return false;
    }
    thisPresent = isSetNet();
    thatPresent = other.isSetNet();
    if ((thisPresent) || (thatPresent))
    {
      if ((!thisPresent) || (!thatPresent))
        return false;
      if (!this.net.equals(other.net))
        return false;
    }
    thisPresent = isSetIp();
    thatPresent = other.isSetIp();
    if ((thisPresent) || (thatPresent))
    {
      if ((!thisPresent) || (!thatPresent))
        return false;
      if (!this.ip.equals(other.ip))
        return false;
    }
    thisPresent = isSetUa();
    thatPresent = other.isSetUa();
    if ((thisPresent) || (thatPresent))
    {
      if ((!thisPresent) || (!thatPresent))
        return false;
      if (!this.ua.equals(other.ua))
        return false;
    }
    thisPresent = isSetDensity();
    thatPresent = other.isSetDensity();
    if ((thisPresent) || (thatPresent))
    {
      if ((!thisPresent) || (!thatPresent))
        return false;
      if (!this.density.equals(other.density))
        return false;
    }
    thisPresent = isSetGeo();
    thatPresent = other.isSetGeo();
    if ((thisPresent) || (thatPresent))
    {
      if ((!thisPresent) || (!thatPresent))
        return false;
      if (!this.geo.equals(other.geo))
        return false;
    }
    thisPresent = isSetVendor();
    thatPresent = other.isSetVendor();
    if ((thisPresent) || (thatPresent))
    {
      if ((!thisPresent) || (!thatPresent))
        return false;
      if (!this.vendor.equals(other.vendor))
        return false;
    }
    thisPresent = isSetModel();
    thatPresent = other.isSetModel();
    if ((thisPresent) || (thatPresent))
    {
      if ((!thisPresent) || (!thatPresent))
        return false;
      if (!this.model.equals(other.model))
        return false;
    }
    thisPresent = isSetMac();
    thatPresent = other.isSetMac();
    if ((thisPresent) || (thatPresent))
    {
      if ((!thisPresent) || (!thatPresent))
        return false;
      if (!this.mac.equals(other.mac))
        return false;
    }
    thisPresent = isSetIdfa();
    thatPresent = other.isSetIdfa();
    if ((thisPresent) || (thatPresent))
    {
      if ((!thisPresent) || (!thatPresent))
        return false;
      if (!this.idfa.equals(other.idfa))
        return false;
    }
    thisPresent = isSetIdfv();
    thatPresent = other.isSetIdfv();
    if ((thisPresent) || (thatPresent))
    {
      if ((!thisPresent) || (!thatPresent))
        return false;
      if (!this.idfv.equals(other.idfv))
        return false;
    }
    thisPresent = isSetOpenudid();
    thatPresent = other.isSetOpenudid();
    if ((thisPresent) || (thatPresent))
    {
      if ((!thisPresent) || (!thatPresent))
        return false;
      if (!this.openudid.equals(other.openudid))
        return false;
    }
    thisPresent = isSetAdid();
    thatPresent = other.isSetAdid();
    if ((thisPresent) || (thatPresent))
    {
      if ((!thisPresent) || (!thatPresent))
        return false;
      if (!this.adid.equals(other.adid))
        return false;
    }
    thisPresent = isSetImei();
    thatPresent = other.isSetImei();
    if ((thisPresent) || (thatPresent))
    {
      if ((!thisPresent) || (!thatPresent))
        return false;
      if (!this.imei.equals(other.imei))
        return false;
    }
    thisPresent = isSetOsv();
    thatPresent = other.isSetOsv();
    if ((thisPresent) || (thatPresent))
    {
      if ((!thisPresent) || (!thatPresent))
        return false;
      if (!this.osv.equals(other.osv))
        return false;
    }
    return true;
  }

  /**
   * Returns null for ids outside 1 to 19; see _Fields.findByThriftId.
   */
  public _Fields fieldForId(int fieldId)
  {
    return _Fields.findByThriftId(fieldId);
  }

  /**
   * Generic getter keyed by _Fields. It returns the field's object, or null when unset; FE_AD_
   * typed fields come back as the object, not its integer code. A null field argument throws
   * NullPointerException from the switch.
   */
  public Object getFieldValue(_Fields field)
  {
    switch (field)
    {
    // Reached only if _Fields gains a constant without a case here.
    default:
      throw new IllegalStateException();
    case ADUNITID:
      return getAdunitid();
    case APPID:
      return getAppid();
    case PKGNAME:
      return getPkgname();
    case TS:
      return getTs();
    case FEOPERATOR:
      return getFeoperator();
    case NET:
      return getNet();
    case IP:
      return getIp();
    case UA:
      return getUa();
    case DENSITY:
      return getDensity();
    case GEO:
      return getGeo();
    case VENDOR:
      return getVendor();
    case MODEL:
      return getModel();
    case MAC:
      return getMac();
    case IDFA:
      return getIdfa();
    case IDFV:
      return getIdfv();
    case OPENUDID:
      return getOpenudid();
    case ADID:
      return getAdid();
    case IMEI:
      return getImei();
    case OSV:
    }
    // OSV leaves the switch and lands on this return; every other path returns or throws inside
    // the switch.
    return getOsv();
  }

  /**
   * Unlike getFieldValue, a null field is rejected explicitly with IllegalArgumentException before
   * the switch runs.
   */
  public boolean isSet(_Fields field)
  {
    if (field == null)
      throw new IllegalArgumentException();
    switch (field)
    {
    default:
      throw new IllegalStateException();
    case ADUNITID:
      return isSetAdunitid();
    case APPID:
      return isSetAppid();
    case PKGNAME:
      return isSetPkgname();
    case TS:
      return isSetTs();
    case FEOPERATOR:
      return isSetFeoperator();
    case NET:
      return isSetNet();
    case IP:
      return isSetIp();
    case UA:
      return isSetUa();
    case DENSITY:
      return isSetDensity();
    case GEO:
      return isSetGeo();
    case VENDOR:
      return isSetVendor();
    case MODEL:
      return isSetModel();
    case MAC:
      return isSetMac();
    case IDFA:
      return isSetIdfa();
    case IDFV:
      return isSetIdfv();
    case OPENUDID:
      return isSetOpenudid();
    case ADID:
      return isSetAdid();
    case IMEI:
      return isSetImei();
    case OSV:
    }
    return isSetOsv();
  }

  /**
   * Runs once at class load. It registers the two scheme factories and then builds the field
   * metadata: requirement code 3 (default) on every entry, type 11 for strings, and EnumMetaData
   * of type 16 naming the class for the four enum-coded fields.
   */
  static
  {
    schemes.put(StandardScheme.class, new AdParametersStandardSchemeFactory());
    schemes.put(TupleScheme.class, new AdParametersTupleSchemeFactory());
    // An EnumMap keeps entries in _Fields declaration order, which is also id order here, so
    // iterating metaDataMap visits fields 1 to 19 in turn.
    EnumMap map = new EnumMap(_Fields.class);
    map.put(_Fields.ADUNITID, new FieldMetaData("adunitid", (byte)3, new EnumMetaData((byte)16, FE_AD_ADUNIT.class)));
    map.put(_Fields.APPID, new FieldMetaData("appid", (byte)3, new EnumMetaData((byte)16, FE_AD_APPID.class)));
    map.put(_Fields.PKGNAME, new FieldMetaData("pkgname", (byte)3, new FieldValueMetaData((byte)11)));
    map.put(_Fields.TS, new FieldMetaData("ts", (byte)3, new FieldValueMetaData((byte)11)));
    map.put(_Fields.FEOPERATOR, new FieldMetaData("feoperator", (byte)3, new EnumMetaData((byte)16, FE_AD_OPERATOR.class)));
    map.put(_Fields.NET, new FieldMetaData("net", (byte)3, new EnumMetaData((byte)16, FE_AD_NET.class)));
    map.put(_Fields.IP, new FieldMetaData("ip", (byte)3, new FieldValueMetaData((byte)11)));
    map.put(_Fields.UA, new FieldMetaData("ua", (byte)3, new FieldValueMetaData((byte)11)));
    map.put(_Fields.DENSITY, new FieldMetaData("density", (byte)3, new FieldValueMetaData((byte)11)));
    map.put(_Fields.GEO, new FieldMetaData("geo", (byte)3, new FieldValueMetaData((byte)11)));
    map.put(_Fields.VENDOR, new FieldMetaData("vendor", (byte)3, new FieldValueMetaData((byte)11)));
    map.put(_Fields.MODEL, new FieldMetaData("model", (byte)3, new FieldValueMetaData((byte)11)));
    map.put(_Fields.MAC, new FieldMetaData("mac", (byte)3, new FieldValueMetaData((byte)11)));
    map.put(_Fields.IDFA, new FieldMetaData("idfa", (byte)3, new FieldValueMetaData((byte)11)));
    map.put(_Fields.IDFV, new FieldMetaData("idfv", (byte)3, new FieldValueMetaData((byte)11)));
    map.put(_Fields.OPENUDID, new FieldMetaData("openudid", (byte)3, new FieldValueMetaData((byte)11)));
    map.put(_Fields.ADID, new FieldMetaData("adid", (byte)3, new FieldValueMetaData((byte)11)));
    map.put(_Fields.IMEI, new FieldMetaData("imei", (byte)3, new FieldValueMetaData((byte)11)));
    map.put(_Fields.OSV, new FieldMetaData("osv", (byte)3, new FieldValueMetaData((byte)11)));
    // The map is wrapped before it is published and registered, so no caller can change the shared
    // metadata.
    metaDataMap = Collections.unmodifiableMap(map);
    // Registration lets code that holds only the class find this metadata through
    // FieldMetaData.getStructMetaDataMap.
    FieldMetaData.addStructMetaDataMap(AdParameters.class, metaDataMap);
  }

  /**
   * Key type for the generic accessors and the metadata map. Each constant carries its wire id and
   * name, and findByThriftId and findByName map back from either. These ids must stay in step with
   * the field descriptors and the case labels in the standard scheme's read.
   */
  public static enum _Fields
    implements TFieldIdEnum
  {
    ADUNITID((short)1, "adunitid"),
    APPID((short)2, "appid"),
    PKGNAME((short)3, "pkgname"),
    TS((short)4, "ts"),
    FEOPERATOR((short)5, "feoperator"),
    NET((short)6, "net"),
    IP((short)7, "ip"),
    UA((short)8, "ua"),
    DENSITY((short)9, "density"),
    GEO((short)10, "geo"),
    VENDOR((short)11, "vendor"),
    MODEL((short)12, "model"),
    MAC((short)13, "mac"),
    IDFA((short)14, "idfa"),
    IDFV((short)15, "idfv"),
    OPENUDID((short)16, "openudid"),
    ADID((short)17, "adid"),
    IMEI((short)18, "imei"),
    OSV((short)19, "osv");

    /**
     * Declared before the static block below, so the map exists when that block fills it; the enum
     * constants are created before either.
     */
    private static final Map<String, _Fields> byName = new HashMap();
    private final String _fieldName;
    private final short _thriftId;

    static
    {
      // EnumSet.allOf iterates in declaration order; the field names are distinct, so no entry
      // overwrites another, and findByName returns null for any other name.
      Iterator iterator = EnumSet.allOf(_Fields.class).iterator();
      while (iterator.hasNext())
      {
        _Fields field = (_Fields)iterator.next();
        byName.put(field.getFieldName(), field);
      }
    }

    private _Fields(short thriftId, String fieldName)
    {
      this._thriftId = thriftId;
      this._fieldName = fieldName;
    }

    public static _Fields findByName(String name)
    {
      return byName.get(name);
    }

    /**
     * Maps a wire id to its constant. An id outside 1 to 19 returns null, so callers such as
     * fieldForId can report an unknown field without an exception. Example: 7 gives IP, 20 gives
     * null.
     */
    public static _Fields findByThriftId(int fieldId)
    {
      switch (fieldId)
      {
      default:
        return null;
      case 1:
        return ADUNITID;
      case 2:
        return APPID;
      case 3:
        return PKGNAME;
      case 4:
        return TS;
      case 5:
        return FEOPERATOR;
      case 6:
        return NET;
      case 7:
        return IP;
      case 8:
        return UA;
      case 9:
        return DENSITY;
      case 10:
        return GEO;
      case 11:
        return VENDOR;
      case 12:
        return MODEL;
      case 13:
        return MAC;
      case 14:
        return IDFA;
      case 15:
        return IDFV;
      case 16:
        return OPENUDID;
      case 17:
        return ADID;
      case 18:
        return IMEI;
      case 19:
      }
      // Id 19 leaves the switch and lands here; the default branch and every other case return
      // inside the switch.
      return OSV;
    }

    /**
     * Throwing variant for callers that treat an unknown id as an error; e.g. 25 raises
     * IllegalArgumentException with the message Field 25 doesn't exist!
     */
    public static _Fields findByThriftIdOrThrow(int fieldId)
    {
      _Fields field = findByThriftId(fieldId);
      if (field == null)
        throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return field;
    }

    /**
     * This name is the key in byName and matches the names in the field descriptors and metadata.
     */
    public String getFieldName()
    {
      return this._fieldName;
    }

    public short getThriftFieldId()
    {
      return this._thriftId;
    }
  }

  /**
   * Tagged encoding: each present field goes out with its id and type code, so a reader can skip
   * fields it does not know, and fields may arrive in any order.
   */
  private static class AdParametersStandardScheme extends StandardScheme<AdParameters>
  {
    /**
     * Reads field headers until the stop marker, assigning each recognised id whose wire type
     * matches. An id outside 1 to 19, or a known id with another wire type, is consumed with
     * TProtocolUtil.skip so the stream stays aligned. Example: a field with id 20 and type 11 is
     * read and dropped, and the loop moves on. If an id repeats, the later value overwrites the
     * earlier one.
     */
    public void read(TProtocol protocol, AdParameters struct)
      throws TException
    {
      protocol.readStructBegin();
      while (true)
      {
        TField field = protocol.readFieldBegin();
        // Type 0 is the stop marker that ends the struct; validate runs only once the whole struct
        // has been consumed.
        if (field.type == 0)
        {
          protocol.readStructEnd();
          struct.validate();
          return;
        }
        switch (field.id)
        {
        default:
          TProtocolUtil.skip(protocol, field.type);
          break;
        case 1:
          // Enum-coded fields arrive as 32-bit integers and are turned back into FE_AD_ADUNIT
          // objects with findByValue.
          if (field.type == 8)
          {
            struct.adunitid = FE_AD_ADUNIT.findByValue(protocol.readI32());
            // This call with true has no effect; presence already comes from the assignment above.
            struct.setAdunitidIsSet(true);
          }
          else
          {
            TProtocolUtil.skip(protocol, field.type);
          }
          break;
        case 2:
          if (field.type == 8)
          {
            struct.appid = FE_AD_APPID.findByValue(protocol.readI32());
            struct.setAppidIsSet(true);
          }
          else
          {
            TProtocolUtil.skip(protocol, field.type);
          }
          break;
        case 3:
          if (field.type == 11)
          {
            struct.pkgname = protocol.readString();
            struct.setPkgnameIsSet(true);
          }
          else
          {
            TProtocolUtil.skip(protocol, field.type);
          }
          break;
        case 4:
          if (field.type == 11)
          {
            struct.ts = protocol.readString();
            struct.setTsIsSet(true);
          }
          else
          {
            TProtocolUtil.skip(protocol, field.type);
          }
          break;
        case 5:
          if (field.type == 8)
          {
            struct.feoperator = FE_AD_OPERATOR.findByValue(protocol.readI32());
            struct.setFeoperatorIsSet(true);
          }
          else
          {
            TProtocolUtil.skip(protocol, field.type);
          }
          break;
        case 6:
          if (field.type == 8)
          {
            struct.net = FE_AD_NET.findByValue(protocol.readI32());
            struct.setNetIsSet(true);
          }
          else
          {
            TProtocolUtil.skip(protocol, field.type);
          }
          break;
        case 7:
          if (field.type == 11)
          {
            struct.ip = protocol.readString();
            struct.setIpIsSet(true);
          }
          else
          {
            TProtocolUtil.skip(protocol, field.type);
          }
          break;
        case 8:
          if (field.type == 11)
          {
            struct.ua = protocol.readString();
            struct.setUaIsSet(true);
          }
          else
          {
            TProtocolUtil.skip(protocol, field.type);
          }
          break;
        case 9:
          if (field.type == 11)
          {
            struct.density = protocol.readString();
            struct.setDensityIsSet(true);
          }
          else
          {
            TProtocolUtil.skip(protocol, field.type);
          }
          break;
        case 10:
          if (field.type == 11)
          {
            struct.geo = protocol.readString();
            struct.setGeoIsSet(true);
          }
          else
          {
            TProtocolUtil.skip(protocol, field.type);
          }
          break;
        case 11:
          if (field.type == 11)
          {
            struct.vendor = protocol.readString();
            struct.setVendorIsSet(true);
          }
          else
          {
            TProtocolUtil.skip(protocol, field.type);
          }
          break;
        case 12:
          if (field.type == 11)
          {
            struct.model = protocol.readString();
            struct.setModelIsSet(true);
          }
          else
          {
            TProtocolUtil.skip(protocol, field.type);
          }
          break;
        case 13:
          if (field.type == 11)
          {
            struct.mac = protocol.readString();
            struct.setMacIsSet(true);
          }
          else
          {
            TProtocolUtil.skip(protocol, field.type);
          }
          break;
        case 14:
          if (field.type == 11)
          {
            struct.idfa = protocol.readString();
            struct.setIdfaIsSet(true);
          }
          else
          {
            TProtocolUtil.skip(protocol, field.type);
          }
          break;
        case 15:
          if (field.type == 11)
          {
            struct.idfv = protocol.readString();
            struct.setIdfvIsSet(true);
          }
          else
          {
            TProtocolUtil.skip(protocol, field.type);
          }
          break;
        case 16:
          if (field.type == 11)
          {
            struct.openudid = protocol.readString();
            struct.setOpenudidIsSet(true);
          }
          else
          {
            TProtocolUtil.skip(protocol, field.type);
          }
          break;
        case 17:
          if (field.type == 11)
          {
            struct.adid = protocol.readString();
            struct.setAdidIsSet(true);
          }
          else
          {
            TProtocolUtil.skip(protocol, field.type);
          }
          break;
        case 18:
          if (field.type == 11)
          {
            struct.imei = protocol.readString();
            struct.setImeiIsSet(true);
          }
          else
          {
            TProtocolUtil.skip(protocol, field.type);
          }
          break;
        case 19:
          if (field.type == 11)
          {
            struct.osv = protocol.readString();
            struct.setOsvIsSet(true);
          }
          else
          {
            TProtocolUtil.skip(protocol, field.type);
          }
          break;
        }
        // Closes every field, skipped ones included, before the next header is read.
        protocol.readFieldEnd();
      }
    }

    /**
     * Writes only non-null fields, in id order, each wrapped in a field begin and end, and then
     * the stop marker that read waits for. An instance with every field null therefore encodes as
     * just struct begin, stop and struct end.
     */
    public void write(TProtocol protocol, AdParameters struct)
      throws TException
    {
      struct.validate();
      protocol.writeStructBegin(AdParameters.STRUCT_DESC);
      if (struct.adunitid != null)
      {
        protocol.writeFieldBegin(AdParameters.ADUNITID_FIELD_DESC);
        // Sends the integer code from getValue, matching readI32 followed by findByValue on the
        // reading side.
        protocol.writeI32(struct.adunitid.getValue());
        protocol.writeFieldEnd();
      }
      if (struct.appid != null)
      {
        protocol.writeFieldBegin(AdParameters.APPID_FIELD_DESC);
        protocol.writeI32(struct.appid.getValue());
        protocol.writeFieldEnd();
      }
      if (struct.pkgname != null)
      {
        protocol.writeFieldBegin(AdParameters.PKGNAME_FIELD_DESC);
        protocol.writeString(struct.pkgname);
        protocol.writeFieldEnd();
      }
      if (struct.ts != null)
      {
        protocol.writeFieldBegin(AdParameters.TS_FIELD_DESC);
        protocol.writeString(struct.ts);
        protocol.writeFieldEnd();
      }
      if (struct.feoperator != null)
      {
        protocol.writeFieldBegin(AdParameters.FEOPERATOR_FIELD_DESC);
        protocol.writeI32(struct.feoperator.getValue());
        protocol.writeFieldEnd();
      }
      if (struct.net != null)
      {
        protocol.writeFieldBegin(AdParameters.NET_FIELD_DESC);
        protocol.writeI32(struct.net.getValue());
        protocol.writeFieldEnd();
      }
      if (struct.ip != null)
      {
        protocol.writeFieldBegin(AdParameters.IP_FIELD_DESC);
        protocol.writeString(struct.ip);
        protocol.writeFieldEnd();
      }
      if (struct.ua != null)
      {
        protocol.writeFieldBegin(AdParameters.UA_FIELD_DESC);
        protocol.writeString(struct.ua);
        protocol.writeFieldEnd();
      }
      if (struct.density != null)
      {
        protocol.writeFieldBegin(AdParameters.DENSITY_FIELD_DESC);
        protocol.writeString(struct.density);
        protocol.writeFieldEnd();
      }
      if (struct.geo != null)
      {
        protocol.writeFieldBegin(AdParameters.GEO_FIELD_DESC);
        protocol.writeString(struct.geo);
        protocol.writeFieldEnd();
      }
      if (struct.vendor != null)
      {
        protocol.writeFieldBegin(AdParameters.VENDOR_FIELD_DESC);
        protocol.writeString(struct.vendor);
        protocol.writeFieldEnd();
      }
      if (struct.model != null)
      {
        protocol.writeFieldBegin(AdParameters.MODEL_FIELD_DESC);
        protocol.writeString(struct.model);
        protocol.writeFieldEnd();
      }
      if (struct.mac != null)
      {
        protocol.writeFieldBegin(AdParameters.MAC_FIELD_DESC);
        protocol.writeString(struct.mac);
        protocol.writeFieldEnd();
      }
      if (struct.idfa != null)
      {
        protocol.writeFieldBegin(AdParameters.IDFA_FIELD_DESC);
        protocol.writeString(struct.idfa);
        protocol.writeFieldEnd();
      }
      if (struct.idfv != null)
      {
        protocol.writeFieldBegin(AdParameters.IDFV_FIELD_DESC);
        protocol.writeString(struct.idfv);
        protocol.writeFieldEnd();
      }
      if (struct.openudid != null)
      {
        protocol.writeFieldBegin(AdParameters.OPENUDID_FIELD_DESC);
        protocol.writeString(struct.openudid);
        protocol.writeFieldEnd();
      }
      if (struct.adid != null)
      {
        protocol.writeFieldBegin(AdParameters.ADID_FIELD_DESC);
        protocol.writeString(struct.adid);
        protocol.writeFieldEnd();
      }
      if (struct.imei != null)
      {
        protocol.writeFieldBegin(AdParameters.IMEI_FIELD_DESC);
        protocol.writeString(struct.imei);
        protocol.writeFieldEnd();
      }
      if (struct.osv != null)
      {
        protocol.writeFieldBegin(AdParameters.OSV_FIELD_DESC);
        protocol.writeString(struct.osv);
        protocol.writeFieldEnd();
      }
      // The stop marker is what ends the reading loop; without it the reader would treat whatever
      // follows as further field headers.
      protocol.writeFieldStop();
      protocol.writeStructEnd();
    }
  }

  /**
   * Hands out a new scheme on each call; the scheme class has no fields, so it works only on the
   * struct passed to it.
   */
  private static class AdParametersStandardSchemeFactory
    implements SchemeFactory
  {
    public AdParameters.AdParametersStandardScheme getScheme()
    {
      return new AdParameters.AdParametersStandardScheme();
    }
  }

  /**
   * Positional encoding for TTupleProtocol: a fixed 19-bit presence mask, then only the set
   * fields' values in id order, with no ids or type codes. Reader and writer must agree on the
   * exact field list and order, so unlike the standard scheme this form cannot skip fields it does
   * not know.
   */
  private static class AdParametersTupleScheme extends TupleScheme<AdParameters>
  {
    public void read(TProtocol protocol, AdParameters struct)
      throws TException
    {
      // read and write reach this scheme only through a protocol whose getScheme returns
      // TupleScheme, as TTupleProtocol's does; any other protocol fails this cast with
      // ClassCastException.
      TTupleProtocol tupleProtocol = (TTupleProtocol)protocol;
      // Bit n of the mask stands for field id n+1. The width of 19 must equal the width passed to
      // writeBitSet in write.
      BitSet bitSet = tupleProtocol.readBitSet(19);
      // Values are read in the same bit order they were written; reading one out of turn would
      // shift every later value. Example: a mask with bits 2 and 6 means a pkgname string and then
      // an ip string follow, and nothing else.
      if (bitSet.get(0))
      {
        struct.adunitid = FE_AD_ADUNIT.findByValue(tupleProtocol.readI32());
        struct.setAdunitidIsSet(true);
      }
      if (bitSet.get(1))
      {
        struct.appid = FE_AD_APPID.findByValue(tupleProtocol.readI32());
        struct.setAppidIsSet(true);
      }
      if (bitSet.get(2))
      {
        struct.pkgname = tupleProtocol.readString();
        struct.setPkgnameIsSet(true);
      }
      if (bitSet.get(3))
      {
        struct.ts = tupleProtocol.readString();
        struct.setTsIsSet(true);
      }
      if (bitSet.get(4))
      {
        struct.feoperator = FE_AD_OPERATOR.findByValue(tupleProtocol.readI32());
        struct.setFeoperatorIsSet(true);
      }
      if (bitSet.get(5))
      {
        struct.net = FE_AD_NET.findByValue(tupleProtocol.readI32());
        struct.setNetIsSet(true);
      }
      if (bitSet.get(6))
      {
        struct.ip = tupleProtocol.readString();
        struct.setIpIsSet(true);
      }
      if (bitSet.get(7))
      {
        struct.ua = tupleProtocol.readString();
        struct.setUaIsSet(true);
      }
      if (bitSet.get(8))
      {
        struct.density = tupleProtocol.readString();
        struct.setDensityIsSet(true);
      }
      if (bitSet.get(9))
      {
        struct.geo = tupleProtocol.readString();
        struct.setGeoIsSet(true);
      }
      if (bitSet.get(10))
      {
        struct.vendor = tupleProtocol.readString();
        struct.setVendorIsSet(true);
      }
      if (bitSet.get(11))
      {
        struct.model = tupleProtocol.readString();
        struct.setModelIsSet(true);
      }
      if (bitSet.get(12))
      {
        struct.mac = tupleProtocol.readString();
        struct.setMacIsSet(true);
      }
      if (bitSet.get(13))
      {
        struct.idfa = tupleProtocol.readString();
        struct.setIdfaIsSet(true);
      }
      if (bitSet.get(14))
      {
        struct.idfv = tupleProtocol.readString();
        struct.setIdfvIsSet(true);
      }
      if (bitSet.get(15))
      {
        struct.openudid = tupleProtocol.readString();
        struct.setOpenudidIsSet(true);
      }
      if (bitSet.get(16))
      {
        struct.adid = tupleProtocol.readString();
        struct.setAdidIsSet(true);
      }
      if (bitSet.get(17))
      {
        struct.imei = tupleProtocol.readString();
        struct.setImeiIsSet(true);
      }
      if (bitSet.get(18))
      {
        struct.osv = tupleProtocol.readString();
        struct.setOsvIsSet(true);
      }
    }

    public void write(TProtocol protocol, AdParameters struct)
      throws TException
    {
      TTupleProtocol tupleProtocol = (TTupleProtocol)protocol;
      // The first pass sets a bit for each present field and the second emits the values. Both
      // passes must test the same conditions in the same sequence, or read would pair values with
      // the wrong fields.
      BitSet bitSet = new BitSet();
      if (struct.isSetAdunitid())
        bitSet.set(0);
      if (struct.isSetAppid())
        bitSet.set(1);
      if (struct.isSetPkgname())
        bitSet.set(2);
      if (struct.isSetTs())
        bitSet.set(3);
      if (struct.isSetFeoperator())
        bitSet.set(4);
      if (struct.isSetNet())
        bitSet.set(5);
      if (struct.isSetIp())
        bitSet.set(6);
      if (struct.isSetUa())
        bitSet.set(7);
      if (struct.isSetDensity())
        bitSet.set(8);
      if (struct.isSetGeo())
        bitSet.set(9);
      if (struct.isSetVendor())
        bitSet.set(10);
      if (struct.isSetModel())
        bitSet.set(11);
      if (struct.isSetMac())
        bitSet.set(12);
      if (struct.isSetIdfa())
        bitSet.set(13);
      if (struct.isSetIdfv())
        bitSet.set(14);
      if (struct.isSetOpenudid())
        bitSet.set(15);
      if (struct.isSetAdid())
        bitSet.set(16);
      if (struct.isSetImei())
        bitSet.set(17);
      if (struct.isSetOsv())
        bitSet.set(18);
      // The mask goes out first at width 19, so the reader knows which values follow before
      // reading any of them.
      tupleProtocol.writeBitSet(bitSet, 19);
      // Example: with only adunitid and ip set, the output is the mask with bits 0 and 6, then a
      // 32-bit code, then the ip string.
      if (struct.isSetAdunitid())
        tupleProtocol.writeI32(struct.adunitid.getValue());
      if (struct.isSetAppid())
        tupleProtocol.writeI32(struct.appid.getValue());
      if (struct.isSetPkgname())
        tupleProtocol.writeString(struct.pkgname);
      if (struct.isSetTs())
        tupleProtocol.writeString(struct.ts);
      if (struct.isSetFeoperator())
        tupleProtocol.writeI32(struct.feoperator.getValue());
      if (struct.isSetNet())
        tupleProtocol.writeI32(struct.net.getValue());
      if (struct.isSetIp())
        tupleProtocol.writeString(struct.ip);
      if (struct.isSetUa())
        tupleProtocol.writeString(struct.ua);
      if (struct.isSetDensity())
        tupleProtocol.writeString(struct.density);
      if (struct.isSetGeo())
        tupleProtocol.writeString(struct.geo);
      if (struct.isSetVendor())
        tupleProtocol.writeString(struct.vendor);
      if (struct.isSetModel())
        tupleProtocol.writeString(struct.model);
      if (struct.isSetMac())
        tupleProtocol.writeString(struct.mac);
      if (struct.isSetIdfa())
        tupleProtocol.writeString(struct.idfa);
      if (struct.isSetIdfv())
        tupleProtocol.writeString(struct.idfv);
      if (struct.isSetOpenudid())
        tupleProtocol.writeString(struct.openudid);
      if (struct.isSetAdid())
        tupleProtocol.writeString(struct.adid);
      if (struct.isSetImei())
        tupleProtocol.writeString(struct.imei);
      if (struct.isSetOsv())
        tupleProtocol.writeString(struct.osv);
    }
  }

  /**
   * Hands out a new tuple scheme on each call, mirroring the standard scheme factory; the scheme
   * keeps no state between calls.
   */
  private static class AdParametersTupleSchemeFactory
    implements SchemeFactory
  {
    public AdParameters.AdParametersTupleScheme getScheme()
    {
      return new AdParameters.AdParametersTupleScheme();
    }
  }
}
