// Server stand-in: content paths (launch config, feeds, flash, community, video, detail, comments and
// likes, morning briefing, topics, search), answered from the Store in the shapes the presenters parse.
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import static standin.NewsServer.arr;
import static standin.NewsServer.fail;
import static standin.NewsServer.obj;
import static standin.NewsServer.ok;

final class ContentRoutes {
    private ContentRoutes() {
    }

    static void register(NewsServer s) {
        Store st = s.store;

        // ---- launch, config, ads, logs
        s.on("fm-get-app-version", r -> ok(st.conf("app_version")));
        s.on("base-config", r -> {
            JSONObject c = NewsServer.copy(st.conf("base_config"));
            if (r.l("user_id") != 0) c.put("user", obj("valid", st.me(r) != null ? 1 : 0));
            return ok(c);
        });
        s.on("fe-get-wxid", r -> ok(st.conf("wx")));
        s.on("fe-get-baiduyuyin-config", r -> ok(st.conf("baidu")));
        s.on("fe-switch-control", r -> ok(st.conf("switches")));
        s.on("feLiveConfig", r -> ok(obj("channel", st.t("live_channels"))));
        s.on("feConfig", r -> ok(obj("channel", st.t("video_channels"))));
        s.on("getUserChannel", r -> ok(userChannels(st, st.who(r))));
        s.on("fe-occupation-selection", r -> ok(st.t("professions")));
        s.on("general-app-get-positionactivity", r -> {
            String pos = r.s("position");
            return ok(obj("show", st.where("ads", a -> pos.equals(a.getString("position")))));
        });
        s.on("fe-activity-list", r -> ok(st.where("ads", a -> "activity".equals(a.getString("position")))));
        s.on("getCarouselList", r -> {
            String cat = r.s("positionCategory"), ch = r.s("channelId");
            return ok(st.where("banners", b -> cat.equals(b.getString("positionCategory"))
                    && (ch.isEmpty() || ch.equals(b.getString("channelId")))));
        });
        for (String log : new String[]{"fe-log-callback", "fe-advertisement-log", "fe-operate-callback", "fe-popup-callback",
                "fe-record-push", "startMonitoring", "user-active-time", "videoAdvException", "fe-user-profession-collection"})
            s.on(log, r -> {
                JSONObject row = new JSONObject(true);
                row.putAll(r.p);
                row.put("path", log);
                row.put("who", st.who(r));
                st.t("logs").add(row);
                return ok(null);
            });

        // ---- feeds
        s.on("fe-get-rcmdnews", r -> {
            List<JSONObject> items = newsIn(st, r.s("channel_id"));
            String client = st.who(r) + "|rcmd|" + r.s("channel_id");
            // 推荐 keeps recommending: once a reader has had every news, it starts over
            boolean again = "0".equals(r.s("channel_id")) && st.cursors.getOrDefault(client, 0) >= items.size();
            return ok(views(st.next(client, items, r.i("limit", 10), r.l("time") <= 0 || again), ContentRoutes::news));
        });
        // NewsFour feed (other-version tabs: presenters.NewsPresenter, presenter.RecommendPresenter2): the page older
        // than pub_time (newest when 0); the first page also carries the newest flash items.
        s.on("fe-news-list", r -> {
            List<JSONObject> page = Store.before(newsIn(st, r.s("channel_id")), "pub_time", r.l("pub_time"), r.i("limit", 10));
            List<JSONObject> flashes = r.l("pub_time") <= 0 ? Store.before(st.t("flash"), "pub_time", 0, 10) : new ArrayList<>();
            return ok(obj("newsList", views(page, n -> {
                JSONObject v = news(n);
                v.put("img_url", n.getJSONArray("images") == null ? new JSONArray() : n.getJSONArray("images"));
                v.put("sort_id", n.getIntValue("news_id"));
                return v;
            }), "flashList", views(flashes, f -> obj("id", f.getLongValue("id"), "news_id", f.getLongValue("id"),
                    "title", f.getString("content"), "content", f.getString("content"), "pub_time", f.getLongValue("pub_time"),
                    "contentType", 1, "img_flag", "0", "obj_type", 2, "obj_id", f.getLongValue("id")))));
        });
        s.on("fe-topnews-list", r -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject n : Store.before(st.where("news", n -> n.getBooleanValue("top")), "news_id", r.l("last_id"), 10))
                out.add(obj("id", n.getLongValue("news_id"), "news_id", n.getLongValue("news_id"), "title", n.getString("title"),
                        "is_red", st.has("read", n.getString("news_id"), st.who(r)) ? 0 : 1));
            return ok(out);
        });
        s.on("feGetRcmdLives", r -> ok(views(Store.after(st.t("flash"), "pub_time", r.l("lastTime"), r.i("limit", 3)), f -> {
            JSONObject n = obj("id", f.getLongValue("id"), "title", f.getString("content"), "content", f.getString("content"),
                    "pub_time", f.getLongValue("pub_time"), "create_time", f.getLongValue("pub_time"), "contentType", 1, "img_flag", "0", "obj_type", 2, "obj_id", f.getLongValue("id"));
            return n;
        })));
        s.on("fe-get-position-list", r -> {
            // the curated cards: the position articles, then the discussions, the welfare items (as the life card of their
            // product, which WelfareActivity exchanges) and the topics
            String who = st.who(r);
            List<JSONObject> out = views(st.where("news", n -> n.getBooleanValue("position")), n -> position(st, n));
            out.addAll(views(st.t("discuss"), d -> card("discuss", d.getLongValue("discuss_id"), d.getString("title"), d.getString("image_url"),
                    d.getLongValue("pub_time"), obj("template_name", "discuss", "discuss", discuss(st, d, who)))));
            out.addAll(views(st.t("welfare"), w -> card("life", w.getLongValue("product_id"), w.getString("title"), w.getString("image_url"),
                    w.getLongValue("pub_time"), obj("template_name", "life", "life", obj("web_url", w.getString("web_url"), "tag", w.getString("tag"),
                            "is_expired", w.getIntValue("is_expired"))))));
            out.addAll(views(st.t("topics"), t -> card("topic", t.getLongValue("id"), t.getString("title"), t.getString("topic_img"),
                    t.getLongValue("pub_time"), obj("template_name", "topic_vertical", "topic", obj("topic_id", t.getLongValue("id"),
                            "data", views(topicNews(st, t), n -> obj("obj_id", n.getLongValue("news_id"), "obj_type", 2, "title", n.getString("title"),
                                    "thumbnail", first(n), "pub_time", n.getLongValue("pub_time"))))))));
            return ok(out);
        });
        // 精选 pages (ChoicenessFragment), newest first: one page per position article, index = its news_id; the
        // pages the client already holds (indexes) are left out.
        s.on("fe-get-selected-list", r -> {
            List<String> held = List.of(r.s("indexes").split(","));
            List<JSONObject> all = Store.newest(st.where("news", n -> n.getBooleanValue("position")), "pub_time");
            List<JSONObject> pages = new ArrayList<>();
            for (int k = 0; k < all.size() && pages.size() < r.i("limit", 3); k++) {
                JSONObject n = all.get(k);
                if (held.contains(n.getString("news_id"))) continue;
                pages.add(obj("index", n.getLongValue("news_id"), "is_last", k == all.size() - 1,
                        "data", views(List.of(n), x -> position(st, x))));
            }
            return ok(obj("start_time", all.isEmpty() ? "" : all.get(0).getString("pub_time"), "list", pages));
        });
        s.on("car/getNewsList", r -> ok(views(Store.before(newsIn(st, r.s("channel_id")), "pub_time", r.l("sort_id"), 10), ContentRoutes::news)));
        // PlateNewsPresenter: the car channel by plate (news with a plate and no city), its plates with their sub plates
        // in order of first appearance, and a page of 10 grouped into one module per plate and sub plate
        s.on("car/getPlateList", r -> {
            java.util.Map<String, List<String>> plates = new java.util.LinkedHashMap<>();
            for (JSONObject n : Store.newest(st.where("news", n -> n.containsKey("plate") && !n.containsKey("city")), "pub_time")) {
                List<String> subs = plates.computeIfAbsent(n.getString("plate"), k -> new ArrayList<>());
                if (n.containsKey("subPlate") && !subs.contains(n.getString("subPlate"))) subs.add(n.getString("subPlate"));
            }
            List<JSONObject> out = new ArrayList<>();
            plates.forEach((plate, subs) -> out.add(obj("plate", plate, "subPlate", subs)));
            return ok(out);
        });
        s.on("car/getPlateNewsList", r -> {
            String plate = r.s("plate"), sub = r.s("subPlate");
            List<JSONObject> all = st.where("news", n -> n.containsKey("plate") && !n.containsKey("city")
                    && (plate.isEmpty() || plate.equals(n.getString("plate"))) && (sub.isEmpty() || sub.equals(n.getString("subPlate"))));
            java.util.Map<String, JSONObject> modules = new java.util.LinkedHashMap<>();
            for (JSONObject n : Store.page(Store.newest(all, "pub_time"), r.i("pageNum", 1), 10)) {
                JSONObject v = news(n);
                v.put("orign", n.getString("origin"));
                modules.computeIfAbsent(n.getString("plate") + "|" + n.getString("subPlate"), k -> obj("plate", n.getString("plate"),
                        "subPlate", n.getString("subPlate"), "list", new JSONArray())).getJSONArray("list").add(v);
            }
            return ok(new ArrayList<>(modules.values()));
        });
        s.on("stock/channelList", r -> ok(views(Store.before(newsIn(st, r.s("channelId")), "news_id", r.l("lastId"), r.i("limit", 10)), ContentRoutes::news)));
        s.on("fe-get-hotsearch-list", r -> ok(st.t("hotsearch")));

        // ---- city and calendar
        s.on("city/feCity", r -> ok(st.t("cities")));
        s.on("city/feCheck", r -> {
            JSONObject c = r.s("code").isEmpty() ? locatedCity(st, st.who(r)) : st.get("cities", "code", r.s("code"));
            return c == null ? fail("城市未开通") : ok(c);
        });
        s.on("fe-get-weather", r -> {
            JSONObject c = cityOf(st, r.s("city"));
            return c == null ? fail("no weather for " + r.s("city")) : ok(obj("code_text", c.getString("weather"), "temperature", c.getString("temperature")));
        });
        s.on("city/feArticles", r -> {
            JSONObject c = cityOf(st, r.s("city"));
            List<JSONObject> all = st.where("news", n -> c != null && c.getString("code").equals(n.getString("city")));
            List<JSONObject> pg = Store.page(Store.newest(all, "pub_time"), r.i("page", 1), r.i("limit", 10));
            JSONObject res = ok(views(pg, ContentRoutes::news));
            res.put("time", Store.now());
            return res;
        });
        s.on("city/feAdv", r -> {
            JSONObject c = cityOf(st, r.s("city"));
            return ok(views(st.where("banners", b -> c != null && c.getString("code").equals(b.getString("city"))), b -> b));
        });
        s.on("city/feGetCityPlate", r -> {
            JSONObject c = st.get("cities", "code", r.s("cityCode"));
            return c == null ? fail("城市未开通") : ok(c.getJSONArray("plates"));
        });
        s.on("city/feGetCityNewsList", r -> {
            String code = r.s("cityCode"), plate = r.s("plate"), sub = r.s("subPlate");
            List<JSONObject> all = st.where("news", n -> code.equals(n.getString("city"))
                    && (plate.isEmpty() || plate.equals(n.getString("plate"))) && (sub.isEmpty() || sub.equals(n.getString("subPlate"))));
            List<JSONObject> pg = Store.page(Store.newest(all, "pub_time"), r.i("pageNum", 1), 10);
            if (pg.isEmpty()) return ok(new JSONArray());
            return ok(arr(List.of(obj("plate", plate, "subPlate", sub, "list", views(pg, n -> {
                JSONObject v = news(n);
                v.put("orign", n.getString("origin"));
                return v;
            })))));
        });
        s.on("financialCalendarList", r -> {
            String cat = r.s("category");
            boolean imp = "1".equals(r.s("isImportant"));
            List<JSONObject> list = new ArrayList<>(), pending = new ArrayList<>();
            int eco = 0, ev = 0, hol = 0;
            long[] day = day(r.s("currentDate"));
            for (JSONObject c : st.t("calendar")) {
                if (c.getLongValue("date_time") < day[0] || c.getLongValue("date_time") >= day[1]) continue;
                String k = c.getString("category");
                if ("economics".equals(k)) eco++;
                else if ("event".equals(k)) ev++;
                else hol++;
                if ((cat.isEmpty() || cat.equals(k)) && (!imp || c.getIntValue("is_important") == 1))
                    (c.getString("actual_show").isEmpty() ? pending : list).add(calendar(c));
            }
            return ok(obj("list", list, "unAnnouncedList", pending, "category", cat, "economics", eco, "event", ev, "holiday", hol,
                    "count", obj("economics", eco, "event", ev, "holiday", hol)));
        });
        s.on("economicDataDetail", r -> {
            JSONObject c = st.get("calendar", "_id", r.s("id"));
            return c == null ? fail("无数据") : ok(obj("dataDetail", calendar(c), "datePeriod", c.getString("time_period"),
                    "indicatorList", c.getJSONArray("history")));
        });
        s.on("economicDatahistory", r -> {
            JSONObject c = st.get("calendar", "_id", r.s("id"));
            List<JSONObject> h = c == null ? new ArrayList<>() : c.getJSONArray("history").toJavaList(JSONObject.class);
            return ok(Store.page(h, r.i("pageNum", 1), r.i("pageSize", 10)));
        });

        // ---- flash
        s.on("fe-event-list", r -> {
            String ch = r.s("channel_id").replaceAll("[\\[\\]\\s]", "");
            int level = r.i("level", 0), limit = r.i("limit", 20);
            List<JSONObject> all = st.where("flash", f -> (ch.isEmpty() || ch.equals(f.getString("channel_id")))
                    && (level == 0 || f.getIntValue("level") >= level));
            List<JSONObject> pg = r.i("scroller", 0) == 1 ? Store.before(all, "pub_time", r.l("last_time"), limit)
                    : Store.before(all, "pub_time", 0, limit);
            return ok(views(pg, f -> flash(st, f)));
        });
        s.on("fe-event-detail", r -> {
            JSONObject f = st.get("flash", "id", r.l("id"));
            return f == null ? fail("快讯不存在") : ok(flash(st, f));
        });
        s.on("flash-news", r -> {
            // FlashNewsPresenter: channel_id (0: all), the cursor in "last", items with post_at
            JSONObject last = r.json == null ? null : r.json.getJSONObject("last");
            List<JSONObject> pg = Store.before(st.where("flash", f -> r.l("channel_id") == 0 || f.getLongValue("channel_id") == r.l("channel_id")),
                    "pub_time", last == null ? 0 : last.getLongValue("post_at"), r.i("limit", 20));
            JSONObject end = pg.isEmpty() ? new JSONObject() : pg.get(pg.size() - 1);
            return ok(obj("list", views(pg, f -> { JSONObject v = flash(st, f); v.put("post_at", f.getLongValue("pub_time")); return v; }),
                    "last", obj("id", end.getLongValue("id"), "isEnd", pg.size() < r.i("limit", 20), "post_at", end.getLongValue("pub_time"))));
        });

        // ---- community posts (posts are comments with obj_type 0) and 思辨 discussions
        s.on("getCaiYouList", r -> {
            String who = st.who(r);
            boolean follow = "1".equals(r.s("category")) || "follow".equals(r.s("category"));
            List<JSONObject> all = st.where("comments", c -> "0".equals(c.getString("obj_type")) && c.getLongValue("parent_id") == 0
                    && (!follow || st.has("follow", "1:" + c.getLongValue("user_id"), who)));
            List<JSONObject> pg = Store.before(all, "id", r.l("sort_id"), r.i("page_size", 10));
            return ok(obj("follow_count", followCount(st, who), "list", views(pg, c -> dynamic(st, c, who))));
        });
        s.on("getCaiYouPersonInfo", r -> {
            // CaiYouPresenter (profile page): the user with a page of their posts, newest first; type 1 pages below last_time
            JSONObject u = st.get("users", "user_id", r.l("uid"));
            if (u == null) return fail("用户不存在");
            String who = st.who(r), key = "1:" + u.getLongValue("user_id");
            List<JSONObject> all = st.where("comments", c -> "0".equals(c.getString("obj_type")) && c.getLongValue("parent_id") == 0
                    && c.getLongValue("user_id") == u.getLongValue("user_id"));
            List<JSONObject> pg = Store.before(all, "create_time", r.i("type", 2) == 1 ? r.l("last_time") : 0, r.i("page_size", 10));
            return ok(obj("uid", u.getLongValue("user_id"), "name", u.getString("name"), "avatar", u.getString("avatar"),
                    "profession", u.getString("profession"), "company", u.getString("company"), "ip_address", "本地",
                    "influence_score", u.getIntValue("heap_score"), "fans_count", st.count("follow", key), "today_integration", 0,
                    "is_attention", st.has("follow", key, who), "comment_count", all.size(), "vip", false,
                    "dynamic_list", views(pg, c -> caiYouPost(st, c, who))));
        });
        s.on("getCommentDetail", r -> {
            JSONObject c = st.get("comments", "id", r.l("comment_id"));
            return c == null ? fail("内容已删除") : ok(dynamic(st, c, st.who(r)));
        });
        s.on("getCaiYouCommentDetail", r -> {
            // CommentPresenter.loadDetail (post detail screen): the post as CaiYouCommentDetailBean
            JSONObject c = st.get("comments", "id", r.l("comment_id"));
            if (c == null) return fail("内容已删除");
            String who = st.who(r), key = "comment:" + c.getString("id");
            JSONObject u = author(st, c.getLongValue("user_id"), who);
            return ok(obj("comment_id", c.getLongValue("id"), "obj_type", num(c.getString("obj_type")), "content", c.getString("content"),
                    "commentator_id", c.getLongValue("user_id"), "commentator_name", u.getString("name"), "commentator_avatar", u.getString("avatar"),
                    "comment_count", st.where("comments", x -> x.getLongValue("parent_id") == c.getLongValue("id")).size(),
                    "praise_count", st.count("praise", key), "is_praised", st.has("praise", key, who) ? 1 : 0,
                    "is_follow", st.has("follow", "1:" + c.getLongValue("user_id"), who) ? 1 : 0, "valid", true,
                    "audit_time", c.getLongValue("create_time"), "origin_Ip_address", "本地", "comment_data", obj("comment_id",
                            c.getLongValue("id"), "img_url", c.getJSONArray("thumbnail") == null ? new JSONArray() : c.getJSONArray("thumbnail"))));
        });
        s.on("discuss-detail", r -> {
            JSONObject d = st.get("discuss", "discuss_id", r.l("discuss_id"));
            return d == null ? fail("话题不存在") : ok(discuss(st, d, st.who(r)));
        });
        s.on("discuss-list", r -> {
            String who = st.who(r);
            return ok(views(Store.before(st.t("discuss"), "pub_time", r.l("last_time"), r.i("limit", 5)), d -> discuss(st, d, who)));
        });
        s.on("fe-note-list", r -> {
            String who = st.who(r), type = r.s("type").isEmpty() ? "0" : r.s("type");
            return ok(Store.before(st.where("notes", n -> who.equals(n.getString("who")) && type.equals(n.getString("type"))),
                    "create_time", r.l("last_time"), r.i("limit", 10)));
        });
        s.on("fe-add-note", r -> {
            if (st.me(r) == null) return fail("请先登录");
            if (r.s("content").trim().isEmpty()) return fail("笔记内容不能为空");
            st.t("notes").add(obj("who", st.who(r), "id", st.id(), "type", ContentRoutes.num(r.s("type")), "obj_id", r.l("obj_id"),
                    "content", r.s("content"), "remark", r.s("remark"), "create_time", Store.now()));
            return ok(null);
        });
        s.on("fe-delete-note", r -> {
            JSONObject n = st.get("notes", "id", r.l("note_id"));
            if (n == null || !st.who(r).equals(n.getString("who"))) return fail("笔记不存在");
            st.t("notes").remove(n);
            return ok(null);
        });
        s.on("fe-update-note-remark", r -> {
            JSONObject n = st.get("notes", "id", r.l("note_id"));
            if (n == null || !st.who(r).equals(n.getString("who"))) return fail("笔记不存在");
            n.put("remark", r.s("remark"));
            return ok(null);
        });
        s.on("discuss-ticket", r -> {
            JSONObject d = st.get("discuss", "discuss_id", r.l("discuss_id"));
            String who = st.who(r);
            if (d == null) return fail("话题不存在");
            for (Object o : d.getJSONArray("direction_list"))
                if (st.has("ticket", d.getString("discuss_id") + ":" + ((JSONObject) o).getString("direction_id"), who)) return fail("已经投过票了");
            st.mark("ticket", d.getString("discuss_id") + ":" + r.s("direction_id"), who, true);
            return ok(null);
        });
        s.on("discuss-comment-list", r -> {
            JSONObject d = st.get("discuss", "discuss_id", r.l("discuss_id"));
            if (d == null) return fail("话题不存在");
            String dir = r.s("direction_id"), who = st.who(r);
            List<JSONObject> all = st.where("comments", c -> "discuss".equals(c.getString("kind")) && c.getString("obj_id").equals(d.getString("discuss_id"))
                    && (dir.isEmpty() || "0".equals(dir) || dir.equals(c.getString("direction_id"))));
            List<JSONObject> pg = Store.before(all, "create_time", r.l("last_time"), 10);
            JSONObject dd = discuss(st, d, who);
            return ok(obj("comment", views(pg, c -> discussComment(st, c, who)), "comment_tab", dd.get("direction_list"),
                    "ticket_text", dd.getIntValue("is_ticket") == 1 ? "已投票" : "投票"));
        });

        // ---- comments and likes (news, flash, video, posts)
        s.on("fe-send-object-comment", r -> {
            JSONObject u = st.me(r);
            if (u == null) return fail("请先登录");
            if (r.s("content").trim().isEmpty()) return fail("评论内容不能为空");
            // obj_type 8 is a 思辨 discussion (DiscussPresenter); seed ids of other objects do not overlap.
            boolean discuss = st.get("discuss", "discuss_id", r.l("obj_id")) != null;
            JSONObject c = obj("id", st.id(), "obj_type", r.s("obj_type"), "obj_id", r.s("obj_id"), "parent_id", 0,
                    "user_id", u.getLongValue("user_id"), "content", r.s("content"), "create_time", Store.now(), "valid", 1,
                    "kind", discuss ? "discuss" : "object", "thumbnail", new JSONArray());
            if (discuss) {
                JSONObject d = st.get("discuss", "discuss_id", r.l("obj_id"));
                for (Object o : d.getJSONArray("direction_list"))
                    if (st.has("ticket", d.getString("discuss_id") + ":" + ((JSONObject) o).getString("direction_id"), st.who(r)))
                        c.put("direction_id", ((JSONObject) o).getString("direction_id"));
            }
            st.t("comments").add(c);
            JSONObject a = st.award(u, "comment");
            return ok(obj("id", c.getLongValue("id"), "avatar", u.getString("avatar"), "nickname", u.getString("name"),
                    "content", c.getString("content"), "ip_address", "本地", "per_integration", a.getString("per_integration"),
                    "task_title", a.getString("task_title"), "base_info", userInfo(st, u, st.who(r)), "comment_count",
                    commentCount(st, r.s("obj_type"), r.s("obj_id"))));
        });
        s.on("fe-object-comment-list-new", r -> {
            String who = st.who(r);
            List<JSONObject> all = topComments(st, r.s("obj_type"), r.s("obj_id"));
            List<JSONObject> pg = r.l("last_time") > 0 ? Store.before(all, "create_time", r.l("last_time"), r.i("limit", 10))
                    : Store.before(all, "id", r.l("last_id"), r.i("limit", 10));
            return ok(obj("comment_count", all.size(), "comment_list", views(pg, c -> flashComment(st, c, who))));
        });
        s.on("article/selected-comment-list", r -> {
            String id = r.s("news_id").isEmpty() ? r.s("article_id") : r.s("news_id");
            String who = st.who(r);
            List<JSONObject> all = topComments(st, "", id);
            all.sort((a, b) -> st.count("praise", "comment:" + b.getString("id")) - st.count("praise", "comment:" + a.getString("id")));
            return ok(views(Store.page(all, 1, 5), c -> flashComment(st, c, who)));
        });
        s.on("fe-comment-reply", r -> {
            JSONObject u = st.me(r);
            if (u == null) return fail("请先登录");
            JSONObject target = st.get("comments", "id", r.l("comment_id"));
            if (target == null) return fail("评论已删除");
            if (r.s("content").trim().isEmpty()) return fail("回复内容不能为空");
            JSONObject root = target;
            while (root.getLongValue("parent_id") != 0) root = st.get("comments", "id", root.getLongValue("parent_id"));
            JSONObject c = obj("id", st.id(), "obj_type", root.getString("obj_type"), "obj_id", root.getString("obj_id"),
                    "parent_id", root.getLongValue("id"), "target_id", target.getLongValue("id"), "target_user_id", target.getLongValue("user_id"),
                    "user_id", u.getLongValue("user_id"), "content", r.s("content"), "create_time", Store.now(), "valid", 1, "kind", "reply");
            st.t("comments").add(c);
            JSONObject a = st.award(u, "comment");
            JSONObject v = caiYouComment(st, c, st.who(r));
            v.putAll(a);
            JSONObject tu = st.get("users", "user_id", target.getLongValue("user_id"));
            v.put("comment_id", c.getLongValue("id"));
            v.put("commentator_id", u.getLongValue("user_id"));
            v.put("commentator_name", u.getString("name"));
            v.put("target_commentator_id", target.getLongValue("user_id"));
            v.put("target_commentator_name", tu == null ? "" : tu.getString("name"));
            return ok(v);
        });
        s.on("fe-get-secondary-comments", r -> {
            String who = st.who(r);
            List<JSONObject> all = st.where("comments", c -> c.getLongValue("parent_id") == r.l("comment_id")
                    && (c.getLongValue("target_id") == r.l("comment_id") || c.getLongValue("target_id") == 0));
            all.sort((a, b) -> Long.compare(a.getLongValue("id"), b.getLongValue("id")));
            int skip = r.i("comment_count", 0);
            return ok(views(all.subList(Math.min(skip, all.size()), Math.min(all.size(), skip + r.i("limit", 10))), c -> caiYouComment(st, c, who)));
        });
        s.on("delete-fe-comment", r -> {
            JSONObject c = st.get("comments", "id", r.l("comment_id"));
            JSONObject u = st.me(r);
            if (c == null || u == null || c.getLongValue("user_id") != u.getLongValue("user_id")) return fail("不能删除");
            st.t("comments").removeIf(x -> x == c || x.getLongValue("parent_id") == c.getLongValue("id"));
            return ok(null);
        });
        s.on("fe-delete-object-comment", r -> {
            JSONObject c = st.get("comments", "id", r.l("comment_id"));
            JSONObject u = st.me(r);
            if (c == null || u == null || c.getLongValue("user_id") != u.getLongValue("user_id")) return fail("不能删除");
            JSONObject gone = flashComment(st, c, st.who(r));
            st.t("comments").removeIf(x -> x == c || x.getLongValue("parent_id") == c.getLongValue("id"));
            return ok(obj("comment_count", commentCount(st, r.s("obj_type"), r.s("obj_id")), "comment_list", gone));
        });
        s.on("fe-praise", r -> {
            JSONObject c = st.get("comments", "id", r.l("comment_id"));
            if (c == null) return fail("评论已删除");
            boolean on = !"0".equals(r.s("is_praise")) && !"false".equals(r.s("is_praise"));
            st.mark("praise", "comment:" + c.getString("id"), st.who(r), on);
            JSONObject res = on ? st.awardOnce(st.me(r), "praise", "comment:" + c.getString("id")) : Store.none();
            res.put("praise_count", st.count("praise", "comment:" + c.getString("id")));
            return ok(res);
        });
        s.on("fe-object-praise", r -> {
            String type = r.s("object_type"), id = r.s("object_id");
            String key = isVideoType(type) ? "3:" + id : st.get("comments", "id", id) != null ? "comment:" + id : type + ":" + id;
            boolean on = !"0".equals(r.s("is_praise"));
            st.mark("praise", key, st.who(r), on);
            JSONObject res = on ? st.awardOnce(st.me(r), "praise", key) : Store.none();
            res.put("praise_count", st.count("praise", key));
            res.put("comment_count", key.startsWith("comment:")
                    ? st.where("comments", x -> x.getString("parent_id").equals(id)).size() : commentCount(st, type, id));
            return ok(res);
        });
        s.on("praise", r -> {
            String key = "flower:" + r.s("obj_id");
            boolean on = !"0".equals(r.s("is_praise"));
            st.mark("praise", key, st.who(r), on);
            JSONObject res = on ? st.awardOnce(st.me(r), "praise", key) : Store.none();
            res.put("flower_count", st.count("praise", key));
            res.put("is_liked", on ? 1 : 0);
            res.put("obj_id", r.l("obj_id"));
            res.put("obj_type", r.s("obj_type"));
            return ok(res);
        });
        s.on("fe-share-count", r -> {
            JSONObject c = st.get("comments", "id", r.l("comment_id"));
            if (c != null) c.put("share_count", c.getIntValue("share_count") + 1);
            return ok(st.awardOnce(st.me(r), "share", "comment:" + r.s("comment_id")));
        });
        s.on("fe-add-object-viewcount", r -> {
            st.mark("view", r.s("object_type") + ":" + r.s("object_id"), st.who(r) + ":" + Store.now(), true);
            return ok(null);
        });

        // ---- video and live
        s.on("fe-channel-video-list", r -> {
            String ch = r.s("channel_id"), who = st.who(r);
            List<JSONObject> all = st.where("videos", v -> ch.isEmpty() || "0".equals(ch) || ch.equals(v.getString("channel_id")));
            int limit = r.i("limit", 10);
            List<JSONObject> pg = r.i("scroller", 0) == 1 ? Store.before(all, "pub_time", r.l("last_time"), limit)
                    : Store.before(all, "pub_time", 0, limit);
            return ok(views(pg, v -> video(st, v, who)));
        });
        s.on("feGetVideoInfo", r -> {
            JSONObject v = st.get("videos", "id", r.l("video_id"));
            if (v == null) return fail("视频不存在");
            JSONObject full = video(st, v, st.who(r));
            return ok(obj("base_info", full.get("base_info"), "comment_id", 0, "is_praise", full.get("is_praise"),
                    "praise_count", full.get("praise_count"), "comment_count", full.get("comment_count"), "blacklist_status", full.get("blacklist_status")));
        });
        s.on("fe-get-news-video-detail", r -> {
            JSONObject v = st.get("videos", "id", r.l("video_id"));
            if (v == null) return fail("视频不存在");
            String who = st.who(r);
            return ok(obj("video", video(st, v, who), "related_videos", views(st.where("videos",
                    o -> o != v && o.getString("channel_id").equals(v.getString("channel_id"))), o -> video(st, o, who))));
        });
        s.on("getLiveList", r -> {
            String who = st.who(r);
            // LiveFragment shows liveList as on air and reserveList as coming (reservable, or counting down once reserved)
            List<JSONObject> all = views(Store.newest(st.t("lives"), "start_time"), l -> live(st, l, who)), onAir = new ArrayList<>(), coming = new ArrayList<>();
            for (JSONObject l : all) {
                if (l.getIntValue("status") == 1) onAir.add(l);
                if (l.getIntValue("status") == 0) coming.add(l);
            }
            return ok(obj("allLive", all, "liveList", onAir, "reserveList", coming));
        });
        s.on("getLiveHistoryList", r -> {
            String who = st.who(r);
            List<JSONObject> ended = new ArrayList<>();
            for (JSONObject l : views(Store.newest(st.t("lives"), "start_time"), l -> live(st, l, who))) if (l.getIntValue("status") == 2) ended.add(l);
            return ok(Store.page(ended, r.i("pageNum", 1), r.i("pageSize", 10)));
        });
        s.on("liveReserve", r -> {
            JSONObject l = st.get("lives", "live_id", r.l("live_id"));
            if (l == null) return fail("直播不存在");
            // code 200: reserved; any other code: the live is on, and LiveFragment opens it instead
            if (Store.now() > l.getLongValue("start_time")) return ok(obj("code", 1));
            st.mark("reserve", l.getString("live_id"), st.who(r), true);
            return ok(obj("code", 200));
        });

        // ---- detail
        s.on("fe-get-newsdetail", r -> detail(st, r, r.s("news_id")));
        s.on("feGetArticleOrNewDetail", r -> detail(st, r, r.s("id")));
        s.on("fe-get-articledetail", r -> {
            JSONObject n = st.get("news", "news_id", r.s("article_id").isEmpty() ? r.s("news_id") : r.s("article_id"));
            if (n == null) return fail("文章不存在");
            JSONObject d = (JSONObject) ((JSONObject) detail(st, r, n.getString("news_id"))).get("data");
            d.put("article_id", n.getLongValue("news_id"));
            d.put("pubtime", n.getLongValue("pub_time"));
            d.put("img_url", first(n));
            d.put("femorning", n.getBooleanValue("femorning"));
            d.put("collection", st.where("collections", c -> c.getString("who").equals(st.who(r)) && c.getString("news_id").equals(n.getString("news_id"))).size() > 0);
            d.put("source", obj("id", n.getLongValue("source_id"), "name", n.getString("origin"), "logo", n.getString("origin_avatar"),
                    "source_id", n.getLongValue("source_id"), "source_type", n.getIntValue("source_type"),
                    "is_follow", st.has("follow", sourceKey(n), st.who(r)) ? 1 : 0));
            return ok(d);
        });
        s.on("fe-get-news-related", r -> {
            String id = r.s("news_id").isEmpty() ? r.s("article_id") : r.s("news_id");
            JSONObject n = st.get("news", "news_id", id);
            JSONObject f = n == null ? st.get("flash", "id", id) : null;
            if (f != null) return ok(views(related(st, f), ContentRoutes::news));
            if (n == null) return fail("新闻不存在");
            return ok(views(st.where("news", o -> o != n && o.getString("channel_id").equals(n.getString("channel_id"))), o -> {
                JSONObject v = news(o);
                v.put("image", first(o));
                v.put("updatetime", o.getLongValue("pub_time"));
                return v;
            }));
        });
        s.on("user/news", r -> ok(obj("collection", st.where("collections",
                c -> c.getString("who").equals(st.who(r)) && c.getString("news_id").equals(r.s("news_id"))).size() > 0)));

        // ---- morning briefing
        s.on("fe-get-fmDetail", r -> {
            JSONObject n = st.get("news", "news_id", r.s("news_id"));
            if (n == null) return fail("早餐不存在");
            String key = "flower:" + n.getString("news_id");
            return ok(obj("news_id", n.getLongValue("news_id"), "title", n.getString("title"), "summary", n.getString("summary"),
                    "audio_url", n.getString("audio_url"), "img_url", first(n), "origin", n.getString("origin"), "pub_time", n.getLongValue("pub_time"),
                    "share_url", n.getString("url"), "web_url", n.getString("url"), "video_url", "", "comment_count",
                    commentCount(st, "1", n.getString("news_id")), "flower_count", st.count("praise", key),
                    "user_tag", obj("collection", st.where("collections", c -> c.getString("who").equals(st.who(r))
                            && c.getString("news_id").equals(n.getString("news_id"))).size() > 0, "interest", st.has("praise", key, st.who(r)))));
        });
        s.on("fe-get-fmHotNews", r -> ok(views(Store.before(st.where("news", n -> !n.getBooleanValue("femorning")), "view_count", 0, 5), n -> position(st, n))));
        s.on("fe-get-fmParagraphList", r -> {
            JSONObject n = st.get("news", "news_id", r.s("news_id"));
            if (n == null) return fail("早餐不存在");
            List<String> all = n.getJSONArray("paragraphs") == null ? new ArrayList<>() : n.getJSONArray("paragraphs").toJavaList(String.class);
            JSONObject saved = st.get("paragraph_prefs", "key", st.who(r) + ":" + n.getString("news_id"));
            List<String> unlike = saved == null ? new ArrayList<>() : saved.getJSONArray("unlike_list").toJavaList(String.class);
            List<String> like = new ArrayList<>(all);
            like.removeAll(unlike);
            return ok(obj("news_id", n.getString("news_id"), "like_list", like, "unlike_list", unlike));
        });
        s.on("fe-save-fmParagraph", r -> {
            String key = st.who(r) + ":" + r.s("news_id");
            st.t("paragraph_prefs").removeIf(p -> key.equals(p.getString("key")));
            String raw = r.s("unlike_list").trim();
            JSONArray unlike = raw.startsWith("[") ? com.alibaba.fastjson.JSON.parseArray(raw) : arr(raw.isEmpty() ? List.of() : List.of(raw.split(",")));
            st.t("paragraph_prefs").add(obj("key", key, "unlike_list", unlike));
            return ok(null);
        });

        // ---- topics
        s.on("topic/detail", r -> {
            JSONObject t = st.get("topics", "id", r.l("topic_id"));
            return t == null ? fail("专题不存在") : ok(obj("id", t.getLongValue("id"), "title", t.getString("title"),
                    "summary", t.getString("summary"), "topic_img", t.getString("topic_img"), "pub_time", t.getLongValue("pub_time")));
        });
        s.on("topic/groupNewsList", r -> {
            JSONObject t = st.get("topics", "id", r.l("topic_id"));
            if (t == null) return fail("专题不存在");
            List<JSONObject> out = new ArrayList<>();
            for (Object o : t.getJSONArray("groups")) {
                JSONObject g = (JSONObject) o;
                if (!r.s("group_id").isEmpty() && !"0".equals(r.s("group_id")) && !r.s("group_id").equals(g.getString("group_id"))) continue;
                List<JSONObject> items = new ArrayList<>();
                for (Object id : g.getJSONArray("news")) {
                    JSONObject n = st.get("news", "news_id", id);
                    if (n != null) items.add(n);
                }
                int size = 10, pageNum = r.i("pageNum", 1);
                out.add(obj("group_id", g.getIntValue("group_id"), "name", g.getString("name"), "pageNum", pageNum,
                        "totalPage", (items.size() + size - 1) / size, "list", views(Store.page(items, pageNum, size), n -> {
                            JSONObject v = news(n);
                            v.put("article_id", n.getString("news_id"));
                            v.put("news_id", n.getString("news_id"));
                            v.put("group_id", g.getIntValue("group_id"));
                            v.put("obj_type", 2); // in a topic: 1 flash, 2 article, 3 video (TopicActivity)
                            v.put("femorning", n.getBooleanValue("femorning"));
                            return v;
                        })));
            }
            return ok(out);
        });

        // ---- search
        s.on("feGetSearchNew", r -> {
            String k = r.s("keyword"), who = st.who(r);
            return ok(obj("news", views(match(st, "news", k, "title", "summary"), ContentRoutes::news),
                    "video", views(match(st, "videos", k, "title", "summary"), v -> searchVideo(st, v, who)),
                    "topic", views(match(st, "topics", k, "title", "summary"), t -> obj("topic_id", t.getLongValue("id"), "title", t.getString("title"),
                            "images", t.getString("topic_img"), "pub_time", t.getLongValue("pub_time"))),
                    "live", views(match(st, "flash", k, "content"), f -> obj("live_id", f.getLongValue("id"), "content", f.getString("content"), "pub_time", f.getLongValue("pub_time"))),
                    "livebroadcast", views(match(st, "lives", k, "live_content"), l -> live(st, l, who)),
                    "comment", views(st.where("comments", c -> "0".equals(c.getString("obj_type")) && c.getLongValue("parent_id") == 0
                            && c.getString("content").contains(k)), c -> dynamic(st, c, who)),
                    "sub", views(match(st, "sources", k, "name", "description"), o -> subscribeInfo(st, o, who))));
        });
        s.on("feGetSearchMoreNew", r -> {
            String k = r.s("keyword"), type = r.s("type"), who = st.who(r);
            JSONObject all = (JSONObject) ((JSONObject) s.routes.get("feGetSearchNew").handle(r)).get("data");
            List<?> l = all.getJSONArray(type) != null ? all.getJSONArray(type) : (List<?>) all.get(type);
            return ok(l == null ? new JSONArray() : Store.page(new ArrayList<>(l), r.i("pageNum", 1), 10));
        });
    }

    // ---- views

    interface View {
        JSONObject v(JSONObject o) throws Exception;
    }

    static List<JSONObject> views(List<JSONObject> items, View f) throws Exception {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject o : items) out.add(f.v(o));
        return out;
    }

    /** Start and end (ms) of the day "year-month-day" (month from 1); all time when it does not parse. */
    static long[] day(String ymd) {
        try {
            String[] p = ymd.split("-");
            java.time.LocalDate d = java.time.LocalDate.of(Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2]));
            java.time.ZoneId z = java.time.ZoneId.systemDefault();
            return new long[]{d.atStartOfDay(z).toInstant().toEpochMilli(), d.plusDays(1).atStartOfDay(z).toInstant().toEpochMilli()};
        } catch (RuntimeException e) {
            return new long[]{Long.MIN_VALUE, Long.MAX_VALUE};
        }
    }

    static int num(String v) {
        try {
            return Integer.parseInt(v);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    static String first(JSONObject n) {
        JSONArray im = n.getJSONArray("images");
        return im == null || im.isEmpty() ? "" : im.getString(0);
    }

    /** A feed item (News, CarNews, TopicNews, SubscribeNews, RelativeNews). */
    static JSONObject news(JSONObject n) {
        String img = first(n);
        return obj("id", n.getLongValue("news_id"), "news_id", n.getLongValue("news_id"), "obj_id", n.getLongValue("news_id"),
                "obj_type", n.getIntValue("obj_type"), "type", n.getIntValue("obj_type"), "contentType", 0, "title", n.getString("title"),
                "summary", n.getString("summary"), "content", n.getString("summary"), "origin", n.getString("origin"),
                "origin_avatar", n.getString("origin_avatar"), "pub_time", n.getLongValue("pub_time"), "images", img, "img_url", img,
                "thumbnail", img, "img_thum_url", img, "img_flag", img.isEmpty() ? "0" : "1", "url", n.getString("url"),
                "news_url", n.getString("url"), "audioUrl", n.getString("audio_url"), "is_femorning", n.getBooleanValue("femorning"),
                "listen_status", 0, "width", 640, "height", 360, "skip", 0);
    }

    /** A SelectBean (images as a list). */
    static JSONObject select(JSONObject n) {
        JSONObject v = news(n);
        v.put("images", n.getJSONArray("images") == null ? new JSONArray() : n.getJSONArray("images"));
        v.put("obj_type", String.valueOf(n.getIntValue("obj_type")));
        v.put("original_thumbnail", first(n));
        return v;
    }

    /** A position article (and a briefing's related news) as the curated cards read it: obj_type names its table ("news"), it holds its slot for a day
     * from publication, and its template is "small_picture" (three pictures, summary, hot comments) when it has three
     * images, else "general" (one thumbnail). */
    static JSONObject position(Store st, JSONObject n) throws Exception {
        JSONObject v = select(n);
        v.put("obj_type", "news");
        v.put("start_time", n.getLongValue("pub_time"));
        v.put("end_time", n.getLongValue("pub_time") + 86400000L);
        List<JSONObject> comments = views(topComments(st, "1", n.getString("news_id")), c -> obj("name",
                author(st, c.getLongValue("user_id"), "").getString("name"), "content", c.getString("content")));
        v.put("template", obj("template_name", v.getJSONArray("images").size() >= 3 ? "small_picture" : "general",
                "summary", n.getString("summary"), "news", obj("summary", n.getString("summary"),
                        "is_morning", n.getBooleanValue("femorning") ? 1 : 0, "comment", comments)));
        return v;
    }

    /** A curated card of another kind than news (SelectBean): its object, and the template the feed draws it by. */
    static JSONObject card(String type, long id, String title, String image, long pubTime, JSONObject template) {
        return obj("id", id, "obj_type", type, "obj_id", id, "title", title, "images", arr(List.of(image)), "original_thumbnail", image,
                "img_flag", "1", "pub_time", pubTime, "start_time", pubTime, "end_time", pubTime + 86400000L, "template", template);
    }

    /** The news of a topic's groups, in order. */
    static List<JSONObject> topicNews(Store st, JSONObject t) {
        List<JSONObject> items = new ArrayList<>();
        for (Object g : t.getJSONArray("groups"))
            for (Object id : ((JSONObject) g).getJSONArray("news")) {
                JSONObject n = st.get("news", "news_id", id);
                if (n != null) items.add(n);
            }
        return items;
    }

    static List<JSONObject> newsIn(Store st, String channel) {
        List<JSONObject> all = st.where("news", n -> channel.isEmpty() || "0".equals(channel) || channel.equals(n.getString("channel_id")));
        return Store.newest(all, "pub_time");
    }

    /**
     * The user's channels: those the app posted, in its order and with its choice, then the other channels with their
     * default choice. 推荐, the calendar and city channels are kept by the app itself (HeadlineTabFragment,
     * ChannelManagerActivity), so they are not listed.
     */
    static List<JSONObject> userChannels(Store st, String who) {
        JSONObject pref = st.get("channel_prefs", "who", who);
        List<JSONObject> out = new ArrayList<>();
        List<String> posted = new ArrayList<>();
        if (pref != null)
            for (Object o : pref.getJSONArray("list")) {
                JSONObject p = (JSONObject) o, c = st.get("channels", "id", p.get("id"));
                posted.add(p.getString("id"));
                if (c == null || appKept(c)) continue;
                JSONObject v = NewsServer.copy(c);
                v.put("choice", p.getIntValue("choice"));
                out.add(v);
            }
        for (JSONObject c : st.t("channels"))
            if (c.getIntValue("valid") == 1 && !appKept(c) && !posted.contains(c.getString("id"))) out.add(c);
        return out;
    }

    static boolean appKept(JSONObject c) {
        int id = c.getIntValue("id");
        return id == 0 || id == 10030300 || id > 100000000;
    }

    /** The city of the location this client last posted (fePostLocation names it, as 上海市), as a server locates its
     *  client; the app checks right after posting, each call on its own thread, so the post is waited for a moment. */
    static JSONObject locatedCity(Store st, String who) throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            List<JSONObject> at = st.where("locations", l -> who.equals(l.getString("who")) && l.getString("city") != null);
            if (!at.isEmpty()) return cityOf(st, at.get(at.size() - 1).getString("city").replaceAll("市$", ""));
            st.wait(100);
        }
        return null;
    }

    static JSONObject cityOf(Store st, String city) {
        for (JSONObject c : st.t("cities")) if (city.equals(c.getString("code")) || city.equals(c.getString("title"))) return c;
        return null;
    }

    static JSONObject calendar(JSONObject c) {
        JSONObject v = NewsServer.copy(c);
        v.remove("history");
        return v;
    }

    static JSONObject flash(Store st, JSONObject f) {
        return obj("id", f.getLongValue("id"), "content", f.getString("content"), "pub_time", f.getLongValue("pub_time"),
                "level", f.getIntValue("level"), "img_url", f.getJSONArray("img_url") == null ? new JSONArray() : f.getJSONArray("img_url"),
                "comment_num", commentCount(st, "2", f.getString("id")), "ukey", "flash" + f.getString("id"),
                "is_good", 0, "is_bad", 0, "expert_comments", new JSONArray(), "rel_news", views0(related(st, f), n -> obj("id",
                        n.getLongValue("news_id"), "title", n.getString("title"), "thumbnail", first(n), "type", 1, "pub_time", n.getLongValue("pub_time"),
                        "is_femorning", n.getBooleanValue("femorning"), "ukey", "news" + n.getString("news_id"), "video_url", "")),
                "pubTime", f.getLongValue("pub_time"), "commentNum", commentCount(st, "2", f.getString("id")),
                "images", f.getJSONArray("img_url") == null ? new JSONArray() : f.getJSONArray("img_url"),
                "related_news", views0(related(st, f), n -> relatedNews(st, n)));
    }

    /** News a flash item points to (its seed "rel_news" ids). */
    static List<JSONObject> related(Store st, JSONObject f) {
        List<JSONObject> out = new ArrayList<>();
        if (f.getJSONArray("rel_news") != null)
            for (Object id : f.getJSONArray("rel_news")) {
                JSONObject n = st.get("news", "news_id", id);
                if (n != null) out.add(n);
            }
        return out;
    }

    /** A news item in the shape of the Thrift FeRelatedNews. */
    static JSONObject relatedNews(Store st, JSONObject n) {
        return obj("id", n.getLongValue("news_id"), "title", n.getString("title"), "summary", n.getString("summary"),
                "images", n.getJSONArray("images") == null ? new JSONArray() : n.getJSONArray("images"), "news_url", n.getString("url"),
                "publish_time", n.getLongValue("pub_time"), "comment_count", commentCount(st, "1", n.getString("news_id")),
                "origin", obj("id", n.getIntValue("source_id"), "name", n.getString("origin"), "logo", n.getString("origin_avatar")));
    }

    /** Top comments on one object. Seed ids of news, flash, videos, lives and discussions do not overlap,
     * so the id alone names the object whatever obj_type text the screen sends. */
    static List<JSONObject> topComments(Store st, String type, String id) {
        return st.where("comments", c -> c.getLongValue("parent_id") == 0 && id.equals(c.getString("obj_id"))
                && !"0".equals(c.getString("obj_type")));
    }

    static boolean isVideoType(String t) {
        return "3".equals(t) || "video".equals(t);
    }

    static int commentCount(Store st, String type, String id) {
        return topComments(st, type, id).size();
    }

    static int followCount(Store st, String who) {
        int n = 0;
        for (String k : st.sets.keySet()) if (k.startsWith("follow:") && st.sets.get(k).contains(who)) n++;
        return n;
    }

    static JSONObject userInfo(Store st, JSONObject u, String who) {
        String key = "1:" + u.getLongValue("user_id");
        // the app names a user's account 3 (it follows, blocks and compares users by that)
        return obj("user_id", u.getLongValue("user_id"), "source_id", u.getLongValue("user_id"), "source_type", 3,
                "name", u.getString("name"), "avatar", u.getString("avatar"), "avatar_addr", u.getString("avatar"),
                "level", u.getIntValue("level"), "summary", u.getString("summary"), "identify_name", "", "identify_type", "",
                "subscribe_id", 0, "is_follow", st.has("follow", key, who));
    }

    static JSONObject author(Store st, long userId, String who) {
        JSONObject u = st.get("users", "user_id", userId);
        return u == null ? obj("user_id", userId, "name", "已注销", "avatar", "") : userInfo(st, u, who);
    }

    /** A community post or comment as DynamicBean. */
    static JSONObject dynamic(Store st, JSONObject c, String who) {
        String key = "comment:" + c.getString("id");
        List<JSONObject> replies = st.where("comments", x -> x.getLongValue("parent_id") == c.getLongValue("id"));
        JSONArray thumbs = c.getJSONArray("thumbnail") == null ? new JSONArray() : c.getJSONArray("thumbnail");
        return obj("id", c.getLongValue("id"), "content_id", c.getLongValue("id"), "sort_id", c.getLongValue("id"),
                "content", c.getString("content"), "title", c.getString("title"), "create_time", c.getLongValue("create_time"),
                "pub_time", c.getLongValue("create_time"), "obj_id", c.getLongValue("obj_id"), "obj_type", num(c.getString("obj_type")),
                "parent_id", c.getLongValue("parent_id"), "base_info", author(st, c.getLongValue("user_id"), who),
                "comment_count", replies.size(), "praise_count", st.count("praise", key), "is_praise", st.has("praise", key, who),
                "share_count", c.getIntValue("share_count"), "is_followed", st.has("follow", "1:" + c.getLongValue("user_id"), who),
                "thumbnail", thumbs, "img_flag", thumbs.isEmpty() ? 0 : 1, "valid", 1, "ip_address", "本地",
                "blacklist_status", st.has("black", "1:" + c.getLongValue("user_id"), who) ? 1 : 0,
                "subcomment", replies.isEmpty() ? null : hot(st, replies.get(replies.size() - 1)),
                "user_id", c.getLongValue("user_id"), "user_name", author(st, c.getLongValue("user_id"), who).getString("name"),
                "user_imgUrl", author(st, c.getLongValue("user_id"), who).getString("avatar"), "comment_content", c.getString("content"),
                "comment_pubTime", c.getLongValue("create_time"), "news_id", c.getLongValue("obj_id"), "news_images", thumbs,
                "commentList", views0(replies, x -> obj("id", x.getLongValue("id"), "content", x.getString("content"), "pubTime",
                        x.getLongValue("create_time"), "user_name", author(st, x.getLongValue("user_id"), who).getString("name"))));
    }

    /** A post as CaiYouBean (the profile page's list), with its replies as CYCommentBean. */
    static JSONObject caiYouPost(Store st, JSONObject c, String who) {
        String key = "comment:" + c.getString("id");
        JSONObject u = st.get("users", "user_id", c.getLongValue("user_id"));
        List<JSONObject> replies = st.where("comments", x -> x.getLongValue("parent_id") == c.getLongValue("id"));
        return obj("id", c.getLongValue("id"), "user_id", c.getLongValue("user_id"), "content", c.getString("content"),
                "create_time", c.getLongValue("create_time"), "audit_time", c.getLongValue("create_time"), "obj_type", num(c.getString("obj_type")),
                "commentator_name", u == null ? "" : u.getString("name"), "commentator_avatar", u == null ? "" : u.getString("avatar"),
                "comment_count", replies.size(), "praise_count", st.count("praise", key), "is_praised", st.has("praise", key, who),
                "share_count", c.getIntValue("share_count"), "is_attention", st.has("follow", "1:" + c.getLongValue("user_id"), who),
                "pic_address", c.getJSONArray("thumbnail") == null ? new JSONArray() : c.getJSONArray("thumbnail"), "valid", true,
                "ip_address", "本地", "second_level_comments", views0(replies, x -> obj("comment_id",
                        x.getLongValue("id"), "user_id", x.getLongValue("user_id"), "content", x.getString("content"),
                        "name", author(st, x.getLongValue("user_id"), who).getString("name"))));
    }

    /** The reply shown under a post (DynamicCommentData). */
    static JSONObject hot(Store st, JSONObject c) {
        JSONObject u = st.get("users", "user_id", c.getLongValue("user_id"));
        return obj("id", c.getLongValue("id"), "user_id", c.getLongValue("user_id"), "name", u == null ? "" : u.getString("name"),
                "content", c.getString("content"));
    }

    static List<JSONObject> views0(List<JSONObject> items, View f) {
        try {
            return views(items, f);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A reply as CaiYouCommentListBean / SecondComment. */
    static JSONObject caiYouComment(Store st, JSONObject c, String who) {
        String key = "comment:" + c.getString("id");
        JSONObject u = st.get("users", "user_id", c.getLongValue("user_id"));
        JSONObject t = st.get("users", "user_id", c.getLongValue("target_user_id"));
        return obj("id", c.getLongValue("id"), "comment_id", c.getLongValue("id"), "content", c.getString("content"),
                "create_time", c.getLongValue("create_time"), "commentator_id", c.getLongValue("user_id"),
                "commentator_name", u == null ? "" : u.getString("name"), "commentator_avatar", u == null ? "" : u.getString("avatar"),
                "commentor_id", c.getLongValue("user_id"), "commentor_name", u == null ? "" : u.getString("name"),
                "target_user_id", c.getLongValue("target_user_id"), "target_user_name", t == null ? "" : t.getString("name"),
                "praise_count", st.count("praise", key), "is_praised", st.has("praise", key, who), "ip_address", "本地",
                "base_info", author(st, c.getLongValue("user_id"), who).fluentPut("create_time", c.getLongValue("create_time")), "content_id", c.getLongValue("id"),
                "commentator_company", u == null ? "" : u.getString("company"), "commentator_profession", u == null ? "" : u.getString("profession"),
                "third_level_comments_list", third(st, c, new ArrayList<>()), "comment_count", third(st, c, new ArrayList<>()).size());
    }

    /** Replies to a reply, and replies to those, as ThirdComment. */
    static List<JSONObject> third(Store st, JSONObject c, List<JSONObject> out) {
        for (JSONObject x : st.where("comments", x -> x.getLongValue("target_id") == c.getLongValue("id") && x != c)) {
            JSONObject u = st.get("users", "user_id", x.getLongValue("user_id"));
            JSONObject t = st.get("users", "user_id", c.getLongValue("user_id"));
            out.add(obj("comment_id", x.getLongValue("id"), "commentator_id", x.getLongValue("user_id"),
                    "commentator_name", u == null ? "" : u.getString("name"), "content", x.getString("content"), "ip_address", "本地",
                    "target_commentator_id", c.getLongValue("user_id"), "target_commentator_name", t == null ? "" : t.getString("name")));
            third(st, x, out);
        }
        return out;
    }

    /** A comment on an object as FlashComment. */
    static JSONObject flashComment(Store st, JSONObject c, String who) {
        String key = "comment:" + c.getString("id");
        JSONObject u = st.get("users", "user_id", c.getLongValue("user_id"));
        List<JSONObject> replies = st.where("comments", x -> x.getLongValue("parent_id") == c.getLongValue("id"));
        return obj("id", c.getLongValue("id"), "comment_id", c.getLongValue("id"), "name", u == null ? "" : u.getString("name"),
                "avatar", u == null ? "" : u.getString("avatar"), "content", c.getString("content"), "comment_content", c.getString("content"),
                "commentor_id", c.getLongValue("user_id"), "base_info", author(st, c.getLongValue("user_id"), who),
                "is_praise", st.has("praise", key, who) ? 1 : 0, "praise_count", st.count("praise", key),
                "create_time", c.getLongValue("create_time"), "pub_time", c.getLongValue("create_time"), "ip_address", "本地",
                "publisher_username", u == null ? "" : u.getString("name"), "publisher_avatar", u == null ? "" : u.getString("avatar"),
                "publish_time", c.getLongValue("create_time"), "role", "",
                "secondary_comment_list", views0(replies, x -> caiYouComment(st, x, who)));
    }

    static JSONObject discuss(Store st, JSONObject d, String who) {
        JSONArray dirs = new JSONArray();
        int total = 0, mine = 0;
        for (Object o : d.getJSONArray("direction_list")) total += st.count("ticket", d.getString("discuss_id") + ":" + ((JSONObject) o).getString("direction_id"));
        for (Object o : d.getJSONArray("direction_list")) {
            JSONObject dir = NewsServer.copy((JSONObject) o);
            String k = d.getString("discuss_id") + ":" + dir.getString("direction_id");
            int n = st.count("ticket", k);
            dir.put("count", n);
            dir.put("ratio", total == 0 ? 0.0 : Math.round(n * 1000.0 / total) / 10.0); // a percentage with one decimal
            dir.put("ticketed", st.has("ticket", k, who) ? 1 : 0);
            mine |= st.has("ticket", k, who) ? 1 : 0;
            dirs.add(dir);
        }
        List<JSONObject> cs = st.where("comments", c -> "discuss".equals(c.getString("kind")) && c.getString("obj_id").equals(d.getString("discuss_id")));
        return obj("discuss_id", d.getIntValue("discuss_id"), "title", d.getString("title"), "content", d.getString("content"),
                "image_url", d.getString("image_url"), "pub_time", d.getLongValue("pub_time"), "direction_list", dirs,
                "is_ticket", mine, "ticket_count", total, "num", cs.size(), "user_avatars", voters(st, d),
                "comment", obj("red_list", side(st, d, cs, "red", who), "blue_list", side(st, d, cs, "blue", who)));
    }

    /** Latest comments of the voters for the direction(s) of this colour. */
    static List<JSONObject> side(Store st, JSONObject d, List<JSONObject> cs, String colour, String who) {
        List<String> dirs = new ArrayList<>();
        for (Object o : d.getJSONArray("direction_list"))
            if (colour.equals(((JSONObject) o).getString("type"))) dirs.add(((JSONObject) o).getString("direction_id"));
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject c : Store.newest(cs, "create_time"))
            if (dirs.contains(c.getString("direction_id")) && out.size() < 3) out.add(discussComment(st, c, who));
        return out;
    }

    static List<JSONObject> voters(Store st, JSONObject d) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : d.getJSONArray("direction_list"))
            for (String w : st.set("ticket:" + d.getString("discuss_id") + ":" + ((JSONObject) o).getString("direction_id"))) {
                JSONObject u = w.startsWith("u") ? st.get("users", "user_id", w.substring(1)) : null;
                if (u != null) out.add(obj("user_id", u.getLongValue("user_id"), "user_avatar", u.getString("avatar")));
            }
        return out;
    }

    static JSONObject discussComment(Store st, JSONObject c, String who) {
        JSONObject u = st.get("users", "user_id", c.getLongValue("user_id"));
        String key = "comment:" + c.getString("id");
        return obj("comment_id", c.getLongValue("id"), "content", c.getString("content"), "create_time", c.getLongValue("create_time"),
                "is_praise", st.has("praise", key, who) ? 1 : 0, "praise_count", st.count("praise", key),
                "user_id", c.getLongValue("user_id"), "user_name", u == null ? "" : u.getString("name"),
                "user_avatar", u == null ? "" : u.getString("avatar"), "ticket_type", c.getString("direction_id"),
                "company", u == null ? "" : u.getString("company"), "profession", u == null ? "" : u.getString("profession"), "ip_address", "本地");
    }

    static JSONObject video(Store st, JSONObject v, String who) {
        String key = "3:" + v.getString("id");
        String src = v.getString("source_type") + ":" + v.getString("source_id");
        JSONObject source = st.get("sources", "source_id", v.getString("source_id"));
        return obj("id", v.getIntValue("id"), "channel_id", v.getIntValue("channel_id"), "title", v.getString("title"),
                "summary", v.getString("summary"), "url", v.getString("url"), "img_thum_url", v.getString("img_thum_url"),
                "duration", v.getIntValue("duration"), "width", v.getIntValue("width"), "height", v.getIntValue("height"),
                "pub_time", v.getLongValue("pub_time"), "origin", v.getString("origin"), "author", v.getString("origin"),
                "praise_count", st.count("praise", key), "is_praise", st.has("praise", key, who) ? 1 : 0,
                "is_liked", st.has("praise", key, who) ? 1 : 0, "comment_count", commentCount(st, "3", v.getString("id")),
                "view_count", v.getIntValue("view_count") + st.count("view", key), "exclusive", 0,
                "blacklist_status", st.has("black", src, who) ? 1 : 0,
                "base_info", source == null ? obj() : sourceInfo(st, source, who));
    }

    static JSONObject searchVideo(Store st, JSONObject v, String who) {
        JSONObject f = video(st, v, who);
        return obj("video_id", v.getIntValue("id"), "title", v.getString("title"), "images", v.getString("img_thum_url"),
                "video_url", v.getString("url"), "pub_time", v.getLongValue("pub_time"), "duration", v.getIntValue("duration"),
                "width", v.getIntValue("width"), "height", v.getIntValue("height"), "origin", v.getString("origin"),
                "source_id", v.getIntValue("source_id"), "praise_count", f.get("praise_count"), "is_praise", f.get("is_praise"),
                "comment_count", f.get("comment_count"), "exclusive", 0);
    }

    /** A live broadcast, in the fields of both LiveBean classes; status 0 reservable, 1 live, 2 ended. */
    static JSONObject live(Store st, JSONObject l, String who) {
        long now = Store.now(), start = l.getLongValue("start_time"), end = l.getLongValue("end_time");
        boolean reserved = st.has("reserve", l.getString("live_id"), who);
        return obj("id", l.getLongValue("live_id"), "live_id", l.getLongValue("live_id"), "title", l.getString("title"),
                "content", l.getString("live_content"), "live_content", l.getString("live_content"), "tag_name", l.getString("tag_name"),
                "img_url", l.getString("img_url"), "thumbnail_url", l.getString("thumbnail_url"), "link_url", l.getString("link_url"),
                "playback_url", l.getString("playback_url"), "share_img_url", l.getString("img_url"), "start_time", start, "end_time", end,
                "live_time", start, "status", now < start ? 0 : now <= end ? 1 : 2, "count_num", st.count("reserve", l.getString("live_id")),
                "isReserve", reserved, "reserve", reserved, "is_read", reserved ? 1 : 0,
                "commentNum", commentCount(st, "live", l.getString("live_id")));
    }

    static JSONObject sourceInfo(Store st, JSONObject o, String who) {
        String key = o.getString("source_type") + ":" + o.getString("source_id");
        return obj("source_id", o.getIntValue("source_id"), "source_type", o.getIntValue("source_type"), "name", o.getString("name"),
                "avatar", o.getString("avatar"), "avatar_addr", o.getString("avatar"), "summary", o.getString("description"),
                "level", 0, "identify_name", "", "identify_type", "", "subscribe_id", o.getIntValue("source_id"),
                "is_follow", st.has("follow", key, who));
    }

    static JSONObject subscribeInfo(Store st, JSONObject o, String who) {
        String key = o.getString("source_type") + ":" + o.getString("source_id");
        return obj("source_id", o.getIntValue("source_id"), "source_type", o.getIntValue("source_type"), "name", o.getString("name"),
                "avatar", o.getString("avatar"), "description", o.getString("description"), "sort_id", o.getIntValue("sort_id"),
                "is_subscribe", st.has("follow", key, who) ? 1 : 0, "blacklist_status", st.has("black", key, who) ? 1 : 0,
                "base_info", sourceInfo(st, o, who));
    }

    /** The follow and blacklist key of a news' source: a user's account (type 3 in the app) is kept as type 1. */
    static String sourceKey(JSONObject n) {
        return ("3".equals(n.getString("source_type")) ? "1" : n.getString("source_type")) + ":" + n.getString("source_id");
    }

    static List<JSONObject> match(Store st, String table, String k, String... fields) {
        return st.where(table, o -> {
            if (k.isEmpty()) return false;
            for (String f : fields) if (o.getString(f) != null && o.getString(f).contains(k)) return true;
            return false;
        });
    }

    static Object detail(Store st, NewsServer.Req r, String id) {
        JSONObject n = st.get("news", "news_id", id);
        if (n == null) return fail("新闻不存在");
        String who = st.who(r), flower = "flower:" + n.getString("news_id");
        String src = sourceKey(n);
        st.mark("read", n.getString("news_id"), who, true);
        boolean collected = st.where("collections", c -> c.getString("who").equals(who) && c.getString("news_id").equals(n.getString("news_id"))).size() > 0;
        return ok(obj("news_id", n.getLongValue("news_id"), "title", n.getString("title"), "summary", n.getString("summary"),
                "content", n.getString("content"), "origin", n.getString("origin"), "pub_time", n.getLongValue("pub_time"),
                "news_url", n.getString("url"), "images", first(n), "img_flag", first(n).isEmpty() ? "0" : "1",
                "is_femorning", n.getBooleanValue("femorning"), "audioUrl", n.getString("audio_url"), "listen_content", n.getString("summary"),
                "listen_status", 0, "ukey", "news" + id, "comment_count", commentCount(st, "1", id),
                "flower_count", st.count("praise", flower), "is_liked", st.has("praise", flower, who) ? 1 : 0,
                "view_count", n.getIntValue("view_count") + st.count("read", n.getString("news_id")),
                "blacklist_status", st.has("black", src, who) ? 1 : 0,
                "source", obj("id", n.getIntValue("source_id"), "source_id", n.getIntValue("source_id"), "source_type", n.getIntValue("source_type"),
                        "name", n.getString("origin"), "logo", n.getString("origin_avatar"), "is_follow", st.has("follow", src, who) ? 1 : 0),
                "subscribe", obj("is_subscribe", st.has("follow", src, who) ? 1 : 0, "subscribe_id", n.getIntValue("source_id")),
                "user_tag", obj("collection", collected, "interest", st.has("praise", flower, who), "subscribe", st.has("follow", src, who))));
    }
}
