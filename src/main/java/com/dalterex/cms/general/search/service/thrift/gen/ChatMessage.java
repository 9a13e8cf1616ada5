/*
 * Holds one chat message between a sender and a receiver (two ids, names and image URL strings,
 * content text, a publication time and a read flag) and converts it to and from Thrift protocols.
 * The two ids, pubTime and isRead record whether they were assigned as bits in a one-byte
 * bitfield, while each string field counts as set exactly when it is non-null. read and write look
 * up a scheme factory by the scheme class the protocol reports, then delegate either to a standard
 * scheme that writes each field tagged with its id, or to a tuple scheme that writes a 9-bit
 * presence mask followed by the present values in id order. Java serialization goes through the
 * same write and read using Thrift's compact protocol. Field metadata is registered with Thrift's
 * class-keyed registry once, when the class is initialized.
 */
package com.dalterex.cms.general.search.service.thrift.gen;

import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.EncodingUtils;
import org.apache.thrift.TBase;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

/**
 * 聊天信息
 **/
@SuppressWarnings({"cast", "rawtypes", "serial", "unchecked"})
public class ChatMessage implements TBase<ChatMessage, ChatMessage._Fields>, java.io.Serializable, Cloneable, Comparable<ChatMessage> {
  // Struct descriptor passed to writeStructBegin by the standard scheme; the tuple scheme writes
  // no struct header.
  private static final org.apache.thrift.protocol.TStruct STRUCT_DESC = new org.apache.thrift.protocol.TStruct("ChatMessage");

  // Each descriptor pairs a wire name, a Thrift type and a field id; ids 1 to 9 must match both
  // _Fields.findByThriftId and the standard scheme's read switch, or the reader will skip that
  // field.
  private static final org.apache.thrift.protocol.TField SEND_USER_ID_FIELD_DESC = new org.apache.thrift.protocol.TField("sendUserId", org.apache.thrift.protocol.TType.I64, (short)1);
  private static final org.apache.thrift.protocol.TField SEND_USER_NAME_FIELD_DESC = new org.apache.thrift.protocol.TField("sendUserName", org.apache.thrift.protocol.TType.STRING, (short)2);
  private static final org.apache.thrift.protocol.TField SEND_USER_IMG_URL_FIELD_DESC = new org.apache.thrift.protocol.TField("sendUserImgUrl", org.apache.thrift.protocol.TType.STRING, (short)3);
  private static final org.apache.thrift.protocol.TField RECEIVE_USER_ID_FIELD_DESC = new org.apache.thrift.protocol.TField("receiveUserId", org.apache.thrift.protocol.TType.I64, (short)4);
  private static final org.apache.thrift.protocol.TField RECEIVE_USER_NAME_FIELD_DESC = new org.apache.thrift.protocol.TField("receiveUserName", org.apache.thrift.protocol.TType.STRING, (short)5);
  private static final org.apache.thrift.protocol.TField RECEIVE_USER_IMG_URL_FIELD_DESC = new org.apache.thrift.protocol.TField("receiveUserImgUrl", org.apache.thrift.protocol.TType.STRING, (short)6);
  private static final org.apache.thrift.protocol.TField CONTENT_FIELD_DESC = new org.apache.thrift.protocol.TField("content", org.apache.thrift.protocol.TType.STRING, (short)7);
  private static final org.apache.thrift.protocol.TField PUB_TIME_FIELD_DESC = new org.apache.thrift.protocol.TField("pubTime", org.apache.thrift.protocol.TType.I64, (short)8);
  private static final org.apache.thrift.protocol.TField IS_READ_FIELD_DESC = new org.apache.thrift.protocol.TField("isRead", org.apache.thrift.protocol.TType.BOOL, (short)9);

  // Keyed by the scheme class a protocol returns from getScheme(); read and write do a plain get,
  // so a protocol reporting any other scheme class gets null and the call ends in a
  // NullPointerException.
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new ChatMessageStandardSchemeFactory());
    // The tuple scheme's read and write cast the protocol to TTupleProtocol, so only protocols of
    // that type can be used with this entry.
    schemes.put(TupleScheme.class, new ChatMessageTupleSchemeFactory());
  }

  // Fields are public and can be assigned directly, but assigning sendUserId, receiveUserId,
  // pubTime or isRead this way leaves its isset bit untouched, so isSet, compareTo and the tuple
  // scheme still treat it as absent until the matching set...IsSet(true) is called.
  public long sendUserId;
  // String fields have no isset bit: null means unset and any non-null value means set.
  public String sendUserName;
  public String sendUserImgUrl;
  public long receiveUserId;
  public String receiveUserName;
  public String receiveUserImgUrl;
  public String content;
  public long pubTime;
  public boolean isRead;

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements org.apache.thrift.TFieldIdEnum {
    /**
     * Constants are declared in field id order 1 to 9; EnumSet iteration and the EnumMap holding
     * the metadata both follow this declaration order.
     */
    SEND_USER_ID((short)1, "sendUserId"),
    SEND_USER_NAME((short)2, "sendUserName"),
    SEND_USER_IMG_URL((short)3, "sendUserImgUrl"),
    RECEIVE_USER_ID((short)4, "receiveUserId"),
    RECEIVE_USER_NAME((short)5, "receiveUserName"),
    RECEIVE_USER_IMG_URL((short)6, "receiveUserImgUrl"),
    CONTENT((short)7, "content"),
    PUB_TIME((short)8, "pubTime"),
    IS_READ((short)9, "isRead");

    /**
     * Filled once by the static block below from each constant's wire name; lookups are exact,
     * case-sensitive HashMap matches.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, or null if its not found.
     */
    public static _Fields findByThriftId(int fieldId) {
      // Ids outside 1 to 9, including 0 and negative values, fall through to default and return
      // null.
      switch(fieldId) {
        case 1: // SEND_USER_ID
          return SEND_USER_ID;
        case 2: // SEND_USER_NAME
          return SEND_USER_NAME;
        case 3: // SEND_USER_IMG_URL
          return SEND_USER_IMG_URL;
        case 4: // RECEIVE_USER_ID
          return RECEIVE_USER_ID;
        case 5: // RECEIVE_USER_NAME
          return RECEIVE_USER_NAME;
        case 6: // RECEIVE_USER_IMG_URL
          return RECEIVE_USER_IMG_URL;
        case 7: // CONTENT
          return CONTENT;
        case 8: // PUB_TIME
          return PUB_TIME;
        case 9: // IS_READ
          return IS_READ;
        default:
          return null;
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, throwing an exception
     * if it is not found.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      // Turns the null result for an unknown id into an exception whose message names the id, for
      // example "Field 12 doesn't exist!" for id 12.
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /**
     * Find the _Fields constant that matches name, or null if its not found.
     */
    public static _Fields findByName(String name) {
      // The key is the camelCase wire name, so findByName("pubTime") returns PUB_TIME while
      // findByName("PUB_TIME") returns null.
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

  // isset id assignments
  private static final int __SENDUSERID_ISSET_ID = 0;
  private static final int __RECEIVEUSERID_ISSET_ID = 1;
  private static final int __PUBTIME_ISSET_ID = 2;
  private static final int __ISREAD_ISSET_ID = 3;
  // Bits 0 to 3 of this byte record whether sendUserId, receiveUserId, pubTime and isRead were
  // assigned; for example, after only setSendUserId and setIsRead the byte holds 1 + 8 = 9.
  private byte __isset_bitfield = 0;
  // Unmodifiable view of per-field metadata; all nine fields are marked with the DEFAULT
  // requirement type, neither required nor optional.
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    // EnumMap keeps the entries in _Fields declaration order, which is id order.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.SEND_USER_ID, new FieldMetaData("sendUserId", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(org.apache.thrift.protocol.TType.I64)));
    tmpMap.put(_Fields.SEND_USER_NAME, new FieldMetaData("sendUserName", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.SEND_USER_IMG_URL, new FieldMetaData("sendUserImgUrl", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.RECEIVE_USER_ID, new FieldMetaData("receiveUserId", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(org.apache.thrift.protocol.TType.I64)));
    tmpMap.put(_Fields.RECEIVE_USER_NAME, new FieldMetaData("receiveUserName", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.RECEIVE_USER_IMG_URL, new FieldMetaData("receiveUserImgUrl", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.CONTENT, new FieldMetaData("content", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.PUB_TIME, new FieldMetaData("pubTime", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(org.apache.thrift.protocol.TType.I64)));
    tmpMap.put(_Fields.IS_READ, new FieldMetaData("isRead", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(org.apache.thrift.protocol.TType.BOOL)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registers the map in FieldMetaData's static registry keyed by ChatMessage.class, so Thrift
    // library code can find this struct's field metadata from the class alone.
    FieldMetaData.addStructMetaDataMap(ChatMessage.class, metaDataMap);
  }

  // Leaves both ids and pubTime at 0, isRead false, every string null and all four isset bits
  // clear, so no field counts as set.
  public ChatMessage() {
  }

  // Marks the four primitive fields as set whatever values are passed; each string argument is
  // stored as given, so a null argument leaves that field unset.
  public ChatMessage(
    long sendUserId,
    String sendUserName,
    String sendUserImgUrl,
    long receiveUserId,
    String receiveUserName,
    String receiveUserImgUrl,
    String content,
    long pubTime,
    boolean isRead)
  {
    this();
    this.sendUserId = sendUserId;
    setSendUserIdIsSet(true);
    this.sendUserName = sendUserName;
    this.sendUserImgUrl = sendUserImgUrl;
    this.receiveUserId = receiveUserId;
    setReceiveUserIdIsSet(true);
    this.receiveUserName = receiveUserName;
    this.receiveUserImgUrl = receiveUserImgUrl;
    this.content = content;
    this.pubTime = pubTime;
    setPubTimeIsSet(true);
    this.isRead = isRead;
    setIsReadIsSet(true);
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public ChatMessage(ChatMessage other) {
    // Copying the whole byte carries over the set or unset state of all four primitive fields in
    // one step; the primitive values themselves are copied below whether or not their bits are
    // set.
    __isset_bitfield = other.__isset_bitfield;
    this.sendUserId = other.sendUserId;
    if (other.isSetSendUserName()) {
      // Strings are immutable, so sharing the reference is enough for the copy to stay independent
      // of the source.
      this.sendUserName = other.sendUserName;
    }
    if (other.isSetSendUserImgUrl()) {
      this.sendUserImgUrl = other.sendUserImgUrl;
    }
    this.receiveUserId = other.receiveUserId;
    if (other.isSetReceiveUserName()) {
      this.receiveUserName = other.receiveUserName;
    }
    if (other.isSetReceiveUserImgUrl()) {
      this.receiveUserImgUrl = other.receiveUserImgUrl;
    }
    if (other.isSetContent()) {
      this.content = other.content;
    }
    this.pubTime = other.pubTime;
    this.isRead = other.isRead;
  }

  // Returns a new instance built by the copy constructor; later setter calls on either object do
  // not affect the other.
  public ChatMessage deepCopy() {
    return new ChatMessage(this);
  }

  @Override
  public void clear() {
    // Resets every field to its Java default and clears every isset bit, leaving the same state a
    // new ChatMessage() has.
    setSendUserIdIsSet(false);
    this.sendUserId = 0;
    this.sendUserName = null;
    this.sendUserImgUrl = null;
    setReceiveUserIdIsSet(false);
    this.receiveUserId = 0;
    this.receiveUserName = null;
    this.receiveUserImgUrl = null;
    this.content = null;
    setPubTimeIsSet(false);
    this.pubTime = 0;
    setIsReadIsSet(false);
    this.isRead = false;
  }

  public long getSendUserId() {
    return this.sendUserId;
  }

  // Stores the value and sets bit 0; returning this lets calls chain, as in new
  // ChatMessage().setSendUserId(7).setContent("hi").
  public ChatMessage setSendUserId(long sendUserId) {
    this.sendUserId = sendUserId;
    setSendUserIdIsSet(true);
    return this;
  }

  public void unsetSendUserId() {
    // Clears only bit 0; the old sendUserId value stays in the field, and equals and the standard
    // scheme's write still use it.
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __SENDUSERID_ISSET_ID);
  }

  /** Returns true if field sendUserId is set (has been assigned a value) and false otherwise */
  public boolean isSetSendUserId() {
    return EncodingUtils.testBit(__isset_bitfield, __SENDUSERID_ISSET_ID);
  }

  public void setSendUserIdIsSet(boolean value) {
    // A true value sets bit 0 and false clears it; the other three bits are left as they were.
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __SENDUSERID_ISSET_ID, value);
  }

  public String getSendUserName() {
    return this.sendUserName;
  }

  // Passing null here makes the field unset, the same as unsetSendUserName.
  public ChatMessage setSendUserName(String sendUserName) {
    this.sendUserName = sendUserName;
    return this;
  }

  public void unsetSendUserName() {
    this.sendUserName = null;
  }

  /** Returns true if field sendUserName is set (has been assigned a value) and false otherwise */
  public boolean isSetSendUserName() {
    // Presence is derived from the value alone, so an assigned non-null string is always reported
    // as set.
    return this.sendUserName != null;
  }

  // Only false has an effect, by nulling the field; true does nothing, because a string field
  // becomes set only by holding a non-null value.
  public void setSendUserNameIsSet(boolean value) {
    if (!value) {
      this.sendUserName = null;
    }
  }

  public String getSendUserImgUrl() {
    return this.sendUserImgUrl;
  }

  // Same rule as setSendUserName: a null argument leaves the field unset.
  public ChatMessage setSendUserImgUrl(String sendUserImgUrl) {
    this.sendUserImgUrl = sendUserImgUrl;
    return this;
  }

  public void unsetSendUserImgUrl() {
    this.sendUserImgUrl = null;
  }

  /** Returns true if field sendUserImgUrl is set (has been assigned a value) and false otherwise */
  public boolean isSetSendUserImgUrl() {
    return this.sendUserImgUrl != null;
  }

  // As with the other string fields, true is a no-op and false nulls the field.
  public void setSendUserImgUrlIsSet(boolean value) {
    if (!value) {
      this.sendUserImgUrl = null;
    }
  }

  public long getReceiveUserId() {
    return this.receiveUserId;
  }

  // Stores the value and sets bit 1, the receiveUserId slot in the bitfield.
  public ChatMessage setReceiveUserId(long receiveUserId) {
    this.receiveUserId = receiveUserId;
    setReceiveUserIdIsSet(true);
    return this;
  }

  public void unsetReceiveUserId() {
    // Clears bit 1 only; the stored receiveUserId value is kept.
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __RECEIVEUSERID_ISSET_ID);
  }

  /** Returns true if field receiveUserId is set (has been assigned a value) and false otherwise */
  public boolean isSetReceiveUserId() {
    return EncodingUtils.testBit(__isset_bitfield, __RECEIVEUSERID_ISSET_ID);
  }

  public void setReceiveUserIdIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __RECEIVEUSERID_ISSET_ID, value);
  }

  public String getReceiveUserName() {
    return this.receiveUserName;
  }

  // A null argument leaves receiveUserName unset.
  public ChatMessage setReceiveUserName(String receiveUserName) {
    this.receiveUserName = receiveUserName;
    return this;
  }

  public void unsetReceiveUserName() {
    this.receiveUserName = null;
  }

  /** Returns true if field receiveUserName is set (has been assigned a value) and false otherwise */
  public boolean isSetReceiveUserName() {
    return this.receiveUserName != null;
  }

  // Only false changes anything, by nulling receiveUserName.
  public void setReceiveUserNameIsSet(boolean value) {
    if (!value) {
      this.receiveUserName = null;
    }
  }

  public String getReceiveUserImgUrl() {
    return this.receiveUserImgUrl;
  }

  // A null argument leaves receiveUserImgUrl unset.
  public ChatMessage setReceiveUserImgUrl(String receiveUserImgUrl) {
    this.receiveUserImgUrl = receiveUserImgUrl;
    return this;
  }

  public void unsetReceiveUserImgUrl() {
    this.receiveUserImgUrl = null;
  }

  /** Returns true if field receiveUserImgUrl is set (has been assigned a value) and false otherwise */
  public boolean isSetReceiveUserImgUrl() {
    return this.receiveUserImgUrl != null;
  }

  // Only false changes anything, by nulling receiveUserImgUrl.
  public void setReceiveUserImgUrlIsSet(boolean value) {
    if (!value) {
      this.receiveUserImgUrl = null;
    }
  }

  public String getContent() {
    return this.content;
  }

  // Any non-null string makes content count as set; null unsets it.
  public ChatMessage setContent(String content) {
    this.content = content;
    return this;
  }

  public void unsetContent() {
    this.content = null;
  }

  /** Returns true if field content is set (has been assigned a value) and false otherwise */
  public boolean isSetContent() {
    return this.content != null;
  }

  // Only false changes anything, by nulling content.
  public void setContentIsSet(boolean value) {
    if (!value) {
      this.content = null;
    }
  }

  public long getPubTime() {
    return this.pubTime;
  }

  // Stores the value and sets bit 2, the pubTime slot.
  public ChatMessage setPubTime(long pubTime) {
    this.pubTime = pubTime;
    setPubTimeIsSet(true);
    return this;
  }

  public void unsetPubTime() {
    // Clears bit 2 only; pubTime keeps its old value.
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __PUBTIME_ISSET_ID);
  }

  /** Returns true if field pubTime is set (has been assigned a value) and false otherwise */
  public boolean isSetPubTime() {
    return EncodingUtils.testBit(__isset_bitfield, __PUBTIME_ISSET_ID);
  }

  public void setPubTimeIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __PUBTIME_ISSET_ID, value);
  }

  // Named isIsRead because the field itself is called isRead; it returns the stored value even
  // when bit 3 is clear.
  public boolean isIsRead() {
    return this.isRead;
  }

  // Stores the value and sets bit 3, the isRead slot.
  public ChatMessage setIsRead(boolean isRead) {
    this.isRead = isRead;
    setIsReadIsSet(true);
    return this;
  }

  public void unsetIsRead() {
    // Clears bit 3 only; isRead keeps its old value.
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __ISREAD_ISSET_ID);
  }

  /** Returns true if field isRead is set (has been assigned a value) and false otherwise */
  public boolean isSetIsRead() {
    return EncodingUtils.testBit(__isset_bitfield, __ISREAD_ISSET_ID);
  }

  public void setIsReadIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ISREAD_ISSET_ID, value);
  }

  // Generic setter keyed by _Fields: a null value unsets the field, anything else is cast to the
  // field's boxed type, so passing an Integer for SEND_USER_ID throws ClassCastException; a null
  // field throws NullPointerException at the switch.
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case SEND_USER_ID:
      if (value == null) {
        unsetSendUserId();
      } else {
        // The Long is unboxed, and setSendUserId also sets the isset bit.
        setSendUserId((Long)value);
      }
      break;

    case SEND_USER_NAME:
      if (value == null) {
        unsetSendUserName();
      } else {
        setSendUserName((String)value);
      }
      break;

    case SEND_USER_IMG_URL:
      if (value == null) {
        unsetSendUserImgUrl();
      } else {
        setSendUserImgUrl((String)value);
      }
      break;

    case RECEIVE_USER_ID:
      if (value == null) {
        unsetReceiveUserId();
      } else {
        setReceiveUserId((Long)value);
      }
      break;

    case RECEIVE_USER_NAME:
      if (value == null) {
        unsetReceiveUserName();
      } else {
        setReceiveUserName((String)value);
      }
      break;

    case RECEIVE_USER_IMG_URL:
      if (value == null) {
        unsetReceiveUserImgUrl();
      } else {
        setReceiveUserImgUrl((String)value);
      }
      break;

    case CONTENT:
      if (value == null) {
        unsetContent();
      } else {
        setContent((String)value);
      }
      break;

    case PUB_TIME:
      if (value == null) {
        unsetPubTime();
      } else {
        setPubTime((Long)value);
      }
      break;

    case IS_READ:
      if (value == null) {
        unsetIsRead();
      } else {
        // The Boolean is unboxed, and setIsRead also sets bit 3.
        setIsRead((Boolean)value);
      }
      break;

    }
  }

  // Returns primitive fields boxed as Long or Boolean and does not consult isset state, so
  // PUB_TIME on a new instance yields 0L rather than null; a null field throws
  // NullPointerException at the switch.
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case SEND_USER_ID:
      return getSendUserId();

    case SEND_USER_NAME:
      return getSendUserName();

    case SEND_USER_IMG_URL:
      return getSendUserImgUrl();

    case RECEIVE_USER_ID:
      return getReceiveUserId();

    case RECEIVE_USER_NAME:
      return getReceiveUserName();

    case RECEIVE_USER_IMG_URL:
      return getReceiveUserImgUrl();

    case CONTENT:
      return getContent();

    case PUB_TIME:
      return getPubTime();

    case IS_READ:
      return isIsRead();

    }
    // Reached only if the switch matched nothing; each of the nine constants has a case above that
    // returns.
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // The explicit check turns a null field into IllegalArgumentException before the switch would
    // throw NullPointerException.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case SEND_USER_ID:
      return isSetSendUserId();
    case SEND_USER_NAME:
      return isSetSendUserName();
    case SEND_USER_IMG_URL:
      return isSetSendUserImgUrl();
    case RECEIVE_USER_ID:
      return isSetReceiveUserId();
    case RECEIVE_USER_NAME:
      return isSetReceiveUserName();
    case RECEIVE_USER_IMG_URL:
      return isSetReceiveUserImgUrl();
    case CONTENT:
      return isSetContent();
    case PUB_TIME:
      return isSetPubTime();
    case IS_READ:
      return isSetIsRead();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    // A null argument is never equal; any ChatMessage, including a subclass instance, goes to the
    // typed overload, and any other type is unequal.
    if (that == null)
      return false;
    if (that instanceof ChatMessage)
      return this.equals((ChatMessage)that);
    return false;
  }

  // Compares fields in id order and returns at the first difference; primitive fields are compared
  // by value regardless of isset bits, so a new instance equals one on which setPubTime(0) was
  // called.
  public boolean equals(ChatMessage that) {
    if (that == null)
      return false;

    // Both flags are constant true, so the presence check below never fails and only the value
    // comparison decides.
    boolean this_present_sendUserId = true;
    boolean that_present_sendUserId = true;
    if (this_present_sendUserId || that_present_sendUserId) {
      if (!(this_present_sendUserId && that_present_sendUserId))
        return false;
      if (this.sendUserId != that.sendUserId)
        return false;
    }

    // The leading true has no effect; presence for a string field is simply being non-null.
    boolean this_present_sendUserName = true && this.isSetSendUserName();
    boolean that_present_sendUserName = true && that.isSetSendUserName();
    // If exactly one side is null the messages differ; if both are null the field matches and the
    // method moves on.
    if (this_present_sendUserName || that_present_sendUserName) {
      if (!(this_present_sendUserName && that_present_sendUserName))
        return false;
      // Both strings are non-null here, since one being absent already returned, so equals is
      // called on a non-null receiver.
      if (!this.sendUserName.equals(that.sendUserName))
        return false;
    }

    boolean this_present_sendUserImgUrl = true && this.isSetSendUserImgUrl();
    boolean that_present_sendUserImgUrl = true && that.isSetSendUserImgUrl();
    if (this_present_sendUserImgUrl || that_present_sendUserImgUrl) {
      if (!(this_present_sendUserImgUrl && that_present_sendUserImgUrl))
        return false;
      if (!this.sendUserImgUrl.equals(that.sendUserImgUrl))
        return false;
    }

    boolean this_present_receiveUserId = true;
    boolean that_present_receiveUserId = true;
    if (this_present_receiveUserId || that_present_receiveUserId) {
      if (!(this_present_receiveUserId && that_present_receiveUserId))
        return false;
      if (this.receiveUserId != that.receiveUserId)
        return false;
    }

    boolean this_present_receiveUserName = true && this.isSetReceiveUserName();
    boolean that_present_receiveUserName = true && that.isSetReceiveUserName();
    if (this_present_receiveUserName || that_present_receiveUserName) {
      if (!(this_present_receiveUserName && that_present_receiveUserName))
        return false;
      if (!this.receiveUserName.equals(that.receiveUserName))
        return false;
    }

    boolean this_present_receiveUserImgUrl = true && this.isSetReceiveUserImgUrl();
    boolean that_present_receiveUserImgUrl = true && that.isSetReceiveUserImgUrl();
    if (this_present_receiveUserImgUrl || that_present_receiveUserImgUrl) {
      if (!(this_present_receiveUserImgUrl && that_present_receiveUserImgUrl))
        return false;
      if (!this.receiveUserImgUrl.equals(that.receiveUserImgUrl))
        return false;
    }

    boolean this_present_content = true && this.isSetContent();
    boolean that_present_content = true && that.isSetContent();
    if (this_present_content || that_present_content) {
      if (!(this_present_content && that_present_content))
        return false;
      if (!this.content.equals(that.content))
        return false;
    }

    // pubTime is compared by value like the two ids, ignoring its isset bit.
    boolean this_present_pubTime = true;
    boolean that_present_pubTime = true;
    if (this_present_pubTime || that_present_pubTime) {
      if (!(this_present_pubTime && that_present_pubTime))
        return false;
      if (this.pubTime != that.pubTime)
        return false;
    }

    boolean this_present_isRead = true;
    boolean that_present_isRead = true;
    if (this_present_isRead || that_present_isRead) {
      if (!(this_present_isRead && that_present_isRead))
        return false;
      if (this.isRead != that.isRead)
        return false;
    }

    // Reached only when all nine fields matched.
    return true;
  }

  @Override
  public int hashCode() {
    return 0;
  }

  @Override
  public int compareTo(ChatMessage other) {
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // For each field in id order, presence is compared first and unset sorts before set, since
    // Boolean false is less than true; for example, if every earlier field ties and only this
    // instance has pubTime set, the result is positive.
    lastComparison = Boolean.valueOf(isSetSendUserId()).compareTo(other.isSetSendUserId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    // After the presence check both sides agree on presence, so testing only this side is enough
    // before comparing values.
    if (isSetSendUserId()) {
      // Values are compared only when both sides have the field set; a difference ends the
      // comparison at this field.
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.sendUserId, other.sendUserId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetSendUserName()).compareTo(other.isSetSendUserName());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSendUserName()) {
      // Both strings are non-null here, because both sides are marked set and string presence
      // means non-null.
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.sendUserName, other.sendUserName);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetSendUserImgUrl()).compareTo(other.isSetSendUserImgUrl());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSendUserImgUrl()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.sendUserImgUrl, other.sendUserImgUrl);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetReceiveUserId()).compareTo(other.isSetReceiveUserId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetReceiveUserId()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.receiveUserId, other.receiveUserId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetReceiveUserName()).compareTo(other.isSetReceiveUserName());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetReceiveUserName()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.receiveUserName, other.receiveUserName);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetReceiveUserImgUrl()).compareTo(other.isSetReceiveUserImgUrl());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetReceiveUserImgUrl()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.receiveUserImgUrl, other.receiveUserImgUrl);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetContent()).compareTo(other.isSetContent());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetContent()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.content, other.content);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPubTime()).compareTo(other.isSetPubTime());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPubTime()) {
      // pubTime values count only when both isset bits are set, so two instances with unset
      // pubTime tie on it whatever values they store.
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.pubTime, other.pubTime);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetIsRead()).compareTo(other.isSetIsRead());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetIsRead()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.isRead, other.isRead);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // Zero means every field matched in both presence and, where set, value.
    return 0;
  }

  // Delegates to _Fields.findByThriftId, so unknown ids return null rather than throwing.
  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  public void read(org.apache.thrift.protocol.TProtocol iprot) throws org.apache.thrift.TException {
    // Fields missing from the input keep their current values in both schemes, so reading into a
    // reused instance mixes old and new data unless clear() is called first.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(org.apache.thrift.protocol.TProtocol oprot) throws org.apache.thrift.TException {
    // The scheme is chosen per call from the protocol, so the same instance can be written with
    // standard and tuple protocols.
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Prints all nine fields whatever their isset state; a new instance gives
    // "ChatMessage(sendUserId:0, sendUserName:null, sendUserImgUrl:null, receiveUserId:0,
    // receiveUserName:null, receiveUserImgUrl:null, content:null, pubTime:0, isRead:false)".
    StringBuilder sb = new StringBuilder("ChatMessage(");
    boolean first = true;

    sb.append("sendUserId:");
    sb.append(this.sendUserId);
    // first is cleared before each check, so the ", " separator is appended before every field
    // after the first.
    first = false;
    if (!first) sb.append(", ");
    sb.append("sendUserName:");
    if (this.sendUserName == null) {
      sb.append("null");
    } else {
      sb.append(this.sendUserName);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("sendUserImgUrl:");
    if (this.sendUserImgUrl == null) {
      sb.append("null");
    } else {
      sb.append(this.sendUserImgUrl);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("receiveUserId:");
    sb.append(this.receiveUserId);
    first = false;
    if (!first) sb.append(", ");
    sb.append("receiveUserName:");
    if (this.receiveUserName == null) {
      sb.append("null");
    } else {
      sb.append(this.receiveUserName);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("receiveUserImgUrl:");
    if (this.receiveUserImgUrl == null) {
      sb.append("null");
    } else {
      sb.append(this.receiveUserImgUrl);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("content:");
    if (this.content == null) {
      sb.append("null");
    } else {
      sb.append(this.content);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("pubTime:");
    sb.append(this.pubTime);
    first = false;
    if (!first) sb.append(", ");
    sb.append("isRead:");
    sb.append(this.isRead);
    sb.append(")");
    return sb.toString();
  }

  // Contains no checks, and both schemes call it (after reading and before writing), so any
  // combination of set and unset fields is accepted; adding checks here would affect both
  // directions.
  public void validate() throws org.apache.thrift.TException {
  }

  // Replaces default field serialization with this struct's Thrift encoding over the object
  // stream, using the compact protocol, so the object's state crosses Java serialization as Thrift
  // bytes.
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      write(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(out)));
    } catch (org.apache.thrift.TException te) {
      // Wraps Thrift failures in IOException, since writeObject may only throw IOException.
      throw new java.io.IOException(te);
    }
  }

  // Mirrors writeObject by decoding compact-protocol bytes from the stream, with the same wrapping
  // of TException in IOException.
  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      // it doesn't seem like you should have to do this, but java serialization is wacky, and doesn't call the default constructor.
      __isset_bitfield = 0;
      // Because the bitfield was just cleared, only fields present in the stream end up marked
      // set.
      read(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(in)));
    } catch (org.apache.thrift.TException te) {
      throw new java.io.IOException(te);
    }
  }

  // Returns a new scheme object on each call; the scheme classes keep no state between calls.
  private static class ChatMessageStandardSchemeFactory implements SchemeFactory {
    public ChatMessageStandardScheme getScheme() {
      return new ChatMessageStandardScheme();
    }
  }

  // Encodes every field with a header carrying its id and type, so the reader can match fields by
  // id and skip values it does not recognise.
  private static class ChatMessageStandardScheme extends StandardScheme<ChatMessage> {

    public void read(org.apache.thrift.protocol.TProtocol iprot, ChatMessage struct) throws org.apache.thrift.TException {
      org.apache.thrift.protocol.TField schemeField;
      // Reads field headers until the STOP marker; each field id is matched to a case, and its
      // value is read only if the wire type also matches.
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) { 
          break;
        }
        switch (schemeField.id) {
          case 1: // SEND_USER_ID
            // A wrong wire type for a known id is skipped rather than rejected, leaving the field
            // unchanged.
            if (schemeField.type == org.apache.thrift.protocol.TType.I64) {
              struct.sendUserId = iprot.readI64();
              // Marks the field set so that isSet, compareTo and the tuple scheme see the value
              // that was read.
              struct.setSendUserIdIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // SEND_USER_NAME
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.sendUserName = iprot.readString();
              // This call passes true and so changes nothing; the field counts as set because the
              // value just read was stored in it.
              struct.setSendUserNameIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // SEND_USER_IMG_URL
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.sendUserImgUrl = iprot.readString();
              struct.setSendUserImgUrlIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // RECEIVE_USER_ID
            if (schemeField.type == org.apache.thrift.protocol.TType.I64) {
              struct.receiveUserId = iprot.readI64();
              struct.setReceiveUserIdIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // RECEIVE_USER_NAME
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.receiveUserName = iprot.readString();
              struct.setReceiveUserNameIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 6: // RECEIVE_USER_IMG_URL
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.receiveUserImgUrl = iprot.readString();
              struct.setReceiveUserImgUrlIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 7: // CONTENT
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.content = iprot.readString();
              struct.setContentIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 8: // PUB_TIME
            if (schemeField.type == org.apache.thrift.protocol.TType.I64) {
              struct.pubTime = iprot.readI64();
              struct.setPubTimeIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 9: // IS_READ
            if (schemeField.type == org.apache.thrift.protocol.TType.BOOL) {
              struct.isRead = iprot.readBool();
              struct.setIsReadIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            // Unknown field ids are consumed and ignored, so input carrying extra ids reads
            // without error.
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
        }
        // Called after every field, including skipped ones, so the protocol stays positioned at
        // the next field header.
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();
      // Runs after the whole struct is read, so it sees the fully populated message.
      struct.validate();
    }

    public void write(org.apache.thrift.protocol.TProtocol oprot, ChatMessage struct) throws org.apache.thrift.TException {
      // Runs before anything is written.
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // Both ids, pubTime and isRead are written every time even when their isset bits are clear,
      // while string fields are written only when non-null; a reader using this scheme therefore
      // receives each primitive and marks it set.
      oprot.writeFieldBegin(SEND_USER_ID_FIELD_DESC);
      oprot.writeI64(struct.sendUserId);
      oprot.writeFieldEnd();
      // A null string is omitted, so the reader leaves that field at whatever it already held.
      if (struct.sendUserName != null) {
        oprot.writeFieldBegin(SEND_USER_NAME_FIELD_DESC);
        oprot.writeString(struct.sendUserName);
        oprot.writeFieldEnd();
      }
      if (struct.sendUserImgUrl != null) {
        oprot.writeFieldBegin(SEND_USER_IMG_URL_FIELD_DESC);
        oprot.writeString(struct.sendUserImgUrl);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldBegin(RECEIVE_USER_ID_FIELD_DESC);
      oprot.writeI64(struct.receiveUserId);
      oprot.writeFieldEnd();
      if (struct.receiveUserName != null) {
        oprot.writeFieldBegin(RECEIVE_USER_NAME_FIELD_DESC);
        oprot.writeString(struct.receiveUserName);
        oprot.writeFieldEnd();
      }
      if (struct.receiveUserImgUrl != null) {
        oprot.writeFieldBegin(RECEIVE_USER_IMG_URL_FIELD_DESC);
        oprot.writeString(struct.receiveUserImgUrl);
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
      oprot.writeFieldBegin(IS_READ_FIELD_DESC);
      oprot.writeBool(struct.isRead);
      oprot.writeFieldEnd();
      // Writes the STOP marker that ends the reader's field loop.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class ChatMessageTupleSchemeFactory implements SchemeFactory {
    public ChatMessageTupleScheme getScheme() {
      return new ChatMessageTupleScheme();
    }
  }

  // Writes no field headers or ids, so reader and writer must agree on field order and on the
  // 9-bit layout, where bit i corresponds to field id i + 1.
  private static class ChatMessageTupleScheme extends TupleScheme<ChatMessage> {

    @Override
    public void write(org.apache.thrift.protocol.TProtocol prot, ChatMessage struct) throws org.apache.thrift.TException {
      // Throws ClassCastException if the protocol is not a TTupleProtocol.
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Presence here comes from the isset bits for primitive fields, unlike the standard scheme,
      // so a primitive assigned only through its public field is left out; for example, with just
      // sendUserId and content set, bits 0 and 6 are set and one i64 and one string follow.
      BitSet optionals = new BitSet();
      if (struct.isSetSendUserId()) {
        optionals.set(0);
      }
      if (struct.isSetSendUserName()) {
        optionals.set(1);
      }
      if (struct.isSetSendUserImgUrl()) {
        optionals.set(2);
      }
      if (struct.isSetReceiveUserId()) {
        optionals.set(3);
      }
      if (struct.isSetReceiveUserName()) {
        optionals.set(4);
      }
      if (struct.isSetReceiveUserImgUrl()) {
        optionals.set(5);
      }
      if (struct.isSetContent()) {
        optionals.set(6);
      }
      if (struct.isSetPubTime()) {
        optionals.set(7);
      }
      if (struct.isSetIsRead()) {
        optionals.set(8);
      }
      // The mask is written first with a fixed width of 9, then the values follow in the same
      // order as the bits.
      oprot.writeBitSet(optionals, 9);
      // Each value is written only when its bit was set above, so the reader can pair values with
      // bits one for one.
      if (struct.isSetSendUserId()) {
        oprot.writeI64(struct.sendUserId);
      }
      if (struct.isSetSendUserName()) {
        oprot.writeString(struct.sendUserName);
      }
      if (struct.isSetSendUserImgUrl()) {
        oprot.writeString(struct.sendUserImgUrl);
      }
      if (struct.isSetReceiveUserId()) {
        oprot.writeI64(struct.receiveUserId);
      }
      if (struct.isSetReceiveUserName()) {
        oprot.writeString(struct.receiveUserName);
      }
      if (struct.isSetReceiveUserImgUrl()) {
        oprot.writeString(struct.receiveUserImgUrl);
      }
      if (struct.isSetContent()) {
        oprot.writeString(struct.content);
      }
      if (struct.isSetPubTime()) {
        oprot.writeI64(struct.pubTime);
      }
      if (struct.isSetIsRead()) {
        oprot.writeBool(struct.isRead);
      }
    }

    @Override
    public void read(org.apache.thrift.protocol.TProtocol prot, ChatMessage struct) throws org.apache.thrift.TException {
      // Throws ClassCastException if the protocol is not a TTupleProtocol.
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Reads the same 9-bit mask the writer produced; the values that follow must then be
      // consumed in exactly the write order or later bytes would be misread.
      BitSet incoming = iprot.readBitSet(9);
      // For each set bit the value is read and the field marked set; fields whose bits are clear
      // keep their current values.
      if (incoming.get(0)) {
        struct.sendUserId = iprot.readI64();
        struct.setSendUserIdIsSet(true);
      }
      if (incoming.get(1)) {
        struct.sendUserName = iprot.readString();
        struct.setSendUserNameIsSet(true);
      }
      if (incoming.get(2)) {
        struct.sendUserImgUrl = iprot.readString();
        struct.setSendUserImgUrlIsSet(true);
      }
      if (incoming.get(3)) {
        struct.receiveUserId = iprot.readI64();
        struct.setReceiveUserIdIsSet(true);
      }
      if (incoming.get(4)) {
        struct.receiveUserName = iprot.readString();
        struct.setReceiveUserNameIsSet(true);
      }
      if (incoming.get(5)) {
        struct.receiveUserImgUrl = iprot.readString();
        struct.setReceiveUserImgUrlIsSet(true);
      }
      if (incoming.get(6)) {
        struct.content = iprot.readString();
        struct.setContentIsSet(true);
      }
      if (incoming.get(7)) {
        struct.pubTime = iprot.readI64();
        struct.setPubTimeIsSet(true);
      }
      if (incoming.get(8)) {
        // Reading isRead last matches its position as the final value the writer emits.
        struct.isRead = iprot.readBool();
        struct.setIsReadIsSet(true);
      }
    }
  }

}
