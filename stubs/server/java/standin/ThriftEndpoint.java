// Server stand-in: the Thrift endpoint (POST /thrift, TBinaryProtocol over HTTP as THttpClient sends
// it), serving FNThriftServiceMini from the same Store as the HTTP paths.
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.library.thrift.api.service.thrift.gen.FEToken;
import com.library.thrift.api.service.thrift.gen.FE_FETCH_TYPE;
import com.library.thrift.api.service.thrift.gen.FE_LIVE_lEVEL;
import com.library.thrift.api.service.thrift.gen.FE_NEWSID_TYPE;
import com.library.thrift.api.service.thrift.gen.FE_USER_TYPE;
import com.library.thrift.api.service.thrift.gen.FNThriftServiceMini;
import com.library.thrift.api.service.thrift.gen.FeArea;
import com.library.thrift.api.service.thrift.gen.FeHotSearchWord;
import com.library.thrift.api.service.thrift.gen.FeHotSearchWordListResult;
import com.library.thrift.api.service.thrift.gen.FeLiveNewsListResultV2;
import com.library.thrift.api.service.thrift.gen.FeLiveNewsV2;
import com.library.thrift.api.service.thrift.gen.FeMorningNewsC;
import com.library.thrift.api.service.thrift.gen.FeNews;
import com.library.thrift.api.service.thrift.gen.FeNewsChannel;
import com.library.thrift.api.service.thrift.gen.FeNewsDetailResult;
import com.library.thrift.api.service.thrift.gen.FeNewsListResult;
import com.library.thrift.api.service.thrift.gen.FeOrigin;
import com.library.thrift.api.service.thrift.gen.FeRelatedNews;
import com.library.thrift.api.service.thrift.gen.FeStatus;
import com.library.thrift.api.service.thrift.gen.FeUser;

import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.transport.TMemoryBuffer;
import org.apache.thrift.transport.TMemoryInputTransport;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

final class ThriftEndpoint implements FNThriftServiceMini.Iface {
    private final Store st;

    private ThriftEndpoint(Store st) {
        this.st = st;
    }

    static void register(NewsServer s) {
        FNThriftServiceMini.Processor<ThriftEndpoint> processor = new FNThriftServiceMini.Processor<>(new ThriftEndpoint(s.store));
        s.thrift = body -> {
            TMemoryBuffer out = new TMemoryBuffer(1024);
            processor.process(new TBinaryProtocol(new TMemoryInputTransport(body)), new TBinaryProtocol(out));
            return Arrays.copyOf(out.getArray(), out.length());
        };
    }

    private static FeStatus status(boolean ok, String message) {
        FeStatus s = new FeStatus();
        s.success = ok;
        s.message = message;
        return s;
    }

    private JSONObject me(FeUser u) {
        if (u == null) return null;
        JSONObject x = st.get("users", "user_id", u.user_id);
        return x != null && u.token != null && u.token.equals(x.getString("token")) ? x : null;
    }

    private String who(FeUser u) {
        JSONObject x = me(u);
        if (x != null) return "u" + x.getLongValue("user_id");
        String t = u == null || u.token == null ? "" : u.token;
        return "g" + st.guestTokens.getOrDefault(t, t);
    }

    private FeNews news(JSONObject n, String who) {
        FeNews f = new FeNews();
        f.setId(n.getLongValue("news_id"));
        f.setTitle(n.getString("title"));
        f.setSummary(n.getString("summary"));
        f.setContent(n.getString("content"));
        f.setNews_url(n.getString("url"));
        f.setImages(n.getJSONArray("images") == null ? new ArrayList<>() : abs(n.getJSONArray("images")));
        f.setPublish_time(n.getLongValue("pub_time"));
        f.setComment_count(ContentRoutes.commentCount(st, "1", n.getString("news_id")));
        f.setFlowers_count(st.count("praise", "flower:" + n.getString("news_id")));
        f.setIs_collection(collection(who, n.getString("news_id")) != null);
        f.setNewsid_type(FE_NEWSID_TYPE.NEWS);
        if (n.getBooleanValue("femorning")) {
            FeMorningNewsC m = new FeMorningNewsC();
            m.content = n.getString("content");
            f.setM_content(m);
            // a briefing's items (FeMorningViews): its own article first, then the news it gathers
            f.setRelated_news(new ArrayList<>(List.of(related(n))));
            for (JSONObject x : ContentRoutes.related(st, n)) f.getRelated_news().add(related(x));
        }
        f.setOrigin(origin(n));
        FeNewsChannel c = new FeNewsChannel();
        c.id = n.getIntValue("channel_id");
        f.setChannel(c);
        return f;
    }

    /** The source of a news; a briefing's source is the partner whose articles open as briefings. */
    private FeOrigin origin(JSONObject n) {
        FeOrigin o = new FeOrigin();
        o.id = n.getIntValue("source_id");
        o.name = n.getString("origin");
        o.logo = st.abs(n.getString("origin_avatar"));
        o.is_partner = n.getBooleanValue("femorning");
        return o;
    }

    private FeRelatedNews related(JSONObject n) {
        FeRelatedNews r = new FeRelatedNews();
        r.setId(n.getLongValue("news_id"));
        r.setTitle(n.getString("title"));
        r.setSummary(n.getString("summary"));
        r.setNews_url(n.getString("url"));
        r.setImages(n.getJSONArray("images") == null ? new ArrayList<>() : abs(n.getJSONArray("images")));
        r.setPublish_time(n.getLongValue("pub_time"));
        r.setComment_count(ContentRoutes.commentCount(st, "1", n.getString("news_id")));
        r.setOrigin(origin(n));
        return r;
    }

    private List<String> abs(JSONArray urls) {
        List<String> out = new ArrayList<>();
        for (Object u : urls) out.add(st.abs(String.valueOf(u)));
        return out;
    }

    private JSONObject collection(String who, String newsId) {
        for (JSONObject c : st.t("collections")) if (who.equals(c.getString("who")) && newsId.equals(c.getString("news_id"))) return c;
        return null;
    }

    @Override
    public FEToken feGetToken(int type, String device_id) {
        FEToken t = new FEToken();
        // a device on which a user is logged in gets that user's token; any other a guest token
        JSONObject u = st.get("users", "user_id", st.deviceUsers.get(device_id));
        t.token = u == null ? null : u.getString("token");
        if (t.token == null) {
            t.token = st.newToken();
            st.guestTokens.put(t.token, device_id == null ? t.token : device_id);
        }
        t.status = status(true, "");
        return t;
    }

    @Override
    public FeStatus feSetNewsDetailReadTime(FeUser user, long news_id, long pub_time, int read_time) {
        JSONObject n = st.get("news", "news_id", news_id);
        if (n == null) return status(false, "新闻不存在");
        st.mark("read", n.getString("news_id"), who(user), true);
        st.t("read_times").add(NewsServer.obj("who", who(user), "news_id", news_id, "read_time", read_time, "create_time", Store.now()));
        if (read_time > 0) st.awardOnce(me(user), "read", "news:" + news_id);
        return status(true, "");
    }

    @Override
    public FeStatus feBindUser(FeUser user, FE_USER_TYPE user_type, String third_id, String third_token, String third_name) {
        JSONObject u = me(user);
        if (u == null) return status(false, "请先登录");
        if (third_id == null || third_id.isEmpty()) return status(false, "授权失败");
        if (u.getJSONArray("thirds") == null) u.put("thirds", new JSONArray());
        u.getJSONArray("thirds").add(user_type + ":" + third_id);
        return status(true, "");
    }

    @Override
    public FeStatus fePostNewsChannel(FeUser user, List<FeNewsChannel> channel_list) {
        if (channel_list == null || channel_list.isEmpty()) return status(false, "频道不能为空");
        String who = who(user);
        st.t("channel_prefs").removeIf(p -> who.equals(p.getString("who")));
        JSONArray list = new JSONArray();
        for (FeNewsChannel c : channel_list) list.add(NewsServer.obj("id", c.id, "choice", c.selected ? 1 : 0));
        st.t("channel_prefs").add(NewsServer.obj("who", who, "list", list));
        return status(true, "");
    }

    @Override
    public FeStatus fePostLocation(FeUser user, FeArea area, double version) {
        if (area == null) return status(false, "无位置");
        st.t("locations").add(NewsServer.obj("who", who(user), "city", area.city, "cityCode", area.cityCode,
                "latitude", area.latitude, "longitude", area.longitude, "create_time", Store.now()));
        return status(true, "");
    }

    @Override
    public FeStatus feLogout(String token, long user_id) {
        JSONObject u = st.get("users", "user_id", user_id);
        if (u == null || token == null || !token.equals(u.getString("token"))) return status(false, "未登录");
        UserRoutes.logout(st, u);
        return status(true, "");
    }

    @Override
    public FeHotSearchWordListResult feGetHotSearchWord(FeUser user) {
        FeHotSearchWordListResult r = new FeHotSearchWordListResult();
        r.word_list = new ArrayList<>();
        for (JSONObject h : st.t("hotsearch")) {
            FeHotSearchWord w = new FeHotSearchWord();
            w.word = h.getString("title");
            w.degree = String.valueOf(st.count("read", h.getString("obj_id")));
            r.word_list.add(w);
        }
        r.status = status(true, "");
        return r;
    }

    @Override
    public FeNewsListResult feGetNewsCollections(FeUser user, long last_time) {
        String who = who(user);
        FeNewsListResult r = new FeNewsListResult();
        r.news_list = new ArrayList<>();
        // MyCollectActivity pages with the publish_time of the last item it got.
        List<JSONObject> mine = new ArrayList<>();
        for (JSONObject c : st.where("collections", x -> who.equals(x.getString("who")))) {
            JSONObject n = st.get("news", "news_id", c.getString("news_id"));
            if (n != null) mine.add(NewsServer.copy(n).fluentPut("collect_time", c.getLongValue("create_time")));
        }
        for (JSONObject n : Store.before(mine, "pub_time", last_time, 20)) {
            FeNews f = news(n, who);
            f.setTimeStamp(n.getLongValue("collect_time"));
            r.news_list.add(f);
        }
        r.status = status(true, "");
        return r;
    }

    @Override
    public FeStatus feDeleteCollection(FeUser user, long news_id, FE_NEWSID_TYPE newsid_type) {
        JSONObject c = collection(who(user), String.valueOf(news_id));
        if (c == null) return status(false, "未收藏");
        st.t("collections").remove(c);
        return status(true, "");
    }

    @Override
    public FeStatus fePostCollectNews(FeUser user, long news_id) {
        if (st.get("news", "news_id", news_id) == null) return status(false, "新闻不存在");
        String who = who(user);
        if (collection(who, String.valueOf(news_id)) == null)
            st.t("collections").add(NewsServer.obj("who", who, "news_id", news_id, "create_time", Store.now()));
        return status(true, "");
    }

    @Override
    public FeLiveNewsListResultV2 feGetLiveNewsListV2(FeUser user, List<Integer> id_set, long start_id, FE_FETCH_TYPE fetch_type, int count,
                                                     FE_LIVE_lEVEL level) {
        boolean old = fetch_type == FE_FETCH_TYPE.OLD;
        List<JSONObject> all = st.where("flash", f -> (id_set == null || id_set.isEmpty() || id_set.contains(f.getIntValue("channel_id")))
                && (level != FE_LIVE_lEVEL.IMPORTANCE || f.getIntValue("level") >= 1)
                && (start_id <= 0 || (old ? f.getLongValue("id") < start_id : f.getLongValue("id") > start_id)));
        FeLiveNewsListResultV2 r = new FeLiveNewsListResultV2();
        r.live_news_list = new ArrayList<>();
        for (JSONObject f : Store.before(all, "id", 0, count <= 0 ? 20 : count)) {
            FeLiveNewsV2 v = new FeLiveNewsV2();
            v.id = f.getLongValue("id");
            v.content = f.getString("content");
            v.pubTime = f.getLongValue("pub_time");
            v.level = f.getIntValue("level");
            v.images = f.getJSONArray("img_url") == null ? new ArrayList<>() : abs(f.getJSONArray("img_url"));
            v.commentNum = ContentRoutes.commentCount(st, "2", f.getString("id"));
            v.related_news = new ArrayList<>();
            v.setIdIsSet(true);
            v.setPubTimeIsSet(true);
            v.setLevelIsSet(true);
            v.setCommentNumIsSet(true);
            r.live_news_list.add(v);
        }
        r.status = status(true, "");
        return r;
    }

    @Override
    public FeNewsListResult feGetNewsList(FeUser user, int count, long last_time, FE_FETCH_TYPE fetch_type, int channel_id) {
        String who = who(user);
        // FemorningModel asks with channel_id 4: the morning briefings (seed "femorning" items).
        List<JSONObject> all = channel_id == 4 ? Store.newest(st.where("news", x -> x.getBooleanValue("femorning")), "pub_time")
                : ContentRoutes.newsIn(st, channel_id == 0 ? "" : String.valueOf(channel_id));
        int n = count <= 0 ? 10 : count;
        List<JSONObject> pg = fetch_type == FE_FETCH_TYPE.NEW && last_time > 0 ? Store.after(all, "pub_time", last_time, n)
                : Store.before(all, "pub_time", last_time, n);
        FeNewsListResult r = new FeNewsListResult();
        r.news_list = new ArrayList<>();
        for (JSONObject x : pg) {
            FeNews f = news(x, who);
            f.setTimeStamp(x.getLongValue("pub_time"));
            r.news_list.add(f);
        }
        r.status = status(true, "");
        return r;
    }

    @Override
    public FeNewsDetailResult feGetTopicDetail(FeUser user, long topic_id) {
        FeNewsDetailResult r = new FeNewsDetailResult();
        JSONObject t = st.get("topics", "id", topic_id);
        if (t == null) {
            r.status = status(false, "专题不存在");
            return r;
        }
        FeNews f = new FeNews();
        f.setId(topic_id);
        f.setTitle(t.getString("title"));
        f.setSummary(t.getString("summary"));
        f.setImages(new ArrayList<>(List.of(st.abs(t.getString("topic_img")))));
        f.setPublish_time(t.getLongValue("pub_time"));
        r.news = f;
        r.status = status(true, "");
        return r;
    }

    @Override
    public FeStatus feGetAppConfig(int type, String version) {
        JSONObject v = st.conf("app_version");
        return status(true, version != null && version.equals(v.getString("app_versionname")) ? "" : v.toJSONString());
    }
}
