// Server stand-in: user paths (login by SMS code, profile, follow and subscribe, blacklist, messages,
// tasks and points, invitations, exchange, addresses, settings, feedback, uploads).
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

import static standin.ContentRoutes.author;
import static standin.ContentRoutes.dynamic;
import static standin.ContentRoutes.news;
import static standin.ContentRoutes.sourceInfo;
import static standin.ContentRoutes.subscribeInfo;
import static standin.ContentRoutes.views;
import static standin.NewsServer.arr;
import static standin.NewsServer.fail;
import static standin.NewsServer.obj;
import static standin.NewsServer.ok;

final class UserRoutes {
    private UserRoutes() {
    }

    static final int SMS_PER_DAY = 10;

    static void register(NewsServer s) {
        Store st = s.store;

        // ---- tokens and login
        s.on("get-user-token", r -> {
            JSONObject u = st.get("users", "user_id", r.l("user_id"));
            if (u != null) return ok(login(st, r, u).getString("user_token"));
            st.deviceUsers.remove(r.s("machine_code"));
            String t = st.newToken();
            st.guestTokens.put(t, r.s("machine_code").isEmpty() ? t : r.s("machine_code"));
            return ok(t);
        });
        s.on("fe-judgment-captcha", r -> {
            String phone = r.s("phone");
            if (!phone.matches("1\\d{10}")) return fail("请输入正确的手机号");
            String today = phone + "@" + Store.now() / 86400000L;
            int sent = st.smsSent.getOrDefault(today, 0);
            if (sent >= SMS_PER_DAY) return ok(obj("status", 4, "code_img", ""));
            st.smsSent.put(today, sent + 1);
            st.smsCodes.put(phone, String.format("%06d", st.random.nextInt(1000000)));
            return ok(obj("status", 1, "code_img", ""));
        });
        // Not an app path: lets a device run or a script read the code "sent" to a phone.
        s.on("standin/sms", r -> st.smsCodes.containsKey(r.s("phone")) ? ok(obj("code", st.smsCodes.get(r.s("phone")))) : fail("no code sent"));
        s.on("fe-phone-login", r -> {
            String phone = r.s("phone"), code = st.smsCodes.get(phone);
            if (code == null || !code.equals(r.s("verification_code").trim())) return fail("验证码错误");
            st.smsCodes.remove(phone);
            return ok(login(st, r, st.userByPhone(phone)));
        });
        s.on("fe-third-login", r -> {
            String key = r.s("third_type") + ":" + (r.s("unionid").isEmpty() ? r.s("openid").isEmpty() ? r.s("third_id") : r.s("openid") : r.s("unionid"));
            if (key.endsWith(":")) return fail("授权失败");
            JSONObject u = null;
            for (JSONObject x : st.t("users")) if (x.getJSONArray("thirds") != null && x.getJSONArray("thirds").contains(key)) u = x;
            if (u == null) {
                u = obj("user_id", st.id(), "phone", "", "name", r.s("name"), "avatar", r.s("avatar"), "sex", ContentRoutes.num(r.s("sex")),
                        "summary", "", "level", 1, "heap_score", 0, "thirds", new JSONArray());
                u.getJSONArray("thirds").add(key);
                st.t("users").add(u);
            }
            return ok(login(st, r, u));
        });
        s.on("bind-third-account", r -> {
            String phone = r.s("phone"), code = st.smsCodes.get(phone);
            if (code == null || !code.equals(r.s("verifi_code").trim())) return fail("验证码错误");
            st.smsCodes.remove(phone);
            JSONObject u = st.userByPhone(phone);
            if (u.getJSONArray("thirds") == null) u.put("thirds", new JSONArray());
            u.getJSONArray("thirds").add(r.s("open_id_type") + ":" + (r.s("union_id").isEmpty() ? r.s("open_id") : r.s("union_id")));
            return ok(login(st, r, u));
        });
        s.on("fe-user-logout", r -> {
            JSONObject u = st.me(r);
            if (u == null) return fail("未登录");
            logout(st, u);
            return ok(null);
        });
        s.on("fe-user-logoff", r -> {
            JSONObject u = st.me(r);
            if (u == null) return fail("请先登录");
            st.t("users").remove(u);
            return ok(null);
        });

        // ---- settings
        s.on("get-user-push-settings", r -> ok(shown(prefs(st, r, "push_settings"))));
        s.on("user-push-settings/push_time_default", r -> {
            JSONObject p = prefs(st, r, "push_settings");
            p.put("push_time", st.conf("push_settings").get("push_time"));
            return ok(shown(p));
        });
        s.on("user-push-settings/", r -> {
            String type = r.path.substring(r.path.lastIndexOf('/') + 1);
            JSONObject p = prefs(st, r, "push_settings");
            // push_time comes as "start,end" (PushSetPresenter); the switches as numbers.
            p.put(type, type.equals("push_time") ? arr(List.of(r.s("query_value").split(","))) : ContentRoutes.num(r.s("query_value")));
            return ok(null);
        });
        // The app posts the whole tag set as JSON (PushSettingPresenter, AppConfigPresenter) and reads it back (SubscribeBean).
        s.on("subscribeTag", r -> {
            JSONObject p = prefs(st, r, "push_tags");
            JSONArray tags = r.json == null || r.json.getJSONArray("tag_name") == null ? new JSONArray() : r.json.getJSONArray("tag_name");
            p.fluentPut("tag_name", tags).fluentPut("subscribe_time", r.l("subscribe_time")).put("registration_id", r.s("registration_id"));
            // binds them to the device at the push service (below), in place of the push tags it had
            Set<String> device = st.set("device_tags:" + r.s("registration_id"));
            device.removeIf(t -> t.matches("tag_(flash|news)(_silence)?"));
            device.addAll(tags.toJavaList(String.class));
            return ok(obj("user_id", r.s("user_id"), "registration_id", r.s("registration_id"), "subscribe_time", r.l("subscribe_time"), "tag_name", tags));
        });
        // Not an app path: the push service's device API, where the JPush stand-in (jpush.device.url) reads a device's
        // tags by its registration id (GET .../devices/ID) and changes them ({"tags": {"add": [...], "remove": [...]}}).
        s.on("devices/", r -> {
            Set<String> tags = st.set("device_tags:" + r.path.substring(r.path.lastIndexOf('/') + 1));
            JSONObject change = r.json == null ? null : r.json.getJSONObject("tags");
            if (change != null && change.getJSONArray("add") != null) tags.addAll(change.getJSONArray("add").toJavaList(String.class));
            if (change != null && change.getJSONArray("remove") != null) tags.removeAll(change.getJSONArray("remove").toJavaList(String.class));
            return obj("tags", arr(tags));
        });
        s.on("fe-update-user-pushid", r -> {
            JSONObject p = prefs(st, r, "push_settings");
            p.put("push_id", r.s("push_id"));
            p.put("push_switch", "true".equals(r.s("push_switch")) ? 1 : 0);
            return ok(null);
        });
        s.on("user-bind-channel/pushid", r -> ok(null));
        s.on("fe-get-rcmd-settings", r -> ok(shown(prefs(st, r, "rcmd_settings"))));
        s.on("fe-save-rcmd-settings", r -> {
            JSONObject p = prefs(st, r, "rcmd_settings");
            for (String k : new String[]{"main_switch", "pos_switch", "similar_switch", "interest_switch"})
                if (r.p.containsKey(k)) p.put(k, r.s(k));
            return ok(shown(p));
        });
        s.on("fe-change-user-characters", r -> {
            prefs(st, r, "profile").put("characters", r.s("characters"));
            if (st.me(r) != null) st.me(r).put("characters", r.s("characters").replaceAll("[\\[\\]\"\\s]", ""));
            return ok(null);
        });
        s.on("general-user-feedback", r -> {
            if (r.s("content").trim().isEmpty()) return fail("请输入反馈内容");
            st.t("feedback").add(obj("who", st.who(r), "content", r.s("content"), "contact", r.s("contact"), "create_time", Store.now()));
            return ok(null);
        });

        // ---- profile
        s.on("get/userStatus", r -> {
            JSONObject u = st.me(r);
            return u == null ? fail("请先登录") : ok(userStatus(st, u, st.who(r)));
        });
        s.on("get/userInfo", r -> {
            JSONObject u = st.get("users", "user_id", r.l("target_id"));
            return u == null ? fail("用户不存在") : ok(userStatus(st, u, st.who(r)));
        });
        s.on("fe-get-user-scoreinfo", r -> {
            JSONObject u = st.me(r);
            if (u == null) return fail("请先登录");
            String who = "u" + u.getLongValue("user_id");
            return ok(obj("heap_score", u.getIntValue("heap_score"), "fans_num", fans(st, u).size(),
                    "comment_count", st.where("comments", c -> c.getLongValue("user_id") == u.getLongValue("user_id")).size(),
                    "is_signed", st.doneToday(u, "sign") > 0 ? 1 : 0, "influence_score", 0,
                    "favorites_num", st.where("collections", c -> who.equals(c.getString("who"))).size()));
        });
        s.on("certification/", r -> {
            JSONObject u = st.me(r);
            if (u == null) return fail("请先登录");
            String what = r.path.substring(r.path.lastIndexOf('/') + 1);
            if (what.equals("nickName")) {
                if (r.s("nick_name").trim().isEmpty()) return fail("昵称不能为空");
                u.put("name", r.s("nick_name"));
            } else if (what.equals("summary")) u.put("summary", r.s("summary"));
            else {
                String name = "avatar-" + u.getString("user_id") + "-" + st.id() + ".png";
                try {
                    st.files.put(name, java.util.Base64.getMimeDecoder().decode(r.s("upfile").replaceFirst("^data:[^,]*,", "")));
                } catch (IllegalArgumentException e) {
                    return fail("图片格式不正确");
                }
                u.put("avatar", "/img/" + name);
            }
            return ok(null);
        });
        s.on("openUser/updateSex", r -> {
            JSONObject u = st.me(r);
            if (u == null) return fail("请先登录");
            u.put("sex", ContentRoutes.num(r.s("sex")));
            return ok(null);
        });
        s.on("openNews/getSourceInfo", r -> {
            String who = st.who(r);
            JSONObject src = source(st, type(r), r.s("source_id"));
            if (src == null) return fail("账号不存在");
            String key = type(r) + ":" + r.s("source_id");
            List<JSONObject> posts = st.where("comments", c -> "1".equals(type(r)) && c.getString("user_id").equals(r.s("source_id")));
            int praises = 0;
            for (JSONObject c : posts) praises += st.count("praise", "comment:" + c.getString("id"));
            return ok(obj("name", src.getString("name"), "avatar", src.getString("avatar"), "summary", src.getString("summary") == null
                    ? src.getString("description") : src.getString("summary"), "fans_count", st.count("follow", key),
                    "follow_count", followingOf(st, "u" + r.s("source_id")).size(), "is_follow", st.has("follow", key, who),
                    "praise_count", praises, "comment_count", posts.size(), "count", posts.size(), "level", src.getIntValue("level"),
                    "identify_name", "", "identify_type", "", "influence_score", 0, "ip_address", "本地",
                    "blacklist_status", st.has("black", key, who) ? 1 : 0));
        });
        s.on("openNews/home", r -> {
            // the home page's tabs (search_type): all, discuss (posts), comment (on news, flash, videos), news (articles), video
            String who = st.who(r), tab = r.s("search_type");
            if ("news".equals(tab))
                return ok(views(Store.before(st.where("news", n -> "1".equals(type(r)) && ContentRoutes.sourceKey(n).equals("1:" + r.s("source_id"))),
                        "news_id", r.l("sort_id"), r.i("page_size", 10)), n -> obj("id", n.getLongValue("news_id"), "sort_id", n.getLongValue("news_id"),
                        "content_id", n.getLongValue("news_id"), "obj_type", 10, "title", n.getString("title"), "content", n.getString("summary"),
                        "thumbnail", n.getJSONArray("images"), "img_flag", n.getJSONArray("images").isEmpty() ? 0 : 1, "create_time", n.getLongValue("pub_time"),
                        "base_info", author(st, n.getLongValue("source_id"), who))));
            List<JSONObject> all = st.where("comments", c -> {
                boolean post = "0".equals(c.getString("obj_type"));
                return "1".equals(type(r)) && c.getString("user_id").equals(r.s("source_id")) && c.getLongValue("parent_id") == 0
                        && ("all".equals(tab) || ("comment".equals(tab) ? !post : post && "video".equals(tab) == c.containsKey("video_url")));
            });
            return ok(views(Store.before(all, "id", r.l("sort_id"), r.i("page_size", 10)), c -> dynamic(st, c, who)));
        });

        // ---- follow / subscribe / blacklist
        for (String op : new String[]{"openNews/followAdd", "openNews/followCancel"})
            s.on(op, r -> {
                JSONObject u = st.me(r);
                if (u == null) return fail("请先登录");
                JSONObject src = source(st, type(r), r.s("source_id"));
                if (src == null) return fail("账号不存在");
                String key = src.getString("source_type") + ":" + r.s("source_id");
                if (key.equals("1:" + u.getLongValue("user_id"))) return fail("不能关注自己");
                boolean add = op.endsWith("Add");
                st.mark("follow", key, st.who(r), add);
                st.t("follow_events").removeIf(e -> e.getString("key").equals(key) && e.getString("who").equals(st.who(r)));
                if (add) st.t("follow_events").add(obj("key", key, "who", st.who(r), "user_id", u.getLongValue("user_id"), "create_time", Store.now()));
                return ok(null);
            });
        s.on("blacklistOperate", r -> {
            if (st.me(r) == null) return fail("请先登录");
            String key = type(r) + ":" + r.s("source_id");
            boolean add = "add".equals(r.s("operate_type"));
            st.mark("black", key, st.who(r), add);
            return ok(obj("blacklist_status", add ? 1 : 0));
        });
        s.on("getBlacklist", r -> {
            String who = st.who(r);
            List<JSONObject> out = new ArrayList<>();
            for (String k : st.sets.keySet())
                if (k.startsWith("black:") && st.sets.get(k).contains(who)) {
                    String[] ts = k.substring(6).split(":");
                    JSONObject src = source(st, ts[0], ts[1]);
                    if (src != null) out.add(fan(st, src, ts[0], who, 0));
                }
            return ok(Store.page(out, r.i("page_num", 1), r.i("page_size", 20)));
        });
        s.on("fe-subscribe-list", r -> {
            String who = st.who(r), k = r.s("keyword");
            List<JSONObject> all = st.where("sources", o -> o.getLongValue("sort_id") > r.l("sort_id") && (k.isEmpty() || o.getString("name").contains(k)));
            all.sort(Comparator.comparingLong(o -> o.getLongValue("sort_id")));
            return ok(views(all.subList(0, Math.min(10, all.size())), o -> subscribeInfo(st, o, who)));
        });
        s.on("fe-my-subscribe-info", r -> {
            String who = st.who(r);
            List<JSONObject> mine = st.where("sources", o -> st.has("follow", o.getString("source_type") + ":" + o.getString("source_id"), who));
            return ok(obj("subscribe", views(mine, o -> subscribeInfo(st, o, who)), "subscribe_news", subscribeNews(st, mine, who, r.l("sort_id"))));
        });
        s.on("fe-subscribe-news-list", r -> {
            String who = st.who(r);
            List<JSONObject> mine = st.where("sources", o -> st.has("follow", o.getString("source_type") + ":" + o.getString("source_id"), who));
            return ok(subscribeNews(st, mine, who, r.l("sort_id")));
        });

        s.on("openNews/followList", r -> {
            String who = st.who(r), target = type(r) + ":" + r.s("source_id");
            List<JSONObject> out = new ArrayList<>();
            if ("fans".equals(r.s("list_type"))) {
                for (String w : st.set("follow:" + target)) {
                    JSONObject src = w.startsWith("u") ? source(st, "1", w.substring(1)) : null;
                    if (src != null) out.add(mail(st, src, "1", who));
                }
            } else if ("1".equals(type(r))) {
                for (String k : followingOf(st, "u" + r.s("source_id"))) {
                    String[] ts = k.split(":");
                    JSONObject src = source(st, ts[0], ts[1]);
                    if (src != null) out.add(mail(st, src, ts[0], who));
                }
            }
            return ok(Store.page(out, r.i("page", 1), 20));
        });
        s.on("openNews/translateContacts", r -> {
            JSONObject me = st.me(r);
            if (me == null) return fail("请先登录");
            JSONObject contacts = r.json != null && r.json.get("contacts") instanceof JSONObject ? r.json.getJSONObject("contacts")
                    : JSONObject.parseObject(r.s("contacts").isEmpty() ? "{}" : r.s("contacts"));
            List<JSONObject> out = new ArrayList<>();
            int n = 0;
            for (String phone : contacts.keySet()) {
                JSONObject u = st.get("users", "phone", phone);
                out.add(obj("contact_id", ++n, "phone", phone, "name", contacts.getString(phone),
                        "source_id", u == null ? 0 : u.getLongValue("user_id"), "source_type", 1,
                        "avatar_addr", u == null ? "" : u.getString("avatar"),
                        "relation_type", u == null ? -1 : st.has("follow", "1:" + u.getLongValue("user_id"), st.who(r)) ? 1 : 0));
            }
            return ok(out);
        });

        // ---- stocks (self-selected stocks, stock subscriptions, brokers)
        s.on("stock/subscribeList", r -> {
            String who = st.who(r), k = r.s("keyword"), type = r.s("subscribe_type"), status = r.s("subscribe_status");
            List<JSONObject> stocks = new ArrayList<>(), sources = new ArrayList<>();
            if (!"1".equals(type))
                for (JSONObject o : st.t("stocks")) {
                    boolean mine = st.has("stock", o.getString("id"), who);
                    if ((k.isEmpty() || o.getString("name").contains(k) || o.getString("code").contains(k)) && wanted(status, mine))
                        stocks.add(obj("id", o.getIntValue("id"), "name", o.getString("name"), "code", o.getString("code"), "describe",
                                o.getString("describe"), "imgUrl", o.getString("imgUrl"), "status", mine ? 1 : 2, "newsTitle", o.getString("newsTitle")));
                }
            if (!"2".equals(type))
                for (JSONObject o : st.t("sources")) {
                    boolean mine = st.has("follow", o.getString("source_type") + ":" + o.getString("source_id"), who);
                    if ((k.isEmpty() || o.getString("name").contains(k)) && wanted(status, mine))
                        sources.add(obj("id", o.getIntValue("source_id"), "name", o.getString("name"), "describe", o.getString("description"),
                                "imgUrl", o.getString("avatar"), "status", mine ? 1 : 2, "recommend", 0, "newsTitle", ""));
                }
            return ok(obj("stork_list", stocks, "source_list", sources));
        });
        for (String op : new String[]{"stock/subscribe", "stock/unsubscribe"})
            s.on(op, r -> {
                if (st.me(r) == null) return fail("请先登录");
                if ("1".equals(r.s("subscribe_type"))) {
                    JSONObject src = st.get("sources", "source_id", r.s("stock_id"));
                    if (src == null) return fail("账号不存在");
                    st.mark("follow", src.getString("source_type") + ":" + src.getString("source_id"), st.who(r), op.endsWith("/subscribe"));
                } else {
                    if (st.get("stocks", "id", r.s("stock_id")) == null) return fail("股票不存在");
                    st.mark("stock", r.s("stock_id"), st.who(r), op.endsWith("/subscribe"));
                }
                return ok(null);
            });
        s.on("stock/quotes", r -> {
            List<JSONObject> out = new ArrayList<>();
            for (String code : r.s("codes").split(",")) {
                JSONObject o = st.get("stocks", "code", code.trim());
                if (o != null) out.add(obj("code", o.getString("code"), "stop", o.getBooleanValue("stop"), "changepercent", o.getString("changepercent")));
            }
            return ok(obj("quote_list", out));
        });
        s.on("stock/qsList", r -> ok(obj("qsList", st.t("brokers"))));
        s.on("topic/stockNews", r -> {
            JSONObject t = st.get("topics", "id", r.l("topic_id"));
            if (t == null) return fail("专题不存在");
            List<JSONObject> news = new ArrayList<>();
            for (JSONObject n : Store.page(ContentRoutes.topicNews(st, t), r.i("page", 1), 10))
                news.add(obj("news_id", n.getLongValue("news_id"), "news_title", n.getString("title"), "summary", n.getString("summary"),
                        "news_time", n.getLongValue("pub_time"), "source", n.getString("origin"), "source_url", n.getString("url"),
                        "comment_count", ContentRoutes.commentCount(st, "1", n.getString("news_id")), "imgUrl", n.getJSONArray("images"),
                        "is_read", st.has("read", n.getString("news_id"), st.who(r)) ? 1 : 0, "type", 0, "data_type", 0));
            return ok(obj("title", t.getString("title"), "imageUrl", t.getString("topic_img"), "content", t.getString("summary"), "newsList", news));
        });

        s.on("openNews/getMediaInfo", r -> {
            JSONObject src = source(st, r.s("source_type"), r.s("source_id"));
            if (src == null) return fail("账号不存在");
            String key = src.getString("source_type") + ":" + src.getString("source_id");
            return ok(obj("fans_count", st.count("follow", key), "logo", src.getString("avatar"), "is_auth", 1,
                    "is_follow", st.has("follow", key, st.who(r)) ? 1 : 0, "cname", src.getString("name"), "bind_user_id", 0,
                    "company_name", src.getString("name"), "company_desc", src.getString("description")));
        });
        s.on("fe-subscribe-detail", r -> {
            String who = st.who(r);
            JSONObject src = st.get("sources", "source_id", r.s("source_id"));
            if (src == null || !src.getString("source_type").equals(r.s("source_type"))) return fail("账号不存在");
            return ok(obj("subscribe_info", subscribeInfo(st, src, who), "news_list", views(Store.newest(st.where("news",
                    n -> n.getString("source_id").equals(src.getString("source_id"))), "pub_time"), ContentRoutes::news)));
        });
        s.on("fe-personal-comment-list", r -> {
            JSONObject u = st.get("users", "user_id", r.l("friend_id"));
            if (u == null) return fail("用户不存在");
            List<JSONObject> all = st.where("comments", c -> c.getLongValue("user_id") == u.getLongValue("user_id")
                    && st.get("news", "news_id", c.getString("obj_id")) != null);
            int count = r.i("count", 10);
            List<JSONObject> pg = "0".equals(r.s("fetch_type")) && r.l("pub_time") > 0 ? Store.after(all, "create_time", r.l("pub_time"), count)
                    : Store.before(all, "create_time", r.l("pub_time"), count);
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject c : pg) {
                JSONObject n = st.get("news", "news_id", c.getString("obj_id"));
                list.add(obj("id", c.getLongValue("id"), "newsId", n.getLongValue("news_id"), "newsTitle", n.getString("title"),
                        "newsImgURL", ContentRoutes.first(n), "content", c.getString("content"), "pubTime", c.getLongValue("create_time"),
                        "commentNum", st.where("comments", x -> x.getLongValue("parent_id") == c.getLongValue("id")).size()));
            }
            return ok(obj("friendName", u.getString("name"), "friendHeadImgUrl", u.getString("avatar"), "dyCommentList", list));
        });

        // ---- messages
        s.on("fe-total-noticelist", r -> {
            JSONObject u = st.me(r);
            if (u == null) return fail("请先登录");
            long seen = prefs(st, r, "notice").getLongValue("seen");
            return ok(obj("comment_notice", tip(commentNotices(st, u), seen, "评论了你"),
                    "praise_notice", tip(praiseNotices(st, u), seen, "赞了你"), "friend_notice", tip(fanNotices(st, u), seen, "关注了你"),
                    "system_notice", tip(st.t("notices"), seen, "系统通知"), "finance_notice", tip(new ArrayList<>(), seen, "")));
        });
        s.on("deleteRedDot", r -> {
            prefs(st, r, "notice").put("seen", Store.now());
            return ok(null);
        });
        s.on("fe-notice-remind", r -> {
            JSONObject u = st.me(r);
            long seen = prefs(st, r, "notice").getLongValue("seen");
            boolean red = false;
            if (u != null)
                for (List<JSONObject> l : List.of(commentNotices(st, u), praiseNotices(st, u), fanNotices(st, u), st.t("notices")))
                    for (JSONObject n : l) red |= n.getLongValue("create_time") > seen;
            return ok(obj("is_red", red));
        });
        s.on("fe-comment-noticelist", r -> notices(st, r, u -> commentNotices(st, u)));
        s.on("fe-comment-message-list", r -> {
            // CommentMessagePresenter (MyMessageActivity): the comment notices as thrift CommentMessages under a FeStatus
            JSONObject u = st.me(r);
            if (u == null) return fail("请先登录");
            List<JSONObject> all = commentNotices(st, u);
            int count = r.i("count", 10);
            List<JSONObject> pg = "0".equals(r.s("fetch_type")) && r.l("pub_time") > 0 ? Store.after(all, "create_time", r.l("pub_time"), count)
                    : Store.before(all, "create_time", r.l("pub_time"), count);
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject n : pg) {
                JSONObject root = st.get("comments", "id", n.getLongValue("comment_id"));
                while (root.getLongValue("parent_id") != 0) root = st.get("comments", "id", root.getLongValue("parent_id"));
                JSONObject news = st.get("news", "news_id", root.getString("obj_id"));
                list.add(obj("user_id", n.getLongValue("commentor_id"), "news_id", news == null ? 0 : news.getLongValue("news_id"),
                        "news_title", news == null ? root.getString("content") : news.getString("title"),
                        "comment_class1_id", root.getLongValue("id"), "comment_pubTime", n.getLongValue("create_time")));
            }
            return ok(obj("status", obj("success", true, "message", ""), "commentMessageList", list));
        });
        s.on("fe-praise-noticelist", r -> notices(st, r, u -> praiseNotices(st, u)));
        s.on("fe-newfriend-noticelist", r -> notices(st, r, u -> fanNotices(st, u)));
        s.on("fe-system-noticelist", r -> ok(Store.before(st.t("notices"), "create_time", r.l("last_time"), r.i("limit", 10))));
        s.on("feGetPushMessage", r -> {
            List<JSONObject> l = Store.before(st.t("push_messages"), "create_time", r.l("lastTime"), 20);
            JSONObject groups = new JSONObject();
            for (JSONObject m : st.t("push_messages")) groups.put(m.getString("type"), groups.getIntValue(m.getString("type")) + 1);
            return ok(obj("messageList", l, "countGroup", groups));
        });

        // ---- tasks, points, invitations
        s.on("fe-task-list", r -> {
            JSONObject u = st.me(r);
            if (u == null) return fail("请先登录");
            JSONObject groups = new JSONObject(true);
            for (JSONObject t : st.t("tasks")) {
                JSONObject v = NewsServer.copy(t);
                v.put("done_count", st.doneToday(u, t.getString("action")));
                groups.computeIfAbsent(t.getString("task_group_name"), k -> new JSONArray());
                groups.getJSONArray(t.getString("task_group_name")).add(v);
            }
            List<JSONObject> list = new ArrayList<>();
            for (String g : groups.keySet()) list.add(obj("task_group_name", g, "task_group", groups.get(g)));
            return ok(obj("heap_score", u.getIntValue("heap_score"), "task_list", list));
        });
        s.on("fe-sign-detail", r -> {
            JSONObject u = st.me(r);
            if (u == null) return fail("请先登录");
            if (st.doneToday(u, "sign") > 0) return fail("今天已经签到过了");
            JSONObject a = st.award(u, "sign");
            JSONObject res = ok(null);
            res.putAll(a);
            return res;
        });
        // The task centre's reward videos: three a day, done in order; a watched video credits the next.
        int[] rewardPoints = {10, 20, 30};
        s.on("fe-reward-task-list", r -> {
            JSONObject u = st.me(r);
            if (u == null) return fail("请先登录");
            int done = st.doneToday(u, "reward_video");
            List<JSONObject> list = new ArrayList<>();
            for (int i = 1; i <= rewardPoints.length; i++)
                list.add(obj("id", i, "task_code", "reward_video", "incentive_points", rewardPoints[i - 1], "complete_flag", i <= done ? 1 : 0));
            return ok(list);
        });
        s.on("fe-reward-video-finish", r -> {
            JSONObject u = st.me(r);
            if (u == null) return fail("请先登录");
            String code = r.s("ad_code");
            if ("REWARD_TASK_VIDEO_CODE_ID".equals(code)) {
                int done = st.doneToday(u, "reward_video");
                if (done >= rewardPoints.length) return fail("今天的视频任务已完成");
                st.addScore(u, rewardPoints[done], "reward_video", "看视频奖励");
            } else {
                // Any other reward video (daily video, doubled sign-in) pays its amount once a day.
                if (st.doneToday(u, code) > 0) return fail("今天已经领取过了");
                st.addScore(u, r.i("reward_amount", 0), code, r.s("reward_name"));
            }
            return ok(null);
        });
        s.on("fe-do-task", r -> {
            JSONObject u = st.me(r);
            if (u == null) return fail("请先登录");
            JSONObject task = st.get("tasks", "task_code", r.s("task_code"));
            JSONObject res = ok(null);
            if (task != null) res.putAll(st.award(u, task.getString("action")));
            return res;
        });
        s.on("signInList", r -> {
            JSONObject u = st.me(r);
            if (u == null) return fail("请先登录");
            JSONObject task = st.get("tasks", "action", "sign");
            int days = 0;
            for (JSONObject sc : st.t("scores")) if (sc.getLongValue("user_id") == u.getLongValue("user_id") && "sign".equals(sc.getString("task_code"))) days++;
            List<JSONObject> week = new ArrayList<>();
            for (int d = 1; d <= 7; d++) week.add(obj("countNum", d, "pointNum", task == null ? 0 : task.getIntValue("per_integration")));
            return ok(obj("todayIsSign", st.doneToday(u, "sign") > 0 ? 1 : 0, "signInDays", days, "list", week));
        });
        s.on("fe-heap-score-detail", r -> {
            JSONObject u = st.me(r);
            if (u == null) return fail("请先登录");
            List<JSONObject> mine = st.where("scores", x -> x.getLongValue("user_id") == u.getLongValue("user_id"));
            int limit = r.i("limit", 10);
            // Scores keep the action (sign, comment ...); the app names a task by its task_code.
            return ok(views(r.i("scroller", 1) == 0 && r.l("first_time") > 0 ? Store.after(mine, "create_time", r.l("first_time"), limit)
                    : Store.before(mine, "create_time", r.l("last_time"), limit), x -> {
                JSONObject task = st.get("tasks", "action", x.getString("task_code"));
                return task == null ? x : NewsServer.copy(x).fluentPut("task_code", task.getString("task_code"));
            }));
        });
        s.on("fe-get-invitation-code", r -> {
            JSONObject u = st.me(r);
            if (u == null) return fail("请先登录");
            if (u.getString("invitation_code") == null) u.put("invitation_code", Long.toString(u.getLongValue("user_id") * 7 + 100000, 36).toUpperCase());
            return ok(obj("invitation_code", u.getString("invitation_code")));
        });
        s.on("fe-bind-invitation-code", r -> {
            JSONObject u = st.me(r);
            if (u == null) return fail("请先登录");
            JSONObject inviter = st.get("users", "invitation_code", r.s("invitation_code").trim().toUpperCase());
            if (inviter == null) return fail("邀请码不存在");
            if (inviter == u) return fail("不能填写自己的邀请码");
            if (u.getString("invited_by") != null) return fail("已经填写过邀请码");
            u.put("invited_by", inviter.getLongValue("user_id"));
            st.award(inviter, "invite");
            st.award(u, "invited");
            return ok(null);
        });
        s.on("fe-send-integration", r -> {
            JSONObject u = st.me(r), to = st.get("users", "user_id", r.l("to_id"));
            int n = r.i("integration", 0);
            if (u == null) return fail("请先登录");
            if (to == null || to == u || n <= 0) return fail("赠送失败");
            if (u.getIntValue("heap_score") < n) return fail("积分不足");
            st.addScore(u, -n, "give", "赠送给" + to.getString("name"));
            st.addScore(to, n, "gift", u.getString("name") + "赠送");
            st.t("gifts").add(obj("from", u.getLongValue("user_id"), "to", to.getLongValue("user_id"), "integration", String.valueOf(n),
                    "content", r.s("content"), "create_time", Store.now()));
            return ok(null);
        });
        s.on("fe-get-integration-list", r -> {
            String who = st.who(r);
            long person = r.l("person_id");
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject g : Store.before(st.where("gifts", g -> g.getLongValue("to") == person), "create_time", r.l("last_time"), r.i("limit", 10))) {
                JSONObject from = author(st, g.getLongValue("from"), who);
                out.add(obj("target_user_id", g.getLongValue("from"), "target_user_name", from.getString("name"), "target_user_avatar",
                        from.getString("avatar"), "integration", g.getString("integration"), "create_time", g.getLongValue("create_time"),
                        "is_follow", from.getBooleanValue("is_follow")));
            }
            return ok(out);
        });

        // ---- exchange, welfare, addresses
        s.on("fe-get-mall-list", r -> {
            List<JSONObject> all = new ArrayList<>(st.t("products"));
            if ("1".equals(r.s("order_type"))) all.sort(Comparator.comparingInt(p -> ("1".equals(r.s("order_direction")) ? -1 : 1) * p.getIntValue("integration_price")));
            return ok(views(Store.page(all, r.i("page_num", 1), r.i("limit", 10)), p -> goods(st, p, st.me(r))));
        });
        s.on("fe-goods-detail", r -> {
            JSONObject p = st.get("products", "product_id", r.s("goods_id"));
            return p == null ? fail("商品不存在") : ok(goods(st, p, st.me(r)));
        });
        s.on("fe-get-mall-banner", r -> ok(st.where("banners", b -> "mall".equals(b.getString("positionCategory")))));
        s.on("welfare-detail", r -> {
            JSONObject w = st.get("welfare", "welfare_id", r.l("welfare_id"));
            return w == null ? fail("福利不存在") : ok(w);
        });
        s.on("welfare-list", r -> ok(Store.before(st.t("welfare"), "pub_time", r.l("last_time"), r.i("limit", 10))));
        s.on("life-product-list", r -> ok(views(Store.before(st.t("products"), "pub_time", r.l("last_time"), r.i("limit", 10)),
                p -> product(p, st.me(r)).fluentPut("tag", ""))));
        s.on("life-product-detail", r -> {
            JSONObject p = st.get("products", "product_id", r.l("product_id"));
            return p == null ? fail("商品不存在") : ok(product(p, st.me(r)));
        });
        s.on("fe-exchange-pay", r -> {
            JSONObject rec = exchange(st, r, r.s("goods_id"));
            return rec.containsKey("success") ? rec : ok(goods(st, st.get("products", "product_id", r.s("goods_id")), st.me(r)).fluentPutAll(rec));
        });
        s.on("life-product-exchange-pay", r -> {
            JSONObject rec = exchange(st, r, r.s("product_id"));
            return rec.containsKey("success") ? rec : ok(product(st.get("products", "product_id", r.s("product_id")), st.me(r)).fluentPutAll(rec));
        });
        s.on("fe-get-exchange-recordlist", r -> {
            JSONObject u = st.me(r);
            if (u == null) return fail("请先登录");
            return ok(Store.before(st.where("exchanges", e -> e.getLongValue("user_id") == u.getLongValue("user_id")), "create_time", r.l("last_time"), r.i("limit", 10)));
        });
        s.on("fe-get-receive-address", r -> {
            JSONObject u = st.me(r);
            if (u == null) return fail("请先登录");
            return ok(st.where("addresses", a -> a.getLongValue("user_id") == u.getLongValue("user_id")));
        });
        s.on("fe-save-receive-address", r -> {
            JSONObject u = st.me(r);
            if (u == null) return fail("请先登录");
            if (r.s("receive_name").isEmpty() || r.s("receive_phone").isEmpty() || r.s("receive_address").isEmpty()) return fail("请填写完整的收货信息");
            JSONObject a = r.l("receive_id") > 0 ? st.get("addresses", "id", r.l("receive_id")) : null;
            if (a == null) st.t("addresses").add(a = obj("id", st.id(), "user_id", u.getLongValue("user_id"), "create_time", String.valueOf(Store.now())));
            boolean def = "1".equals(r.s("is_defalut"));
            if (def) for (JSONObject o : st.where("addresses", x -> x.getLongValue("user_id") == u.getLongValue("user_id"))) o.put("is_default", 0);
            a.fluentPut("receive_name", r.s("receive_name")).fluentPut("receive_phone", r.s("receive_phone"))
                    .fluentPut("receive_address", r.s("receive_address")).fluentPut("is_default", def ? 1 : 0).put("update_time", String.valueOf(Store.now()));
            return ok(null);
        });

        // ---- publishing and uploads
        s.on("openNews/getUploadToken", r -> {
            if (st.me(r) == null) return fail("请先登录");
            return ok(obj("bucket", "standin", "file_type", r.s("file_type"), "hostName", "/upload", "uploadToken", st.newToken()));
        });
        s.on("upload", r -> {
            st.t("uploads").add(obj("name", r.s("key").isEmpty() ? r.s("file") : r.s("key"), "create_time", Store.now()));
            return ok(obj("key", r.s("key")));
        });
        s.on("release/openVideo", r -> {
            JSONObject u = st.me(r);
            if (u == null) return fail("请先登录");
            if (r.s("title").trim().isEmpty()) return fail("请输入标题");
            JSONObject c = obj("id", st.id(), "obj_type", "0", "obj_id", 0, "parent_id", 0, "user_id", u.getLongValue("user_id"),
                    "content", r.s("title"), "title", r.s("title"), "video_url", r.s("file_name"), "media_width", r.i("width", 0),
                    "media_height", r.i("height", 0), "create_time", Store.now(), "valid", 1, "kind", "post", "thumbnail", new JSONArray());
            st.t("comments").add(c);
            return ok(obj("id", c.getLongValue("id")));
        });
        s.on("openNews/getOpenNewsDetail", r -> {
            JSONObject c = st.get("comments", "id", r.l("id"));
            if (c == null) return fail("内容不存在");
            return ok(obj("data_info", obj("content", c.getString("content"), "thumbnail", c.get("thumbnail"),
                    "media_width", c.getIntValue("media_width"), "media_height", c.getIntValue("media_height"), "obj_status", 1)));
        });
        for (String rep : new String[]{"common/report", "send-fe-photo"})
            s.on(rep, r -> {
                JSONObject row = new JSONObject(true);
                row.putAll(r.p);
                row.put("who", st.who(r));
                row.put("create_time", Store.now());
                st.t("reports").add(row);
                return ok(obj("per_integration", "", "task_title", ""));
            });
    }

    // ---- helpers

    /**
     * Signs the user in (a user already signed in elsewhere keeps the same token) on the device of the request: the
     * machine code of the token step, or the device a guest token was given to.
     */
    static JSONObject login(Store st, NewsServer.Req r, JSONObject u) {
        if (u.getString("token") == null) u.put("token", st.newToken());
        String device = r.s("machine_code").isEmpty() ? st.guestTokens.get(r.s("user_token")) : r.s("machine_code");
        if (device != null) st.deviceUsers.put(device, u.getLongValue("user_id"));
        return obj("user_id", u.getLongValue("user_id"), "user_token", u.getString("token"), "userToken", u.getString("token"),
                "phone", u.getString("phone"), "name", u.getString("name"), "avatar", u.getString("avatar"), "sex", u.getIntValue("sex"),
                "company", u.getString("company"), "profession", u.getString("profession"), "generation", "",
                "characters", u.getString("characters") == null || u.getString("characters").isEmpty() ? new JSONArray()
                        : JSONArray.parseArray(JSONArray.toJSONString(u.getString("characters").split(","))),
                "business", "", "qq_id", "", "weixin_id", "", "sina_weibo_id", "", "wx_open_id", "", "wx_union_id", "");
    }

    /** Signs the user out on every device. */
    static void logout(Store st, JSONObject u) {
        u.remove("token");
        st.deviceUsers.values().removeIf(id -> id == u.getLongValue("user_id"));
    }

    /** One settings object per user (or guest), created from the seed defaults. */
    static JSONObject prefs(Store st, NewsServer.Req r, String kind) {
        String key = kind + ":" + st.who(r);
        JSONObject p = st.get("prefs", "key", key);
        if (p == null) {
            p = new JSONObject(true);
            p.putAll(st.conf(kind));
            st.t("prefs").add(p);
            p.put("key", key);
        }
        return p;
    }

    /** subscribe_status filter: 0 all, 1 subscribed, 2 not subscribed. */
    static boolean wanted(String status, boolean mine) {
        return "1".equals(status) ? mine : !"2".equals(status) || !mine;
    }

    static JSONObject shown(JSONObject prefs) {
        JSONObject v = NewsServer.copy(prefs);
        v.remove("key");
        return v;
    }

    /** The app names a user's account 3 on user pages (its own in the mine tab, comment authors) and 1 elsewhere: one user. */
    static String type(NewsServer.Req r) {
        return "3".equals(r.s("source_type")) ? "1" : r.s("source_type");
    }

    static JSONObject source(Store st, String type, String id) {
        if ("1".equals(type)) {
            JSONObject u = st.get("users", "user_id", id);
            return u == null ? null : obj("source_id", u.getLongValue("user_id"), "source_type", 1, "name", u.getString("name"),
                    "avatar", u.getString("avatar"), "summary", u.getString("summary"), "description", u.getString("summary"), "level", u.getIntValue("level"));
        }
        // A media account may be named by its id alone (MediaAccessPresenter sends no source_type).
        JSONObject o = st.get("sources", "source_id", id);
        return o != null && (type.isEmpty() || type.equals(o.getString("source_type"))) ? o : null;
    }

    static List<String> followingOf(Store st, String who) {
        List<String> out = new ArrayList<>();
        for (String k : st.sets.keySet()) if (k.startsWith("follow:") && st.sets.get(k).contains(who)) out.add(k.substring(7));
        return out;
    }

    static List<JSONObject> fans(Store st, JSONObject u) {
        return st.where("follow_events", e -> e.getString("key").equals("1:" + u.getLongValue("user_id")));
    }

    static JSONObject fan(Store st, JSONObject src, String type, String who, long time) {
        String key = type + ":" + src.getString("source_id");
        return obj("user_id", src.getLongValue("source_id"), "name", src.getString("name"), "avatar_addr", src.getString("avatar"),
                "create_time", time, "is_follow", st.has("follow", key, who), "blacklist_status", st.has("black", key, who) ? 1 : 0,
                "profession", "", "company", "", "base_info", sourceInfo(st, src, who));
    }

    static JSONObject mail(Store st, JSONObject src, String type, String who) {
        String key = type + ":" + src.getString("source_id");
        return obj("source_id", src.getIntValue("source_id"), "source_type", ContentRoutes.num(type), "subscribe_id", src.getIntValue("source_id"),
                "name", src.getString("name"), "avatar", src.getString("avatar"), "level", src.getIntValue("level"), "identify_type", "",
                "is_follow", st.has("follow", key, who), "blacklist_status", st.has("black", key, who) ? 1 : 0);
    }

    static JSONObject userStatus(Store st, JSONObject u, String who) {
        String key = "1:" + u.getLongValue("user_id");
        return obj("user_id", u.getLongValue("user_id"), "nick_name", u.getString("name"), "avatar", u.getString("avatar"),
                "summary", u.getString("summary"), "sex", u.getIntValue("sex"), "level", u.getIntValue("level"), "phone", u.getString("phone"),
                "fans_count", st.count("follow", key), "follow_count", followingOf(st, "u" + u.getLongValue("user_id")).size(),
                "comment_count", st.where("comments", c -> c.getLongValue("user_id") == u.getLongValue("user_id")).size(),
                "praise_count", 0, "view_count", 0, "identify_name", "", "identify_type", "", "credit_code", "",
                "favorites_count", st.where("collections", c -> ("u" + u.getLongValue("user_id")).equals(c.getString("who"))).size(),
                "review_status", obj("nickname_status", 1, "summary_status", 1, "avatar_status", 1));
    }

    static List<JSONObject> subscribeNews(Store st, List<JSONObject> sources, String who, long sortId) throws Exception {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject o : sources) {
            if (o.getLongValue("sort_id") <= sortId) continue;
            List<JSONObject> items = Store.before(st.where("news", n -> n.getString("source_id").equals(o.getString("source_id"))), "pub_time", 0, 3);
            JSONObject si = subscribeInfo(st, o, who);
            si.put("version", items.isEmpty() ? 0 : items.get(0).getLongValue("pub_time"));
            si.put("news_list", views(items, ContentRoutes::news));
            out.add(si);
        }
        return out;
    }

    interface Notices {
        List<JSONObject> of(JSONObject u);
    }

    static Object notices(Store st, NewsServer.Req r, Notices f) {
        JSONObject u = st.me(r);
        if (u == null) return fail("请先登录");
        return ok(Store.before(f.of(u), "create_time", r.l("last_time"), r.i("limit", 10)));
    }

    static JSONObject tip(List<JSONObject> l, long seen, String what) {
        int unread = 0;
        long last = 0;
        for (JSONObject n : l) {
            if (n.getLongValue("create_time") > seen) unread++;
            last = Math.max(last, n.getLongValue("create_time"));
        }
        return obj("count", unread, "create_time", last, "expression", l.isEmpty() ? "" : what);
    }

    /** Replies and comments others wrote on this user's posts and comments (Comment). */
    static List<JSONObject> commentNotices(Store st, JSONObject u) {
        long me = u.getLongValue("user_id");
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject c : st.t("comments")) {
            if (c.getLongValue("user_id") == me) continue;
            JSONObject target = c.getLongValue("target_id") > 0 ? st.get("comments", "id", c.getLongValue("target_id")) : null;
            if (target == null || target.getLongValue("user_id") != me) continue;
            JSONObject from = st.get("users", "user_id", c.getLongValue("user_id"));
            out.add(obj("comment_id", c.getLongValue("id"), "comment_content", c.getString("content"), "commented_content", target.getString("content"),
                    "commentor_id", c.getLongValue("user_id"), "commentor_name", from == null ? "" : from.getString("name"),
                    "commentor_avatar", from == null ? "" : from.getString("avatar"), "comment_thumbnail", "", "create_time", c.getLongValue("create_time"),
                    "base_info", author(st, c.getLongValue("user_id"), "u" + me)));
        }
        return out;
    }

    /** Likes others gave to this user's posts and comments (Praises). */
    static List<JSONObject> praiseNotices(Store st, JSONObject u) {
        long me = u.getLongValue("user_id");
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject c : st.where("comments", x -> x.getLongValue("user_id") == me))
            for (String who : st.set("praise:comment:" + c.getString("id"))) {
                if (!who.startsWith("u") || who.equals("u" + me)) continue;
                JSONObject from = st.get("users", "user_id", who.substring(1));
                if (from == null) continue;
                out.add(obj("comment_id", c.getLongValue("id"), "praised_content", c.getString("content"), "praised_thumbnail", "",
                        "praiser_id", from.getLongValue("user_id"), "praiser_name", from.getString("name"), "praiser_avatar", from.getString("avatar"),
                        "expression", "赞了你", "create_time", st.markedAt.getOrDefault("praise:comment:" + c.getString("id") + "|" + who, 0L), "base_info", author(st, from.getLongValue("user_id"), "u" + me)));
            }
        return out;
    }

    /** New followers of this user (Fans). */
    static List<JSONObject> fanNotices(Store st, JSONObject u) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject e : fans(st, u)) {
            JSONObject src = source(st, "1", e.getString("user_id"));
            if (src != null) out.add(fan(st, src, "1", "u" + u.getLongValue("user_id"), e.getLongValue("create_time")));
        }
        return out;
    }

    static JSONObject goods(Store st, JSONObject p, JSONObject u) {
        return obj("goods_id", p.getIntValue("product_id"), "goods_name", p.getString("title"), "caibi_num", p.getIntValue("integration_price"),
                "img_thumb", p.getString("image_url"), "img_url", p.getString("image_url"), "repertory_num", p.getIntValue("inventory"),
                "is_virtual", p.getIntValue("is_virtual"), "exchange_limit", p.getIntValue("exchange_limit"),
                "user_caibi_num", u == null ? 0 : u.getIntValue("heap_score"),
                "already_exchange_count", u == null ? 0 : st.where("exchanges", e -> e.getLongValue("user_id") == u.getLongValue("user_id")
                        && e.getIntValue("goods_id") == p.getIntValue("product_id")).size());
    }

    static JSONObject product(JSONObject p, JSONObject u) {
        JSONObject v = new JSONObject(true);
        v.putAll(p);
        v.put("user_integration", u == null ? 0 : u.getIntValue("heap_score"));
        v.put("show_price", p.getIntValue("integration_price"));
        v.put("is_expired", p.getIntValue("inventory") <= 0 ? 1 : 0);
        return v;
    }

    /** Takes the points for an exchange, or gives a failure answer (with "success") when it cannot. */
    static JSONObject exchange(Store st, NewsServer.Req r, String productId) {
        JSONObject u = st.me(r);
        if (u == null) return fail("请先登录");
        JSONObject p = st.get("products", "product_id", productId);
        if (p == null) return fail("商品不存在");
        int num = Math.max(1, r.i("exchange_num", 1)), cost = num * p.getIntValue("integration_price");
        if (p.getIntValue("inventory") < num) return fail("库存不足");
        if (p.getIntValue("is_virtual") == 0 && (r.s("receive_name").isEmpty() || r.s("receive_address").isEmpty())) return fail("请填写收货地址");
        if (u.getIntValue("heap_score") < cost) return fail("积分不足");
        st.addScore(u, -cost, "exchange", "兑换" + p.getString("title"));
        p.put("inventory", p.getIntValue("inventory") - num);
        JSONObject rec = obj("goods_id", p.getIntValue("product_id"), "product_id", p.getIntValue("product_id"), "goods_name", p.getString("title"),
                "order_num", "NO" + st.id(), "order_state", 1, "caibi_num", p.getIntValue("integration_price"), "all_caibi_num", cost,
                "total_integration_price", cost, "exchange_num", num, "user_caibi_num", u.getIntValue("heap_score"),
                "user_integration", u.getIntValue("heap_score"), "receive_name", r.s("receive_name"), "receive_phone", r.s("receive_phone"),
                "receive_address", r.s("receive_address"), "leaveMessage", r.s("user_message"), "create_time", Store.now(),
                "img_url", p.getString("image_url"), "img_thumb", p.getString("image_url"), "isPaySuccess", true,
                "title", p.getString("title"), "image_url", p.getString("image_url"),
                "tracking_company", "", "tracking_number", "", "user_id", u.getLongValue("user_id"));
        st.t("exchanges").add(rec);
        JSONObject out = NewsServer.copy(rec);
        out.remove("user_id");
        return out;
    }
}
