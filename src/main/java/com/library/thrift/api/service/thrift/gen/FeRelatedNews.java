/*
 * Holds one related-news record as a Thrift struct with 26 numbered fields, and converts it to and
 * from any Thrift protocol. Reference fields count as unset when they are null. The eleven
 * primitive fields (id, counts, flags, score, sort) record presence in bits of a short bitfield
 * that each setter and unset method updates. Callers reach fields either through typed accessors
 * or generically through the nested _Fields enum, which is also the key for the shared metadata
 * map. read and write hand off to a field-tagged scheme or a compact positional tuple scheme,
 * picked by the protocol. Java serialization is routed through the compact protocol.
 */
package com.library.thrift.api.service.thrift.gen;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.thrift.EncodingUtils;
import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.TFieldRequirementType;
import org.apache.thrift.meta_data.EnumMetaData;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.transport.TIOStreamTransport;

public class FeRelatedNews implements TBase<FeRelatedNews, FeRelatedNews._Fields>, Serializable, Cloneable, Comparable<FeRelatedNews> {
  /**
   * Struct name passed to writeStructBegin by the standard scheme; the tuple scheme never writes
   * it.
   */
  private static final TStruct STRUCT_DESC = new TStruct("FeRelatedNews");

  /**
   * Each descriptor pairs a wire name, a type code and a field id. Readers match on the numeric id
   * and check the type code before decoding, so changing an id or type here breaks exchange with
   * peers that still use the old numbering.
   */
  private static final TField ID_FIELD_DESC = new TField("id", TType.I64, (short)1);
  private static final TField CHANNEL_FIELD_DESC = new TField("channel", TType.STRUCT, (short)2);
  private static final TField NEWS_TYPE_FIELD_DESC = new TField("news_type", TType.I32, (short)3);
  private static final TField TITLE_FIELD_DESC = new TField("title", TType.STRING, (short)4);
  private static final TField IMAGES_FIELD_DESC = new TField("images", TType.LIST, (short)5);
  private static final TField SUMMARY_FIELD_DESC = new TField("summary", TType.STRING, (short)6);
  private static final TField ORIGIN_FIELD_DESC = new TField("origin", TType.STRUCT, (short)7);
  private static final TField NEWS_URL_FIELD_DESC = new TField("news_url", TType.STRING, (short)8);
  private static final TField COMMENT_COUNT_FIELD_DESC = new TField("comment_count", TType.I32, (short)9);
  private static final TField PUBLISH_TIME_FIELD_DESC = new TField("publish_time", TType.I64, (short)10);
  private static final TField USER_EXPERTS_FIELD_DESC = new TField("user_experts", TType.STRUCT, (short)11);
  private static final TField CONTENT_FIELD_DESC = new TField("content", TType.STRING, (short)12);
  private static final TField IS_COLLECTION_FIELD_DESC = new TField("is_collection", TType.BOOL, (short)13);
  private static final TField IS_INTEREST_FIELD_DESC = new TField("is_interest", TType.BOOL, (short)14);
  private static final TField IS_UNINTEREST_FIELD_DESC = new TField("is_uninterest", TType.BOOL, (short)15);
  private static final TField TAGS_FIELD_DESC = new TField("tags", TType.LIST, (short)16);
  private static final TField HOT_COMMENTS_FIELD_DESC = new TField("hot_comments", TType.LIST, (short)17);
  private static final TField NEWEST_COMMENTS_FIELD_DESC = new TField("newest_comments", TType.LIST, (short)18);
  private static final TField SCORE_FIELD_DESC = new TField("score", TType.DOUBLE, (short)19);
  private static final TField FLOWERS_COUNT_FIELD_DESC = new TField("flowers_count", TType.I32, (short)20);
  private static final TField EGGS_COUNT_FIELD_DESC = new TField("eggs_count", TType.I32, (short)21);
  private static final TField VOTED_VALUE_FIELD_DESC = new TField("voted_value", TType.I32, (short)22);
  private static final TField TAG_VALUE_FIELD_DESC = new TField("tag_value", TType.STRING, (short)23);
  private static final TField SKIP_FIELD_DESC = new TField("skip", TType.I32, (short)24);
  private static final TField WEBAPP_URL_FIELD_DESC = new TField("webapp_url", TType.STRING, (short)25);
  private static final TField SORT_FIELD_DESC = new TField("sort", TType.I32, (short)26);

  /**
   * Maps a scheme class to the factory that builds the matching reader or writer. read and write
   * look up the protocol's getScheme() here, so only the standard and tuple schemes registered
   * below can be used.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new FeRelatedNewsStandardSchemeFactory());
    schemes.put(TupleScheme.class, new FeRelatedNewsTupleSchemeFactory());
  }

  /**
   * Public primitive: writing it directly leaves bit 0 of __isset_bitfield as it was, so isSetId
   * and the tuple scheme can disagree with the value. Use setId to keep the two in step.
   */
  public long id;
  /**
   * Like every object-typed field below, presence is simply non-null; there is no separate bit for
   * it.
   */
  public FeNewsChannel channel;
  /**
   * 
   * @see FE_NEWS_TYPE
   */
  public FE_NEWS_TYPE news_type;
  public String title;
  /**
   * Holds whatever list the caller passed in, without a copy, so outside changes to that list show
   * up here and in later writes.
   */
  public List<String> images;
  public String summary;
  public FeOrigin origin;
  public String news_url;
  public int comment_count;
  public long publish_time;
  public FeUserDetail user_experts;
  public String content;
  public boolean is_collection;
  public boolean is_interest;
  public boolean is_uninterest;
  public List<FeTag> tags;
  public List<FeComment> hot_comments;
  public List<FeComment> newest_comments;
  /**
   * Compared with != in equals, so NaN is never equal to NaN while 0.0 and -0.0 count as equal.
   */
  public double score;
  public int flowers_count;
  public int eggs_count;
  public int voted_value;
  public String tag_value;
  /**
   * 
   * @see FE_NEWS_SKIP
   */
  public FE_NEWS_SKIP skip;
  public String webapp_url;
  public int sort;

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements TFieldIdEnum {
    ID((short)1, "id"),
    CHANNEL((short)2, "channel"),
    /**
     * 
     * @see FE_NEWS_TYPE
     */NEWS_TYPE((short)3, "news_type"),
    TITLE((short)4, "title"),
    IMAGES((short)5, "images"),
    SUMMARY((short)6, "summary"),
    ORIGIN((short)7, "origin"),
    NEWS_URL((short)8, "news_url"),
    COMMENT_COUNT((short)9, "comment_count"),
    PUBLISH_TIME((short)10, "publish_time"),
    USER_EXPERTS((short)11, "user_experts"),
    CONTENT((short)12, "content"),
    IS_COLLECTION((short)13, "is_collection"),
    IS_INTEREST((short)14, "is_interest"),
    IS_UNINTEREST((short)15, "is_uninterest"),
    TAGS((short)16, "tags"),
    HOT_COMMENTS((short)17, "hot_comments"),
    NEWEST_COMMENTS((short)18, "newest_comments"),
    SCORE((short)19, "score"),
    FLOWERS_COUNT((short)20, "flowers_count"),
    EGGS_COUNT((short)21, "eggs_count"),
    VOTED_VALUE((short)22, "voted_value"),
    TAG_VALUE((short)23, "tag_value"),
    /**
     * 
     * @see FE_NEWS_SKIP
     */SKIP((short)24, "skip"),
    WEBAPP_URL((short)25, "webapp_url"),
    SORT((short)26, "sort");

    /**
     * Filled once, when the class loads, from every constant, so findByName never sees a partly
     * built map.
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
      // Plain switch over ids 1 to 26. Any other id, such as 0 or 27, returns null; the standard
      // reader skips those ids itself rather than calling this.
      switch(fieldId) {
        case 1: // ID
          return ID;
        case 2: // CHANNEL
          return CHANNEL;
        case 3: // NEWS_TYPE
          return NEWS_TYPE;
        case 4: // TITLE
          return TITLE;
        case 5: // IMAGES
          return IMAGES;
        case 6: // SUMMARY
          return SUMMARY;
        case 7: // ORIGIN
          return ORIGIN;
        case 8: // NEWS_URL
          return NEWS_URL;
        case 9: // COMMENT_COUNT
          return COMMENT_COUNT;
        case 10: // PUBLISH_TIME
          return PUBLISH_TIME;
        case 11: // USER_EXPERTS
          return USER_EXPERTS;
        case 12: // CONTENT
          return CONTENT;
        case 13: // IS_COLLECTION
          return IS_COLLECTION;
        case 14: // IS_INTEREST
          return IS_INTEREST;
        case 15: // IS_UNINTEREST
          return IS_UNINTEREST;
        case 16: // TAGS
          return TAGS;
        case 17: // HOT_COMMENTS
          return HOT_COMMENTS;
        case 18: // NEWEST_COMMENTS
          return NEWEST_COMMENTS;
        case 19: // SCORE
          return SCORE;
        case 20: // FLOWERS_COUNT
          return FLOWERS_COUNT;
        case 21: // EGGS_COUNT
          return EGGS_COUNT;
        case 22: // VOTED_VALUE
          return VOTED_VALUE;
        case 23: // TAG_VALUE
          return TAG_VALUE;
        case 24: // SKIP
          return SKIP;
        case 25: // WEBAPP_URL
          return WEBAPP_URL;
        case 26: // SORT
          return SORT;
        default:
          return null;
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, throwing an exception
     * if it is not found.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      // Turns the null from findByThriftId into an exception. For example, fieldId 30 throws
      // IllegalArgumentException with the message "Field 30 doesn't exist!".
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /**
     * Find the _Fields constant that matches name, or null if its not found.
     */
    public static _Fields findByName(String name) {
      // The lookup uses the exact wire names with underscores, so "news_url" gives NEWS_URL while
      // "newsUrl" or "NEWS_URL" gives null.
      return byName.get(name);
    }

    /**
     * Wire id; it matches the id in the corresponding TField descriptor above.
     */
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
  private static final int __ID_ISSET_ID = 0;
  /**
   * Bit positions are given only to primitive fields, numbered in field order from 0 (id) to 10
   * (sort). Object fields need no bit because null marks them unset.
   */
  private static final int __COMMENT_COUNT_ISSET_ID = 1;
  private static final int __PUBLISH_TIME_ISSET_ID = 2;
  private static final int __IS_COLLECTION_ISSET_ID = 3;
  private static final int __IS_INTEREST_ISSET_ID = 4;
  private static final int __IS_UNINTEREST_ISSET_ID = 5;
  private static final int __SCORE_ISSET_ID = 6;
  private static final int __FLOWERS_COUNT_ISSET_ID = 7;
  private static final int __EGGS_COUNT_ISSET_ID = 8;
  private static final int __VOTED_VALUE_ISSET_ID = 9;
  private static final int __SORT_ISSET_ID = 10;
  /**
   * A short holds 16 bits, and 11 are used. For example, after setId and setSort only, the value
   * is (1 << 0) | (1 << 10) = 1025. Every primitive setter sets its bit and every unset method
   * clears it, through EncodingUtils.
   */
  private short __isset_bitfield = 0;
  /**
   * Field metadata for reflective tools, keyed by _Fields. Every entry is DEFAULT requirement, so
   * no field is required on the wire and validate has nothing to enforce at this level.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    // An EnumMap iterates in the declaration order of _Fields, which is id order here.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.ID, new FieldMetaData("id", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.I64, "long")));
    tmpMap.put(_Fields.CHANNEL, new FieldMetaData("channel", TFieldRequirementType.DEFAULT, 
        new StructMetaData(TType.STRUCT, FeNewsChannel.class)));
    tmpMap.put(_Fields.NEWS_TYPE, new FieldMetaData("news_type", TFieldRequirementType.DEFAULT, 
        new EnumMetaData(TType.ENUM, FE_NEWS_TYPE.class)));
    tmpMap.put(_Fields.TITLE, new FieldMetaData("title", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.IMAGES, new FieldMetaData("images", TFieldRequirementType.DEFAULT, 
        new ListMetaData(TType.LIST, 
            new FieldValueMetaData(TType.STRING))));
    tmpMap.put(_Fields.SUMMARY, new FieldMetaData("summary", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.ORIGIN, new FieldMetaData("origin", TFieldRequirementType.DEFAULT, 
        new StructMetaData(TType.STRUCT, FeOrigin.class)));
    tmpMap.put(_Fields.NEWS_URL, new FieldMetaData("news_url", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.COMMENT_COUNT, new FieldMetaData("comment_count", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.I32, "int")));
    tmpMap.put(_Fields.PUBLISH_TIME, new FieldMetaData("publish_time", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.I64, "long")));
    tmpMap.put(_Fields.USER_EXPERTS, new FieldMetaData("user_experts", TFieldRequirementType.DEFAULT, 
        new StructMetaData(TType.STRUCT, FeUserDetail.class)));
    tmpMap.put(_Fields.CONTENT, new FieldMetaData("content", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.IS_COLLECTION, new FieldMetaData("is_collection", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.BOOL)));
    tmpMap.put(_Fields.IS_INTEREST, new FieldMetaData("is_interest", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.BOOL)));
    tmpMap.put(_Fields.IS_UNINTEREST, new FieldMetaData("is_uninterest", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.BOOL)));
    tmpMap.put(_Fields.TAGS, new FieldMetaData("tags", TFieldRequirementType.DEFAULT, 
        new ListMetaData(TType.LIST, 
            new StructMetaData(TType.STRUCT, FeTag.class))));
    tmpMap.put(_Fields.HOT_COMMENTS, new FieldMetaData("hot_comments", TFieldRequirementType.DEFAULT, 
        new ListMetaData(TType.LIST, 
            new StructMetaData(TType.STRUCT, FeComment.class))));
    tmpMap.put(_Fields.NEWEST_COMMENTS, new FieldMetaData("newest_comments", TFieldRequirementType.DEFAULT, 
        new ListMetaData(TType.LIST, 
            new StructMetaData(TType.STRUCT, FeComment.class))));
    tmpMap.put(_Fields.SCORE, new FieldMetaData("score", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.DOUBLE)));
    tmpMap.put(_Fields.FLOWERS_COUNT, new FieldMetaData("flowers_count", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.I32, "int")));
    tmpMap.put(_Fields.EGGS_COUNT, new FieldMetaData("eggs_count", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.I32, "int")));
    tmpMap.put(_Fields.VOTED_VALUE, new FieldMetaData("voted_value", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.I32, "int")));
    tmpMap.put(_Fields.TAG_VALUE, new FieldMetaData("tag_value", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.SKIP, new FieldMetaData("skip", TFieldRequirementType.DEFAULT, 
        new EnumMetaData(TType.ENUM, FE_NEWS_SKIP.class)));
    tmpMap.put(_Fields.WEBAPP_URL, new FieldMetaData("webapp_url", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.SORT, new FieldMetaData("sort", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.I32, "int")));
    // Wrapped so that callers cannot change the shared map after it is published.
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registers the map with Thrift's global metadata registry under this class, so tools can look
    // it up from FeRelatedNews.class.
    FieldMetaData.addStructMetaDataMap(FeRelatedNews.class, metaDataMap);
  }

  /**
   * Leaves every reference null, every primitive zero and the bitfield 0, so isSet reports false
   * for all 26 fields.
   */
  public FeRelatedNews() {
  }

  /**
   * Assigns every reference argument as given, so a null argument leaves that field unset. All
   * eleven primitive bits are marked set even when the value passed is 0 or false.
   */
  public FeRelatedNews(
    long id,
    FeNewsChannel channel,
    FE_NEWS_TYPE news_type,
    String title,
    List<String> images,
    String summary,
    FeOrigin origin,
    String news_url,
    int comment_count,
    long publish_time,
    FeUserDetail user_experts,
    String content,
    boolean is_collection,
    boolean is_interest,
    boolean is_uninterest,
    List<FeTag> tags,
    List<FeComment> hot_comments,
    List<FeComment> newest_comments,
    double score,
    int flowers_count,
    int eggs_count,
    int voted_value,
    String tag_value,
    FE_NEWS_SKIP skip,
    String webapp_url,
    int sort)
  {
    // Runs the empty constructor first; field initializers have already reset the bitfield to 0
    // before the set calls below run.
    this();
    this.id = id;
    setIdIsSet(true);
    this.channel = channel;
    this.news_type = news_type;
    this.title = title;
    this.images = images;
    this.summary = summary;
    this.origin = origin;
    this.news_url = news_url;
    this.comment_count = comment_count;
    setComment_countIsSet(true);
    this.publish_time = publish_time;
    setPublish_timeIsSet(true);
    this.user_experts = user_experts;
    this.content = content;
    this.is_collection = is_collection;
    setIs_collectionIsSet(true);
    this.is_interest = is_interest;
    setIs_interestIsSet(true);
    this.is_uninterest = is_uninterest;
    setIs_uninterestIsSet(true);
    this.tags = tags;
    this.hot_comments = hot_comments;
    this.newest_comments = newest_comments;
    this.score = score;
    setScoreIsSet(true);
    this.flowers_count = flowers_count;
    setFlowers_countIsSet(true);
    this.eggs_count = eggs_count;
    setEggs_countIsSet(true);
    this.voted_value = voted_value;
    setVoted_valueIsSet(true);
    this.tag_value = tag_value;
    this.skip = skip;
    this.webapp_url = webapp_url;
    this.sort = sort;
    setSortIsSet(true);
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public FeRelatedNews(FeRelatedNews other) {
    // The bitfield is copied first and primitives are copied without checks, so a copy keeps both
    // the values and the presence of primitive fields. Strings and enum constants are shared,
    // since neither can change. Nested structs are copied through their own copy constructors.
    __isset_bitfield = other.__isset_bitfield;
    this.id = other.id;
    if (other.isSetChannel()) {
      this.channel = new FeNewsChannel(other.channel);
    }
    if (other.isSetNews_type()) {
      this.news_type = other.news_type;
    }
    if (other.isSetTitle()) {
      this.title = other.title;
    }
    if (other.isSetImages()) {
      // A new list holding the same String elements; adding to or removing from the copy leaves
      // the source untouched.
      List<String> copiedImages = new ArrayList<String>(other.images);
      this.images = copiedImages;
    }
    if (other.isSetSummary()) {
      this.summary = other.summary;
    }
    if (other.isSetOrigin()) {
      this.origin = new FeOrigin(other.origin);
    }
    if (other.isSetNews_url()) {
      this.news_url = other.news_url;
    }
    this.comment_count = other.comment_count;
    this.publish_time = other.publish_time;
    if (other.isSetUser_experts()) {
      this.user_experts = new FeUserDetail(other.user_experts);
    }
    if (other.isSetContent()) {
      this.content = other.content;
    }
    this.is_collection = other.is_collection;
    this.is_interest = other.is_interest;
    this.is_uninterest = other.is_uninterest;
    if (other.isSetTags()) {
      // Sized to the source and filled with per-element FeTag copies, so neither the list nor its
      // elements are shared with other.
      List<FeTag> copiedTags = new ArrayList<FeTag>(other.tags.size());
      for (FeTag other_element : other.tags) {
        copiedTags.add(new FeTag(other_element));
      }
      this.tags = copiedTags;
    }
    if (other.isSetHot_comments()) {
      List<FeComment> copiedHotComments = new ArrayList<FeComment>(other.hot_comments.size());
      for (FeComment other_element : other.hot_comments) {
        copiedHotComments.add(new FeComment(other_element));
      }
      this.hot_comments = copiedHotComments;
    }
    if (other.isSetNewest_comments()) {
      List<FeComment> copiedNewestComments = new ArrayList<FeComment>(other.newest_comments.size());
      for (FeComment other_element : other.newest_comments) {
        copiedNewestComments.add(new FeComment(other_element));
      }
      this.newest_comments = copiedNewestComments;
    }
    this.score = other.score;
    this.flowers_count = other.flowers_count;
    this.eggs_count = other.eggs_count;
    this.voted_value = other.voted_value;
    if (other.isSetTag_value()) {
      this.tag_value = other.tag_value;
    }
    if (other.isSetSkip()) {
      this.skip = other.skip;
    }
    if (other.isSetWebapp_url()) {
      this.webapp_url = other.webapp_url;
    }
    this.sort = other.sort;
  }

  /**
   * Same result as the copy constructor: nested structs and lists are independent, while strings
   * and enums are shared.
   */
  public FeRelatedNews deepCopy() {
    return new FeRelatedNews(this);
  }

  @Override
  public void clear() {
    // Each primitive loses its bit and returns to zero, and each reference becomes null.
    // Afterwards isSet is false for every field, as with a new instance.
    setIdIsSet(false);
    this.id = 0;
    this.channel = null;
    this.news_type = null;
    this.title = null;
    this.images = null;
    this.summary = null;
    this.origin = null;
    this.news_url = null;
    setComment_countIsSet(false);
    this.comment_count = 0;
    setPublish_timeIsSet(false);
    this.publish_time = 0;
    this.user_experts = null;
    this.content = null;
    setIs_collectionIsSet(false);
    this.is_collection = false;
    setIs_interestIsSet(false);
    this.is_interest = false;
    setIs_uninterestIsSet(false);
    this.is_uninterest = false;
    this.tags = null;
    this.hot_comments = null;
    this.newest_comments = null;
    setScoreIsSet(false);
    this.score = 0.0;
    setFlowers_countIsSet(false);
    this.flowers_count = 0;
    setEggs_countIsSet(false);
    this.eggs_count = 0;
    setVoted_valueIsSet(false);
    this.voted_value = 0;
    this.tag_value = null;
    this.skip = null;
    this.webapp_url = null;
    setSortIsSet(false);
    this.sort = 0;
  }

  public long getId() {
    return this.id;
  }

  /**
   * Returns this, so calls can be chained, for example new FeRelatedNews().setId(7).setSort(2).
   */
  public FeRelatedNews setId(long id) {
    this.id = id;
    setIdIsSet(true);
    return this;
  }

  public void unsetId() {
    // Only the bit is cleared; the value stays. After setId(5) then unsetId(), getId() still
    // returns 5, and the standard scheme still writes 5 because it writes id whatever the bit
    // says. The tuple scheme leaves it out.
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __ID_ISSET_ID);
  }

  /** Returns true if field id is set (has been assigned a value) and false otherwise */
  public boolean isSetId() {
    return EncodingUtils.testBit(__isset_bitfield, __ID_ISSET_ID);
  }

  public void setIdIsSet(boolean value) {
    // Passing true marks id present without changing its value. This is how read marks fields it
    // has just decoded.
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ID_ISSET_ID, value);
  }

  public FeNewsChannel getChannel() {
    return this.channel;
  }

  public FeRelatedNews setChannel(FeNewsChannel channel) {
    this.channel = channel;
    return this;
  }

  public void unsetChannel() {
    this.channel = null;
  }

  /** Returns true if field channel is set (has been assigned a value) and false otherwise */
  public boolean isSetChannel() {
    // Presence is just the null test; there is no other state for object fields.
    return this.channel != null;
  }

  public void setChannelIsSet(boolean value) {
    // Only false does anything, by nulling the field. true cannot mark a null reference as
    // present, so the read methods call this after assigning a value, where it has no effect.
    if (!value) {
      this.channel = null;
    }
  }

  /**
   * 
   * @see FE_NEWS_TYPE
   */
  public FE_NEWS_TYPE getNews_type() {
    return this.news_type;
  }

  /**
   * 
   * @see FE_NEWS_TYPE
   */
  public FeRelatedNews setNews_type(FE_NEWS_TYPE news_type) {
    this.news_type = news_type;
    return this;
  }

  public void unsetNews_type() {
    this.news_type = null;
  }

  /** Returns true if field news_type is set (has been assigned a value) and false otherwise */
  public boolean isSetNews_type() {
    return this.news_type != null;
  }

  public void setNews_typeIsSet(boolean value) {
    if (!value) {
      this.news_type = null;
    }
  }

  public String getTitle() {
    return this.title;
  }

  public FeRelatedNews setTitle(String title) {
    this.title = title;
    return this;
  }

  public void unsetTitle() {
    this.title = null;
  }

  /** Returns true if field title is set (has been assigned a value) and false otherwise */
  public boolean isSetTitle() {
    return this.title != null;
  }

  public void setTitleIsSet(boolean value) {
    if (!value) {
      this.title = null;
    }
  }

  public int getImagesSize() {
    // A null list counts as size 0, so callers cannot tell an unset list from an empty one through
    // this method.
    return (this.images == null) ? 0 : this.images.size();
  }

  public Iterator<String> getImagesIterator() {
    // Returns null, not an empty iterator, when the list is unset, so callers must check before
    // looping.
    return (this.images == null) ? null : this.images.iterator();
  }

  public void addToImages(String elem) {
    // Creates the list lazily on the first add. Later adds go into whatever list is held,
    // including one passed to setImages, so a caller's list is changed in place and an
    // unmodifiable list throws.
    if (this.images == null) {
      this.images = new ArrayList<String>();
    }
    this.images.add(elem);
  }

  public List<String> getImages() {
    return this.images;
  }

  public FeRelatedNews setImages(List<String> images) {
    // Stores the reference as is; passing null makes the field unset.
    this.images = images;
    return this;
  }

  public void unsetImages() {
    this.images = null;
  }

  /** Returns true if field images is set (has been assigned a value) and false otherwise */
  public boolean isSetImages() {
    return this.images != null;
  }

  public void setImagesIsSet(boolean value) {
    if (!value) {
      this.images = null;
    }
  }

  public String getSummary() {
    return this.summary;
  }

  public FeRelatedNews setSummary(String summary) {
    this.summary = summary;
    return this;
  }

  public void unsetSummary() {
    this.summary = null;
  }

  /** Returns true if field summary is set (has been assigned a value) and false otherwise */
  public boolean isSetSummary() {
    return this.summary != null;
  }

  public void setSummaryIsSet(boolean value) {
    if (!value) {
      this.summary = null;
    }
  }

  public FeOrigin getOrigin() {
    return this.origin;
  }

  public FeRelatedNews setOrigin(FeOrigin origin) {
    this.origin = origin;
    return this;
  }

  public void unsetOrigin() {
    this.origin = null;
  }

  /** Returns true if field origin is set (has been assigned a value) and false otherwise */
  public boolean isSetOrigin() {
    return this.origin != null;
  }

  public void setOriginIsSet(boolean value) {
    if (!value) {
      this.origin = null;
    }
  }

  public String getNews_url() {
    return this.news_url;
  }

  public FeRelatedNews setNews_url(String news_url) {
    this.news_url = news_url;
    return this;
  }

  public void unsetNews_url() {
    this.news_url = null;
  }

  /** Returns true if field news_url is set (has been assigned a value) and false otherwise */
  public boolean isSetNews_url() {
    return this.news_url != null;
  }

  public void setNews_urlIsSet(boolean value) {
    if (!value) {
      this.news_url = null;
    }
  }

  public int getComment_count() {
    return this.comment_count;
  }

  public FeRelatedNews setComment_count(int comment_count) {
    // The value and its presence bit change together, so a later isSetComment_count is true even
    // when the value is 0.
    this.comment_count = comment_count;
    setComment_countIsSet(true);
    return this;
  }

  public void unsetComment_count() {
    // Clears only the bit; getComment_count keeps returning the old value, as unsetId does for id.
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __COMMENT_COUNT_ISSET_ID);
  }

  /** Returns true if field comment_count is set (has been assigned a value) and false otherwise */
  public boolean isSetComment_count() {
    return EncodingUtils.testBit(__isset_bitfield, __COMMENT_COUNT_ISSET_ID);
  }

  public void setComment_countIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __COMMENT_COUNT_ISSET_ID, value);
  }

  public long getPublish_time() {
    return this.publish_time;
  }

  public FeRelatedNews setPublish_time(long publish_time) {
    this.publish_time = publish_time;
    setPublish_timeIsSet(true);
    return this;
  }

  public void unsetPublish_time() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __PUBLISH_TIME_ISSET_ID);
  }

  /** Returns true if field publish_time is set (has been assigned a value) and false otherwise */
  public boolean isSetPublish_time() {
    return EncodingUtils.testBit(__isset_bitfield, __PUBLISH_TIME_ISSET_ID);
  }

  public void setPublish_timeIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __PUBLISH_TIME_ISSET_ID, value);
  }

  public FeUserDetail getUser_experts() {
    return this.user_experts;
  }

  public FeRelatedNews setUser_experts(FeUserDetail user_experts) {
    this.user_experts = user_experts;
    return this;
  }

  public void unsetUser_experts() {
    this.user_experts = null;
  }

  /** Returns true if field user_experts is set (has been assigned a value) and false otherwise */
  public boolean isSetUser_experts() {
    return this.user_experts != null;
  }

  public void setUser_expertsIsSet(boolean value) {
    if (!value) {
      this.user_experts = null;
    }
  }

  public String getContent() {
    return this.content;
  }

  public FeRelatedNews setContent(String content) {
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

  public void setContentIsSet(boolean value) {
    if (!value) {
      this.content = null;
    }
  }

  public boolean isIs_collection() {
    // Plain getter for the boolean. Presence is tracked separately by isSetIs_collection, which is
    // bit 3.
    return this.is_collection;
  }

  public FeRelatedNews setIs_collection(boolean is_collection) {
    this.is_collection = is_collection;
    setIs_collectionIsSet(true);
    return this;
  }

  public void unsetIs_collection() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __IS_COLLECTION_ISSET_ID);
  }

  /** Returns true if field is_collection is set (has been assigned a value) and false otherwise */
  public boolean isSetIs_collection() {
    return EncodingUtils.testBit(__isset_bitfield, __IS_COLLECTION_ISSET_ID);
  }

  public void setIs_collectionIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __IS_COLLECTION_ISSET_ID, value);
  }

  public boolean isIs_interest() {
    return this.is_interest;
  }

  public FeRelatedNews setIs_interest(boolean is_interest) {
    this.is_interest = is_interest;
    setIs_interestIsSet(true);
    return this;
  }

  public void unsetIs_interest() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __IS_INTEREST_ISSET_ID);
  }

  /** Returns true if field is_interest is set (has been assigned a value) and false otherwise */
  public boolean isSetIs_interest() {
    return EncodingUtils.testBit(__isset_bitfield, __IS_INTEREST_ISSET_ID);
  }

  public void setIs_interestIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __IS_INTEREST_ISSET_ID, value);
  }

  public boolean isIs_uninterest() {
    return this.is_uninterest;
  }

  public FeRelatedNews setIs_uninterest(boolean is_uninterest) {
    this.is_uninterest = is_uninterest;
    setIs_uninterestIsSet(true);
    return this;
  }

  public void unsetIs_uninterest() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __IS_UNINTEREST_ISSET_ID);
  }

  /** Returns true if field is_uninterest is set (has been assigned a value) and false otherwise */
  public boolean isSetIs_uninterest() {
    return EncodingUtils.testBit(__isset_bitfield, __IS_UNINTEREST_ISSET_ID);
  }

  public void setIs_uninterestIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __IS_UNINTEREST_ISSET_ID, value);
  }

  public int getTagsSize() {
    return (this.tags == null) ? 0 : this.tags.size();
  }

  public Iterator<FeTag> getTagsIterator() {
    return (this.tags == null) ? null : this.tags.iterator();
  }

  public void addToTags(FeTag elem) {
    // Creates an ArrayList on the first add, as addToImages does; both comment lists follow the
    // same pattern.
    if (this.tags == null) {
      this.tags = new ArrayList<FeTag>();
    }
    this.tags.add(elem);
  }

  public List<FeTag> getTags() {
    return this.tags;
  }

  public FeRelatedNews setTags(List<FeTag> tags) {
    this.tags = tags;
    return this;
  }

  public void unsetTags() {
    this.tags = null;
  }

  /** Returns true if field tags is set (has been assigned a value) and false otherwise */
  public boolean isSetTags() {
    return this.tags != null;
  }

  public void setTagsIsSet(boolean value) {
    if (!value) {
      this.tags = null;
    }
  }

  public int getHot_commentsSize() {
    return (this.hot_comments == null) ? 0 : this.hot_comments.size();
  }

  public Iterator<FeComment> getHot_commentsIterator() {
    return (this.hot_comments == null) ? null : this.hot_comments.iterator();
  }

  public void addToHot_comments(FeComment elem) {
    if (this.hot_comments == null) {
      this.hot_comments = new ArrayList<FeComment>();
    }
    this.hot_comments.add(elem);
  }

  public List<FeComment> getHot_comments() {
    return this.hot_comments;
  }

  public FeRelatedNews setHot_comments(List<FeComment> hot_comments) {
    this.hot_comments = hot_comments;
    return this;
  }

  public void unsetHot_comments() {
    this.hot_comments = null;
  }

  /** Returns true if field hot_comments is set (has been assigned a value) and false otherwise */
  public boolean isSetHot_comments() {
    return this.hot_comments != null;
  }

  public void setHot_commentsIsSet(boolean value) {
    if (!value) {
      this.hot_comments = null;
    }
  }

  public int getNewest_commentsSize() {
    return (this.newest_comments == null) ? 0 : this.newest_comments.size();
  }

  public Iterator<FeComment> getNewest_commentsIterator() {
    return (this.newest_comments == null) ? null : this.newest_comments.iterator();
  }

  public void addToNewest_comments(FeComment elem) {
    if (this.newest_comments == null) {
      this.newest_comments = new ArrayList<FeComment>();
    }
    this.newest_comments.add(elem);
  }

  public List<FeComment> getNewest_comments() {
    return this.newest_comments;
  }

  public FeRelatedNews setNewest_comments(List<FeComment> newest_comments) {
    this.newest_comments = newest_comments;
    return this;
  }

  public void unsetNewest_comments() {
    this.newest_comments = null;
  }

  /** Returns true if field newest_comments is set (has been assigned a value) and false otherwise */
  public boolean isSetNewest_comments() {
    return this.newest_comments != null;
  }

  public void setNewest_commentsIsSet(boolean value) {
    if (!value) {
      this.newest_comments = null;
    }
  }

  public double getScore() {
    // Returns the stored value even when the field is unset, in which case it is 0.0 after
    // construction or clear.
    return this.score;
  }

  public FeRelatedNews setScore(double score) {
    this.score = score;
    setScoreIsSet(true);
    return this;
  }

  public void unsetScore() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __SCORE_ISSET_ID);
  }

  /** Returns true if field score is set (has been assigned a value) and false otherwise */
  public boolean isSetScore() {
    return EncodingUtils.testBit(__isset_bitfield, __SCORE_ISSET_ID);
  }

  public void setScoreIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __SCORE_ISSET_ID, value);
  }

  public int getFlowers_count() {
    return this.flowers_count;
  }

  public FeRelatedNews setFlowers_count(int flowers_count) {
    this.flowers_count = flowers_count;
    setFlowers_countIsSet(true);
    return this;
  }

  public void unsetFlowers_count() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __FLOWERS_COUNT_ISSET_ID);
  }

  /** Returns true if field flowers_count is set (has been assigned a value) and false otherwise */
  public boolean isSetFlowers_count() {
    return EncodingUtils.testBit(__isset_bitfield, __FLOWERS_COUNT_ISSET_ID);
  }

  public void setFlowers_countIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __FLOWERS_COUNT_ISSET_ID, value);
  }

  public int getEggs_count() {
    return this.eggs_count;
  }

  public FeRelatedNews setEggs_count(int eggs_count) {
    this.eggs_count = eggs_count;
    setEggs_countIsSet(true);
    return this;
  }

  public void unsetEggs_count() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __EGGS_COUNT_ISSET_ID);
  }

  /** Returns true if field eggs_count is set (has been assigned a value) and false otherwise */
  public boolean isSetEggs_count() {
    return EncodingUtils.testBit(__isset_bitfield, __EGGS_COUNT_ISSET_ID);
  }

  public void setEggs_countIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __EGGS_COUNT_ISSET_ID, value);
  }

  public int getVoted_value() {
    return this.voted_value;
  }

  public FeRelatedNews setVoted_value(int voted_value) {
    this.voted_value = voted_value;
    setVoted_valueIsSet(true);
    return this;
  }

  public void unsetVoted_value() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __VOTED_VALUE_ISSET_ID);
  }

  /** Returns true if field voted_value is set (has been assigned a value) and false otherwise */
  public boolean isSetVoted_value() {
    return EncodingUtils.testBit(__isset_bitfield, __VOTED_VALUE_ISSET_ID);
  }

  public void setVoted_valueIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __VOTED_VALUE_ISSET_ID, value);
  }

  public String getTag_value() {
    return this.tag_value;
  }

  public FeRelatedNews setTag_value(String tag_value) {
    this.tag_value = tag_value;
    return this;
  }

  public void unsetTag_value() {
    this.tag_value = null;
  }

  /** Returns true if field tag_value is set (has been assigned a value) and false otherwise */
  public boolean isSetTag_value() {
    return this.tag_value != null;
  }

  public void setTag_valueIsSet(boolean value) {
    if (!value) {
      this.tag_value = null;
    }
  }

  /**
   * 
   * @see FE_NEWS_SKIP
   */
  public FE_NEWS_SKIP getSkip() {
    return this.skip;
  }

  /**
   * 
   * @see FE_NEWS_SKIP
   */
  public FeRelatedNews setSkip(FE_NEWS_SKIP skip) {
    this.skip = skip;
    return this;
  }

  public void unsetSkip() {
    this.skip = null;
  }

  /** Returns true if field skip is set (has been assigned a value) and false otherwise */
  public boolean isSetSkip() {
    return this.skip != null;
  }

  public void setSkipIsSet(boolean value) {
    if (!value) {
      this.skip = null;
    }
  }

  public String getWebapp_url() {
    return this.webapp_url;
  }

  public FeRelatedNews setWebapp_url(String webapp_url) {
    this.webapp_url = webapp_url;
    return this;
  }

  public void unsetWebapp_url() {
    this.webapp_url = null;
  }

  /** Returns true if field webapp_url is set (has been assigned a value) and false otherwise */
  public boolean isSetWebapp_url() {
    return this.webapp_url != null;
  }

  public void setWebapp_urlIsSet(boolean value) {
    if (!value) {
      this.webapp_url = null;
    }
  }

  public int getSort() {
    return this.sort;
  }

  public FeRelatedNews setSort(int sort) {
    this.sort = sort;
    setSortIsSet(true);
    return this;
  }

  public void unsetSort() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __SORT_ISSET_ID);
  }

  /** Returns true if field sort is set (has been assigned a value) and false otherwise */
  public boolean isSetSort() {
    return EncodingUtils.testBit(__isset_bitfield, __SORT_ISSET_ID);
  }

  public void setSortIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __SORT_ISSET_ID, value);
  }

  public void setFieldValue(_Fields field, Object value) {
    // Generic setter driven by _Fields. A null value unsets the field; anything else is cast to
    // the field's boxed type, and a wrong type throws ClassCastException. For example,
    // setFieldValue(SORT, 3) calls setSort(3) and sets bit 10, while setFieldValue(SORT, 3L)
    // throws because a Long is not an Integer.
    switch (field) {
    case ID:
      if (value == null) {
        unsetId();
      } else {
        setId((Long)value);
      }
      break;

    case CHANNEL:
      if (value == null) {
        unsetChannel();
      } else {
        setChannel((FeNewsChannel)value);
      }
      break;

    case NEWS_TYPE:
      if (value == null) {
        unsetNews_type();
      } else {
        setNews_type((FE_NEWS_TYPE)value);
      }
      break;

    case TITLE:
      if (value == null) {
        unsetTitle();
      } else {
        setTitle((String)value);
      }
      break;

    case IMAGES:
      if (value == null) {
        unsetImages();
      } else {
        // This cast is unchecked: the element type is not verified here, so a list of the wrong
        // element type only fails later, when an element is used.
        setImages((List<String>)value);
      }
      break;

    case SUMMARY:
      if (value == null) {
        unsetSummary();
      } else {
        setSummary((String)value);
      }
      break;

    case ORIGIN:
      if (value == null) {
        unsetOrigin();
      } else {
        setOrigin((FeOrigin)value);
      }
      break;

    case NEWS_URL:
      if (value == null) {
        unsetNews_url();
      } else {
        setNews_url((String)value);
      }
      break;

    case COMMENT_COUNT:
      if (value == null) {
        unsetComment_count();
      } else {
        setComment_count((Integer)value);
      }
      break;

    case PUBLISH_TIME:
      if (value == null) {
        unsetPublish_time();
      } else {
        setPublish_time((Long)value);
      }
      break;

    case USER_EXPERTS:
      if (value == null) {
        unsetUser_experts();
      } else {
        setUser_experts((FeUserDetail)value);
      }
      break;

    case CONTENT:
      if (value == null) {
        unsetContent();
      } else {
        setContent((String)value);
      }
      break;

    case IS_COLLECTION:
      if (value == null) {
        unsetIs_collection();
      } else {
        setIs_collection((Boolean)value);
      }
      break;

    case IS_INTEREST:
      if (value == null) {
        unsetIs_interest();
      } else {
        setIs_interest((Boolean)value);
      }
      break;

    case IS_UNINTEREST:
      if (value == null) {
        unsetIs_uninterest();
      } else {
        setIs_uninterest((Boolean)value);
      }
      break;

    case TAGS:
      if (value == null) {
        unsetTags();
      } else {
        setTags((List<FeTag>)value);
      }
      break;

    case HOT_COMMENTS:
      if (value == null) {
        unsetHot_comments();
      } else {
        setHot_comments((List<FeComment>)value);
      }
      break;

    case NEWEST_COMMENTS:
      if (value == null) {
        unsetNewest_comments();
      } else {
        setNewest_comments((List<FeComment>)value);
      }
      break;

    case SCORE:
      if (value == null) {
        unsetScore();
      } else {
        setScore((Double)value);
      }
      break;

    case FLOWERS_COUNT:
      if (value == null) {
        unsetFlowers_count();
      } else {
        setFlowers_count((Integer)value);
      }
      break;

    case EGGS_COUNT:
      if (value == null) {
        unsetEggs_count();
      } else {
        setEggs_count((Integer)value);
      }
      break;

    case VOTED_VALUE:
      if (value == null) {
        unsetVoted_value();
      } else {
        setVoted_value((Integer)value);
      }
      break;

    case TAG_VALUE:
      if (value == null) {
        unsetTag_value();
      } else {
        setTag_value((String)value);
      }
      break;

    case SKIP:
      if (value == null) {
        unsetSkip();
      } else {
        setSkip((FE_NEWS_SKIP)value);
      }
      break;

    case WEBAPP_URL:
      if (value == null) {
        unsetWebapp_url();
      } else {
        setWebapp_url((String)value);
      }
      break;

    case SORT:
      if (value == null) {
        unsetSort();
      } else {
        setSort((Integer)value);
      }
      break;

    }
  }

  public Object getFieldValue(_Fields field) {
    // Primitives are boxed whatever their presence bit says, so an unset sort still returns its
    // stored number. Switching on a null field throws NullPointerException before reaching the
    // IllegalStateException below.
    switch (field) {
    case ID:
      return Long.valueOf(getId());

    case CHANNEL:
      return getChannel();

    case NEWS_TYPE:
      return getNews_type();

    case TITLE:
      return getTitle();

    case IMAGES:
      return getImages();

    case SUMMARY:
      return getSummary();

    case ORIGIN:
      return getOrigin();

    case NEWS_URL:
      return getNews_url();

    case COMMENT_COUNT:
      return Integer.valueOf(getComment_count());

    case PUBLISH_TIME:
      return Long.valueOf(getPublish_time());

    case USER_EXPERTS:
      return getUser_experts();

    case CONTENT:
      return getContent();

    case IS_COLLECTION:
      return Boolean.valueOf(isIs_collection());

    case IS_INTEREST:
      return Boolean.valueOf(isIs_interest());

    case IS_UNINTEREST:
      return Boolean.valueOf(isIs_uninterest());

    case TAGS:
      return getTags();

    case HOT_COMMENTS:
      return getHot_comments();

    case NEWEST_COMMENTS:
      return getNewest_comments();

    case SCORE:
      return Double.valueOf(getScore());

    case FLOWERS_COUNT:
      return Integer.valueOf(getFlowers_count());

    case EGGS_COUNT:
      return Integer.valueOf(getEggs_count());

    case VOTED_VALUE:
      return Integer.valueOf(getVoted_value());

    case TAG_VALUE:
      return getTag_value();

    case SKIP:
      return getSkip();

    case WEBAPP_URL:
      return getWebapp_url();

    case SORT:
      return Integer.valueOf(getSort());

    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // Rejects null explicitly with IllegalArgumentException, unlike getFieldValue, where the
    // switch itself fails on null.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case ID:
      return isSetId();
    case CHANNEL:
      return isSetChannel();
    case NEWS_TYPE:
      return isSetNews_type();
    case TITLE:
      return isSetTitle();
    case IMAGES:
      return isSetImages();
    case SUMMARY:
      return isSetSummary();
    case ORIGIN:
      return isSetOrigin();
    case NEWS_URL:
      return isSetNews_url();
    case COMMENT_COUNT:
      return isSetComment_count();
    case PUBLISH_TIME:
      return isSetPublish_time();
    case USER_EXPERTS:
      return isSetUser_experts();
    case CONTENT:
      return isSetContent();
    case IS_COLLECTION:
      return isSetIs_collection();
    case IS_INTEREST:
      return isSetIs_interest();
    case IS_UNINTEREST:
      return isSetIs_uninterest();
    case TAGS:
      return isSetTags();
    case HOT_COMMENTS:
      return isSetHot_comments();
    case NEWEST_COMMENTS:
      return isSetNewest_comments();
    case SCORE:
      return isSetScore();
    case FLOWERS_COUNT:
      return isSetFlowers_count();
    case EGGS_COUNT:
      return isSetEggs_count();
    case VOTED_VALUE:
      return isSetVoted_value();
    case TAG_VALUE:
      return isSetTag_value();
    case SKIP:
      return isSetSkip();
    case WEBAPP_URL:
      return isSetWebapp_url();
    case SORT:
      return isSetSort();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    // Any other type, including a subclass-free unrelated object, is unequal; a FeRelatedNews goes
    // to the typed overload.
    if (that instanceof FeRelatedNews)
      return this.equals((FeRelatedNews)that);
    return false;
  }

  public boolean equals(FeRelatedNews that) {
    if (that == null)
      return false;

    // Primitive fields always count as present here, so they are compared by value and the
    // presence bits are ignored. Two instances with id 0, one set and one never set, are equal.
    // Object fields are equal when both are null, or both are non-null and equal.
    boolean this_present_id = true;
    boolean that_present_id = true;
    if (this_present_id || that_present_id) {
      if (!(this_present_id && that_present_id))
        return false;
      if (this.id != that.id)
        return false;
    }

    boolean this_present_channel = true && this.isSetChannel();
    boolean that_present_channel = true && that.isSetChannel();
    if (this_present_channel || that_present_channel) {
      if (!(this_present_channel && that_present_channel))
        return false;
      // Delegates to FeNewsChannel.equals, so how deep the comparison goes depends on that type.
      if (!this.channel.equals(that.channel))
        return false;
    }

    boolean this_present_news_type = true && this.isSetNews_type();
    boolean that_present_news_type = true && that.isSetNews_type();
    if (this_present_news_type || that_present_news_type) {
      if (!(this_present_news_type && that_present_news_type))
        return false;
      if (!this.news_type.equals(that.news_type))
        return false;
    }

    boolean this_present_title = true && this.isSetTitle();
    boolean that_present_title = true && that.isSetTitle();
    if (this_present_title || that_present_title) {
      if (!(this_present_title && that_present_title))
        return false;
      if (!this.title.equals(that.title))
        return false;
    }

    boolean this_present_images = true && this.isSetImages();
    boolean that_present_images = true && that.isSetImages();
    if (this_present_images || that_present_images) {
      if (!(this_present_images && that_present_images))
        return false;
      // List.equals compares size and then elements in order, so the same images in a different
      // order are unequal.
      if (!this.images.equals(that.images))
        return false;
    }

    boolean this_present_summary = true && this.isSetSummary();
    boolean that_present_summary = true && that.isSetSummary();
    if (this_present_summary || that_present_summary) {
      if (!(this_present_summary && that_present_summary))
        return false;
      if (!this.summary.equals(that.summary))
        return false;
    }

    boolean this_present_origin = true && this.isSetOrigin();
    boolean that_present_origin = true && that.isSetOrigin();
    if (this_present_origin || that_present_origin) {
      if (!(this_present_origin && that_present_origin))
        return false;
      if (!this.origin.equals(that.origin))
        return false;
    }

    boolean this_present_news_url = true && this.isSetNews_url();
    boolean that_present_news_url = true && that.isSetNews_url();
    if (this_present_news_url || that_present_news_url) {
      if (!(this_present_news_url && that_present_news_url))
        return false;
      if (!this.news_url.equals(that.news_url))
        return false;
    }

    boolean this_present_comment_count = true;
    boolean that_present_comment_count = true;
    if (this_present_comment_count || that_present_comment_count) {
      if (!(this_present_comment_count && that_present_comment_count))
        return false;
      if (this.comment_count != that.comment_count)
        return false;
    }

    boolean this_present_publish_time = true;
    boolean that_present_publish_time = true;
    if (this_present_publish_time || that_present_publish_time) {
      if (!(this_present_publish_time && that_present_publish_time))
        return false;
      if (this.publish_time != that.publish_time)
        return false;
    }

    boolean this_present_user_experts = true && this.isSetUser_experts();
    boolean that_present_user_experts = true && that.isSetUser_experts();
    if (this_present_user_experts || that_present_user_experts) {
      if (!(this_present_user_experts && that_present_user_experts))
        return false;
      if (!this.user_experts.equals(that.user_experts))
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

    boolean this_present_is_collection = true;
    boolean that_present_is_collection = true;
    if (this_present_is_collection || that_present_is_collection) {
      if (!(this_present_is_collection && that_present_is_collection))
        return false;
      if (this.is_collection != that.is_collection)
        return false;
    }

    boolean this_present_is_interest = true;
    boolean that_present_is_interest = true;
    if (this_present_is_interest || that_present_is_interest) {
      if (!(this_present_is_interest && that_present_is_interest))
        return false;
      if (this.is_interest != that.is_interest)
        return false;
    }

    boolean this_present_is_uninterest = true;
    boolean that_present_is_uninterest = true;
    if (this_present_is_uninterest || that_present_is_uninterest) {
      if (!(this_present_is_uninterest && that_present_is_uninterest))
        return false;
      if (this.is_uninterest != that.is_uninterest)
        return false;
    }

    boolean this_present_tags = true && this.isSetTags();
    boolean that_present_tags = true && that.isSetTags();
    if (this_present_tags || that_present_tags) {
      if (!(this_present_tags && that_present_tags))
        return false;
      if (!this.tags.equals(that.tags))
        return false;
    }

    boolean this_present_hot_comments = true && this.isSetHot_comments();
    boolean that_present_hot_comments = true && that.isSetHot_comments();
    if (this_present_hot_comments || that_present_hot_comments) {
      if (!(this_present_hot_comments && that_present_hot_comments))
        return false;
      if (!this.hot_comments.equals(that.hot_comments))
        return false;
    }

    boolean this_present_newest_comments = true && this.isSetNewest_comments();
    boolean that_present_newest_comments = true && that.isSetNewest_comments();
    if (this_present_newest_comments || that_present_newest_comments) {
      if (!(this_present_newest_comments && that_present_newest_comments))
        return false;
      if (!this.newest_comments.equals(that.newest_comments))
        return false;
    }

    boolean this_present_score = true;
    boolean that_present_score = true;
    if (this_present_score || that_present_score) {
      if (!(this_present_score && that_present_score))
        return false;
      // Uses primitive !=, so a NaN score makes an instance unequal even to its own deep copy.
      if (this.score != that.score)
        return false;
    }

    boolean this_present_flowers_count = true;
    boolean that_present_flowers_count = true;
    if (this_present_flowers_count || that_present_flowers_count) {
      if (!(this_present_flowers_count && that_present_flowers_count))
        return false;
      if (this.flowers_count != that.flowers_count)
        return false;
    }

    boolean this_present_eggs_count = true;
    boolean that_present_eggs_count = true;
    if (this_present_eggs_count || that_present_eggs_count) {
      if (!(this_present_eggs_count && that_present_eggs_count))
        return false;
      if (this.eggs_count != that.eggs_count)
        return false;
    }

    boolean this_present_voted_value = true;
    boolean that_present_voted_value = true;
    if (this_present_voted_value || that_present_voted_value) {
      if (!(this_present_voted_value && that_present_voted_value))
        return false;
      if (this.voted_value != that.voted_value)
        return false;
    }

    boolean this_present_tag_value = true && this.isSetTag_value();
    boolean that_present_tag_value = true && that.isSetTag_value();
    if (this_present_tag_value || that_present_tag_value) {
      if (!(this_present_tag_value && that_present_tag_value))
        return false;
      if (!this.tag_value.equals(that.tag_value))
        return false;
    }

    boolean this_present_skip = true && this.isSetSkip();
    boolean that_present_skip = true && that.isSetSkip();
    if (this_present_skip || that_present_skip) {
      if (!(this_present_skip && that_present_skip))
        return false;
      if (!this.skip.equals(that.skip))
        return false;
    }

    boolean this_present_webapp_url = true && this.isSetWebapp_url();
    boolean that_present_webapp_url = true && that.isSetWebapp_url();
    if (this_present_webapp_url || that_present_webapp_url) {
      if (!(this_present_webapp_url && that_present_webapp_url))
        return false;
      if (!this.webapp_url.equals(that.webapp_url))
        return false;
    }

    boolean this_present_sort = true;
    boolean that_present_sort = true;
    if (this_present_sort || that_present_sort) {
      if (!(this_present_sort && that_present_sort))
        return false;
      if (this.sort != that.sort)
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Returns 0 for every instance, so equal instances always share a hash code. Hashed
    // collections then separate instances only through equals.
    return 0;
  }

  @Override
  public int compareTo(FeRelatedNews other) {
    // Instances of different runtime classes are ordered by class name before any field is looked
    // at.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Fields are compared in id order. For each one, presence comes first: Boolean false sorts
    // before true, so an unset field orders before a set one, and a set id against an unset one
    // returns 1. Unlike equals, primitive presence bits matter here, so compareTo can return
    // nonzero for two instances that equals reports as equal.
    lastComparison = Boolean.valueOf(isSetId()).compareTo(other.isSetId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetId()) {
      // The value is compared only when both sides are set; presence was equal above, so checking
      // this side is enough.
      lastComparison = TBaseHelper.compareTo(this.id, other.id);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetChannel()).compareTo(other.isSetChannel());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetChannel()) {
      // TBaseHelper compares the nested structs through their own compareTo.
      lastComparison = TBaseHelper.compareTo(this.channel, other.channel);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetNews_type()).compareTo(other.isSetNews_type());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetNews_type()) {
      lastComparison = TBaseHelper.compareTo(this.news_type, other.news_type);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetTitle()).compareTo(other.isSetTitle());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetTitle()) {
      lastComparison = TBaseHelper.compareTo(this.title, other.title);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetImages()).compareTo(other.isSetImages());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetImages()) {
      lastComparison = TBaseHelper.compareTo(this.images, other.images);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetSummary()).compareTo(other.isSetSummary());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSummary()) {
      lastComparison = TBaseHelper.compareTo(this.summary, other.summary);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetOrigin()).compareTo(other.isSetOrigin());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetOrigin()) {
      lastComparison = TBaseHelper.compareTo(this.origin, other.origin);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetNews_url()).compareTo(other.isSetNews_url());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetNews_url()) {
      lastComparison = TBaseHelper.compareTo(this.news_url, other.news_url);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetComment_count()).compareTo(other.isSetComment_count());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetComment_count()) {
      lastComparison = TBaseHelper.compareTo(this.comment_count, other.comment_count);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPublish_time()).compareTo(other.isSetPublish_time());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPublish_time()) {
      lastComparison = TBaseHelper.compareTo(this.publish_time, other.publish_time);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetUser_experts()).compareTo(other.isSetUser_experts());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetUser_experts()) {
      lastComparison = TBaseHelper.compareTo(this.user_experts, other.user_experts);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetContent()).compareTo(other.isSetContent());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetContent()) {
      lastComparison = TBaseHelper.compareTo(this.content, other.content);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetIs_collection()).compareTo(other.isSetIs_collection());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetIs_collection()) {
      lastComparison = TBaseHelper.compareTo(this.is_collection, other.is_collection);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetIs_interest()).compareTo(other.isSetIs_interest());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetIs_interest()) {
      lastComparison = TBaseHelper.compareTo(this.is_interest, other.is_interest);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetIs_uninterest()).compareTo(other.isSetIs_uninterest());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetIs_uninterest()) {
      lastComparison = TBaseHelper.compareTo(this.is_uninterest, other.is_uninterest);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetTags()).compareTo(other.isSetTags());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetTags()) {
      lastComparison = TBaseHelper.compareTo(this.tags, other.tags);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetHot_comments()).compareTo(other.isSetHot_comments());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetHot_comments()) {
      lastComparison = TBaseHelper.compareTo(this.hot_comments, other.hot_comments);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetNewest_comments()).compareTo(other.isSetNewest_comments());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetNewest_comments()) {
      lastComparison = TBaseHelper.compareTo(this.newest_comments, other.newest_comments);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetScore()).compareTo(other.isSetScore());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetScore()) {
      lastComparison = TBaseHelper.compareTo(this.score, other.score);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetFlowers_count()).compareTo(other.isSetFlowers_count());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetFlowers_count()) {
      lastComparison = TBaseHelper.compareTo(this.flowers_count, other.flowers_count);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetEggs_count()).compareTo(other.isSetEggs_count());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetEggs_count()) {
      lastComparison = TBaseHelper.compareTo(this.eggs_count, other.eggs_count);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetVoted_value()).compareTo(other.isSetVoted_value());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetVoted_value()) {
      lastComparison = TBaseHelper.compareTo(this.voted_value, other.voted_value);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetTag_value()).compareTo(other.isSetTag_value());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetTag_value()) {
      lastComparison = TBaseHelper.compareTo(this.tag_value, other.tag_value);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetSkip()).compareTo(other.isSetSkip());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSkip()) {
      lastComparison = TBaseHelper.compareTo(this.skip, other.skip);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetWebapp_url()).compareTo(other.isSetWebapp_url());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetWebapp_url()) {
      lastComparison = TBaseHelper.compareTo(this.webapp_url, other.webapp_url);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetSort()).compareTo(other.isSetSort());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSort()) {
      lastComparison = TBaseHelper.compareTo(this.sort, other.sort);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  public _Fields fieldForId(int fieldId) {
    // Same lookup as _Fields.findByThriftId, exposed through the TBase interface.
    return _Fields.findByThriftId(fieldId);
  }

  public void read(TProtocol iprot) throws TException {
    // The protocol reports which scheme class it uses, and the matching registered factory builds
    // a fresh scheme that fills this instance.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    // Uses the same scheme lookup as read, so a struct written by one protocol must be read back
    // by a protocol of the same scheme.
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Lists every field, set or not: primitives print their stored value and null references print
    // "null". Because first is cleared after id, a ", " goes before each later field, giving
    // output such as "FeRelatedNews(id:0, channel:null, ...)".
    StringBuilder sb = new StringBuilder("FeRelatedNews(");
    boolean first = true;

    sb.append("id:");
    sb.append(this.id);
    first = false;
    if (!first) sb.append(", ");
    sb.append("channel:");
    if (this.channel == null) {
      sb.append("null");
    } else {
      // The nested struct's own toString supplies the text; lists print through List.toString, and
      // each element again prints through its own toString.
      sb.append(this.channel);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("news_type:");
    if (this.news_type == null) {
      sb.append("null");
    } else {
      sb.append(this.news_type);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("title:");
    if (this.title == null) {
      sb.append("null");
    } else {
      sb.append(this.title);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("images:");
    if (this.images == null) {
      sb.append("null");
    } else {
      sb.append(this.images);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("summary:");
    if (this.summary == null) {
      sb.append("null");
    } else {
      sb.append(this.summary);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("origin:");
    if (this.origin == null) {
      sb.append("null");
    } else {
      sb.append(this.origin);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("news_url:");
    if (this.news_url == null) {
      sb.append("null");
    } else {
      sb.append(this.news_url);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("comment_count:");
    sb.append(this.comment_count);
    first = false;
    if (!first) sb.append(", ");
    sb.append("publish_time:");
    sb.append(this.publish_time);
    first = false;
    if (!first) sb.append(", ");
    sb.append("user_experts:");
    if (this.user_experts == null) {
      sb.append("null");
    } else {
      sb.append(this.user_experts);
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
    sb.append("is_collection:");
    sb.append(this.is_collection);
    first = false;
    if (!first) sb.append(", ");
    sb.append("is_interest:");
    sb.append(this.is_interest);
    first = false;
    if (!first) sb.append(", ");
    sb.append("is_uninterest:");
    sb.append(this.is_uninterest);
    first = false;
    if (!first) sb.append(", ");
    sb.append("tags:");
    if (this.tags == null) {
      sb.append("null");
    } else {
      sb.append(this.tags);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("hot_comments:");
    if (this.hot_comments == null) {
      sb.append("null");
    } else {
      sb.append(this.hot_comments);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("newest_comments:");
    if (this.newest_comments == null) {
      sb.append("null");
    } else {
      sb.append(this.newest_comments);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("score:");
    sb.append(this.score);
    first = false;
    if (!first) sb.append(", ");
    sb.append("flowers_count:");
    sb.append(this.flowers_count);
    first = false;
    if (!first) sb.append(", ");
    sb.append("eggs_count:");
    sb.append(this.eggs_count);
    first = false;
    if (!first) sb.append(", ");
    sb.append("voted_value:");
    sb.append(this.voted_value);
    first = false;
    if (!first) sb.append(", ");
    sb.append("tag_value:");
    if (this.tag_value == null) {
      sb.append("null");
    } else {
      sb.append(this.tag_value);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("skip:");
    if (this.skip == null) {
      sb.append("null");
    } else {
      sb.append(this.skip);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("webapp_url:");
    if (this.webapp_url == null) {
      sb.append("null");
    } else {
      sb.append(this.webapp_url);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("sort:");
    sb.append(this.sort);
    first = false;
    sb.append(")");
    return sb.toString();
  }

  public void validate() throws TException {
    // check for sub-struct validity
    if (channel != null) {
      channel.validate();
    }
    if (origin != null) {
      origin.validate();
    }
    if (user_experts != null) {
      user_experts.validate();
    }
  }

  /**
   * Java serialization writes the struct in Thrift compact encoding instead of the default field
   * dump; a TException becomes the cause of the IOException.
   */
  private void writeObject(ObjectOutputStream out) throws IOException {
    try {
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
    try {
      // Java deserialization does not call the default constructor, so reset the isset flags here.
      __isset_bitfield = 0;
      // Reads through the standard scheme that the compact protocol selects; fields missing from
      // the stream keep their Java default values.
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  private static class FeRelatedNewsStandardSchemeFactory implements SchemeFactory {
    /**
     * A new scheme object is made for every read or write call, so no decoding state is kept
     * between calls.
     */
    public FeRelatedNewsStandardScheme getScheme() {
      return new FeRelatedNewsStandardScheme();
    }
  }

  /**
   * Field-tagged encoding: each field carries its id and type, so readers can skip fields they do
   * not know and accept fields in any order.
   */
  private static class FeRelatedNewsStandardScheme extends StandardScheme<FeRelatedNews> {

    /**
     * Does not clear the struct first. Fields missing from the input keep whatever values and bits
     * they already had, so reusing an instance can mix old and new data unless clear is called
     * before reading.
     */
    public void read(TProtocol iprot, FeRelatedNews struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true) {
        schemeField = iprot.readFieldBegin();
        // The STOP marker ends the field list; no field count is sent, so the loop runs until this
        // marker.
        if (schemeField.type == TType.STOP) { 
          break;
        }
        switch (schemeField.id) {
          case 1: // ID
            // A matching id with the wrong wire type is skipped instead of failing, and the field
            // keeps its earlier value. Every case below follows this rule.
            if (schemeField.type == TType.I64) {
              struct.id = iprot.readI64();
              struct.setIdIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // CHANNEL
            if (schemeField.type == TType.STRUCT) {
              // A fresh nested instance is decoded each time, replacing any earlier channel object
              // instead of merging into it.
              struct.channel = new FeNewsChannel();
              struct.channel.read(iprot);
              struct.setChannelIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // NEWS_TYPE
            if (schemeField.type == TType.I32) {
              // The raw i32 is mapped through the enum's findByValue. The setNews_typeIsSet(true)
              // call below does not add presence; presence comes only from the resulting reference
              // being non-null.
              struct.news_type = FE_NEWS_TYPE.findByValue(iprot.readI32());
              struct.setNews_typeIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // TITLE
            if (schemeField.type == TType.STRING) {
              struct.title = iprot.readString();
              struct.setTitleIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // IMAGES
            if (schemeField.type == TType.LIST) {
              {
                TList list = iprot.readListBegin();
                // The capacity comes from the element count in the list header, and exactly that
                // many strings are then read.
                struct.images = new ArrayList<String>(list.size);
                for (int i = 0; i < list.size; ++i)
                {
                  String image;
                  image = iprot.readString();
                  struct.images.add(image);
                }
                // Closes the list header; must run after exactly list.size elements, or the reader
                // is left inside the list.
                iprot.readListEnd();
              }
              struct.setImagesIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 6: // SUMMARY
            if (schemeField.type == TType.STRING) {
              struct.summary = iprot.readString();
              struct.setSummaryIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 7: // ORIGIN
            if (schemeField.type == TType.STRUCT) {
              struct.origin = new FeOrigin();
              struct.origin.read(iprot);
              struct.setOriginIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 8: // NEWS_URL
            if (schemeField.type == TType.STRING) {
              struct.news_url = iprot.readString();
              struct.setNews_urlIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 9: // COMMENT_COUNT
            if (schemeField.type == TType.I32) {
              struct.comment_count = iprot.readI32();
              struct.setComment_countIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 10: // PUBLISH_TIME
            if (schemeField.type == TType.I64) {
              struct.publish_time = iprot.readI64();
              struct.setPublish_timeIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 11: // USER_EXPERTS
            if (schemeField.type == TType.STRUCT) {
              struct.user_experts = new FeUserDetail();
              struct.user_experts.read(iprot);
              struct.setUser_expertsIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 12: // CONTENT
            if (schemeField.type == TType.STRING) {
              struct.content = iprot.readString();
              struct.setContentIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 13: // IS_COLLECTION
            if (schemeField.type == TType.BOOL) {
              struct.is_collection = iprot.readBool();
              struct.setIs_collectionIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 14: // IS_INTEREST
            if (schemeField.type == TType.BOOL) {
              struct.is_interest = iprot.readBool();
              struct.setIs_interestIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 15: // IS_UNINTEREST
            if (schemeField.type == TType.BOOL) {
              struct.is_uninterest = iprot.readBool();
              struct.setIs_uninterestIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 16: // TAGS
            if (schemeField.type == TType.LIST) {
              {
                TList list = iprot.readListBegin();
                struct.tags = new ArrayList<FeTag>(list.size);
                for (int i = 0; i < list.size; ++i)
                {
                  FeTag tag;
                  // Each element is a fresh FeTag filled by its own read, so the list never shares
                  // element objects with anything else.
                  tag = new FeTag();
                  tag.read(iprot);
                  struct.tags.add(tag);
                }
                iprot.readListEnd();
              }
              struct.setTagsIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 17: // HOT_COMMENTS
            if (schemeField.type == TType.LIST) {
              {
                TList list = iprot.readListBegin();
                struct.hot_comments = new ArrayList<FeComment>(list.size);
                for (int i = 0; i < list.size; ++i)
                {
                  FeComment comment;
                  comment = new FeComment();
                  comment.read(iprot);
                  struct.hot_comments.add(comment);
                }
                iprot.readListEnd();
              }
              struct.setHot_commentsIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 18: // NEWEST_COMMENTS
            if (schemeField.type == TType.LIST) {
              {
                TList list = iprot.readListBegin();
                struct.newest_comments = new ArrayList<FeComment>(list.size);
                for (int i = 0; i < list.size; ++i)
                {
                  FeComment comment;
                  comment = new FeComment();
                  comment.read(iprot);
                  struct.newest_comments.add(comment);
                }
                iprot.readListEnd();
              }
              struct.setNewest_commentsIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 19: // SCORE
            if (schemeField.type == TType.DOUBLE) {
              struct.score = iprot.readDouble();
              struct.setScoreIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 20: // FLOWERS_COUNT
            if (schemeField.type == TType.I32) {
              struct.flowers_count = iprot.readI32();
              struct.setFlowers_countIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 21: // EGGS_COUNT
            if (schemeField.type == TType.I32) {
              struct.eggs_count = iprot.readI32();
              struct.setEggs_countIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 22: // VOTED_VALUE
            if (schemeField.type == TType.I32) {
              struct.voted_value = iprot.readI32();
              struct.setVoted_valueIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 23: // TAG_VALUE
            if (schemeField.type == TType.STRING) {
              struct.tag_value = iprot.readString();
              struct.setTag_valueIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 24: // SKIP
            if (schemeField.type == TType.I32) {
              struct.skip = FE_NEWS_SKIP.findByValue(iprot.readI32());
              struct.setSkipIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 25: // WEBAPP_URL
            if (schemeField.type == TType.STRING) {
              struct.webapp_url = iprot.readString();
              struct.setWebapp_urlIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 26: // SORT
            if (schemeField.type == TType.I32) {
              struct.sort = iprot.readI32();
              struct.setSortIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            // Ids this struct does not know are skipped by type, so data from a peer with extra
            // fields still decodes.
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        // Runs once per field, whether the field was decoded or skipped, to keep the protocol's
        // field framing balanced.
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      // Runs after the whole struct is consumed, so a nested-struct validation error is thrown
      // only once reading is complete.
      struct.validate();
    }

    public void write(TProtocol oprot, FeRelatedNews struct) throws TException {
      // Validates before writing anything, so a failure leaves the output untouched.
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // Primitives are written in every case, whatever their presence bits say; only null
      // references are left out. Fields appear in id order.
      oprot.writeFieldBegin(ID_FIELD_DESC);
      oprot.writeI64(struct.id);
      oprot.writeFieldEnd();
      if (struct.channel != null) {
        oprot.writeFieldBegin(CHANNEL_FIELD_DESC);
        struct.channel.write(oprot);
        oprot.writeFieldEnd();
      }
      if (struct.news_type != null) {
        oprot.writeFieldBegin(NEWS_TYPE_FIELD_DESC);
        // Sends the enum's integer value, the same form that the read side turns back into a
        // constant.
        oprot.writeI32(struct.news_type.getValue());
        oprot.writeFieldEnd();
      }
      if (struct.title != null) {
        oprot.writeFieldBegin(TITLE_FIELD_DESC);
        oprot.writeString(struct.title);
        oprot.writeFieldEnd();
      }
      if (struct.images != null) {
        oprot.writeFieldBegin(IMAGES_FIELD_DESC);
        {
          // The header states the element type and the count at write time. The loop must produce
          // exactly that many strings, so the list must not change during the write.
          oprot.writeListBegin(new TList(TType.STRING, struct.images.size()));
          for (String image : struct.images)
          {
            oprot.writeString(image);
          }
          oprot.writeListEnd();
        }
        oprot.writeFieldEnd();
      }
      if (struct.summary != null) {
        oprot.writeFieldBegin(SUMMARY_FIELD_DESC);
        oprot.writeString(struct.summary);
        oprot.writeFieldEnd();
      }
      if (struct.origin != null) {
        oprot.writeFieldBegin(ORIGIN_FIELD_DESC);
        struct.origin.write(oprot);
        oprot.writeFieldEnd();
      }
      if (struct.news_url != null) {
        oprot.writeFieldBegin(NEWS_URL_FIELD_DESC);
        oprot.writeString(struct.news_url);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldBegin(COMMENT_COUNT_FIELD_DESC);
      oprot.writeI32(struct.comment_count);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(PUBLISH_TIME_FIELD_DESC);
      oprot.writeI64(struct.publish_time);
      oprot.writeFieldEnd();
      if (struct.user_experts != null) {
        oprot.writeFieldBegin(USER_EXPERTS_FIELD_DESC);
        struct.user_experts.write(oprot);
        oprot.writeFieldEnd();
      }
      if (struct.content != null) {
        oprot.writeFieldBegin(CONTENT_FIELD_DESC);
        oprot.writeString(struct.content);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldBegin(IS_COLLECTION_FIELD_DESC);
      oprot.writeBool(struct.is_collection);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(IS_INTEREST_FIELD_DESC);
      oprot.writeBool(struct.is_interest);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(IS_UNINTEREST_FIELD_DESC);
      oprot.writeBool(struct.is_uninterest);
      oprot.writeFieldEnd();
      if (struct.tags != null) {
        oprot.writeFieldBegin(TAGS_FIELD_DESC);
        {
          // Each tag writes itself as a nested struct inside the list; the element type in the
          // header is STRUCT.
          oprot.writeListBegin(new TList(TType.STRUCT, struct.tags.size()));
          for (FeTag tag : struct.tags)
          {
            tag.write(oprot);
          }
          oprot.writeListEnd();
        }
        oprot.writeFieldEnd();
      }
      if (struct.hot_comments != null) {
        oprot.writeFieldBegin(HOT_COMMENTS_FIELD_DESC);
        {
          oprot.writeListBegin(new TList(TType.STRUCT, struct.hot_comments.size()));
          for (FeComment comment : struct.hot_comments)
          {
            comment.write(oprot);
          }
          oprot.writeListEnd();
        }
        oprot.writeFieldEnd();
      }
      if (struct.newest_comments != null) {
        oprot.writeFieldBegin(NEWEST_COMMENTS_FIELD_DESC);
        {
          oprot.writeListBegin(new TList(TType.STRUCT, struct.newest_comments.size()));
          for (FeComment comment : struct.newest_comments)
          {
            comment.write(oprot);
          }
          oprot.writeListEnd();
        }
        oprot.writeFieldEnd();
      }
      oprot.writeFieldBegin(SCORE_FIELD_DESC);
      oprot.writeDouble(struct.score);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(FLOWERS_COUNT_FIELD_DESC);
      oprot.writeI32(struct.flowers_count);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(EGGS_COUNT_FIELD_DESC);
      oprot.writeI32(struct.eggs_count);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(VOTED_VALUE_FIELD_DESC);
      oprot.writeI32(struct.voted_value);
      oprot.writeFieldEnd();
      if (struct.tag_value != null) {
        oprot.writeFieldBegin(TAG_VALUE_FIELD_DESC);
        oprot.writeString(struct.tag_value);
        oprot.writeFieldEnd();
      }
      if (struct.skip != null) {
        oprot.writeFieldBegin(SKIP_FIELD_DESC);
        oprot.writeI32(struct.skip.getValue());
        oprot.writeFieldEnd();
      }
      if (struct.webapp_url != null) {
        oprot.writeFieldBegin(WEBAPP_URL_FIELD_DESC);
        oprot.writeString(struct.webapp_url);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldBegin(SORT_FIELD_DESC);
      oprot.writeI32(struct.sort);
      oprot.writeFieldEnd();
      // Writes the STOP marker that ends the read loop on the other side.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class FeRelatedNewsTupleSchemeFactory implements SchemeFactory {
    /**
     * Like the standard factory, it hands out a new scheme per call.
     */
    public FeRelatedNewsTupleScheme getScheme() {
      return new FeRelatedNewsTupleScheme();
    }
  }

  /**
   * Positional encoding: a 26-bit presence mask followed by the present values in fixed field
   * order, with no ids or types. Both ends must therefore have the same field list and order, and
   * unknown fields cannot be skipped.
   */
  private static class FeRelatedNewsTupleScheme extends TupleScheme<FeRelatedNews> {

    @Override
    public void write(TProtocol prot, FeRelatedNews struct) throws TException {
      // Tuple encoding needs the bitset methods of TTupleProtocol; any other protocol makes this
      // cast throw ClassCastException.
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit i stands for the field with id i + 1; for example, bit 25 is sort, whose id is 26.
      BitSet optionals = new BitSet();
      // Here, unlike the standard scheme, primitive presence comes from the bitfield, so an unset
      // id is left out even when its value is nonzero.
      if (struct.isSetId()) {
        optionals.set(0);
      }
      if (struct.isSetChannel()) {
        optionals.set(1);
      }
      if (struct.isSetNews_type()) {
        optionals.set(2);
      }
      if (struct.isSetTitle()) {
        optionals.set(3);
      }
      if (struct.isSetImages()) {
        optionals.set(4);
      }
      if (struct.isSetSummary()) {
        optionals.set(5);
      }
      if (struct.isSetOrigin()) {
        optionals.set(6);
      }
      if (struct.isSetNews_url()) {
        optionals.set(7);
      }
      if (struct.isSetComment_count()) {
        optionals.set(8);
      }
      if (struct.isSetPublish_time()) {
        optionals.set(9);
      }
      if (struct.isSetUser_experts()) {
        optionals.set(10);
      }
      if (struct.isSetContent()) {
        optionals.set(11);
      }
      if (struct.isSetIs_collection()) {
        optionals.set(12);
      }
      if (struct.isSetIs_interest()) {
        optionals.set(13);
      }
      if (struct.isSetIs_uninterest()) {
        optionals.set(14);
      }
      if (struct.isSetTags()) {
        optionals.set(15);
      }
      if (struct.isSetHot_comments()) {
        optionals.set(16);
      }
      if (struct.isSetNewest_comments()) {
        optionals.set(17);
      }
      if (struct.isSetScore()) {
        optionals.set(18);
      }
      if (struct.isSetFlowers_count()) {
        optionals.set(19);
      }
      if (struct.isSetEggs_count()) {
        optionals.set(20);
      }
      if (struct.isSetVoted_value()) {
        optionals.set(21);
      }
      if (struct.isSetTag_value()) {
        optionals.set(22);
      }
      if (struct.isSetSkip()) {
        optionals.set(23);
      }
      if (struct.isSetWebapp_url()) {
        optionals.set(24);
      }
      if (struct.isSetSort()) {
        optionals.set(25);
      }
      // The width 26 must equal the width passed to readBitSet on the reading side, or every later
      // value is read at the wrong offset.
      oprot.writeBitSet(optionals, 26);
      if (struct.isSetId()) {
        // Values follow in the same order as the mask bits, and only for the fields whose bits
        // were set above.
        oprot.writeI64(struct.id);
      }
      if (struct.isSetChannel()) {
        struct.channel.write(oprot);
      }
      if (struct.isSetNews_type()) {
        oprot.writeI32(struct.news_type.getValue());
      }
      if (struct.isSetTitle()) {
        oprot.writeString(struct.title);
      }
      if (struct.isSetImages()) {
        {
          // Lists carry only an i32 count and then the elements, with no element type.
          oprot.writeI32(struct.images.size());
          for (String image : struct.images)
          {
            oprot.writeString(image);
          }
        }
      }
      if (struct.isSetSummary()) {
        oprot.writeString(struct.summary);
      }
      if (struct.isSetOrigin()) {
        struct.origin.write(oprot);
      }
      if (struct.isSetNews_url()) {
        oprot.writeString(struct.news_url);
      }
      if (struct.isSetComment_count()) {
        oprot.writeI32(struct.comment_count);
      }
      if (struct.isSetPublish_time()) {
        oprot.writeI64(struct.publish_time);
      }
      if (struct.isSetUser_experts()) {
        struct.user_experts.write(oprot);
      }
      if (struct.isSetContent()) {
        oprot.writeString(struct.content);
      }
      if (struct.isSetIs_collection()) {
        oprot.writeBool(struct.is_collection);
      }
      if (struct.isSetIs_interest()) {
        oprot.writeBool(struct.is_interest);
      }
      if (struct.isSetIs_uninterest()) {
        oprot.writeBool(struct.is_uninterest);
      }
      if (struct.isSetTags()) {
        {
          // Each tag struct is written through its own write with this tuple protocol, so nested
          // structs use the tuple scheme too.
          oprot.writeI32(struct.tags.size());
          for (FeTag tag : struct.tags)
          {
            tag.write(oprot);
          }
        }
      }
      if (struct.isSetHot_comments()) {
        {
          oprot.writeI32(struct.hot_comments.size());
          for (FeComment comment : struct.hot_comments)
          {
            comment.write(oprot);
          }
        }
      }
      if (struct.isSetNewest_comments()) {
        {
          oprot.writeI32(struct.newest_comments.size());
          for (FeComment comment : struct.newest_comments)
          {
            comment.write(oprot);
          }
        }
      }
      if (struct.isSetScore()) {
        oprot.writeDouble(struct.score);
      }
      if (struct.isSetFlowers_count()) {
        oprot.writeI32(struct.flowers_count);
      }
      if (struct.isSetEggs_count()) {
        oprot.writeI32(struct.eggs_count);
      }
      if (struct.isSetVoted_value()) {
        oprot.writeI32(struct.voted_value);
      }
      if (struct.isSetTag_value()) {
        oprot.writeString(struct.tag_value);
      }
      if (struct.isSetSkip()) {
        oprot.writeI32(struct.skip.getValue());
      }
      if (struct.isSetWebapp_url()) {
        oprot.writeString(struct.webapp_url);
      }
      if (struct.isSetSort()) {
        oprot.writeI32(struct.sort);
      }
    }

    @Override
    public void read(TProtocol prot, FeRelatedNews struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Reads the 26-bit mask first; every later read depends on it to know which values follow
      // and in what order.
      BitSet incoming = iprot.readBitSet(26);
      // Only fields whose bits are set are touched; fields whose bits are clear keep their earlier
      // values, as in the standard reader.
      if (incoming.get(0)) {
        struct.id = iprot.readI64();
        struct.setIdIsSet(true);
      }
      if (incoming.get(1)) {
        // A fresh nested struct is read through the tuple protocol, matching how the writer wrote
        // it.
        struct.channel = new FeNewsChannel();
        struct.channel.read(iprot);
        struct.setChannelIsSet(true);
      }
      if (incoming.get(2)) {
        struct.news_type = FE_NEWS_TYPE.findByValue(iprot.readI32());
        struct.setNews_typeIsSet(true);
      }
      if (incoming.get(3)) {
        struct.title = iprot.readString();
        struct.setTitleIsSet(true);
      }
      if (incoming.get(4)) {
        {
          // With no list header on the wire, a TList is built locally from the i32 count. Its
          // element type is fixed to STRING and is used only to carry the size.
          TList list = new TList(TType.STRING, iprot.readI32());
          struct.images = new ArrayList<String>(list.size);
          for (int i = 0; i < list.size; ++i)
          {
            String image;
            image = iprot.readString();
            struct.images.add(image);
          }
        }
        struct.setImagesIsSet(true);
      }
      if (incoming.get(5)) {
        struct.summary = iprot.readString();
        struct.setSummaryIsSet(true);
      }
      if (incoming.get(6)) {
        struct.origin = new FeOrigin();
        struct.origin.read(iprot);
        struct.setOriginIsSet(true);
      }
      if (incoming.get(7)) {
        struct.news_url = iprot.readString();
        struct.setNews_urlIsSet(true);
      }
      if (incoming.get(8)) {
        struct.comment_count = iprot.readI32();
        struct.setComment_countIsSet(true);
      }
      if (incoming.get(9)) {
        struct.publish_time = iprot.readI64();
        struct.setPublish_timeIsSet(true);
      }
      if (incoming.get(10)) {
        struct.user_experts = new FeUserDetail();
        struct.user_experts.read(iprot);
        struct.setUser_expertsIsSet(true);
      }
      if (incoming.get(11)) {
        struct.content = iprot.readString();
        struct.setContentIsSet(true);
      }
      if (incoming.get(12)) {
        struct.is_collection = iprot.readBool();
        struct.setIs_collectionIsSet(true);
      }
      if (incoming.get(13)) {
        struct.is_interest = iprot.readBool();
        struct.setIs_interestIsSet(true);
      }
      if (incoming.get(14)) {
        struct.is_uninterest = iprot.readBool();
        struct.setIs_uninterestIsSet(true);
      }
      if (incoming.get(15)) {
        {
          // The same local-header approach as for images; the count read here decides how many
          // FeTag structs are decoded.
          TList list = new TList(TType.STRUCT, iprot.readI32());
          struct.tags = new ArrayList<FeTag>(list.size);
          for (int i = 0; i < list.size; ++i)
          {
            FeTag tag;
            tag = new FeTag();
            tag.read(iprot);
            struct.tags.add(tag);
          }
        }
        struct.setTagsIsSet(true);
      }
      if (incoming.get(16)) {
        {
          TList list = new TList(TType.STRUCT, iprot.readI32());
          struct.hot_comments = new ArrayList<FeComment>(list.size);
          for (int i = 0; i < list.size; ++i)
          {
            FeComment comment;
            comment = new FeComment();
            comment.read(iprot);
            struct.hot_comments.add(comment);
          }
        }
        struct.setHot_commentsIsSet(true);
      }
      if (incoming.get(17)) {
        {
          TList list = new TList(TType.STRUCT, iprot.readI32());
          struct.newest_comments = new ArrayList<FeComment>(list.size);
          for (int i = 0; i < list.size; ++i)
          {
            FeComment comment;
            comment = new FeComment();
            comment.read(iprot);
            struct.newest_comments.add(comment);
          }
        }
        struct.setNewest_commentsIsSet(true);
      }
      if (incoming.get(18)) {
        struct.score = iprot.readDouble();
        struct.setScoreIsSet(true);
      }
      if (incoming.get(19)) {
        struct.flowers_count = iprot.readI32();
        struct.setFlowers_countIsSet(true);
      }
      if (incoming.get(20)) {
        struct.eggs_count = iprot.readI32();
        struct.setEggs_countIsSet(true);
      }
      if (incoming.get(21)) {
        struct.voted_value = iprot.readI32();
        struct.setVoted_valueIsSet(true);
      }
      if (incoming.get(22)) {
        struct.tag_value = iprot.readString();
        struct.setTag_valueIsSet(true);
      }
      if (incoming.get(23)) {
        // Same mapping from the raw i32 as news_type, using the FE_NEWS_SKIP enum.
        struct.skip = FE_NEWS_SKIP.findByValue(iprot.readI32());
        struct.setSkipIsSet(true);
      }
      if (incoming.get(24)) {
        struct.webapp_url = iprot.readString();
        struct.setWebapp_urlIsSet(true);
      }
      if (incoming.get(25)) {
        // Sort is the last field, and no validate call follows, so unlike the standard read,
        // nested structs are not checked after a tuple read.
        struct.sort = iprot.readI32();
        struct.setSortIsSet(true);
      }
    }
  }

}
