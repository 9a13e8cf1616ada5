/*
 * Holds one response record of 31 optional fields and converts it to and from Thrift protocols.
 * The fields are lists, one string-to-int map, single nested records, one string, four ints and
 * one long. Reference fields count as present when non-null, while the five numeric fields keep
 * presence bits in a shared byte, updated by setters, unset methods, clear, the copy constructor
 * and both read paths. A static table picks a field-tagged codec for most protocols and a
 * bitmask-led positional codec for the tuple protocol. Both codecs fill the caller's instance in
 * place, and field ids must agree across descriptors, _Fields and both codecs.
 */
package com.dalterex.cms.general.search.service.thrift.gen;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.thrift.EncodingUtils;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

/**
 * Implements TBase so generic Thrift code can read, write, copy and inspect the record through
 * _Fields values. Comparable ordering comes from compareTo. Java serialization goes through
 * writeObject and readObject, which encode the fields with the compact protocol instead of the
 * default field-by-field dump.
 */
public class Result implements org.apache.thrift.TBase<Result, Result._Fields>, java.io.Serializable, Cloneable, Comparable<Result> {
  /**
   * Struct descriptor handed to writeStructBegin by the field-tagged writer; the matching reader
   * calls readStructBegin but ignores whatever name comes back, so only field ids and types matter
   * when parsing.
   */
  private static final org.apache.thrift.protocol.TStruct STRUCT_DESC = new org.apache.thrift.protocol.TStruct("Result");

  /**
   * Each descriptor pairs a field name with its wire type and numeric id. The writer emits the id
   * and type, and the reader's switch matches on the same id, so an id changed here, in _Fields,
   * or in ResultStandardScheme.read must change in all three, or peers will skip or misread the
   * field.
   */
  private static final org.apache.thrift.protocol.TField NEWS_LIST_FIELD_DESC = new org.apache.thrift.protocol.TField("newsList", org.apache.thrift.protocol.TType.LIST, (short)1);
  /**
   * facets is declared as MAP; the writer's map header adds STRING keys and I32 values, and the
   * reader accepts id 2 only when the incoming wire type is MAP.
   */
  private static final org.apache.thrift.protocol.TField FACETS_FIELD_DESC = new org.apache.thrift.protocol.TField("facets", org.apache.thrift.protocol.TType.MAP, (short)2);
  /**
   * Single nested records use type STRUCT; their bytes are produced and consumed by the nested
   * type's own write and read, so this class only frames them.
   */
  private static final org.apache.thrift.protocol.TField NEWS_DETAIL_FIELD_DESC = new org.apache.thrift.protocol.TField("newsDetail", org.apache.thrift.protocol.TType.STRUCT, (short)3);
  private static final org.apache.thrift.protocol.TField COMMENT_LIST_FIELD_DESC = new org.apache.thrift.protocol.TField("commentList", org.apache.thrift.protocol.TType.LIST, (short)4);
  private static final org.apache.thrift.protocol.TField USER_LABEL_LIST_FIELD_DESC = new org.apache.thrift.protocol.TField("userLabelList", org.apache.thrift.protocol.TType.LIST, (short)5);
  private static final org.apache.thrift.protocol.TField FEEDBACK_LIST_FIELD_DESC = new org.apache.thrift.protocol.TField("feedbackList", org.apache.thrift.protocol.TType.LIST, (short)6);
  private static final org.apache.thrift.protocol.TField SMART_COMMENT_LIST_FIELD_DESC = new org.apache.thrift.protocol.TField("smartCommentList", org.apache.thrift.protocol.TType.LIST, (short)7);
  private static final org.apache.thrift.protocol.TField USER_FIELD_DESC = new org.apache.thrift.protocol.TField("user", org.apache.thrift.protocol.TType.STRUCT, (short)8);
  /**
   * The only plain string field; it is written with writeString and read with readString, and a
   * peer sending a different wire type under id 9 has that value skipped.
   */
  private static final org.apache.thrift.protocol.TField TOKEN_FIELD_DESC = new org.apache.thrift.protocol.TField("token", org.apache.thrift.protocol.TType.STRING, (short)9);
  private static final org.apache.thrift.protocol.TField STATUS_FIELD_DESC = new org.apache.thrift.protocol.TField("status", org.apache.thrift.protocol.TType.STRUCT, (short)10);
  private static final org.apache.thrift.protocol.TField COMMENT_FIELD_DESC = new org.apache.thrift.protocol.TField("comment", org.apache.thrift.protocol.TType.STRUCT, (short)11);
  private static final org.apache.thrift.protocol.TField APP_CONFIG_FIELD_DESC = new org.apache.thrift.protocol.TField("appConfig", org.apache.thrift.protocol.TType.STRUCT, (short)12);
  private static final org.apache.thrift.protocol.TField USER_LABEL_FIELD_DESC = new org.apache.thrift.protocol.TField("userLabel", org.apache.thrift.protocol.TType.STRUCT, (short)13);
  private static final org.apache.thrift.protocol.TField PERSON_INFO_FIELD_DESC = new org.apache.thrift.protocol.TField("personInfo", org.apache.thrift.protocol.TType.STRUCT, (short)14);
  /**
   * tokenId is the single 64-bit field, so its writer and both readers must use writeI64 and
   * readI64; pairing it with an I32 call would shift every later byte in the tuple encoding, which
   * carries no type tags to resynchronise on.
   */
  private static final org.apache.thrift.protocol.TField TOKEN_ID_FIELD_DESC = new org.apache.thrift.protocol.TField("tokenId", org.apache.thrift.protocol.TType.I64, (short)15);
  private static final org.apache.thrift.protocol.TField LIVE_NEWS_LIST_FIELD_DESC = new org.apache.thrift.protocol.TField("liveNewsList", org.apache.thrift.protocol.TType.LIST, (short)16);
  private static final org.apache.thrift.protocol.TField HOT_WORD_LIST_FIELD_DESC = new org.apache.thrift.protocol.TField("hotWordList", org.apache.thrift.protocol.TType.LIST, (short)17);
  private static final org.apache.thrift.protocol.TField NEWS_CHANNEL_LIST_FIELD_DESC = new org.apache.thrift.protocol.TField("newsChannelList", org.apache.thrift.protocol.TType.LIST, (short)18);
  private static final org.apache.thrift.protocol.TField LIVE_CHANNEL_LIST_FIELD_DESC = new org.apache.thrift.protocol.TField("liveChannelList", org.apache.thrift.protocol.TType.LIST, (short)19);
  /**
   * liveNum, dynamicNum, chatMessageNum and commentNum are I32 numbers; unlike reference fields
   * the field-tagged writer sends them even when they were never set.
   */
  private static final org.apache.thrift.protocol.TField LIVE_NUM_FIELD_DESC = new org.apache.thrift.protocol.TField("liveNum", org.apache.thrift.protocol.TType.I32, (short)20);
  private static final org.apache.thrift.protocol.TField FRIEND_LIST_FIELD_DESC = new org.apache.thrift.protocol.TField("friendList", org.apache.thrift.protocol.TType.LIST, (short)21);
  private static final org.apache.thrift.protocol.TField DYNAMIC_COMMENT_LIST_FIELD_DESC = new org.apache.thrift.protocol.TField("dynamicCommentList", org.apache.thrift.protocol.TType.LIST, (short)22);
  private static final org.apache.thrift.protocol.TField PERSONAL_COMMENT_FIELD_DESC = new org.apache.thrift.protocol.TField("personalComment", org.apache.thrift.protocol.TType.STRUCT, (short)23);
  private static final org.apache.thrift.protocol.TField CHAT_MESSAGE_LIST_FIELD_DESC = new org.apache.thrift.protocol.TField("chatMessageList", org.apache.thrift.protocol.TType.LIST, (short)24);
  private static final org.apache.thrift.protocol.TField DYNAMIC_NUM_FIELD_DESC = new org.apache.thrift.protocol.TField("dynamicNum", org.apache.thrift.protocol.TType.I32, (short)25);
  private static final org.apache.thrift.protocol.TField CHAT_MESSAGE_NUM_FIELD_DESC = new org.apache.thrift.protocol.TField("chatMessageNum", org.apache.thrift.protocol.TType.I32, (short)26);
  private static final org.apache.thrift.protocol.TField COMMENT_NUM_FIELD_DESC = new org.apache.thrift.protocol.TField("commentNum", org.apache.thrift.protocol.TType.I32, (short)27);
  private static final org.apache.thrift.protocol.TField FOLLOW_FRIEND_LIST_FIELD_DESC = new org.apache.thrift.protocol.TField("followFriendList", org.apache.thrift.protocol.TType.LIST, (short)28);
  private static final org.apache.thrift.protocol.TField CHAT_MESSAGE_FIELD_DESC = new org.apache.thrift.protocol.TField("chatMessage", org.apache.thrift.protocol.TType.STRUCT, (short)29);
  private static final org.apache.thrift.protocol.TField LIVE_RELATED_READ_LIST_FIELD_DESC = new org.apache.thrift.protocol.TField("liveRelatedReadList", org.apache.thrift.protocol.TType.LIST, (short)30);
  private static final org.apache.thrift.protocol.TField EXPERTS_LIST_FIELD_DESC = new org.apache.thrift.protocol.TField("expertsList", org.apache.thrift.protocol.TType.LIST, (short)31);

  /**
   * Maps a scheme family class to the factory that builds the codec for it. read and write look up
   * the protocol's getScheme() here; a protocol reporting a class with no entry gets null back and
   * the call fails with a NullPointerException.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    // Field-tagged codec for protocols whose getScheme() reports StandardScheme, the TProtocol
    // default; each present field travels with its id and type, so readers can skip fields they do
    // not know.
    schemes.put(StandardScheme.class, new ResultStandardSchemeFactory());
    // Positional codec for TTupleProtocol: a presence bitmask followed by bare values, so both
    // ends must share the exact field order and bit numbering.
    schemes.put(TupleScheme.class, new ResultTupleSchemeFactory());
  }

  /**
   * Public, so callers and both codecs assign it directly; assigning null is the same as unsetting
   * it, because isSetNewsList only tests the reference for null.
   */
  public List<News> newsList;
  /**
   * Keys are strings and values are boxed Integers; a null value in this map fails when either
   * writer unboxes it for writeI32.
   */
  public Map<String,Integer> facets;
  public NewsDetail newsDetail;
  /**
   * Holds many Comment records, while the comment field below holds one; each has its own id and
   * presence.
   */
  public List<Comment> commentList;
  public List<UserLabel> userLabelList;
  public List<Feedback> feedbackList;
  public List<SmartComment> smartCommentList;
  /**
   * Single nested record; presence is the non-null reference, and validate checks it when present.
   */
  public User user;
  /**
   * Presence is non-null; any non-null string counts as set and is sent by both writers.
   */
  public String token;
  public Status status;
  public Comment comment;
  public AppConfig appConfig;
  public UserLabel userLabel;
  public PersonInfo personInfo;
  /**
   * Primitive, so it starts at 0 and can never be null; whether it was assigned lives in bit 0 of
   * __isset_bitfield, which assigning this public field directly does not touch.
   */
  public long tokenId;

  /* 获取直播列表数据 */
  public List<LiveNews> liveNewsList;

  public List<HotWord> hotWordList;
  public List<NewsChannel> newsChannelList;
  public List<LiveChannel> liveChannelList;
  /**
   * Presence is bit 1 of __isset_bitfield; writing this field directly leaves the bit as it was,
   * so the tuple writer would still omit the value.
   */
  public int liveNum;
  public List<Friend> friendList;
  public List<DynamicComment> dynamicCommentList;
  /**
   * Single nested record; validate checks it when non-null.
   */
  public PersonalComment personalComment;
  public List<ChatMessage> chatMessageList;

  /* 动态记录数目 */
  public int dynamicNum;

  /* 私信记录数目 */
  public int chatMessageNum;

  /* 评论记录数目 */
  public int commentNum;

  /* 关注的朋友列表 */
  public List<FollowFriend> followFriendList;
  /**
   * A single ChatMessage under id 29, separate from chatMessageList (id 24) which holds many of
   * the same type.
   */
  public ChatMessage chatMessage;
  /**
   * Elements are RelatedRead records even though the field name differs from the type name.
   */
  public List<RelatedRead> liveRelatedReadList;
  /**
   * Last field, id 31; in the tuple encoding it maps to bit 30, the highest bit of the 31-bit
   * mask.
   */
  public List<Experts> expertsList;

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements org.apache.thrift.TFieldIdEnum {
    /**
     * Each constant carries the wire id and the field name; the name is the key for findByName and
     * the id is what getThriftFieldId hands to generic Thrift code.
     */
    NEWS_LIST((short)1, "newsList"),
    FACETS((short)2, "facets"),
    NEWS_DETAIL((short)3, "newsDetail"),
    COMMENT_LIST((short)4, "commentList"),
    USER_LABEL_LIST((short)5, "userLabelList"),
    FEEDBACK_LIST((short)6, "feedbackList"),
    SMART_COMMENT_LIST((short)7, "smartCommentList"),
    USER((short)8, "user"),
    TOKEN((short)9, "token"),
    STATUS((short)10, "status"),
    COMMENT((short)11, "comment"),
    APP_CONFIG((short)12, "appConfig"),
    USER_LABEL((short)13, "userLabel"),
    PERSON_INFO((short)14, "personInfo"),
    TOKEN_ID((short)15, "tokenId"),
    LIVE_NEWS_LIST((short)16, "liveNewsList"),
    HOT_WORD_LIST((short)17, "hotWordList"),
    NEWS_CHANNEL_LIST((short)18, "newsChannelList"),
    LIVE_CHANNEL_LIST((short)19, "liveChannelList"),
    LIVE_NUM((short)20, "liveNum"),
    FRIEND_LIST((short)21, "friendList"),
    DYNAMIC_COMMENT_LIST((short)22, "dynamicCommentList"),
    PERSONAL_COMMENT((short)23, "personalComment"),
    CHAT_MESSAGE_LIST((short)24, "chatMessageList"),
    /**
     * 动态记录数目
     */
    DYNAMIC_NUM((short)25, "dynamicNum"),
    /**
     * 私信记录数目
     */
    CHAT_MESSAGE_NUM((short)26, "chatMessageNum"),
    /**
     * 评论记录数目
     */
    COMMENT_NUM((short)27, "commentNum"),
    /**
     * 关注的朋友列表
     */
    FOLLOW_FRIEND_LIST((short)28, "followFriendList"),
    /**
     * CHAT_MESSAGE (29) names the single record, CHAT_MESSAGE_LIST (24) the list; both share the
     * ChatMessage type but are distinct fields.
     */
    CHAT_MESSAGE((short)29, "chatMessage"),
    LIVE_RELATED_READ_LIST((short)30, "liveRelatedReadList"),
    /**
     * The last constant, id 31; the tuple codec sizes its presence mask to this count.
     */
    EXPERTS_LIST((short)31, "expertsList");

    /**
     * Name-to-constant index filled once while the enum class loads and only read after that.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      // Visits every constant so each of the 31 names resolves; EnumSet.allOf iterates in
      // declaration order, so a duplicate name would leave only the later constant reachable.
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, or null if its not found.
     */
    public static _Fields findByThriftId(int fieldId) {
      // A plain switch maps ids 1 to 31 one to one onto the constants; for example
      // findByThriftId(15) returns TOKEN_ID and findByThriftId(29) returns CHAT_MESSAGE.
      switch(fieldId) {
        case 1: // NEWS_LIST
          return NEWS_LIST;
        case 2: // FACETS
          return FACETS;
        case 3: // NEWS_DETAIL
          return NEWS_DETAIL;
        case 4: // COMMENT_LIST
          return COMMENT_LIST;
        case 5: // USER_LABEL_LIST
          return USER_LABEL_LIST;
        case 6: // FEEDBACK_LIST
          return FEEDBACK_LIST;
        case 7: // SMART_COMMENT_LIST
          return SMART_COMMENT_LIST;
        case 8: // USER
          return USER;
        case 9: // TOKEN
          return TOKEN;
        case 10: // STATUS
          return STATUS;
        case 11: // COMMENT
          return COMMENT;
        case 12: // APP_CONFIG
          return APP_CONFIG;
        case 13: // USER_LABEL
          return USER_LABEL;
        case 14: // PERSON_INFO
          return PERSON_INFO;
        case 15: // TOKEN_ID
          return TOKEN_ID;
        case 16: // LIVE_NEWS_LIST
          return LIVE_NEWS_LIST;
        case 17: // HOT_WORD_LIST
          return HOT_WORD_LIST;
        case 18: // NEWS_CHANNEL_LIST
          return NEWS_CHANNEL_LIST;
        case 19: // LIVE_CHANNEL_LIST
          return LIVE_CHANNEL_LIST;
        case 20: // LIVE_NUM
          return LIVE_NUM;
        case 21: // FRIEND_LIST
          return FRIEND_LIST;
        case 22: // DYNAMIC_COMMENT_LIST
          return DYNAMIC_COMMENT_LIST;
        case 23: // PERSONAL_COMMENT
          return PERSONAL_COMMENT;
        case 24: // CHAT_MESSAGE_LIST
          return CHAT_MESSAGE_LIST;
        case 25: // DYNAMIC_NUM
          return DYNAMIC_NUM;
        case 26: // CHAT_MESSAGE_NUM
          return CHAT_MESSAGE_NUM;
        case 27: // COMMENT_NUM
          return COMMENT_NUM;
        case 28: // FOLLOW_FRIEND_LIST
          return FOLLOW_FRIEND_LIST;
        case 29: // CHAT_MESSAGE
          return CHAT_MESSAGE;
        case 30: // LIVE_RELATED_READ_LIST
          return LIVE_RELATED_READ_LIST;
        case 31: // EXPERTS_LIST
          return EXPERTS_LIST;
        // Ids outside 1..31, including 0 and negatives, give null so callers can treat them as
        // unknown; ResultStandardScheme.read keeps its own switch and skips such ids instead of
        // calling this.
        default:
          return null;
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, throwing an exception
     * if it is not found.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      // Turns the null from findByThriftId into an exception; findByThriftIdOrThrow(32) throws
      // IllegalArgumentException with message "Field 32 doesn't exist!".
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /**
     * Find the _Fields constant that matches name, or null if its not found.
     */
    public static _Fields findByName(String name) {
      // Exact, case-sensitive lookup on the camel-case names: "newsList" resolves, while
      // "NEWS_LIST" or "newslist" return null, and HashMap.get also returns null for a null name.
      return byName.get(name);
    }

    /**
     * Kept as short because Thrift field ids are 16-bit values on the wire.
     */
    private final short _thriftId;
    private final String _fieldName;

    /**
     * Runs once per constant while the enum class initialises, before the static block fills
     * byName from these names.
     */
    _Fields(short thriftId, String fieldName) {
      _thriftId = thriftId;
      _fieldName = fieldName;
    }

    /**
     * Lets generic Thrift code obtain the wire id from a _Fields value without a switch.
     */
    public short getThriftFieldId() {
      return _thriftId;
    }

    public String getFieldName() {
      return _fieldName;
    }
  }

  // isset id assignments
  private static final int __TOKENID_ISSET_ID = 0;
  /**
   * Bit positions inside __isset_bitfield: tokenId uses 0 (declared just above), liveNum 1,
   * dynamicNum 2, chatMessageNum 3 and commentNum 4.
   */
  private static final int __LIVENUM_ISSET_ID = 1;
  private static final int __DYNAMICNUM_ISSET_ID = 2;
  private static final int __CHATMESSAGENUM_ISSET_ID = 3;
  private static final int __COMMENTNUM_ISSET_ID = 4;
  /**
   * One byte holds all five presence bits, with room for eight. Example: after setTokenId(7) and
   * setCommentNum(3) on a fresh instance the byte is 1 + 16 = 17, and unsetTokenId then leaves 16.
   */
  private byte __isset_bitfield = 0;
  /**
   * Per-field type descriptions indexed by _Fields, read by reflection-style Thrift tooling; the
   * static block below publishes it as an unmodifiable view.
   */
  public static final Map<_Fields, org.apache.thrift.meta_data.FieldMetaData> metaDataMap;
  static {
    // EnumMap keeps entries in enum declaration order, which here is ascending field id.
    Map<_Fields, org.apache.thrift.meta_data.FieldMetaData> tmpMap = new EnumMap<_Fields, org.apache.thrift.meta_data.FieldMetaData>(_Fields.class);
    // DEFAULT requirement means the field is neither required nor declared optional, so nothing
    // demands its presence; the list entry records News elements as structs.
    tmpMap.put(_Fields.NEWS_LIST, new org.apache.thrift.meta_data.FieldMetaData("newsList", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.ListMetaData(org.apache.thrift.protocol.TType.LIST, 
            new org.apache.thrift.meta_data.StructMetaData(org.apache.thrift.protocol.TType.STRUCT, News.class))));
    // Records key type STRING and value type I32, the same types the field-tagged writer puts in
    // the map header.
    tmpMap.put(_Fields.FACETS, new org.apache.thrift.meta_data.FieldMetaData("facets", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.MapMetaData(org.apache.thrift.protocol.TType.MAP, 
            new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING), 
            new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I32))));
    // Single-record fields describe their class so tooling can build or inspect the nested value.
    tmpMap.put(_Fields.NEWS_DETAIL, new org.apache.thrift.meta_data.FieldMetaData("newsDetail", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.StructMetaData(org.apache.thrift.protocol.TType.STRUCT, NewsDetail.class)));
    tmpMap.put(_Fields.COMMENT_LIST, new org.apache.thrift.meta_data.FieldMetaData("commentList", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.ListMetaData(org.apache.thrift.protocol.TType.LIST, 
            new org.apache.thrift.meta_data.StructMetaData(org.apache.thrift.protocol.TType.STRUCT, Comment.class))));
    tmpMap.put(_Fields.USER_LABEL_LIST, new org.apache.thrift.meta_data.FieldMetaData("userLabelList", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.ListMetaData(org.apache.thrift.protocol.TType.LIST, 
            new org.apache.thrift.meta_data.StructMetaData(org.apache.thrift.protocol.TType.STRUCT, UserLabel.class))));
    tmpMap.put(_Fields.FEEDBACK_LIST, new org.apache.thrift.meta_data.FieldMetaData("feedbackList", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.ListMetaData(org.apache.thrift.protocol.TType.LIST, 
            new org.apache.thrift.meta_data.StructMetaData(org.apache.thrift.protocol.TType.STRUCT, Feedback.class))));
    tmpMap.put(_Fields.SMART_COMMENT_LIST, new org.apache.thrift.meta_data.FieldMetaData("smartCommentList", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.ListMetaData(org.apache.thrift.protocol.TType.LIST, 
            new org.apache.thrift.meta_data.StructMetaData(org.apache.thrift.protocol.TType.STRUCT, SmartComment.class))));
    tmpMap.put(_Fields.USER, new org.apache.thrift.meta_data.FieldMetaData("user", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.StructMetaData(org.apache.thrift.protocol.TType.STRUCT, User.class)));
    tmpMap.put(_Fields.TOKEN, new org.apache.thrift.meta_data.FieldMetaData("token", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.STATUS, new org.apache.thrift.meta_data.FieldMetaData("status", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.StructMetaData(org.apache.thrift.protocol.TType.STRUCT, Status.class)));
    tmpMap.put(_Fields.COMMENT, new org.apache.thrift.meta_data.FieldMetaData("comment", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.StructMetaData(org.apache.thrift.protocol.TType.STRUCT, Comment.class)));
    tmpMap.put(_Fields.APP_CONFIG, new org.apache.thrift.meta_data.FieldMetaData("appConfig", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.StructMetaData(org.apache.thrift.protocol.TType.STRUCT, AppConfig.class)));
    tmpMap.put(_Fields.USER_LABEL, new org.apache.thrift.meta_data.FieldMetaData("userLabel", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.StructMetaData(org.apache.thrift.protocol.TType.STRUCT, UserLabel.class)));
    tmpMap.put(_Fields.PERSON_INFO, new org.apache.thrift.meta_data.FieldMetaData("personInfo", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.StructMetaData(org.apache.thrift.protocol.TType.STRUCT, PersonInfo.class)));
    // Recorded as I64, consistent with TOKEN_ID_FIELD_DESC and the 64-bit readers and writers.
    tmpMap.put(_Fields.TOKEN_ID, new org.apache.thrift.meta_data.FieldMetaData("tokenId", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I64)));
    tmpMap.put(_Fields.LIVE_NEWS_LIST, new org.apache.thrift.meta_data.FieldMetaData("liveNewsList", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.ListMetaData(org.apache.thrift.protocol.TType.LIST, 
            new org.apache.thrift.meta_data.StructMetaData(org.apache.thrift.protocol.TType.STRUCT, LiveNews.class))));
    tmpMap.put(_Fields.HOT_WORD_LIST, new org.apache.thrift.meta_data.FieldMetaData("hotWordList", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.ListMetaData(org.apache.thrift.protocol.TType.LIST, 
            new org.apache.thrift.meta_data.StructMetaData(org.apache.thrift.protocol.TType.STRUCT, HotWord.class))));
    tmpMap.put(_Fields.NEWS_CHANNEL_LIST, new org.apache.thrift.meta_data.FieldMetaData("newsChannelList", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.ListMetaData(org.apache.thrift.protocol.TType.LIST, 
            new org.apache.thrift.meta_data.StructMetaData(org.apache.thrift.protocol.TType.STRUCT, NewsChannel.class))));
    tmpMap.put(_Fields.LIVE_CHANNEL_LIST, new org.apache.thrift.meta_data.FieldMetaData("liveChannelList", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.ListMetaData(org.apache.thrift.protocol.TType.LIST, 
            new org.apache.thrift.meta_data.StructMetaData(org.apache.thrift.protocol.TType.STRUCT, LiveChannel.class))));
    // liveNum and the other three counters are recorded as I32 values.
    tmpMap.put(_Fields.LIVE_NUM, new org.apache.thrift.meta_data.FieldMetaData("liveNum", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
    tmpMap.put(_Fields.FRIEND_LIST, new org.apache.thrift.meta_data.FieldMetaData("friendList", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.ListMetaData(org.apache.thrift.protocol.TType.LIST, 
            new org.apache.thrift.meta_data.StructMetaData(org.apache.thrift.protocol.TType.STRUCT, Friend.class))));
    tmpMap.put(_Fields.DYNAMIC_COMMENT_LIST, new org.apache.thrift.meta_data.FieldMetaData("dynamicCommentList", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.ListMetaData(org.apache.thrift.protocol.TType.LIST, 
            new org.apache.thrift.meta_data.StructMetaData(org.apache.thrift.protocol.TType.STRUCT, DynamicComment.class))));
    tmpMap.put(_Fields.PERSONAL_COMMENT, new org.apache.thrift.meta_data.FieldMetaData("personalComment", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.StructMetaData(org.apache.thrift.protocol.TType.STRUCT, PersonalComment.class)));
    tmpMap.put(_Fields.CHAT_MESSAGE_LIST, new org.apache.thrift.meta_data.FieldMetaData("chatMessageList", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.ListMetaData(org.apache.thrift.protocol.TType.LIST, 
            new org.apache.thrift.meta_data.StructMetaData(org.apache.thrift.protocol.TType.STRUCT, ChatMessage.class))));
    tmpMap.put(_Fields.DYNAMIC_NUM, new org.apache.thrift.meta_data.FieldMetaData("dynamicNum", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
    tmpMap.put(_Fields.CHAT_MESSAGE_NUM, new org.apache.thrift.meta_data.FieldMetaData("chatMessageNum", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
    tmpMap.put(_Fields.COMMENT_NUM, new org.apache.thrift.meta_data.FieldMetaData("commentNum", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
    tmpMap.put(_Fields.FOLLOW_FRIEND_LIST, new org.apache.thrift.meta_data.FieldMetaData("followFriendList", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.ListMetaData(org.apache.thrift.protocol.TType.LIST, 
            new org.apache.thrift.meta_data.StructMetaData(org.apache.thrift.protocol.TType.STRUCT, FollowFriend.class))));
    tmpMap.put(_Fields.CHAT_MESSAGE, new org.apache.thrift.meta_data.FieldMetaData("chatMessage", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.StructMetaData(org.apache.thrift.protocol.TType.STRUCT, ChatMessage.class)));
    tmpMap.put(_Fields.LIVE_RELATED_READ_LIST, new org.apache.thrift.meta_data.FieldMetaData("liveRelatedReadList", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.ListMetaData(org.apache.thrift.protocol.TType.LIST, 
            new org.apache.thrift.meta_data.StructMetaData(org.apache.thrift.protocol.TType.STRUCT, RelatedRead.class))));
    tmpMap.put(_Fields.EXPERTS_LIST, new org.apache.thrift.meta_data.FieldMetaData("expertsList", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.ListMetaData(org.apache.thrift.protocol.TType.LIST, 
            new org.apache.thrift.meta_data.StructMetaData(org.apache.thrift.protocol.TType.STRUCT, Experts.class))));
    // Only the unmodifiable view is stored, so callers cannot add or replace entries through
    // metaDataMap.
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registers the map in Thrift's global registry keyed by Result.class, where
    // FieldMetaData.getStructMetaDataMap can later find it.
    org.apache.thrift.meta_data.FieldMetaData.addStructMetaDataMap(Result.class, metaDataMap);
  }

  /**
   * Leaves every reference null and __isset_bitfield at 0, so no field counts as present and all
   * numbers read 0.
   */
  public Result() {
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public Result(Result other) {
    // Copies the presence bits first, so the five numeric fields keep the same set or unset state
    // as the source independently of the value copies below.
    __isset_bitfield = other.__isset_bitfield;
    // Only present lists are copied; an absent one stays null here as well. Each element is
    // rebuilt with its own copy constructor, so edits to this copy's elements do not reach the
    // source.
    if (other.isSetNewsList()) {
      // Presized to the source length; a 12-item source allocates capacity 12 and the list never
      // grows during the loop.
      List<News> __this__newsList = new ArrayList<News>(other.newsList.size());
      for (News other_element : other.newsList) {
        __this__newsList.add(new News(other_element));
      }
      this.newsList = __this__newsList;
    }
    if (other.isSetFacets()) {
      // The map itself is copied into a new HashMap; its String keys and Integer values are
      // immutable, so sharing them keeps the two maps independent.
      Map<String,Integer> __this__facets = new HashMap<String,Integer>(other.facets);
      this.facets = __this__facets;
    }
    if (other.isSetNewsDetail()) {
      // Single nested records are cloned through their copy constructors rather than shared.
      this.newsDetail = new NewsDetail(other.newsDetail);
    }
    if (other.isSetCommentList()) {
      List<Comment> __this__commentList = new ArrayList<Comment>(other.commentList.size());
      for (Comment other_element : other.commentList) {
        __this__commentList.add(new Comment(other_element));
      }
      this.commentList = __this__commentList;
    }
    if (other.isSetUserLabelList()) {
      List<UserLabel> __this__userLabelList = new ArrayList<UserLabel>(other.userLabelList.size());
      for (UserLabel other_element : other.userLabelList) {
        __this__userLabelList.add(new UserLabel(other_element));
      }
      this.userLabelList = __this__userLabelList;
    }
    if (other.isSetFeedbackList()) {
      List<Feedback> __this__feedbackList = new ArrayList<Feedback>(other.feedbackList.size());
      for (Feedback other_element : other.feedbackList) {
        __this__feedbackList.add(new Feedback(other_element));
      }
      this.feedbackList = __this__feedbackList;
    }
    if (other.isSetSmartCommentList()) {
      List<SmartComment> __this__smartCommentList = new ArrayList<SmartComment>(other.smartCommentList.size());
      for (SmartComment other_element : other.smartCommentList) {
        __this__smartCommentList.add(new SmartComment(other_element));
      }
      this.smartCommentList = __this__smartCommentList;
    }
    if (other.isSetUser()) {
      this.user = new User(other.user);
    }
    if (other.isSetToken()) {
      // Strings are immutable, so sharing the reference is enough.
      this.token = other.token;
    }
    if (other.isSetStatus()) {
      this.status = new Status(other.status);
    }
    if (other.isSetComment()) {
      this.comment = new Comment(other.comment);
    }
    if (other.isSetAppConfig()) {
      this.appConfig = new AppConfig(other.appConfig);
    }
    if (other.isSetUserLabel()) {
      this.userLabel = new UserLabel(other.userLabel);
    }
    if (other.isSetPersonInfo()) {
      this.personInfo = new PersonInfo(other.personInfo);
    }
    // Copied without a presence check, since a primitive always holds some value; its presence bit
    // already came across with __isset_bitfield.
    this.tokenId = other.tokenId;
    if (other.isSetLiveNewsList()) {
      List<LiveNews> __this__liveNewsList = new ArrayList<LiveNews>(other.liveNewsList.size());
      for (LiveNews other_element : other.liveNewsList) {
        __this__liveNewsList.add(new LiveNews(other_element));
      }
      this.liveNewsList = __this__liveNewsList;
    }
    if (other.isSetHotWordList()) {
      List<HotWord> __this__hotWordList = new ArrayList<HotWord>(other.hotWordList.size());
      for (HotWord other_element : other.hotWordList) {
        __this__hotWordList.add(new HotWord(other_element));
      }
      this.hotWordList = __this__hotWordList;
    }
    if (other.isSetNewsChannelList()) {
      List<NewsChannel> __this__newsChannelList = new ArrayList<NewsChannel>(other.newsChannelList.size());
      for (NewsChannel other_element : other.newsChannelList) {
        __this__newsChannelList.add(new NewsChannel(other_element));
      }
      this.newsChannelList = __this__newsChannelList;
    }
    if (other.isSetLiveChannelList()) {
      List<LiveChannel> __this__liveChannelList = new ArrayList<LiveChannel>(other.liveChannelList.size());
      for (LiveChannel other_element : other.liveChannelList) {
        __this__liveChannelList.add(new LiveChannel(other_element));
      }
      this.liveChannelList = __this__liveChannelList;
    }
    // Same rule as tokenId: value copied unconditionally, presence taken from the copied bits.
    this.liveNum = other.liveNum;
    if (other.isSetFriendList()) {
      List<Friend> __this__friendList = new ArrayList<Friend>(other.friendList.size());
      for (Friend other_element : other.friendList) {
        __this__friendList.add(new Friend(other_element));
      }
      this.friendList = __this__friendList;
    }
    if (other.isSetDynamicCommentList()) {
      List<DynamicComment> __this__dynamicCommentList = new ArrayList<DynamicComment>(other.dynamicCommentList.size());
      for (DynamicComment other_element : other.dynamicCommentList) {
        __this__dynamicCommentList.add(new DynamicComment(other_element));
      }
      this.dynamicCommentList = __this__dynamicCommentList;
    }
    if (other.isSetPersonalComment()) {
      this.personalComment = new PersonalComment(other.personalComment);
    }
    if (other.isSetChatMessageList()) {
      List<ChatMessage> __this__chatMessageList = new ArrayList<ChatMessage>(other.chatMessageList.size());
      for (ChatMessage other_element : other.chatMessageList) {
        __this__chatMessageList.add(new ChatMessage(other_element));
      }
      this.chatMessageList = __this__chatMessageList;
    }
    // The three counters follow the same rule as tokenId and liveNum.
    this.dynamicNum = other.dynamicNum;
    this.chatMessageNum = other.chatMessageNum;
    this.commentNum = other.commentNum;
    if (other.isSetFollowFriendList()) {
      List<FollowFriend> __this__followFriendList = new ArrayList<FollowFriend>(other.followFriendList.size());
      for (FollowFriend other_element : other.followFriendList) {
        __this__followFriendList.add(new FollowFriend(other_element));
      }
      this.followFriendList = __this__followFriendList;
    }
    if (other.isSetChatMessage()) {
      // The single ChatMessage is cloned separately from the chatMessageList elements above.
      this.chatMessage = new ChatMessage(other.chatMessage);
    }
    if (other.isSetLiveRelatedReadList()) {
      List<RelatedRead> __this__liveRelatedReadList = new ArrayList<RelatedRead>(other.liveRelatedReadList.size());
      for (RelatedRead other_element : other.liveRelatedReadList) {
        __this__liveRelatedReadList.add(new RelatedRead(other_element));
      }
      this.liveRelatedReadList = __this__liveRelatedReadList;
    }
    if (other.isSetExpertsList()) {
      List<Experts> __this__expertsList = new ArrayList<Experts>(other.expertsList.size());
      for (Experts other_element : other.expertsList) {
        __this__expertsList.add(new Experts(other_element));
      }
      this.expertsList = __this__expertsList;
    }
  }

  /**
   * Positional constructor taking all 31 fields in id order. Lists, the map and nested records are
   * kept by reference, so later changes through the caller's references show up in this instance.
   */
  public Result(
    List<News> newsList,
    Map<String,Integer> facets,
    NewsDetail newsDetail,
    List<Comment> commentList,
    List<UserLabel> userLabelList,
    List<Feedback> feedbackList,
    List<SmartComment> smartCommentList,
    User user,
    String token,
    Status status,
    Comment comment,
    AppConfig appConfig,
    UserLabel userLabel,
    PersonInfo personInfo,
    long tokenId,
    List<LiveNews> liveNewsList,
    List<HotWord> hotWordList,
    List<NewsChannel> newsChannelList,
    List<LiveChannel> liveChannelList,
    int liveNum,
    List<Friend> friendList,
    List<DynamicComment> dynamicCommentList,
    PersonalComment personalComment,
    List<ChatMessage> chatMessageList,
    int dynamicNum,
    int chatMessageNum,
    int commentNum,
    List<FollowFriend> followFriendList,
    ChatMessage chatMessage,
    List<RelatedRead> liveRelatedReadList,
    List<Experts> expertsList)
  {
    // Runs the no-arg constructor first, which starts __isset_bitfield at 0.
    this();
    // Reference fields count as present only when the argument is non-null.
    this.newsList = newsList;
    this.facets = facets;
    this.newsDetail = newsDetail;
    this.commentList = commentList;
    this.userLabelList = userLabelList;
    this.feedbackList = feedbackList;
    this.smartCommentList = smartCommentList;
    this.user = user;
    this.token = token;
    this.status = status;
    this.comment = comment;
    this.appConfig = appConfig;
    this.userLabel = userLabel;
    this.personInfo = personInfo;
    this.tokenId = tokenId;
    // A primitive argument cannot signal absence, so each of the five numbers is marked present
    // here even when 0 is passed.
    setTokenIdIsSet(true);
    this.liveNewsList = liveNewsList;
    this.hotWordList = hotWordList;
    this.newsChannelList = newsChannelList;
    this.liveChannelList = liveChannelList;
    this.liveNum = liveNum;
    // liveNum is marked present the same way, and so are the three counters below.
    setLiveNumIsSet(true);
    this.friendList = friendList;
    this.dynamicCommentList = dynamicCommentList;
    this.personalComment = personalComment;
    this.chatMessageList = chatMessageList;
    this.dynamicNum = dynamicNum;
    setDynamicNumIsSet(true);
    this.chatMessageNum = chatMessageNum;
    setChatMessageNumIsSet(true);
    this.commentNum = commentNum;
    setCommentNumIsSet(true);
    this.followFriendList = followFriendList;
    this.chatMessage = chatMessage;
    this.liveRelatedReadList = liveRelatedReadList;
    this.expertsList = expertsList;
  }

  /**
   * Returns a new instance through the copy constructor, so nested lists and records are
   * duplicated rather than shared.
   */
  public Result deepCopy() {
    return new Result(this);
  }

  /**
   * Returns the instance to the no-arg state: references null, numbers 0 and all five presence
   * bits cleared. Each numeric field has its bit cleared and its value zeroed, so both equals and
   * the writers see 0.
   */
  @Override
  public void clear() {
    this.newsList = null;
    this.facets = null;
    this.newsDetail = null;
    this.commentList = null;
    this.userLabelList = null;
    this.feedbackList = null;
    this.smartCommentList = null;
    this.user = null;
    this.token = null;
    this.status = null;
    this.comment = null;
    this.appConfig = null;
    this.userLabel = null;
    this.personInfo = null;
    setTokenIdIsSet(false);
    this.tokenId = 0;
    this.liveNewsList = null;
    this.hotWordList = null;
    this.newsChannelList = null;
    this.liveChannelList = null;
    setLiveNumIsSet(false);
    this.liveNum = 0;
    this.friendList = null;
    this.dynamicCommentList = null;
    this.personalComment = null;
    this.chatMessageList = null;
    setDynamicNumIsSet(false);
    this.dynamicNum = 0;
    setChatMessageNumIsSet(false);
    this.chatMessageNum = 0;
    setCommentNumIsSet(false);
    this.commentNum = 0;
    this.followFriendList = null;
    this.chatMessage = null;
    this.liveRelatedReadList = null;
    this.expertsList = null;
  }

  /**
   * Reports 0 for an absent list, so size alone cannot tell absent from empty; isSetNewsList
   * separates the two.
   */
  public int getNewsListSize() {
    return (this.newsList == null) ? 0 : this.newsList.size();
  }

  public java.util.Iterator<News> getNewsListIterator() {
    // Unlike the size method, returns null rather than an empty iterator when the list is absent,
    // so callers must check before iterating.
    return (this.newsList == null) ? null : this.newsList.iterator();
  }

  public void addToNewsList(News elem) {
    // Creates the list on the first add, which also makes the field present. Example: on a fresh
    // instance addToNewsList(n) leaves getNewsListSize() at 1 and isSetNewsList() true.
    if (this.newsList == null) {
      this.newsList = new ArrayList<News>();
    }
    this.newsList.add(elem);
  }

  /**
   * Returns the stored list itself; changes made through it alter this instance.
   */
  public List<News> getNewsList() {
    return this.newsList;
  }

  /**
   * Stores the reference as given and returns this for chaining, as in new
   * Result().setNewsList(a).setToken(t); passing null unsets the field.
   */
  public Result setNewsList(List<News> newsList) {
    this.newsList = newsList;
    return this;
  }

  /**
   * For reference fields, dropping the reference is the whole of unsetting.
   */
  public void unsetNewsList() {
    this.newsList = null;
  }

  /** Returns true if field newsList is set (has been assigned a value) and false otherwise */
  public boolean isSetNewsList() {
    // An empty list counts as set; only null reads as absent.
    return this.newsList != null;
  }

  /**
   * Passing true does nothing, because presence of a reference field follows from the reference
   * alone; only false has an effect, nulling the list. The read codecs call this with true right
   * after assigning the field.
   */
  public void setNewsListIsSet(boolean value) {
    if (!value) {
      this.newsList = null;
    }
  }

  /**
   * Counts map entries, giving 0 when the map is absent.
   */
  public int getFacetsSize() {
    return (this.facets == null) ? 0 : this.facets.size();
  }

  /**
   * Creates a HashMap on first use and boxes the int; a repeated key replaces the earlier value,
   * so putToFacets("a", 1) then putToFacets("a", 5) leaves one entry mapped to 5.
   */
  public void putToFacets(String key, int val) {
    if (this.facets == null) {
      this.facets = new HashMap<String,Integer>();
    }
    this.facets.put(key, val);
  }

  /**
   * Returns the stored map itself; changes through it alter this instance.
   */
  public Map<String,Integer> getFacets() {
    return this.facets;
  }

  /**
   * Keeps the caller's map by reference; null unsets the field.
   */
  public Result setFacets(Map<String,Integer> facets) {
    this.facets = facets;
    return this;
  }

  public void unsetFacets() {
    this.facets = null;
  }

  /** Returns true if field facets is set (has been assigned a value) and false otherwise */
  public boolean isSetFacets() {
    return this.facets != null;
  }

  /**
   * As with newsList, only false has an effect.
   */
  public void setFacetsIsSet(boolean value) {
    if (!value) {
      this.facets = null;
    }
  }

  public NewsDetail getNewsDetail() {
    return this.newsDetail;
  }

  /**
   * Stores the record without copying it; null makes the field absent.
   */
  public Result setNewsDetail(NewsDetail newsDetail) {
    this.newsDetail = newsDetail;
    return this;
  }

  public void unsetNewsDetail() {
    this.newsDetail = null;
  }

  /** Returns true if field newsDetail is set (has been assigned a value) and false otherwise */
  public boolean isSetNewsDetail() {
    // Present exactly when the reference is non-null.
    return this.newsDetail != null;
  }

  public void setNewsDetailIsSet(boolean value) {
    if (!value) {
      this.newsDetail = null;
    }
  }

  /**
   * Reports 0 when the list is absent.
   */
  public int getCommentListSize() {
    return (this.commentList == null) ? 0 : this.commentList.size();
  }

  public java.util.Iterator<Comment> getCommentListIterator() {
    return (this.commentList == null) ? null : this.commentList.iterator();
  }

  /**
   * Creates the list lazily; being a list, it keeps duplicates and insertion order, so adding the
   * same Comment twice yields size 2.
   */
  public void addToCommentList(Comment elem) {
    if (this.commentList == null) {
      this.commentList = new ArrayList<Comment>();
    }
    this.commentList.add(elem);
  }

  public List<Comment> getCommentList() {
    return this.commentList;
  }

  /**
   * Kept by reference; null unsets.
   */
  public Result setCommentList(List<Comment> commentList) {
    this.commentList = commentList;
    return this;
  }

  public void unsetCommentList() {
    this.commentList = null;
  }

  /** Returns true if field commentList is set (has been assigned a value) and false otherwise */
  public boolean isSetCommentList() {
    return this.commentList != null;
  }

  public void setCommentListIsSet(boolean value) {
    if (!value) {
      this.commentList = null;
    }
  }

  /**
   * Reports 0 when the list is absent.
   */
  public int getUserLabelListSize() {
    return (this.userLabelList == null) ? 0 : this.userLabelList.size();
  }

  public java.util.Iterator<UserLabel> getUserLabelListIterator() {
    return (this.userLabelList == null) ? null : this.userLabelList.iterator();
  }

  /**
   * First call creates the ArrayList and so makes the field present.
   */
  public void addToUserLabelList(UserLabel elem) {
    if (this.userLabelList == null) {
      this.userLabelList = new ArrayList<UserLabel>();
    }
    this.userLabelList.add(elem);
  }

  public List<UserLabel> getUserLabelList() {
    return this.userLabelList;
  }

  public Result setUserLabelList(List<UserLabel> userLabelList) {
    this.userLabelList = userLabelList;
    return this;
  }

  public void unsetUserLabelList() {
    this.userLabelList = null;
  }

  /** Returns true if field userLabelList is set (has been assigned a value) and false otherwise */
  public boolean isSetUserLabelList() {
    return this.userLabelList != null;
  }

  public void setUserLabelListIsSet(boolean value) {
    if (!value) {
      this.userLabelList = null;
    }
  }

  /**
   * Reports 0 when the list is absent.
   */
  public int getFeedbackListSize() {
    return (this.feedbackList == null) ? 0 : this.feedbackList.size();
  }

  public java.util.Iterator<Feedback> getFeedbackListIterator() {
    return (this.feedbackList == null) ? null : this.feedbackList.iterator();
  }

  /**
   * First call creates the ArrayList and so makes the field present.
   */
  public void addToFeedbackList(Feedback elem) {
    if (this.feedbackList == null) {
      this.feedbackList = new ArrayList<Feedback>();
    }
    this.feedbackList.add(elem);
  }

  public List<Feedback> getFeedbackList() {
    return this.feedbackList;
  }

  public Result setFeedbackList(List<Feedback> feedbackList) {
    this.feedbackList = feedbackList;
    return this;
  }

  public void unsetFeedbackList() {
    this.feedbackList = null;
  }

  /** Returns true if field feedbackList is set (has been assigned a value) and false otherwise */
  public boolean isSetFeedbackList() {
    return this.feedbackList != null;
  }

  public void setFeedbackListIsSet(boolean value) {
    if (!value) {
      this.feedbackList = null;
    }
  }

  /**
   * Reports 0 when the list is absent.
   */
  public int getSmartCommentListSize() {
    return (this.smartCommentList == null) ? 0 : this.smartCommentList.size();
  }

  public java.util.Iterator<SmartComment> getSmartCommentListIterator() {
    return (this.smartCommentList == null) ? null : this.smartCommentList.iterator();
  }

  /**
   * First call creates the ArrayList and so makes the field present.
   */
  public void addToSmartCommentList(SmartComment elem) {
    if (this.smartCommentList == null) {
      this.smartCommentList = new ArrayList<SmartComment>();
    }
    this.smartCommentList.add(elem);
  }

  public List<SmartComment> getSmartCommentList() {
    return this.smartCommentList;
  }

  public Result setSmartCommentList(List<SmartComment> smartCommentList) {
    this.smartCommentList = smartCommentList;
    return this;
  }

  public void unsetSmartCommentList() {
    this.smartCommentList = null;
  }

  /** Returns true if field smartCommentList is set (has been assigned a value) and false otherwise */
  public boolean isSetSmartCommentList() {
    return this.smartCommentList != null;
  }

  public void setSmartCommentListIsSet(boolean value) {
    if (!value) {
      this.smartCommentList = null;
    }
  }

  public User getUser() {
    return this.user;
  }

  /**
   * Stores the record without copying; null unsets.
   */
  public Result setUser(User user) {
    this.user = user;
    return this;
  }

  public void unsetUser() {
    this.user = null;
  }

  /** Returns true if field user is set (has been assigned a value) and false otherwise */
  public boolean isSetUser() {
    return this.user != null;
  }

  public void setUserIsSet(boolean value) {
    if (!value) {
      this.user = null;
    }
  }

  public String getToken() {
    return this.token;
  }

  /**
   * Any non-null string makes the field present; null unsets it.
   */
  public Result setToken(String token) {
    this.token = token;
    return this;
  }

  public void unsetToken() {
    this.token = null;
  }

  /** Returns true if field token is set (has been assigned a value) and false otherwise */
  public boolean isSetToken() {
    return this.token != null;
  }

  public void setTokenIsSet(boolean value) {
    if (!value) {
      this.token = null;
    }
  }

  public Status getStatus() {
    return this.status;
  }

  /**
   * Stores the record without copying; both writers validate it when present.
   */
  public Result setStatus(Status status) {
    this.status = status;
    return this;
  }

  public void unsetStatus() {
    this.status = null;
  }

  /** Returns true if field status is set (has been assigned a value) and false otherwise */
  public boolean isSetStatus() {
    return this.status != null;
  }

  public void setStatusIsSet(boolean value) {
    if (!value) {
      this.status = null;
    }
  }

  public Comment getComment() {
    return this.comment;
  }

  /**
   * Holds one Comment, independent of commentList.
   */
  public Result setComment(Comment comment) {
    this.comment = comment;
    return this;
  }

  public void unsetComment() {
    this.comment = null;
  }

  /** Returns true if field comment is set (has been assigned a value) and false otherwise */
  public boolean isSetComment() {
    return this.comment != null;
  }

  public void setCommentIsSet(boolean value) {
    if (!value) {
      this.comment = null;
    }
  }

  public AppConfig getAppConfig() {
    return this.appConfig;
  }

  /**
   * Stores the record without copying; null unsets.
   */
  public Result setAppConfig(AppConfig appConfig) {
    this.appConfig = appConfig;
    return this;
  }

  public void unsetAppConfig() {
    this.appConfig = null;
  }

  /** Returns true if field appConfig is set (has been assigned a value) and false otherwise */
  public boolean isSetAppConfig() {
    return this.appConfig != null;
  }

  public void setAppConfigIsSet(boolean value) {
    if (!value) {
      this.appConfig = null;
    }
  }

  public UserLabel getUserLabel() {
    return this.userLabel;
  }

  /**
   * Holds one UserLabel, independent of userLabelList.
   */
  public Result setUserLabel(UserLabel userLabel) {
    this.userLabel = userLabel;
    return this;
  }

  public void unsetUserLabel() {
    this.userLabel = null;
  }

  /** Returns true if field userLabel is set (has been assigned a value) and false otherwise */
  public boolean isSetUserLabel() {
    return this.userLabel != null;
  }

  public void setUserLabelIsSet(boolean value) {
    if (!value) {
      this.userLabel = null;
    }
  }

  public PersonInfo getPersonInfo() {
    return this.personInfo;
  }

  /**
   * Stores the record without copying; null unsets.
   */
  public Result setPersonInfo(PersonInfo personInfo) {
    this.personInfo = personInfo;
    return this;
  }

  public void unsetPersonInfo() {
    this.personInfo = null;
  }

  /** Returns true if field personInfo is set (has been assigned a value) and false otherwise */
  public boolean isSetPersonInfo() {
    return this.personInfo != null;
  }

  public void setPersonInfoIsSet(boolean value) {
    if (!value) {
      this.personInfo = null;
    }
  }

  /**
   * Returns the number whether or not it is marked set; after unsetTokenId it still returns the
   * last stored value.
   */
  public long getTokenId() {
    return this.tokenId;
  }

  /**
   * Stores and marks present in one call, so setTokenId(0) is distinguishable from never set:
   * isSetTokenId() returns true afterwards.
   */
  public Result setTokenId(long tokenId) {
    this.tokenId = tokenId;
    setTokenIdIsSet(true);
    return this;
  }

  /**
   * Clears only the presence bit; the stored number stays. The field-tagged writer still sends it,
   * while the tuple writer leaves it out.
   */
  public void unsetTokenId() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __TOKENID_ISSET_ID);
  }

  /** Returns true if field tokenId is set (has been assigned a value) and false otherwise */
  public boolean isSetTokenId() {
    // Tests bit 0 of the shared presence byte.
    return EncodingUtils.testBit(__isset_bitfield, __TOKENID_ISSET_ID);
  }

  /**
   * EncodingUtils.setBit sets the bit for true and clears it for false, so setTokenIdIsSet(false)
   * behaves like unsetTokenId.
   */
  public void setTokenIdIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __TOKENID_ISSET_ID, value);
  }

  /**
   * 获取直播列表数据
   */
  public int getLiveNewsListSize() {
    // Reports 0 when the list is absent.
    return (this.liveNewsList == null) ? 0 : this.liveNewsList.size();
  }

  /**
   * 获取直播列表数据
   */
  public java.util.Iterator<LiveNews> getLiveNewsListIterator() {
    return (this.liveNewsList == null) ? null : this.liveNewsList.iterator();
  }

  /**
   * 获取直播列表数据
   */
  public void addToLiveNewsList(LiveNews elem) {
    // First call creates the ArrayList and so makes the field present.
    if (this.liveNewsList == null) {
      this.liveNewsList = new ArrayList<LiveNews>();
    }
    this.liveNewsList.add(elem);
  }

  /**
   * 获取直播列表数据
   */
  public List<LiveNews> getLiveNewsList() {
    return this.liveNewsList;
  }

  /**
   * 获取直播列表数据
   */
  public Result setLiveNewsList(List<LiveNews> liveNewsList) {
    this.liveNewsList = liveNewsList;
    return this;
  }

  /**
   * Nulling the reference makes the field absent for both writers.
   */
  public void unsetLiveNewsList() {
    this.liveNewsList = null;
  }

  /** Returns true if field liveNewsList is set (has been assigned a value) and false otherwise */
  public boolean isSetLiveNewsList() {
    return this.liveNewsList != null;
  }

  public void setLiveNewsListIsSet(boolean value) {
    if (!value) {
      this.liveNewsList = null;
    }
  }

  /**
   * Reports 0 when the list is absent.
   */
  public int getHotWordListSize() {
    return (this.hotWordList == null) ? 0 : this.hotWordList.size();
  }

  public java.util.Iterator<HotWord> getHotWordListIterator() {
    return (this.hotWordList == null) ? null : this.hotWordList.iterator();
  }

  /**
   * First call creates the ArrayList and so makes the field present.
   */
  public void addToHotWordList(HotWord elem) {
    if (this.hotWordList == null) {
      this.hotWordList = new ArrayList<HotWord>();
    }
    this.hotWordList.add(elem);
  }

  public List<HotWord> getHotWordList() {
    return this.hotWordList;
  }

  public Result setHotWordList(List<HotWord> hotWordList) {
    this.hotWordList = hotWordList;
    return this;
  }

  public void unsetHotWordList() {
    this.hotWordList = null;
  }

  /** Returns true if field hotWordList is set (has been assigned a value) and false otherwise */
  public boolean isSetHotWordList() {
    return this.hotWordList != null;
  }

  public void setHotWordListIsSet(boolean value) {
    if (!value) {
      this.hotWordList = null;
    }
  }

  /**
   * Reports 0 when the list is absent.
   */
  public int getNewsChannelListSize() {
    return (this.newsChannelList == null) ? 0 : this.newsChannelList.size();
  }

  public java.util.Iterator<NewsChannel> getNewsChannelListIterator() {
    return (this.newsChannelList == null) ? null : this.newsChannelList.iterator();
  }

  /**
   * First call creates the ArrayList and so makes the field present.
   */
  public void addToNewsChannelList(NewsChannel elem) {
    if (this.newsChannelList == null) {
      this.newsChannelList = new ArrayList<NewsChannel>();
    }
    this.newsChannelList.add(elem);
  }

  public List<NewsChannel> getNewsChannelList() {
    return this.newsChannelList;
  }

  public Result setNewsChannelList(List<NewsChannel> newsChannelList) {
    this.newsChannelList = newsChannelList;
    return this;
  }

  public void unsetNewsChannelList() {
    this.newsChannelList = null;
  }

  /** Returns true if field newsChannelList is set (has been assigned a value) and false otherwise */
  public boolean isSetNewsChannelList() {
    return this.newsChannelList != null;
  }

  public void setNewsChannelListIsSet(boolean value) {
    if (!value) {
      this.newsChannelList = null;
    }
  }

  /**
   * Reports 0 when the list is absent.
   */
  public int getLiveChannelListSize() {
    return (this.liveChannelList == null) ? 0 : this.liveChannelList.size();
  }

  public java.util.Iterator<LiveChannel> getLiveChannelListIterator() {
    return (this.liveChannelList == null) ? null : this.liveChannelList.iterator();
  }

  /**
   * First call creates the ArrayList and so makes the field present.
   */
  public void addToLiveChannelList(LiveChannel elem) {
    if (this.liveChannelList == null) {
      this.liveChannelList = new ArrayList<LiveChannel>();
    }
    this.liveChannelList.add(elem);
  }

  public List<LiveChannel> getLiveChannelList() {
    return this.liveChannelList;
  }

  public Result setLiveChannelList(List<LiveChannel> liveChannelList) {
    this.liveChannelList = liveChannelList;
    return this;
  }

  public void unsetLiveChannelList() {
    this.liveChannelList = null;
  }

  /** Returns true if field liveChannelList is set (has been assigned a value) and false otherwise */
  public boolean isSetLiveChannelList() {
    return this.liveChannelList != null;
  }

  public void setLiveChannelListIsSet(boolean value) {
    if (!value) {
      this.liveChannelList = null;
    }
  }

  /**
   * Returns the raw value regardless of the presence bit.
   */
  public int getLiveNum() {
    return this.liveNum;
  }

  /**
   * Stores the value and sets bit 1; on a fresh instance setLiveNum(4) turns the presence byte
   * from 0 to 2.
   */
  public Result setLiveNum(int liveNum) {
    this.liveNum = liveNum;
    setLiveNumIsSet(true);
    return this;
  }

  /**
   * Clears bit 1 only; the number stays readable through getLiveNum.
   */
  public void unsetLiveNum() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __LIVENUM_ISSET_ID);
  }

  /** Returns true if field liveNum is set (has been assigned a value) and false otherwise */
  public boolean isSetLiveNum() {
    // Tests bit 1 of the shared presence byte.
    return EncodingUtils.testBit(__isset_bitfield, __LIVENUM_ISSET_ID);
  }

  /**
   * true sets bit 1, false clears it.
   */
  public void setLiveNumIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __LIVENUM_ISSET_ID, value);
  }

  /**
   * Reports 0 when the list is absent.
   */
  public int getFriendListSize() {
    return (this.friendList == null) ? 0 : this.friendList.size();
  }

  public java.util.Iterator<Friend> getFriendListIterator() {
    return (this.friendList == null) ? null : this.friendList.iterator();
  }

  /**
   * First call creates the ArrayList and so makes the field present.
   */
  public void addToFriendList(Friend elem) {
    if (this.friendList == null) {
      this.friendList = new ArrayList<Friend>();
    }
    this.friendList.add(elem);
  }

  public List<Friend> getFriendList() {
    return this.friendList;
  }

  public Result setFriendList(List<Friend> friendList) {
    this.friendList = friendList;
    return this;
  }

  public void unsetFriendList() {
    this.friendList = null;
  }

  /** Returns true if field friendList is set (has been assigned a value) and false otherwise */
  public boolean isSetFriendList() {
    return this.friendList != null;
  }

  public void setFriendListIsSet(boolean value) {
    if (!value) {
      this.friendList = null;
    }
  }

  /**
   * Reports 0 when the list is absent.
   */
  public int getDynamicCommentListSize() {
    return (this.dynamicCommentList == null) ? 0 : this.dynamicCommentList.size();
  }

  public java.util.Iterator<DynamicComment> getDynamicCommentListIterator() {
    return (this.dynamicCommentList == null) ? null : this.dynamicCommentList.iterator();
  }

  /**
   * First call creates the ArrayList and so makes the field present.
   */
  public void addToDynamicCommentList(DynamicComment elem) {
    if (this.dynamicCommentList == null) {
      this.dynamicCommentList = new ArrayList<DynamicComment>();
    }
    this.dynamicCommentList.add(elem);
  }

  public List<DynamicComment> getDynamicCommentList() {
    return this.dynamicCommentList;
  }

  public Result setDynamicCommentList(List<DynamicComment> dynamicCommentList) {
    this.dynamicCommentList = dynamicCommentList;
    return this;
  }

  public void unsetDynamicCommentList() {
    this.dynamicCommentList = null;
  }

  /** Returns true if field dynamicCommentList is set (has been assigned a value) and false otherwise */
  public boolean isSetDynamicCommentList() {
    return this.dynamicCommentList != null;
  }

  public void setDynamicCommentListIsSet(boolean value) {
    if (!value) {
      this.dynamicCommentList = null;
    }
  }

  public PersonalComment getPersonalComment() {
    return this.personalComment;
  }

  /**
   * Stores the record without copying; validate checks it when present.
   */
  public Result setPersonalComment(PersonalComment personalComment) {
    this.personalComment = personalComment;
    return this;
  }

  public void unsetPersonalComment() {
    this.personalComment = null;
  }

  /** Returns true if field personalComment is set (has been assigned a value) and false otherwise */
  public boolean isSetPersonalComment() {
    return this.personalComment != null;
  }

  public void setPersonalCommentIsSet(boolean value) {
    if (!value) {
      this.personalComment = null;
    }
  }

  /**
   * Reports 0 when the list is absent.
   */
  public int getChatMessageListSize() {
    return (this.chatMessageList == null) ? 0 : this.chatMessageList.size();
  }

  public java.util.Iterator<ChatMessage> getChatMessageListIterator() {
    return (this.chatMessageList == null) ? null : this.chatMessageList.iterator();
  }

  /**
   * First call creates the ArrayList and so makes the field present.
   */
  public void addToChatMessageList(ChatMessage elem) {
    if (this.chatMessageList == null) {
      this.chatMessageList = new ArrayList<ChatMessage>();
    }
    this.chatMessageList.add(elem);
  }

  public List<ChatMessage> getChatMessageList() {
    return this.chatMessageList;
  }

  public Result setChatMessageList(List<ChatMessage> chatMessageList) {
    this.chatMessageList = chatMessageList;
    return this;
  }

  public void unsetChatMessageList() {
    this.chatMessageList = null;
  }

  /** Returns true if field chatMessageList is set (has been assigned a value) and false otherwise */
  public boolean isSetChatMessageList() {
    return this.chatMessageList != null;
  }

  public void setChatMessageListIsSet(boolean value) {
    if (!value) {
      this.chatMessageList = null;
    }
  }

  /**
   * 动态记录数目
   */
  public int getDynamicNum() {
    // Returns the raw value regardless of the presence bit.
    return this.dynamicNum;
  }

  /**
   * 动态记录数目
   */
  public Result setDynamicNum(int dynamicNum) {
    // Stores the value and sets bit 2; on a fresh instance setDynamicNum(5) turns the presence
    // byte from 0 to 4.
    this.dynamicNum = dynamicNum;
    setDynamicNumIsSet(true);
    return this;
  }

  /**
   * Clears bit 2 only; the number is kept.
   */
  public void unsetDynamicNum() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __DYNAMICNUM_ISSET_ID);
  }

  /** Returns true if field dynamicNum is set (has been assigned a value) and false otherwise */
  public boolean isSetDynamicNum() {
    return EncodingUtils.testBit(__isset_bitfield, __DYNAMICNUM_ISSET_ID);
  }

  public void setDynamicNumIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __DYNAMICNUM_ISSET_ID, value);
  }

  /**
   * 私信记录数目
   */
  public int getChatMessageNum() {
    // Returns the raw value regardless of the presence bit.
    return this.chatMessageNum;
  }

  /**
   * 私信记录数目
   */
  public Result setChatMessageNum(int chatMessageNum) {
    // Stores the value and sets bit 3, worth 8 in the presence byte.
    this.chatMessageNum = chatMessageNum;
    setChatMessageNumIsSet(true);
    return this;
  }

  /**
   * Clears bit 3 only; the number is kept.
   */
  public void unsetChatMessageNum() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __CHATMESSAGENUM_ISSET_ID);
  }

  /** Returns true if field chatMessageNum is set (has been assigned a value) and false otherwise */
  public boolean isSetChatMessageNum() {
    return EncodingUtils.testBit(__isset_bitfield, __CHATMESSAGENUM_ISSET_ID);
  }

  public void setChatMessageNumIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __CHATMESSAGENUM_ISSET_ID, value);
  }

  /**
   * 评论记录数目
   */
  public int getCommentNum() {
    // Returns the raw value regardless of the presence bit.
    return this.commentNum;
  }

  /**
   * 评论记录数目
   */
  public Result setCommentNum(int commentNum) {
    // Stores the value and sets bit 4, worth 16 in the presence byte.
    this.commentNum = commentNum;
    setCommentNumIsSet(true);
    return this;
  }

  /**
   * Clears bit 4 only; the number is kept.
   */
  public void unsetCommentNum() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __COMMENTNUM_ISSET_ID);
  }

  /** Returns true if field commentNum is set (has been assigned a value) and false otherwise */
  public boolean isSetCommentNum() {
    return EncodingUtils.testBit(__isset_bitfield, __COMMENTNUM_ISSET_ID);
  }

  public void setCommentNumIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __COMMENTNUM_ISSET_ID, value);
  }

  /**
   * 关注的朋友列表
   */
  public int getFollowFriendListSize() {
    // Reports 0 when the list is absent.
    return (this.followFriendList == null) ? 0 : this.followFriendList.size();
  }

  /**
   * 关注的朋友列表
   */
  public java.util.Iterator<FollowFriend> getFollowFriendListIterator() {
    return (this.followFriendList == null) ? null : this.followFriendList.iterator();
  }

  /**
   * 关注的朋友列表
   */
  public void addToFollowFriendList(FollowFriend elem) {
    // First call creates the ArrayList and so makes the field present.
    if (this.followFriendList == null) {
      this.followFriendList = new ArrayList<FollowFriend>();
    }
    this.followFriendList.add(elem);
  }

  /**
   * 关注的朋友列表
   */
  public List<FollowFriend> getFollowFriendList() {
    return this.followFriendList;
  }

  /**
   * 关注的朋友列表
   */
  public Result setFollowFriendList(List<FollowFriend> followFriendList) {
    this.followFriendList = followFriendList;
    return this;
  }

  public void unsetFollowFriendList() {
    this.followFriendList = null;
  }

  /** Returns true if field followFriendList is set (has been assigned a value) and false otherwise */
  public boolean isSetFollowFriendList() {
    return this.followFriendList != null;
  }

  public void setFollowFriendListIsSet(boolean value) {
    if (!value) {
      this.followFriendList = null;
    }
  }

  public ChatMessage getChatMessage() {
    return this.chatMessage;
  }

  /**
   * Stores the record without copying; validate checks it when present.
   */
  public Result setChatMessage(ChatMessage chatMessage) {
    this.chatMessage = chatMessage;
    return this;
  }

  public void unsetChatMessage() {
    this.chatMessage = null;
  }

  /** Returns true if field chatMessage is set (has been assigned a value) and false otherwise */
  public boolean isSetChatMessage() {
    return this.chatMessage != null;
  }

  public void setChatMessageIsSet(boolean value) {
    if (!value) {
      this.chatMessage = null;
    }
  }

  /**
   * Reports 0 when the list is absent.
   */
  public int getLiveRelatedReadListSize() {
    return (this.liveRelatedReadList == null) ? 0 : this.liveRelatedReadList.size();
  }

  public java.util.Iterator<RelatedRead> getLiveRelatedReadListIterator() {
    return (this.liveRelatedReadList == null) ? null : this.liveRelatedReadList.iterator();
  }

  /**
   * First call creates the ArrayList and so makes the field present.
   */
  public void addToLiveRelatedReadList(RelatedRead elem) {
    if (this.liveRelatedReadList == null) {
      this.liveRelatedReadList = new ArrayList<RelatedRead>();
    }
    this.liveRelatedReadList.add(elem);
  }

  public List<RelatedRead> getLiveRelatedReadList() {
    return this.liveRelatedReadList;
  }

  public Result setLiveRelatedReadList(List<RelatedRead> liveRelatedReadList) {
    this.liveRelatedReadList = liveRelatedReadList;
    return this;
  }

  public void unsetLiveRelatedReadList() {
    this.liveRelatedReadList = null;
  }

  /** Returns true if field liveRelatedReadList is set (has been assigned a value) and false otherwise */
  public boolean isSetLiveRelatedReadList() {
    return this.liveRelatedReadList != null;
  }

  public void setLiveRelatedReadListIsSet(boolean value) {
    if (!value) {
      this.liveRelatedReadList = null;
    }
  }

  /**
   * Reports 0 when the list is absent.
   */
  public int getExpertsListSize() {
    return (this.expertsList == null) ? 0 : this.expertsList.size();
  }

  public java.util.Iterator<Experts> getExpertsListIterator() {
    return (this.expertsList == null) ? null : this.expertsList.iterator();
  }

  /**
   * First call creates the ArrayList and so makes the field present.
   */
  public void addToExpertsList(Experts elem) {
    if (this.expertsList == null) {
      this.expertsList = new ArrayList<Experts>();
    }
    this.expertsList.add(elem);
  }

  public List<Experts> getExpertsList() {
    return this.expertsList;
  }

  public Result setExpertsList(List<Experts> expertsList) {
    this.expertsList = expertsList;
    return this;
  }

  public void unsetExpertsList() {
    this.expertsList = null;
  }

  /** Returns true if field expertsList is set (has been assigned a value) and false otherwise */
  public boolean isSetExpertsList() {
    return this.expertsList != null;
  }

  public void setExpertsListIsSet(boolean value) {
    if (!value) {
      this.expertsList = null;
    }
  }

  /**
   * Generic setter for code holding only a _Fields value: null unsets the field, anything else
   * goes to the typed setter after a cast, so a value of the wrong type throws ClassCastException.
   * A null field argument fails at the switch with NullPointerException.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case NEWS_LIST:
      if (value == null) {
        unsetNewsList();
      } else {
        // The unchecked cast only checks that the value is a List; elements of another type are
        // not detected here and fail later when used as News.
        setNewsList((List<News>)value);
      }
      break;

    case FACETS:
      if (value == null) {
        unsetFacets();
      } else {
        // Same unchecked cast for the map; keys and values are not inspected.
        setFacets((Map<String,Integer>)value);
      }
      break;

    case NEWS_DETAIL:
      if (value == null) {
        unsetNewsDetail();
      } else {
        setNewsDetail((NewsDetail)value);
      }
      break;

    case COMMENT_LIST:
      if (value == null) {
        unsetCommentList();
      } else {
        setCommentList((List<Comment>)value);
      }
      break;

    case USER_LABEL_LIST:
      if (value == null) {
        unsetUserLabelList();
      } else {
        setUserLabelList((List<UserLabel>)value);
      }
      break;

    case FEEDBACK_LIST:
      if (value == null) {
        unsetFeedbackList();
      } else {
        setFeedbackList((List<Feedback>)value);
      }
      break;

    case SMART_COMMENT_LIST:
      if (value == null) {
        unsetSmartCommentList();
      } else {
        setSmartCommentList((List<SmartComment>)value);
      }
      break;

    case USER:
      if (value == null) {
        unsetUser();
      } else {
        setUser((User)value);
      }
      break;

    case TOKEN:
      if (value == null) {
        unsetToken();
      } else {
        setToken((String)value);
      }
      break;

    case STATUS:
      if (value == null) {
        unsetStatus();
      } else {
        setStatus((Status)value);
      }
      break;

    case COMMENT:
      if (value == null) {
        unsetComment();
      } else {
        setComment((Comment)value);
      }
      break;

    case APP_CONFIG:
      if (value == null) {
        unsetAppConfig();
      } else {
        setAppConfig((AppConfig)value);
      }
      break;

    case USER_LABEL:
      if (value == null) {
        unsetUserLabel();
      } else {
        setUserLabel((UserLabel)value);
      }
      break;

    case PERSON_INFO:
      if (value == null) {
        unsetPersonInfo();
      } else {
        setPersonInfo((PersonInfo)value);
      }
      break;

    case TOKEN_ID:
      if (value == null) {
        unsetTokenId();
      } else {
        // Needs exactly a boxed Long; passing an Integer such as Integer.valueOf(5) throws
        // ClassCastException rather than widening.
        setTokenId((Long)value);
      }
      break;

    case LIVE_NEWS_LIST:
      if (value == null) {
        unsetLiveNewsList();
      } else {
        setLiveNewsList((List<LiveNews>)value);
      }
      break;

    case HOT_WORD_LIST:
      if (value == null) {
        unsetHotWordList();
      } else {
        setHotWordList((List<HotWord>)value);
      }
      break;

    case NEWS_CHANNEL_LIST:
      if (value == null) {
        unsetNewsChannelList();
      } else {
        setNewsChannelList((List<NewsChannel>)value);
      }
      break;

    case LIVE_CHANNEL_LIST:
      if (value == null) {
        unsetLiveChannelList();
      } else {
        setLiveChannelList((List<LiveChannel>)value);
      }
      break;

    case LIVE_NUM:
      if (value == null) {
        unsetLiveNum();
      } else {
        // Needs an Integer; the value goes through setLiveNum, so it is also marked present.
        setLiveNum((Integer)value);
      }
      break;

    case FRIEND_LIST:
      if (value == null) {
        unsetFriendList();
      } else {
        setFriendList((List<Friend>)value);
      }
      break;

    case DYNAMIC_COMMENT_LIST:
      if (value == null) {
        unsetDynamicCommentList();
      } else {
        setDynamicCommentList((List<DynamicComment>)value);
      }
      break;

    case PERSONAL_COMMENT:
      if (value == null) {
        unsetPersonalComment();
      } else {
        setPersonalComment((PersonalComment)value);
      }
      break;

    case CHAT_MESSAGE_LIST:
      if (value == null) {
        unsetChatMessageList();
      } else {
        setChatMessageList((List<ChatMessage>)value);
      }
      break;

    case DYNAMIC_NUM:
      if (value == null) {
        unsetDynamicNum();
      } else {
        // Through setDynamicNum, so bit 2 is set as well.
        setDynamicNum((Integer)value);
      }
      break;

    case CHAT_MESSAGE_NUM:
      if (value == null) {
        unsetChatMessageNum();
      } else {
        // Through setChatMessageNum, so bit 3 is set as well.
        setChatMessageNum((Integer)value);
      }
      break;

    case COMMENT_NUM:
      if (value == null) {
        unsetCommentNum();
      } else {
        // Through setCommentNum, so bit 4 is set as well.
        setCommentNum((Integer)value);
      }
      break;

    case FOLLOW_FRIEND_LIST:
      if (value == null) {
        unsetFollowFriendList();
      } else {
        setFollowFriendList((List<FollowFriend>)value);
      }
      break;

    case CHAT_MESSAGE:
      if (value == null) {
        unsetChatMessage();
      } else {
        setChatMessage((ChatMessage)value);
      }
      break;

    case LIVE_RELATED_READ_LIST:
      if (value == null) {
        unsetLiveRelatedReadList();
      } else {
        setLiveRelatedReadList((List<RelatedRead>)value);
      }
      break;

    case EXPERTS_LIST:
      if (value == null) {
        unsetExpertsList();
      } else {
        setExpertsList((List<Experts>)value);
      }
      break;

    }
  }

  /**
   * Generic getter; numeric fields come back boxed even when unset, so a result of 0 says nothing
   * about presence, which isSet reports instead.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case NEWS_LIST:
      return getNewsList();

    case FACETS:
      return getFacets();

    case NEWS_DETAIL:
      return getNewsDetail();

    case COMMENT_LIST:
      return getCommentList();

    case USER_LABEL_LIST:
      return getUserLabelList();

    case FEEDBACK_LIST:
      return getFeedbackList();

    case SMART_COMMENT_LIST:
      return getSmartCommentList();

    case USER:
      return getUser();

    case TOKEN:
      return getToken();

    case STATUS:
      return getStatus();

    case COMMENT:
      return getComment();

    case APP_CONFIG:
      return getAppConfig();

    case USER_LABEL:
      return getUserLabel();

    case PERSON_INFO:
      return getPersonInfo();

    case TOKEN_ID:
      // Boxed with Long.valueOf because the method returns Object.
      return Long.valueOf(getTokenId());

    case LIVE_NEWS_LIST:
      return getLiveNewsList();

    case HOT_WORD_LIST:
      return getHotWordList();

    case NEWS_CHANNEL_LIST:
      return getNewsChannelList();

    case LIVE_CHANNEL_LIST:
      return getLiveChannelList();

    case LIVE_NUM:
      // Boxed with Integer.valueOf, as are the three counters below.
      return Integer.valueOf(getLiveNum());

    case FRIEND_LIST:
      return getFriendList();

    case DYNAMIC_COMMENT_LIST:
      return getDynamicCommentList();

    case PERSONAL_COMMENT:
      return getPersonalComment();

    case CHAT_MESSAGE_LIST:
      return getChatMessageList();

    case DYNAMIC_NUM:
      return Integer.valueOf(getDynamicNum());

    case CHAT_MESSAGE_NUM:
      return Integer.valueOf(getChatMessageNum());

    case COMMENT_NUM:
      return Integer.valueOf(getCommentNum());

    case FOLLOW_FRIEND_LIST:
      return getFollowFriendList();

    case CHAT_MESSAGE:
      return getChatMessage();

    case LIVE_RELATED_READ_LIST:
      return getLiveRelatedReadList();

    case EXPERTS_LIST:
      return getExpertsList();

    }
    // Reached only if a constant had no case; each of the 31 constants returns earlier.
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // Unlike getFieldValue and setFieldValue, a null field is rejected with
    // IllegalArgumentException before the switch.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case NEWS_LIST:
      return isSetNewsList();
    case FACETS:
      return isSetFacets();
    case NEWS_DETAIL:
      return isSetNewsDetail();
    case COMMENT_LIST:
      return isSetCommentList();
    case USER_LABEL_LIST:
      return isSetUserLabelList();
    case FEEDBACK_LIST:
      return isSetFeedbackList();
    case SMART_COMMENT_LIST:
      return isSetSmartCommentList();
    case USER:
      return isSetUser();
    case TOKEN:
      return isSetToken();
    case STATUS:
      return isSetStatus();
    case COMMENT:
      return isSetComment();
    case APP_CONFIG:
      return isSetAppConfig();
    case USER_LABEL:
      return isSetUserLabel();
    case PERSON_INFO:
      return isSetPersonInfo();
    case TOKEN_ID:
      return isSetTokenId();
    case LIVE_NEWS_LIST:
      return isSetLiveNewsList();
    case HOT_WORD_LIST:
      return isSetHotWordList();
    case NEWS_CHANNEL_LIST:
      return isSetNewsChannelList();
    case LIVE_CHANNEL_LIST:
      return isSetLiveChannelList();
    case LIVE_NUM:
      return isSetLiveNum();
    case FRIEND_LIST:
      return isSetFriendList();
    case DYNAMIC_COMMENT_LIST:
      return isSetDynamicCommentList();
    case PERSONAL_COMMENT:
      return isSetPersonalComment();
    case CHAT_MESSAGE_LIST:
      return isSetChatMessageList();
    case DYNAMIC_NUM:
      return isSetDynamicNum();
    case CHAT_MESSAGE_NUM:
      return isSetChatMessageNum();
    case COMMENT_NUM:
      return isSetCommentNum();
    case FOLLOW_FRIEND_LIST:
      return isSetFollowFriendList();
    case CHAT_MESSAGE:
      return isSetChatMessage();
    case LIVE_RELATED_READ_LIST:
      return isSetLiveRelatedReadList();
    case EXPERTS_LIST:
      return isSetExpertsList();
    }
    // Reached only if a constant had no case; each of the 31 constants returns earlier.
    throw new IllegalStateException();
  }

  /**
   * Returns false for null or for any non-Result object, and otherwise hands over to the typed
   * overload.
   */
  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof Result)
      return this.equals((Result)that);
    return false;
  }

  /**
   * Compares field by field in id order and stops at the first difference. A reference field
   * matches when both sides are absent, or both present and equal by their own equals; present on
   * one side only is a mismatch.
   */
  public boolean equals(Result that) {
    if (that == null)
      return false;

    // The leading true && has no effect; the flag is just isSetNewsList().
    boolean this_present_newsList = true && this.isSetNewsList();
    boolean that_present_newsList = true && that.isSetNewsList();
    if (this_present_newsList || that_present_newsList) {
      if (!(this_present_newsList && that_present_newsList))
        return false;
      // List.equals checks size and then elements pairwise in order, so the same items in a
      // different order are unequal.
      if (!this.newsList.equals(that.newsList))
        return false;
    }

    boolean this_present_facets = true && this.isSetFacets();
    boolean that_present_facets = true && that.isSetFacets();
    if (this_present_facets || that_present_facets) {
      if (!(this_present_facets && that_present_facets))
        return false;
      // Map equality ignores insertion order and compares keys and values.
      if (!this.facets.equals(that.facets))
        return false;
    }

    boolean this_present_newsDetail = true && this.isSetNewsDetail();
    boolean that_present_newsDetail = true && that.isSetNewsDetail();
    if (this_present_newsDetail || that_present_newsDetail) {
      if (!(this_present_newsDetail && that_present_newsDetail))
        return false;
      if (!this.newsDetail.equals(that.newsDetail))
        return false;
    }

    boolean this_present_commentList = true && this.isSetCommentList();
    boolean that_present_commentList = true && that.isSetCommentList();
    if (this_present_commentList || that_present_commentList) {
      if (!(this_present_commentList && that_present_commentList))
        return false;
      if (!this.commentList.equals(that.commentList))
        return false;
    }

    boolean this_present_userLabelList = true && this.isSetUserLabelList();
    boolean that_present_userLabelList = true && that.isSetUserLabelList();
    if (this_present_userLabelList || that_present_userLabelList) {
      if (!(this_present_userLabelList && that_present_userLabelList))
        return false;
      if (!this.userLabelList.equals(that.userLabelList))
        return false;
    }

    boolean this_present_feedbackList = true && this.isSetFeedbackList();
    boolean that_present_feedbackList = true && that.isSetFeedbackList();
    if (this_present_feedbackList || that_present_feedbackList) {
      if (!(this_present_feedbackList && that_present_feedbackList))
        return false;
      if (!this.feedbackList.equals(that.feedbackList))
        return false;
    }

    boolean this_present_smartCommentList = true && this.isSetSmartCommentList();
    boolean that_present_smartCommentList = true && that.isSetSmartCommentList();
    if (this_present_smartCommentList || that_present_smartCommentList) {
      if (!(this_present_smartCommentList && that_present_smartCommentList))
        return false;
      if (!this.smartCommentList.equals(that.smartCommentList))
        return false;
    }

    boolean this_present_user = true && this.isSetUser();
    boolean that_present_user = true && that.isSetUser();
    if (this_present_user || that_present_user) {
      if (!(this_present_user && that_present_user))
        return false;
      if (!this.user.equals(that.user))
        return false;
    }

    boolean this_present_token = true && this.isSetToken();
    boolean that_present_token = true && that.isSetToken();
    if (this_present_token || that_present_token) {
      if (!(this_present_token && that_present_token))
        return false;
      // String.equals, so comparison is exact and case-sensitive.
      if (!this.token.equals(that.token))
        return false;
    }

    boolean this_present_status = true && this.isSetStatus();
    boolean that_present_status = true && that.isSetStatus();
    if (this_present_status || that_present_status) {
      if (!(this_present_status && that_present_status))
        return false;
      if (!this.status.equals(that.status))
        return false;
    }

    boolean this_present_comment = true && this.isSetComment();
    boolean that_present_comment = true && that.isSetComment();
    if (this_present_comment || that_present_comment) {
      if (!(this_present_comment && that_present_comment))
        return false;
      if (!this.comment.equals(that.comment))
        return false;
    }

    boolean this_present_appConfig = true && this.isSetAppConfig();
    boolean that_present_appConfig = true && that.isSetAppConfig();
    if (this_present_appConfig || that_present_appConfig) {
      if (!(this_present_appConfig && that_present_appConfig))
        return false;
      if (!this.appConfig.equals(that.appConfig))
        return false;
    }

    boolean this_present_userLabel = true && this.isSetUserLabel();
    boolean that_present_userLabel = true && that.isSetUserLabel();
    if (this_present_userLabel || that_present_userLabel) {
      if (!(this_present_userLabel && that_present_userLabel))
        return false;
      if (!this.userLabel.equals(that.userLabel))
        return false;
    }

    boolean this_present_personInfo = true && this.isSetPersonInfo();
    boolean that_present_personInfo = true && that.isSetPersonInfo();
    if (this_present_personInfo || that_present_personInfo) {
      if (!(this_present_personInfo && that_present_personInfo))
        return false;
      if (!this.personInfo.equals(that.personInfo))
        return false;
    }

    // Both flags are the constant true, so presence bits are ignored and the raw numbers are
    // compared: an unset tokenId of 0 equals a set tokenId of 0.
    boolean this_present_tokenId = true;
    boolean that_present_tokenId = true;
    if (this_present_tokenId || that_present_tokenId) {
      if (!(this_present_tokenId && that_present_tokenId))
        return false;
      if (this.tokenId != that.tokenId)
        return false;
    }

    boolean this_present_liveNewsList = true && this.isSetLiveNewsList();
    boolean that_present_liveNewsList = true && that.isSetLiveNewsList();
    if (this_present_liveNewsList || that_present_liveNewsList) {
      if (!(this_present_liveNewsList && that_present_liveNewsList))
        return false;
      if (!this.liveNewsList.equals(that.liveNewsList))
        return false;
    }

    boolean this_present_hotWordList = true && this.isSetHotWordList();
    boolean that_present_hotWordList = true && that.isSetHotWordList();
    if (this_present_hotWordList || that_present_hotWordList) {
      if (!(this_present_hotWordList && that_present_hotWordList))
        return false;
      if (!this.hotWordList.equals(that.hotWordList))
        return false;
    }

    boolean this_present_newsChannelList = true && this.isSetNewsChannelList();
    boolean that_present_newsChannelList = true && that.isSetNewsChannelList();
    if (this_present_newsChannelList || that_present_newsChannelList) {
      if (!(this_present_newsChannelList && that_present_newsChannelList))
        return false;
      if (!this.newsChannelList.equals(that.newsChannelList))
        return false;
    }

    boolean this_present_liveChannelList = true && this.isSetLiveChannelList();
    boolean that_present_liveChannelList = true && that.isSetLiveChannelList();
    if (this_present_liveChannelList || that_present_liveChannelList) {
      if (!(this_present_liveChannelList && that_present_liveChannelList))
        return false;
      if (!this.liveChannelList.equals(that.liveChannelList))
        return false;
    }

    // liveNum is compared the same way, by raw value only.
    boolean this_present_liveNum = true;
    boolean that_present_liveNum = true;
    if (this_present_liveNum || that_present_liveNum) {
      if (!(this_present_liveNum && that_present_liveNum))
        return false;
      if (this.liveNum != that.liveNum)
        return false;
    }

    boolean this_present_friendList = true && this.isSetFriendList();
    boolean that_present_friendList = true && that.isSetFriendList();
    if (this_present_friendList || that_present_friendList) {
      if (!(this_present_friendList && that_present_friendList))
        return false;
      if (!this.friendList.equals(that.friendList))
        return false;
    }

    boolean this_present_dynamicCommentList = true && this.isSetDynamicCommentList();
    boolean that_present_dynamicCommentList = true && that.isSetDynamicCommentList();
    if (this_present_dynamicCommentList || that_present_dynamicCommentList) {
      if (!(this_present_dynamicCommentList && that_present_dynamicCommentList))
        return false;
      if (!this.dynamicCommentList.equals(that.dynamicCommentList))
        return false;
    }

    boolean this_present_personalComment = true && this.isSetPersonalComment();
    boolean that_present_personalComment = true && that.isSetPersonalComment();
    if (this_present_personalComment || that_present_personalComment) {
      if (!(this_present_personalComment && that_present_personalComment))
        return false;
      if (!this.personalComment.equals(that.personalComment))
        return false;
    }

    boolean this_present_chatMessageList = true && this.isSetChatMessageList();
    boolean that_present_chatMessageList = true && that.isSetChatMessageList();
    if (this_present_chatMessageList || that_present_chatMessageList) {
      if (!(this_present_chatMessageList && that_present_chatMessageList))
        return false;
      if (!this.chatMessageList.equals(that.chatMessageList))
        return false;
    }

    // dynamicNum, chatMessageNum and commentNum are likewise compared by raw value only.
    boolean this_present_dynamicNum = true;
    boolean that_present_dynamicNum = true;
    if (this_present_dynamicNum || that_present_dynamicNum) {
      if (!(this_present_dynamicNum && that_present_dynamicNum))
        return false;
      if (this.dynamicNum != that.dynamicNum)
        return false;
    }

    boolean this_present_chatMessageNum = true;
    boolean that_present_chatMessageNum = true;
    if (this_present_chatMessageNum || that_present_chatMessageNum) {
      if (!(this_present_chatMessageNum && that_present_chatMessageNum))
        return false;
      if (this.chatMessageNum != that.chatMessageNum)
        return false;
    }

    boolean this_present_commentNum = true;
    boolean that_present_commentNum = true;
    if (this_present_commentNum || that_present_commentNum) {
      if (!(this_present_commentNum && that_present_commentNum))
        return false;
      if (this.commentNum != that.commentNum)
        return false;
    }

    boolean this_present_followFriendList = true && this.isSetFollowFriendList();
    boolean that_present_followFriendList = true && that.isSetFollowFriendList();
    if (this_present_followFriendList || that_present_followFriendList) {
      if (!(this_present_followFriendList && that_present_followFriendList))
        return false;
      if (!this.followFriendList.equals(that.followFriendList))
        return false;
    }

    boolean this_present_chatMessage = true && this.isSetChatMessage();
    boolean that_present_chatMessage = true && that.isSetChatMessage();
    if (this_present_chatMessage || that_present_chatMessage) {
      if (!(this_present_chatMessage && that_present_chatMessage))
        return false;
      if (!this.chatMessage.equals(that.chatMessage))
        return false;
    }

    boolean this_present_liveRelatedReadList = true && this.isSetLiveRelatedReadList();
    boolean that_present_liveRelatedReadList = true && that.isSetLiveRelatedReadList();
    if (this_present_liveRelatedReadList || that_present_liveRelatedReadList) {
      if (!(this_present_liveRelatedReadList && that_present_liveRelatedReadList))
        return false;
      if (!this.liveRelatedReadList.equals(that.liveRelatedReadList))
        return false;
    }

    boolean this_present_expertsList = true && this.isSetExpertsList();
    boolean that_present_expertsList = true && that.isSetExpertsList();
    if (this_present_expertsList || that_present_expertsList) {
      if (!(this_present_expertsList && that_present_expertsList))
        return false;
      if (!this.expertsList.equals(that.expertsList))
        return false;
    }

    // Reached only when all 31 checks matched.
    return true;
  }

  /**
   * Every instance returns 0, which is consistent with equals because equal objects always share a
   * hash code.
   */
  @Override
  public int hashCode() {
    return 0;
  }

  /**
   * Orders field by field in id order: presence first, then, when both sides are present, the
   * values; the first nonzero result decides. other must be non-null, since getClass() is called
   * on it.
   */
  @Override
  public int compareTo(Result other) {
    // Instances of different runtime classes are ordered by class name instead of by fields.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Boolean ordering puts absent before present: if this has newsList and other does not,
    // TRUE.compareTo(FALSE) is 1 and this sorts after other.
    lastComparison = Boolean.valueOf(isSetNewsList()).compareTo(other.isSetNewsList());
    if (lastComparison != 0) {
      return lastComparison;
    }
    // Only this side is tested because the step above already showed both sides agree on presence.
    if (isSetNewsList()) {
      // TBaseHelper orders lists by size first and then element by element.
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.newsList, other.newsList);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetFacets()).compareTo(other.isSetFacets());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetFacets()) {
      // TBaseHelper orders maps by size first and then by their entries in sorted key order.
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.facets, other.facets);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetNewsDetail()).compareTo(other.isSetNewsDetail());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetNewsDetail()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.newsDetail, other.newsDetail);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetCommentList()).compareTo(other.isSetCommentList());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCommentList()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.commentList, other.commentList);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetUserLabelList()).compareTo(other.isSetUserLabelList());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetUserLabelList()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.userLabelList, other.userLabelList);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetFeedbackList()).compareTo(other.isSetFeedbackList());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetFeedbackList()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.feedbackList, other.feedbackList);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetSmartCommentList()).compareTo(other.isSetSmartCommentList());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSmartCommentList()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.smartCommentList, other.smartCommentList);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetUser()).compareTo(other.isSetUser());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetUser()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.user, other.user);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetToken()).compareTo(other.isSetToken());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetToken()) {
      // Strings compare lexicographically by String.compareTo.
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.token, other.token);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetStatus()).compareTo(other.isSetStatus());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetStatus()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.status, other.status);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetComment()).compareTo(other.isSetComment());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetComment()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.comment, other.comment);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetAppConfig()).compareTo(other.isSetAppConfig());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetAppConfig()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.appConfig, other.appConfig);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetUserLabel()).compareTo(other.isSetUserLabel());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetUserLabel()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.userLabel, other.userLabel);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPersonInfo()).compareTo(other.isSetPersonInfo());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPersonInfo()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.personInfo, other.personInfo);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetTokenId()).compareTo(other.isSetTokenId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetTokenId()) {
      // Numeric fields here do take presence into account: when both sides have tokenId unset,
      // this field compares as equal whatever values they hold.
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.tokenId, other.tokenId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetLiveNewsList()).compareTo(other.isSetLiveNewsList());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetLiveNewsList()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.liveNewsList, other.liveNewsList);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetHotWordList()).compareTo(other.isSetHotWordList());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetHotWordList()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.hotWordList, other.hotWordList);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetNewsChannelList()).compareTo(other.isSetNewsChannelList());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetNewsChannelList()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.newsChannelList, other.newsChannelList);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetLiveChannelList()).compareTo(other.isSetLiveChannelList());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetLiveChannelList()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.liveChannelList, other.liveChannelList);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetLiveNum()).compareTo(other.isSetLiveNum());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetLiveNum()) {
      // Same presence-aware rule for liveNum and, below, the three counters.
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.liveNum, other.liveNum);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetFriendList()).compareTo(other.isSetFriendList());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetFriendList()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.friendList, other.friendList);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetDynamicCommentList()).compareTo(other.isSetDynamicCommentList());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDynamicCommentList()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.dynamicCommentList, other.dynamicCommentList);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPersonalComment()).compareTo(other.isSetPersonalComment());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPersonalComment()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.personalComment, other.personalComment);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetChatMessageList()).compareTo(other.isSetChatMessageList());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetChatMessageList()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.chatMessageList, other.chatMessageList);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetDynamicNum()).compareTo(other.isSetDynamicNum());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDynamicNum()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.dynamicNum, other.dynamicNum);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetChatMessageNum()).compareTo(other.isSetChatMessageNum());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetChatMessageNum()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.chatMessageNum, other.chatMessageNum);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetCommentNum()).compareTo(other.isSetCommentNum());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCommentNum()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.commentNum, other.commentNum);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetFollowFriendList()).compareTo(other.isSetFollowFriendList());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetFollowFriendList()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.followFriendList, other.followFriendList);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetChatMessage()).compareTo(other.isSetChatMessage());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetChatMessage()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.chatMessage, other.chatMessage);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetLiveRelatedReadList()).compareTo(other.isSetLiveRelatedReadList());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetLiveRelatedReadList()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.liveRelatedReadList, other.liveRelatedReadList);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetExpertsList()).compareTo(other.isSetExpertsList());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetExpertsList()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.expertsList, other.expertsList);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // Every field compared equal.
    return 0;
  }

  /**
   * Same lookup as _Fields.findByThriftId, supplied for the TBase interface.
   */
  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  /**
   * Picks the codec from the protocol's scheme class and reads into this instance. Fields absent
   * from the input keep what this instance already held, so reusing an instance without clear can
   * mix old and new values.
   */
  public void read(org.apache.thrift.protocol.TProtocol iprot) throws org.apache.thrift.TException {
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  /**
   * Same dispatch for writing; the factory creates a new codec object on every call.
   */
  public void write(org.apache.thrift.protocol.TProtocol oprot) throws org.apache.thrift.TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  /**
   * Lists every field in id order with its name, printing null for absent references and the raw
   * number for numeric fields even when unset.
   */
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("Result(");
    // first turns false after the first field and never becomes true again, so every later field
    // is preceded by ", ".
    boolean first = true;

    sb.append("newsList:");
    if (this.newsList == null) {
      sb.append("null");
    } else {
      sb.append(this.newsList);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("facets:");
    if (this.facets == null) {
      sb.append("null");
    } else {
      sb.append(this.facets);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("newsDetail:");
    if (this.newsDetail == null) {
      sb.append("null");
    } else {
      sb.append(this.newsDetail);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("commentList:");
    if (this.commentList == null) {
      sb.append("null");
    } else {
      sb.append(this.commentList);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("userLabelList:");
    if (this.userLabelList == null) {
      sb.append("null");
    } else {
      sb.append(this.userLabelList);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("feedbackList:");
    if (this.feedbackList == null) {
      sb.append("null");
    } else {
      sb.append(this.feedbackList);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("smartCommentList:");
    if (this.smartCommentList == null) {
      sb.append("null");
    } else {
      sb.append(this.smartCommentList);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("user:");
    if (this.user == null) {
      sb.append("null");
    } else {
      sb.append(this.user);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("token:");
    if (this.token == null) {
      sb.append("null");
    } else {
      sb.append(this.token);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("status:");
    if (this.status == null) {
      sb.append("null");
    } else {
      sb.append(this.status);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("comment:");
    if (this.comment == null) {
      sb.append("null");
    } else {
      sb.append(this.comment);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("appConfig:");
    if (this.appConfig == null) {
      sb.append("null");
    } else {
      sb.append(this.appConfig);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("userLabel:");
    if (this.userLabel == null) {
      sb.append("null");
    } else {
      sb.append(this.userLabel);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("personInfo:");
    if (this.personInfo == null) {
      sb.append("null");
    } else {
      sb.append(this.personInfo);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("tokenId:");
    // Printed without a presence check, so an unset tokenId shows its stored value.
    sb.append(this.tokenId);
    first = false;
    if (!first) sb.append(", ");
    sb.append("liveNewsList:");
    if (this.liveNewsList == null) {
      sb.append("null");
    } else {
      sb.append(this.liveNewsList);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("hotWordList:");
    if (this.hotWordList == null) {
      sb.append("null");
    } else {
      sb.append(this.hotWordList);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("newsChannelList:");
    if (this.newsChannelList == null) {
      sb.append("null");
    } else {
      sb.append(this.newsChannelList);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("liveChannelList:");
    if (this.liveChannelList == null) {
      sb.append("null");
    } else {
      sb.append(this.liveChannelList);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("liveNum:");
    // Raw value, no presence check; the three counters below print the same way.
    sb.append(this.liveNum);
    first = false;
    if (!first) sb.append(", ");
    sb.append("friendList:");
    if (this.friendList == null) {
      sb.append("null");
    } else {
      sb.append(this.friendList);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("dynamicCommentList:");
    if (this.dynamicCommentList == null) {
      sb.append("null");
    } else {
      sb.append(this.dynamicCommentList);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("personalComment:");
    if (this.personalComment == null) {
      sb.append("null");
    } else {
      sb.append(this.personalComment);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("chatMessageList:");
    if (this.chatMessageList == null) {
      sb.append("null");
    } else {
      sb.append(this.chatMessageList);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("dynamicNum:");
    sb.append(this.dynamicNum);
    first = false;
    if (!first) sb.append(", ");
    sb.append("chatMessageNum:");
    sb.append(this.chatMessageNum);
    first = false;
    if (!first) sb.append(", ");
    sb.append("commentNum:");
    sb.append(this.commentNum);
    first = false;
    if (!first) sb.append(", ");
    sb.append("followFriendList:");
    if (this.followFriendList == null) {
      sb.append("null");
    } else {
      sb.append(this.followFriendList);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("chatMessage:");
    if (this.chatMessage == null) {
      sb.append("null");
    } else {
      sb.append(this.chatMessage);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("liveRelatedReadList:");
    if (this.liveRelatedReadList == null) {
      sb.append("null");
    } else {
      sb.append(this.liveRelatedReadList);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("expertsList:");
    if (this.expertsList == null) {
      sb.append("null");
    } else {
      sb.append(this.expertsList);
    }
    // Closes the text, giving a shape like Result(newsList:null, facets:{a=1}, ...,
    // expertsList:null).
    sb.append(")");
    return sb.toString();
  }

  /**
   * Checks only the nine single nested records, each through its own validate; list elements are
   * not checked here, and no field of Result itself is required.
   */
  public void validate() throws org.apache.thrift.TException {
    // check for sub-struct validity
    if (newsDetail != null) {
      // A failure in any nested validate propagates as TException and stops the remaining checks.
      newsDetail.validate();
    }
    if (user != null) {
      user.validate();
    }
    if (status != null) {
      status.validate();
    }
    if (comment != null) {
      comment.validate();
    }
    if (appConfig != null) {
      appConfig.validate();
    }
    if (userLabel != null) {
      userLabel.validate();
    }
    if (personInfo != null) {
      personInfo.validate();
    }
    if (personalComment != null) {
      personalComment.validate();
    }
    if (chatMessage != null) {
      chatMessage.validate();
    }
  }

  /**
   * Java serialization hook: the record is written as compact-protocol bytes inside the object
   * stream instead of the default field dump.
   */
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      // TCompactProtocol reports the standard scheme, so this goes through
      // ResultStandardScheme.write, which validates and leaves out absent references.
      write(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(out)));
    } catch (org.apache.thrift.TException te) {
      // Wraps the TException so the ObjectOutputStream contract of throwing IOException holds,
      // keeping the cause.
      throw new java.io.IOException(te);
    }
  }

  /**
   * Counterpart of writeObject and must use the same protocol, or the bytes written above cannot
   * be parsed.
   */
  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      // Java deserialization does not run the default constructor, so reset the isset flags here.
      __isset_bitfield = 0;
      // Goes through the standard scheme, whose read ends with validate.
      read(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(in)));
    } catch (org.apache.thrift.TException te) {
      // Wraps the TException as IOException for the ObjectInputStream contract, keeping the cause.
      throw new java.io.IOException(te);
    }
  }

  /**
   * Holds no state; each getScheme call returns a fresh codec.
   */
  private static class ResultStandardSchemeFactory implements SchemeFactory {
    public ResultStandardScheme getScheme() {
      return new ResultStandardScheme();
    }
  }

  /**
   * Field-tagged codec: every field carries its id and type, so readers tolerate fields that are
   * added, removed or sent in another order.
   */
  private static class ResultStandardScheme extends StandardScheme<Result> {

    /**
     * Reads field headers until STOP, dispatches on id and validates at the end. A field whose
     * wire type differs from the expected one is skipped, leaving the struct field as it was.
     */
    public void read(org.apache.thrift.protocol.TProtocol iprot, Result struct) throws org.apache.thrift.TException {
      org.apache.thrift.protocol.TField schemeField;
      // The struct header is consumed but its name is not checked.
      iprot.readStructBegin();
      while (true)
      {
        // Each header gives the wire type and id of the next value.
        schemeField = iprot.readFieldBegin();
        // STOP marks the end of this struct's fields, after which no id follows.
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) { 
          break;
        }
        // Dispatches on numeric id, so arrival order does not matter; a repeated id overwrites the
        // value read earlier.
        switch (schemeField.id) {
          case 1: // NEWS_LIST
            // Checks the wire type before reading; without it, a mismatched value would be parsed
            // as a list and throw off every later read.
            if (schemeField.type == org.apache.thrift.protocol.TType.LIST) {
              {
                // The list header gives element type and count; the element type is not checked,
                // and each element is read as News.
                org.apache.thrift.protocol.TList _list80 = iprot.readListBegin();
                // Presized by the incoming count, so a count of 3 allocates capacity 3.
                struct.newsList = new ArrayList<News>(_list80.size);
                for (int _i81 = 0; _i81 < _list80.size; ++_i81)
                {
                  News _elem82;
                  // Each element is a fresh News that reads its own nested fields from the stream.
                  _elem82 = new News();
                  _elem82.read(iprot);
                  struct.newsList.add(_elem82);
                }
                iprot.readListEnd();
              }
              // A no-op for reference fields, called to mark the field present.
              struct.setNewsListIsSet(true);
            } else { 
              // skip consumes the whole value of the unexpected type, so the next header lines up.
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // FACETS
            if (schemeField.type == org.apache.thrift.protocol.TType.MAP) {
              {
                org.apache.thrift.protocol.TMap _map83 = iprot.readMapBegin();
                // Capacity twice the count keeps the map under HashMap's default 0.75 load factor:
                // 10 entries ask for 20, HashMap rounds that to 32 with threshold 24, so no rehash
                // happens while filling.
                struct.facets = new HashMap<String,Integer>(2*_map83.size);
                for (int _i84 = 0; _i84 < _map83.size; ++_i84)
                {
                  String _key85;
                  int _val86;
                  // Key is read before value, matching the order the writers use.
                  _key85 = iprot.readString();
                  _val86 = iprot.readI32();
                  // A key repeated in the input overwrites its earlier value, so the map can end
                  // up smaller than the declared count.
                  struct.facets.put(_key85, _val86);
                }
                iprot.readMapEnd();
              }
              struct.setFacetsIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // NEWS_DETAIL
            if (schemeField.type == org.apache.thrift.protocol.TType.STRUCT) {
              // A new NewsDetail replaces any existing one instead of merging into it.
              struct.newsDetail = new NewsDetail();
              struct.newsDetail.read(iprot);
              struct.setNewsDetailIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // COMMENT_LIST
            if (schemeField.type == org.apache.thrift.protocol.TType.LIST) {
              {
                org.apache.thrift.protocol.TList _list87 = iprot.readListBegin();
                // Presized by the incoming count, like newsList.
                struct.commentList = new ArrayList<Comment>(_list87.size);
                for (int _i88 = 0; _i88 < _list87.size; ++_i88)
                {
                  Comment _elem89;
                  _elem89 = new Comment();
                  _elem89.read(iprot);
                  struct.commentList.add(_elem89);
                }
                iprot.readListEnd();
              }
              struct.setCommentListIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // USER_LABEL_LIST
            if (schemeField.type == org.apache.thrift.protocol.TType.LIST) {
              {
                org.apache.thrift.protocol.TList _list90 = iprot.readListBegin();
                struct.userLabelList = new ArrayList<UserLabel>(_list90.size);
                for (int _i91 = 0; _i91 < _list90.size; ++_i91)
                {
                  UserLabel _elem92;
                  _elem92 = new UserLabel();
                  _elem92.read(iprot);
                  struct.userLabelList.add(_elem92);
                }
                iprot.readListEnd();
              }
              struct.setUserLabelListIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 6: // FEEDBACK_LIST
            if (schemeField.type == org.apache.thrift.protocol.TType.LIST) {
              {
                org.apache.thrift.protocol.TList _list93 = iprot.readListBegin();
                struct.feedbackList = new ArrayList<Feedback>(_list93.size);
                for (int _i94 = 0; _i94 < _list93.size; ++_i94)
                {
                  Feedback _elem95;
                  _elem95 = new Feedback();
                  _elem95.read(iprot);
                  struct.feedbackList.add(_elem95);
                }
                iprot.readListEnd();
              }
              struct.setFeedbackListIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 7: // SMART_COMMENT_LIST
            if (schemeField.type == org.apache.thrift.protocol.TType.LIST) {
              {
                org.apache.thrift.protocol.TList _list96 = iprot.readListBegin();
                struct.smartCommentList = new ArrayList<SmartComment>(_list96.size);
                for (int _i97 = 0; _i97 < _list96.size; ++_i97)
                {
                  SmartComment _elem98;
                  _elem98 = new SmartComment();
                  _elem98.read(iprot);
                  struct.smartCommentList.add(_elem98);
                }
                iprot.readListEnd();
              }
              struct.setSmartCommentListIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 8: // USER
            if (schemeField.type == org.apache.thrift.protocol.TType.STRUCT) {
              // A fresh User replaces any previous one.
              struct.user = new User();
              struct.user.read(iprot);
              struct.setUserIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 9: // TOKEN
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              // Replaces any previous token.
              struct.token = iprot.readString();
              struct.setTokenIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 10: // STATUS
            if (schemeField.type == org.apache.thrift.protocol.TType.STRUCT) {
              struct.status = new Status();
              struct.status.read(iprot);
              struct.setStatusIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 11: // COMMENT
            if (schemeField.type == org.apache.thrift.protocol.TType.STRUCT) {
              struct.comment = new Comment();
              struct.comment.read(iprot);
              struct.setCommentIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 12: // APP_CONFIG
            if (schemeField.type == org.apache.thrift.protocol.TType.STRUCT) {
              struct.appConfig = new AppConfig();
              struct.appConfig.read(iprot);
              struct.setAppConfigIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 13: // USER_LABEL
            if (schemeField.type == org.apache.thrift.protocol.TType.STRUCT) {
              struct.userLabel = new UserLabel();
              struct.userLabel.read(iprot);
              struct.setUserLabelIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 14: // PERSON_INFO
            if (schemeField.type == org.apache.thrift.protocol.TType.STRUCT) {
              struct.personInfo = new PersonInfo();
              struct.personInfo.read(iprot);
              struct.setPersonInfoIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 15: // TOKEN_ID
            if (schemeField.type == org.apache.thrift.protocol.TType.I64) {
              // The value is read as 64 bits and bit 0 is set, so a tokenId that arrives counts as
              // present even if it is 0.
              struct.tokenId = iprot.readI64();
              struct.setTokenIdIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 16: // LIVE_NEWS_LIST
            if (schemeField.type == org.apache.thrift.protocol.TType.LIST) {
              {
                org.apache.thrift.protocol.TList _list99 = iprot.readListBegin();
                struct.liveNewsList = new ArrayList<LiveNews>(_list99.size);
                for (int _i100 = 0; _i100 < _list99.size; ++_i100)
                {
                  LiveNews _elem101;
                  _elem101 = new LiveNews();
                  _elem101.read(iprot);
                  struct.liveNewsList.add(_elem101);
                }
                iprot.readListEnd();
              }
              struct.setLiveNewsListIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 17: // HOT_WORD_LIST
            if (schemeField.type == org.apache.thrift.protocol.TType.LIST) {
              {
                org.apache.thrift.protocol.TList _list102 = iprot.readListBegin();
                struct.hotWordList = new ArrayList<HotWord>(_list102.size);
                for (int _i103 = 0; _i103 < _list102.size; ++_i103)
                {
                  HotWord _elem104;
                  _elem104 = new HotWord();
                  _elem104.read(iprot);
                  struct.hotWordList.add(_elem104);
                }
                iprot.readListEnd();
              }
              struct.setHotWordListIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 18: // NEWS_CHANNEL_LIST
            if (schemeField.type == org.apache.thrift.protocol.TType.LIST) {
              {
                org.apache.thrift.protocol.TList _list105 = iprot.readListBegin();
                struct.newsChannelList = new ArrayList<NewsChannel>(_list105.size);
                for (int _i106 = 0; _i106 < _list105.size; ++_i106)
                {
                  NewsChannel _elem107;
                  _elem107 = new NewsChannel();
                  _elem107.read(iprot);
                  struct.newsChannelList.add(_elem107);
                }
                iprot.readListEnd();
              }
              struct.setNewsChannelListIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 19: // LIVE_CHANNEL_LIST
            if (schemeField.type == org.apache.thrift.protocol.TType.LIST) {
              {
                org.apache.thrift.protocol.TList _list108 = iprot.readListBegin();
                struct.liveChannelList = new ArrayList<LiveChannel>(_list108.size);
                for (int _i109 = 0; _i109 < _list108.size; ++_i109)
                {
                  LiveChannel _elem110;
                  _elem110 = new LiveChannel();
                  _elem110.read(iprot);
                  struct.liveChannelList.add(_elem110);
                }
                iprot.readListEnd();
              }
              struct.setLiveChannelListIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 20: // LIVE_NUM
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              // Read as 32 bits and marked present through bit 1.
              struct.liveNum = iprot.readI32();
              struct.setLiveNumIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 21: // FRIEND_LIST
            if (schemeField.type == org.apache.thrift.protocol.TType.LIST) {
              {
                org.apache.thrift.protocol.TList _list111 = iprot.readListBegin();
                struct.friendList = new ArrayList<Friend>(_list111.size);
                for (int _i112 = 0; _i112 < _list111.size; ++_i112)
                {
                  Friend _elem113;
                  _elem113 = new Friend();
                  _elem113.read(iprot);
                  struct.friendList.add(_elem113);
                }
                iprot.readListEnd();
              }
              struct.setFriendListIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 22: // DYNAMIC_COMMENT_LIST
            if (schemeField.type == org.apache.thrift.protocol.TType.LIST) {
              {
                org.apache.thrift.protocol.TList _list114 = iprot.readListBegin();
                struct.dynamicCommentList = new ArrayList<DynamicComment>(_list114.size);
                for (int _i115 = 0; _i115 < _list114.size; ++_i115)
                {
                  DynamicComment _elem116;
                  _elem116 = new DynamicComment();
                  _elem116.read(iprot);
                  struct.dynamicCommentList.add(_elem116);
                }
                iprot.readListEnd();
              }
              struct.setDynamicCommentListIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 23: // PERSONAL_COMMENT
            if (schemeField.type == org.apache.thrift.protocol.TType.STRUCT) {
              struct.personalComment = new PersonalComment();
              struct.personalComment.read(iprot);
              struct.setPersonalCommentIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 24: // CHAT_MESSAGE_LIST
            if (schemeField.type == org.apache.thrift.protocol.TType.LIST) {
              {
                org.apache.thrift.protocol.TList _list117 = iprot.readListBegin();
                struct.chatMessageList = new ArrayList<ChatMessage>(_list117.size);
                for (int _i118 = 0; _i118 < _list117.size; ++_i118)
                {
                  ChatMessage _elem119;
                  _elem119 = new ChatMessage();
                  _elem119.read(iprot);
                  struct.chatMessageList.add(_elem119);
                }
                iprot.readListEnd();
              }
              struct.setChatMessageListIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 25: // DYNAMIC_NUM
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              // Read as 32 bits and marked present through bit 2; the two counters below use bits
              // 3 and 4.
              struct.dynamicNum = iprot.readI32();
              struct.setDynamicNumIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 26: // CHAT_MESSAGE_NUM
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.chatMessageNum = iprot.readI32();
              struct.setChatMessageNumIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 27: // COMMENT_NUM
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.commentNum = iprot.readI32();
              struct.setCommentNumIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 28: // FOLLOW_FRIEND_LIST
            if (schemeField.type == org.apache.thrift.protocol.TType.LIST) {
              {
                org.apache.thrift.protocol.TList _list120 = iprot.readListBegin();
                struct.followFriendList = new ArrayList<FollowFriend>(_list120.size);
                for (int _i121 = 0; _i121 < _list120.size; ++_i121)
                {
                  FollowFriend _elem122;
                  _elem122 = new FollowFriend();
                  _elem122.read(iprot);
                  struct.followFriendList.add(_elem122);
                }
                iprot.readListEnd();
              }
              struct.setFollowFriendListIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 29: // CHAT_MESSAGE
            if (schemeField.type == org.apache.thrift.protocol.TType.STRUCT) {
              struct.chatMessage = new ChatMessage();
              struct.chatMessage.read(iprot);
              struct.setChatMessageIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 30: // LIVE_RELATED_READ_LIST
            if (schemeField.type == org.apache.thrift.protocol.TType.LIST) {
              {
                org.apache.thrift.protocol.TList _list123 = iprot.readListBegin();
                struct.liveRelatedReadList = new ArrayList<RelatedRead>(_list123.size);
                for (int _i124 = 0; _i124 < _list123.size; ++_i124)
                {
                  RelatedRead _elem125;
                  _elem125 = new RelatedRead();
                  _elem125.read(iprot);
                  struct.liveRelatedReadList.add(_elem125);
                }
                iprot.readListEnd();
              }
              struct.setLiveRelatedReadListIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 31: // EXPERTS_LIST
            if (schemeField.type == org.apache.thrift.protocol.TType.LIST) {
              {
                org.apache.thrift.protocol.TList _list126 = iprot.readListBegin();
                // Presized by the incoming count, like the other lists.
                struct.expertsList = new ArrayList<Experts>(_list126.size);
                for (int _i127 = 0; _i127 < _list126.size; ++_i127)
                {
                  Experts _elem128;
                  _elem128 = new Experts();
                  _elem128.read(iprot);
                  struct.expertsList.add(_elem128);
                }
                iprot.readListEnd();
              }
              struct.setExpertsListIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          // Unknown ids are skipped whole, so peers that send newer fields remain readable.
          default:
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
        }
        // Closes each field, including skipped ones, before the next header is read.
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      // Runs after every field is read; if it throws, the struct keeps the values already
      // assigned.
      struct.validate();
    }

    /**
     * Validates first, then writes every present reference field and all five numbers in id order,
     * ending with STOP.
     */
    public void write(org.apache.thrift.protocol.TProtocol oprot, Result struct) throws org.apache.thrift.TException {
      // A validation failure throws before any byte is written.
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // Absent lists are omitted entirely; an empty list is written with size 0.
      if (struct.newsList != null) {
        oprot.writeFieldBegin(NEWS_LIST_FIELD_DESC);
        {
          // The header states STRUCT elements and the current size; the list must not change size
          // during the loop, since the count is already on the wire.
          oprot.writeListBegin(new org.apache.thrift.protocol.TList(org.apache.thrift.protocol.TType.STRUCT, struct.newsList.size()));
          for (News _iter129 : struct.newsList)
          {
            _iter129.write(oprot);
          }
          oprot.writeListEnd();
        }
        oprot.writeFieldEnd();
      }
      if (struct.facets != null) {
        oprot.writeFieldBegin(FACETS_FIELD_DESC);
        {
          // The map header gives key type, value type and entry count.
          oprot.writeMapBegin(new org.apache.thrift.protocol.TMap(org.apache.thrift.protocol.TType.STRING, org.apache.thrift.protocol.TType.I32, struct.facets.size()));
          for (Map.Entry<String, Integer> _iter130 : struct.facets.entrySet())
          {
            oprot.writeString(_iter130.getKey());
            // Unboxes the Integer; a null map value throws NullPointerException here.
            oprot.writeI32(_iter130.getValue());
          }
          oprot.writeMapEnd();
        }
        oprot.writeFieldEnd();
      }
      if (struct.newsDetail != null) {
        oprot.writeFieldBegin(NEWS_DETAIL_FIELD_DESC);
        // The nested record frames its own fields inside this field's header.
        struct.newsDetail.write(oprot);
        oprot.writeFieldEnd();
      }
      if (struct.commentList != null) {
        oprot.writeFieldBegin(COMMENT_LIST_FIELD_DESC);
        {
          oprot.writeListBegin(new org.apache.thrift.protocol.TList(org.apache.thrift.protocol.TType.STRUCT, struct.commentList.size()));
          for (Comment _iter131 : struct.commentList)
          {
            _iter131.write(oprot);
          }
          oprot.writeListEnd();
        }
        oprot.writeFieldEnd();
      }
      if (struct.userLabelList != null) {
        oprot.writeFieldBegin(USER_LABEL_LIST_FIELD_DESC);
        {
          oprot.writeListBegin(new org.apache.thrift.protocol.TList(org.apache.thrift.protocol.TType.STRUCT, struct.userLabelList.size()));
          for (UserLabel _iter132 : struct.userLabelList)
          {
            _iter132.write(oprot);
          }
          oprot.writeListEnd();
        }
        oprot.writeFieldEnd();
      }
      if (struct.feedbackList != null) {
        oprot.writeFieldBegin(FEEDBACK_LIST_FIELD_DESC);
        {
          oprot.writeListBegin(new org.apache.thrift.protocol.TList(org.apache.thrift.protocol.TType.STRUCT, struct.feedbackList.size()));
          for (Feedback _iter133 : struct.feedbackList)
          {
            _iter133.write(oprot);
          }
          oprot.writeListEnd();
        }
        oprot.writeFieldEnd();
      }
      if (struct.smartCommentList != null) {
        oprot.writeFieldBegin(SMART_COMMENT_LIST_FIELD_DESC);
        {
          oprot.writeListBegin(new org.apache.thrift.protocol.TList(org.apache.thrift.protocol.TType.STRUCT, struct.smartCommentList.size()));
          for (SmartComment _iter134 : struct.smartCommentList)
          {
            _iter134.write(oprot);
          }
          oprot.writeListEnd();
        }
        oprot.writeFieldEnd();
      }
      if (struct.user != null) {
        oprot.writeFieldBegin(USER_FIELD_DESC);
        struct.user.write(oprot);
        oprot.writeFieldEnd();
      }
      if (struct.token != null) {
        oprot.writeFieldBegin(TOKEN_FIELD_DESC);
        // Written only when non-null, per the check above.
        oprot.writeString(struct.token);
        oprot.writeFieldEnd();
      }
      if (struct.status != null) {
        oprot.writeFieldBegin(STATUS_FIELD_DESC);
        struct.status.write(oprot);
        oprot.writeFieldEnd();
      }
      if (struct.comment != null) {
        oprot.writeFieldBegin(COMMENT_FIELD_DESC);
        struct.comment.write(oprot);
        oprot.writeFieldEnd();
      }
      if (struct.appConfig != null) {
        oprot.writeFieldBegin(APP_CONFIG_FIELD_DESC);
        struct.appConfig.write(oprot);
        oprot.writeFieldEnd();
      }
      if (struct.userLabel != null) {
        oprot.writeFieldBegin(USER_LABEL_FIELD_DESC);
        struct.userLabel.write(oprot);
        oprot.writeFieldEnd();
      }
      if (struct.personInfo != null) {
        oprot.writeFieldBegin(PERSON_INFO_FIELD_DESC);
        struct.personInfo.write(oprot);
        oprot.writeFieldEnd();
      }
      // Written without a presence check, so an unset tokenId goes out as its stored value (0 on a
      // fresh instance) and the receiver's read marks it present.
      oprot.writeFieldBegin(TOKEN_ID_FIELD_DESC);
      oprot.writeI64(struct.tokenId);
      oprot.writeFieldEnd();
      if (struct.liveNewsList != null) {
        oprot.writeFieldBegin(LIVE_NEWS_LIST_FIELD_DESC);
        {
          oprot.writeListBegin(new org.apache.thrift.protocol.TList(org.apache.thrift.protocol.TType.STRUCT, struct.liveNewsList.size()));
          for (LiveNews _iter135 : struct.liveNewsList)
          {
            _iter135.write(oprot);
          }
          oprot.writeListEnd();
        }
        oprot.writeFieldEnd();
      }
      if (struct.hotWordList != null) {
        oprot.writeFieldBegin(HOT_WORD_LIST_FIELD_DESC);
        {
          oprot.writeListBegin(new org.apache.thrift.protocol.TList(org.apache.thrift.protocol.TType.STRUCT, struct.hotWordList.size()));
          for (HotWord _iter136 : struct.hotWordList)
          {
            _iter136.write(oprot);
          }
          oprot.writeListEnd();
        }
        oprot.writeFieldEnd();
      }
      if (struct.newsChannelList != null) {
        oprot.writeFieldBegin(NEWS_CHANNEL_LIST_FIELD_DESC);
        {
          oprot.writeListBegin(new org.apache.thrift.protocol.TList(org.apache.thrift.protocol.TType.STRUCT, struct.newsChannelList.size()));
          for (NewsChannel _iter137 : struct.newsChannelList)
          {
            _iter137.write(oprot);
          }
          oprot.writeListEnd();
        }
        oprot.writeFieldEnd();
      }
      if (struct.liveChannelList != null) {
        oprot.writeFieldBegin(LIVE_CHANNEL_LIST_FIELD_DESC);
        {
          oprot.writeListBegin(new org.apache.thrift.protocol.TList(org.apache.thrift.protocol.TType.STRUCT, struct.liveChannelList.size()));
          for (LiveChannel _iter138 : struct.liveChannelList)
          {
            _iter138.write(oprot);
          }
          oprot.writeListEnd();
        }
        oprot.writeFieldEnd();
      }
      // liveNum is always written too, whatever its presence bit.
      oprot.writeFieldBegin(LIVE_NUM_FIELD_DESC);
      oprot.writeI32(struct.liveNum);
      oprot.writeFieldEnd();
      if (struct.friendList != null) {
        oprot.writeFieldBegin(FRIEND_LIST_FIELD_DESC);
        {
          oprot.writeListBegin(new org.apache.thrift.protocol.TList(org.apache.thrift.protocol.TType.STRUCT, struct.friendList.size()));
          for (Friend _iter139 : struct.friendList)
          {
            _iter139.write(oprot);
          }
          oprot.writeListEnd();
        }
        oprot.writeFieldEnd();
      }
      if (struct.dynamicCommentList != null) {
        oprot.writeFieldBegin(DYNAMIC_COMMENT_LIST_FIELD_DESC);
        {
          oprot.writeListBegin(new org.apache.thrift.protocol.TList(org.apache.thrift.protocol.TType.STRUCT, struct.dynamicCommentList.size()));
          for (DynamicComment _iter140 : struct.dynamicCommentList)
          {
            _iter140.write(oprot);
          }
          oprot.writeListEnd();
        }
        oprot.writeFieldEnd();
      }
      if (struct.personalComment != null) {
        oprot.writeFieldBegin(PERSONAL_COMMENT_FIELD_DESC);
        struct.personalComment.write(oprot);
        oprot.writeFieldEnd();
      }
      if (struct.chatMessageList != null) {
        oprot.writeFieldBegin(CHAT_MESSAGE_LIST_FIELD_DESC);
        {
          oprot.writeListBegin(new org.apache.thrift.protocol.TList(org.apache.thrift.protocol.TType.STRUCT, struct.chatMessageList.size()));
          for (ChatMessage _iter141 : struct.chatMessageList)
          {
            _iter141.write(oprot);
          }
          oprot.writeListEnd();
        }
        oprot.writeFieldEnd();
      }
      // The three counters are always written, each with its own header.
      oprot.writeFieldBegin(DYNAMIC_NUM_FIELD_DESC);
      oprot.writeI32(struct.dynamicNum);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(CHAT_MESSAGE_NUM_FIELD_DESC);
      oprot.writeI32(struct.chatMessageNum);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(COMMENT_NUM_FIELD_DESC);
      oprot.writeI32(struct.commentNum);
      oprot.writeFieldEnd();
      if (struct.followFriendList != null) {
        oprot.writeFieldBegin(FOLLOW_FRIEND_LIST_FIELD_DESC);
        {
          oprot.writeListBegin(new org.apache.thrift.protocol.TList(org.apache.thrift.protocol.TType.STRUCT, struct.followFriendList.size()));
          for (FollowFriend _iter142 : struct.followFriendList)
          {
            _iter142.write(oprot);
          }
          oprot.writeListEnd();
        }
        oprot.writeFieldEnd();
      }
      if (struct.chatMessage != null) {
        oprot.writeFieldBegin(CHAT_MESSAGE_FIELD_DESC);
        struct.chatMessage.write(oprot);
        oprot.writeFieldEnd();
      }
      if (struct.liveRelatedReadList != null) {
        oprot.writeFieldBegin(LIVE_RELATED_READ_LIST_FIELD_DESC);
        {
          oprot.writeListBegin(new org.apache.thrift.protocol.TList(org.apache.thrift.protocol.TType.STRUCT, struct.liveRelatedReadList.size()));
          for (RelatedRead _iter143 : struct.liveRelatedReadList)
          {
            _iter143.write(oprot);
          }
          oprot.writeListEnd();
        }
        oprot.writeFieldEnd();
      }
      if (struct.expertsList != null) {
        oprot.writeFieldBegin(EXPERTS_LIST_FIELD_DESC);
        {
          oprot.writeListBegin(new org.apache.thrift.protocol.TList(org.apache.thrift.protocol.TType.STRUCT, struct.expertsList.size()));
          for (Experts _iter144 : struct.expertsList)
          {
            _iter144.write(oprot);
          }
          oprot.writeListEnd();
        }
        oprot.writeFieldEnd();
      }
      // STOP ends the field list; the reader's loop exits on it.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  /**
   * Holds no state; each getScheme call returns a fresh codec.
   */
  private static class ResultTupleSchemeFactory implements SchemeFactory {
    public ResultTupleScheme getScheme() {
      return new ResultTupleScheme();
    }
  }

  /**
   * Positional codec for TTupleProtocol: no field headers, so writer and reader must agree exactly
   * on field order and bit numbering.
   */
  private static class ResultTupleScheme extends TupleScheme<Result> {

    @Override
    public void write(org.apache.thrift.protocol.TProtocol prot, Result struct) throws org.apache.thrift.TException {
      // Casts to TTupleProtocol for its bitset methods; the schemes table routes only tuple-scheme
      // protocols here.
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Presence mask with bit index equal to field id minus one.
      BitSet optionals = new BitSet();
      if (struct.isSetNewsList()) {
        // Bit 0 stands for newsList (id 1).
        optionals.set(0);
      }
      if (struct.isSetFacets()) {
        optionals.set(1);
      }
      if (struct.isSetNewsDetail()) {
        optionals.set(2);
      }
      if (struct.isSetCommentList()) {
        optionals.set(3);
      }
      if (struct.isSetUserLabelList()) {
        optionals.set(4);
      }
      if (struct.isSetFeedbackList()) {
        optionals.set(5);
      }
      if (struct.isSetSmartCommentList()) {
        optionals.set(6);
      }
      if (struct.isSetUser()) {
        optionals.set(7);
      }
      if (struct.isSetToken()) {
        optionals.set(8);
      }
      if (struct.isSetStatus()) {
        optionals.set(9);
      }
      if (struct.isSetComment()) {
        optionals.set(10);
      }
      if (struct.isSetAppConfig()) {
        optionals.set(11);
      }
      if (struct.isSetUserLabel()) {
        optionals.set(12);
      }
      if (struct.isSetPersonInfo()) {
        optionals.set(13);
      }
      // Uses the presence bit, unlike the field-tagged writer, so an unset tokenId is not
      // transmitted at all.
      if (struct.isSetTokenId()) {
        optionals.set(14);
      }
      if (struct.isSetLiveNewsList()) {
        optionals.set(15);
      }
      if (struct.isSetHotWordList()) {
        optionals.set(16);
      }
      if (struct.isSetNewsChannelList()) {
        optionals.set(17);
      }
      if (struct.isSetLiveChannelList()) {
        optionals.set(18);
      }
      if (struct.isSetLiveNum()) {
        // liveNum is sent only when its bit is set; the counters below follow the same rule.
        optionals.set(19);
      }
      if (struct.isSetFriendList()) {
        optionals.set(20);
      }
      if (struct.isSetDynamicCommentList()) {
        optionals.set(21);
      }
      if (struct.isSetPersonalComment()) {
        optionals.set(22);
      }
      if (struct.isSetChatMessageList()) {
        optionals.set(23);
      }
      if (struct.isSetDynamicNum()) {
        optionals.set(24);
      }
      if (struct.isSetChatMessageNum()) {
        optionals.set(25);
      }
      if (struct.isSetCommentNum()) {
        optionals.set(26);
      }
      if (struct.isSetFollowFriendList()) {
        optionals.set(27);
      }
      if (struct.isSetChatMessage()) {
        optionals.set(28);
      }
      if (struct.isSetLiveRelatedReadList()) {
        optionals.set(29);
      }
      if (struct.isSetExpertsList()) {
        optionals.set(30);
      }
      // Width 31 covers every field; TTupleProtocol writes it as ceil(31 / 8) = 4 bytes.
      oprot.writeBitSet(optionals, 31);
      // Values follow in bit order, present fields only.
      if (struct.isSetNewsList()) {
        {
          // A list goes out as a bare count followed by its elements, with no element type header.
          oprot.writeI32(struct.newsList.size());
          for (News _iter145 : struct.newsList)
          {
            _iter145.write(oprot);
          }
        }
      }
      if (struct.isSetFacets()) {
        {
          // The map goes out as a count followed by key and value pairs.
          oprot.writeI32(struct.facets.size());
          for (Map.Entry<String, Integer> _iter146 : struct.facets.entrySet())
          {
            oprot.writeString(_iter146.getKey());
            oprot.writeI32(_iter146.getValue());
          }
        }
      }
      if (struct.isSetNewsDetail()) {
        // Nested records write their own contents, including their own tuple-scheme framing.
        struct.newsDetail.write(oprot);
      }
      if (struct.isSetCommentList()) {
        {
          oprot.writeI32(struct.commentList.size());
          for (Comment _iter147 : struct.commentList)
          {
            _iter147.write(oprot);
          }
        }
      }
      if (struct.isSetUserLabelList()) {
        {
          oprot.writeI32(struct.userLabelList.size());
          for (UserLabel _iter148 : struct.userLabelList)
          {
            _iter148.write(oprot);
          }
        }
      }
      if (struct.isSetFeedbackList()) {
        {
          oprot.writeI32(struct.feedbackList.size());
          for (Feedback _iter149 : struct.feedbackList)
          {
            _iter149.write(oprot);
          }
        }
      }
      if (struct.isSetSmartCommentList()) {
        {
          oprot.writeI32(struct.smartCommentList.size());
          for (SmartComment _iter150 : struct.smartCommentList)
          {
            _iter150.write(oprot);
          }
        }
      }
      if (struct.isSetUser()) {
        struct.user.write(oprot);
      }
      if (struct.isSetToken()) {
        oprot.writeString(struct.token);
      }
      if (struct.isSetStatus()) {
        struct.status.write(oprot);
      }
      if (struct.isSetComment()) {
        struct.comment.write(oprot);
      }
      if (struct.isSetAppConfig()) {
        struct.appConfig.write(oprot);
      }
      if (struct.isSetUserLabel()) {
        struct.userLabel.write(oprot);
      }
      if (struct.isSetPersonInfo()) {
        struct.personInfo.write(oprot);
      }
      if (struct.isSetTokenId()) {
        // The 64-bit tokenId, only when bit 14 is set.
        oprot.writeI64(struct.tokenId);
      }
      if (struct.isSetLiveNewsList()) {
        {
          oprot.writeI32(struct.liveNewsList.size());
          for (LiveNews _iter151 : struct.liveNewsList)
          {
            _iter151.write(oprot);
          }
        }
      }
      if (struct.isSetHotWordList()) {
        {
          oprot.writeI32(struct.hotWordList.size());
          for (HotWord _iter152 : struct.hotWordList)
          {
            _iter152.write(oprot);
          }
        }
      }
      if (struct.isSetNewsChannelList()) {
        {
          oprot.writeI32(struct.newsChannelList.size());
          for (NewsChannel _iter153 : struct.newsChannelList)
          {
            _iter153.write(oprot);
          }
        }
      }
      if (struct.isSetLiveChannelList()) {
        {
          oprot.writeI32(struct.liveChannelList.size());
          for (LiveChannel _iter154 : struct.liveChannelList)
          {
            _iter154.write(oprot);
          }
        }
      }
      if (struct.isSetLiveNum()) {
        // liveNum as 32 bits, only when bit 19 is set.
        oprot.writeI32(struct.liveNum);
      }
      if (struct.isSetFriendList()) {
        {
          oprot.writeI32(struct.friendList.size());
          for (Friend _iter155 : struct.friendList)
          {
            _iter155.write(oprot);
          }
        }
      }
      if (struct.isSetDynamicCommentList()) {
        {
          oprot.writeI32(struct.dynamicCommentList.size());
          for (DynamicComment _iter156 : struct.dynamicCommentList)
          {
            _iter156.write(oprot);
          }
        }
      }
      if (struct.isSetPersonalComment()) {
        struct.personalComment.write(oprot);
      }
      if (struct.isSetChatMessageList()) {
        {
          oprot.writeI32(struct.chatMessageList.size());
          for (ChatMessage _iter157 : struct.chatMessageList)
          {
            _iter157.write(oprot);
          }
        }
      }
      if (struct.isSetDynamicNum()) {
        oprot.writeI32(struct.dynamicNum);
      }
      if (struct.isSetChatMessageNum()) {
        oprot.writeI32(struct.chatMessageNum);
      }
      if (struct.isSetCommentNum()) {
        oprot.writeI32(struct.commentNum);
      }
      if (struct.isSetFollowFriendList()) {
        {
          oprot.writeI32(struct.followFriendList.size());
          for (FollowFriend _iter158 : struct.followFriendList)
          {
            _iter158.write(oprot);
          }
        }
      }
      if (struct.isSetChatMessage()) {
        struct.chatMessage.write(oprot);
      }
      if (struct.isSetLiveRelatedReadList()) {
        {
          oprot.writeI32(struct.liveRelatedReadList.size());
          for (RelatedRead _iter159 : struct.liveRelatedReadList)
          {
            _iter159.write(oprot);
          }
        }
      }
      if (struct.isSetExpertsList()) {
        {
          oprot.writeI32(struct.expertsList.size());
          for (Experts _iter160 : struct.expertsList)
          {
            _iter160.write(oprot);
          }
        }
      }
    }

    /**
     * Reads the presence mask, then values for the set bits in the same order the writer used.
     * Unlike the field-tagged reader it does not call validate, and fields whose bit is clear keep
     * their current values.
     */
    @Override
    public void read(org.apache.thrift.protocol.TProtocol prot, Result struct) throws org.apache.thrift.TException {
      // Cast needed for readBitSet; only tuple-scheme protocols are routed here.
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Width must match the writer's 31, or the following values are read from the wrong
      // position.
      BitSet incoming = iprot.readBitSet(31);
      if (incoming.get(0)) {
        {
          // The list header is rebuilt locally from a bare count, with the element type fixed as
          // STRUCT.
          org.apache.thrift.protocol.TList _list161 = new org.apache.thrift.protocol.TList(org.apache.thrift.protocol.TType.STRUCT, iprot.readI32());
          struct.newsList = new ArrayList<News>(_list161.size);
          for (int _i162 = 0; _i162 < _list161.size; ++_i162)
          {
            News _elem163;
            _elem163 = new News();
            _elem163.read(iprot);
            struct.newsList.add(_elem163);
          }
        }
        struct.setNewsListIsSet(true);
      }
      if (incoming.get(1)) {
        {
          // Rebuilds the map header from a bare count, with STRING keys and I32 values.
          org.apache.thrift.protocol.TMap _map164 = new org.apache.thrift.protocol.TMap(org.apache.thrift.protocol.TType.STRING, org.apache.thrift.protocol.TType.I32, iprot.readI32());
          // Capacity twice the count, sized as in the field-tagged reader.
          struct.facets = new HashMap<String,Integer>(2*_map164.size);
          for (int _i165 = 0; _i165 < _map164.size; ++_i165)
          {
            String _key166;
            int _val167;
            _key166 = iprot.readString();
            _val167 = iprot.readI32();
            struct.facets.put(_key166, _val167);
          }
        }
        struct.setFacetsIsSet(true);
      }
      if (incoming.get(2)) {
        // A fresh NewsDetail replaces any existing one.
        struct.newsDetail = new NewsDetail();
        struct.newsDetail.read(iprot);
        struct.setNewsDetailIsSet(true);
      }
      if (incoming.get(3)) {
        {
          org.apache.thrift.protocol.TList _list168 = new org.apache.thrift.protocol.TList(org.apache.thrift.protocol.TType.STRUCT, iprot.readI32());
          struct.commentList = new ArrayList<Comment>(_list168.size);
          for (int _i169 = 0; _i169 < _list168.size; ++_i169)
          {
            Comment _elem170;
            _elem170 = new Comment();
            _elem170.read(iprot);
            struct.commentList.add(_elem170);
          }
        }
        struct.setCommentListIsSet(true);
      }
      if (incoming.get(4)) {
        {
          org.apache.thrift.protocol.TList _list171 = new org.apache.thrift.protocol.TList(org.apache.thrift.protocol.TType.STRUCT, iprot.readI32());
          struct.userLabelList = new ArrayList<UserLabel>(_list171.size);
          for (int _i172 = 0; _i172 < _list171.size; ++_i172)
          {
            UserLabel _elem173;
            _elem173 = new UserLabel();
            _elem173.read(iprot);
            struct.userLabelList.add(_elem173);
          }
        }
        struct.setUserLabelListIsSet(true);
      }
      if (incoming.get(5)) {
        {
          org.apache.thrift.protocol.TList _list174 = new org.apache.thrift.protocol.TList(org.apache.thrift.protocol.TType.STRUCT, iprot.readI32());
          struct.feedbackList = new ArrayList<Feedback>(_list174.size);
          for (int _i175 = 0; _i175 < _list174.size; ++_i175)
          {
            Feedback _elem176;
            _elem176 = new Feedback();
            _elem176.read(iprot);
            struct.feedbackList.add(_elem176);
          }
        }
        struct.setFeedbackListIsSet(true);
      }
      if (incoming.get(6)) {
        {
          org.apache.thrift.protocol.TList _list177 = new org.apache.thrift.protocol.TList(org.apache.thrift.protocol.TType.STRUCT, iprot.readI32());
          struct.smartCommentList = new ArrayList<SmartComment>(_list177.size);
          for (int _i178 = 0; _i178 < _list177.size; ++_i178)
          {
            SmartComment _elem179;
            _elem179 = new SmartComment();
            _elem179.read(iprot);
            struct.smartCommentList.add(_elem179);
          }
        }
        struct.setSmartCommentListIsSet(true);
      }
      if (incoming.get(7)) {
        struct.user = new User();
        struct.user.read(iprot);
        struct.setUserIsSet(true);
      }
      if (incoming.get(8)) {
        // Replaces any previous token.
        struct.token = iprot.readString();
        struct.setTokenIsSet(true);
      }
      if (incoming.get(9)) {
        struct.status = new Status();
        struct.status.read(iprot);
        struct.setStatusIsSet(true);
      }
      if (incoming.get(10)) {
        struct.comment = new Comment();
        struct.comment.read(iprot);
        struct.setCommentIsSet(true);
      }
      if (incoming.get(11)) {
        struct.appConfig = new AppConfig();
        struct.appConfig.read(iprot);
        struct.setAppConfigIsSet(true);
      }
      if (incoming.get(12)) {
        struct.userLabel = new UserLabel();
        struct.userLabel.read(iprot);
        struct.setUserLabelIsSet(true);
      }
      if (incoming.get(13)) {
        struct.personInfo = new PersonInfo();
        struct.personInfo.read(iprot);
        struct.setPersonInfoIsSet(true);
      }
      if (incoming.get(14)) {
        // Read as 64 bits; bit 0 then marks it present.
        struct.tokenId = iprot.readI64();
        struct.setTokenIdIsSet(true);
      }
      if (incoming.get(15)) {
        {
          org.apache.thrift.protocol.TList _list180 = new org.apache.thrift.protocol.TList(org.apache.thrift.protocol.TType.STRUCT, iprot.readI32());
          struct.liveNewsList = new ArrayList<LiveNews>(_list180.size);
          for (int _i181 = 0; _i181 < _list180.size; ++_i181)
          {
            LiveNews _elem182;
            _elem182 = new LiveNews();
            _elem182.read(iprot);
            struct.liveNewsList.add(_elem182);
          }
        }
        struct.setLiveNewsListIsSet(true);
      }
      if (incoming.get(16)) {
        {
          org.apache.thrift.protocol.TList _list183 = new org.apache.thrift.protocol.TList(org.apache.thrift.protocol.TType.STRUCT, iprot.readI32());
          struct.hotWordList = new ArrayList<HotWord>(_list183.size);
          for (int _i184 = 0; _i184 < _list183.size; ++_i184)
          {
            HotWord _elem185;
            _elem185 = new HotWord();
            _elem185.read(iprot);
            struct.hotWordList.add(_elem185);
          }
        }
        struct.setHotWordListIsSet(true);
      }
      if (incoming.get(17)) {
        {
          org.apache.thrift.protocol.TList _list186 = new org.apache.thrift.protocol.TList(org.apache.thrift.protocol.TType.STRUCT, iprot.readI32());
          struct.newsChannelList = new ArrayList<NewsChannel>(_list186.size);
          for (int _i187 = 0; _i187 < _list186.size; ++_i187)
          {
            NewsChannel _elem188;
            _elem188 = new NewsChannel();
            _elem188.read(iprot);
            struct.newsChannelList.add(_elem188);
          }
        }
        struct.setNewsChannelListIsSet(true);
      }
      if (incoming.get(18)) {
        {
          org.apache.thrift.protocol.TList _list189 = new org.apache.thrift.protocol.TList(org.apache.thrift.protocol.TType.STRUCT, iprot.readI32());
          struct.liveChannelList = new ArrayList<LiveChannel>(_list189.size);
          for (int _i190 = 0; _i190 < _list189.size; ++_i190)
          {
            LiveChannel _elem191;
            _elem191 = new LiveChannel();
            _elem191.read(iprot);
            struct.liveChannelList.add(_elem191);
          }
        }
        struct.setLiveChannelListIsSet(true);
      }
      if (incoming.get(19)) {
        // Read as 32 bits; bit 1 then marks it present.
        struct.liveNum = iprot.readI32();
        struct.setLiveNumIsSet(true);
      }
      if (incoming.get(20)) {
        {
          org.apache.thrift.protocol.TList _list192 = new org.apache.thrift.protocol.TList(org.apache.thrift.protocol.TType.STRUCT, iprot.readI32());
          struct.friendList = new ArrayList<Friend>(_list192.size);
          for (int _i193 = 0; _i193 < _list192.size; ++_i193)
          {
            Friend _elem194;
            _elem194 = new Friend();
            _elem194.read(iprot);
            struct.friendList.add(_elem194);
          }
        }
        struct.setFriendListIsSet(true);
      }
      if (incoming.get(21)) {
        {
          org.apache.thrift.protocol.TList _list195 = new org.apache.thrift.protocol.TList(org.apache.thrift.protocol.TType.STRUCT, iprot.readI32());
          struct.dynamicCommentList = new ArrayList<DynamicComment>(_list195.size);
          for (int _i196 = 0; _i196 < _list195.size; ++_i196)
          {
            DynamicComment _elem197;
            _elem197 = new DynamicComment();
            _elem197.read(iprot);
            struct.dynamicCommentList.add(_elem197);
          }
        }
        struct.setDynamicCommentListIsSet(true);
      }
      if (incoming.get(22)) {
        struct.personalComment = new PersonalComment();
        struct.personalComment.read(iprot);
        struct.setPersonalCommentIsSet(true);
      }
      if (incoming.get(23)) {
        {
          org.apache.thrift.protocol.TList _list198 = new org.apache.thrift.protocol.TList(org.apache.thrift.protocol.TType.STRUCT, iprot.readI32());
          struct.chatMessageList = new ArrayList<ChatMessage>(_list198.size);
          for (int _i199 = 0; _i199 < _list198.size; ++_i199)
          {
            ChatMessage _elem200;
            _elem200 = new ChatMessage();
            _elem200.read(iprot);
            struct.chatMessageList.add(_elem200);
          }
        }
        struct.setChatMessageListIsSet(true);
      }
      if (incoming.get(24)) {
        // The three counters map to bits 24, 25 and 26 and set presence bits 2, 3 and 4.
        struct.dynamicNum = iprot.readI32();
        struct.setDynamicNumIsSet(true);
      }
      if (incoming.get(25)) {
        struct.chatMessageNum = iprot.readI32();
        struct.setChatMessageNumIsSet(true);
      }
      if (incoming.get(26)) {
        struct.commentNum = iprot.readI32();
        struct.setCommentNumIsSet(true);
      }
      if (incoming.get(27)) {
        {
          org.apache.thrift.protocol.TList _list201 = new org.apache.thrift.protocol.TList(org.apache.thrift.protocol.TType.STRUCT, iprot.readI32());
          struct.followFriendList = new ArrayList<FollowFriend>(_list201.size);
          for (int _i202 = 0; _i202 < _list201.size; ++_i202)
          {
            FollowFriend _elem203;
            _elem203 = new FollowFriend();
            _elem203.read(iprot);
            struct.followFriendList.add(_elem203);
          }
        }
        struct.setFollowFriendListIsSet(true);
      }
      if (incoming.get(28)) {
        struct.chatMessage = new ChatMessage();
        struct.chatMessage.read(iprot);
        struct.setChatMessageIsSet(true);
      }
      if (incoming.get(29)) {
        {
          org.apache.thrift.protocol.TList _list204 = new org.apache.thrift.protocol.TList(org.apache.thrift.protocol.TType.STRUCT, iprot.readI32());
          struct.liveRelatedReadList = new ArrayList<RelatedRead>(_list204.size);
          for (int _i205 = 0; _i205 < _list204.size; ++_i205)
          {
            RelatedRead _elem206;
            _elem206 = new RelatedRead();
            _elem206.read(iprot);
            struct.liveRelatedReadList.add(_elem206);
          }
        }
        struct.setLiveRelatedReadListIsSet(true);
      }
      if (incoming.get(30)) {
        {
          org.apache.thrift.protocol.TList _list207 = new org.apache.thrift.protocol.TList(org.apache.thrift.protocol.TType.STRUCT, iprot.readI32());
          // Presized by the bare count read just before.
          struct.expertsList = new ArrayList<Experts>(_list207.size);
          for (int _i208 = 0; _i208 < _list207.size; ++_i208)
          {
            Experts _elem209;
            _elem209 = new Experts();
            _elem209.read(iprot);
            struct.expertsList.add(_elem209);
          }
        }
        // Last field in bit order; reading stops here with no end marker.
        struct.setExpertsListIsSet(true);
      }
    }
  }

}
