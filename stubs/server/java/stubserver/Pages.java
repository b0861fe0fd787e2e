// Stands in for the app's unavailable backend: the tiny HTML pages it hosts (market home, car details, points and notice pages).
package stubserver;

import java.util.Map;

import stubserver.FreightServer.Car;
import stubserver.FreightServer.Notice;

final class Pages {
    private Pages() {}

    static String carUrl(FreightServer s, Car c) { return s.baseUrl() + "h5/car.html?carid=" + c.carid + "&type=" + c.genre; }

    /** The page h5/<name>, or null when there is none. */
    static String page(FreightServer s, String name, Map<String, String> q) {
        switch (name) {
            case "index.html":
                return html("车辆市场", "<p><a href=\"old.html\">二手车</a> | <a href=\"new.html\">新车</a> | <a href=\"position.html\">车辆定位</a> | "
                        + "<a href=\"saleCar.html\">我要卖车</a> | <a href=\"findCar.html\">我要买车</a></p>"
                        + "<button onclick=\"document.getElementById('s').innerText = android.getUsersession() ? '已登录' : '未登录'\">我的</button> "
                        + "<span id=\"s\"></span> <button onclick=\"android.messageListView()\">消息</button>");
            case "new.html":
            case "old.html": {
                int genre = name.equals("new.html") ? 1 : 2;
                StringBuilder b = new StringBuilder("<ul>");
                for (Car c : s.cars) {
                    if (c.genre == genre && c.flag == 1 && c.del_flag == 1) b.append("<li><a href=\"").append(carUrl(s, c)).append("\">").append(c.title).append("</a> ").append(c.money).append("万</li>");
                }
                return html(genre == 1 ? "新车" : "二手车", b.append("</ul>").toString());
            }
            case "car.html": {
                Car c = Api.find(s.cars, x -> x.carid.equals(q.get("carid")));
                if (c == null) return html("车辆详情", "<p>车辆不存在</p>");
                return html(c.title, "<img src=\"" + s.url(c.img) + "\" width=\"100%\" onclick=\"android.showBig()\">"
                        + "<p>价格：" + c.money + "万" + (c.genre == 1 ? "，首付" + c.installment_down_payment + "万，月供" + c.installment_month_payment + "元" : "") + "</p>"
                        + "<p>" + c.intro + "</p>" + (c.flag == 1 && c.del_flag == 1 ? "" : "<p>该车辆已下架</p>")
                        + "<button onclick=\"document.getElementById('s').innerText = android.attention(0) ? '已登录' : '未登录'\">登录状态</button> <span id=\"s\"></span>"
                        + "<p><button onclick=\"android.callOwner('" + c.phone + "')\">联系车主</button> <button onclick=\"android.callKefu('" + s.servicetel + "')\">联系客服</button> "
                        + "<button onclick=\"android.shareInfo('" + c.carid + "', '" + c.genre + "')\">分享</button> <button onclick=\"android.hideBig()\">恢复标题栏</button></p>");
            }
            case "notice.html": {
                Notice n = Api.find(s.notices, x -> x.messageid.equals(q.get("id")));
                return n == null ? null : html(n.title, "<p>" + n.create_date + "</p><p>" + n.content + "</p>" + session());
            }
            case "position.html": return html("车辆定位", "<p>暂无车辆位置</p>");
            case "saleCar.html": return html("我要卖车", "<p>请联系客服发布车辆：" + s.servicetel + "</p>");
            case "findCar.html": return html("我要买车", "<p>请联系客服登记需求：" + s.servicetel + "</p>");
            case "sign.html": return html("签到", "<p>每日签到领积分</p><a href=\"record.html\">积分记录</a>" + session());
            case "record.html": return html("积分记录", "<p>暂无记录</p>" + session());
            case "store.html": return html("积分商城", "<p><a href=\"detail.html\">积分商品</a> | <a href=\"prize.html\">我的奖品</a></p>" + session());
            case "detail.html": return html("积分商品", "<p>加油卡 100元：1000积分</p>" + session());
            case "prize.html": return html("我的奖品", "<p>暂无奖品</p>" + session());
            default: return null;
        }
    }

    private static String session() {
        return "<p><button onclick=\"document.getElementById('s').innerText = android.getUserSession() ? '已登录' : '未登录'\">登录状态</button> <span id=\"s\"></span></p>";
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>" + title
                + "</title></head><body><h3>" + title + "</h3>" + body + "</body></html>";
    }
}
