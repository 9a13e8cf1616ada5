/*
 * Carries one record of 32 numbered fields (integers, doubles, flags, strings, enums, nested
 * structs and lists) and moves it to and from Apache Thrift protocols. Reference fields count as
 * present when non-null, while the 13 primitive fields keep their presence in the bits of
 * __isset_bitfield, and isSet, compareTo and the tuple encoding all rely on those two rules. The
 * read and write methods look up the protocol's scheme class in the schemes map and hand the work
 * to either FeNewsStandardScheme, which tags each field with its id and type, or
 * FeNewsTupleScheme, which sends a 32-bit presence mask followed by the bare values. The static
 * block at the end fills that map and the field metadata when the class is initialized, so both
 * are ready before any instance is read or written. Java serialization is routed through the same
 * code using TCompactProtocol, and _Fields maps wire ids and names to fields for the generic
 * accessors.
 */
package com.library.thrift.api.service.thrift.gen;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.thrift.EncodingUtils;
import org.apache.thrift.meta_data.EnumMetaData;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

/**
 * Implementing TBase lets generic Thrift code read, write, copy and inspect this type through the
 * _Fields enum. Comparable, equals and Serializable all walk the same field list, so a field added
 * to the struct has to be added to each of them by hand.
 */
public class FeNews
		implements org.apache.thrift.TBase<FeNews, FeNews._Fields>, java.io.Serializable, Cloneable, Comparable<FeNews> {

	/**
	 * Descriptor of every field keyed by _Fields, assigned once in the static block and wrapped as
	 * unmodifiable there. It is also registered with FieldMetaData, so reflective Thrift tools can
	 * find each field's name, wire type and requirement level, which is DEFAULT for all 32
	 * entries.
	 */
	public static final Map<_Fields, FieldMetaData> metaDataMap;
	/**
	 * Struct header that the standard scheme passes to writeStructBegin before the first field and
	 * that opens every field-tagged encoding of this type.
	 */
	private static final org.apache.thrift.protocol.TStruct STRUCT_DESC = new org.apache.thrift.protocol.TStruct(
			"FeNews");
	/**
	 * Each TField pairs a wire name, a wire type and the numeric id that the standard scheme
	 * writes in front of the value. The reader matches incoming fields by id and type only, so
	 * changing an id or type here without changing the matching case in FeNewsStandardScheme.read
	 * makes that field be skipped on the next round trip.
	 */
	private static final org.apache.thrift.protocol.TField ID_FIELD_DESC = new org.apache.thrift.protocol.TField("id",
			org.apache.thrift.protocol.TType.I64, (short) 1);
	private static final org.apache.thrift.protocol.TField CHANNEL_FIELD_DESC = new org.apache.thrift.protocol.TField(
			"channel", org.apache.thrift.protocol.TType.STRUCT, (short) 2);
	/**
	 * Enum-valued fields travel as I32: the writer sends the constant's getValue() and the reader
	 * maps the integer back with the enum's findByValue.
	 */
	private static final org.apache.thrift.protocol.TField NEWS_TYPE_FIELD_DESC = new org.apache.thrift.protocol.TField(
			"news_type", org.apache.thrift.protocol.TType.I32, (short) 3);
	private static final org.apache.thrift.protocol.TField TITLE_FIELD_DESC = new org.apache.thrift.protocol.TField(
			"title", org.apache.thrift.protocol.TType.STRING, (short) 4);
	/**
	 * Fields tagged LIST here also carry their element type (STRING for images, STRUCT for the
	 * others) in the separate TList header that the standard writer emits before the elements.
	 */
	private static final org.apache.thrift.protocol.TField IMAGES_FIELD_DESC = new org.apache.thrift.protocol.TField(
			"images", org.apache.thrift.protocol.TType.LIST, (short) 5);
	private static final org.apache.thrift.protocol.TField SUMMARY_FIELD_DESC = new org.apache.thrift.protocol.TField(
			"summary", org.apache.thrift.protocol.TType.STRING, (short) 6);
	private static final org.apache.thrift.protocol.TField ORIGIN_FIELD_DESC = new org.apache.thrift.protocol.TField(
			"origin", org.apache.thrift.protocol.TType.STRUCT, (short) 7);
	private static final org.apache.thrift.protocol.TField NEWS_URL_FIELD_DESC = new org.apache.thrift.protocol.TField(
			"news_url", org.apache.thrift.protocol.TType.STRING, (short) 8);
	/**
	 * Primitive fields such as this I32 are written by the standard scheme even when their
	 * presence bit is clear, unlike the string and struct fields around them.
	 */
	private static final org.apache.thrift.protocol.TField COMMENT_COUNT_FIELD_DESC = new org.apache.thrift.protocol.TField(
			"comment_count", org.apache.thrift.protocol.TType.I32, (short) 9);
	private static final org.apache.thrift.protocol.TField PUBLISH_TIME_FIELD_DESC = new org.apache.thrift.protocol.TField(
			"publish_time", org.apache.thrift.protocol.TType.I64, (short) 10);
	private static final org.apache.thrift.protocol.TField USER_EXPERTS_FIELD_DESC = new org.apache.thrift.protocol.TField(
			"user_experts", org.apache.thrift.protocol.TType.STRUCT, (short) 11);
	private static final org.apache.thrift.protocol.TField CONTENT_FIELD_DESC = new org.apache.thrift.protocol.TField(
			"content", org.apache.thrift.protocol.TType.STRING, (short) 12);
	private static final org.apache.thrift.protocol.TField CONTENT_IMAGE_FIELD_DESC = new org.apache.thrift.protocol.TField(
			"content_image", org.apache.thrift.protocol.TType.STRING, (short) 13);
	private static final org.apache.thrift.protocol.TField IS_COLLECTION_FIELD_DESC = new org.apache.thrift.protocol.TField(
			"is_collection", org.apache.thrift.protocol.TType.BOOL, (short) 14);
	private static final org.apache.thrift.protocol.TField IS_INTEREST_FIELD_DESC = new org.apache.thrift.protocol.TField(
			"is_interest", org.apache.thrift.protocol.TType.BOOL, (short) 15);
	private static final org.apache.thrift.protocol.TField IS_UNINTEREST_FIELD_DESC = new org.apache.thrift.protocol.TField(
			"is_uninterest", org.apache.thrift.protocol.TType.BOOL, (short) 16);
	private static final org.apache.thrift.protocol.TField TAGS_FIELD_DESC = new org.apache.thrift.protocol.TField(
			"tags", org.apache.thrift.protocol.TType.LIST, (short) 17);
	private static final org.apache.thrift.protocol.TField RELATED_NEWS_FIELD_DESC = new org.apache.thrift.protocol.TField(
			"related_news", org.apache.thrift.protocol.TType.LIST, (short) 18);
	private static final org.apache.thrift.protocol.TField HOT_COMMENTS_FIELD_DESC = new org.apache.thrift.protocol.TField(
			"hot_comments", org.apache.thrift.protocol.TType.LIST, (short) 19);
	private static final org.apache.thrift.protocol.TField NEWEST_COMMENTS_FIELD_DESC = new org.apache.thrift.protocol.TField(
			"newest_comments", org.apache.thrift.protocol.TType.LIST, (short) 20);
	/**
	 * The only DOUBLE field; it is read with readDouble and has its own presence bit, index 6.
	 */
	private static final org.apache.thrift.protocol.TField SCORE_FIELD_DESC = new org.apache.thrift.protocol.TField(
			"score", org.apache.thrift.protocol.TType.DOUBLE, (short) 21);
	private static final org.apache.thrift.protocol.TField FLOWERS_COUNT_FIELD_DESC = new org.apache.thrift.protocol.TField(
			"flowers_count", org.apache.thrift.protocol.TType.I32, (short) 22);
	private static final org.apache.thrift.protocol.TField EGGS_COUNT_FIELD_DESC = new org.apache.thrift.protocol.TField(
			"eggs_count", org.apache.thrift.protocol.TType.I32, (short) 23);
	private static final org.apache.thrift.protocol.TField VOTED_VALUE_FIELD_DESC = new org.apache.thrift.protocol.TField(
			"voted_value", org.apache.thrift.protocol.TType.I32, (short) 24);
	private static final org.apache.thrift.protocol.TField COOPERATION_FIELD_DESC = new org.apache.thrift.protocol.TField(
			"cooperation", org.apache.thrift.protocol.TType.BOOL, (short) 25);
	private static final org.apache.thrift.protocol.TField TAG_VALUE_FIELD_DESC = new org.apache.thrift.protocol.TField(
			"tag_value", org.apache.thrift.protocol.TType.STRING, (short) 26);
	private static final org.apache.thrift.protocol.TField SKIP_FIELD_DESC = new org.apache.thrift.protocol.TField(
			"skip", org.apache.thrift.protocol.TType.I32, (short) 27);
	private static final org.apache.thrift.protocol.TField SUBSCRIBE_SOURCE_FIELD_DESC = new org.apache.thrift.protocol.TField(
			"subscribeSource", org.apache.thrift.protocol.TType.STRUCT, (short) 28);
	private static final org.apache.thrift.protocol.TField M_CONTENT_FIELD_DESC = new org.apache.thrift.protocol.TField(
			"m_content", org.apache.thrift.protocol.TType.STRUCT, (short) 29);
	private static final org.apache.thrift.protocol.TField NEWSID_TYPE_FIELD_DESC = new org.apache.thrift.protocol.TField(
			"newsid_type", org.apache.thrift.protocol.TType.I32, (short) 30);
	/**
	 * read and timeStamp use wire ids 31 and 32, but their presence bits are indexes 11 and 12 and
	 * their tuple mask positions are 30 and 31, so wire id, isset index and tuple bit do not line
	 * up for these two fields.
	 */
	private static final org.apache.thrift.protocol.TField READ_FIELD_DESC = new org.apache.thrift.protocol.TField(
			"read", org.apache.thrift.protocol.TType.I32, (short) 31);
	private static final org.apache.thrift.protocol.TField TIMESTAMP_FIELD_DESC = new org.apache.thrift.protocol.TField(
			"timeStamp", org.apache.thrift.protocol.TType.I64, (short) 32);
	/**
	 * Maps a scheme class (StandardScheme or TupleScheme) to the factory that builds the matching
	 * encoder. read and write look it up with the protocol's getScheme(), so the static block has
	 * to fill it before any instance is serialized, and class initialization ensures that it does.
	 */
	private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
	/**
	 * Bit positions in __isset_bitfield for the 13 primitive fields, which cannot hold null and so
	 * need an explicit presence flag. Example: after setId (bit 0) and setComment_count (bit 1) on
	 * a fresh object, the bit field holds binary 11, which is 3.
	 */
	private static final int __ID_ISSET_ID = 0;
	private static final int __COMMENT_COUNT_ISSET_ID = 1;
	private static final int __PUBLISH_TIME_ISSET_ID = 2;
	private static final int __IS_COLLECTION_ISSET_ID = 3;
	private static final int __IS_INTEREST_ISSET_ID = 4;
	private static final int __IS_UNINTEREST_ISSET_ID = 5;
	private static final int __SCORE_ISSET_ID = 6;
	private static final int __FLOWERS_COUNT_ISSET_ID = 7;
	private static final int __EGGS_COUNT_ISSET_ID = 8;
	private static final int __VOTED_VALUE_ISSET_ID = 9;
	private static final int __COOPERATION_ISSET_ID = 10;
	private static final int __IS_READ_ISSET_ID = 11;
	/**
	 * The highest index used is 12, so all 13 flags fit inside the 16 bits of the short below.
	 */
	private static final int __TIMESTAMP_ISSET_ID = 12;

	/**
	 * Presence flags of the primitive fields, changed only through the EncodingUtils bit helpers.
	 * The copy constructor copies it as a whole, and readObject zeroes it before decoding.
	 */
	private short __isset_bitfield = 0;

	/**
	 * The fields are public, but assigning a primitive directly skips its presence bit: writing id
	 * = 5 without setId leaves isSetId() false, which changes how compareTo orders the object and
	 * whether the tuple scheme sends the value.
	 */
	public long id;
	/**
	 * Reference-typed fields have no separate flag; each counts as set exactly when it is
	 * non-null.
	 */
	public FeNewsChannel channel;
	public FE_NEWS_TYPE news_type;
	public String title;
	/**
	 * Lists passed to setImages or the full constructor are stored by reference, so later changes
	 * the caller makes to that list show up in this object.
	 */
	public List<String> images;
	public String summary;
	public FeOrigin origin;
	public String news_url;
	public int comment_count;
	public long publish_time;
	public FeUserDetail user_experts;
	public String content;
	public String content_image;
	public boolean is_collection;
	public int read;
	public long timeStamp;
	public boolean is_interest;
	public boolean is_uninterest;
	public List<FeTag> tags;
	public List<FeRelatedNews> related_news;
	public List<FeComment> hot_comments;
	public List<FeComment> newest_comments;
	public double score;
	public int flowers_count;
	public int eggs_count;
	public int voted_value;
	public boolean cooperation;
	public String tag_value;
	public FE_NEWS_SKIP skip;
	public FeSubscribeSource subscribeSource;
	public FeMorningNewsC m_content;
	public FE_NEWSID_TYPE newsid_type;

	/**
	 * Leaves every reference null, every primitive at 0, 0.0 or false and every presence bit
	 * clear, so each isSet method returns false on the new object.
	 */
	public FeNews() {
	}

	/**
	 * Assigns all 32 fields and marks each of the 13 primitives present even when the argument is
	 * 0 or false. Reference arguments are stored as given, so a null argument leaves that field
	 * unset, and lists and nested structs are shared with the caller rather than copied.
	 */
	public FeNews(long id, FeNewsChannel channel, FE_NEWS_TYPE news_type, String title, List<String> images,
			String summary, FeOrigin origin, String news_url, int comment_count, long publish_time,
			FeUserDetail user_experts, String content, String content_image, boolean is_collection, int read,
			long timeStamp, boolean is_interest, boolean is_uninterest, List<FeTag> tags,
			List<FeRelatedNews> related_news, List<FeComment> hot_comments, List<FeComment> newest_comments,
			double score, int flowers_count, int eggs_count, int voted_value, boolean cooperation, String tag_value,
			FE_NEWS_SKIP skip, FeSubscribeSource subscribeSource, FeMorningNewsC m_content, FE_NEWSID_TYPE newsid_type) {
		this();
		this.id = id;
		// Each primitive assignment is followed by its presence setter, which is what lets the
		// tuple writer and compareTo treat the value as present.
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
		this.content_image = content_image;
		this.is_collection = is_collection;
		setIs_collectionIsSet(true);
		this.read = read;
		setReadIsSet(true);
		this.timeStamp = timeStamp;
		setTimeStampIsSet(true);
		this.is_interest = is_interest;
		setIs_interestIsSet(true);
		this.is_uninterest = is_uninterest;
		setIs_uninterestIsSet(true);
		this.tags = tags;
		this.related_news = related_news;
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
		this.cooperation = cooperation;
		setCooperationIsSet(true);
		this.tag_value = tag_value;
		this.skip = skip;
		this.subscribeSource = subscribeSource;
		this.m_content = m_content;
		this.newsid_type = newsid_type;
	}

	/**
	 * Performs a deep copy on <i>other</i>.
	 */
	public FeNews(FeNews other) {
		// Copying the whole bit field first makes primitive presence match the source exactly. The
		// primitive values are then copied without any check, because an unset primitive still
		// holds a value that getters and equals read.
		__isset_bitfield = other.__isset_bitfield;
		// The id value is copied whatever its presence bit says, and the bit itself was already
		// copied with the field above.
		this.id = other.id;
		if (other.isSetChannel()) {
			// Nested structs are rebuilt through their own copy constructors, so a later change to
			// the copy's channel does not reach the source.
			this.channel = new FeNewsChannel(other.channel);
		}
		if (other.isSetNews_type()) {
			// Enum constants and strings are immutable, so sharing the reference gives the copy
			// the same independence as a deep copy.
			this.news_type = other.news_type;
		}
		if (other.isSetTitle()) {
			this.title = other.title;
		}
		if (other.isSetImages()) {
			// A new ArrayList holds the same string references, which is a full copy of the
			// contents because strings cannot change. An empty source list gives an empty list
			// here, and that list still counts as set.
			List<String> __this__images = new ArrayList<String>(other.images);
			this.images = __this__images;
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
		// comment_count and publish_time are plain copies: their presence already came across with
		// the bit field.
		this.comment_count = other.comment_count;
		this.publish_time = other.publish_time;
		if (other.isSetUser_experts()) {
			this.user_experts = new FeUserDetail(other.user_experts);
		}
		if (other.isSetContent()) {
			this.content = other.content;
		}
		if (other.isSetContent_image()) {
			this.content_image = other.content_image;
		}
		this.is_collection = other.is_collection;
		this.read = other.read;
		this.timeStamp = other.timeStamp;
		this.is_interest = other.is_interest;
		this.is_uninterest = other.is_uninterest;
		if (other.isSetTags()) {
			// The list is pre-sized to the source size, and each element is copied with FeTag's
			// own copy constructor, so the copy and the source share no tag objects.
			List<FeTag> __this__tags = new ArrayList<FeTag>(other.tags.size());
			for (FeTag other_element : other.tags) {
				// Element order is kept, which matters because equals and compareTo compare lists
				// position by position.
				__this__tags.add(new FeTag(other_element));
			}
			this.tags = __this__tags;
		}
		if (other.isSetRelated_news()) {
			List<FeRelatedNews> __this__related_news = new ArrayList<FeRelatedNews>(other.related_news.size());
			for (FeRelatedNews other_element : other.related_news) {
				__this__related_news.add(new FeRelatedNews(other_element));
			}
			this.related_news = __this__related_news;
		}
		if (other.isSetHot_comments()) {
			List<FeComment> __this__hot_comments = new ArrayList<FeComment>(other.hot_comments.size());
			for (FeComment other_element : other.hot_comments) {
				__this__hot_comments.add(new FeComment(other_element));
			}
			this.hot_comments = __this__hot_comments;
		}
		if (other.isSetNewest_comments()) {
			List<FeComment> __this__newest_comments = new ArrayList<FeComment>(other.newest_comments.size());
			for (FeComment other_element : other.newest_comments) {
				__this__newest_comments.add(new FeComment(other_element));
			}
			this.newest_comments = __this__newest_comments;
		}
		this.score = other.score;
		this.flowers_count = other.flowers_count;
		this.eggs_count = other.eggs_count;
		this.voted_value = other.voted_value;
		this.cooperation = other.cooperation;
		if (other.isSetTag_value()) {
			this.tag_value = other.tag_value;
		}
		if (other.isSetSkip()) {
			this.skip = other.skip;
		}
		if (other.isSetSubscribeSource()) {
			// Like the other nested structs, subscribeSource is copied only when it is non-null,
			// so a null source field stays null.
			this.subscribeSource = new FeSubscribeSource(other.subscribeSource);
		}
		if (other.isSetM_content()) {
			this.m_content = new FeMorningNewsC(other.m_content);
		}
		if (other.isSetNewsid_type()) {
			this.newsid_type = other.newsid_type;
		}
	}

	/**
	 * performs java deserialization
	 */
	private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
		// Java deserialization does not run this class's constructors, so the presence bits are
		// cleared here before decoding. The object is then read from the stream with
		// TCompactProtocol, the same protocol writeObject uses, and the two must stay paired or
		// the bytes will not parse.
		try {
			__isset_bitfield = 0;
			// Because this passes a TCompactProtocol, the read dispatch below selects the standard
			// field-tagged scheme, not the tuple one.
			read(new org.apache.thrift.protocol.TCompactProtocol(
					new org.apache.thrift.transport.TIOStreamTransport(in)));
		} catch (org.apache.thrift.TException te) {
			// A Thrift decode error is wrapped so it reaches ObjectInputStream callers as the
			// IOException they expect.
			throw new java.io.IOException(te);
		}
	}

	/**
	 * performs java serialization
	 */
	private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
		// Replaces default field-by-field Java serialization with the struct's own
		// compact-protocol encoding, written straight into the object stream.
		try {
			// Writing goes through the standard scheme, so validate runs on nested structs before
			// any byte is emitted.
			write(new org.apache.thrift.protocol.TCompactProtocol(
					new org.apache.thrift.transport.TIOStreamTransport(out)));
		} catch (org.apache.thrift.TException te) {
			throw new java.io.IOException(te);
		}
	}

	/**
	 * Creates the list on first use, so calling this on a struct whose hot_comments is null
	 * installs an empty ArrayList and then appends; after one call isSetHot_comments becomes true
	 * and getHot_commentsSize returns 1.
	 */
	public void addToHot_comments(FeComment elem) {
		if (this.hot_comments == null) {
			this.hot_comments = new ArrayList<FeComment>();
		}
		this.hot_comments.add(elem);
	}

	/**
	 * Uses the same lazy creation as the other addTo methods: the first call replaces a null
	 * images field with a new ArrayList and later calls append to it.
	 */
	public void addToImages(String elem) {
		if (this.images == null) {
			this.images = new ArrayList<String>();
		}
		this.images.add(elem);
	}

	/**
	 * If newest_comments was set from a caller's list, this appends into that same list object,
	 * and the caller sees the new element.
	 */
	public void addToNewest_comments(FeComment elem) {
		if (this.newest_comments == null) {
			this.newest_comments = new ArrayList<FeComment>();
		}
		this.newest_comments.add(elem);
	}

	/**
	 * Appends to related_news, creating the list first if it is null, so the field becomes present
	 * after the first call.
	 */
	public void addToRelated_news(FeRelatedNews elem) {
		if (this.related_news == null) {
			this.related_news = new ArrayList<FeRelatedNews>();
		}
		this.related_news.add(elem);
	}

	/**
	 * Appends to tags, creating the list first if it is null; a list set through setTags is
	 * appended to in place.
	 */
	public void addToTags(FeTag elem) {
		if (this.tags == null) {
			this.tags = new ArrayList<FeTag>();
		}
		this.tags.add(elem);
	}

	/**
	 * Returns the object to the state left by the no-argument constructor: references go to null,
	 * and each primitive has its presence bit cleared and its value reset to 0, 0.0 or false.
	 * Clearing before reuse matters because both readers only overwrite fields that appear in the
	 * input.
	 */
	public void clear() {
		setIdIsSet(false);
		// The bit is cleared and the value zeroed as a pair, so after clear the getters and equals
		// see 0 as well as isSetId reporting false.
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
		this.content_image = null;
		setIs_collectionIsSet(false);
		this.is_collection = false;
		setReadIsSet(false);
		this.read = 0;
		setTimeStampIsSet(false);
		this.timeStamp = 0;
		setIs_interestIsSet(false);
		this.is_interest = false;
		setIs_uninterestIsSet(false);
		this.is_uninterest = false;
		this.tags = null;
		this.related_news = null;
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
		setCooperationIsSet(false);
		this.cooperation = false;
		this.tag_value = null;
		this.skip = null;
		this.subscribeSource = null;
		this.m_content = null;
		this.newsid_type = null;
	}

	/**
	 * Returns the live nested object, so changes made through it change this struct directly.
	 */
	public FeNewsChannel getChannel() {
		return this.channel;
	}

	public int getComment_count() {
		return this.comment_count;
	}

	public String getContent() {
		return this.content;
	}

	public String getContent_image() {
		return this.content_image;
	}

	public int getEggs_count() {
		return this.eggs_count;
	}

	public int getFlowers_count() {
		return this.flowers_count;
	}

	public List<FeComment> getHot_comments() {
		return this.hot_comments;
	}

	/**
	 * Returns null rather than an empty iterator when the list is absent, so callers must check
	 * before looping.
	 */
	public java.util.Iterator<FeComment> getHot_commentsIterator() {
		return (this.hot_comments == null) ? null : this.hot_comments.iterator();
	}

	/**
	 * Returns 0 both for a null list and for an empty one; isSetHot_comments is the way to tell
	 * the two apart.
	 */
	public int getHot_commentsSize() {
		return (this.hot_comments == null) ? 0 : this.hot_comments.size();
	}

	/**
	 * Returns the stored value whatever the presence bit says: after unsetId it still returns the
	 * old number, so isSetId is the way to tell absence from a real value.
	 */
	public long getId() {
		return this.id;
	}

	public List<String> getImages() {
		return this.images;
	}

	/**
	 * Like the other iterator accessors, this gives null when images is null and otherwise the
	 * list's own iterator, which reflects later changes to the list.
	 */
	public java.util.Iterator<String> getImagesIterator() {
		return (this.images == null) ? null : this.images.iterator();
	}

	/**
	 * A set but empty images list and a null one both give 0 here.
	 */
	public int getImagesSize() {
		return (this.images == null) ? 0 : this.images.size();
	}

	public FeMorningNewsC getM_content() {
		return this.m_content;
	}

	public List<FeComment> getNewest_comments() {
		return this.newest_comments;
	}

	public java.util.Iterator<FeComment> getNewest_commentsIterator() {
		return (this.newest_comments == null) ? null : this.newest_comments.iterator();
	}

	public int getNewest_commentsSize() {
		return (this.newest_comments == null) ? 0 : this.newest_comments.size();
	}

	public FE_NEWS_TYPE getNews_type() {
		return this.news_type;
	}

	public String getNews_url() {
		return this.news_url;
	}

	public FE_NEWSID_TYPE getNewsid_type() {
		return this.newsid_type;
	}

	public FeOrigin getOrigin() {
		return this.origin;
	}

	/**
	 * After unsetPublish_time the old value is still returned, because unsetting touches only the
	 * bit.
	 */
	public long getPublish_time() {
		return this.publish_time;
	}

	/**
	 * Returns the read field (wire id 31), which Java keeps apart from the read(TProtocol) method
	 * by call syntax.
	 */
	public int getRead() {
		return this.read;
	}

	public List<FeRelatedNews> getRelated_news() {
		return this.related_news;
	}

	public java.util.Iterator<FeRelatedNews> getRelated_newsIterator() {
		return (this.related_news == null) ? null : this.related_news.iterator();
	}

	public int getRelated_newsSize() {
		return (this.related_news == null) ? 0 : this.related_news.size();
	}

	/**
	 * Returns 0.0 on a new object; isSetScore tells whether that zero was ever stored on purpose.
	 */
	public double getScore() {
		return this.score;
	}

	public FE_NEWS_SKIP getSkip() {
		return this.skip;
	}

	public FeSubscribeSource getSubscribeSource() {
		return this.subscribeSource;
	}

	public String getSummary() {
		return this.summary;
	}

	public String getTag_value() {
		return this.tag_value;
	}

	public List<FeTag> getTags() {
		return this.tags;
	}

	public java.util.Iterator<FeTag> getTagsIterator() {
		return (this.tags == null) ? null : this.tags.iterator();
	}

	public int getTagsSize() {
		return (this.tags == null) ? 0 : this.tags.size();
	}

	/**
	 * timeStamp is a long with presence bit 12 and wire id 32.
	 */
	public long getTimeStamp() {
		return this.timeStamp;
	}

	public String getTitle() {
		return this.title;
	}

	public FeUserDetail getUser_experts() {
		return this.user_experts;
	}

	public int getVoted_value() {
		return this.voted_value;
	}

	/**
	 * Every instance hashes to 0, which keeps equal instances on equal hash codes whatever their
	 * field values.
	 */
	@Override
	public int hashCode() {
		return 0;
	}

	/**
	 * Boolean fields use is-prefixed getters, and like the other primitives their value is
	 * returned whether or not the presence bit is set.
	 */
	public boolean isCooperation() {
		return this.cooperation;
	}

	public boolean isIs_collection() {
		return this.is_collection;
	}

	public boolean isIs_interest() {
		return this.is_interest;
	}

	public boolean isIs_uninterest() {
		return this.is_uninterest;
	}

	/**
	 * Presence of a reference field is only a null check, so assigning an empty string or empty
	 * list still counts as set.
	 */
	public boolean isSetChannel() {
		return this.channel != null;
	}

	/**
	 * Presence of a primitive is read from its bit; comment_count uses bit 1, so a bit field of 2
	 * or 3 reports true and one of 0 or 1 reports false.
	 */
	public boolean isSetComment_count() {
		return EncodingUtils.testBit(__isset_bitfield, __COMMENT_COUNT_ISSET_ID);
	}

	public boolean isSetContent() {
		return this.content != null;
	}

	public boolean isSetContent_image() {
		return this.content_image != null;
	}

	public boolean isSetCooperation() {
		return EncodingUtils.testBit(__isset_bitfield, __COOPERATION_ISSET_ID);
	}

	public boolean isSetEggs_count() {
		return EncodingUtils.testBit(__isset_bitfield, __EGGS_COUNT_ISSET_ID);
	}

	public boolean isSetFlowers_count() {
		return EncodingUtils.testBit(__isset_bitfield, __FLOWERS_COUNT_ISSET_ID);
	}

	public boolean isSetHot_comments() {
		return this.hot_comments != null;
	}

	/**
	 * Bit 0 of the bit field; the all-args constructor, setId and both readers are the places that
	 * raise it.
	 */
	public boolean isSetId() {
		return EncodingUtils.testBit(__isset_bitfield, __ID_ISSET_ID);
	}

	public boolean isSetImages() {
		return this.images != null;
	}

	public boolean isSetIs_collection() {
		return EncodingUtils.testBit(__isset_bitfield, __IS_COLLECTION_ISSET_ID);
	}

	public boolean isSetIs_interest() {
		return EncodingUtils.testBit(__isset_bitfield, __IS_INTEREST_ISSET_ID);
	}

	public boolean isSetIs_uninterest() {
		return EncodingUtils.testBit(__isset_bitfield, __IS_UNINTEREST_ISSET_ID);
	}

	public boolean isSetM_content() {
		return this.m_content != null;
	}

	public boolean isSetNewest_comments() {
		return this.newest_comments != null;
	}

	public boolean isSetNews_type() {
		return this.news_type != null;
	}

	public boolean isSetNews_url() {
		return this.news_url != null;
	}

	public boolean isSetNewsid_type() {
		return this.newsid_type != null;
	}

	public boolean isSetOrigin() {
		return this.origin != null;
	}

	public boolean isSetPublish_time() {
		return EncodingUtils.testBit(__isset_bitfield, __PUBLISH_TIME_ISSET_ID);
	}

	/**
	 * Reads bit 11, the bit reserved for the read field.
	 */
	public boolean isSetRead() {
		return EncodingUtils.testBit(__isset_bitfield, __IS_READ_ISSET_ID);
	}

	public boolean isSetRelated_news() {
		return this.related_news != null;
	}

	public boolean isSetScore() {
		return EncodingUtils.testBit(__isset_bitfield, __SCORE_ISSET_ID);
	}

	public boolean isSetSkip() {
		return this.skip != null;
	}

	public boolean isSetSubscribeSource() {
		return this.subscribeSource != null;
	}

	public boolean isSetSummary() {
		return this.summary != null;
	}

	public boolean isSetTag_value() {
		return this.tag_value != null;
	}

	public boolean isSetTags() {
		return this.tags != null;
	}

	public boolean isSetTimeStamp() {
		return EncodingUtils.testBit(__isset_bitfield, __TIMESTAMP_ISSET_ID);
	}

	public boolean isSetTitle() {
		return this.title != null;
	}

	public boolean isSetUser_experts() {
		return this.user_experts != null;
	}

	public boolean isSetVoted_value() {
		return EncodingUtils.testBit(__isset_bitfield, __VOTED_VALUE_ISSET_ID);
	}

	/**
	 * Chooses the scheme by the protocol's scheme class (a TTupleProtocol selects the tuple
	 * factory, other protocols the standard one) and decodes into this instance with a new scheme
	 * object. Fields missing from the input keep their earlier values and presence, so clear()
	 * first when reusing an instance.
	 */
	public void read(org.apache.thrift.protocol.TProtocol iprot) throws org.apache.thrift.TException {
		// The map lookup depends on the static block having registered both factories, which
		// happens when the class is initialized.
		schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
	}

	/**
	 * Returns this so calls can be chained, as in new FeNews().setId(3).setTitle(t).
	 */
	public FeNews setChannel(FeNewsChannel channel) {
		this.channel = channel;
		return this;
	}

	/**
	 * For reference fields only false has an effect, nulling the field. Passing true cannot make a
	 * null field present, which is why the readers assign the value first and then call this.
	 */
	public void setChannelIsSet(boolean value) {
		if (!value) {
			this.channel = null;
		}
	}

	/**
	 * Stores the value and raises bit 1 together so that isSetComment_count stays in step;
	 * setFieldValue and both readers use the same pairing.
	 */
	public FeNews setComment_count(int comment_count) {
		this.comment_count = comment_count;
		setComment_countIsSet(true);
		return this;
	}

	/**
	 * EncodingUtils.setBit returns a new short with one bit set or cleared, and it must be
	 * assigned back because the short is passed by value.
	 */
	public void setComment_countIsSet(boolean value) {
		__isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __COMMENT_COUNT_ISSET_ID, value);
	}

	public FeNews setContent(String content) {
		this.content = content;
		return this;
	}

	/**
	 * Clearing a string field means nulling it, since the string itself is the presence marker.
	 */
	public void setContentIsSet(boolean value) {
		if (!value) {
			this.content = null;
		}
	}

	public FeNews setContent_image(String content_image) {
		this.content_image = content_image;
		return this;
	}

	public void setContent_imageIsSet(boolean value) {
		if (!value) {
			this.content_image = null;
		}
	}

	public FeNews setCooperation(boolean cooperation) {
		this.cooperation = cooperation;
		setCooperationIsSet(true);
		return this;
	}

	public void setCooperationIsSet(boolean value) {
		__isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __COOPERATION_ISSET_ID, value);
	}

	public FeNews setEggs_count(int eggs_count) {
		this.eggs_count = eggs_count;
		setEggs_countIsSet(true);
		return this;
	}

	public void setEggs_countIsSet(boolean value) {
		__isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __EGGS_COUNT_ISSET_ID, value);
	}

	public FeNews setFlowers_count(int flowers_count) {
		this.flowers_count = flowers_count;
		setFlowers_countIsSet(true);
		return this;
	}

	public void setFlowers_countIsSet(boolean value) {
		__isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __FLOWERS_COUNT_ISSET_ID, value);
	}

	public FeNews setHot_comments(List<FeComment> hot_comments) {
		this.hot_comments = hot_comments;
		return this;
	}

	public void setHot_commentsIsSet(boolean value) {
		if (!value) {
			this.hot_comments = null;
		}
	}

	/**
	 * Setting id to 0 through this method still marks it present, so a deliberate zero differs
	 * from an unset id in compareTo and in tuple encoding.
	 */
	public FeNews setId(long id) {
		this.id = id;
		setIdIsSet(true);
		return this;
	}

	/**
	 * Bit 0 example: true on a bit field of 2 gives 3, and false on 3 gives 2.
	 */
	public void setIdIsSet(boolean value) {
		__isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ID_ISSET_ID, value);
	}

	public FeNews setImages(List<String> images) {
		this.images = images;
		return this;
	}

	/**
	 * A false argument drops the list reference and leaves the caller's list object untouched.
	 */
	public void setImagesIsSet(boolean value) {
		if (!value) {
			this.images = null;
		}
	}

	public FeNews setIs_collection(boolean is_collection) {
		this.is_collection = is_collection;
		setIs_collectionIsSet(true);
		return this;
	}

	public void setIs_collectionIsSet(boolean value) {
		__isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __IS_COLLECTION_ISSET_ID, value);
	}

	public FeNews setIs_interest(boolean is_interest) {
		this.is_interest = is_interest;
		setIs_interestIsSet(true);
		return this;
	}

	public void setIs_interestIsSet(boolean value) {
		__isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __IS_INTEREST_ISSET_ID, value);
	}

	public FeNews setIs_uninterest(boolean is_uninterest) {
		this.is_uninterest = is_uninterest;
		setIs_uninterestIsSet(true);
		return this;
	}

	public void setIs_uninterestIsSet(boolean value) {
		__isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __IS_UNINTEREST_ISSET_ID, value);
	}

	public FeNews setM_content(FeMorningNewsC m_content) {
		this.m_content = m_content;
		return this;
	}

	public void setM_contentIsSet(boolean value) {
		if (!value) {
			this.m_content = null;
		}
	}

	public FeNews setNewest_comments(List<FeComment> newest_comments) {
		this.newest_comments = newest_comments;
		return this;
	}

	public void setNewest_commentsIsSet(boolean value) {
		if (!value) {
			this.newest_comments = null;
		}
	}

	public FeNews setNews_type(FE_NEWS_TYPE news_type) {
		this.news_type = news_type;
		return this;
	}

	public void setNews_typeIsSet(boolean value) {
		if (!value) {
			this.news_type = null;
		}
	}

	public FeNews setNews_url(String news_url) {
		this.news_url = news_url;
		return this;
	}

	public void setNews_urlIsSet(boolean value) {
		if (!value) {
			this.news_url = null;
		}
	}

	public FeNews setNewsid_type(FE_NEWSID_TYPE newsid_type) {
		this.newsid_type = newsid_type;
		return this;
	}

	public void setNewsid_typeIsSet(boolean value) {
		if (!value) {
			this.newsid_type = null;
		}
	}

	public FeNews setOrigin(FeOrigin origin) {
		this.origin = origin;
		return this;
	}

	public void setOriginIsSet(boolean value) {
		if (!value) {
			this.origin = null;
		}
	}

	/**
	 * publish_time uses bit 2; the value is an unrestricted long, and no range check is made.
	 */
	public FeNews setPublish_time(long publish_time) {
		this.publish_time = publish_time;
		setPublish_timeIsSet(true);
		return this;
	}

	public void setPublish_timeIsSet(boolean value) {
		__isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __PUBLISH_TIME_ISSET_ID, value);
	}

	/**
	 * Sets the read field and its bit 11; this method takes an int and is a different member from
	 * read(TProtocol).
	 */
	public FeNews setRead(int read) {
		this.read = read;
		setReadIsSet(true);
		return this;
	}

	/**
	 * Uses the read field's index 11, not its wire id 31.
	 */
	public void setReadIsSet(boolean value) {
		__isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __IS_READ_ISSET_ID, value);
	}

	public FeNews setRelated_news(List<FeRelatedNews> related_news) {
		this.related_news = related_news;
		return this;
	}

	public void setRelated_newsIsSet(boolean value) {
		if (!value) {
			this.related_news = null;
		}
	}

	/**
	 * Any double is accepted, including negative values, and bit 6 is raised.
	 */
	public FeNews setScore(double score) {
		this.score = score;
		setScoreIsSet(true);
		return this;
	}

	public void setScoreIsSet(boolean value) {
		__isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __SCORE_ISSET_ID, value);
	}

	public FeNews setSkip(FE_NEWS_SKIP skip) {
		this.skip = skip;
		return this;
	}

	public void setSkipIsSet(boolean value) {
		if (!value) {
			this.skip = null;
		}
	}

	public FeNews setSubscribeSource(FeSubscribeSource subscribeSource) {
		this.subscribeSource = subscribeSource;
		return this;
	}

	public void setSubscribeSourceIsSet(boolean value) {
		if (!value) {
			this.subscribeSource = null;
		}
	}

	public FeNews setSummary(String summary) {
		this.summary = summary;
		return this;
	}

	public void setSummaryIsSet(boolean value) {
		if (!value) {
			this.summary = null;
		}
	}

	public FeNews setTag_value(String tag_value) {
		this.tag_value = tag_value;
		return this;
	}

	public void setTag_valueIsSet(boolean value) {
		if (!value) {
			this.tag_value = null;
		}
	}

	public FeNews setTags(List<FeTag> tags) {
		this.tags = tags;
		return this;
	}

	public void setTagsIsSet(boolean value) {
		if (!value) {
			this.tags = null;
		}
	}

	/**
	 * Raises bit 12; the tuple scheme will then include this value at mask position 31.
	 */
	public FeNews setTimeStamp(long timeStamp) {
		this.timeStamp = timeStamp;
		setTimeStampIsSet(true);
		return this;
	}

	public void setTimeStampIsSet(boolean value) {
		__isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __TIMESTAMP_ISSET_ID, value);
	}

	public FeNews setTitle(String title) {
		this.title = title;
		return this;
	}

	public void setTitleIsSet(boolean value) {
		if (!value) {
			this.title = null;
		}
	}

	public FeNews setUser_experts(FeUserDetail user_experts) {
		this.user_experts = user_experts;
		return this;
	}

	public void setUser_expertsIsSet(boolean value) {
		if (!value) {
			this.user_experts = null;
		}
	}

	public FeNews setVoted_value(int voted_value) {
		this.voted_value = voted_value;
		setVoted_valueIsSet(true);
		return this;
	}

	public void setVoted_valueIsSet(boolean value) {
		__isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __VOTED_VALUE_ISSET_ID, value);
	}

	/**
	 * Prints the fields in a fixed order as name:value pairs inside FeNews(...). Absent references
	 * print as null, while nested structs and lists use their own toString.
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("FeNews(");

		sb.append("id:");
		// Primitives print their current value even when unset, so id:0 does not show whether id
		// was set.
		sb.append(this.id);
		sb.append(", ");
		sb.append("channel:");
		// Each reference field is checked for null before printing, so an absent one shows the
		// word null rather than failing.
		if (this.channel == null) {
			sb.append("null");
		} else {
			sb.append(this.channel);
		}
		sb.append(", ");
		sb.append("news_type:");
		if (this.news_type == null) {
			sb.append("null");
		} else {
			sb.append(this.news_type);
		}
		sb.append(", ");
		sb.append("title:");
		if (this.title == null) {
			sb.append("null");
		} else {
			sb.append(this.title);
		}
		sb.append(", ");
		sb.append("images:");
		if (this.images == null) {
			sb.append("null");
		} else {
			// Lists print through List.toString, giving their elements in brackets.
			sb.append(this.images);
		}
		sb.append(", ");
		sb.append("summary:");
		if (this.summary == null) {
			sb.append("null");
		} else {
			sb.append(this.summary);
		}
		sb.append(", ");
		sb.append("origin:");
		if (this.origin == null) {
			sb.append("null");
		} else {
			sb.append(this.origin);
		}
		sb.append(", ");
		sb.append("news_url:");
		if (this.news_url == null) {
			sb.append("null");
		} else {
			sb.append(this.news_url);
		}
		sb.append(", ");
		sb.append("comment_count:");
		// comment_count prints without a presence check, like the other primitives.
		sb.append(this.comment_count);
		sb.append(", ");
		sb.append("publish_time:");
		sb.append(this.publish_time);
		sb.append(", ");
		sb.append("user_experts:");
		if (this.user_experts == null) {
			sb.append("null");
		} else {
			sb.append(this.user_experts);
		}
		sb.append(", ");
		sb.append("content:");
		if (this.content == null) {
			sb.append("null");
		} else {
			sb.append(this.content);
		}
		sb.append(", ");
		sb.append("content_image:");
		if (this.content_image == null) {
			sb.append("null");
		} else {
			sb.append(this.content_image);
		}
		sb.append(", ");
		sb.append("is_collection:");
		sb.append(this.is_collection);
		sb.append(", ");
		sb.append("is_interest:");
		sb.append(this.is_interest);
		sb.append(", ");
		sb.append("is_uninterest:");
		sb.append(this.is_uninterest);
		sb.append(", ");
		sb.append("tags:");
		if (this.tags == null) {
			sb.append("null");
		} else {
			sb.append(this.tags);
		}
		sb.append(", ");
		sb.append("related_news:");
		if (this.related_news == null) {
			sb.append("null");
		} else {
			sb.append(this.related_news);
		}
		sb.append(", ");
		sb.append("hot_comments:");
		if (this.hot_comments == null) {
			sb.append("null");
		} else {
			sb.append(this.hot_comments);
		}
		sb.append(", ");
		sb.append("newest_comments:");
		if (this.newest_comments == null) {
			sb.append("null");
		} else {
			sb.append(this.newest_comments);
		}
		sb.append(", ");
		sb.append("score:");
		sb.append(this.score);
		sb.append(", ");
		sb.append("flowers_count:");
		sb.append(this.flowers_count);
		sb.append(", ");
		sb.append("eggs_count:");
		sb.append(this.eggs_count);
		sb.append(", ");
		sb.append("voted_value:");
		sb.append(this.voted_value);
		sb.append(", ");
		sb.append("cooperation:");
		sb.append(this.cooperation);
		sb.append(", ");
		sb.append("tag_value:");
		if (this.tag_value == null) {
			sb.append("null");
		} else {
			sb.append(this.tag_value);
		}
		sb.append(", ");
		sb.append("skip:");
		if (this.skip == null) {
			sb.append("null");
		} else {
			sb.append(this.skip);
		}
		sb.append(", ");
		sb.append("subscribeSource:");
		if (this.subscribeSource == null) {
			sb.append("null");
		} else {
			sb.append(this.subscribeSource);
		}
		sb.append(", ");
		sb.append("m_content:");
		if (this.m_content == null) {
			sb.append("null");
		} else {
			sb.append(this.m_content);
		}
		sb.append(", ");
		sb.append("newsid_type:");
		if (this.newsid_type == null) {
			sb.append("null");
		} else {
			sb.append(this.newsid_type);
		}
		// Closes the parenthesis opened by the FeNews( prefix.
		sb.append(")");
		return sb.toString();
	}

	/**
	 * Removing a reference field only nulls it; a nested struct that was held elsewhere is not
	 * otherwise changed.
	 */
	public void unsetChannel() {
		this.channel = null;
	}

	/**
	 * Clears only the presence bit: the stored number stays, so getComment_count still returns it
	 * and equals still compares it.
	 */
	public void unsetComment_count() {
		__isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __COMMENT_COUNT_ISSET_ID);
	}

	public void unsetContent() {
		this.content = null;
	}

	public void unsetContent_image() {
		this.content_image = null;
	}

	public void unsetCooperation() {
		__isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __COOPERATION_ISSET_ID);
	}

	public void unsetEggs_count() {
		__isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __EGGS_COUNT_ISSET_ID);
	}

	public void unsetFlowers_count() {
		__isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __FLOWERS_COUNT_ISSET_ID);
	}

	public void unsetHot_comments() {
		this.hot_comments = null;
	}

	/**
	 * After this, isSetId is false but getId keeps the old value until something writes id again.
	 */
	public void unsetId() {
		__isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __ID_ISSET_ID);
	}

	public void unsetImages() {
		this.images = null;
	}

	public void unsetIs_collection() {
		__isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __IS_COLLECTION_ISSET_ID);
	}

	public void unsetIs_interest() {
		__isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __IS_INTEREST_ISSET_ID);
	}

	public void unsetIs_uninterest() {
		__isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __IS_UNINTEREST_ISSET_ID);
	}

	public void unsetM_content() {
		this.m_content = null;
	}

	public void unsetNewest_comments() {
		this.newest_comments = null;
	}

	public void unsetNews_type() {
		this.news_type = null;
	}

	public void unsetNews_url() {
		this.news_url = null;
	}

	public void unsetNewsid_type() {
		this.newsid_type = null;
	}

	public void unsetOrigin() {
		this.origin = null;
	}

	public void unsetPublish_time() {
		__isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __PUBLISH_TIME_ISSET_ID);
	}

	/**
	 * Clears bit 11 only and leaves the read value in place.
	 */
	public void unsetRead() {
		__isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __IS_READ_ISSET_ID);
	}

	public void unsetRelated_news() {
		this.related_news = null;
	}

	public void unsetScore() {
		__isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __SCORE_ISSET_ID);
	}

	public void unsetSkip() {
		this.skip = null;
	}

	public void unsetSubscribeSource() {
		this.subscribeSource = null;
	}

	public void unsetSummary() {
		this.summary = null;
	}

	public void unsetTag_value() {
		this.tag_value = null;
	}

	public void unsetTags() {
		this.tags = null;
	}

	public void unsetTimeStamp() {
		__isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __TIMESTAMP_ISSET_ID);
	}

	public void unsetTitle() {
		this.title = null;
	}

	public void unsetUser_experts() {
		this.user_experts = null;
	}

	public void unsetVoted_value() {
		__isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __VOTED_VALUE_ISSET_ID);
	}

	/**
	 * No field is required, so validation only recurses into the nested structs that are present.
	 * List elements are not visited here, and only the standard scheme calls this, once after
	 * reading and once before writing.
	 */
	public void validate() throws org.apache.thrift.TException {
		// validate nested structs
		if (channel != null) {
			// Any TException from a nested struct's own validate passes straight out of this
			// method.
			channel.validate();
		}
		if (origin != null) {
			origin.validate();
		}
		if (user_experts != null) {
			user_experts.validate();
		}
		if (subscribeSource != null) {
			subscribeSource.validate();
		}
		if (m_content != null) {
			m_content.validate();
		}
	}

	/**
	 * Uses the same scheme dispatch as read: a tuple protocol gets the tuple encoder, any other
	 * protocol the field-tagged one.
	 */
	public void write(org.apache.thrift.protocol.TProtocol oprot) throws org.apache.thrift.TException {
		schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
	}

	/**
	 * Orders two instances field by field in declaration order and returns at the first
	 * difference. A null argument throws NullPointerException when other.getClass() is called.
	 */
	@Override
	public int compareTo(FeNews other) {
		// Instances of different runtime classes are ordered by class name, so a subclass still
		// gets a fixed position against this class.
		if (!getClass().equals(other.getClass())) {
			return getClass().getName().compareTo(other.getClass().getName());
		}

		// Holds each step's result; any nonzero value ends the comparison at once.
		int lastComparison = 0;

		// Presence is compared before value: Boolean ordering puts false before true, so an object
		// whose id is unset sorts before one whose id is set, even to -5.
		lastComparison = Boolean.valueOf(isSetId()).compareTo(other.isSetId());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetId()) {
			// Both ids are present at this point, so they compare numerically; ids 3 and 7 give a
			// negative result and end the comparison.
			lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.id, other.id);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetChannel()).compareTo(other.isSetChannel());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetChannel()) {
			// Nested structs compare through their own compareTo, so the order inside channel
			// decides when channels differ.
			lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.channel, other.channel);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetNews_type()).compareTo(other.isSetNews_type());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetNews_type()) {
			lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.news_type, other.news_type);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetTitle()).compareTo(other.isSetTitle());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetTitle()) {
			lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.title, other.title);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetImages()).compareTo(other.isSetImages());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetImages()) {
			// Lists compare by size first and then element by element, so any 2-image list sorts
			// before any 3-image list.
			lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.images, other.images);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetSummary()).compareTo(other.isSetSummary());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetSummary()) {
			lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.summary, other.summary);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetOrigin()).compareTo(other.isSetOrigin());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetOrigin()) {
			lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.origin, other.origin);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetNews_url()).compareTo(other.isSetNews_url());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetNews_url()) {
			lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.news_url, other.news_url);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetComment_count()).compareTo(other.isSetComment_count());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetComment_count()) {
			lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.comment_count, other.comment_count);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetPublish_time()).compareTo(other.isSetPublish_time());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetPublish_time()) {
			lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.publish_time, other.publish_time);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetUser_experts()).compareTo(other.isSetUser_experts());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetUser_experts()) {
			lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.user_experts, other.user_experts);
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
		lastComparison = Boolean.valueOf(isSetContent_image()).compareTo(other.isSetContent_image());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetContent_image()) {
			lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.content_image, other.content_image);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		// The comparison follows declaration order, which puts read and timeStamp (ids 31 and 32)
		// right after is_collection; changing that order changes how sorted collections arrange
		// instances.
		lastComparison = Boolean.valueOf(isSetIs_collection()).compareTo(other.isSetIs_collection());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetIs_collection()) {
			lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.is_collection, other.is_collection);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		// read is compared by presence (bit 11) first, and only then by value.
		lastComparison = Boolean.valueOf(isSetRead()).compareTo(other.isSetRead());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetRead()) {
			lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.read, other.read);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetTimeStamp()).compareTo(other.isSetTimeStamp());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetTimeStamp()) {
			lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.timeStamp, other.timeStamp);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetIs_interest()).compareTo(other.isSetIs_interest());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetIs_interest()) {
			lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.is_interest, other.is_interest);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetIs_uninterest()).compareTo(other.isSetIs_uninterest());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetIs_uninterest()) {
			lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.is_uninterest, other.is_uninterest);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetTags()).compareTo(other.isSetTags());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetTags()) {
			lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.tags, other.tags);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetRelated_news()).compareTo(other.isSetRelated_news());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetRelated_news()) {
			lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.related_news, other.related_news);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetHot_comments()).compareTo(other.isSetHot_comments());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetHot_comments()) {
			lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.hot_comments, other.hot_comments);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetNewest_comments()).compareTo(other.isSetNewest_comments());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetNewest_comments()) {
			lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.newest_comments, other.newest_comments);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetScore()).compareTo(other.isSetScore());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetScore()) {
			lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.score, other.score);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetFlowers_count()).compareTo(other.isSetFlowers_count());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetFlowers_count()) {
			lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.flowers_count, other.flowers_count);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetEggs_count()).compareTo(other.isSetEggs_count());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetEggs_count()) {
			lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.eggs_count, other.eggs_count);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetVoted_value()).compareTo(other.isSetVoted_value());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetVoted_value()) {
			lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.voted_value, other.voted_value);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetCooperation()).compareTo(other.isSetCooperation());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetCooperation()) {
			lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.cooperation, other.cooperation);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetTag_value()).compareTo(other.isSetTag_value());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetTag_value()) {
			lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.tag_value, other.tag_value);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetSkip()).compareTo(other.isSetSkip());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetSkip()) {
			lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.skip, other.skip);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetSubscribeSource()).compareTo(other.isSetSubscribeSource());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetSubscribeSource()) {
			lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.subscribeSource, other.subscribeSource);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetM_content()).compareTo(other.isSetM_content());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetM_content()) {
			lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.m_content, other.m_content);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetNewsid_type()).compareTo(other.isSetNewsid_type());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetNewsid_type()) {
			lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.newsid_type, other.newsid_type);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		// Reaching here means all 32 fields agree on presence and on every present value.
		return 0;
	}

	/**
	 * Copies nested structs and list elements through the copy constructor, so the result can be
	 * changed freely without touching this instance.
	 */
	public FeNews deepCopy() {
		return new FeNews(this);
	}

	/**
	 * Unknown ids, including 0 and anything above 32, give null.
	 */
	public _Fields fieldForId(int fieldId) {
		return _Fields.findByThriftId(fieldId);
	}

	/**
	 * Primitives come back boxed as Long, Integer, Double or Boolean whatever their presence. A
	 * null field throws NullPointerException from the enum switch, and the IllegalStateException
	 * after it is reached only if a constant has no case.
	 */
	public Object getFieldValue(_Fields field) {
		switch (field) {
		case ID:
			// The long from getId is autoboxed to Long here, so a caller gets Long even for an
			// unset id.
			return getId();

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
			return getComment_count();

		case PUBLISH_TIME:
			return getPublish_time();

		case USER_EXPERTS:
			return getUser_experts();

		case CONTENT:
			return getContent();

		case CONTENT_IMAGE:
			return getContent_image();

		case IS_COLLECTION:
			return isIs_collection();

		case READ:
			return getRead();

		case TIMESTAMP:
			return getTimeStamp();

		case IS_INTEREST:
			return isIs_interest();

		case IS_UNINTEREST:
			return isIs_uninterest();

		case TAGS:
			return getTags();

		case RELATED_NEWS:
			return getRelated_news();

		case HOT_COMMENTS:
			return getHot_comments();

		case NEWEST_COMMENTS:
			return getNewest_comments();

		case SCORE:
			return getScore();

		case FLOWERS_COUNT:
			return getFlowers_count();

		case EGGS_COUNT:
			return getEggs_count();

		case VOTED_VALUE:
			return getVoted_value();

		case COOPERATION:
			return isCooperation();

		case TAG_VALUE:
			return getTag_value();

		case SKIP:
			return getSkip();

		case SUBSCRIBE_SOURCE:
			return getSubscribeSource();

		case M_CONTENT:
			return getM_content();

		case NEWSID_TYPE:
			return getNewsid_type();

		}
		// All 32 constants return from the switch above, so this line is reached only through a
		// constant that has no case.
		throw new IllegalStateException();
	}

	public boolean isSet(_Fields field) {
		// A null field is rejected with IllegalArgumentException before the switch.
		if (field == null) {
			throw new IllegalArgumentException();
		}

		// Each case delegates to the field's own isSet method, so primitives report their bit and
		// references report non-null.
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
		case CONTENT_IMAGE:
			return isSetContent_image();
		case IS_COLLECTION:
			return isSetIs_collection();
		case READ:
			return isSetRead();
		case TIMESTAMP:
			return isSetTimeStamp();
		case IS_INTEREST:
			return isSetIs_interest();
		case IS_UNINTEREST:
			return isSetIs_uninterest();
		case TAGS:
			return isSetTags();
		case RELATED_NEWS:
			return isSetRelated_news();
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
		case COOPERATION:
			return isSetCooperation();
		case TAG_VALUE:
			return isSetTag_value();
		case SKIP:
			return isSetSkip();
		case SUBSCRIBE_SOURCE:
			return isSetSubscribeSource();
		case M_CONTENT:
			return isSetM_content();
		case NEWSID_TYPE:
			return isSetNewsid_type();
		}
		// Every constant returns above, so this exception needs a constant without a case.
		throw new IllegalStateException();
	}

	/**
	 * A null value unsets the field instead of storing null. Otherwise the value is cast to the
	 * field's boxed or reference type, so a wrong type throws ClassCastException, for example an
	 * Integer passed for ID, which needs a Long. List casts are unchecked, so element types are
	 * not verified here.
	 */
	@SuppressWarnings("unchecked")
	public void setFieldValue(_Fields field, Object value) {
		switch (field) {
		case ID:
			if (value == null) {
				unsetId();
			} else {
				// The Long unboxes into setId, which also raises the presence bit, so this path
				// and the typed setter leave the same state.
				setId((Long) value);
			}
			break;

		case CHANNEL:
			if (value == null) {
				unsetChannel();
			} else {
				setChannel((FeNewsChannel) value);
			}
			break;

		case NEWS_TYPE:
			if (value == null) {
				unsetNews_type();
			} else {
				setNews_type((FE_NEWS_TYPE) value);
			}
			break;

		case TITLE:
			if (value == null) {
				unsetTitle();
			} else {
				setTitle((String) value);
			}
			break;

		case IMAGES:
			if (value == null) {
				unsetImages();
			} else {
				setImages((List<String>) value);
			}
			break;

		case SUMMARY:
			if (value == null) {
				unsetSummary();
			} else {
				setSummary((String) value);
			}
			break;

		case ORIGIN:
			if (value == null) {
				unsetOrigin();
			} else {
				setOrigin((FeOrigin) value);
			}
			break;

		case NEWS_URL:
			if (value == null) {
				unsetNews_url();
			} else {
				setNews_url((String) value);
			}
			break;

		case COMMENT_COUNT:
			if (value == null) {
				unsetComment_count();
			} else {
				setComment_count((Integer) value);
			}
			break;

		case PUBLISH_TIME:
			if (value == null) {
				unsetPublish_time();
			} else {
				setPublish_time((Long) value);
			}
			break;

		case USER_EXPERTS:
			if (value == null) {
				unsetUser_experts();
			} else {
				setUser_experts((FeUserDetail) value);
			}
			break;

		case CONTENT:
			if (value == null) {
				unsetContent();
			} else {
				setContent((String) value);
			}
			break;

		case CONTENT_IMAGE:
			if (value == null) {
				unsetContent_image();
			} else {
				setContent_image((String) value);
			}
			break;

		case IS_COLLECTION:
			if (value == null) {
				unsetIs_collection();
			} else {
				setIs_collection((Boolean) value);
			}
			break;

		case READ:
			if (value == null) {
				unsetRead();
			} else {
				setRead((Integer) value);
			}
			break;

		case TIMESTAMP:
			if (value == null) {
				unsetTimeStamp();
			} else {
				setTimeStamp((Long) value);
			}
			break;

		case IS_INTEREST:
			if (value == null) {
				unsetIs_interest();
			} else {
				setIs_interest((Boolean) value);
			}
			break;

		case IS_UNINTEREST:
			if (value == null) {
				unsetIs_uninterest();
			} else {
				setIs_uninterest((Boolean) value);
			}
			break;

		case TAGS:
			if (value == null) {
				unsetTags();
			} else {
				setTags((List<FeTag>) value);
			}
			break;

		case RELATED_NEWS:
			if (value == null) {
				unsetRelated_news();
			} else {
				setRelated_news((List<FeRelatedNews>) value);
			}
			break;

		case HOT_COMMENTS:
			if (value == null) {
				unsetHot_comments();
			} else {
				setHot_comments((List<FeComment>) value);
			}
			break;

		case NEWEST_COMMENTS:
			if (value == null) {
				unsetNewest_comments();
			} else {
				setNewest_comments((List<FeComment>) value);
			}
			break;

		case SCORE:
			if (value == null) {
				unsetScore();
			} else {
				setScore((Double) value);
			}
			break;

		case FLOWERS_COUNT:
			if (value == null) {
				unsetFlowers_count();
			} else {
				setFlowers_count((Integer) value);
			}
			break;

		case EGGS_COUNT:
			if (value == null) {
				unsetEggs_count();
			} else {
				setEggs_count((Integer) value);
			}
			break;

		case VOTED_VALUE:
			if (value == null) {
				unsetVoted_value();
			} else {
				setVoted_value((Integer) value);
			}
			break;

		case COOPERATION:
			if (value == null) {
				unsetCooperation();
			} else {
				setCooperation((Boolean) value);
			}
			break;

		case TAG_VALUE:
			if (value == null) {
				unsetTag_value();
			} else {
				setTag_value((String) value);
			}
			break;

		case SKIP:
			if (value == null) {
				unsetSkip();
			} else {
				setSkip((FE_NEWS_SKIP) value);
			}
			break;

		case SUBSCRIBE_SOURCE:
			if (value == null) {
				unsetSubscribeSource();
			} else {
				setSubscribeSource((FeSubscribeSource) value);
			}
			break;

		case M_CONTENT:
			if (value == null) {
				unsetM_content();
			} else {
				setM_content((FeMorningNewsC) value);
			}
			break;

		case NEWSID_TYPE:
			if (value == null) {
				unsetNewsid_type();
			} else {
				setNewsid_type((FE_NEWSID_TYPE) value);
			}
			break;

		default:
			break;
		}
	}

	/**
	 * Arguments that are not FeNews compare unequal; FeNews arguments go on to the typed overload.
	 */
	@Override
	public boolean equals(Object that) {
		if (that == null)
			return false;
		if (that instanceof FeNews)
			return this.equals((FeNews) that);
		return false;
	}

	/**
	 * Primitive fields are compared by value alone, with no presence check, while reference fields
	 * must be both absent, or both present and equal.
	 */
	public boolean equals(FeNews that) {
		if (that == null)
			return false;

		if (this.id != that.id)
			return false;

		boolean this_present_channel = this.isSetChannel();
		boolean that_present_channel = that.isSetChannel();
		// If exactly one side has the field the objects differ, if both have it their values
		// decide, and if neither has it the field is skipped.
		if (this_present_channel || that_present_channel) {
			if (!(this_present_channel && that_present_channel))
				return false;
			// Nested structs decide through their own equals.
			if (!this.channel.equals(that.channel))
				return false;
		}

		boolean this_present_news_type = this.isSetNews_type();
		boolean that_present_news_type = that.isSetNews_type();
		if (this_present_news_type || that_present_news_type) {
			if (!(this_present_news_type && that_present_news_type))
				return false;
			if (!this.news_type.equals(that.news_type))
				return false;
		}

		boolean this_present_title = this.isSetTitle();
		boolean that_present_title = that.isSetTitle();
		if (this_present_title || that_present_title) {
			if (!(this_present_title && that_present_title))
				return false;
			if (!this.title.equals(that.title))
				return false;
		}

		boolean this_present_images = this.isSetImages();
		boolean that_present_images = that.isSetImages();
		if (this_present_images || that_present_images) {
			if (!(this_present_images && that_present_images))
				return false;
			if (!this.images.equals(that.images))
				return false;
		}

		boolean this_present_summary = this.isSetSummary();
		boolean that_present_summary = that.isSetSummary();
		if (this_present_summary || that_present_summary) {
			if (!(this_present_summary && that_present_summary))
				return false;
			if (!this.summary.equals(that.summary))
				return false;
		}

		boolean this_present_origin = this.isSetOrigin();
		boolean that_present_origin = that.isSetOrigin();
		if (this_present_origin || that_present_origin) {
			if (!(this_present_origin && that_present_origin))
				return false;
			if (!this.origin.equals(that.origin))
				return false;
		}

		boolean this_present_news_url = this.isSetNews_url();
		boolean that_present_news_url = that.isSetNews_url();
		if (this_present_news_url || that_present_news_url) {
			if (!(this_present_news_url && that_present_news_url))
				return false;
			if (!this.news_url.equals(that.news_url))
				return false;
		}

		// comment_count is compared as a number only.
		if (this.comment_count != that.comment_count)
			return false;

		if (this.publish_time != that.publish_time)
			return false;

		boolean this_present_user_experts = this.isSetUser_experts();
		boolean that_present_user_experts = that.isSetUser_experts();
		if (this_present_user_experts || that_present_user_experts) {
			if (!(this_present_user_experts && that_present_user_experts))
				return false;
			if (!this.user_experts.equals(that.user_experts))
				return false;
		}

		boolean this_present_content = this.isSetContent();
		boolean that_present_content = that.isSetContent();
		if (this_present_content || that_present_content) {
			if (!(this_present_content && that_present_content))
				return false;
			if (!this.content.equals(that.content))
				return false;
		}

		boolean this_present_content_image = this.isSetContent_image();
		boolean that_present_content_image = that.isSetContent_image();
		if (this_present_content_image || that_present_content_image) {
			if (!(this_present_content_image && that_present_content_image))
				return false;
			if (!this.content_image.equals(that.content_image))
				return false;
		}

		if (this.is_collection != that.is_collection)
			return false;

		if (this.read != that.read)
			return false;

		if (this.timeStamp != that.timeStamp)
			return false;

		if (this.is_interest != that.is_interest)
			return false;

		if (this.is_uninterest != that.is_uninterest)
			return false;

		boolean this_present_tags = this.isSetTags();
		boolean that_present_tags = that.isSetTags();
		if (this_present_tags || that_present_tags) {
			if (!(this_present_tags && that_present_tags))
				return false;
			// Lists are equal when they have the same size and equal elements in the same order.
			if (!this.tags.equals(that.tags))
				return false;
		}

		boolean this_present_related_news = this.isSetRelated_news();
		boolean that_present_related_news = that.isSetRelated_news();
		if (this_present_related_news || that_present_related_news) {
			if (!(this_present_related_news && that_present_related_news))
				return false;
			if (!this.related_news.equals(that.related_news))
				return false;
		}

		boolean this_present_hot_comments = this.isSetHot_comments();
		boolean that_present_hot_comments = that.isSetHot_comments();
		if (this_present_hot_comments || that_present_hot_comments) {
			if (!(this_present_hot_comments && that_present_hot_comments))
				return false;
			if (!this.hot_comments.equals(that.hot_comments))
				return false;
		}

		boolean this_present_newest_comments = this.isSetNewest_comments();
		boolean that_present_newest_comments = that.isSetNewest_comments();
		if (this_present_newest_comments || that_present_newest_comments) {
			if (!(this_present_newest_comments && that_present_newest_comments))
				return false;
			if (!this.newest_comments.equals(that.newest_comments))
				return false;
		}

		// score is compared with the double != operator, like the other primitives.
		if (this.score != that.score)
			return false;

		if (this.flowers_count != that.flowers_count)
			return false;

		if (this.eggs_count != that.eggs_count)
			return false;

		if (this.voted_value != that.voted_value)
			return false;

		if (this.cooperation != that.cooperation)
			return false;

		boolean this_present_tag_value = this.isSetTag_value();
		boolean that_present_tag_value = that.isSetTag_value();
		if (this_present_tag_value || that_present_tag_value) {
			if (!(this_present_tag_value && that_present_tag_value))
				return false;
			if (!this.tag_value.equals(that.tag_value))
				return false;
		}

		boolean this_present_skip = this.isSetSkip();
		boolean that_present_skip = that.isSetSkip();
		if (this_present_skip || that_present_skip) {
			if (!(this_present_skip && that_present_skip))
				return false;
			if (!this.skip.equals(that.skip))
				return false;
		}

		boolean this_present_subscribeSource = this.isSetSubscribeSource();
		boolean that_present_subscribeSource = that.isSetSubscribeSource();
		if (this_present_subscribeSource || that_present_subscribeSource) {
			if (!(this_present_subscribeSource && that_present_subscribeSource))
				return false;
			if (!this.subscribeSource.equals(that.subscribeSource))
				return false;
		}

		boolean this_present_m_content = this.isSetM_content();
		boolean that_present_m_content = that.isSetM_content();
		if (this_present_m_content || that_present_m_content) {
			if (!(this_present_m_content && that_present_m_content))
				return false;
			if (!this.m_content.equals(that.m_content))
				return false;
		}

		boolean this_present_newsid_type = this.isSetNewsid_type();
		boolean that_present_newsid_type = that.isSetNewsid_type();
		if (this_present_newsid_type || that_present_newsid_type) {
			if (!(this_present_newsid_type && that_present_newsid_type))
				return false;
			if (!this.newsid_type.equals(that.newsid_type))
				return false;
		}

		// Reached only when every field check above has passed.
		return true;
	}

	/**
	 * Field-tagged encoding: each field is written with its id and type, and the reader loops
	 * until a STOP field. Fields may therefore arrive in any order, and ids this class does not
	 * know are skipped, so peers with more or fewer fields can still exchange data.
	 */
	private static class FeNewsStandardScheme extends StandardScheme<FeNews> {

		public void read(org.apache.thrift.protocol.TProtocol iprot, FeNews struct)
				throws org.apache.thrift.TException {
			org.apache.thrift.protocol.TField schemeField;
			iprot.readStructBegin();
			// The loop ends only at a STOP field, which the matching writer always emits last.
			while (true) {
				schemeField = iprot.readFieldBegin();
				if (schemeField.type == org.apache.thrift.protocol.TType.STOP) {
					break;
				}
				switch (schemeField.id) {
				case 1: // ID
					// A known id with an unexpected wire type is skipped rather than rejected, and
					// the field keeps its previous value and presence.
					if (schemeField.type == org.apache.thrift.protocol.TType.I64) {
						struct.id = iprot.readI64();
						struct.setIdIsSet(true);
					} else {
						org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 2: // CHANNEL
					if (schemeField.type == org.apache.thrift.protocol.TType.STRUCT) {
						// A new nested struct is created and reads itself from the same protocol,
						// using exactly its own bytes up to its own STOP.
						struct.channel = new FeNewsChannel();
						struct.channel.read(iprot);
						struct.setChannelIsSet(true);
					} else {
						org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 3: // NEWS_TYPE
					if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
						// The integer is mapped back to an enum constant through findByValue.
						struct.news_type = FE_NEWS_TYPE.findByValue(iprot.readI32());
						struct.setNews_typeIsSet(true);
					} else {
						org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 4: // TITLE
					if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
						struct.title = iprot.readString();
						struct.setTitleIsSet(true);
					} else {
						org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 5: // IMAGES
					if (schemeField.type == org.apache.thrift.protocol.TType.LIST) {
						{
							// readListBegin gives the element count used to size the list. Each
							// element is decoded in turn and readListEnd closes the list, and a
							// count of 0 gives an empty list that is still set.
							org.apache.thrift.protocol.TList _list0 = iprot.readListBegin();
							struct.images = new ArrayList<String>(_list0.size);
							String _elem1;
							for (int _i2 = 0; _i2 < _list0.size; ++_i2) {
								_elem1 = iprot.readString();
								struct.images.add(_elem1);
							}
							iprot.readListEnd();
						}
						struct.setImagesIsSet(true);
					} else {
						org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 6: // SUMMARY
					if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
						struct.summary = iprot.readString();
						struct.setSummaryIsSet(true);
					} else {
						org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 7: // ORIGIN
					if (schemeField.type == org.apache.thrift.protocol.TType.STRUCT) {
						struct.origin = new FeOrigin();
						struct.origin.read(iprot);
						struct.setOriginIsSet(true);
					} else {
						org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 8: // NEWS_URL
					if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
						struct.news_url = iprot.readString();
						struct.setNews_urlIsSet(true);
					} else {
						org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 9: // COMMENT_COUNT
					if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
						struct.comment_count = iprot.readI32();
						struct.setComment_countIsSet(true);
					} else {
						org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 10: // PUBLISH_TIME
					if (schemeField.type == org.apache.thrift.protocol.TType.I64) {
						struct.publish_time = iprot.readI64();
						struct.setPublish_timeIsSet(true);
					} else {
						org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 11: // USER_EXPERTS
					if (schemeField.type == org.apache.thrift.protocol.TType.STRUCT) {
						struct.user_experts = new FeUserDetail();
						struct.user_experts.read(iprot);
						struct.setUser_expertsIsSet(true);
					} else {
						org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 12: // CONTENT
					if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
						struct.content = iprot.readString();
						struct.setContentIsSet(true);
					} else {
						org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 13: // CONTENT_IMAGE
					if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
						struct.content_image = iprot.readString();
						struct.setContent_imageIsSet(true);
					} else {
						org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 14: // IS_COLLECTION
					if (schemeField.type == org.apache.thrift.protocol.TType.BOOL) {
						struct.is_collection = iprot.readBool();
						struct.setIs_collectionIsSet(true);
					} else {
						org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 15: // IS_INTEREST
					if (schemeField.type == org.apache.thrift.protocol.TType.BOOL) {
						struct.is_interest = iprot.readBool();
						struct.setIs_interestIsSet(true);
					} else {
						org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 16: // IS_UNINTEREST
					if (schemeField.type == org.apache.thrift.protocol.TType.BOOL) {
						struct.is_uninterest = iprot.readBool();
						struct.setIs_uninterestIsSet(true);
					} else {
						org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 17: // TAGS
					if (schemeField.type == org.apache.thrift.protocol.TType.LIST) {
						{
							org.apache.thrift.protocol.TList _list3 = iprot.readListBegin();
							struct.tags = new ArrayList<FeTag>(_list3.size);
							FeTag _elem4;
							for (int _i5 = 0; _i5 < _list3.size; ++_i5) {
								// Each element is a new FeTag that reads its own fields from the
								// stream before being added.
								_elem4 = new FeTag();
								_elem4.read(iprot);
								struct.tags.add(_elem4);
							}
							iprot.readListEnd();
						}
						struct.setTagsIsSet(true);
					} else {
						org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 18: // RELATED_NEWS
					if (schemeField.type == org.apache.thrift.protocol.TType.LIST) {
						{
							org.apache.thrift.protocol.TList _list6 = iprot.readListBegin();
							struct.related_news = new ArrayList<FeRelatedNews>(_list6.size);
							FeRelatedNews _elem7;
							for (int _i8 = 0; _i8 < _list6.size; ++_i8) {
								_elem7 = new FeRelatedNews();
								_elem7.read(iprot);
								struct.related_news.add(_elem7);
							}
							iprot.readListEnd();
						}
						struct.setRelated_newsIsSet(true);
					} else {
						org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 19: // HOT_COMMENTS
					if (schemeField.type == org.apache.thrift.protocol.TType.LIST) {
						{
							org.apache.thrift.protocol.TList _list9 = iprot.readListBegin();
							struct.hot_comments = new ArrayList<FeComment>(_list9.size);
							FeComment _elem10;
							for (int _i11 = 0; _i11 < _list9.size; ++_i11) {
								_elem10 = new FeComment();
								_elem10.read(iprot);
								struct.hot_comments.add(_elem10);
							}
							iprot.readListEnd();
						}
						struct.setHot_commentsIsSet(true);
					} else {
						org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 20: // NEWEST_COMMENTS
					if (schemeField.type == org.apache.thrift.protocol.TType.LIST) {
						{
							org.apache.thrift.protocol.TList _list12 = iprot.readListBegin();
							struct.newest_comments = new ArrayList<FeComment>(_list12.size);
							FeComment _elem13;
							for (int _i14 = 0; _i14 < _list12.size; ++_i14) {
								_elem13 = new FeComment();
								_elem13.read(iprot);
								struct.newest_comments.add(_elem13);
							}
							iprot.readListEnd();
						}
						struct.setNewest_commentsIsSet(true);
					} else {
						org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 21: // SCORE
					if (schemeField.type == org.apache.thrift.protocol.TType.DOUBLE) {
						struct.score = iprot.readDouble();
						struct.setScoreIsSet(true);
					} else {
						org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 22: // FLOWERS_COUNT
					if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
						struct.flowers_count = iprot.readI32();
						struct.setFlowers_countIsSet(true);
					} else {
						org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 23: // EGGS_COUNT
					if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
						struct.eggs_count = iprot.readI32();
						struct.setEggs_countIsSet(true);
					} else {
						org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 24: // VOTED_VALUE
					if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
						struct.voted_value = iprot.readI32();
						struct.setVoted_valueIsSet(true);
					} else {
						org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 25: // COOPERATION
					if (schemeField.type == org.apache.thrift.protocol.TType.BOOL) {
						struct.cooperation = iprot.readBool();
						struct.setCooperationIsSet(true);
					} else {
						org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 26: // TAG_VALUE
					if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
						struct.tag_value = iprot.readString();
						struct.setTag_valueIsSet(true);
					} else {
						org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 27: // SKIP
					if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
						struct.skip = FE_NEWS_SKIP.findByValue(iprot.readI32());
						struct.setSkipIsSet(true);
					} else {
						org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 28: // SUBSCRIBE_SOURCE
					if (schemeField.type == org.apache.thrift.protocol.TType.STRUCT) {
						struct.subscribeSource = new FeSubscribeSource();
						struct.subscribeSource.read(iprot);
						struct.setSubscribeSourceIsSet(true);
					} else {
						org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 29: // M_CONTENT
					if (schemeField.type == org.apache.thrift.protocol.TType.STRUCT) {
						struct.m_content = new FeMorningNewsC();
						struct.m_content.read(iprot);
						struct.setM_contentIsSet(true);
					} else {
						org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 30: // NEWSID_TYPE
					if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
						struct.newsid_type = FE_NEWSID_TYPE.findByValue(iprot.readI32());
						struct.setNewsid_typeIsSet(true);
					} else {
						org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 31: // READ
					if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
						struct.read = iprot.readI32();
						struct.setReadIsSet(true);
					} else {
						org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 32: // TIMESTAMP
					if (schemeField.type == org.apache.thrift.protocol.TType.I64) {
						struct.timeStamp = iprot.readI64();
						struct.setTimeStampIsSet(true);
					} else {
						org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				// Ids outside 1 to 32 are skipped by type, so newer peers can send extra fields
				// without breaking this reader.
				default:
					org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
				}
				// Called once per field, after its value or skip, to keep the protocol's field
				// framing balanced.
				iprot.readFieldEnd();
			}
			iprot.readStructEnd();
			// Validation runs once the whole struct is decoded, so each nested struct is checked
			// only after it has been fully read.
			struct.validate();
		}

		public void write(org.apache.thrift.protocol.TProtocol oprot, FeNews struct)
				throws org.apache.thrift.TException {
			// Validating first means an invalid nested struct stops the write before any byte is
			// emitted.
			struct.validate();

			oprot.writeStructBegin(STRUCT_DESC);
			// All 13 primitive fields are written even when their bit is clear, so a
			// standard-scheme reader always sees them as present; only null references are left
			// out.
			oprot.writeFieldBegin(ID_FIELD_DESC);
			oprot.writeI64(struct.id);
			oprot.writeFieldEnd();
			// Null references are left out entirely, and the reader then leaves those fields
			// untouched.
			if (struct.channel != null) {
				oprot.writeFieldBegin(CHANNEL_FIELD_DESC);
				struct.channel.write(oprot);
				oprot.writeFieldEnd();
			}
			if (struct.news_type != null) {
				oprot.writeFieldBegin(NEWS_TYPE_FIELD_DESC);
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
					// The list header carries element type STRING and the size, followed by
					// exactly that many strings; the reader relies on this count.
					oprot.writeListBegin(new org.apache.thrift.protocol.TList(org.apache.thrift.protocol.TType.STRING,
							struct.images.size()));
					for (String _iter15 : struct.images) {
						oprot.writeString(_iter15);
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
			if (struct.content_image != null) {
				oprot.writeFieldBegin(CONTENT_IMAGE_FIELD_DESC);
				oprot.writeString(struct.content_image);
				oprot.writeFieldEnd();
			}
			// is_collection is followed by read and timeStamp (ids 31 and 32) before is_interest
			// (id 15); the reader dispatches on id, so this placement does not affect decoding.
			oprot.writeFieldBegin(IS_COLLECTION_FIELD_DESC);
			oprot.writeBool(struct.is_collection);
			oprot.writeFieldEnd();
			oprot.writeFieldBegin(READ_FIELD_DESC);
			oprot.writeI32(struct.read);
			oprot.writeFieldEnd();
			oprot.writeFieldBegin(TIMESTAMP_FIELD_DESC);
			oprot.writeI64(struct.timeStamp);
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
					oprot.writeListBegin(new org.apache.thrift.protocol.TList(org.apache.thrift.protocol.TType.STRUCT,
							struct.tags.size()));
					for (FeTag _iter16 : struct.tags) {
						_iter16.write(oprot);
					}
					oprot.writeListEnd();
				}
				oprot.writeFieldEnd();
			}
			if (struct.related_news != null) {
				oprot.writeFieldBegin(RELATED_NEWS_FIELD_DESC);
				{
					oprot.writeListBegin(new org.apache.thrift.protocol.TList(org.apache.thrift.protocol.TType.STRUCT,
							struct.related_news.size()));
					for (FeRelatedNews _iter17 : struct.related_news) {
						_iter17.write(oprot);
					}
					oprot.writeListEnd();
				}
				oprot.writeFieldEnd();
			}
			if (struct.hot_comments != null) {
				oprot.writeFieldBegin(HOT_COMMENTS_FIELD_DESC);
				{
					oprot.writeListBegin(new org.apache.thrift.protocol.TList(org.apache.thrift.protocol.TType.STRUCT,
							struct.hot_comments.size()));
					for (FeComment _iter18 : struct.hot_comments) {
						_iter18.write(oprot);
					}
					oprot.writeListEnd();
				}
				oprot.writeFieldEnd();
			}
			if (struct.newest_comments != null) {
				oprot.writeFieldBegin(NEWEST_COMMENTS_FIELD_DESC);
				{
					oprot.writeListBegin(new org.apache.thrift.protocol.TList(org.apache.thrift.protocol.TType.STRUCT,
							struct.newest_comments.size()));
					for (FeComment _iter19 : struct.newest_comments) {
						_iter19.write(oprot);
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
			oprot.writeFieldBegin(COOPERATION_FIELD_DESC);
			oprot.writeBool(struct.cooperation);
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
			if (struct.subscribeSource != null) {
				oprot.writeFieldBegin(SUBSCRIBE_SOURCE_FIELD_DESC);
				struct.subscribeSource.write(oprot);
				oprot.writeFieldEnd();
			}
			if (struct.m_content != null) {
				oprot.writeFieldBegin(M_CONTENT_FIELD_DESC);
				struct.m_content.write(oprot);
				oprot.writeFieldEnd();
			}
			if (struct.newsid_type != null) {
				oprot.writeFieldBegin(NEWSID_TYPE_FIELD_DESC);
				oprot.writeI32(struct.newsid_type.getValue());
				oprot.writeFieldEnd();
			}
			// The STOP marker ends the reader's loop; the struct end follows it.
			oprot.writeFieldStop();
			oprot.writeStructEnd();
		}

	}

	/**
	 * Builds a new standard scheme on each call, and the scheme keeps no state between calls.
	 */
	private static class FeNewsStandardSchemeFactory implements SchemeFactory {

		public FeNewsStandardScheme getScheme() {
			return new FeNewsStandardScheme();
		}
	}

	/**
	 * Compact tuple encoding: a fixed 32-bit presence mask followed by the values of present
	 * fields only, with no field ids or types. Both ends must use the same field list and order,
	 * since nothing in the data names a field, and unlike the standard scheme it never calls
	 * validate.
	 */
	private static class FeNewsTupleScheme extends TupleScheme<FeNews> {

		/**
		 * The cast below requires a TTupleProtocol, which is the only protocol for which the write
		 * dispatch picks this scheme.
		 */
		@Override
		public void write(org.apache.thrift.protocol.TProtocol prot, FeNews struct) throws org.apache.thrift.TException {
			org.apache.thrift.protocol.TTupleProtocol oprot = (org.apache.thrift.protocol.TTupleProtocol) prot;
			// Bit i marks the i-th field in the order below. Example: with only id and title
			// present, bits 0 and 3 are set and the data is the mask, an i64, then a string.
			java.util.BitSet optionals = new java.util.BitSet();
			// Presence comes from isSet, so unlike the standard scheme an unset primitive is left
			// out of the data.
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
			if (struct.isSetContent_image()) {
				optionals.set(12);
			}
			if (struct.isSetIs_collection()) {
				optionals.set(13);
			}
			if (struct.isSetIs_interest()) {
				optionals.set(14);
			}
			if (struct.isSetIs_uninterest()) {
				optionals.set(15);
			}
			if (struct.isSetTags()) {
				optionals.set(16);
			}
			if (struct.isSetRelated_news()) {
				optionals.set(17);
			}
			if (struct.isSetHot_comments()) {
				optionals.set(18);
			}
			if (struct.isSetNewest_comments()) {
				optionals.set(19);
			}
			if (struct.isSetScore()) {
				optionals.set(20);
			}
			if (struct.isSetFlowers_count()) {
				optionals.set(21);
			}
			if (struct.isSetEggs_count()) {
				optionals.set(22);
			}
			if (struct.isSetVoted_value()) {
				optionals.set(23);
			}
			if (struct.isSetCooperation()) {
				optionals.set(24);
			}
			if (struct.isSetTag_value()) {
				optionals.set(25);
			}
			if (struct.isSetSkip()) {
				optionals.set(26);
			}
			if (struct.isSetSubscribeSource()) {
				optionals.set(27);
			}
			if (struct.isSetM_content()) {
				optionals.set(28);
			}
			if (struct.isSetNewsid_type()) {
				optionals.set(29);
			}
			if (struct.isSetRead()) {
				optionals.set(30);
			}
			if (struct.isSetTimeStamp()) {
				optionals.set(31);
			}
			// Writes exactly 32 mask bits, one per field; adding a field means widening this count
			// in both write and read.
			oprot.writeBitSet(optionals, 32);
			if (struct.isSetId()) {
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
					// A tuple list carries only an i32 count before its elements, with no element
					// type, so the reader takes the type from its own code.
					oprot.writeI32(struct.images.size());
					for (String _iter20 : struct.images) {
						oprot.writeString(_iter20);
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
			if (struct.isSetContent_image()) {
				oprot.writeString(struct.content_image);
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
					oprot.writeI32(struct.tags.size());
					for (FeTag _iter21 : struct.tags) {
						_iter21.write(oprot);
					}
				}
			}
			if (struct.isSetRelated_news()) {
				{
					oprot.writeI32(struct.related_news.size());
					for (FeRelatedNews _iter22 : struct.related_news) {
						_iter22.write(oprot);
					}
				}
			}
			if (struct.isSetHot_comments()) {
				{
					oprot.writeI32(struct.hot_comments.size());
					for (FeComment _iter23 : struct.hot_comments) {
						_iter23.write(oprot);
					}
				}
			}
			if (struct.isSetNewest_comments()) {
				{
					oprot.writeI32(struct.newest_comments.size());
					for (FeComment _iter24 : struct.newest_comments) {
						_iter24.write(oprot);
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
			if (struct.isSetCooperation()) {
				oprot.writeBool(struct.cooperation);
			}
			if (struct.isSetTag_value()) {
				oprot.writeString(struct.tag_value);
			}
			if (struct.isSetSkip()) {
				oprot.writeI32(struct.skip.getValue());
			}
			if (struct.isSetSubscribeSource()) {
				struct.subscribeSource.write(oprot);
			}
			if (struct.isSetM_content()) {
				struct.m_content.write(oprot);
			}
			if (struct.isSetNewsid_type()) {
				oprot.writeI32(struct.newsid_type.getValue());
			}
			// read and timeStamp go last, matching their bit positions and the read order
			if (struct.isSetRead()) {
				oprot.writeI32(struct.read);
			}
			if (struct.isSetTimeStamp()) {
				oprot.writeI64(struct.timeStamp);
			}
		}

		/**
		 * Must test mask bits and read values in exactly the order the writer used; reading one
		 * value out of order misaligns every field after it.
		 */
		@Override
		public void read(org.apache.thrift.protocol.TProtocol prot, FeNews struct) throws org.apache.thrift.TException {
			org.apache.thrift.protocol.TTupleProtocol iprot = (org.apache.thrift.protocol.TTupleProtocol) prot;
			// The mask is read with the same width of 32 that the writer used.
			java.util.BitSet incoming = iprot.readBitSet(32);
			if (incoming.get(0)) {
				struct.id = iprot.readI64();
				struct.setIdIsSet(true);
			}
			if (incoming.get(1)) {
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
					org.apache.thrift.protocol.TList _list25 = new org.apache.thrift.protocol.TList(
							org.apache.thrift.protocol.TType.STRING, iprot.readI32());
					struct.images = new ArrayList<String>(_list25.size);
					String _elem26;
					for (int _i27 = 0; _i27 < _list25.size; ++_i27) {
						_elem26 = iprot.readString();
						struct.images.add(_elem26);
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
				struct.content_image = iprot.readString();
				struct.setContent_imageIsSet(true);
			}
			if (incoming.get(13)) {
				struct.is_collection = iprot.readBool();
				struct.setIs_collectionIsSet(true);
			}
			if (incoming.get(14)) {
				struct.is_interest = iprot.readBool();
				struct.setIs_interestIsSet(true);
			}
			if (incoming.get(15)) {
				struct.is_uninterest = iprot.readBool();
				struct.setIs_uninterestIsSet(true);
			}
			if (incoming.get(16)) {
				{
					org.apache.thrift.protocol.TList _list28 = new org.apache.thrift.protocol.TList(
							org.apache.thrift.protocol.TType.STRUCT, iprot.readI32());
					struct.tags = new ArrayList<FeTag>(_list28.size);
					FeTag _elem29;
					for (int _i30 = 0; _i30 < _list28.size; ++_i30) {
						_elem29 = new FeTag();
						_elem29.read(iprot);
						struct.tags.add(_elem29);
					}
				}
				struct.setTagsIsSet(true);
			}
			if (incoming.get(17)) {
				{
					org.apache.thrift.protocol.TList _list31 = new org.apache.thrift.protocol.TList(
							org.apache.thrift.protocol.TType.STRUCT, iprot.readI32());
					struct.related_news = new ArrayList<FeRelatedNews>(_list31.size);
					FeRelatedNews _elem32;
					for (int _i33 = 0; _i33 < _list31.size; ++_i33) {
						_elem32 = new FeRelatedNews();
						_elem32.read(iprot);
						struct.related_news.add(_elem32);
					}
				}
				struct.setRelated_newsIsSet(true);
			}
			if (incoming.get(18)) {
				{
					org.apache.thrift.protocol.TList _list34 = new org.apache.thrift.protocol.TList(
							org.apache.thrift.protocol.TType.STRUCT, iprot.readI32());
					struct.hot_comments = new ArrayList<FeComment>(_list34.size);
					FeComment _elem35;
					for (int _i36 = 0; _i36 < _list34.size; ++_i36) {
						_elem35 = new FeComment();
						_elem35.read(iprot);
						struct.hot_comments.add(_elem35);
					}
				}
				struct.setHot_commentsIsSet(true);
			}
			if (incoming.get(19)) {
				{
					org.apache.thrift.protocol.TList _list37 = new org.apache.thrift.protocol.TList(
							org.apache.thrift.protocol.TType.STRUCT, iprot.readI32());
					struct.newest_comments = new ArrayList<FeComment>(_list37.size);
					FeComment _elem38;
					for (int _i39 = 0; _i39 < _list37.size; ++_i39) {
						_elem38 = new FeComment();
						_elem38.read(iprot);
						struct.newest_comments.add(_elem38);
					}
				}
				struct.setNewest_commentsIsSet(true);
			}
			if (incoming.get(20)) {
				struct.score = iprot.readDouble();
				struct.setScoreIsSet(true);
			}
			if (incoming.get(21)) {
				struct.flowers_count = iprot.readI32();
				struct.setFlowers_countIsSet(true);
			}
			if (incoming.get(22)) {
				struct.eggs_count = iprot.readI32();
				struct.setEggs_countIsSet(true);
			}
			if (incoming.get(23)) {
				struct.voted_value = iprot.readI32();
				struct.setVoted_valueIsSet(true);
			}
			if (incoming.get(24)) {
				struct.cooperation = iprot.readBool();
				struct.setCooperationIsSet(true);
			}
			if (incoming.get(25)) {
				struct.tag_value = iprot.readString();
				struct.setTag_valueIsSet(true);
			}
			if (incoming.get(26)) {
				struct.skip = FE_NEWS_SKIP.findByValue(iprot.readI32());
				struct.setSkipIsSet(true);
			}
			if (incoming.get(27)) {
				struct.subscribeSource = new FeSubscribeSource();
				struct.subscribeSource.read(iprot);
				struct.setSubscribeSourceIsSet(true);
			}
			if (incoming.get(28)) {
				struct.m_content = new FeMorningNewsC();
				struct.m_content.read(iprot);
				struct.setM_contentIsSet(true);
			}
			if (incoming.get(29)) {
				struct.newsid_type = FE_NEWSID_TYPE.findByValue(iprot.readI32());
				struct.setNewsid_typeIsSet(true);
			}
			// Bit 30 is the read field and bit 31 timeStamp, the same last two positions the
			// writer uses.
			if (incoming.get(30)) {
				struct.read = iprot.readI32();
				struct.setReadIsSet(true);
			}
			if (incoming.get(31)) {
				struct.timeStamp = iprot.readI64();
				struct.setTimeStampIsSet(true);
			}
		}
	}

	/**
	 * The set of fields this struct contains, along with convenience methods for
	 * finding and manipulating them.
	 */
	public enum _Fields implements org.apache.thrift.TFieldIdEnum {
		/**
		 * Each constant pairs a wire id with the name used by findByName and the metadata.
		 * Declaration order, not the id, sets each constant's ordinal and therefore the EnumMap
		 * iteration order of metaDataMap.
		 */
		ID((short) 1, "id"), CHANNEL((short) 2, "channel"), NEWS_TYPE((short) 3, "news_type"), TITLE((short) 4,
				"title"), IMAGES((short) 5, "images"), SUMMARY((short) 6, "summary"), ORIGIN((short) 7,
						"origin"), NEWS_URL((short) 8, "news_url"), COMMENT_COUNT((short) 9,
								"comment_count"), PUBLISH_TIME((short) 10, "publish_time"), USER_EXPERTS(
										(short) 11, "user_experts"), CONTENT((short) 12,
												"content"), CONTENT_IMAGE((short) 13, "content_image"), IS_COLLECTION(
														(short) 14, "is_collection"), IS_INTEREST((short) 15,
																"is_interest"), IS_UNINTEREST(
																		(short) 16,
																		"is_uninterest"), TAGS((short) 17,
																				"tags"), RELATED_NEWS((short) 18,
																						"related_news"), HOT_COMMENTS(
																								(short) 19,
																								"hot_comments"), NEWEST_COMMENTS(
																										(short) 20,
																										"newest_comments"), SCORE(
																												(short) 21,
																												"score"), FLOWERS_COUNT(
																														(short) 22,
																														"flowers_count"), EGGS_COUNT(
																																(short) 23,
																																"eggs_count"), VOTED_VALUE(
																																		(short) 24,
																																		"voted_value"), COOPERATION(
																																				(short) 25,
																																				"cooperation"), TAG_VALUE(
																																						(short) 26,
																																						"tag_value"), SKIP(
																																								(short) 27,
																																								"skip"), SUBSCRIBE_SOURCE(
																																										(short) 28,
																																										"subscribeSource"), M_CONTENT(
																																												(short) 29,
																																												"m_content"), NEWSID_TYPE(
																																														(short) 30,
																																														"newsid_type"), READ(
																																																(short) 31,
																																																"read"), TIMESTAMP(
																																																		(short) 32,
																																																		"timeStamp");

		/**
		 * Filled once when the enum class initializes and only read after that.
		 */
		private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

		static {
			// Runs after all constants are constructed, so each getFieldName() call already has
			// its name.
			for (_Fields field : EnumSet.allOf(_Fields.class)) {
				byName.put(field.getFieldName(), field);
			}
		}

		/**
		 * Find the _Fields constant that matches name, or null if its not found.
		 */
		public static _Fields findByName(String name) {
			// The lookup is case-sensitive: "timeStamp" finds TIMESTAMP, but "timestamp" gives
			// null.
			return byName.get(name);
		}

		/**
		 * Find the _Fields constant that matches fieldId, or null if its not found.
		 */
		public static _Fields findByThriftId(int fieldId) {
			// Maps the wire id straight to its constant; 0, negative ids and ids above 32 give
			// null.
			switch (fieldId) {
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
			case 13: // CONTENT_IMAGE
				return CONTENT_IMAGE;
			case 14: // IS_COLLECTION
				return IS_COLLECTION;
			case 15: // IS_INTEREST
				return IS_INTEREST;
			case 16: // IS_UNINTEREST
				return IS_UNINTEREST;
			case 17: // TAGS
				return TAGS;
			case 18: // RELATED_NEWS
				return RELATED_NEWS;
			case 19: // HOT_COMMENTS
				return HOT_COMMENTS;
			case 20: // NEWEST_COMMENTS
				return NEWEST_COMMENTS;
			case 21: // SCORE
				return SCORE;
			case 22: // FLOWERS_COUNT
				return FLOWERS_COUNT;
			case 23: // EGGS_COUNT
				return EGGS_COUNT;
			case 24: // VOTED_VALUE
				return VOTED_VALUE;
			case 25: // COOPERATION
				return COOPERATION;
			case 26: // TAG_VALUE
				return TAG_VALUE;
			case 27: // SKIP
				return SKIP;
			case 28: // SUBSCRIBE_SOURCE
				return SUBSCRIBE_SOURCE;
			case 29: // M_CONTENT
				return M_CONTENT;
			case 30: // NEWSID_TYPE
				return NEWSID_TYPE;
			case 31: // READ
				return READ;
			case 32: // TIMESTAMP
				return TIMESTAMP;
			default:
				return null;
			}
		}

		/**
		 * Find the _Fields constant that matches fieldId, throwing an exception if it
		 * is not found.
		 */
		public static _Fields findByThriftIdOrThrow(int fieldId) {
			// Same lookup, but an unknown id such as 40 throws IllegalArgumentException with the
			// message Field 40 doesn't exist!
			_Fields fields = findByThriftId(fieldId);
			if (fields == null)
				throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
			return fields;
		}

		private final short _thriftId;

		private final String _fieldName;

		/**
		 * Stores the id and name passed in the constant list; both are final.
		 */
		_Fields(short thriftId, String fieldName) {
			_thriftId = thriftId;
			_fieldName = fieldName;
		}

		public String getFieldName() {
			return _fieldName;
		}

		public short getThriftFieldId() {
			return _thriftId;
		}
	}
	/**
	 * Builds a new tuple scheme on each call, and the scheme keeps no state between calls.
	 */
	private static class FeNewsTupleSchemeFactory implements SchemeFactory {

		public FeNewsTupleScheme getScheme() {
			return new FeNewsTupleScheme();
		}
	}

	static {
		// Java runs static initializers in textual order, so schemes already exists when the two
		// factories are registered here, and the map is complete before any read or write can run.
		schemes.put(StandardScheme.class, new FeNewsStandardSchemeFactory());
		schemes.put(TupleScheme.class, new FeNewsTupleSchemeFactory());
		// An EnumMap keeps entries in _Fields declaration order, which is the order metadata users
		// see when iterating.
		Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
		// Each entry records the field name, the DEFAULT requirement and a value descriptor that
		// gives the wire type.
		tmpMap.put(_Fields.ID,
				new FieldMetaData("id", org.apache.thrift.TFieldRequirementType.DEFAULT,
						new FieldValueMetaData(org.apache.thrift.protocol.TType.I64, "long")));
		tmpMap.put(_Fields.CHANNEL,
				new FieldMetaData("channel", org.apache.thrift.TFieldRequirementType.DEFAULT,
						new StructMetaData(org.apache.thrift.protocol.TType.STRUCT, FeNewsChannel.class)));
		// The enum metadata declares type ENUM, while on the wire the value travels as I32 through
		// getValue and findByValue.
		tmpMap.put(_Fields.NEWS_TYPE,
				new FieldMetaData("news_type", org.apache.thrift.TFieldRequirementType.DEFAULT,
						new EnumMetaData(org.apache.thrift.protocol.TType.ENUM, FE_NEWS_TYPE.class)));
		tmpMap.put(_Fields.TITLE,
				new FieldMetaData("title", org.apache.thrift.TFieldRequirementType.DEFAULT,
						new FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
		// List metadata wraps the descriptor of the element type, here STRING.
		tmpMap.put(_Fields.IMAGES,
				new FieldMetaData("images", org.apache.thrift.TFieldRequirementType.DEFAULT, new ListMetaData(
						org.apache.thrift.protocol.TType.LIST, new FieldValueMetaData(org.apache.thrift.protocol.TType.STRING))));
		tmpMap.put(_Fields.SUMMARY,
				new FieldMetaData("summary", org.apache.thrift.TFieldRequirementType.DEFAULT,
						new FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
		tmpMap.put(_Fields.ORIGIN,
				new FieldMetaData("origin", org.apache.thrift.TFieldRequirementType.DEFAULT,
						new StructMetaData(org.apache.thrift.protocol.TType.STRUCT, FeOrigin.class)));
		tmpMap.put(_Fields.NEWS_URL,
				new FieldMetaData("news_url", org.apache.thrift.TFieldRequirementType.DEFAULT,
						new FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
		tmpMap.put(_Fields.COMMENT_COUNT,
				new FieldMetaData("comment_count", org.apache.thrift.TFieldRequirementType.DEFAULT,
						new FieldValueMetaData(org.apache.thrift.protocol.TType.I32, "int")));
		tmpMap.put(_Fields.PUBLISH_TIME,
				new FieldMetaData("publish_time", org.apache.thrift.TFieldRequirementType.DEFAULT,
						new FieldValueMetaData(org.apache.thrift.protocol.TType.I64, "long")));
		tmpMap.put(_Fields.USER_EXPERTS,
				new FieldMetaData("user_experts", org.apache.thrift.TFieldRequirementType.DEFAULT,
						new StructMetaData(org.apache.thrift.protocol.TType.STRUCT, FeUserDetail.class)));
		tmpMap.put(_Fields.CONTENT,
				new FieldMetaData("content", org.apache.thrift.TFieldRequirementType.DEFAULT,
						new FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
		tmpMap.put(_Fields.CONTENT_IMAGE,
				new FieldMetaData("content_image", org.apache.thrift.TFieldRequirementType.DEFAULT,
						new FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
		tmpMap.put(_Fields.IS_COLLECTION,
				new FieldMetaData("is_collection", org.apache.thrift.TFieldRequirementType.DEFAULT,
						new FieldValueMetaData(org.apache.thrift.protocol.TType.BOOL)));
		tmpMap.put(_Fields.IS_INTEREST,
				new FieldMetaData("is_interest", org.apache.thrift.TFieldRequirementType.DEFAULT,
						new FieldValueMetaData(org.apache.thrift.protocol.TType.BOOL)));
		tmpMap.put(_Fields.IS_UNINTEREST,
				new FieldMetaData("is_uninterest", org.apache.thrift.TFieldRequirementType.DEFAULT,
						new FieldValueMetaData(org.apache.thrift.protocol.TType.BOOL)));
		tmpMap.put(_Fields.TAGS,
				new FieldMetaData("tags", org.apache.thrift.TFieldRequirementType.DEFAULT, new ListMetaData(
						org.apache.thrift.protocol.TType.LIST, new StructMetaData(org.apache.thrift.protocol.TType.STRUCT, FeTag.class))));
		tmpMap.put(_Fields.RELATED_NEWS,
				new FieldMetaData("related_news", org.apache.thrift.TFieldRequirementType.DEFAULT, new ListMetaData(
						org.apache.thrift.protocol.TType.LIST, new StructMetaData(org.apache.thrift.protocol.TType.STRUCT, FeRelatedNews.class))));
		tmpMap.put(_Fields.HOT_COMMENTS,
				new FieldMetaData("hot_comments", org.apache.thrift.TFieldRequirementType.DEFAULT, new ListMetaData(
						org.apache.thrift.protocol.TType.LIST, new StructMetaData(org.apache.thrift.protocol.TType.STRUCT, FeComment.class))));
		tmpMap.put(_Fields.NEWEST_COMMENTS,
				new FieldMetaData("newest_comments", org.apache.thrift.TFieldRequirementType.DEFAULT, new ListMetaData(
						org.apache.thrift.protocol.TType.LIST, new StructMetaData(org.apache.thrift.protocol.TType.STRUCT, FeComment.class))));
		tmpMap.put(_Fields.SCORE,
				new FieldMetaData("score", org.apache.thrift.TFieldRequirementType.DEFAULT,
						new FieldValueMetaData(org.apache.thrift.protocol.TType.DOUBLE)));
		tmpMap.put(_Fields.FLOWERS_COUNT,
				new FieldMetaData("flowers_count", org.apache.thrift.TFieldRequirementType.DEFAULT,
						new FieldValueMetaData(org.apache.thrift.protocol.TType.I32, "int")));
		tmpMap.put(_Fields.EGGS_COUNT,
				new FieldMetaData("eggs_count", org.apache.thrift.TFieldRequirementType.DEFAULT,
						new FieldValueMetaData(org.apache.thrift.protocol.TType.I32, "int")));
		tmpMap.put(_Fields.VOTED_VALUE,
				new FieldMetaData("voted_value", org.apache.thrift.TFieldRequirementType.DEFAULT,
						new FieldValueMetaData(org.apache.thrift.protocol.TType.I32, "int")));
		tmpMap.put(_Fields.COOPERATION,
				new FieldMetaData("cooperation", org.apache.thrift.TFieldRequirementType.DEFAULT,
						new FieldValueMetaData(org.apache.thrift.protocol.TType.BOOL)));
		tmpMap.put(_Fields.TAG_VALUE,
				new FieldMetaData("tag_value", org.apache.thrift.TFieldRequirementType.DEFAULT,
						new FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
		tmpMap.put(_Fields.SKIP,
				new FieldMetaData("skip", org.apache.thrift.TFieldRequirementType.DEFAULT,
						new EnumMetaData(org.apache.thrift.protocol.TType.ENUM, FE_NEWS_SKIP.class)));
		tmpMap.put(_Fields.SUBSCRIBE_SOURCE,
				new FieldMetaData("subscribeSource", org.apache.thrift.TFieldRequirementType.DEFAULT,
						new StructMetaData(org.apache.thrift.protocol.TType.STRUCT, FeSubscribeSource.class)));
		tmpMap.put(_Fields.M_CONTENT,
				new FieldMetaData("m_content", org.apache.thrift.TFieldRequirementType.DEFAULT,
						new StructMetaData(org.apache.thrift.protocol.TType.STRUCT, FeMorningNewsC.class)));
		tmpMap.put(_Fields.NEWSID_TYPE,
				new FieldMetaData("newsid_type", org.apache.thrift.TFieldRequirementType.DEFAULT,
						new EnumMetaData(org.apache.thrift.protocol.TType.ENUM, FE_NEWSID_TYPE.class)));
		tmpMap.put(_Fields.READ,
				new FieldMetaData("read", org.apache.thrift.TFieldRequirementType.DEFAULT,
						new FieldValueMetaData(org.apache.thrift.protocol.TType.I32, "int")));
		tmpMap.put(_Fields.TIMESTAMP,
				new FieldMetaData("timeStamp", org.apache.thrift.TFieldRequirementType.DEFAULT,
						new FieldValueMetaData(org.apache.thrift.protocol.TType.I64, "long")));
		// Wrapping the map makes the public metaDataMap read-only to callers.
		metaDataMap = Collections.unmodifiableMap(tmpMap);
		// Registers the map globally, so FieldMetaData.getStructMetaDataMap(FeNews.class) returns
		// it to reflective Thrift code.
		FieldMetaData.addStructMetaDataMap(FeNews.class, metaDataMap);
	}

}
