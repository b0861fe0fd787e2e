// Stands in for the app's unavailable backend: every NetService endpoint, doing the work on FreightServer's state.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Field;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.function.Function;

import stubserver.FreightServer.Auth;
import stubserver.FreightServer.Car;
import stubserver.FreightServer.CarEntry;
import stubserver.FreightServer.Card;
import stubserver.FreightServer.Comment;
import stubserver.FreightServer.Goods;
import stubserver.FreightServer.Item;
import stubserver.FreightServer.Note;
import stubserver.FreightServer.Notice;
import stubserver.FreightServer.Order;
import stubserver.FreightServer.Post;
import stubserver.FreightServer.Record;
import stubserver.FreightServer.Region;
import stubserver.FreightServer.User;
import stubserver.FreightServer.Waybill;

final class Api {
    interface H { JsonElement run(Req r); }

    static final class Req {
        Map<String, String> f;
        User u;
        String token = "", msg = "成功", fileName;
        byte[] file;

        String p(String k) {
            String v = f.get(k);
            return v == null ? "" : v.trim();
        }
    }

    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** Token handling: NONE not read; OPT user or null; NEED 103 when unknown; SOFT plain failure when empty, 103 when unknown. */
    static final int NONE = 0, OPT = 1, NEED = 2, SOFT = 3;

    static final class Ep {
        final boolean list;
        final int auth;
        final H h;

        Ep(boolean list, int auth, H h) {
            this.list = list;
            this.auth = auth;
            this.h = h;
        }
    }

    final Map<String, Ep> eps = new HashMap<>();
    private final FreightServer s;

    JsonObject call(Ep e, Req r) {
        JsonElement res;
        int code = 100;
        try {
            if (e.auth != NONE) {
                r.token = r.p("usersession");
                r.u = s.byToken(r.token);
                if (r.u == null && e.auth == NEED) throw new Fail(103, "登录已失效，请重新登录");
                if (r.u == null && e.auth == SOFT) throw r.token.isEmpty() ? fail("请先登录") : new Fail(103, "登录已失效，请重新登录");
            }
            res = e.h.run(r);
        } catch (Fail f) {
            code = f.code;
            r.msg = f.getMessage();
            res = e.list ? new JsonArray() : new JsonObject();
        }
        return obj("code", code, "message", r.msg, "results", res);
    }

    private void on(String path, boolean list, int auth, H h) { eps.put(path, new Ep(list, auth, h)); }

    Api(FreightServer s) {
        this.s = s;
        // 10: account
        on("10/1001", false, NONE, r -> {
            String phone = phone(r), type = r.p("type");
            if (!type.matches("[123]")) throw fail("参数错误");
            boolean known = s.users.containsKey(phone);
            if (type.equals("2") != known) throw fail(known ? "该手机号已注册" : "该手机号未注册");
            String code = String.valueOf(100000 + s.rnd.nextInt(900000)), key = phone + "/" + type;
            s.smsCodes.remove(key);
            s.smsCodes.put(key, code);
            // The code is only printed to the server console, and no text message is sent to the
            // phone.
            System.out.println("[SMS] to " + phone + " (type " + type + "): code " + code);
            r.msg = "验证码已发送";
            return new JsonObject();
        });
        on("10/1002", false, NONE, r -> {
            String key = phone(r) + "/" + r.p("type");
            if (!r.p("checkcode").equals(s.smsCodes.get(key))) throw fail("验证码错误");
            s.smsCodes.remove(key);
            s.verified.put(key, System.currentTimeMillis());
            return new JsonObject();
        });
        on("10/1003", false, NONE, r -> {
            String phone = phone(r);
            if (s.users.containsKey(phone)) throw fail("该手机号已注册");
            if (r.p("password").isEmpty()) throw fail("请输入密码");
            verifiedFor(phone, "1");
            User u = new User();
            u.userid = s.seq.incrementAndGet();
            u.mobiletel = phone;
            u.password = r.p("password");
            u.origin = r.p("origin");
            u.nickname = "用户" + phone.substring(7);
            s.addUser(u);
            r.msg = "注册成功";
            return new JsonObject();
        });
        on("10/1004", false, NONE, r -> {
            User u = s.users.get(r.p("mobiletel"));
            if (u == null || !u.password.equalsIgnoreCase(r.p("password"))) throw fail("手机号或密码错误");
            u.usersession = UUID.randomUUID().toString().replace("-", "");
            r.msg = "登录成功";
            return user(u);
        });
        on("10/1005", false, NONE, r -> {
            String phone = phone(r);
            User u = s.users.get(phone);
            if (u == null) throw fail("该手机号未注册");
            if (r.p("password").isEmpty()) throw fail("请输入密码");
            verifiedFor(phone, "2");
            u.password = r.p("password");
            return new JsonObject();
        });
        // 20, 50: user
        on("20/2006", false, OPT, r -> obj("url", s.baseUrl() + "h5/index.html"));
        on("50/5001", false, NONE, r -> {
            if (r.file == null || r.file.length == 0) throw fail("请选择图片");
            int dot = r.fileName.lastIndexOf('.');
            String ext = dot < 0 ? "" : r.fileName.substring(dot).toLowerCase();
            String name = "u" + s.seq.incrementAndGet() + (ext.matches("\\.(png|jpe?g|gif|webp)") ? ext : ".png");
            s.files.put(name, r.file);
            return obj("imgurl", s.url(name));
        });
        on("50/5002", false, OPT, r -> {
            if (r.u == null) throw r.token.isEmpty() ? fail("请先登录") : new Fail(103, "登录已失效，请重新登录");
            return user(r.u);
        });
        on("50/5010", false, NEED, r -> {
            if (r.p("content").isEmpty()) throw fail("请输入反馈内容");
            s.feedbacks.add(0, note(r, r.p("content")));
            return new JsonObject();
        });
        on("50/5015", false, SOFT, r -> {
            Auth a = r.u.auth;
            if (a == null) throw fail("暂无认证信息");
            String id = a.idcard;
            return obj("userid", r.u.userid, "mobiletel", r.u.mobiletel, "name", a.name, "idcard", id,
                    "idcards", id.length() < 10 ? id : id.substring(0, 6) + "********" + id.substring(id.length() - 4),
                    "userpic", s.url(a.userpic), "drivpic", s.url(a.drivpic), "travelpic", s.url(a.travelpic), "car_img", s.url(a.car_img),
                    "car_number", a.car_number, "car_long", a.car_long, "car_model", a.car_model, "longname", title(s.lengths, a.car_long),
                    "modelname", title(s.types, a.car_model), "car_weight", a.car_weight, "factory_time", a.factory_time);
        });
        on("50/5009", false, NEED, r -> {
            Auth a = new Auth();
            try {
                for (Field fl : Auth.class.getFields()) fl.set(a, r.p(fl.getName()));
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
            if (a.name.isEmpty() || a.idcard.isEmpty() || a.car_number.isEmpty()) throw fail("请填写完整的认证信息");
            a.car_id = r.u.auth != null ? r.u.auth.car_id : String.valueOf(s.seq.incrementAndGet());
            r.u.auth = a;
            r.u.name = a.name;
            r.u.userstate = 2;
            r.u.source = 2;
            r.msg = "提交成功，等待审核";
            return new JsonObject();
        });
        on("50/5021", true, SOFT, r -> new Gson().toJsonTree(r.u.records));
        on("50/5019", false, NEED, r -> {
            if (!r.u.cards.removeIf(c -> c.cardid.equals(r.p("cardid")))) throw fail("银行卡不存在");
            return new JsonObject();
        });
        on("50/5018", true, NEED, r -> arr(s.banks, b -> obj("bankid", b.id, "title", b.title, "creationdate", "", "type", "1")));
        on("50/5014", false, NEED, r -> {
            String phone = phone(r);
            if (s.users.containsKey(phone)) throw fail("该手机号已注册");
            verifiedFor(phone, "3");
            s.users.remove(r.u.mobiletel);
            r.u.mobiletel = phone;
            r.u.usersession = null;
            s.users.put(phone, r.u);
            return new JsonObject();
        });
        on("50/5017", false, NEED, r -> {
            double m = amount(r.p("total_amount"));
            Card c = find(r.u.cards, x -> x.cardid.equals(r.p("cardid")));
            if (c == null) throw fail("请选择银行卡");
            pay(r.u, m, "提现到" + title(s.banks, c.bankid) + "(" + c.cardnumber.substring(Math.max(0, c.cardnumber.length() - 4)) + ")", 4, 2);
            r.msg = "提现申请已提交";
            return new JsonObject();
        });
        on("50/5013", true, SOFT, r -> arr(r.u.cards, c -> obj("title", title(s.banks, c.bankid), "name", c.name, "cardnumber", c.cardnumber,
                "bankimg", s.url(find(s.banks, b -> b.id.equals(c.bankid)).img), "cardid", c.cardid)));
        on("50/5012", false, NEED, r -> {
            Card c = new Card();
            c.cardnumber = r.p("card_number").replaceAll("\\s", "");
            if (r.p("cardholder").isEmpty()) throw fail("请输入持卡人姓名");
            if (find(s.banks, b -> b.id.equals(r.p("bankid"))) == null) throw fail("请选择开户银行");
            if (!c.cardnumber.matches("\\d{12,19}")) throw fail("请输入正确的银行卡号");
            c.cardid = String.valueOf(s.seq.incrementAndGet());
            c.bankid = r.p("bankid");
            c.name = r.p("cardholder");
            c.mobiletel = r.p("mobiletel");
            r.u.cards.add(c);
            return new JsonObject();
        });
        on("50/5032", false, NEED, r -> {
            if (r.u.shared) throw new Fail(101, "已获得过分享积分");
            r.u.shared = true;
            r.u.points += 10;
            r.msg = "分享成功，获得10积分";
            return new JsonObject();
        });
        on("50/5025", false, OPT, r -> {
            Car c = car(r.p("carid"));
            if (r.u != null) {
                r.u.carLists.removeIf(e -> e.type == 4 && e.carid.equals(c.carid));
                CarEntry e = new CarEntry();
                e.idid = String.valueOf(s.seq.incrementAndGet());
                e.carid = c.carid;
                e.type = 4;
                r.u.carLists.add(0, e);
            }
            return obj("url", Pages.carUrl(s, c));
        });
        on("50/5028", false, OPT, r -> {
            Car c = car(r.p("carid"));
            return obj("imgurl", s.url(c.img), "title", c.title + " " + c.money + "万", "url", Pages.carUrl(s, c));
        });
        on("50/5023", true, NEED, r -> {
            int type = num(r.p("type"), 0), genre = num(r.p("carType"), 0);
            List<JsonElement> l = new ArrayList<>();
            for (CarEntry e : r.u.carLists) {
                Car c = find(s.cars, x -> x.carid.equals(e.carid));
                if (e.type == type && c != null && c.genre == genre) {
                    l.add(obj("carid", c.carid, "idid", e.idid, "imgurl", s.url(c.img), "title", c.title, "money", c.money,
                            "installment_down_payment", c.installment_down_payment, "installment_month_payment", c.installment_month_payment,
                            "del_flag", c.del_flag, "flag", c.flag));
                }
            }
            return page(l, num(r.p("page"), 1) - 1, num(r.p("pagecount"), 10));
        });
        on("50/5027", true, SOFT, r -> {
            List<JsonElement> l = new ArrayList<>();
            for (Post p : s.posts) if (p.userid == r.u.userid) l.add(post(p, r.u));
            return page(l, num(r.p("page"), 1) - 1, num(r.p("pagecount"), 20));
        });
        on("50/5026", false, NEED, r -> {
            r.u.carLists.removeIf(e -> e.type == 4);
            return new JsonObject();
        });
        on("50/5024", false, NEED, r -> {
            if (!r.u.carLists.removeIf(e -> e.type == num(r.p("type"), 0) && e.idid.equals(r.p("idid")))) throw fail("记录不存在");
            return new JsonObject();
        });
        // 30: regions and car catalogues
        on("30/3001", true, NONE, r -> arr(s.regions, p -> obj("p_id", p.id, "p_title", p.title)));
        on("30/3002", true, NONE, r -> arr(sub(r.p("provinceid")), c -> obj("c_id", c.id, "c_title", c.title)));
        on("30/3003", true, NONE, r -> arr(sub(r.p("cityid")), a -> obj("a_id", a.id, "a_title", a.title)));
        on("30/3004", true, NONE, r -> arr(s.lengths, x -> obj("longmodelid", x.id, "title", x.title)));
        on("30/3005", true, NONE, r -> arr(s.types, x -> obj("longmodelid", x.id, "title", x.title)));
        // 60, 70: goods, orders, waybills
        on("60/6001", false, NONE, r -> {
            List<JsonElement> l = new ArrayList<>();
            for (Goods g : s.goods) {
                if (within(g.start, r.p("start")) && within(g.end, r.p("end")) && any(g.car_long, r.p("car_long")) && any(g.car_model, r.p("car_model"))) l.add(goods(g));
            }
            return obj("sendOutGoodslist", page(l, num(r.p("page"), 0), num(r.p("pagecount"), 10)));
        });
        on("60/6002", false, OPT, r -> goods(goods(r.p("goods_id"))));
        on("60/6007", false, NEED, r -> {
            if (r.u.auth == null) throw fail("请先完成司机认证");
            return obj("car_id", r.u.auth.car_id, "driver_userid", String.valueOf(r.u.userid));
        });
        on("70/7001", false, NEED, r -> {
            Goods g = goods(r.p("goods_id"));
            String method = r.p("state");
            if (!method.matches("[012]")) throw fail("请选择支付方式");
            Order o = new Order();
            o.amount = amount(r.p("total_amount"));
            o.car_id = !r.p("car_id").isEmpty() ? r.p("car_id") : r.u.auth == null ? "" : r.u.auth.car_id;
            if (o.car_id.isEmpty()) throw fail("请先完成司机认证");
            if (waybill(g.goods_id, r.u, "") != null) throw fail("您已支付过该货源的信息费");
            o.orderno = "HC" + System.currentTimeMillis() + s.seq.incrementAndGet();
            o.method = method;
            o.goods_id = g.goods_id;
            o.driver = r.u.userid;
            if (method.equals("0")) pay(r.u, o.amount, "信息费(" + g.goodsnumber + ")", 1, 1);
            s.orders.add(0, o);
            if (method.equals("0")) {
                paid(o);
                r.msg = "支付成功";
                return new JsonObject();
            }
            String nonce = UUID.randomUUID().toString().replace("-", ""), time = String.valueOf(System.currentTimeMillis() / 1000);
            if (method.equals("1")) {
                String prepay = "wx" + o.orderno;
                // The sign is an MD5 of prepayid, nonce and timestamp joined together, whereas
                // WeChat Pay signs the sorted key=value pairs of all the app parameters joined
                // with the merchant key.
                return obj("appid", "wx0000000000000000", "partnerid", "1900000000", "prepayid", prepay, "package", "Sign=WXPay",
                        "noncestr", nonce, "timestamp", time, "sign", md5(prepay + nonce + time).toUpperCase());
            }
            // The order string is signed with a plain MD5 of itself and carries no sign_type,
            // whereas Alipay's app payment uses an RSA or RSA2 signature over the sorted
            // parameters.
            String order = "app_id=2021000000000000&method=alipay.trade.app.pay&charset=utf-8&timestamp=" + time
                    + "&biz_content={\"out_trade_no\":\"" + o.orderno + "\",\"total_amount\":\"" + money(o.amount) + "\",\"subject\":\"信息费\"}";
            return obj("pay", order + "&sign=" + md5(order));
        });
        on("70/7003", false, NEED, r -> {
            List<JsonElement> l = new ArrayList<>();
            for (Waybill w : s.waybills) if (w.driver == r.u.userid) l.add(waybill(w));
            if (l.isEmpty()) return new JsonPrimitive(""); // the app shows its empty page only when results is empty
            return obj("number", l.size(), "list", page(l, num(r.p("page"), 0), num(r.p("pagecount"), 10)));
        });
        on("70/7004", false, NEED, r -> {
            Waybill w = find(s.waybills, x -> x.driver == r.u.userid && String.valueOf(x.goods_driver_id).equals(r.p("goods_driver_id")));
            if (w == null) throw fail("运单不存在");
            return waybill(w);
        });
        on("70/7005", false, NEED, r -> {
            Waybill w = waybill(r.p("goodsid"), r.u, r.p("car_id"));
            if (w == null) throw fail("运单不存在");
            boolean depart = r.p("type").equals("1");
            if (!r.p("type").matches("[12]") || (depart ? w.state != 2 || w.second_state != 2 : w.state != 3 || w.second_state != 1)) throw fail("运单状态已变化，请刷新");
            w.state = 3;
            w.second_state = depart ? 1 : 2;
            w.latitude = r.p("latitude");
            w.longitude = r.p("longitude");
            return new JsonObject();
        });
        // 120: circle
        on("120/12001", true, OPT, r -> {
            List<JsonElement> l = new ArrayList<>();
            for (Post p : s.posts) l.add(post(p, r.u));
            return page(l, num(r.p("page"), 1) - 1, num(r.p("pagecount"), 20));
        });
        on("120/12002", false, NEED, r -> {
            Post p = new Post();
            p.content = r.p("content");
            p.imgs = split(r.p("imglist"));
            if (p.content.isEmpty() && p.imgs.isEmpty()) throw fail("请输入内容或选择图片");
            p.dynamicid = s.seq.incrementAndGet();
            p.userid = r.u.userid;
            p.create_date = now();
            s.posts.add(0, p);
            r.msg = "发布成功";
            return new JsonObject();
        });
        on("120/12005", false, NEED, r -> {
            Post p = post(r.p("dynamicid"));
            if (r.p("ispraise").equals("1")) p.likes.add(r.u.userid);
            else if (r.p("ispraise").equals("2")) p.likes.remove(r.u.userid);
            else throw fail("参数错误");
            return new JsonObject();
        });
        on("120/12003", true, NEED, r -> {
            Post p = post(r.p("dynamicid"));
            if (r.p("commentcontent").isEmpty()) throw fail("请输入评论内容");
            Comment c = new Comment();
            c.commentid = String.valueOf(s.seq.incrementAndGet());
            c.fromuserid = r.u.userid;
            c.commentcontent = r.p("commentcontent");
            c.create_date = now();
            p.comments.add(c);
            return comments(p);
        });
        on("120/12007", false, NEED, r -> {
            Post p = post(r.p("dynamicid"));
            if (p.userid != r.u.userid) throw fail("只能删除自己的动态");
            s.posts.remove(p);
            return new JsonObject();
        });
        // 140: version
        on("140/140001", false, NONE, r -> obj("appversion", s.version.appversion, "title", s.version.title, "introduction", s.version.introduction,
                "url", s.version.apk == null || s.version.apk.isEmpty() ? "" : s.baseUrl() + "apk/" + s.version.apk));
        // 200: notices
        on("200/20003", true, NEED, r -> {
            List<JsonElement> l = new ArrayList<>();
            for (Notice n : s.notices) {
                boolean read = r.u.read.contains(n.messageid);
                if (n.type.equals(r.p("type")) && !(read && r.p("state").equals("1"))) {
                    l.add(obj("logo", s.url(n.logo), "title", n.title, "create_date", n.create_date, "isread", read ? 1 : 0, "messageid", n.messageid,
                            "type", n.type, "pushid", n.pushid, "introduction", n.introduction, "httpurl", s.baseUrl() + "h5/notice.html?id=" + n.messageid));
                }
            }
            return page(l, Math.max(num(r.p("page"), 1), 1) - 1, num(r.p("pagecount"), 10));
        });
        on("200/20004", false, NEED, r -> {
            Notice n = find(s.notices, x -> x.messageid.equals(r.p("messageid")));
            if (n == null) throw fail("消息不存在");
            r.u.read.add(n.messageid);
            return obj("title", n.title, "create_date", n.create_date, "content", n.content);
        });
        // 40: complaints
        on("40/4008", true, NONE, r -> arr(s.reasons, x -> obj("id", num(x.id, 0), "title", x.title)));
        on("40/4005", false, NEED, r -> {
            if (r.p("content").length() < 10) throw fail("请输入不少于10个字的描述");
            Note n = note(r, r.p("content"));
            n.target = r.p("b_userid");
            n.reason = r.p("reportlist");
            s.complaints.add(0, n);
            r.msg = "投诉已提交";
            return new JsonObject();
        });
        // 7777: payment notice
        on("7777/104", false, NONE, r -> {
            Order o = find(s.orders, x -> x.orderno.equals(r.p("orderno")) && !x.paid);
            if (o == null) throw fail("订单不存在或已支付");
            paid(o);
            return new JsonObject();
        });
    }

    // ---- replies

    private JsonObject user(User u) {
        int[] n = new int[5];
        int trading = 0, orders = 0, unread = 0;
        for (CarEntry e : u.carLists) {
            n[e.type]++;
            Car c = find(s.cars, x -> x.carid.equals(e.carid));
            if (e.type == 2 && c != null && c.genre == 2) trading++;
        }
        for (Waybill w : s.waybills) if (w.driver == u.userid) orders++;
        for (Notice x : s.notices) if (!u.read.contains(x.messageid)) unread++;
        Auth a = u.auth == null ? new Auth() : u.auth;
        return obj("usersession", u.usersession, "userid", String.valueOf(u.userid), "mobiletel", u.mobiletel,
                "mobiletel1", u.mobiletel.substring(0, 3) + "****" + u.mobiletel.substring(7), "userpic", s.url(u.userpic), "img", s.url(u.userpic),
                "userstate", u.userstate, "source", u.source, "usertype", String.valueOf(u.source), "openid", "", "name", u.name, "nickname", u.nickname,
                "money", money(u.money), "car_long", a.car_long, "car_model", a.car_model, "car_number", a.car_number,
                "ordernum", String.valueOf(orders), "noticenumber", String.valueOf(unread), "servicetel", s.servicetel,
                "collectnum", n[1], "checkpricenum", n[3], "tradingnum", trading, "historynum", n[4],
                "integralStoreUrl", s.baseUrl() + "h5/store.html", "signInUrl", s.baseUrl() + "h5/sign.html",
                "codeUrl", s.url("code" + u.userid + ".png"), "num", "HY" + u.userid);
    }

    private JsonObject goods(Goods g) {
        String[] b = titles(g.start), e = titles(g.end);
        User o = s.byId(g.owner);
        return obj("goods_id", g.goods_id, "goods_userid", g.owner, "goods_mobiletel", o.mobiletel, "zsname", o.name, "userpic", s.url(o.userpic),
                "score", o.score, "creationdate", g.creationdate, "b_ptitle", b[0], "b_ctitle", b[1], "b_atitle", b[2],
                "e_ptitle", e[0], "e_ctitle", e[1], "e_atitle", e[2], "longtitle", title(s.lengths, g.car_long), "modeltitle", title(s.types, g.car_model),
                "goods_weight", g.goods_weight, "typetitle", g.typetitle, "remark", g.remark, "zcdate", g.zcdate, "zctime", g.zctime,
                "goodsnumber", g.goodsnumber, "state", 1, "second_state", "1", "info_state", "1", "register", "1", "servicetel", s.servicetel);
    }

    private JsonObject waybill(Waybill w) {
        JsonObject j = goods(goods(w.goods_id));
        for (Map.Entry<String, JsonElement> e : obj("goods_driver_id", w.goods_driver_id, "isstate", w.isstate, "state", w.state, "second_state", w.second_state,
                "info_money", w.info_money, "transport_money", w.transport_money, "car_id", w.car_id, "driver_userid", String.valueOf(w.driver),
                "creationdate", w.creationdate, "progress", 0).entrySet()) j.add(e.getKey(), e.getValue());
        return j;
    }

    private JsonObject post(Post p, User viewer) {
        User a = s.byId(p.userid);
        String[] d = p.create_date.split("[- ]");
        return obj("dynamicid", p.dynamicid, "userid", p.userid, "isuserid", viewer != null && viewer.userid == p.userid ? 1 : 0,
                "icon", s.url(a.userpic), "nickname", nick(a), "create_date", p.create_date, "content", p.content,
                "imgurllist", arr(p.imgs, i -> obj("imgurl", s.url(i), "dynamicid", String.valueOf(p.dynamicid))), "commentlist", comments(p),
                "whetherlike", viewer != null && p.likes.contains(viewer.userid), "praise", p.likes.size(), "comment", String.valueOf(p.comments.size()),
                "collect", 0, "browse", 0, "month", String.valueOf(num(d[1], 0)), "date", String.valueOf(num(d[2], 0)));
    }

    private JsonArray comments(Post p) {
        return arr(p.comments, c -> {
            User f = s.byId(c.fromuserid);
            return obj("commentid", c.commentid, "dynamicid", String.valueOf(p.dynamicid), "fromuserid", String.valueOf(c.fromuserid),
                    "fromusername", nick(f), "fromusericon", s.url(f.userpic), "touserid", "0", "tousernickname", "", "tousericon", "",
                    "commentcontent", c.commentcontent, "create_date", c.create_date);
        });
    }

    // ---- rules

    private static String phone(Req r) {
        String p = r.p("mobiletel");
        if (!p.matches("1\\d{10}")) throw fail("请输入正确的手机号");
        return p;
    }

    private void verifiedFor(String phone, String type) {
        Long t = s.verified.remove(phone + "/" + type);
        if (t == null || System.currentTimeMillis() - t > 30 * 60 * 1000) throw fail("请先验证手机号");
    }

    private void pay(User u, double m, String title, int sourcetype, int state) {
        if (u.money < m) throw fail("余额不足");
        u.money = Math.round((u.money - m) * 100) / 100.0;
        Record rec = new Record();
        rec.detailid = String.valueOf(s.seq.incrementAndGet());
        rec.title = title;
        rec.money = "-" + money(m);
        rec.sourcetype = sourcetype;
        rec.state = state;
        rec.create_date = now();
        u.records.add(0, rec);
    }

    private void paid(Order o) {
        o.paid = true;
        Waybill w = new Waybill();
        w.goods_driver_id = o.goods_driver_id = s.seq.incrementAndGet();
        w.goods_id = o.goods_id;
        w.driver = o.driver;
        w.car_id = o.car_id;
        w.info_money = money(o.amount);
        w.state = 2;
        w.second_state = 2;
        w.isstate = 3;
        w.creationdate = now();
        s.waybills.add(0, w);
    }

    /** The driver's running waybill for these goods (and car, when given). */
    private Waybill waybill(String goodsId, User u, String car) {
        return find(s.waybills, w -> w.driver == u.userid && w.isstate == 3 && w.goods_id.equals(goodsId) && (car.isEmpty() || car.equals(w.car_id)));
    }

    private Goods goods(String id) {
        Goods g = find(s.goods, x -> x.goods_id.equals(id));
        if (g == null) throw fail("货源不存在");
        return g;
    }

    private Car car(String id) {
        Car c = find(s.cars, x -> x.carid.equals(id));
        if (c == null) throw fail("车辆不存在");
        return c;
    }

    private Post post(String id) {
        Post p = find(s.posts, x -> String.valueOf(x.dynamicid).equals(id));
        if (p == null) throw fail("动态不存在");
        return p;
    }

    private Note note(Req r, String content) {
        Note n = new Note();
        n.userid = r.u.userid;
        n.content = content;
        n.imgs = split(r.p("imglist"));
        n.create_date = now();
        return n;
    }

    private List<Region> sub(String id) {
        Region r = s.regionIndex.get(id);
        return r == null ? new ArrayList<>() : r.sub;
    }

    /** Province, city and district titles of a region id. */
    private String[] titles(String id) {
        String[] t = {"", "", ""};
        for (Region r = s.regionIndex.get(id); r != null; r = r.parent) t[r.depth] = r.title;
        return t;
    }

    /** Whether region id lies in the filter region (830000 or empty = all). */
    private boolean within(String id, String filter) {
        if (filter.isEmpty() || filter.equals("830000") || filter.equals("0")) return true;
        for (Region r = s.regionIndex.get(id); r != null; r = r.parent) if (r.id.equals(filter)) return true;
        return false;
    }

    private static boolean any(String id, String filter) { return filter.isEmpty() || filter.equals("0") || filter.equals(id); }

    private static String title(List<Item> l, String id) {
        Item i = find(l, x -> x.id.equals(id));
        return i == null ? "" : i.title;
    }

    private static String nick(User u) { return u.nickname == null || u.nickname.isEmpty() ? u.name : u.nickname; }

    // ---- helpers

    static Fail fail(String message) { return new Fail(102, message); }

    static <T> T find(List<T> l, java.util.function.Predicate<T> p) {
        for (T t : l) if (p.test(t)) return t;
        return null;
    }

    static int num(String v, int def) {
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static double amount(String v) {
        double m;
        try {
            m = Math.round(Double.parseDouble(v) * 100) / 100.0;
        } catch (NumberFormatException e) {
            m = 0;
        }
        if (!(m > 0)) throw fail("请输入正确的金额");
        return m;
    }

    static String money(double m) { return String.format(Locale.US, "%.2f", m); }

    static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date()); }

    private static List<String> split(String list) {
        List<String> l = new ArrayList<>();
        for (String x : list.split(",")) if (!x.trim().isEmpty()) l.add(x.trim());
        return l;
    }

    private static String md5(String v) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(v.getBytes("UTF-8"))) b.append(String.format("%02x", x));
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v instanceof JsonElement ? (JsonElement) v : v instanceof Number ? new JsonPrimitive((Number) v)
                    : v instanceof Boolean ? new JsonPrimitive((Boolean) v) : new JsonPrimitive(v == null ? "" : v.toString()));
        }
        return o;
    }

    static <T> JsonArray arr(List<T> l, Function<T, JsonElement> f) {
        JsonArray a = new JsonArray();
        for (T t : l) a.add(f.apply(t));
        return a;
    }

    /** One page (0-based index) of the rows. */
    private static JsonArray page(List<JsonElement> l, int page, int size) {
        JsonArray a = new JsonArray();
        if (size <= 0) size = 10;
        for (int i = Math.max(page, 0) * size; i < l.size() && i < (Math.max(page, 0) + 1) * size; i++) a.add(l.get(i));
        return a;
    }
}
