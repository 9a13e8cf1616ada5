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
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.ProcessFunction;
import org.apache.thrift.TApplicationException;
import org.apache.thrift.TBaseProcessor;
import org.apache.thrift.TProcessor;
import org.apache.thrift.TServiceClient;
import org.apache.thrift.TServiceClientFactory;

public class FNThriftServiceMini {

	public interface Iface {

		public FEToken feGetToken(int type, String device_id) throws TException;

		public FeStatus feSetNewsDetailReadTime(FeUser user, long news_id, long pub_time, int read_time) throws TException;

		public FeStatus feBindUser(FeUser user, FE_USER_TYPE user_type, String third_id, String third_token, String third_name) throws TException;

		public FeStatus fePostNewsChannel(FeUser user, List<FeNewsChannel> channel_list) throws TException;

		public FeStatus fePostLocation(FeUser user, FeArea area, double version) throws TException;

		public FeStatus feLogout(String token, long user_id) throws TException;

		public FeHotSearchWordListResult feGetHotSearchWord(FeUser user) throws TException;

		public FeNewsListResult feGetNewsCollections(FeUser user, long last_time) throws TException;

		public FeStatus feDeleteCollection(FeUser user, long news_id, FE_NEWSID_TYPE newsid_type) throws TException;

		public FeLiveNewsListResultV2 feGetLiveNewsListV2(FeUser user, List<Integer> id_set, long start_id, FE_FETCH_TYPE fetch_type, int count, FE_LIVE_lEVEL level) throws TException;

		public FeNewsListResult feGetNewsList(FeUser user, int count, long last_time, FE_FETCH_TYPE fetch_type, int channel_id) throws TException;

		public FeNewsDetailResult feGetTopicDetail(FeUser user, long topic_id) throws TException;

		public FeStatus fePostCollectNews(FeUser user, long news_id) throws TException;

		public FeStatus feGetAppConfig(int type, String version) throws TException;
	}

	public static class Client extends TServiceClient implements Iface {
		public static class Factory implements TServiceClientFactory<Client> {
			public Factory() {
			}

			public Client getClient(TProtocol prot) {
				return new Client(prot);
			}

			public Client getClient(TProtocol iprot, TProtocol oprot) {
				return new Client(iprot, oprot);
			}
		}

		public Client(TProtocol prot) {
			super(prot, prot);
		}

		public Client(TProtocol iprot, TProtocol oprot) {
			super(iprot, oprot);
		}

		public FEToken feGetToken(int type, String device_id) throws TException {
			send_feGetToken(type, device_id);
			return recv_feGetToken();
		}

		public void send_feGetToken(int type, String device_id) throws TException {
			feGetToken_args args = new feGetToken_args();
			args.setType(type);
			args.setDevice_id(device_id);
			sendBase("feGetToken", args);
		}

		public FEToken recv_feGetToken() throws TException {
			feGetToken_result result = new feGetToken_result();
			receiveBase(result, "feGetToken");
			if (result.isSetSuccess()) {
				return result.success;
			}
			throw new TApplicationException(TApplicationException.MISSING_RESULT, "feGetToken failed: unknown result");
		}

		public FeStatus feSetNewsDetailReadTime(FeUser user, long news_id, long pub_time, int read_time) throws TException {
			send_feSetNewsDetailReadTime(user, news_id, pub_time, read_time);
			return recv_feSetNewsDetailReadTime();
		}

		public void send_feSetNewsDetailReadTime(FeUser user, long news_id, long pub_time, int read_time) throws TException {
			feSetNewsDetailReadTime_args args = new feSetNewsDetailReadTime_args();
			args.setUser(user);
			args.setNews_id(news_id);
			args.setPub_time(pub_time);
			args.setRead_time(read_time);
			sendBase("feSetNewsDetailReadTime", args);
		}

		public FeStatus recv_feSetNewsDetailReadTime() throws TException {
			feSetNewsDetailReadTime_result result = new feSetNewsDetailReadTime_result();
			receiveBase(result, "feSetNewsDetailReadTime");
			if (result.isSetSuccess()) {
				return result.success;
			}
			throw new TApplicationException(TApplicationException.MISSING_RESULT, "feSetNewsDetailReadTime failed: unknown result");
		}

		public FeStatus feBindUser(FeUser user, FE_USER_TYPE user_type, String third_id, String third_token, String third_name) throws TException {
			send_feBindUser(user, user_type, third_id, third_token, third_name);
			return recv_feBindUser();
		}

		public void send_feBindUser(FeUser user, FE_USER_TYPE user_type, String third_id, String third_token, String third_name) throws TException {
			feBindUser_args args = new feBindUser_args();
			args.setUser(user);
			args.setUser_type(user_type);
			args.setThird_id(third_id);
			args.setThird_token(third_token);
			args.setThird_name(third_name);
			sendBase("feBindUser", args);
		}

		public FeStatus recv_feBindUser() throws TException {
			feBindUser_result result = new feBindUser_result();
			receiveBase(result, "feBindUser");
			if (result.isSetSuccess()) {
				return result.success;
			}
			throw new TApplicationException(TApplicationException.MISSING_RESULT, "feBindUser failed: unknown result");
		}

		public FeStatus fePostNewsChannel(FeUser user, List<FeNewsChannel> channel_list) throws TException {
			send_fePostNewsChannel(user, channel_list);
			return recv_fePostNewsChannel();
		}

		public void send_fePostNewsChannel(FeUser user, List<FeNewsChannel> channel_list) throws TException {
			fePostNewsChannel_args args = new fePostNewsChannel_args();
			args.setUser(user);
			args.setChannel_list(channel_list);
			sendBase("fePostNewsChannel", args);
		}

		public FeStatus recv_fePostNewsChannel() throws TException {
			fePostNewsChannel_result result = new fePostNewsChannel_result();
			receiveBase(result, "fePostNewsChannel");
			if (result.isSetSuccess()) {
				return result.success;
			}
			throw new TApplicationException(TApplicationException.MISSING_RESULT, "fePostNewsChannel failed: unknown result");
		}

		public FeStatus fePostLocation(FeUser user, FeArea area, double version) throws TException {
			send_fePostLocation(user, area, version);
			return recv_fePostLocation();
		}

		public void send_fePostLocation(FeUser user, FeArea area, double version) throws TException {
			fePostLocation_args args = new fePostLocation_args();
			args.setUser(user);
			args.setArea(area);
			args.setVersion(version);
			sendBase("fePostLocation", args);
		}

		public FeStatus recv_fePostLocation() throws TException {
			fePostLocation_result result = new fePostLocation_result();
			receiveBase(result, "fePostLocation");
			if (result.isSetSuccess()) {
				return result.success;
			}
			throw new TApplicationException(TApplicationException.MISSING_RESULT, "fePostLocation failed: unknown result");
		}

		public FeStatus feLogout(String token, long user_id) throws TException {
			send_feLogout(token, user_id);
			return recv_feLogout();
		}

		public void send_feLogout(String token, long user_id) throws TException {
			feLogout_args args = new feLogout_args();
			args.setToken(token);
			args.setUser_id(user_id);
			sendBase("feLogout", args);
		}

		public FeStatus recv_feLogout() throws TException {
			feLogout_result result = new feLogout_result();
			receiveBase(result, "feLogout");
			if (result.isSetSuccess()) {
				return result.success;
			}
			throw new TApplicationException(TApplicationException.MISSING_RESULT, "feLogout failed: unknown result");
		}

		public FeHotSearchWordListResult feGetHotSearchWord(FeUser user) throws TException {
			send_feGetHotSearchWord(user);
			return recv_feGetHotSearchWord();
		}

		public void send_feGetHotSearchWord(FeUser user) throws TException {
			feGetHotSearchWord_args args = new feGetHotSearchWord_args();
			args.setUser(user);
			sendBase("feGetHotSearchWord", args);
		}

		public FeHotSearchWordListResult recv_feGetHotSearchWord() throws TException {
			feGetHotSearchWord_result result = new feGetHotSearchWord_result();
			receiveBase(result, "feGetHotSearchWord");
			if (result.isSetSuccess()) {
				return result.success;
			}
			throw new TApplicationException(TApplicationException.MISSING_RESULT, "feGetHotSearchWord failed: unknown result");
		}

		public FeNewsListResult feGetNewsCollections(FeUser user, long last_time) throws TException {
			send_feGetNewsCollections(user, last_time);
			return recv_feGetNewsCollections();
		}

		public void send_feGetNewsCollections(FeUser user, long last_time) throws TException {
			feGetNewsCollections_args args = new feGetNewsCollections_args();
			args.setUser(user);
			args.setLast_time(last_time);
			sendBase("feGetNewsCollections", args);
		}

		public FeNewsListResult recv_feGetNewsCollections() throws TException {
			feGetNewsCollections_result result = new feGetNewsCollections_result();
			receiveBase(result, "feGetNewsCollections");
			if (result.isSetSuccess()) {
				return result.success;
			}
			throw new TApplicationException(TApplicationException.MISSING_RESULT, "feGetNewsCollections failed: unknown result");
		}

		public FeStatus feDeleteCollection(FeUser user, long news_id, FE_NEWSID_TYPE newsid_type) throws TException {
			send_feDeleteCollection(user, news_id, newsid_type);
			return recv_feDeleteCollection();
		}

		public void send_feDeleteCollection(FeUser user, long news_id, FE_NEWSID_TYPE newsid_type) throws TException {
			feDeleteCollection_args args = new feDeleteCollection_args();
			args.setUser(user);
			args.setNews_id(news_id);
			args.setNewsid_type(newsid_type);
			sendBase("feDeleteCollection", args);
		}

		public FeStatus recv_feDeleteCollection() throws TException {
			feDeleteCollection_result result = new feDeleteCollection_result();
			receiveBase(result, "feDeleteCollection");
			if (result.isSetSuccess()) {
				return result.success;
			}
			throw new TApplicationException(TApplicationException.MISSING_RESULT, "feDeleteCollection failed: unknown result");
		}

		public FeLiveNewsListResultV2 feGetLiveNewsListV2(FeUser user, List<Integer> id_set, long start_id, FE_FETCH_TYPE fetch_type, int count, FE_LIVE_lEVEL level) throws TException {
			send_feGetLiveNewsListV2(user, id_set, start_id, fetch_type, count, level);
			return recv_feGetLiveNewsListV2();
		}

		public void send_feGetLiveNewsListV2(FeUser user, List<Integer> id_set, long start_id, FE_FETCH_TYPE fetch_type, int count, FE_LIVE_lEVEL level) throws TException {
			feGetLiveNewsListV2_args args = new feGetLiveNewsListV2_args();
			args.setUser(user);
			args.setId_set(id_set);
			args.setStart_id(start_id);
			args.setFetch_type(fetch_type);
			args.setCount(count);
			args.setLevel(level);
			sendBase("feGetLiveNewsListV2", args);
		}

		public FeLiveNewsListResultV2 recv_feGetLiveNewsListV2() throws TException {
			feGetLiveNewsListV2_result result = new feGetLiveNewsListV2_result();
			receiveBase(result, "feGetLiveNewsListV2");
			if (result.isSetSuccess()) {
				return result.success;
			}
			throw new TApplicationException(TApplicationException.MISSING_RESULT, "feGetLiveNewsListV2 failed: unknown result");
		}

		public FeNewsListResult feGetNewsList(FeUser user, int count, long last_time, FE_FETCH_TYPE fetch_type, int channel_id) throws TException {
			send_feGetNewsList(user, count, last_time, fetch_type, channel_id);
			return recv_feGetNewsList();
		}

		public void send_feGetNewsList(FeUser user, int count, long last_time, FE_FETCH_TYPE fetch_type, int channel_id) throws TException {
			feGetNewsList_args args = new feGetNewsList_args();
			args.setUser(user);
			args.setCount(count);
			args.setLast_time(last_time);
			args.setFetch_type(fetch_type);
			args.setChannel_id(channel_id);
			sendBase("feGetNewsList", args);
		}

		public FeNewsListResult recv_feGetNewsList() throws TException {
			feGetNewsList_result result = new feGetNewsList_result();
			receiveBase(result, "feGetNewsList");
			if (result.isSetSuccess()) {
				return result.success;
			}
			throw new TApplicationException(TApplicationException.MISSING_RESULT, "feGetNewsList failed: unknown result");
		}

		public FeNewsDetailResult feGetTopicDetail(FeUser user, long topic_id) throws TException {
			send_feGetTopicDetail(user, topic_id);
			return recv_feGetTopicDetail();
		}

		public void send_feGetTopicDetail(FeUser user, long topic_id) throws TException {
			feGetTopicDetail_args args = new feGetTopicDetail_args();
			args.setUser(user);
			args.setTopic_id(topic_id);
			sendBase("feGetTopicDetail", args);
		}

		public FeNewsDetailResult recv_feGetTopicDetail() throws TException {
			feGetTopicDetail_result result = new feGetTopicDetail_result();
			receiveBase(result, "feGetTopicDetail");
			if (result.isSetSuccess()) {
				return result.success;
			}
			throw new TApplicationException(TApplicationException.MISSING_RESULT, "feGetTopicDetail failed: unknown result");
		}

		public FeStatus fePostCollectNews(FeUser user, long news_id) throws TException {
			send_fePostCollectNews(user, news_id);
			return recv_fePostCollectNews();
		}

		public void send_fePostCollectNews(FeUser user, long news_id) throws TException {
			fePostCollectNews_args args = new fePostCollectNews_args();
			args.setUser(user);
			args.setNews_id(news_id);
			sendBase("fePostCollectNews", args);
		}

		public FeStatus recv_fePostCollectNews() throws TException {
			fePostCollectNews_result result = new fePostCollectNews_result();
			receiveBase(result, "fePostCollectNews");
			if (result.isSetSuccess()) {
				return result.success;
			}
			throw new TApplicationException(TApplicationException.MISSING_RESULT, "fePostCollectNews failed: unknown result");
		}

		public FeStatus feGetAppConfig(int type, String version) throws TException {
			send_feGetAppConfig(type, version);
			return recv_feGetAppConfig();
		}

		public void send_feGetAppConfig(int type, String version) throws TException {
			feGetAppConfig_args args = new feGetAppConfig_args();
			args.setType(type);
			args.setVersion(version);
			sendBase("feGetAppConfig", args);
		}

		public FeStatus recv_feGetAppConfig() throws TException {
			feGetAppConfig_result result = new feGetAppConfig_result();
			receiveBase(result, "feGetAppConfig");
			if (result.isSetSuccess()) {
				return result.success;
			}
			throw new TApplicationException(TApplicationException.MISSING_RESULT, "feGetAppConfig failed: unknown result");
		}
	}

	public static class Processor<I extends Iface> extends TBaseProcessor<I> implements TProcessor {
		public Processor(I iface) {
			super(iface, getProcessMap(new HashMap<String, ProcessFunction<I, ? extends TBase>>()));
		}

		protected Processor(I iface, Map<String, ProcessFunction<I, ? extends TBase>> processMap) {
			super(iface, getProcessMap(processMap));
		}

		private static <I extends Iface> Map<String, ProcessFunction<I, ? extends TBase>> getProcessMap(Map<String, ProcessFunction<I, ? extends TBase>> processMap) {
			processMap.put("feGetToken", new feGetToken());
			processMap.put("feSetNewsDetailReadTime", new feSetNewsDetailReadTime());
			processMap.put("feBindUser", new feBindUser());
			processMap.put("fePostNewsChannel", new fePostNewsChannel());
			processMap.put("fePostLocation", new fePostLocation());
			processMap.put("feLogout", new feLogout());
			processMap.put("feGetHotSearchWord", new feGetHotSearchWord());
			processMap.put("feGetNewsCollections", new feGetNewsCollections());
			processMap.put("feDeleteCollection", new feDeleteCollection());
			processMap.put("feGetLiveNewsListV2", new feGetLiveNewsListV2());
			processMap.put("feGetNewsList", new feGetNewsList());
			processMap.put("feGetTopicDetail", new feGetTopicDetail());
			processMap.put("fePostCollectNews", new fePostCollectNews());
			processMap.put("feGetAppConfig", new feGetAppConfig());
			return processMap;
		}

		public static class feGetToken<I extends Iface> extends ProcessFunction<I, feGetToken_args> {
			public feGetToken() {
				super("feGetToken");
			}

			public feGetToken_args getEmptyArgsInstance() {
				return new feGetToken_args();
			}

			protected boolean isOneway() {
				return false;
			}

			public feGetToken_result getResult(I iface, feGetToken_args args) throws TException {
				feGetToken_result result = new feGetToken_result();
				result.success = iface.feGetToken(args.type, args.device_id);
				return result;
			}
		}

		public static class feSetNewsDetailReadTime<I extends Iface> extends ProcessFunction<I, feSetNewsDetailReadTime_args> {
			public feSetNewsDetailReadTime() {
				super("feSetNewsDetailReadTime");
			}

			public feSetNewsDetailReadTime_args getEmptyArgsInstance() {
				return new feSetNewsDetailReadTime_args();
			}

			protected boolean isOneway() {
				return false;
			}

			public feSetNewsDetailReadTime_result getResult(I iface, feSetNewsDetailReadTime_args args) throws TException {
				feSetNewsDetailReadTime_result result = new feSetNewsDetailReadTime_result();
				result.success = iface.feSetNewsDetailReadTime(args.user, args.news_id, args.pub_time, args.read_time);
				return result;
			}
		}

		public static class feBindUser<I extends Iface> extends ProcessFunction<I, feBindUser_args> {
			public feBindUser() {
				super("feBindUser");
			}

			public feBindUser_args getEmptyArgsInstance() {
				return new feBindUser_args();
			}

			protected boolean isOneway() {
				return false;
			}

			public feBindUser_result getResult(I iface, feBindUser_args args) throws TException {
				feBindUser_result result = new feBindUser_result();
				result.success = iface.feBindUser(args.user, args.user_type, args.third_id, args.third_token, args.third_name);
				return result;
			}
		}

		public static class fePostNewsChannel<I extends Iface> extends ProcessFunction<I, fePostNewsChannel_args> {
			public fePostNewsChannel() {
				super("fePostNewsChannel");
			}

			public fePostNewsChannel_args getEmptyArgsInstance() {
				return new fePostNewsChannel_args();
			}

			protected boolean isOneway() {
				return false;
			}

			public fePostNewsChannel_result getResult(I iface, fePostNewsChannel_args args) throws TException {
				fePostNewsChannel_result result = new fePostNewsChannel_result();
				result.success = iface.fePostNewsChannel(args.user, args.channel_list);
				return result;
			}
		}

		public static class fePostLocation<I extends Iface> extends ProcessFunction<I, fePostLocation_args> {
			public fePostLocation() {
				super("fePostLocation");
			}

			public fePostLocation_args getEmptyArgsInstance() {
				return new fePostLocation_args();
			}

			protected boolean isOneway() {
				return false;
			}

			public fePostLocation_result getResult(I iface, fePostLocation_args args) throws TException {
				fePostLocation_result result = new fePostLocation_result();
				result.success = iface.fePostLocation(args.user, args.area, args.version);
				return result;
			}
		}

		public static class feLogout<I extends Iface> extends ProcessFunction<I, feLogout_args> {
			public feLogout() {
				super("feLogout");
			}

			public feLogout_args getEmptyArgsInstance() {
				return new feLogout_args();
			}

			protected boolean isOneway() {
				return false;
			}

			public feLogout_result getResult(I iface, feLogout_args args) throws TException {
				feLogout_result result = new feLogout_result();
				result.success = iface.feLogout(args.token, args.user_id);
				return result;
			}
		}

		public static class feGetHotSearchWord<I extends Iface> extends ProcessFunction<I, feGetHotSearchWord_args> {
			public feGetHotSearchWord() {
				super("feGetHotSearchWord");
			}

			public feGetHotSearchWord_args getEmptyArgsInstance() {
				return new feGetHotSearchWord_args();
			}

			protected boolean isOneway() {
				return false;
			}

			public feGetHotSearchWord_result getResult(I iface, feGetHotSearchWord_args args) throws TException {
				feGetHotSearchWord_result result = new feGetHotSearchWord_result();
				result.success = iface.feGetHotSearchWord(args.user);
				return result;
			}
		}

		public static class feGetNewsCollections<I extends Iface> extends ProcessFunction<I, feGetNewsCollections_args> {
			public feGetNewsCollections() {
				super("feGetNewsCollections");
			}

			public feGetNewsCollections_args getEmptyArgsInstance() {
				return new feGetNewsCollections_args();
			}

			protected boolean isOneway() {
				return false;
			}

			public feGetNewsCollections_result getResult(I iface, feGetNewsCollections_args args) throws TException {
				feGetNewsCollections_result result = new feGetNewsCollections_result();
				result.success = iface.feGetNewsCollections(args.user, args.last_time);
				return result;
			}
		}

		public static class feDeleteCollection<I extends Iface> extends ProcessFunction<I, feDeleteCollection_args> {
			public feDeleteCollection() {
				super("feDeleteCollection");
			}

			public feDeleteCollection_args getEmptyArgsInstance() {
				return new feDeleteCollection_args();
			}

			protected boolean isOneway() {
				return false;
			}

			public feDeleteCollection_result getResult(I iface, feDeleteCollection_args args) throws TException {
				feDeleteCollection_result result = new feDeleteCollection_result();
				result.success = iface.feDeleteCollection(args.user, args.news_id, args.newsid_type);
				return result;
			}
		}

		public static class feGetLiveNewsListV2<I extends Iface> extends ProcessFunction<I, feGetLiveNewsListV2_args> {
			public feGetLiveNewsListV2() {
				super("feGetLiveNewsListV2");
			}

			public feGetLiveNewsListV2_args getEmptyArgsInstance() {
				return new feGetLiveNewsListV2_args();
			}

			protected boolean isOneway() {
				return false;
			}

			public feGetLiveNewsListV2_result getResult(I iface, feGetLiveNewsListV2_args args) throws TException {
				feGetLiveNewsListV2_result result = new feGetLiveNewsListV2_result();
				result.success = iface.feGetLiveNewsListV2(args.user, args.id_set, args.start_id, args.fetch_type, args.count, args.level);
				return result;
			}
		}

		public static class feGetNewsList<I extends Iface> extends ProcessFunction<I, feGetNewsList_args> {
			public feGetNewsList() {
				super("feGetNewsList");
			}

			public feGetNewsList_args getEmptyArgsInstance() {
				return new feGetNewsList_args();
			}

			protected boolean isOneway() {
				return false;
			}

			public feGetNewsList_result getResult(I iface, feGetNewsList_args args) throws TException {
				feGetNewsList_result result = new feGetNewsList_result();
				result.success = iface.feGetNewsList(args.user, args.count, args.last_time, args.fetch_type, args.channel_id);
				return result;
			}
		}

		public static class feGetTopicDetail<I extends Iface> extends ProcessFunction<I, feGetTopicDetail_args> {
			public feGetTopicDetail() {
				super("feGetTopicDetail");
			}

			public feGetTopicDetail_args getEmptyArgsInstance() {
				return new feGetTopicDetail_args();
			}

			protected boolean isOneway() {
				return false;
			}

			public feGetTopicDetail_result getResult(I iface, feGetTopicDetail_args args) throws TException {
				feGetTopicDetail_result result = new feGetTopicDetail_result();
				result.success = iface.feGetTopicDetail(args.user, args.topic_id);
				return result;
			}
		}

		public static class fePostCollectNews<I extends Iface> extends ProcessFunction<I, fePostCollectNews_args> {
			public fePostCollectNews() {
				super("fePostCollectNews");
			}

			public fePostCollectNews_args getEmptyArgsInstance() {
				return new fePostCollectNews_args();
			}

			protected boolean isOneway() {
				return false;
			}

			public fePostCollectNews_result getResult(I iface, fePostCollectNews_args args) throws TException {
				fePostCollectNews_result result = new fePostCollectNews_result();
				result.success = iface.fePostCollectNews(args.user, args.news_id);
				return result;
			}
		}

		public static class feGetAppConfig<I extends Iface> extends ProcessFunction<I, feGetAppConfig_args> {
			public feGetAppConfig() {
				super("feGetAppConfig");
			}

			public feGetAppConfig_args getEmptyArgsInstance() {
				return new feGetAppConfig_args();
			}

			protected boolean isOneway() {
				return false;
			}

			public feGetAppConfig_result getResult(I iface, feGetAppConfig_args args) throws TException {
				feGetAppConfig_result result = new feGetAppConfig_result();
				result.success = iface.feGetAppConfig(args.type, args.version);
				return result;
			}
		}
	}

	@SuppressWarnings({"unchecked", "serial", "rawtypes", "unused"})
	public static class feGetToken_args implements TBase<feGetToken_args, feGetToken_args._Fields>, Serializable, Cloneable, Comparable<feGetToken_args> {
		private static final TStruct STRUCT_DESC = new TStruct("feGetToken_args");
		private static final TField TYPE_FIELD_DESC = new TField("type", TType.I32, (short)1);
		private static final TField DEVICE_ID_FIELD_DESC = new TField("device_id", TType.STRING, (short)2);

		private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
		static {
			schemes.put(StandardScheme.class, new feGetToken_argsStandardSchemeFactory());
		}

		public int type;
		public String device_id;

		public enum _Fields implements TFieldIdEnum {
			TYPE((short)1, "type"),
			DEVICE_ID((short)2, "device_id");

			private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();
			static {
				for (_Fields field : EnumSet.allOf(_Fields.class)) {
					byName.put(field.getFieldName(), field);
				}
			}

			public static _Fields findByThriftId(int fieldId) {
				switch (fieldId) {
					case 1: return TYPE;
					case 2: return DEVICE_ID;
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

		private static final int __TYPE_ISSET_ID = 0;
		private byte __isset_bitfield = 0;

		public feGetToken_args() {
		}

		/** Performs a deep copy on <i>other</i>. */
		public feGetToken_args(feGetToken_args other) {
			__isset_bitfield = other.__isset_bitfield;
			this.type = other.type;
			if (other.isSetDevice_id()) {
				this.device_id = other.device_id;
			}
		}

		public feGetToken_args deepCopy() {
			return new feGetToken_args(this);
		}

		@Override
		public void clear() {
			setTypeIsSet(false);
			this.type = 0;
			this.device_id = null;
		}

		public feGetToken_args setType(int type) {
			this.type = type;
			setTypeIsSet(true);
			return this;
		}

		public boolean isSetType() {
			return EncodingUtils.testBit(__isset_bitfield, __TYPE_ISSET_ID);
		}

		public void setTypeIsSet(boolean value) {
			__isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __TYPE_ISSET_ID, value);
		}

		public feGetToken_args setDevice_id(String device_id) {
			this.device_id = device_id;
			return this;
		}

		public boolean isSetDevice_id() {
			return this.device_id != null;
		}

		public void setFieldValue(_Fields field, Object value) {
			switch (field) {
				case TYPE: if (value == null) setTypeIsSet(false); else setType((Integer) value); break;
				case DEVICE_ID: setDevice_id((String) value); break;
			}
		}

		public Object getFieldValue(_Fields field) {
			switch (field) {
				case TYPE: return type;
				case DEVICE_ID: return device_id;
			}
			throw new IllegalStateException();
		}

		public boolean isSet(_Fields field) {
			if (field == null) {
				throw new IllegalArgumentException();
			}
			switch (field) {
				case TYPE: return isSetType();
				case DEVICE_ID: return isSetDevice_id();
			}
			throw new IllegalStateException();
		}

		@Override
		public int compareTo(feGetToken_args other) {
			if (!getClass().equals(other.getClass())) {
				return getClass().getName().compareTo(other.getClass().getName());
			}
			int lastComparison = 0;
			lastComparison = Boolean.valueOf(isSetType()).compareTo(other.isSetType());
			if (lastComparison != 0) return lastComparison;
			if (isSetType() && (lastComparison = TBaseHelper.compareTo(this.type, other.type)) != 0) return lastComparison;
			lastComparison = Boolean.valueOf(isSetDevice_id()).compareTo(other.isSetDevice_id());
			if (lastComparison != 0) return lastComparison;
			if (isSetDevice_id() && (lastComparison = TBaseHelper.compareTo(this.device_id, other.device_id)) != 0) return lastComparison;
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

		public void validate() throws TException {
			// check for required fields
			// check for sub-struct validity
		}

		private static class feGetToken_argsStandardSchemeFactory implements SchemeFactory {
			public feGetToken_argsStandardScheme getScheme() {
				return new feGetToken_argsStandardScheme();
			}
		}

		private static class feGetToken_argsStandardScheme extends StandardScheme<feGetToken_args> {

			public void read(TProtocol iprot, feGetToken_args struct) throws TException {
				TField schemeField;
				iprot.readStructBegin();
				while (true) {
					schemeField = iprot.readFieldBegin();
					if (schemeField.type == TType.STOP) {
						break;
					}
					switch (schemeField.id) {
						case 1: // TYPE
							if (schemeField.type == TType.I32) {
								struct.type = iprot.readI32();
								struct.setTypeIsSet(true);
							} else {
								TProtocolUtil.skip(iprot, schemeField.type);
							}
							break;
						case 2: // DEVICE_ID
							if (schemeField.type == TType.STRING) {
								struct.device_id = iprot.readString();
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

			public void write(TProtocol oprot, feGetToken_args struct) throws TException {
				struct.validate();
				oprot.writeStructBegin(STRUCT_DESC);
				oprot.writeFieldBegin(TYPE_FIELD_DESC);
				oprot.writeI32(struct.type);
				oprot.writeFieldEnd();
				if (struct.device_id != null) {
					oprot.writeFieldBegin(DEVICE_ID_FIELD_DESC);
					oprot.writeString(struct.device_id);
					oprot.writeFieldEnd();
				}
				oprot.writeFieldStop();
				oprot.writeStructEnd();
			}
		}
	}

	@SuppressWarnings({"unchecked", "serial", "rawtypes", "unused"})
	public static class feGetToken_result implements TBase<feGetToken_result, feGetToken_result._Fields>, Serializable, Cloneable, Comparable<feGetToken_result> {
		private static final TStruct STRUCT_DESC = new TStruct("feGetToken_result");
		private static final TField SUCCESS_FIELD_DESC = new TField("success", TType.STRUCT, (short)0);

		private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
		static {
			schemes.put(StandardScheme.class, new feGetToken_resultStandardSchemeFactory());
		}

		public FEToken success;

		public enum _Fields implements TFieldIdEnum {
			SUCCESS((short)0, "success");

			private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();
			static {
				for (_Fields field : EnumSet.allOf(_Fields.class)) {
					byName.put(field.getFieldName(), field);
				}
			}

			public static _Fields findByThriftId(int fieldId) {
				switch (fieldId) {
					case 0: return SUCCESS;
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

		public feGetToken_result() {
		}

		/** Performs a deep copy on <i>other</i>. */
		public feGetToken_result(feGetToken_result other) {
			if (other.isSetSuccess()) {
				this.success = new FEToken(other.success);
			}
		}

		public feGetToken_result deepCopy() {
			return new feGetToken_result(this);
		}

		@Override
		public void clear() {
			this.success = null;
		}

		public feGetToken_result setSuccess(FEToken success) {
			this.success = success;
			return this;
		}

		public boolean isSetSuccess() {
			return this.success != null;
		}

		public void setFieldValue(_Fields field, Object value) {
			switch (field) {
				case SUCCESS: setSuccess((FEToken) value); break;
			}
		}

		public Object getFieldValue(_Fields field) {
			switch (field) {
				case SUCCESS: return success;
			}
			throw new IllegalStateException();
		}

		public boolean isSet(_Fields field) {
			if (field == null) {
				throw new IllegalArgumentException();
			}
			switch (field) {
				case SUCCESS: return isSetSuccess();
			}
			throw new IllegalStateException();
		}

		@Override
		public int compareTo(feGetToken_result other) {
			if (!getClass().equals(other.getClass())) {
				return getClass().getName().compareTo(other.getClass().getName());
			}
			int lastComparison = 0;
			lastComparison = Boolean.valueOf(isSetSuccess()).compareTo(other.isSetSuccess());
			if (lastComparison != 0) return lastComparison;
			if (isSetSuccess() && (lastComparison = TBaseHelper.compareTo((Comparable) this.success, (Comparable) other.success)) != 0) return lastComparison;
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

		public void validate() throws TException {
			// check for required fields
			// check for sub-struct validity
			if (success != null) {
				success.validate();
			}
		}

		private static class feGetToken_resultStandardSchemeFactory implements SchemeFactory {
			public feGetToken_resultStandardScheme getScheme() {
				return new feGetToken_resultStandardScheme();
			}
		}

		private static class feGetToken_resultStandardScheme extends StandardScheme<feGetToken_result> {

			public void read(TProtocol iprot, feGetToken_result struct) throws TException {
				TField schemeField;
				iprot.readStructBegin();
				while (true) {
					schemeField = iprot.readFieldBegin();
					if (schemeField.type == TType.STOP) {
						break;
					}
					switch (schemeField.id) {
						case 0: // SUCCESS
							if (schemeField.type == TType.STRUCT) {
								struct.success = new FEToken();
								struct.success.read(iprot);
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

			public void write(TProtocol oprot, feGetToken_result struct) throws TException {
				struct.validate();
				oprot.writeStructBegin(STRUCT_DESC);
				if (struct.success != null) {
					oprot.writeFieldBegin(SUCCESS_FIELD_DESC);
					struct.success.write(oprot);
					oprot.writeFieldEnd();
				}
				oprot.writeFieldStop();
				oprot.writeStructEnd();
			}
		}
	}

	@SuppressWarnings({"unchecked", "serial", "rawtypes", "unused"})
	public static class feSetNewsDetailReadTime_args implements TBase<feSetNewsDetailReadTime_args, feSetNewsDetailReadTime_args._Fields>, Serializable, Cloneable, Comparable<feSetNewsDetailReadTime_args> {
		private static final TStruct STRUCT_DESC = new TStruct("feSetNewsDetailReadTime_args");
		private static final TField USER_FIELD_DESC = new TField("user", TType.STRUCT, (short)1);
		private static final TField NEWS_ID_FIELD_DESC = new TField("news_id", TType.I64, (short)2);
		private static final TField PUB_TIME_FIELD_DESC = new TField("pub_time", TType.I64, (short)3);
		private static final TField READ_TIME_FIELD_DESC = new TField("read_time", TType.I32, (short)4);

		private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
		static {
			schemes.put(StandardScheme.class, new feSetNewsDetailReadTime_argsStandardSchemeFactory());
		}

		public FeUser user;
		public long news_id;
		public long pub_time;
		public int read_time;

		public enum _Fields implements TFieldIdEnum {
			USER((short)1, "user"),
			NEWS_ID((short)2, "news_id"),
			PUB_TIME((short)3, "pub_time"),
			READ_TIME((short)4, "read_time");

			private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();
			static {
				for (_Fields field : EnumSet.allOf(_Fields.class)) {
					byName.put(field.getFieldName(), field);
				}
			}

			public static _Fields findByThriftId(int fieldId) {
				switch (fieldId) {
					case 1: return USER;
					case 2: return NEWS_ID;
					case 3: return PUB_TIME;
					case 4: return READ_TIME;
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

		private static final int __NEWS_ID_ISSET_ID = 0;
		private static final int __PUB_TIME_ISSET_ID = 1;
		private static final int __READ_TIME_ISSET_ID = 2;
		private byte __isset_bitfield = 0;

		public feSetNewsDetailReadTime_args() {
		}

		/** Performs a deep copy on <i>other</i>. */
		public feSetNewsDetailReadTime_args(feSetNewsDetailReadTime_args other) {
			__isset_bitfield = other.__isset_bitfield;
			if (other.isSetUser()) {
				this.user = new FeUser(other.user);
			}
			this.news_id = other.news_id;
			this.pub_time = other.pub_time;
			this.read_time = other.read_time;
		}

		public feSetNewsDetailReadTime_args deepCopy() {
			return new feSetNewsDetailReadTime_args(this);
		}

		@Override
		public void clear() {
			this.user = null;
			setNews_idIsSet(false);
			this.news_id = 0;
			setPub_timeIsSet(false);
			this.pub_time = 0;
			setRead_timeIsSet(false);
			this.read_time = 0;
		}

		public feSetNewsDetailReadTime_args setUser(FeUser user) {
			this.user = user;
			return this;
		}

		public boolean isSetUser() {
			return this.user != null;
		}

		public feSetNewsDetailReadTime_args setNews_id(long news_id) {
			this.news_id = news_id;
			setNews_idIsSet(true);
			return this;
		}

		public boolean isSetNews_id() {
			return EncodingUtils.testBit(__isset_bitfield, __NEWS_ID_ISSET_ID);
		}

		public void setNews_idIsSet(boolean value) {
			__isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __NEWS_ID_ISSET_ID, value);
		}

		public feSetNewsDetailReadTime_args setPub_time(long pub_time) {
			this.pub_time = pub_time;
			setPub_timeIsSet(true);
			return this;
		}

		public boolean isSetPub_time() {
			return EncodingUtils.testBit(__isset_bitfield, __PUB_TIME_ISSET_ID);
		}

		public void setPub_timeIsSet(boolean value) {
			__isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __PUB_TIME_ISSET_ID, value);
		}

		public feSetNewsDetailReadTime_args setRead_time(int read_time) {
			this.read_time = read_time;
			setRead_timeIsSet(true);
			return this;
		}

		public boolean isSetRead_time() {
			return EncodingUtils.testBit(__isset_bitfield, __READ_TIME_ISSET_ID);
		}

		public void setRead_timeIsSet(boolean value) {
			__isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __READ_TIME_ISSET_ID, value);
		}

		public void setFieldValue(_Fields field, Object value) {
			switch (field) {
				case USER: setUser((FeUser) value); break;
				case NEWS_ID: if (value == null) setNews_idIsSet(false); else setNews_id((Long) value); break;
				case PUB_TIME: if (value == null) setPub_timeIsSet(false); else setPub_time((Long) value); break;
				case READ_TIME: if (value == null) setRead_timeIsSet(false); else setRead_time((Integer) value); break;
			}
		}

		public Object getFieldValue(_Fields field) {
			switch (field) {
				case USER: return user;
				case NEWS_ID: return news_id;
				case PUB_TIME: return pub_time;
				case READ_TIME: return read_time;
			}
			throw new IllegalStateException();
		}

		public boolean isSet(_Fields field) {
			if (field == null) {
				throw new IllegalArgumentException();
			}
			switch (field) {
				case USER: return isSetUser();
				case NEWS_ID: return isSetNews_id();
				case PUB_TIME: return isSetPub_time();
				case READ_TIME: return isSetRead_time();
			}
			throw new IllegalStateException();
		}

		@Override
		public int compareTo(feSetNewsDetailReadTime_args other) {
			if (!getClass().equals(other.getClass())) {
				return getClass().getName().compareTo(other.getClass().getName());
			}
			int lastComparison = 0;
			lastComparison = Boolean.valueOf(isSetUser()).compareTo(other.isSetUser());
			if (lastComparison != 0) return lastComparison;
			if (isSetUser() && (lastComparison = TBaseHelper.compareTo((Comparable) this.user, (Comparable) other.user)) != 0) return lastComparison;
			lastComparison = Boolean.valueOf(isSetNews_id()).compareTo(other.isSetNews_id());
			if (lastComparison != 0) return lastComparison;
			if (isSetNews_id() && (lastComparison = TBaseHelper.compareTo(this.news_id, other.news_id)) != 0) return lastComparison;
			lastComparison = Boolean.valueOf(isSetPub_time()).compareTo(other.isSetPub_time());
			if (lastComparison != 0) return lastComparison;
			if (isSetPub_time() && (lastComparison = TBaseHelper.compareTo(this.pub_time, other.pub_time)) != 0) return lastComparison;
			lastComparison = Boolean.valueOf(isSetRead_time()).compareTo(other.isSetRead_time());
			if (lastComparison != 0) return lastComparison;
			if (isSetRead_time() && (lastComparison = TBaseHelper.compareTo(this.read_time, other.read_time)) != 0) return lastComparison;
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

		public void validate() throws TException {
			// check for required fields
			// check for sub-struct validity
			if (user != null) {
				user.validate();
			}
		}

		private static class feSetNewsDetailReadTime_argsStandardSchemeFactory implements SchemeFactory {
			public feSetNewsDetailReadTime_argsStandardScheme getScheme() {
				return new feSetNewsDetailReadTime_argsStandardScheme();
			}
		}

		private static class feSetNewsDetailReadTime_argsStandardScheme extends StandardScheme<feSetNewsDetailReadTime_args> {

			public void read(TProtocol iprot, feSetNewsDetailReadTime_args struct) throws TException {
				TField schemeField;
				iprot.readStructBegin();
				while (true) {
					schemeField = iprot.readFieldBegin();
					if (schemeField.type == TType.STOP) {
						break;
					}
					switch (schemeField.id) {
						case 1: // USER
							if (schemeField.type == TType.STRUCT) {
								struct.user = new FeUser();
								struct.user.read(iprot);
							} else {
								TProtocolUtil.skip(iprot, schemeField.type);
							}
							break;
						case 2: // NEWS_ID
							if (schemeField.type == TType.I64) {
								struct.news_id = iprot.readI64();
								struct.setNews_idIsSet(true);
							} else {
								TProtocolUtil.skip(iprot, schemeField.type);
							}
							break;
						case 3: // PUB_TIME
							if (schemeField.type == TType.I64) {
								struct.pub_time = iprot.readI64();
								struct.setPub_timeIsSet(true);
							} else {
								TProtocolUtil.skip(iprot, schemeField.type);
							}
							break;
						case 4: // READ_TIME
							if (schemeField.type == TType.I32) {
								struct.read_time = iprot.readI32();
								struct.setRead_timeIsSet(true);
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

			public void write(TProtocol oprot, feSetNewsDetailReadTime_args struct) throws TException {
				struct.validate();
				oprot.writeStructBegin(STRUCT_DESC);
				if (struct.user != null) {
					oprot.writeFieldBegin(USER_FIELD_DESC);
					struct.user.write(oprot);
					oprot.writeFieldEnd();
				}
				oprot.writeFieldBegin(NEWS_ID_FIELD_DESC);
				oprot.writeI64(struct.news_id);
				oprot.writeFieldEnd();
				oprot.writeFieldBegin(PUB_TIME_FIELD_DESC);
				oprot.writeI64(struct.pub_time);
				oprot.writeFieldEnd();
				oprot.writeFieldBegin(READ_TIME_FIELD_DESC);
				oprot.writeI32(struct.read_time);
				oprot.writeFieldEnd();
				oprot.writeFieldStop();
				oprot.writeStructEnd();
			}
		}
	}

	@SuppressWarnings({"unchecked", "serial", "rawtypes", "unused"})
	public static class feSetNewsDetailReadTime_result implements TBase<feSetNewsDetailReadTime_result, feSetNewsDetailReadTime_result._Fields>, Serializable, Cloneable, Comparable<feSetNewsDetailReadTime_result> {
		private static final TStruct STRUCT_DESC = new TStruct("feSetNewsDetailReadTime_result");
		private static final TField SUCCESS_FIELD_DESC = new TField("success", TType.STRUCT, (short)0);

		private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
		static {
			schemes.put(StandardScheme.class, new feSetNewsDetailReadTime_resultStandardSchemeFactory());
		}

		public FeStatus success;

		public enum _Fields implements TFieldIdEnum {
			SUCCESS((short)0, "success");

			private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();
			static {
				for (_Fields field : EnumSet.allOf(_Fields.class)) {
					byName.put(field.getFieldName(), field);
				}
			}

			public static _Fields findByThriftId(int fieldId) {
				switch (fieldId) {
					case 0: return SUCCESS;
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

		public feSetNewsDetailReadTime_result() {
		}

		/** Performs a deep copy on <i>other</i>. */
		public feSetNewsDetailReadTime_result(feSetNewsDetailReadTime_result other) {
			if (other.isSetSuccess()) {
				this.success = new FeStatus(other.success);
			}
		}

		public feSetNewsDetailReadTime_result deepCopy() {
			return new feSetNewsDetailReadTime_result(this);
		}

		@Override
		public void clear() {
			this.success = null;
		}

		public feSetNewsDetailReadTime_result setSuccess(FeStatus success) {
			this.success = success;
			return this;
		}

		public boolean isSetSuccess() {
			return this.success != null;
		}

		public void setFieldValue(_Fields field, Object value) {
			switch (field) {
				case SUCCESS: setSuccess((FeStatus) value); break;
			}
		}

		public Object getFieldValue(_Fields field) {
			switch (field) {
				case SUCCESS: return success;
			}
			throw new IllegalStateException();
		}

		public boolean isSet(_Fields field) {
			if (field == null) {
				throw new IllegalArgumentException();
			}
			switch (field) {
				case SUCCESS: return isSetSuccess();
			}
			throw new IllegalStateException();
		}

		@Override
		public int compareTo(feSetNewsDetailReadTime_result other) {
			if (!getClass().equals(other.getClass())) {
				return getClass().getName().compareTo(other.getClass().getName());
			}
			int lastComparison = 0;
			lastComparison = Boolean.valueOf(isSetSuccess()).compareTo(other.isSetSuccess());
			if (lastComparison != 0) return lastComparison;
			if (isSetSuccess() && (lastComparison = TBaseHelper.compareTo((Comparable) this.success, (Comparable) other.success)) != 0) return lastComparison;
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

		public void validate() throws TException {
			// check for required fields
			// check for sub-struct validity
			if (success != null) {
				success.validate();
			}
		}

		private static class feSetNewsDetailReadTime_resultStandardSchemeFactory implements SchemeFactory {
			public feSetNewsDetailReadTime_resultStandardScheme getScheme() {
				return new feSetNewsDetailReadTime_resultStandardScheme();
			}
		}

		private static class feSetNewsDetailReadTime_resultStandardScheme extends StandardScheme<feSetNewsDetailReadTime_result> {

			public void read(TProtocol iprot, feSetNewsDetailReadTime_result struct) throws TException {
				TField schemeField;
				iprot.readStructBegin();
				while (true) {
					schemeField = iprot.readFieldBegin();
					if (schemeField.type == TType.STOP) {
						break;
					}
					switch (schemeField.id) {
						case 0: // SUCCESS
							if (schemeField.type == TType.STRUCT) {
								struct.success = new FeStatus();
								struct.success.read(iprot);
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

			public void write(TProtocol oprot, feSetNewsDetailReadTime_result struct) throws TException {
				struct.validate();
				oprot.writeStructBegin(STRUCT_DESC);
				if (struct.success != null) {
					oprot.writeFieldBegin(SUCCESS_FIELD_DESC);
					struct.success.write(oprot);
					oprot.writeFieldEnd();
				}
				oprot.writeFieldStop();
				oprot.writeStructEnd();
			}
		}
	}

	@SuppressWarnings({"unchecked", "serial", "rawtypes", "unused"})
	public static class feBindUser_args implements TBase<feBindUser_args, feBindUser_args._Fields>, Serializable, Cloneable, Comparable<feBindUser_args> {
		private static final TStruct STRUCT_DESC = new TStruct("feBindUser_args");
		private static final TField USER_FIELD_DESC = new TField("user", TType.STRUCT, (short)1);
		private static final TField USER_TYPE_FIELD_DESC = new TField("user_type", TType.I32, (short)2);
		private static final TField THIRD_ID_FIELD_DESC = new TField("third_id", TType.STRING, (short)3);
		private static final TField THIRD_TOKEN_FIELD_DESC = new TField("third_token", TType.STRING, (short)4);
		private static final TField THIRD_NAME_FIELD_DESC = new TField("third_name", TType.STRING, (short)5);

		private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
		static {
			schemes.put(StandardScheme.class, new feBindUser_argsStandardSchemeFactory());
		}

		public FeUser user;
		public FE_USER_TYPE user_type;
		public String third_id;
		public String third_token;
		public String third_name;

		public enum _Fields implements TFieldIdEnum {
			USER((short)1, "user"),
			USER_TYPE((short)2, "user_type"),
			THIRD_ID((short)3, "third_id"),
			THIRD_TOKEN((short)4, "third_token"),
			THIRD_NAME((short)5, "third_name");

			private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();
			static {
				for (_Fields field : EnumSet.allOf(_Fields.class)) {
					byName.put(field.getFieldName(), field);
				}
			}

			public static _Fields findByThriftId(int fieldId) {
				switch (fieldId) {
					case 1: return USER;
					case 2: return USER_TYPE;
					case 3: return THIRD_ID;
					case 4: return THIRD_TOKEN;
					case 5: return THIRD_NAME;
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

		public feBindUser_args() {
		}

		/** Performs a deep copy on <i>other</i>. */
		public feBindUser_args(feBindUser_args other) {
			if (other.isSetUser()) {
				this.user = new FeUser(other.user);
			}
			if (other.isSetUser_type()) {
				this.user_type = other.user_type;
			}
			if (other.isSetThird_id()) {
				this.third_id = other.third_id;
			}
			if (other.isSetThird_token()) {
				this.third_token = other.third_token;
			}
			if (other.isSetThird_name()) {
				this.third_name = other.third_name;
			}
		}

		public feBindUser_args deepCopy() {
			return new feBindUser_args(this);
		}

		@Override
		public void clear() {
			this.user = null;
			this.user_type = null;
			this.third_id = null;
			this.third_token = null;
			this.third_name = null;
		}

		public feBindUser_args setUser(FeUser user) {
			this.user = user;
			return this;
		}

		public boolean isSetUser() {
			return this.user != null;
		}

		public feBindUser_args setUser_type(FE_USER_TYPE user_type) {
			this.user_type = user_type;
			return this;
		}

		public boolean isSetUser_type() {
			return this.user_type != null;
		}

		public feBindUser_args setThird_id(String third_id) {
			this.third_id = third_id;
			return this;
		}

		public boolean isSetThird_id() {
			return this.third_id != null;
		}

		public feBindUser_args setThird_token(String third_token) {
			this.third_token = third_token;
			return this;
		}

		public boolean isSetThird_token() {
			return this.third_token != null;
		}

		public feBindUser_args setThird_name(String third_name) {
			this.third_name = third_name;
			return this;
		}

		public boolean isSetThird_name() {
			return this.third_name != null;
		}

		public void setFieldValue(_Fields field, Object value) {
			switch (field) {
				case USER: setUser((FeUser) value); break;
				case USER_TYPE: setUser_type((FE_USER_TYPE) value); break;
				case THIRD_ID: setThird_id((String) value); break;
				case THIRD_TOKEN: setThird_token((String) value); break;
				case THIRD_NAME: setThird_name((String) value); break;
			}
		}

		public Object getFieldValue(_Fields field) {
			switch (field) {
				case USER: return user;
				case USER_TYPE: return user_type;
				case THIRD_ID: return third_id;
				case THIRD_TOKEN: return third_token;
				case THIRD_NAME: return third_name;
			}
			throw new IllegalStateException();
		}

		public boolean isSet(_Fields field) {
			if (field == null) {
				throw new IllegalArgumentException();
			}
			switch (field) {
				case USER: return isSetUser();
				case USER_TYPE: return isSetUser_type();
				case THIRD_ID: return isSetThird_id();
				case THIRD_TOKEN: return isSetThird_token();
				case THIRD_NAME: return isSetThird_name();
			}
			throw new IllegalStateException();
		}

		@Override
		public int compareTo(feBindUser_args other) {
			if (!getClass().equals(other.getClass())) {
				return getClass().getName().compareTo(other.getClass().getName());
			}
			int lastComparison = 0;
			lastComparison = Boolean.valueOf(isSetUser()).compareTo(other.isSetUser());
			if (lastComparison != 0) return lastComparison;
			if (isSetUser() && (lastComparison = TBaseHelper.compareTo((Comparable) this.user, (Comparable) other.user)) != 0) return lastComparison;
			lastComparison = Boolean.valueOf(isSetUser_type()).compareTo(other.isSetUser_type());
			if (lastComparison != 0) return lastComparison;
			if (isSetUser_type() && (lastComparison = TBaseHelper.compareTo((Comparable) this.user_type, (Comparable) other.user_type)) != 0) return lastComparison;
			lastComparison = Boolean.valueOf(isSetThird_id()).compareTo(other.isSetThird_id());
			if (lastComparison != 0) return lastComparison;
			if (isSetThird_id() && (lastComparison = TBaseHelper.compareTo(this.third_id, other.third_id)) != 0) return lastComparison;
			lastComparison = Boolean.valueOf(isSetThird_token()).compareTo(other.isSetThird_token());
			if (lastComparison != 0) return lastComparison;
			if (isSetThird_token() && (lastComparison = TBaseHelper.compareTo(this.third_token, other.third_token)) != 0) return lastComparison;
			lastComparison = Boolean.valueOf(isSetThird_name()).compareTo(other.isSetThird_name());
			if (lastComparison != 0) return lastComparison;
			if (isSetThird_name() && (lastComparison = TBaseHelper.compareTo(this.third_name, other.third_name)) != 0) return lastComparison;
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

		public void validate() throws TException {
			// check for required fields
			// check for sub-struct validity
			if (user != null) {
				user.validate();
			}
		}

		private static class feBindUser_argsStandardSchemeFactory implements SchemeFactory {
			public feBindUser_argsStandardScheme getScheme() {
				return new feBindUser_argsStandardScheme();
			}
		}

		private static class feBindUser_argsStandardScheme extends StandardScheme<feBindUser_args> {

			public void read(TProtocol iprot, feBindUser_args struct) throws TException {
				TField schemeField;
				iprot.readStructBegin();
				while (true) {
					schemeField = iprot.readFieldBegin();
					if (schemeField.type == TType.STOP) {
						break;
					}
					switch (schemeField.id) {
						case 1: // USER
							if (schemeField.type == TType.STRUCT) {
								struct.user = new FeUser();
								struct.user.read(iprot);
							} else {
								TProtocolUtil.skip(iprot, schemeField.type);
							}
							break;
						case 2: // USER_TYPE
							if (schemeField.type == TType.I32) {
								struct.user_type = FE_USER_TYPE.findByValue(iprot.readI32());
							} else {
								TProtocolUtil.skip(iprot, schemeField.type);
							}
							break;
						case 3: // THIRD_ID
							if (schemeField.type == TType.STRING) {
								struct.third_id = iprot.readString();
							} else {
								TProtocolUtil.skip(iprot, schemeField.type);
							}
							break;
						case 4: // THIRD_TOKEN
							if (schemeField.type == TType.STRING) {
								struct.third_token = iprot.readString();
							} else {
								TProtocolUtil.skip(iprot, schemeField.type);
							}
							break;
						case 5: // THIRD_NAME
							if (schemeField.type == TType.STRING) {
								struct.third_name = iprot.readString();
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

			public void write(TProtocol oprot, feBindUser_args struct) throws TException {
				struct.validate();
				oprot.writeStructBegin(STRUCT_DESC);
				if (struct.user != null) {
					oprot.writeFieldBegin(USER_FIELD_DESC);
					struct.user.write(oprot);
					oprot.writeFieldEnd();
				}
				if (struct.user_type != null) {
					oprot.writeFieldBegin(USER_TYPE_FIELD_DESC);
					oprot.writeI32(struct.user_type.getValue());
					oprot.writeFieldEnd();
				}
				if (struct.third_id != null) {
					oprot.writeFieldBegin(THIRD_ID_FIELD_DESC);
					oprot.writeString(struct.third_id);
					oprot.writeFieldEnd();
				}
				if (struct.third_token != null) {
					oprot.writeFieldBegin(THIRD_TOKEN_FIELD_DESC);
					oprot.writeString(struct.third_token);
					oprot.writeFieldEnd();
				}
				if (struct.third_name != null) {
					oprot.writeFieldBegin(THIRD_NAME_FIELD_DESC);
					oprot.writeString(struct.third_name);
					oprot.writeFieldEnd();
				}
				oprot.writeFieldStop();
				oprot.writeStructEnd();
			}
		}
	}

	@SuppressWarnings({"unchecked", "serial", "rawtypes", "unused"})
	public static class feBindUser_result implements TBase<feBindUser_result, feBindUser_result._Fields>, Serializable, Cloneable, Comparable<feBindUser_result> {
		private static final TStruct STRUCT_DESC = new TStruct("feBindUser_result");
		private static final TField SUCCESS_FIELD_DESC = new TField("success", TType.STRUCT, (short)0);

		private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
		static {
			schemes.put(StandardScheme.class, new feBindUser_resultStandardSchemeFactory());
		}

		public FeStatus success;

		public enum _Fields implements TFieldIdEnum {
			SUCCESS((short)0, "success");

			private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();
			static {
				for (_Fields field : EnumSet.allOf(_Fields.class)) {
					byName.put(field.getFieldName(), field);
				}
			}

			public static _Fields findByThriftId(int fieldId) {
				switch (fieldId) {
					case 0: return SUCCESS;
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

		public feBindUser_result() {
		}

		/** Performs a deep copy on <i>other</i>. */
		public feBindUser_result(feBindUser_result other) {
			if (other.isSetSuccess()) {
				this.success = new FeStatus(other.success);
			}
		}

		public feBindUser_result deepCopy() {
			return new feBindUser_result(this);
		}

		@Override
		public void clear() {
			this.success = null;
		}

		public feBindUser_result setSuccess(FeStatus success) {
			this.success = success;
			return this;
		}

		public boolean isSetSuccess() {
			return this.success != null;
		}

		public void setFieldValue(_Fields field, Object value) {
			switch (field) {
				case SUCCESS: setSuccess((FeStatus) value); break;
			}
		}

		public Object getFieldValue(_Fields field) {
			switch (field) {
				case SUCCESS: return success;
			}
			throw new IllegalStateException();
		}

		public boolean isSet(_Fields field) {
			if (field == null) {
				throw new IllegalArgumentException();
			}
			switch (field) {
				case SUCCESS: return isSetSuccess();
			}
			throw new IllegalStateException();
		}

		@Override
		public int compareTo(feBindUser_result other) {
			if (!getClass().equals(other.getClass())) {
				return getClass().getName().compareTo(other.getClass().getName());
			}
			int lastComparison = 0;
			lastComparison = Boolean.valueOf(isSetSuccess()).compareTo(other.isSetSuccess());
			if (lastComparison != 0) return lastComparison;
			if (isSetSuccess() && (lastComparison = TBaseHelper.compareTo((Comparable) this.success, (Comparable) other.success)) != 0) return lastComparison;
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

		public void validate() throws TException {
			// check for required fields
			// check for sub-struct validity
			if (success != null) {
				success.validate();
			}
		}

		private static class feBindUser_resultStandardSchemeFactory implements SchemeFactory {
			public feBindUser_resultStandardScheme getScheme() {
				return new feBindUser_resultStandardScheme();
			}
		}

		private static class feBindUser_resultStandardScheme extends StandardScheme<feBindUser_result> {

			public void read(TProtocol iprot, feBindUser_result struct) throws TException {
				TField schemeField;
				iprot.readStructBegin();
				while (true) {
					schemeField = iprot.readFieldBegin();
					if (schemeField.type == TType.STOP) {
						break;
					}
					switch (schemeField.id) {
						case 0: // SUCCESS
							if (schemeField.type == TType.STRUCT) {
								struct.success = new FeStatus();
								struct.success.read(iprot);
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

			public void write(TProtocol oprot, feBindUser_result struct) throws TException {
				struct.validate();
				oprot.writeStructBegin(STRUCT_DESC);
				if (struct.success != null) {
					oprot.writeFieldBegin(SUCCESS_FIELD_DESC);
					struct.success.write(oprot);
					oprot.writeFieldEnd();
				}
				oprot.writeFieldStop();
				oprot.writeStructEnd();
			}
		}
	}

	@SuppressWarnings({"unchecked", "serial", "rawtypes", "unused"})
	public static class fePostNewsChannel_args implements TBase<fePostNewsChannel_args, fePostNewsChannel_args._Fields>, Serializable, Cloneable, Comparable<fePostNewsChannel_args> {
		private static final TStruct STRUCT_DESC = new TStruct("fePostNewsChannel_args");
		private static final TField USER_FIELD_DESC = new TField("user", TType.STRUCT, (short)1);
		private static final TField CHANNEL_LIST_FIELD_DESC = new TField("channel_list", TType.LIST, (short)2);

		private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
		static {
			schemes.put(StandardScheme.class, new fePostNewsChannel_argsStandardSchemeFactory());
		}

		public FeUser user;
		public List<FeNewsChannel> channel_list;

		public enum _Fields implements TFieldIdEnum {
			USER((short)1, "user"),
			CHANNEL_LIST((short)2, "channel_list");

			private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();
			static {
				for (_Fields field : EnumSet.allOf(_Fields.class)) {
					byName.put(field.getFieldName(), field);
				}
			}

			public static _Fields findByThriftId(int fieldId) {
				switch (fieldId) {
					case 1: return USER;
					case 2: return CHANNEL_LIST;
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

		public fePostNewsChannel_args() {
		}

		/** Performs a deep copy on <i>other</i>. */
		public fePostNewsChannel_args(fePostNewsChannel_args other) {
			if (other.isSetUser()) {
				this.user = new FeUser(other.user);
			}
			if (other.isSetChannel_list()) {
				List<FeNewsChannel> __this__channel_list = new ArrayList<FeNewsChannel>(other.channel_list.size());
				for (FeNewsChannel other_element : other.channel_list) {
					__this__channel_list.add(new FeNewsChannel(other_element));
				}
				this.channel_list = __this__channel_list;
			}
		}

		public fePostNewsChannel_args deepCopy() {
			return new fePostNewsChannel_args(this);
		}

		@Override
		public void clear() {
			this.user = null;
			this.channel_list = null;
		}

		public fePostNewsChannel_args setUser(FeUser user) {
			this.user = user;
			return this;
		}

		public boolean isSetUser() {
			return this.user != null;
		}

		public fePostNewsChannel_args setChannel_list(List<FeNewsChannel> channel_list) {
			this.channel_list = channel_list;
			return this;
		}

		public boolean isSetChannel_list() {
			return this.channel_list != null;
		}

		public void setFieldValue(_Fields field, Object value) {
			switch (field) {
				case USER: setUser((FeUser) value); break;
				case CHANNEL_LIST: setChannel_list((List<FeNewsChannel>) value); break;
			}
		}

		public Object getFieldValue(_Fields field) {
			switch (field) {
				case USER: return user;
				case CHANNEL_LIST: return channel_list;
			}
			throw new IllegalStateException();
		}

		public boolean isSet(_Fields field) {
			if (field == null) {
				throw new IllegalArgumentException();
			}
			switch (field) {
				case USER: return isSetUser();
				case CHANNEL_LIST: return isSetChannel_list();
			}
			throw new IllegalStateException();
		}

		@Override
		public int compareTo(fePostNewsChannel_args other) {
			if (!getClass().equals(other.getClass())) {
				return getClass().getName().compareTo(other.getClass().getName());
			}
			int lastComparison = 0;
			lastComparison = Boolean.valueOf(isSetUser()).compareTo(other.isSetUser());
			if (lastComparison != 0) return lastComparison;
			if (isSetUser() && (lastComparison = TBaseHelper.compareTo((Comparable) this.user, (Comparable) other.user)) != 0) return lastComparison;
			lastComparison = Boolean.valueOf(isSetChannel_list()).compareTo(other.isSetChannel_list());
			if (lastComparison != 0) return lastComparison;
			if (isSetChannel_list() && (lastComparison = TBaseHelper.compareTo(this.channel_list, other.channel_list)) != 0) return lastComparison;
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

		public void validate() throws TException {
			// check for required fields
			// check for sub-struct validity
			if (user != null) {
				user.validate();
			}
		}

		private static class fePostNewsChannel_argsStandardSchemeFactory implements SchemeFactory {
			public fePostNewsChannel_argsStandardScheme getScheme() {
				return new fePostNewsChannel_argsStandardScheme();
			}
		}

		private static class fePostNewsChannel_argsStandardScheme extends StandardScheme<fePostNewsChannel_args> {

			public void read(TProtocol iprot, fePostNewsChannel_args struct) throws TException {
				TField schemeField;
				iprot.readStructBegin();
				while (true) {
					schemeField = iprot.readFieldBegin();
					if (schemeField.type == TType.STOP) {
						break;
					}
					switch (schemeField.id) {
						case 1: // USER
							if (schemeField.type == TType.STRUCT) {
								struct.user = new FeUser();
								struct.user.read(iprot);
							} else {
								TProtocolUtil.skip(iprot, schemeField.type);
							}
							break;
						case 2: // CHANNEL_LIST
							if (schemeField.type == TType.LIST) {
								TList _list1 = iprot.readListBegin();
								struct.channel_list = new ArrayList<FeNewsChannel>(_list1.size);
								for (int _i1 = 0; _i1 < _list1.size; ++_i1) {
									FeNewsChannel _elem1;
									_elem1 = new FeNewsChannel();
									_elem1.read(iprot);
									struct.channel_list.add(_elem1);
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

			public void write(TProtocol oprot, fePostNewsChannel_args struct) throws TException {
				struct.validate();
				oprot.writeStructBegin(STRUCT_DESC);
				if (struct.user != null) {
					oprot.writeFieldBegin(USER_FIELD_DESC);
					struct.user.write(oprot);
					oprot.writeFieldEnd();
				}
				if (struct.channel_list != null) {
					oprot.writeFieldBegin(CHANNEL_LIST_FIELD_DESC);
					oprot.writeListBegin(new TList(TType.STRUCT, struct.channel_list.size()));
					for (FeNewsChannel _iter1 : struct.channel_list) {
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

	@SuppressWarnings({"unchecked", "serial", "rawtypes", "unused"})
	public static class fePostNewsChannel_result implements TBase<fePostNewsChannel_result, fePostNewsChannel_result._Fields>, Serializable, Cloneable, Comparable<fePostNewsChannel_result> {
		private static final TStruct STRUCT_DESC = new TStruct("fePostNewsChannel_result");
		private static final TField SUCCESS_FIELD_DESC = new TField("success", TType.STRUCT, (short)0);

		private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
		static {
			schemes.put(StandardScheme.class, new fePostNewsChannel_resultStandardSchemeFactory());
		}

		public FeStatus success;

		public enum _Fields implements TFieldIdEnum {
			SUCCESS((short)0, "success");

			private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();
			static {
				for (_Fields field : EnumSet.allOf(_Fields.class)) {
					byName.put(field.getFieldName(), field);
				}
			}

			public static _Fields findByThriftId(int fieldId) {
				switch (fieldId) {
					case 0: return SUCCESS;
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

		public fePostNewsChannel_result() {
		}

		/** Performs a deep copy on <i>other</i>. */
		public fePostNewsChannel_result(fePostNewsChannel_result other) {
			if (other.isSetSuccess()) {
				this.success = new FeStatus(other.success);
			}
		}

		public fePostNewsChannel_result deepCopy() {
			return new fePostNewsChannel_result(this);
		}

		@Override
		public void clear() {
			this.success = null;
		}

		public fePostNewsChannel_result setSuccess(FeStatus success) {
			this.success = success;
			return this;
		}

		public boolean isSetSuccess() {
			return this.success != null;
		}

		public void setFieldValue(_Fields field, Object value) {
			switch (field) {
				case SUCCESS: setSuccess((FeStatus) value); break;
			}
		}

		public Object getFieldValue(_Fields field) {
			switch (field) {
				case SUCCESS: return success;
			}
			throw new IllegalStateException();
		}

		public boolean isSet(_Fields field) {
			if (field == null) {
				throw new IllegalArgumentException();
			}
			switch (field) {
				case SUCCESS: return isSetSuccess();
			}
			throw new IllegalStateException();
		}

		@Override
		public int compareTo(fePostNewsChannel_result other) {
			if (!getClass().equals(other.getClass())) {
				return getClass().getName().compareTo(other.getClass().getName());
			}
			int lastComparison = 0;
			lastComparison = Boolean.valueOf(isSetSuccess()).compareTo(other.isSetSuccess());
			if (lastComparison != 0) return lastComparison;
			if (isSetSuccess() && (lastComparison = TBaseHelper.compareTo((Comparable) this.success, (Comparable) other.success)) != 0) return lastComparison;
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

		public void validate() throws TException {
			// check for required fields
			// check for sub-struct validity
			if (success != null) {
				success.validate();
			}
		}

		private static class fePostNewsChannel_resultStandardSchemeFactory implements SchemeFactory {
			public fePostNewsChannel_resultStandardScheme getScheme() {
				return new fePostNewsChannel_resultStandardScheme();
			}
		}

		private static class fePostNewsChannel_resultStandardScheme extends StandardScheme<fePostNewsChannel_result> {

			public void read(TProtocol iprot, fePostNewsChannel_result struct) throws TException {
				TField schemeField;
				iprot.readStructBegin();
				while (true) {
					schemeField = iprot.readFieldBegin();
					if (schemeField.type == TType.STOP) {
						break;
					}
					switch (schemeField.id) {
						case 0: // SUCCESS
							if (schemeField.type == TType.STRUCT) {
								struct.success = new FeStatus();
								struct.success.read(iprot);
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

			public void write(TProtocol oprot, fePostNewsChannel_result struct) throws TException {
				struct.validate();
				oprot.writeStructBegin(STRUCT_DESC);
				if (struct.success != null) {
					oprot.writeFieldBegin(SUCCESS_FIELD_DESC);
					struct.success.write(oprot);
					oprot.writeFieldEnd();
				}
				oprot.writeFieldStop();
				oprot.writeStructEnd();
			}
		}
	}

	@SuppressWarnings({"unchecked", "serial", "rawtypes", "unused"})
	public static class fePostLocation_args implements TBase<fePostLocation_args, fePostLocation_args._Fields>, Serializable, Cloneable, Comparable<fePostLocation_args> {
		private static final TStruct STRUCT_DESC = new TStruct("fePostLocation_args");
		private static final TField USER_FIELD_DESC = new TField("user", TType.STRUCT, (short)1);
		private static final TField AREA_FIELD_DESC = new TField("area", TType.STRUCT, (short)2);
		private static final TField VERSION_FIELD_DESC = new TField("version", TType.DOUBLE, (short)3);

		private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
		static {
			schemes.put(StandardScheme.class, new fePostLocation_argsStandardSchemeFactory());
		}

		public FeUser user;
		public FeArea area;
		public double version;

		public enum _Fields implements TFieldIdEnum {
			USER((short)1, "user"),
			AREA((short)2, "area"),
			VERSION((short)3, "version");

			private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();
			static {
				for (_Fields field : EnumSet.allOf(_Fields.class)) {
					byName.put(field.getFieldName(), field);
				}
			}

			public static _Fields findByThriftId(int fieldId) {
				switch (fieldId) {
					case 1: return USER;
					case 2: return AREA;
					case 3: return VERSION;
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

		private static final int __VERSION_ISSET_ID = 0;
		private byte __isset_bitfield = 0;

		public fePostLocation_args() {
		}

		/** Performs a deep copy on <i>other</i>. */
		public fePostLocation_args(fePostLocation_args other) {
			__isset_bitfield = other.__isset_bitfield;
			if (other.isSetUser()) {
				this.user = new FeUser(other.user);
			}
			if (other.isSetArea()) {
				this.area = new FeArea(other.area);
			}
			this.version = other.version;
		}

		public fePostLocation_args deepCopy() {
			return new fePostLocation_args(this);
		}

		@Override
		public void clear() {
			this.user = null;
			this.area = null;
			setVersionIsSet(false);
			this.version = 0.0;
		}

		public fePostLocation_args setUser(FeUser user) {
			this.user = user;
			return this;
		}

		public boolean isSetUser() {
			return this.user != null;
		}

		public fePostLocation_args setArea(FeArea area) {
			this.area = area;
			return this;
		}

		public boolean isSetArea() {
			return this.area != null;
		}

		public fePostLocation_args setVersion(double version) {
			this.version = version;
			setVersionIsSet(true);
			return this;
		}

		public boolean isSetVersion() {
			return EncodingUtils.testBit(__isset_bitfield, __VERSION_ISSET_ID);
		}

		public void setVersionIsSet(boolean value) {
			__isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __VERSION_ISSET_ID, value);
		}

		public void setFieldValue(_Fields field, Object value) {
			switch (field) {
				case USER: setUser((FeUser) value); break;
				case AREA: setArea((FeArea) value); break;
				case VERSION: if (value == null) setVersionIsSet(false); else setVersion((Double) value); break;
			}
		}

		public Object getFieldValue(_Fields field) {
			switch (field) {
				case USER: return user;
				case AREA: return area;
				case VERSION: return version;
			}
			throw new IllegalStateException();
		}

		public boolean isSet(_Fields field) {
			if (field == null) {
				throw new IllegalArgumentException();
			}
			switch (field) {
				case USER: return isSetUser();
				case AREA: return isSetArea();
				case VERSION: return isSetVersion();
			}
			throw new IllegalStateException();
		}

		@Override
		public int compareTo(fePostLocation_args other) {
			if (!getClass().equals(other.getClass())) {
				return getClass().getName().compareTo(other.getClass().getName());
			}
			int lastComparison = 0;
			lastComparison = Boolean.valueOf(isSetUser()).compareTo(other.isSetUser());
			if (lastComparison != 0) return lastComparison;
			if (isSetUser() && (lastComparison = TBaseHelper.compareTo((Comparable) this.user, (Comparable) other.user)) != 0) return lastComparison;
			lastComparison = Boolean.valueOf(isSetArea()).compareTo(other.isSetArea());
			if (lastComparison != 0) return lastComparison;
			if (isSetArea() && (lastComparison = TBaseHelper.compareTo((Comparable) this.area, (Comparable) other.area)) != 0) return lastComparison;
			lastComparison = Boolean.valueOf(isSetVersion()).compareTo(other.isSetVersion());
			if (lastComparison != 0) return lastComparison;
			if (isSetVersion() && (lastComparison = TBaseHelper.compareTo(this.version, other.version)) != 0) return lastComparison;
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

		public void validate() throws TException {
			// check for required fields
			// check for sub-struct validity
			if (user != null) {
				user.validate();
			}
			if (area != null) {
				area.validate();
			}
		}

		private static class fePostLocation_argsStandardSchemeFactory implements SchemeFactory {
			public fePostLocation_argsStandardScheme getScheme() {
				return new fePostLocation_argsStandardScheme();
			}
		}

		private static class fePostLocation_argsStandardScheme extends StandardScheme<fePostLocation_args> {

			public void read(TProtocol iprot, fePostLocation_args struct) throws TException {
				TField schemeField;
				iprot.readStructBegin();
				while (true) {
					schemeField = iprot.readFieldBegin();
					if (schemeField.type == TType.STOP) {
						break;
					}
					switch (schemeField.id) {
						case 1: // USER
							if (schemeField.type == TType.STRUCT) {
								struct.user = new FeUser();
								struct.user.read(iprot);
							} else {
								TProtocolUtil.skip(iprot, schemeField.type);
							}
							break;
						case 2: // AREA
							if (schemeField.type == TType.STRUCT) {
								struct.area = new FeArea();
								struct.area.read(iprot);
							} else {
								TProtocolUtil.skip(iprot, schemeField.type);
							}
							break;
						case 3: // VERSION
							if (schemeField.type == TType.DOUBLE) {
								struct.version = iprot.readDouble();
								struct.setVersionIsSet(true);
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

			public void write(TProtocol oprot, fePostLocation_args struct) throws TException {
				struct.validate();
				oprot.writeStructBegin(STRUCT_DESC);
				if (struct.user != null) {
					oprot.writeFieldBegin(USER_FIELD_DESC);
					struct.user.write(oprot);
					oprot.writeFieldEnd();
				}
				if (struct.area != null) {
					oprot.writeFieldBegin(AREA_FIELD_DESC);
					struct.area.write(oprot);
					oprot.writeFieldEnd();
				}
				oprot.writeFieldBegin(VERSION_FIELD_DESC);
				oprot.writeDouble(struct.version);
				oprot.writeFieldEnd();
				oprot.writeFieldStop();
				oprot.writeStructEnd();
			}
		}
	}

	@SuppressWarnings({"unchecked", "serial", "rawtypes", "unused"})
	public static class fePostLocation_result implements TBase<fePostLocation_result, fePostLocation_result._Fields>, Serializable, Cloneable, Comparable<fePostLocation_result> {
		private static final TStruct STRUCT_DESC = new TStruct("fePostLocation_result");
		private static final TField SUCCESS_FIELD_DESC = new TField("success", TType.STRUCT, (short)0);

		private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
		static {
			schemes.put(StandardScheme.class, new fePostLocation_resultStandardSchemeFactory());
		}

		public FeStatus success;

		public enum _Fields implements TFieldIdEnum {
			SUCCESS((short)0, "success");

			private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();
			static {
				for (_Fields field : EnumSet.allOf(_Fields.class)) {
					byName.put(field.getFieldName(), field);
				}
			}

			public static _Fields findByThriftId(int fieldId) {
				switch (fieldId) {
					case 0: return SUCCESS;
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

		public fePostLocation_result() {
		}

		/** Performs a deep copy on <i>other</i>. */
		public fePostLocation_result(fePostLocation_result other) {
			if (other.isSetSuccess()) {
				this.success = new FeStatus(other.success);
			}
		}

		public fePostLocation_result deepCopy() {
			return new fePostLocation_result(this);
		}

		@Override
		public void clear() {
			this.success = null;
		}

		public fePostLocation_result setSuccess(FeStatus success) {
			this.success = success;
			return this;
		}

		public boolean isSetSuccess() {
			return this.success != null;
		}

		public void setFieldValue(_Fields field, Object value) {
			switch (field) {
				case SUCCESS: setSuccess((FeStatus) value); break;
			}
		}

		public Object getFieldValue(_Fields field) {
			switch (field) {
				case SUCCESS: return success;
			}
			throw new IllegalStateException();
		}

		public boolean isSet(_Fields field) {
			if (field == null) {
				throw new IllegalArgumentException();
			}
			switch (field) {
				case SUCCESS: return isSetSuccess();
			}
			throw new IllegalStateException();
		}

		@Override
		public int compareTo(fePostLocation_result other) {
			if (!getClass().equals(other.getClass())) {
				return getClass().getName().compareTo(other.getClass().getName());
			}
			int lastComparison = 0;
			lastComparison = Boolean.valueOf(isSetSuccess()).compareTo(other.isSetSuccess());
			if (lastComparison != 0) return lastComparison;
			if (isSetSuccess() && (lastComparison = TBaseHelper.compareTo((Comparable) this.success, (Comparable) other.success)) != 0) return lastComparison;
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

		public void validate() throws TException {
			// check for required fields
			// check for sub-struct validity
			if (success != null) {
				success.validate();
			}
		}

		private static class fePostLocation_resultStandardSchemeFactory implements SchemeFactory {
			public fePostLocation_resultStandardScheme getScheme() {
				return new fePostLocation_resultStandardScheme();
			}
		}

		private static class fePostLocation_resultStandardScheme extends StandardScheme<fePostLocation_result> {

			public void read(TProtocol iprot, fePostLocation_result struct) throws TException {
				TField schemeField;
				iprot.readStructBegin();
				while (true) {
					schemeField = iprot.readFieldBegin();
					if (schemeField.type == TType.STOP) {
						break;
					}
					switch (schemeField.id) {
						case 0: // SUCCESS
							if (schemeField.type == TType.STRUCT) {
								struct.success = new FeStatus();
								struct.success.read(iprot);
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

			public void write(TProtocol oprot, fePostLocation_result struct) throws TException {
				struct.validate();
				oprot.writeStructBegin(STRUCT_DESC);
				if (struct.success != null) {
					oprot.writeFieldBegin(SUCCESS_FIELD_DESC);
					struct.success.write(oprot);
					oprot.writeFieldEnd();
				}
				oprot.writeFieldStop();
				oprot.writeStructEnd();
			}
		}
	}

	@SuppressWarnings({"unchecked", "serial", "rawtypes", "unused"})
	public static class feLogout_args implements TBase<feLogout_args, feLogout_args._Fields>, Serializable, Cloneable, Comparable<feLogout_args> {
		private static final TStruct STRUCT_DESC = new TStruct("feLogout_args");
		private static final TField TOKEN_FIELD_DESC = new TField("token", TType.STRING, (short)1);
		private static final TField USER_ID_FIELD_DESC = new TField("user_id", TType.I64, (short)2);

		private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
		static {
			schemes.put(StandardScheme.class, new feLogout_argsStandardSchemeFactory());
		}

		public String token;
		public long user_id;

		public enum _Fields implements TFieldIdEnum {
			TOKEN((short)1, "token"),
			USER_ID((short)2, "user_id");

			private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();
			static {
				for (_Fields field : EnumSet.allOf(_Fields.class)) {
					byName.put(field.getFieldName(), field);
				}
			}

			public static _Fields findByThriftId(int fieldId) {
				switch (fieldId) {
					case 1: return TOKEN;
					case 2: return USER_ID;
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

		private static final int __USER_ID_ISSET_ID = 0;
		private byte __isset_bitfield = 0;

		public feLogout_args() {
		}

		/** Performs a deep copy on <i>other</i>. */
		public feLogout_args(feLogout_args other) {
			__isset_bitfield = other.__isset_bitfield;
			if (other.isSetToken()) {
				this.token = other.token;
			}
			this.user_id = other.user_id;
		}

		public feLogout_args deepCopy() {
			return new feLogout_args(this);
		}

		@Override
		public void clear() {
			this.token = null;
			setUser_idIsSet(false);
			this.user_id = 0;
		}

		public feLogout_args setToken(String token) {
			this.token = token;
			return this;
		}

		public boolean isSetToken() {
			return this.token != null;
		}

		public feLogout_args setUser_id(long user_id) {
			this.user_id = user_id;
			setUser_idIsSet(true);
			return this;
		}

		public boolean isSetUser_id() {
			return EncodingUtils.testBit(__isset_bitfield, __USER_ID_ISSET_ID);
		}

		public void setUser_idIsSet(boolean value) {
			__isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __USER_ID_ISSET_ID, value);
		}

		public void setFieldValue(_Fields field, Object value) {
			switch (field) {
				case TOKEN: setToken((String) value); break;
				case USER_ID: if (value == null) setUser_idIsSet(false); else setUser_id((Long) value); break;
			}
		}

		public Object getFieldValue(_Fields field) {
			switch (field) {
				case TOKEN: return token;
				case USER_ID: return user_id;
			}
			throw new IllegalStateException();
		}

		public boolean isSet(_Fields field) {
			if (field == null) {
				throw new IllegalArgumentException();
			}
			switch (field) {
				case TOKEN: return isSetToken();
				case USER_ID: return isSetUser_id();
			}
			throw new IllegalStateException();
		}

		@Override
		public int compareTo(feLogout_args other) {
			if (!getClass().equals(other.getClass())) {
				return getClass().getName().compareTo(other.getClass().getName());
			}
			int lastComparison = 0;
			lastComparison = Boolean.valueOf(isSetToken()).compareTo(other.isSetToken());
			if (lastComparison != 0) return lastComparison;
			if (isSetToken() && (lastComparison = TBaseHelper.compareTo(this.token, other.token)) != 0) return lastComparison;
			lastComparison = Boolean.valueOf(isSetUser_id()).compareTo(other.isSetUser_id());
			if (lastComparison != 0) return lastComparison;
			if (isSetUser_id() && (lastComparison = TBaseHelper.compareTo(this.user_id, other.user_id)) != 0) return lastComparison;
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

		public void validate() throws TException {
			// check for required fields
			// check for sub-struct validity
		}

		private static class feLogout_argsStandardSchemeFactory implements SchemeFactory {
			public feLogout_argsStandardScheme getScheme() {
				return new feLogout_argsStandardScheme();
			}
		}

		private static class feLogout_argsStandardScheme extends StandardScheme<feLogout_args> {

			public void read(TProtocol iprot, feLogout_args struct) throws TException {
				TField schemeField;
				iprot.readStructBegin();
				while (true) {
					schemeField = iprot.readFieldBegin();
					if (schemeField.type == TType.STOP) {
						break;
					}
					switch (schemeField.id) {
						case 1: // TOKEN
							if (schemeField.type == TType.STRING) {
								struct.token = iprot.readString();
							} else {
								TProtocolUtil.skip(iprot, schemeField.type);
							}
							break;
						case 2: // USER_ID
							if (schemeField.type == TType.I64) {
								struct.user_id = iprot.readI64();
								struct.setUser_idIsSet(true);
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

			public void write(TProtocol oprot, feLogout_args struct) throws TException {
				struct.validate();
				oprot.writeStructBegin(STRUCT_DESC);
				if (struct.token != null) {
					oprot.writeFieldBegin(TOKEN_FIELD_DESC);
					oprot.writeString(struct.token);
					oprot.writeFieldEnd();
				}
				oprot.writeFieldBegin(USER_ID_FIELD_DESC);
				oprot.writeI64(struct.user_id);
				oprot.writeFieldEnd();
				oprot.writeFieldStop();
				oprot.writeStructEnd();
			}
		}
	}

	@SuppressWarnings({"unchecked", "serial", "rawtypes", "unused"})
	public static class feLogout_result implements TBase<feLogout_result, feLogout_result._Fields>, Serializable, Cloneable, Comparable<feLogout_result> {
		private static final TStruct STRUCT_DESC = new TStruct("feLogout_result");
		private static final TField SUCCESS_FIELD_DESC = new TField("success", TType.STRUCT, (short)0);

		private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
		static {
			schemes.put(StandardScheme.class, new feLogout_resultStandardSchemeFactory());
		}

		public FeStatus success;

		public enum _Fields implements TFieldIdEnum {
			SUCCESS((short)0, "success");

			private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();
			static {
				for (_Fields field : EnumSet.allOf(_Fields.class)) {
					byName.put(field.getFieldName(), field);
				}
			}

			public static _Fields findByThriftId(int fieldId) {
				switch (fieldId) {
					case 0: return SUCCESS;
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

		public feLogout_result() {
		}

		/** Performs a deep copy on <i>other</i>. */
		public feLogout_result(feLogout_result other) {
			if (other.isSetSuccess()) {
				this.success = new FeStatus(other.success);
			}
		}

		public feLogout_result deepCopy() {
			return new feLogout_result(this);
		}

		@Override
		public void clear() {
			this.success = null;
		}

		public feLogout_result setSuccess(FeStatus success) {
			this.success = success;
			return this;
		}

		public boolean isSetSuccess() {
			return this.success != null;
		}

		public void setFieldValue(_Fields field, Object value) {
			switch (field) {
				case SUCCESS: setSuccess((FeStatus) value); break;
			}
		}

		public Object getFieldValue(_Fields field) {
			switch (field) {
				case SUCCESS: return success;
			}
			throw new IllegalStateException();
		}

		public boolean isSet(_Fields field) {
			if (field == null) {
				throw new IllegalArgumentException();
			}
			switch (field) {
				case SUCCESS: return isSetSuccess();
			}
			throw new IllegalStateException();
		}

		@Override
		public int compareTo(feLogout_result other) {
			if (!getClass().equals(other.getClass())) {
				return getClass().getName().compareTo(other.getClass().getName());
			}
			int lastComparison = 0;
			lastComparison = Boolean.valueOf(isSetSuccess()).compareTo(other.isSetSuccess());
			if (lastComparison != 0) return lastComparison;
			if (isSetSuccess() && (lastComparison = TBaseHelper.compareTo((Comparable) this.success, (Comparable) other.success)) != 0) return lastComparison;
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

		public void validate() throws TException {
			// check for required fields
			// check for sub-struct validity
			if (success != null) {
				success.validate();
			}
		}

		private static class feLogout_resultStandardSchemeFactory implements SchemeFactory {
			public feLogout_resultStandardScheme getScheme() {
				return new feLogout_resultStandardScheme();
			}
		}

		private static class feLogout_resultStandardScheme extends StandardScheme<feLogout_result> {

			public void read(TProtocol iprot, feLogout_result struct) throws TException {
				TField schemeField;
				iprot.readStructBegin();
				while (true) {
					schemeField = iprot.readFieldBegin();
					if (schemeField.type == TType.STOP) {
						break;
					}
					switch (schemeField.id) {
						case 0: // SUCCESS
							if (schemeField.type == TType.STRUCT) {
								struct.success = new FeStatus();
								struct.success.read(iprot);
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

			public void write(TProtocol oprot, feLogout_result struct) throws TException {
				struct.validate();
				oprot.writeStructBegin(STRUCT_DESC);
				if (struct.success != null) {
					oprot.writeFieldBegin(SUCCESS_FIELD_DESC);
					struct.success.write(oprot);
					oprot.writeFieldEnd();
				}
				oprot.writeFieldStop();
				oprot.writeStructEnd();
			}
		}
	}

	@SuppressWarnings({"unchecked", "serial", "rawtypes", "unused"})
	public static class feGetHotSearchWord_args implements TBase<feGetHotSearchWord_args, feGetHotSearchWord_args._Fields>, Serializable, Cloneable, Comparable<feGetHotSearchWord_args> {
		private static final TStruct STRUCT_DESC = new TStruct("feGetHotSearchWord_args");
		private static final TField USER_FIELD_DESC = new TField("user", TType.STRUCT, (short)1);

		private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
		static {
			schemes.put(StandardScheme.class, new feGetHotSearchWord_argsStandardSchemeFactory());
		}

		public FeUser user;

		public enum _Fields implements TFieldIdEnum {
			USER((short)1, "user");

			private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();
			static {
				for (_Fields field : EnumSet.allOf(_Fields.class)) {
					byName.put(field.getFieldName(), field);
				}
			}

			public static _Fields findByThriftId(int fieldId) {
				switch (fieldId) {
					case 1: return USER;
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

		public feGetHotSearchWord_args() {
		}

		/** Performs a deep copy on <i>other</i>. */
		public feGetHotSearchWord_args(feGetHotSearchWord_args other) {
			if (other.isSetUser()) {
				this.user = new FeUser(other.user);
			}
		}

		public feGetHotSearchWord_args deepCopy() {
			return new feGetHotSearchWord_args(this);
		}

		@Override
		public void clear() {
			this.user = null;
		}

		public feGetHotSearchWord_args setUser(FeUser user) {
			this.user = user;
			return this;
		}

		public boolean isSetUser() {
			return this.user != null;
		}

		public void setFieldValue(_Fields field, Object value) {
			switch (field) {
				case USER: setUser((FeUser) value); break;
			}
		}

		public Object getFieldValue(_Fields field) {
			switch (field) {
				case USER: return user;
			}
			throw new IllegalStateException();
		}

		public boolean isSet(_Fields field) {
			if (field == null) {
				throw new IllegalArgumentException();
			}
			switch (field) {
				case USER: return isSetUser();
			}
			throw new IllegalStateException();
		}

		@Override
		public int compareTo(feGetHotSearchWord_args other) {
			if (!getClass().equals(other.getClass())) {
				return getClass().getName().compareTo(other.getClass().getName());
			}
			int lastComparison = 0;
			lastComparison = Boolean.valueOf(isSetUser()).compareTo(other.isSetUser());
			if (lastComparison != 0) return lastComparison;
			if (isSetUser() && (lastComparison = TBaseHelper.compareTo((Comparable) this.user, (Comparable) other.user)) != 0) return lastComparison;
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

		public void validate() throws TException {
			// check for required fields
			// check for sub-struct validity
			if (user != null) {
				user.validate();
			}
		}

		private static class feGetHotSearchWord_argsStandardSchemeFactory implements SchemeFactory {
			public feGetHotSearchWord_argsStandardScheme getScheme() {
				return new feGetHotSearchWord_argsStandardScheme();
			}
		}

		private static class feGetHotSearchWord_argsStandardScheme extends StandardScheme<feGetHotSearchWord_args> {

			public void read(TProtocol iprot, feGetHotSearchWord_args struct) throws TException {
				TField schemeField;
				iprot.readStructBegin();
				while (true) {
					schemeField = iprot.readFieldBegin();
					if (schemeField.type == TType.STOP) {
						break;
					}
					switch (schemeField.id) {
						case 1: // USER
							if (schemeField.type == TType.STRUCT) {
								struct.user = new FeUser();
								struct.user.read(iprot);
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

			public void write(TProtocol oprot, feGetHotSearchWord_args struct) throws TException {
				struct.validate();
				oprot.writeStructBegin(STRUCT_DESC);
				if (struct.user != null) {
					oprot.writeFieldBegin(USER_FIELD_DESC);
					struct.user.write(oprot);
					oprot.writeFieldEnd();
				}
				oprot.writeFieldStop();
				oprot.writeStructEnd();
			}
		}
	}

	@SuppressWarnings({"unchecked", "serial", "rawtypes", "unused"})
	public static class feGetHotSearchWord_result implements TBase<feGetHotSearchWord_result, feGetHotSearchWord_result._Fields>, Serializable, Cloneable, Comparable<feGetHotSearchWord_result> {
		private static final TStruct STRUCT_DESC = new TStruct("feGetHotSearchWord_result");
		private static final TField SUCCESS_FIELD_DESC = new TField("success", TType.STRUCT, (short)0);

		private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
		static {
			schemes.put(StandardScheme.class, new feGetHotSearchWord_resultStandardSchemeFactory());
		}

		public FeHotSearchWordListResult success;

		public enum _Fields implements TFieldIdEnum {
			SUCCESS((short)0, "success");

			private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();
			static {
				for (_Fields field : EnumSet.allOf(_Fields.class)) {
					byName.put(field.getFieldName(), field);
				}
			}

			public static _Fields findByThriftId(int fieldId) {
				switch (fieldId) {
					case 0: return SUCCESS;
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

		public feGetHotSearchWord_result() {
		}

		/** Performs a deep copy on <i>other</i>. */
		public feGetHotSearchWord_result(feGetHotSearchWord_result other) {
			if (other.isSetSuccess()) {
				this.success = new FeHotSearchWordListResult(other.success);
			}
		}

		public feGetHotSearchWord_result deepCopy() {
			return new feGetHotSearchWord_result(this);
		}

		@Override
		public void clear() {
			this.success = null;
		}

		public feGetHotSearchWord_result setSuccess(FeHotSearchWordListResult success) {
			this.success = success;
			return this;
		}

		public boolean isSetSuccess() {
			return this.success != null;
		}

		public void setFieldValue(_Fields field, Object value) {
			switch (field) {
				case SUCCESS: setSuccess((FeHotSearchWordListResult) value); break;
			}
		}

		public Object getFieldValue(_Fields field) {
			switch (field) {
				case SUCCESS: return success;
			}
			throw new IllegalStateException();
		}

		public boolean isSet(_Fields field) {
			if (field == null) {
				throw new IllegalArgumentException();
			}
			switch (field) {
				case SUCCESS: return isSetSuccess();
			}
			throw new IllegalStateException();
		}

		@Override
		public int compareTo(feGetHotSearchWord_result other) {
			if (!getClass().equals(other.getClass())) {
				return getClass().getName().compareTo(other.getClass().getName());
			}
			int lastComparison = 0;
			lastComparison = Boolean.valueOf(isSetSuccess()).compareTo(other.isSetSuccess());
			if (lastComparison != 0) return lastComparison;
			if (isSetSuccess() && (lastComparison = TBaseHelper.compareTo((Comparable) this.success, (Comparable) other.success)) != 0) return lastComparison;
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

		public void validate() throws TException {
			// check for required fields
			// check for sub-struct validity
			if (success != null) {
				success.validate();
			}
		}

		private static class feGetHotSearchWord_resultStandardSchemeFactory implements SchemeFactory {
			public feGetHotSearchWord_resultStandardScheme getScheme() {
				return new feGetHotSearchWord_resultStandardScheme();
			}
		}

		private static class feGetHotSearchWord_resultStandardScheme extends StandardScheme<feGetHotSearchWord_result> {

			public void read(TProtocol iprot, feGetHotSearchWord_result struct) throws TException {
				TField schemeField;
				iprot.readStructBegin();
				while (true) {
					schemeField = iprot.readFieldBegin();
					if (schemeField.type == TType.STOP) {
						break;
					}
					switch (schemeField.id) {
						case 0: // SUCCESS
							if (schemeField.type == TType.STRUCT) {
								struct.success = new FeHotSearchWordListResult();
								struct.success.read(iprot);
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

			public void write(TProtocol oprot, feGetHotSearchWord_result struct) throws TException {
				struct.validate();
				oprot.writeStructBegin(STRUCT_DESC);
				if (struct.success != null) {
					oprot.writeFieldBegin(SUCCESS_FIELD_DESC);
					struct.success.write(oprot);
					oprot.writeFieldEnd();
				}
				oprot.writeFieldStop();
				oprot.writeStructEnd();
			}
		}
	}

	@SuppressWarnings({"unchecked", "serial", "rawtypes", "unused"})
	public static class feGetNewsCollections_args implements TBase<feGetNewsCollections_args, feGetNewsCollections_args._Fields>, Serializable, Cloneable, Comparable<feGetNewsCollections_args> {
		private static final TStruct STRUCT_DESC = new TStruct("feGetNewsCollections_args");
		private static final TField USER_FIELD_DESC = new TField("user", TType.STRUCT, (short)1);
		private static final TField LAST_TIME_FIELD_DESC = new TField("last_time", TType.I64, (short)2);

		private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
		static {
			schemes.put(StandardScheme.class, new feGetNewsCollections_argsStandardSchemeFactory());
		}

		public FeUser user;
		public long last_time;

		public enum _Fields implements TFieldIdEnum {
			USER((short)1, "user"),
			LAST_TIME((short)2, "last_time");

			private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();
			static {
				for (_Fields field : EnumSet.allOf(_Fields.class)) {
					byName.put(field.getFieldName(), field);
				}
			}

			public static _Fields findByThriftId(int fieldId) {
				switch (fieldId) {
					case 1: return USER;
					case 2: return LAST_TIME;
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

		private static final int __LAST_TIME_ISSET_ID = 0;
		private byte __isset_bitfield = 0;

		public feGetNewsCollections_args() {
		}

		/** Performs a deep copy on <i>other</i>. */
		public feGetNewsCollections_args(feGetNewsCollections_args other) {
			__isset_bitfield = other.__isset_bitfield;
			if (other.isSetUser()) {
				this.user = new FeUser(other.user);
			}
			this.last_time = other.last_time;
		}

		public feGetNewsCollections_args deepCopy() {
			return new feGetNewsCollections_args(this);
		}

		@Override
		public void clear() {
			this.user = null;
			setLast_timeIsSet(false);
			this.last_time = 0;
		}

		public feGetNewsCollections_args setUser(FeUser user) {
			this.user = user;
			return this;
		}

		public boolean isSetUser() {
			return this.user != null;
		}

		public feGetNewsCollections_args setLast_time(long last_time) {
			this.last_time = last_time;
			setLast_timeIsSet(true);
			return this;
		}

		public boolean isSetLast_time() {
			return EncodingUtils.testBit(__isset_bitfield, __LAST_TIME_ISSET_ID);
		}

		public void setLast_timeIsSet(boolean value) {
			__isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __LAST_TIME_ISSET_ID, value);
		}

		public void setFieldValue(_Fields field, Object value) {
			switch (field) {
				case USER: setUser((FeUser) value); break;
				case LAST_TIME: if (value == null) setLast_timeIsSet(false); else setLast_time((Long) value); break;
			}
		}

		public Object getFieldValue(_Fields field) {
			switch (field) {
				case USER: return user;
				case LAST_TIME: return last_time;
			}
			throw new IllegalStateException();
		}

		public boolean isSet(_Fields field) {
			if (field == null) {
				throw new IllegalArgumentException();
			}
			switch (field) {
				case USER: return isSetUser();
				case LAST_TIME: return isSetLast_time();
			}
			throw new IllegalStateException();
		}

		@Override
		public int compareTo(feGetNewsCollections_args other) {
			if (!getClass().equals(other.getClass())) {
				return getClass().getName().compareTo(other.getClass().getName());
			}
			int lastComparison = 0;
			lastComparison = Boolean.valueOf(isSetUser()).compareTo(other.isSetUser());
			if (lastComparison != 0) return lastComparison;
			if (isSetUser() && (lastComparison = TBaseHelper.compareTo((Comparable) this.user, (Comparable) other.user)) != 0) return lastComparison;
			lastComparison = Boolean.valueOf(isSetLast_time()).compareTo(other.isSetLast_time());
			if (lastComparison != 0) return lastComparison;
			if (isSetLast_time() && (lastComparison = TBaseHelper.compareTo(this.last_time, other.last_time)) != 0) return lastComparison;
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

		public void validate() throws TException {
			// check for required fields
			// check for sub-struct validity
			if (user != null) {
				user.validate();
			}
		}

		private static class feGetNewsCollections_argsStandardSchemeFactory implements SchemeFactory {
			public feGetNewsCollections_argsStandardScheme getScheme() {
				return new feGetNewsCollections_argsStandardScheme();
			}
		}

		private static class feGetNewsCollections_argsStandardScheme extends StandardScheme<feGetNewsCollections_args> {

			public void read(TProtocol iprot, feGetNewsCollections_args struct) throws TException {
				TField schemeField;
				iprot.readStructBegin();
				while (true) {
					schemeField = iprot.readFieldBegin();
					if (schemeField.type == TType.STOP) {
						break;
					}
					switch (schemeField.id) {
						case 1: // USER
							if (schemeField.type == TType.STRUCT) {
								struct.user = new FeUser();
								struct.user.read(iprot);
							} else {
								TProtocolUtil.skip(iprot, schemeField.type);
							}
							break;
						case 2: // LAST_TIME
							if (schemeField.type == TType.I64) {
								struct.last_time = iprot.readI64();
								struct.setLast_timeIsSet(true);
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

			public void write(TProtocol oprot, feGetNewsCollections_args struct) throws TException {
				struct.validate();
				oprot.writeStructBegin(STRUCT_DESC);
				if (struct.user != null) {
					oprot.writeFieldBegin(USER_FIELD_DESC);
					struct.user.write(oprot);
					oprot.writeFieldEnd();
				}
				oprot.writeFieldBegin(LAST_TIME_FIELD_DESC);
				oprot.writeI64(struct.last_time);
				oprot.writeFieldEnd();
				oprot.writeFieldStop();
				oprot.writeStructEnd();
			}
		}
	}

	@SuppressWarnings({"unchecked", "serial", "rawtypes", "unused"})
	public static class feGetNewsCollections_result implements TBase<feGetNewsCollections_result, feGetNewsCollections_result._Fields>, Serializable, Cloneable, Comparable<feGetNewsCollections_result> {
		private static final TStruct STRUCT_DESC = new TStruct("feGetNewsCollections_result");
		private static final TField SUCCESS_FIELD_DESC = new TField("success", TType.STRUCT, (short)0);

		private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
		static {
			schemes.put(StandardScheme.class, new feGetNewsCollections_resultStandardSchemeFactory());
		}

		public FeNewsListResult success;

		public enum _Fields implements TFieldIdEnum {
			SUCCESS((short)0, "success");

			private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();
			static {
				for (_Fields field : EnumSet.allOf(_Fields.class)) {
					byName.put(field.getFieldName(), field);
				}
			}

			public static _Fields findByThriftId(int fieldId) {
				switch (fieldId) {
					case 0: return SUCCESS;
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

		public feGetNewsCollections_result() {
		}

		/** Performs a deep copy on <i>other</i>. */
		public feGetNewsCollections_result(feGetNewsCollections_result other) {
			if (other.isSetSuccess()) {
				this.success = new FeNewsListResult(other.success);
			}
		}

		public feGetNewsCollections_result deepCopy() {
			return new feGetNewsCollections_result(this);
		}

		@Override
		public void clear() {
			this.success = null;
		}

		public feGetNewsCollections_result setSuccess(FeNewsListResult success) {
			this.success = success;
			return this;
		}

		public boolean isSetSuccess() {
			return this.success != null;
		}

		public void setFieldValue(_Fields field, Object value) {
			switch (field) {
				case SUCCESS: setSuccess((FeNewsListResult) value); break;
			}
		}

		public Object getFieldValue(_Fields field) {
			switch (field) {
				case SUCCESS: return success;
			}
			throw new IllegalStateException();
		}

		public boolean isSet(_Fields field) {
			if (field == null) {
				throw new IllegalArgumentException();
			}
			switch (field) {
				case SUCCESS: return isSetSuccess();
			}
			throw new IllegalStateException();
		}

		@Override
		public int compareTo(feGetNewsCollections_result other) {
			if (!getClass().equals(other.getClass())) {
				return getClass().getName().compareTo(other.getClass().getName());
			}
			int lastComparison = 0;
			lastComparison = Boolean.valueOf(isSetSuccess()).compareTo(other.isSetSuccess());
			if (lastComparison != 0) return lastComparison;
			if (isSetSuccess() && (lastComparison = TBaseHelper.compareTo((Comparable) this.success, (Comparable) other.success)) != 0) return lastComparison;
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

		public void validate() throws TException {
			// check for required fields
			// check for sub-struct validity
			if (success != null) {
				success.validate();
			}
		}

		private static class feGetNewsCollections_resultStandardSchemeFactory implements SchemeFactory {
			public feGetNewsCollections_resultStandardScheme getScheme() {
				return new feGetNewsCollections_resultStandardScheme();
			}
		}

		private static class feGetNewsCollections_resultStandardScheme extends StandardScheme<feGetNewsCollections_result> {

			public void read(TProtocol iprot, feGetNewsCollections_result struct) throws TException {
				TField schemeField;
				iprot.readStructBegin();
				while (true) {
					schemeField = iprot.readFieldBegin();
					if (schemeField.type == TType.STOP) {
						break;
					}
					switch (schemeField.id) {
						case 0: // SUCCESS
							if (schemeField.type == TType.STRUCT) {
								struct.success = new FeNewsListResult();
								struct.success.read(iprot);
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

			public void write(TProtocol oprot, feGetNewsCollections_result struct) throws TException {
				struct.validate();
				oprot.writeStructBegin(STRUCT_DESC);
				if (struct.success != null) {
					oprot.writeFieldBegin(SUCCESS_FIELD_DESC);
					struct.success.write(oprot);
					oprot.writeFieldEnd();
				}
				oprot.writeFieldStop();
				oprot.writeStructEnd();
			}
		}
	}

	@SuppressWarnings({"unchecked", "serial", "rawtypes", "unused"})
	public static class feDeleteCollection_args implements TBase<feDeleteCollection_args, feDeleteCollection_args._Fields>, Serializable, Cloneable, Comparable<feDeleteCollection_args> {
		private static final TStruct STRUCT_DESC = new TStruct("feDeleteCollection_args");
		private static final TField USER_FIELD_DESC = new TField("user", TType.STRUCT, (short)1);
		private static final TField NEWS_ID_FIELD_DESC = new TField("news_id", TType.I64, (short)2);
		private static final TField NEWSID_TYPE_FIELD_DESC = new TField("newsid_type", TType.I32, (short)3);

		private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
		static {
			schemes.put(StandardScheme.class, new feDeleteCollection_argsStandardSchemeFactory());
		}

		public FeUser user;
		public long news_id;
		public FE_NEWSID_TYPE newsid_type;

		public enum _Fields implements TFieldIdEnum {
			USER((short)1, "user"),
			NEWS_ID((short)2, "news_id"),
			NEWSID_TYPE((short)3, "newsid_type");

			private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();
			static {
				for (_Fields field : EnumSet.allOf(_Fields.class)) {
					byName.put(field.getFieldName(), field);
				}
			}

			public static _Fields findByThriftId(int fieldId) {
				switch (fieldId) {
					case 1: return USER;
					case 2: return NEWS_ID;
					case 3: return NEWSID_TYPE;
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

		private static final int __NEWS_ID_ISSET_ID = 0;
		private byte __isset_bitfield = 0;

		public feDeleteCollection_args() {
		}

		/** Performs a deep copy on <i>other</i>. */
		public feDeleteCollection_args(feDeleteCollection_args other) {
			__isset_bitfield = other.__isset_bitfield;
			if (other.isSetUser()) {
				this.user = new FeUser(other.user);
			}
			this.news_id = other.news_id;
			if (other.isSetNewsid_type()) {
				this.newsid_type = other.newsid_type;
			}
		}

		public feDeleteCollection_args deepCopy() {
			return new feDeleteCollection_args(this);
		}

		@Override
		public void clear() {
			this.user = null;
			setNews_idIsSet(false);
			this.news_id = 0;
			this.newsid_type = null;
		}

		public feDeleteCollection_args setUser(FeUser user) {
			this.user = user;
			return this;
		}

		public boolean isSetUser() {
			return this.user != null;
		}

		public feDeleteCollection_args setNews_id(long news_id) {
			this.news_id = news_id;
			setNews_idIsSet(true);
			return this;
		}

		public boolean isSetNews_id() {
			return EncodingUtils.testBit(__isset_bitfield, __NEWS_ID_ISSET_ID);
		}

		public void setNews_idIsSet(boolean value) {
			__isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __NEWS_ID_ISSET_ID, value);
		}

		public feDeleteCollection_args setNewsid_type(FE_NEWSID_TYPE newsid_type) {
			this.newsid_type = newsid_type;
			return this;
		}

		public boolean isSetNewsid_type() {
			return this.newsid_type != null;
		}

		public void setFieldValue(_Fields field, Object value) {
			switch (field) {
				case USER: setUser((FeUser) value); break;
				case NEWS_ID: if (value == null) setNews_idIsSet(false); else setNews_id((Long) value); break;
				case NEWSID_TYPE: setNewsid_type((FE_NEWSID_TYPE) value); break;
			}
		}

		public Object getFieldValue(_Fields field) {
			switch (field) {
				case USER: return user;
				case NEWS_ID: return news_id;
				case NEWSID_TYPE: return newsid_type;
			}
			throw new IllegalStateException();
		}

		public boolean isSet(_Fields field) {
			if (field == null) {
				throw new IllegalArgumentException();
			}
			switch (field) {
				case USER: return isSetUser();
				case NEWS_ID: return isSetNews_id();
				case NEWSID_TYPE: return isSetNewsid_type();
			}
			throw new IllegalStateException();
		}

		@Override
		public int compareTo(feDeleteCollection_args other) {
			if (!getClass().equals(other.getClass())) {
				return getClass().getName().compareTo(other.getClass().getName());
			}
			int lastComparison = 0;
			lastComparison = Boolean.valueOf(isSetUser()).compareTo(other.isSetUser());
			if (lastComparison != 0) return lastComparison;
			if (isSetUser() && (lastComparison = TBaseHelper.compareTo((Comparable) this.user, (Comparable) other.user)) != 0) return lastComparison;
			lastComparison = Boolean.valueOf(isSetNews_id()).compareTo(other.isSetNews_id());
			if (lastComparison != 0) return lastComparison;
			if (isSetNews_id() && (lastComparison = TBaseHelper.compareTo(this.news_id, other.news_id)) != 0) return lastComparison;
			lastComparison = Boolean.valueOf(isSetNewsid_type()).compareTo(other.isSetNewsid_type());
			if (lastComparison != 0) return lastComparison;
			if (isSetNewsid_type() && (lastComparison = TBaseHelper.compareTo((Comparable) this.newsid_type, (Comparable) other.newsid_type)) != 0) return lastComparison;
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

		public void validate() throws TException {
			// check for required fields
			// check for sub-struct validity
			if (user != null) {
				user.validate();
			}
		}

		private static class feDeleteCollection_argsStandardSchemeFactory implements SchemeFactory {
			public feDeleteCollection_argsStandardScheme getScheme() {
				return new feDeleteCollection_argsStandardScheme();
			}
		}

		private static class feDeleteCollection_argsStandardScheme extends StandardScheme<feDeleteCollection_args> {

			public void read(TProtocol iprot, feDeleteCollection_args struct) throws TException {
				TField schemeField;
				iprot.readStructBegin();
				while (true) {
					schemeField = iprot.readFieldBegin();
					if (schemeField.type == TType.STOP) {
						break;
					}
					switch (schemeField.id) {
						case 1: // USER
							if (schemeField.type == TType.STRUCT) {
								struct.user = new FeUser();
								struct.user.read(iprot);
							} else {
								TProtocolUtil.skip(iprot, schemeField.type);
							}
							break;
						case 2: // NEWS_ID
							if (schemeField.type == TType.I64) {
								struct.news_id = iprot.readI64();
								struct.setNews_idIsSet(true);
							} else {
								TProtocolUtil.skip(iprot, schemeField.type);
							}
							break;
						case 3: // NEWSID_TYPE
							if (schemeField.type == TType.I32) {
								struct.newsid_type = FE_NEWSID_TYPE.findByValue(iprot.readI32());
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

			public void write(TProtocol oprot, feDeleteCollection_args struct) throws TException {
				struct.validate();
				oprot.writeStructBegin(STRUCT_DESC);
				if (struct.user != null) {
					oprot.writeFieldBegin(USER_FIELD_DESC);
					struct.user.write(oprot);
					oprot.writeFieldEnd();
				}
				oprot.writeFieldBegin(NEWS_ID_FIELD_DESC);
				oprot.writeI64(struct.news_id);
				oprot.writeFieldEnd();
				if (struct.newsid_type != null) {
					oprot.writeFieldBegin(NEWSID_TYPE_FIELD_DESC);
					oprot.writeI32(struct.newsid_type.getValue());
					oprot.writeFieldEnd();
				}
				oprot.writeFieldStop();
				oprot.writeStructEnd();
			}
		}
	}

	@SuppressWarnings({"unchecked", "serial", "rawtypes", "unused"})
	public static class feDeleteCollection_result implements TBase<feDeleteCollection_result, feDeleteCollection_result._Fields>, Serializable, Cloneable, Comparable<feDeleteCollection_result> {
		private static final TStruct STRUCT_DESC = new TStruct("feDeleteCollection_result");
		private static final TField SUCCESS_FIELD_DESC = new TField("success", TType.STRUCT, (short)0);

		private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
		static {
			schemes.put(StandardScheme.class, new feDeleteCollection_resultStandardSchemeFactory());
		}

		public FeStatus success;

		public enum _Fields implements TFieldIdEnum {
			SUCCESS((short)0, "success");

			private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();
			static {
				for (_Fields field : EnumSet.allOf(_Fields.class)) {
					byName.put(field.getFieldName(), field);
				}
			}

			public static _Fields findByThriftId(int fieldId) {
				switch (fieldId) {
					case 0: return SUCCESS;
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

		public feDeleteCollection_result() {
		}

		/** Performs a deep copy on <i>other</i>. */
		public feDeleteCollection_result(feDeleteCollection_result other) {
			if (other.isSetSuccess()) {
				this.success = new FeStatus(other.success);
			}
		}

		public feDeleteCollection_result deepCopy() {
			return new feDeleteCollection_result(this);
		}

		@Override
		public void clear() {
			this.success = null;
		}

		public feDeleteCollection_result setSuccess(FeStatus success) {
			this.success = success;
			return this;
		}

		public boolean isSetSuccess() {
			return this.success != null;
		}

		public void setFieldValue(_Fields field, Object value) {
			switch (field) {
				case SUCCESS: setSuccess((FeStatus) value); break;
			}
		}

		public Object getFieldValue(_Fields field) {
			switch (field) {
				case SUCCESS: return success;
			}
			throw new IllegalStateException();
		}

		public boolean isSet(_Fields field) {
			if (field == null) {
				throw new IllegalArgumentException();
			}
			switch (field) {
				case SUCCESS: return isSetSuccess();
			}
			throw new IllegalStateException();
		}

		@Override
		public int compareTo(feDeleteCollection_result other) {
			if (!getClass().equals(other.getClass())) {
				return getClass().getName().compareTo(other.getClass().getName());
			}
			int lastComparison = 0;
			lastComparison = Boolean.valueOf(isSetSuccess()).compareTo(other.isSetSuccess());
			if (lastComparison != 0) return lastComparison;
			if (isSetSuccess() && (lastComparison = TBaseHelper.compareTo((Comparable) this.success, (Comparable) other.success)) != 0) return lastComparison;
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

		public void validate() throws TException {
			// check for required fields
			// check for sub-struct validity
			if (success != null) {
				success.validate();
			}
		}

		private static class feDeleteCollection_resultStandardSchemeFactory implements SchemeFactory {
			public feDeleteCollection_resultStandardScheme getScheme() {
				return new feDeleteCollection_resultStandardScheme();
			}
		}

		private static class feDeleteCollection_resultStandardScheme extends StandardScheme<feDeleteCollection_result> {

			public void read(TProtocol iprot, feDeleteCollection_result struct) throws TException {
				TField schemeField;
				iprot.readStructBegin();
				while (true) {
					schemeField = iprot.readFieldBegin();
					if (schemeField.type == TType.STOP) {
						break;
					}
					switch (schemeField.id) {
						case 0: // SUCCESS
							if (schemeField.type == TType.STRUCT) {
								struct.success = new FeStatus();
								struct.success.read(iprot);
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

			public void write(TProtocol oprot, feDeleteCollection_result struct) throws TException {
				struct.validate();
				oprot.writeStructBegin(STRUCT_DESC);
				if (struct.success != null) {
					oprot.writeFieldBegin(SUCCESS_FIELD_DESC);
					struct.success.write(oprot);
					oprot.writeFieldEnd();
				}
				oprot.writeFieldStop();
				oprot.writeStructEnd();
			}
		}
	}

	@SuppressWarnings({"unchecked", "serial", "rawtypes", "unused"})
	public static class feGetLiveNewsListV2_args implements TBase<feGetLiveNewsListV2_args, feGetLiveNewsListV2_args._Fields>, Serializable, Cloneable, Comparable<feGetLiveNewsListV2_args> {
		private static final TStruct STRUCT_DESC = new TStruct("feGetLiveNewsListV2_args");
		private static final TField USER_FIELD_DESC = new TField("user", TType.STRUCT, (short)1);
		private static final TField ID_SET_FIELD_DESC = new TField("id_set", TType.LIST, (short)2);
		private static final TField START_ID_FIELD_DESC = new TField("start_id", TType.I64, (short)3);
		private static final TField FETCH_TYPE_FIELD_DESC = new TField("fetch_type", TType.I32, (short)4);
		private static final TField COUNT_FIELD_DESC = new TField("count", TType.I32, (short)5);
		private static final TField LEVEL_FIELD_DESC = new TField("level", TType.I32, (short)6);

		private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
		static {
			schemes.put(StandardScheme.class, new feGetLiveNewsListV2_argsStandardSchemeFactory());
		}

		public FeUser user;
		public List<Integer> id_set;
		public long start_id;
		public FE_FETCH_TYPE fetch_type;
		public int count;
		public FE_LIVE_lEVEL level;

		public enum _Fields implements TFieldIdEnum {
			USER((short)1, "user"),
			ID_SET((short)2, "id_set"),
			START_ID((short)3, "start_id"),
			FETCH_TYPE((short)4, "fetch_type"),
			COUNT((short)5, "count"),
			LEVEL((short)6, "level");

			private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();
			static {
				for (_Fields field : EnumSet.allOf(_Fields.class)) {
					byName.put(field.getFieldName(), field);
				}
			}

			public static _Fields findByThriftId(int fieldId) {
				switch (fieldId) {
					case 1: return USER;
					case 2: return ID_SET;
					case 3: return START_ID;
					case 4: return FETCH_TYPE;
					case 5: return COUNT;
					case 6: return LEVEL;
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

		private static final int __START_ID_ISSET_ID = 0;
		private static final int __COUNT_ISSET_ID = 1;
		private byte __isset_bitfield = 0;

		public feGetLiveNewsListV2_args() {
		}

		/** Performs a deep copy on <i>other</i>. */
		public feGetLiveNewsListV2_args(feGetLiveNewsListV2_args other) {
			__isset_bitfield = other.__isset_bitfield;
			if (other.isSetUser()) {
				this.user = new FeUser(other.user);
			}
			if (other.isSetId_set()) {
				this.id_set = new ArrayList<Integer>(other.id_set);
			}
			this.start_id = other.start_id;
			if (other.isSetFetch_type()) {
				this.fetch_type = other.fetch_type;
			}
			this.count = other.count;
			if (other.isSetLevel()) {
				this.level = other.level;
			}
		}

		public feGetLiveNewsListV2_args deepCopy() {
			return new feGetLiveNewsListV2_args(this);
		}

		@Override
		public void clear() {
			this.user = null;
			this.id_set = null;
			setStart_idIsSet(false);
			this.start_id = 0;
			this.fetch_type = null;
			setCountIsSet(false);
			this.count = 0;
			this.level = null;
		}

		public feGetLiveNewsListV2_args setUser(FeUser user) {
			this.user = user;
			return this;
		}

		public boolean isSetUser() {
			return this.user != null;
		}

		public feGetLiveNewsListV2_args setId_set(List<Integer> id_set) {
			this.id_set = id_set;
			return this;
		}

		public boolean isSetId_set() {
			return this.id_set != null;
		}

		public feGetLiveNewsListV2_args setStart_id(long start_id) {
			this.start_id = start_id;
			setStart_idIsSet(true);
			return this;
		}

		public boolean isSetStart_id() {
			return EncodingUtils.testBit(__isset_bitfield, __START_ID_ISSET_ID);
		}

		public void setStart_idIsSet(boolean value) {
			__isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __START_ID_ISSET_ID, value);
		}

		public feGetLiveNewsListV2_args setFetch_type(FE_FETCH_TYPE fetch_type) {
			this.fetch_type = fetch_type;
			return this;
		}

		public boolean isSetFetch_type() {
			return this.fetch_type != null;
		}

		public feGetLiveNewsListV2_args setCount(int count) {
			this.count = count;
			setCountIsSet(true);
			return this;
		}

		public boolean isSetCount() {
			return EncodingUtils.testBit(__isset_bitfield, __COUNT_ISSET_ID);
		}

		public void setCountIsSet(boolean value) {
			__isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __COUNT_ISSET_ID, value);
		}

		public feGetLiveNewsListV2_args setLevel(FE_LIVE_lEVEL level) {
			this.level = level;
			return this;
		}

		public boolean isSetLevel() {
			return this.level != null;
		}

		public void setFieldValue(_Fields field, Object value) {
			switch (field) {
				case USER: setUser((FeUser) value); break;
				case ID_SET: setId_set((List<Integer>) value); break;
				case START_ID: if (value == null) setStart_idIsSet(false); else setStart_id((Long) value); break;
				case FETCH_TYPE: setFetch_type((FE_FETCH_TYPE) value); break;
				case COUNT: if (value == null) setCountIsSet(false); else setCount((Integer) value); break;
				case LEVEL: setLevel((FE_LIVE_lEVEL) value); break;
			}
		}

		public Object getFieldValue(_Fields field) {
			switch (field) {
				case USER: return user;
				case ID_SET: return id_set;
				case START_ID: return start_id;
				case FETCH_TYPE: return fetch_type;
				case COUNT: return count;
				case LEVEL: return level;
			}
			throw new IllegalStateException();
		}

		public boolean isSet(_Fields field) {
			if (field == null) {
				throw new IllegalArgumentException();
			}
			switch (field) {
				case USER: return isSetUser();
				case ID_SET: return isSetId_set();
				case START_ID: return isSetStart_id();
				case FETCH_TYPE: return isSetFetch_type();
				case COUNT: return isSetCount();
				case LEVEL: return isSetLevel();
			}
			throw new IllegalStateException();
		}

		@Override
		public int compareTo(feGetLiveNewsListV2_args other) {
			if (!getClass().equals(other.getClass())) {
				return getClass().getName().compareTo(other.getClass().getName());
			}
			int lastComparison = 0;
			lastComparison = Boolean.valueOf(isSetUser()).compareTo(other.isSetUser());
			if (lastComparison != 0) return lastComparison;
			if (isSetUser() && (lastComparison = TBaseHelper.compareTo((Comparable) this.user, (Comparable) other.user)) != 0) return lastComparison;
			lastComparison = Boolean.valueOf(isSetId_set()).compareTo(other.isSetId_set());
			if (lastComparison != 0) return lastComparison;
			if (isSetId_set() && (lastComparison = TBaseHelper.compareTo(this.id_set, other.id_set)) != 0) return lastComparison;
			lastComparison = Boolean.valueOf(isSetStart_id()).compareTo(other.isSetStart_id());
			if (lastComparison != 0) return lastComparison;
			if (isSetStart_id() && (lastComparison = TBaseHelper.compareTo(this.start_id, other.start_id)) != 0) return lastComparison;
			lastComparison = Boolean.valueOf(isSetFetch_type()).compareTo(other.isSetFetch_type());
			if (lastComparison != 0) return lastComparison;
			if (isSetFetch_type() && (lastComparison = TBaseHelper.compareTo((Comparable) this.fetch_type, (Comparable) other.fetch_type)) != 0) return lastComparison;
			lastComparison = Boolean.valueOf(isSetCount()).compareTo(other.isSetCount());
			if (lastComparison != 0) return lastComparison;
			if (isSetCount() && (lastComparison = TBaseHelper.compareTo(this.count, other.count)) != 0) return lastComparison;
			lastComparison = Boolean.valueOf(isSetLevel()).compareTo(other.isSetLevel());
			if (lastComparison != 0) return lastComparison;
			if (isSetLevel() && (lastComparison = TBaseHelper.compareTo((Comparable) this.level, (Comparable) other.level)) != 0) return lastComparison;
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

		public void validate() throws TException {
			// check for required fields
			// check for sub-struct validity
			if (user != null) {
				user.validate();
			}
		}

		private static class feGetLiveNewsListV2_argsStandardSchemeFactory implements SchemeFactory {
			public feGetLiveNewsListV2_argsStandardScheme getScheme() {
				return new feGetLiveNewsListV2_argsStandardScheme();
			}
		}

		private static class feGetLiveNewsListV2_argsStandardScheme extends StandardScheme<feGetLiveNewsListV2_args> {

			public void read(TProtocol iprot, feGetLiveNewsListV2_args struct) throws TException {
				TField schemeField;
				iprot.readStructBegin();
				while (true) {
					schemeField = iprot.readFieldBegin();
					if (schemeField.type == TType.STOP) {
						break;
					}
					switch (schemeField.id) {
						case 1: // USER
							if (schemeField.type == TType.STRUCT) {
								struct.user = new FeUser();
								struct.user.read(iprot);
							} else {
								TProtocolUtil.skip(iprot, schemeField.type);
							}
							break;
						case 2: // ID_SET
							if (schemeField.type == TType.LIST) {
								TList _list1 = iprot.readListBegin();
								struct.id_set = new ArrayList<Integer>(_list1.size);
								for (int _i1 = 0; _i1 < _list1.size; ++_i1) {
									int _elem1;
									_elem1 = iprot.readI32();
									struct.id_set.add(_elem1);
								}
								iprot.readListEnd();
							} else {
								TProtocolUtil.skip(iprot, schemeField.type);
							}
							break;
						case 3: // START_ID
							if (schemeField.type == TType.I64) {
								struct.start_id = iprot.readI64();
								struct.setStart_idIsSet(true);
							} else {
								TProtocolUtil.skip(iprot, schemeField.type);
							}
							break;
						case 4: // FETCH_TYPE
							if (schemeField.type == TType.I32) {
								struct.fetch_type = FE_FETCH_TYPE.findByValue(iprot.readI32());
							} else {
								TProtocolUtil.skip(iprot, schemeField.type);
							}
							break;
						case 5: // COUNT
							if (schemeField.type == TType.I32) {
								struct.count = iprot.readI32();
								struct.setCountIsSet(true);
							} else {
								TProtocolUtil.skip(iprot, schemeField.type);
							}
							break;
						case 6: // LEVEL
							if (schemeField.type == TType.I32) {
								struct.level = FE_LIVE_lEVEL.findByValue(iprot.readI32());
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

			public void write(TProtocol oprot, feGetLiveNewsListV2_args struct) throws TException {
				struct.validate();
				oprot.writeStructBegin(STRUCT_DESC);
				if (struct.user != null) {
					oprot.writeFieldBegin(USER_FIELD_DESC);
					struct.user.write(oprot);
					oprot.writeFieldEnd();
				}
				if (struct.id_set != null) {
					oprot.writeFieldBegin(ID_SET_FIELD_DESC);
					oprot.writeListBegin(new TList(TType.I32, struct.id_set.size()));
					for (int _iter1 : struct.id_set) {
						oprot.writeI32(_iter1);
					}
					oprot.writeListEnd();
					oprot.writeFieldEnd();
				}
				oprot.writeFieldBegin(START_ID_FIELD_DESC);
				oprot.writeI64(struct.start_id);
				oprot.writeFieldEnd();
				if (struct.fetch_type != null) {
					oprot.writeFieldBegin(FETCH_TYPE_FIELD_DESC);
					oprot.writeI32(struct.fetch_type.getValue());
					oprot.writeFieldEnd();
				}
				oprot.writeFieldBegin(COUNT_FIELD_DESC);
				oprot.writeI32(struct.count);
				oprot.writeFieldEnd();
				if (struct.level != null) {
					oprot.writeFieldBegin(LEVEL_FIELD_DESC);
					oprot.writeI32(struct.level.getValue());
					oprot.writeFieldEnd();
				}
				oprot.writeFieldStop();
				oprot.writeStructEnd();
			}
		}
	}

	@SuppressWarnings({"unchecked", "serial", "rawtypes", "unused"})
	public static class feGetLiveNewsListV2_result implements TBase<feGetLiveNewsListV2_result, feGetLiveNewsListV2_result._Fields>, Serializable, Cloneable, Comparable<feGetLiveNewsListV2_result> {
		private static final TStruct STRUCT_DESC = new TStruct("feGetLiveNewsListV2_result");
		private static final TField SUCCESS_FIELD_DESC = new TField("success", TType.STRUCT, (short)0);

		private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
		static {
			schemes.put(StandardScheme.class, new feGetLiveNewsListV2_resultStandardSchemeFactory());
		}

		public FeLiveNewsListResultV2 success;

		public enum _Fields implements TFieldIdEnum {
			SUCCESS((short)0, "success");

			private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();
			static {
				for (_Fields field : EnumSet.allOf(_Fields.class)) {
					byName.put(field.getFieldName(), field);
				}
			}

			public static _Fields findByThriftId(int fieldId) {
				switch (fieldId) {
					case 0: return SUCCESS;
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

		public feGetLiveNewsListV2_result() {
		}

		/** Performs a deep copy on <i>other</i>. */
		public feGetLiveNewsListV2_result(feGetLiveNewsListV2_result other) {
			if (other.isSetSuccess()) {
				this.success = new FeLiveNewsListResultV2(other.success);
			}
		}

		public feGetLiveNewsListV2_result deepCopy() {
			return new feGetLiveNewsListV2_result(this);
		}

		@Override
		public void clear() {
			this.success = null;
		}

		public feGetLiveNewsListV2_result setSuccess(FeLiveNewsListResultV2 success) {
			this.success = success;
			return this;
		}

		public boolean isSetSuccess() {
			return this.success != null;
		}

		public void setFieldValue(_Fields field, Object value) {
			switch (field) {
				case SUCCESS: setSuccess((FeLiveNewsListResultV2) value); break;
			}
		}

		public Object getFieldValue(_Fields field) {
			switch (field) {
				case SUCCESS: return success;
			}
			throw new IllegalStateException();
		}

		public boolean isSet(_Fields field) {
			if (field == null) {
				throw new IllegalArgumentException();
			}
			switch (field) {
				case SUCCESS: return isSetSuccess();
			}
			throw new IllegalStateException();
		}

		@Override
		public int compareTo(feGetLiveNewsListV2_result other) {
			if (!getClass().equals(other.getClass())) {
				return getClass().getName().compareTo(other.getClass().getName());
			}
			int lastComparison = 0;
			lastComparison = Boolean.valueOf(isSetSuccess()).compareTo(other.isSetSuccess());
			if (lastComparison != 0) return lastComparison;
			if (isSetSuccess() && (lastComparison = TBaseHelper.compareTo((Comparable) this.success, (Comparable) other.success)) != 0) return lastComparison;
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

		public void validate() throws TException {
			// check for required fields
			// check for sub-struct validity
			if (success != null) {
				success.validate();
			}
		}

		private static class feGetLiveNewsListV2_resultStandardSchemeFactory implements SchemeFactory {
			public feGetLiveNewsListV2_resultStandardScheme getScheme() {
				return new feGetLiveNewsListV2_resultStandardScheme();
			}
		}

		private static class feGetLiveNewsListV2_resultStandardScheme extends StandardScheme<feGetLiveNewsListV2_result> {

			public void read(TProtocol iprot, feGetLiveNewsListV2_result struct) throws TException {
				TField schemeField;
				iprot.readStructBegin();
				while (true) {
					schemeField = iprot.readFieldBegin();
					if (schemeField.type == TType.STOP) {
						break;
					}
					switch (schemeField.id) {
						case 0: // SUCCESS
							if (schemeField.type == TType.STRUCT) {
								struct.success = new FeLiveNewsListResultV2();
								struct.success.read(iprot);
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

			public void write(TProtocol oprot, feGetLiveNewsListV2_result struct) throws TException {
				struct.validate();
				oprot.writeStructBegin(STRUCT_DESC);
				if (struct.success != null) {
					oprot.writeFieldBegin(SUCCESS_FIELD_DESC);
					struct.success.write(oprot);
					oprot.writeFieldEnd();
				}
				oprot.writeFieldStop();
				oprot.writeStructEnd();
			}
		}
	}

	@SuppressWarnings({"unchecked", "serial", "rawtypes", "unused"})
	public static class feGetNewsList_args implements TBase<feGetNewsList_args, feGetNewsList_args._Fields>, Serializable, Cloneable, Comparable<feGetNewsList_args> {
		private static final TStruct STRUCT_DESC = new TStruct("feGetNewsList_args");
		private static final TField USER_FIELD_DESC = new TField("user", TType.STRUCT, (short)1);
		private static final TField COUNT_FIELD_DESC = new TField("count", TType.I32, (short)2);
		private static final TField LAST_TIME_FIELD_DESC = new TField("last_time", TType.I64, (short)3);
		private static final TField FETCH_TYPE_FIELD_DESC = new TField("fetch_type", TType.I32, (short)4);
		private static final TField CHANNEL_ID_FIELD_DESC = new TField("channel_id", TType.I32, (short)5);

		private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
		static {
			schemes.put(StandardScheme.class, new feGetNewsList_argsStandardSchemeFactory());
		}

		public FeUser user;
		public int count;
		public long last_time;
		public FE_FETCH_TYPE fetch_type;
		public int channel_id;

		public enum _Fields implements TFieldIdEnum {
			USER((short)1, "user"),
			COUNT((short)2, "count"),
			LAST_TIME((short)3, "last_time"),
			FETCH_TYPE((short)4, "fetch_type"),
			CHANNEL_ID((short)5, "channel_id");

			private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();
			static {
				for (_Fields field : EnumSet.allOf(_Fields.class)) {
					byName.put(field.getFieldName(), field);
				}
			}

			public static _Fields findByThriftId(int fieldId) {
				switch (fieldId) {
					case 1: return USER;
					case 2: return COUNT;
					case 3: return LAST_TIME;
					case 4: return FETCH_TYPE;
					case 5: return CHANNEL_ID;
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

		private static final int __COUNT_ISSET_ID = 0;
		private static final int __LAST_TIME_ISSET_ID = 1;
		private static final int __CHANNEL_ID_ISSET_ID = 2;
		private byte __isset_bitfield = 0;

		public feGetNewsList_args() {
		}

		/** Performs a deep copy on <i>other</i>. */
		public feGetNewsList_args(feGetNewsList_args other) {
			__isset_bitfield = other.__isset_bitfield;
			if (other.isSetUser()) {
				this.user = new FeUser(other.user);
			}
			this.count = other.count;
			this.last_time = other.last_time;
			if (other.isSetFetch_type()) {
				this.fetch_type = other.fetch_type;
			}
			this.channel_id = other.channel_id;
		}

		public feGetNewsList_args deepCopy() {
			return new feGetNewsList_args(this);
		}

		@Override
		public void clear() {
			this.user = null;
			setCountIsSet(false);
			this.count = 0;
			setLast_timeIsSet(false);
			this.last_time = 0;
			this.fetch_type = null;
			setChannel_idIsSet(false);
			this.channel_id = 0;
		}

		public feGetNewsList_args setUser(FeUser user) {
			this.user = user;
			return this;
		}

		public boolean isSetUser() {
			return this.user != null;
		}

		public feGetNewsList_args setCount(int count) {
			this.count = count;
			setCountIsSet(true);
			return this;
		}

		public boolean isSetCount() {
			return EncodingUtils.testBit(__isset_bitfield, __COUNT_ISSET_ID);
		}

		public void setCountIsSet(boolean value) {
			__isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __COUNT_ISSET_ID, value);
		}

		public feGetNewsList_args setLast_time(long last_time) {
			this.last_time = last_time;
			setLast_timeIsSet(true);
			return this;
		}

		public boolean isSetLast_time() {
			return EncodingUtils.testBit(__isset_bitfield, __LAST_TIME_ISSET_ID);
		}

		public void setLast_timeIsSet(boolean value) {
			__isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __LAST_TIME_ISSET_ID, value);
		}

		public feGetNewsList_args setFetch_type(FE_FETCH_TYPE fetch_type) {
			this.fetch_type = fetch_type;
			return this;
		}

		public boolean isSetFetch_type() {
			return this.fetch_type != null;
		}

		public feGetNewsList_args setChannel_id(int channel_id) {
			this.channel_id = channel_id;
			setChannel_idIsSet(true);
			return this;
		}

		public boolean isSetChannel_id() {
			return EncodingUtils.testBit(__isset_bitfield, __CHANNEL_ID_ISSET_ID);
		}

		public void setChannel_idIsSet(boolean value) {
			__isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __CHANNEL_ID_ISSET_ID, value);
		}

		public void setFieldValue(_Fields field, Object value) {
			switch (field) {
				case USER: setUser((FeUser) value); break;
				case COUNT: if (value == null) setCountIsSet(false); else setCount((Integer) value); break;
				case LAST_TIME: if (value == null) setLast_timeIsSet(false); else setLast_time((Long) value); break;
				case FETCH_TYPE: setFetch_type((FE_FETCH_TYPE) value); break;
				case CHANNEL_ID: if (value == null) setChannel_idIsSet(false); else setChannel_id((Integer) value); break;
			}
		}

		public Object getFieldValue(_Fields field) {
			switch (field) {
				case USER: return user;
				case COUNT: return count;
				case LAST_TIME: return last_time;
				case FETCH_TYPE: return fetch_type;
				case CHANNEL_ID: return channel_id;
			}
			throw new IllegalStateException();
		}

		public boolean isSet(_Fields field) {
			if (field == null) {
				throw new IllegalArgumentException();
			}
			switch (field) {
				case USER: return isSetUser();
				case COUNT: return isSetCount();
				case LAST_TIME: return isSetLast_time();
				case FETCH_TYPE: return isSetFetch_type();
				case CHANNEL_ID: return isSetChannel_id();
			}
			throw new IllegalStateException();
		}

		@Override
		public int compareTo(feGetNewsList_args other) {
			if (!getClass().equals(other.getClass())) {
				return getClass().getName().compareTo(other.getClass().getName());
			}
			int lastComparison = 0;
			lastComparison = Boolean.valueOf(isSetUser()).compareTo(other.isSetUser());
			if (lastComparison != 0) return lastComparison;
			if (isSetUser() && (lastComparison = TBaseHelper.compareTo((Comparable) this.user, (Comparable) other.user)) != 0) return lastComparison;
			lastComparison = Boolean.valueOf(isSetCount()).compareTo(other.isSetCount());
			if (lastComparison != 0) return lastComparison;
			if (isSetCount() && (lastComparison = TBaseHelper.compareTo(this.count, other.count)) != 0) return lastComparison;
			lastComparison = Boolean.valueOf(isSetLast_time()).compareTo(other.isSetLast_time());
			if (lastComparison != 0) return lastComparison;
			if (isSetLast_time() && (lastComparison = TBaseHelper.compareTo(this.last_time, other.last_time)) != 0) return lastComparison;
			lastComparison = Boolean.valueOf(isSetFetch_type()).compareTo(other.isSetFetch_type());
			if (lastComparison != 0) return lastComparison;
			if (isSetFetch_type() && (lastComparison = TBaseHelper.compareTo((Comparable) this.fetch_type, (Comparable) other.fetch_type)) != 0) return lastComparison;
			lastComparison = Boolean.valueOf(isSetChannel_id()).compareTo(other.isSetChannel_id());
			if (lastComparison != 0) return lastComparison;
			if (isSetChannel_id() && (lastComparison = TBaseHelper.compareTo(this.channel_id, other.channel_id)) != 0) return lastComparison;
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

		public void validate() throws TException {
			// check for required fields
			// check for sub-struct validity
			if (user != null) {
				user.validate();
			}
		}

		private static class feGetNewsList_argsStandardSchemeFactory implements SchemeFactory {
			public feGetNewsList_argsStandardScheme getScheme() {
				return new feGetNewsList_argsStandardScheme();
			}
		}

		private static class feGetNewsList_argsStandardScheme extends StandardScheme<feGetNewsList_args> {

			public void read(TProtocol iprot, feGetNewsList_args struct) throws TException {
				TField schemeField;
				iprot.readStructBegin();
				while (true) {
					schemeField = iprot.readFieldBegin();
					if (schemeField.type == TType.STOP) {
						break;
					}
					switch (schemeField.id) {
						case 1: // USER
							if (schemeField.type == TType.STRUCT) {
								struct.user = new FeUser();
								struct.user.read(iprot);
							} else {
								TProtocolUtil.skip(iprot, schemeField.type);
							}
							break;
						case 2: // COUNT
							if (schemeField.type == TType.I32) {
								struct.count = iprot.readI32();
								struct.setCountIsSet(true);
							} else {
								TProtocolUtil.skip(iprot, schemeField.type);
							}
							break;
						case 3: // LAST_TIME
							if (schemeField.type == TType.I64) {
								struct.last_time = iprot.readI64();
								struct.setLast_timeIsSet(true);
							} else {
								TProtocolUtil.skip(iprot, schemeField.type);
							}
							break;
						case 4: // FETCH_TYPE
							if (schemeField.type == TType.I32) {
								struct.fetch_type = FE_FETCH_TYPE.findByValue(iprot.readI32());
							} else {
								TProtocolUtil.skip(iprot, schemeField.type);
							}
							break;
						case 5: // CHANNEL_ID
							if (schemeField.type == TType.I32) {
								struct.channel_id = iprot.readI32();
								struct.setChannel_idIsSet(true);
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

			public void write(TProtocol oprot, feGetNewsList_args struct) throws TException {
				struct.validate();
				oprot.writeStructBegin(STRUCT_DESC);
				if (struct.user != null) {
					oprot.writeFieldBegin(USER_FIELD_DESC);
					struct.user.write(oprot);
					oprot.writeFieldEnd();
				}
				oprot.writeFieldBegin(COUNT_FIELD_DESC);
				oprot.writeI32(struct.count);
				oprot.writeFieldEnd();
				oprot.writeFieldBegin(LAST_TIME_FIELD_DESC);
				oprot.writeI64(struct.last_time);
				oprot.writeFieldEnd();
				if (struct.fetch_type != null) {
					oprot.writeFieldBegin(FETCH_TYPE_FIELD_DESC);
					oprot.writeI32(struct.fetch_type.getValue());
					oprot.writeFieldEnd();
				}
				oprot.writeFieldBegin(CHANNEL_ID_FIELD_DESC);
				oprot.writeI32(struct.channel_id);
				oprot.writeFieldEnd();
				oprot.writeFieldStop();
				oprot.writeStructEnd();
			}
		}
	}

	@SuppressWarnings({"unchecked", "serial", "rawtypes", "unused"})
	public static class feGetNewsList_result implements TBase<feGetNewsList_result, feGetNewsList_result._Fields>, Serializable, Cloneable, Comparable<feGetNewsList_result> {
		private static final TStruct STRUCT_DESC = new TStruct("feGetNewsList_result");
		private static final TField SUCCESS_FIELD_DESC = new TField("success", TType.STRUCT, (short)0);

		private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
		static {
			schemes.put(StandardScheme.class, new feGetNewsList_resultStandardSchemeFactory());
		}

		public FeNewsListResult success;

		public enum _Fields implements TFieldIdEnum {
			SUCCESS((short)0, "success");

			private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();
			static {
				for (_Fields field : EnumSet.allOf(_Fields.class)) {
					byName.put(field.getFieldName(), field);
				}
			}

			public static _Fields findByThriftId(int fieldId) {
				switch (fieldId) {
					case 0: return SUCCESS;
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

		public feGetNewsList_result() {
		}

		/** Performs a deep copy on <i>other</i>. */
		public feGetNewsList_result(feGetNewsList_result other) {
			if (other.isSetSuccess()) {
				this.success = new FeNewsListResult(other.success);
			}
		}

		public feGetNewsList_result deepCopy() {
			return new feGetNewsList_result(this);
		}

		@Override
		public void clear() {
			this.success = null;
		}

		public feGetNewsList_result setSuccess(FeNewsListResult success) {
			this.success = success;
			return this;
		}

		public boolean isSetSuccess() {
			return this.success != null;
		}

		public void setFieldValue(_Fields field, Object value) {
			switch (field) {
				case SUCCESS: setSuccess((FeNewsListResult) value); break;
			}
		}

		public Object getFieldValue(_Fields field) {
			switch (field) {
				case SUCCESS: return success;
			}
			throw new IllegalStateException();
		}

		public boolean isSet(_Fields field) {
			if (field == null) {
				throw new IllegalArgumentException();
			}
			switch (field) {
				case SUCCESS: return isSetSuccess();
			}
			throw new IllegalStateException();
		}

		@Override
		public int compareTo(feGetNewsList_result other) {
			if (!getClass().equals(other.getClass())) {
				return getClass().getName().compareTo(other.getClass().getName());
			}
			int lastComparison = 0;
			lastComparison = Boolean.valueOf(isSetSuccess()).compareTo(other.isSetSuccess());
			if (lastComparison != 0) return lastComparison;
			if (isSetSuccess() && (lastComparison = TBaseHelper.compareTo((Comparable) this.success, (Comparable) other.success)) != 0) return lastComparison;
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

		public void validate() throws TException {
			// check for required fields
			// check for sub-struct validity
			if (success != null) {
				success.validate();
			}
		}

		private static class feGetNewsList_resultStandardSchemeFactory implements SchemeFactory {
			public feGetNewsList_resultStandardScheme getScheme() {
				return new feGetNewsList_resultStandardScheme();
			}
		}

		private static class feGetNewsList_resultStandardScheme extends StandardScheme<feGetNewsList_result> {

			public void read(TProtocol iprot, feGetNewsList_result struct) throws TException {
				TField schemeField;
				iprot.readStructBegin();
				while (true) {
					schemeField = iprot.readFieldBegin();
					if (schemeField.type == TType.STOP) {
						break;
					}
					switch (schemeField.id) {
						case 0: // SUCCESS
							if (schemeField.type == TType.STRUCT) {
								struct.success = new FeNewsListResult();
								struct.success.read(iprot);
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

			public void write(TProtocol oprot, feGetNewsList_result struct) throws TException {
				struct.validate();
				oprot.writeStructBegin(STRUCT_DESC);
				if (struct.success != null) {
					oprot.writeFieldBegin(SUCCESS_FIELD_DESC);
					struct.success.write(oprot);
					oprot.writeFieldEnd();
				}
				oprot.writeFieldStop();
				oprot.writeStructEnd();
			}
		}
	}

	@SuppressWarnings({"unchecked", "serial", "rawtypes", "unused"})
	public static class feGetTopicDetail_args implements TBase<feGetTopicDetail_args, feGetTopicDetail_args._Fields>, Serializable, Cloneable, Comparable<feGetTopicDetail_args> {
		private static final TStruct STRUCT_DESC = new TStruct("feGetTopicDetail_args");
		private static final TField USER_FIELD_DESC = new TField("user", TType.STRUCT, (short)1);
		private static final TField TOPIC_ID_FIELD_DESC = new TField("topic_id", TType.I64, (short)2);

		private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
		static {
			schemes.put(StandardScheme.class, new feGetTopicDetail_argsStandardSchemeFactory());
		}

		public FeUser user;
		public long topic_id;

		public enum _Fields implements TFieldIdEnum {
			USER((short)1, "user"),
			TOPIC_ID((short)2, "topic_id");

			private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();
			static {
				for (_Fields field : EnumSet.allOf(_Fields.class)) {
					byName.put(field.getFieldName(), field);
				}
			}

			public static _Fields findByThriftId(int fieldId) {
				switch (fieldId) {
					case 1: return USER;
					case 2: return TOPIC_ID;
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

		private static final int __TOPIC_ID_ISSET_ID = 0;
		private byte __isset_bitfield = 0;

		public feGetTopicDetail_args() {
		}

		/** Performs a deep copy on <i>other</i>. */
		public feGetTopicDetail_args(feGetTopicDetail_args other) {
			__isset_bitfield = other.__isset_bitfield;
			if (other.isSetUser()) {
				this.user = new FeUser(other.user);
			}
			this.topic_id = other.topic_id;
		}

		public feGetTopicDetail_args deepCopy() {
			return new feGetTopicDetail_args(this);
		}

		@Override
		public void clear() {
			this.user = null;
			setTopic_idIsSet(false);
			this.topic_id = 0;
		}

		public feGetTopicDetail_args setUser(FeUser user) {
			this.user = user;
			return this;
		}

		public boolean isSetUser() {
			return this.user != null;
		}

		public feGetTopicDetail_args setTopic_id(long topic_id) {
			this.topic_id = topic_id;
			setTopic_idIsSet(true);
			return this;
		}

		public boolean isSetTopic_id() {
			return EncodingUtils.testBit(__isset_bitfield, __TOPIC_ID_ISSET_ID);
		}

		public void setTopic_idIsSet(boolean value) {
			__isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __TOPIC_ID_ISSET_ID, value);
		}

		public void setFieldValue(_Fields field, Object value) {
			switch (field) {
				case USER: setUser((FeUser) value); break;
				case TOPIC_ID: if (value == null) setTopic_idIsSet(false); else setTopic_id((Long) value); break;
			}
		}

		public Object getFieldValue(_Fields field) {
			switch (field) {
				case USER: return user;
				case TOPIC_ID: return topic_id;
			}
			throw new IllegalStateException();
		}

		public boolean isSet(_Fields field) {
			if (field == null) {
				throw new IllegalArgumentException();
			}
			switch (field) {
				case USER: return isSetUser();
				case TOPIC_ID: return isSetTopic_id();
			}
			throw new IllegalStateException();
		}

		@Override
		public int compareTo(feGetTopicDetail_args other) {
			if (!getClass().equals(other.getClass())) {
				return getClass().getName().compareTo(other.getClass().getName());
			}
			int lastComparison = 0;
			lastComparison = Boolean.valueOf(isSetUser()).compareTo(other.isSetUser());
			if (lastComparison != 0) return lastComparison;
			if (isSetUser() && (lastComparison = TBaseHelper.compareTo((Comparable) this.user, (Comparable) other.user)) != 0) return lastComparison;
			lastComparison = Boolean.valueOf(isSetTopic_id()).compareTo(other.isSetTopic_id());
			if (lastComparison != 0) return lastComparison;
			if (isSetTopic_id() && (lastComparison = TBaseHelper.compareTo(this.topic_id, other.topic_id)) != 0) return lastComparison;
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

		public void validate() throws TException {
			// check for required fields
			// check for sub-struct validity
			if (user != null) {
				user.validate();
			}
		}

		private static class feGetTopicDetail_argsStandardSchemeFactory implements SchemeFactory {
			public feGetTopicDetail_argsStandardScheme getScheme() {
				return new feGetTopicDetail_argsStandardScheme();
			}
		}

		private static class feGetTopicDetail_argsStandardScheme extends StandardScheme<feGetTopicDetail_args> {

			public void read(TProtocol iprot, feGetTopicDetail_args struct) throws TException {
				TField schemeField;
				iprot.readStructBegin();
				while (true) {
					schemeField = iprot.readFieldBegin();
					if (schemeField.type == TType.STOP) {
						break;
					}
					switch (schemeField.id) {
						case 1: // USER
							if (schemeField.type == TType.STRUCT) {
								struct.user = new FeUser();
								struct.user.read(iprot);
							} else {
								TProtocolUtil.skip(iprot, schemeField.type);
							}
							break;
						case 2: // TOPIC_ID
							if (schemeField.type == TType.I64) {
								struct.topic_id = iprot.readI64();
								struct.setTopic_idIsSet(true);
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

			public void write(TProtocol oprot, feGetTopicDetail_args struct) throws TException {
				struct.validate();
				oprot.writeStructBegin(STRUCT_DESC);
				if (struct.user != null) {
					oprot.writeFieldBegin(USER_FIELD_DESC);
					struct.user.write(oprot);
					oprot.writeFieldEnd();
				}
				oprot.writeFieldBegin(TOPIC_ID_FIELD_DESC);
				oprot.writeI64(struct.topic_id);
				oprot.writeFieldEnd();
				oprot.writeFieldStop();
				oprot.writeStructEnd();
			}
		}
	}

	@SuppressWarnings({"unchecked", "serial", "rawtypes", "unused"})
	public static class feGetTopicDetail_result implements TBase<feGetTopicDetail_result, feGetTopicDetail_result._Fields>, Serializable, Cloneable, Comparable<feGetTopicDetail_result> {
		private static final TStruct STRUCT_DESC = new TStruct("feGetTopicDetail_result");
		private static final TField SUCCESS_FIELD_DESC = new TField("success", TType.STRUCT, (short)0);

		private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
		static {
			schemes.put(StandardScheme.class, new feGetTopicDetail_resultStandardSchemeFactory());
		}

		public FeNewsDetailResult success;

		public enum _Fields implements TFieldIdEnum {
			SUCCESS((short)0, "success");

			private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();
			static {
				for (_Fields field : EnumSet.allOf(_Fields.class)) {
					byName.put(field.getFieldName(), field);
				}
			}

			public static _Fields findByThriftId(int fieldId) {
				switch (fieldId) {
					case 0: return SUCCESS;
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

		public feGetTopicDetail_result() {
		}

		/** Performs a deep copy on <i>other</i>. */
		public feGetTopicDetail_result(feGetTopicDetail_result other) {
			if (other.isSetSuccess()) {
				this.success = new FeNewsDetailResult(other.success);
			}
		}

		public feGetTopicDetail_result deepCopy() {
			return new feGetTopicDetail_result(this);
		}

		@Override
		public void clear() {
			this.success = null;
		}

		public feGetTopicDetail_result setSuccess(FeNewsDetailResult success) {
			this.success = success;
			return this;
		}

		public boolean isSetSuccess() {
			return this.success != null;
		}

		public void setFieldValue(_Fields field, Object value) {
			switch (field) {
				case SUCCESS: setSuccess((FeNewsDetailResult) value); break;
			}
		}

		public Object getFieldValue(_Fields field) {
			switch (field) {
				case SUCCESS: return success;
			}
			throw new IllegalStateException();
		}

		public boolean isSet(_Fields field) {
			if (field == null) {
				throw new IllegalArgumentException();
			}
			switch (field) {
				case SUCCESS: return isSetSuccess();
			}
			throw new IllegalStateException();
		}

		@Override
		public int compareTo(feGetTopicDetail_result other) {
			if (!getClass().equals(other.getClass())) {
				return getClass().getName().compareTo(other.getClass().getName());
			}
			int lastComparison = 0;
			lastComparison = Boolean.valueOf(isSetSuccess()).compareTo(other.isSetSuccess());
			if (lastComparison != 0) return lastComparison;
			if (isSetSuccess() && (lastComparison = TBaseHelper.compareTo((Comparable) this.success, (Comparable) other.success)) != 0) return lastComparison;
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

		public void validate() throws TException {
			// check for required fields
			// check for sub-struct validity
			if (success != null) {
				success.validate();
			}
		}

		private static class feGetTopicDetail_resultStandardSchemeFactory implements SchemeFactory {
			public feGetTopicDetail_resultStandardScheme getScheme() {
				return new feGetTopicDetail_resultStandardScheme();
			}
		}

		private static class feGetTopicDetail_resultStandardScheme extends StandardScheme<feGetTopicDetail_result> {

			public void read(TProtocol iprot, feGetTopicDetail_result struct) throws TException {
				TField schemeField;
				iprot.readStructBegin();
				while (true) {
					schemeField = iprot.readFieldBegin();
					if (schemeField.type == TType.STOP) {
						break;
					}
					switch (schemeField.id) {
						case 0: // SUCCESS
							if (schemeField.type == TType.STRUCT) {
								struct.success = new FeNewsDetailResult();
								struct.success.read(iprot);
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

			public void write(TProtocol oprot, feGetTopicDetail_result struct) throws TException {
				struct.validate();
				oprot.writeStructBegin(STRUCT_DESC);
				if (struct.success != null) {
					oprot.writeFieldBegin(SUCCESS_FIELD_DESC);
					struct.success.write(oprot);
					oprot.writeFieldEnd();
				}
				oprot.writeFieldStop();
				oprot.writeStructEnd();
			}
		}
	}

	@SuppressWarnings({"unchecked", "serial", "rawtypes", "unused"})
	public static class fePostCollectNews_args implements TBase<fePostCollectNews_args, fePostCollectNews_args._Fields>, Serializable, Cloneable, Comparable<fePostCollectNews_args> {
		private static final TStruct STRUCT_DESC = new TStruct("fePostCollectNews_args");
		private static final TField USER_FIELD_DESC = new TField("user", TType.STRUCT, (short)1);
		private static final TField NEWS_ID_FIELD_DESC = new TField("news_id", TType.I64, (short)2);

		private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
		static {
			schemes.put(StandardScheme.class, new fePostCollectNews_argsStandardSchemeFactory());
		}

		public FeUser user;
		public long news_id;

		public enum _Fields implements TFieldIdEnum {
			USER((short)1, "user"),
			NEWS_ID((short)2, "news_id");

			private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();
			static {
				for (_Fields field : EnumSet.allOf(_Fields.class)) {
					byName.put(field.getFieldName(), field);
				}
			}

			public static _Fields findByThriftId(int fieldId) {
				switch (fieldId) {
					case 1: return USER;
					case 2: return NEWS_ID;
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

		private static final int __NEWS_ID_ISSET_ID = 0;
		private byte __isset_bitfield = 0;

		public fePostCollectNews_args() {
		}

		/** Performs a deep copy on <i>other</i>. */
		public fePostCollectNews_args(fePostCollectNews_args other) {
			__isset_bitfield = other.__isset_bitfield;
			if (other.isSetUser()) {
				this.user = new FeUser(other.user);
			}
			this.news_id = other.news_id;
		}

		public fePostCollectNews_args deepCopy() {
			return new fePostCollectNews_args(this);
		}

		@Override
		public void clear() {
			this.user = null;
			setNews_idIsSet(false);
			this.news_id = 0;
		}

		public fePostCollectNews_args setUser(FeUser user) {
			this.user = user;
			return this;
		}

		public boolean isSetUser() {
			return this.user != null;
		}

		public fePostCollectNews_args setNews_id(long news_id) {
			this.news_id = news_id;
			setNews_idIsSet(true);
			return this;
		}

		public boolean isSetNews_id() {
			return EncodingUtils.testBit(__isset_bitfield, __NEWS_ID_ISSET_ID);
		}

		public void setNews_idIsSet(boolean value) {
			__isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __NEWS_ID_ISSET_ID, value);
		}

		public void setFieldValue(_Fields field, Object value) {
			switch (field) {
				case USER: setUser((FeUser) value); break;
				case NEWS_ID: if (value == null) setNews_idIsSet(false); else setNews_id((Long) value); break;
			}
		}

		public Object getFieldValue(_Fields field) {
			switch (field) {
				case USER: return user;
				case NEWS_ID: return news_id;
			}
			throw new IllegalStateException();
		}

		public boolean isSet(_Fields field) {
			if (field == null) {
				throw new IllegalArgumentException();
			}
			switch (field) {
				case USER: return isSetUser();
				case NEWS_ID: return isSetNews_id();
			}
			throw new IllegalStateException();
		}

		@Override
		public int compareTo(fePostCollectNews_args other) {
			if (!getClass().equals(other.getClass())) {
				return getClass().getName().compareTo(other.getClass().getName());
			}
			int lastComparison = 0;
			lastComparison = Boolean.valueOf(isSetUser()).compareTo(other.isSetUser());
			if (lastComparison != 0) return lastComparison;
			if (isSetUser() && (lastComparison = TBaseHelper.compareTo((Comparable) this.user, (Comparable) other.user)) != 0) return lastComparison;
			lastComparison = Boolean.valueOf(isSetNews_id()).compareTo(other.isSetNews_id());
			if (lastComparison != 0) return lastComparison;
			if (isSetNews_id() && (lastComparison = TBaseHelper.compareTo(this.news_id, other.news_id)) != 0) return lastComparison;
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

		public void validate() throws TException {
			// check for required fields
			// check for sub-struct validity
			if (user != null) {
				user.validate();
			}
		}

		private static class fePostCollectNews_argsStandardSchemeFactory implements SchemeFactory {
			public fePostCollectNews_argsStandardScheme getScheme() {
				return new fePostCollectNews_argsStandardScheme();
			}
		}

		private static class fePostCollectNews_argsStandardScheme extends StandardScheme<fePostCollectNews_args> {

			public void read(TProtocol iprot, fePostCollectNews_args struct) throws TException {
				TField schemeField;
				iprot.readStructBegin();
				while (true) {
					schemeField = iprot.readFieldBegin();
					if (schemeField.type == TType.STOP) {
						break;
					}
					switch (schemeField.id) {
						case 1: // USER
							if (schemeField.type == TType.STRUCT) {
								struct.user = new FeUser();
								struct.user.read(iprot);
							} else {
								TProtocolUtil.skip(iprot, schemeField.type);
							}
							break;
						case 2: // NEWS_ID
							if (schemeField.type == TType.I64) {
								struct.news_id = iprot.readI64();
								struct.setNews_idIsSet(true);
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

			public void write(TProtocol oprot, fePostCollectNews_args struct) throws TException {
				struct.validate();
				oprot.writeStructBegin(STRUCT_DESC);
				if (struct.user != null) {
					oprot.writeFieldBegin(USER_FIELD_DESC);
					struct.user.write(oprot);
					oprot.writeFieldEnd();
				}
				oprot.writeFieldBegin(NEWS_ID_FIELD_DESC);
				oprot.writeI64(struct.news_id);
				oprot.writeFieldEnd();
				oprot.writeFieldStop();
				oprot.writeStructEnd();
			}
		}
	}

	@SuppressWarnings({"unchecked", "serial", "rawtypes", "unused"})
	public static class fePostCollectNews_result implements TBase<fePostCollectNews_result, fePostCollectNews_result._Fields>, Serializable, Cloneable, Comparable<fePostCollectNews_result> {
		private static final TStruct STRUCT_DESC = new TStruct("fePostCollectNews_result");
		private static final TField SUCCESS_FIELD_DESC = new TField("success", TType.STRUCT, (short)0);

		private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
		static {
			schemes.put(StandardScheme.class, new fePostCollectNews_resultStandardSchemeFactory());
		}

		public FeStatus success;

		public enum _Fields implements TFieldIdEnum {
			SUCCESS((short)0, "success");

			private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();
			static {
				for (_Fields field : EnumSet.allOf(_Fields.class)) {
					byName.put(field.getFieldName(), field);
				}
			}

			public static _Fields findByThriftId(int fieldId) {
				switch (fieldId) {
					case 0: return SUCCESS;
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

		public fePostCollectNews_result() {
		}

		/** Performs a deep copy on <i>other</i>. */
		public fePostCollectNews_result(fePostCollectNews_result other) {
			if (other.isSetSuccess()) {
				this.success = new FeStatus(other.success);
			}
		}

		public fePostCollectNews_result deepCopy() {
			return new fePostCollectNews_result(this);
		}

		@Override
		public void clear() {
			this.success = null;
		}

		public fePostCollectNews_result setSuccess(FeStatus success) {
			this.success = success;
			return this;
		}

		public boolean isSetSuccess() {
			return this.success != null;
		}

		public void setFieldValue(_Fields field, Object value) {
			switch (field) {
				case SUCCESS: setSuccess((FeStatus) value); break;
			}
		}

		public Object getFieldValue(_Fields field) {
			switch (field) {
				case SUCCESS: return success;
			}
			throw new IllegalStateException();
		}

		public boolean isSet(_Fields field) {
			if (field == null) {
				throw new IllegalArgumentException();
			}
			switch (field) {
				case SUCCESS: return isSetSuccess();
			}
			throw new IllegalStateException();
		}

		@Override
		public int compareTo(fePostCollectNews_result other) {
			if (!getClass().equals(other.getClass())) {
				return getClass().getName().compareTo(other.getClass().getName());
			}
			int lastComparison = 0;
			lastComparison = Boolean.valueOf(isSetSuccess()).compareTo(other.isSetSuccess());
			if (lastComparison != 0) return lastComparison;
			if (isSetSuccess() && (lastComparison = TBaseHelper.compareTo((Comparable) this.success, (Comparable) other.success)) != 0) return lastComparison;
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

		public void validate() throws TException {
			// check for required fields
			// check for sub-struct validity
			if (success != null) {
				success.validate();
			}
		}

		private static class fePostCollectNews_resultStandardSchemeFactory implements SchemeFactory {
			public fePostCollectNews_resultStandardScheme getScheme() {
				return new fePostCollectNews_resultStandardScheme();
			}
		}

		private static class fePostCollectNews_resultStandardScheme extends StandardScheme<fePostCollectNews_result> {

			public void read(TProtocol iprot, fePostCollectNews_result struct) throws TException {
				TField schemeField;
				iprot.readStructBegin();
				while (true) {
					schemeField = iprot.readFieldBegin();
					if (schemeField.type == TType.STOP) {
						break;
					}
					switch (schemeField.id) {
						case 0: // SUCCESS
							if (schemeField.type == TType.STRUCT) {
								struct.success = new FeStatus();
								struct.success.read(iprot);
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

			public void write(TProtocol oprot, fePostCollectNews_result struct) throws TException {
				struct.validate();
				oprot.writeStructBegin(STRUCT_DESC);
				if (struct.success != null) {
					oprot.writeFieldBegin(SUCCESS_FIELD_DESC);
					struct.success.write(oprot);
					oprot.writeFieldEnd();
				}
				oprot.writeFieldStop();
				oprot.writeStructEnd();
			}
		}
	}

	@SuppressWarnings({"unchecked", "serial", "rawtypes", "unused"})
	public static class feGetAppConfig_args implements TBase<feGetAppConfig_args, feGetAppConfig_args._Fields>, Serializable, Cloneable, Comparable<feGetAppConfig_args> {
		private static final TStruct STRUCT_DESC = new TStruct("feGetAppConfig_args");
		private static final TField TYPE_FIELD_DESC = new TField("type", TType.I32, (short)1);
		private static final TField VERSION_FIELD_DESC = new TField("version", TType.STRING, (short)2);

		private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
		static {
			schemes.put(StandardScheme.class, new feGetAppConfig_argsStandardSchemeFactory());
		}

		public int type;
		public String version;

		public enum _Fields implements TFieldIdEnum {
			TYPE((short)1, "type"),
			VERSION((short)2, "version");

			private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();
			static {
				for (_Fields field : EnumSet.allOf(_Fields.class)) {
					byName.put(field.getFieldName(), field);
				}
			}

			public static _Fields findByThriftId(int fieldId) {
				switch (fieldId) {
					case 1: return TYPE;
					case 2: return VERSION;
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

		private static final int __TYPE_ISSET_ID = 0;
		private byte __isset_bitfield = 0;

		public feGetAppConfig_args() {
		}

		/** Performs a deep copy on <i>other</i>. */
		public feGetAppConfig_args(feGetAppConfig_args other) {
			__isset_bitfield = other.__isset_bitfield;
			this.type = other.type;
			if (other.isSetVersion()) {
				this.version = other.version;
			}
		}

		public feGetAppConfig_args deepCopy() {
			return new feGetAppConfig_args(this);
		}

		@Override
		public void clear() {
			setTypeIsSet(false);
			this.type = 0;
			this.version = null;
		}

		public feGetAppConfig_args setType(int type) {
			this.type = type;
			setTypeIsSet(true);
			return this;
		}

		public boolean isSetType() {
			return EncodingUtils.testBit(__isset_bitfield, __TYPE_ISSET_ID);
		}

		public void setTypeIsSet(boolean value) {
			__isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __TYPE_ISSET_ID, value);
		}

		public feGetAppConfig_args setVersion(String version) {
			this.version = version;
			return this;
		}

		public boolean isSetVersion() {
			return this.version != null;
		}

		public void setFieldValue(_Fields field, Object value) {
			switch (field) {
				case TYPE: if (value == null) setTypeIsSet(false); else setType((Integer) value); break;
				case VERSION: setVersion((String) value); break;
			}
		}

		public Object getFieldValue(_Fields field) {
			switch (field) {
				case TYPE: return type;
				case VERSION: return version;
			}
			throw new IllegalStateException();
		}

		public boolean isSet(_Fields field) {
			if (field == null) {
				throw new IllegalArgumentException();
			}
			switch (field) {
				case TYPE: return isSetType();
				case VERSION: return isSetVersion();
			}
			throw new IllegalStateException();
		}

		@Override
		public int compareTo(feGetAppConfig_args other) {
			if (!getClass().equals(other.getClass())) {
				return getClass().getName().compareTo(other.getClass().getName());
			}
			int lastComparison = 0;
			lastComparison = Boolean.valueOf(isSetType()).compareTo(other.isSetType());
			if (lastComparison != 0) return lastComparison;
			if (isSetType() && (lastComparison = TBaseHelper.compareTo(this.type, other.type)) != 0) return lastComparison;
			lastComparison = Boolean.valueOf(isSetVersion()).compareTo(other.isSetVersion());
			if (lastComparison != 0) return lastComparison;
			if (isSetVersion() && (lastComparison = TBaseHelper.compareTo(this.version, other.version)) != 0) return lastComparison;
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

		public void validate() throws TException {
			// check for required fields
			// check for sub-struct validity
		}

		private static class feGetAppConfig_argsStandardSchemeFactory implements SchemeFactory {
			public feGetAppConfig_argsStandardScheme getScheme() {
				return new feGetAppConfig_argsStandardScheme();
			}
		}

		private static class feGetAppConfig_argsStandardScheme extends StandardScheme<feGetAppConfig_args> {

			public void read(TProtocol iprot, feGetAppConfig_args struct) throws TException {
				TField schemeField;
				iprot.readStructBegin();
				while (true) {
					schemeField = iprot.readFieldBegin();
					if (schemeField.type == TType.STOP) {
						break;
					}
					switch (schemeField.id) {
						case 1: // TYPE
							if (schemeField.type == TType.I32) {
								struct.type = iprot.readI32();
								struct.setTypeIsSet(true);
							} else {
								TProtocolUtil.skip(iprot, schemeField.type);
							}
							break;
						case 2: // VERSION
							if (schemeField.type == TType.STRING) {
								struct.version = iprot.readString();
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

			public void write(TProtocol oprot, feGetAppConfig_args struct) throws TException {
				struct.validate();
				oprot.writeStructBegin(STRUCT_DESC);
				oprot.writeFieldBegin(TYPE_FIELD_DESC);
				oprot.writeI32(struct.type);
				oprot.writeFieldEnd();
				if (struct.version != null) {
					oprot.writeFieldBegin(VERSION_FIELD_DESC);
					oprot.writeString(struct.version);
					oprot.writeFieldEnd();
				}
				oprot.writeFieldStop();
				oprot.writeStructEnd();
			}
		}
	}

	@SuppressWarnings({"unchecked", "serial", "rawtypes", "unused"})
	public static class feGetAppConfig_result implements TBase<feGetAppConfig_result, feGetAppConfig_result._Fields>, Serializable, Cloneable, Comparable<feGetAppConfig_result> {
		private static final TStruct STRUCT_DESC = new TStruct("feGetAppConfig_result");
		private static final TField SUCCESS_FIELD_DESC = new TField("success", TType.STRUCT, (short)0);

		private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
		static {
			schemes.put(StandardScheme.class, new feGetAppConfig_resultStandardSchemeFactory());
		}

		public FeStatus success;

		public enum _Fields implements TFieldIdEnum {
			SUCCESS((short)0, "success");

			private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();
			static {
				for (_Fields field : EnumSet.allOf(_Fields.class)) {
					byName.put(field.getFieldName(), field);
				}
			}

			public static _Fields findByThriftId(int fieldId) {
				switch (fieldId) {
					case 0: return SUCCESS;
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

		public feGetAppConfig_result() {
		}

		/** Performs a deep copy on <i>other</i>. */
		public feGetAppConfig_result(feGetAppConfig_result other) {
			if (other.isSetSuccess()) {
				this.success = new FeStatus(other.success);
			}
		}

		public feGetAppConfig_result deepCopy() {
			return new feGetAppConfig_result(this);
		}

		@Override
		public void clear() {
			this.success = null;
		}

		public feGetAppConfig_result setSuccess(FeStatus success) {
			this.success = success;
			return this;
		}

		public boolean isSetSuccess() {
			return this.success != null;
		}

		public void setFieldValue(_Fields field, Object value) {
			switch (field) {
				case SUCCESS: setSuccess((FeStatus) value); break;
			}
		}

		public Object getFieldValue(_Fields field) {
			switch (field) {
				case SUCCESS: return success;
			}
			throw new IllegalStateException();
		}

		public boolean isSet(_Fields field) {
			if (field == null) {
				throw new IllegalArgumentException();
			}
			switch (field) {
				case SUCCESS: return isSetSuccess();
			}
			throw new IllegalStateException();
		}

		@Override
		public int compareTo(feGetAppConfig_result other) {
			if (!getClass().equals(other.getClass())) {
				return getClass().getName().compareTo(other.getClass().getName());
			}
			int lastComparison = 0;
			lastComparison = Boolean.valueOf(isSetSuccess()).compareTo(other.isSetSuccess());
			if (lastComparison != 0) return lastComparison;
			if (isSetSuccess() && (lastComparison = TBaseHelper.compareTo((Comparable) this.success, (Comparable) other.success)) != 0) return lastComparison;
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

		public void validate() throws TException {
			// check for required fields
			// check for sub-struct validity
			if (success != null) {
				success.validate();
			}
		}

		private static class feGetAppConfig_resultStandardSchemeFactory implements SchemeFactory {
			public feGetAppConfig_resultStandardScheme getScheme() {
				return new feGetAppConfig_resultStandardScheme();
			}
		}

		private static class feGetAppConfig_resultStandardScheme extends StandardScheme<feGetAppConfig_result> {

			public void read(TProtocol iprot, feGetAppConfig_result struct) throws TException {
				TField schemeField;
				iprot.readStructBegin();
				while (true) {
					schemeField = iprot.readFieldBegin();
					if (schemeField.type == TType.STOP) {
						break;
					}
					switch (schemeField.id) {
						case 0: // SUCCESS
							if (schemeField.type == TType.STRUCT) {
								struct.success = new FeStatus();
								struct.success.read(iprot);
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

			public void write(TProtocol oprot, feGetAppConfig_result struct) throws TException {
				struct.validate();
				oprot.writeStructBegin(STRUCT_DESC);
				if (struct.success != null) {
					oprot.writeFieldBegin(SUCCESS_FIELD_DESC);
					struct.success.write(oprot);
					oprot.writeFieldEnd();
				}
				oprot.writeFieldStop();
				oprot.writeStructEnd();
			}
		}
	}
}
