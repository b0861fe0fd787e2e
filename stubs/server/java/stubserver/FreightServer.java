// Stands in for the app's unavailable backend (http://api.freight.example/huochelm/): a small local server
// with in-memory state seeded from /stubserver/data.json; it is also the stand-in SMS gateway (codes go to System.out).
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

public class FreightServer {
    public static class Region { public String id, title; public List<Region> sub = new ArrayList<>(); transient Region parent; transient int depth; }
    /** Car length, car type, bank or complaint reason. */
    public static class Item { public String id, title, img; }
    public static class Auth { public String name, idcard, userpic, drivpic, travelpic, car_number, car_long, car_model, car_weight, factory_time, car_img, invitationCode, car_id; }
    public static class Card { public String cardid, bankid, name, cardnumber, mobiletel; }
    public static class Record { public String detailid, title, money, create_date; public int sourcetype, state; }
    /** An entry of a user's car list: type 1 favourites, 2 published, 3 consulted, 4 browsing. */
    public static class CarEntry { public String idid, carid; public int type; }
    public static class User {
        public int userid, userstate = 3, source = 2, points;
        public String mobiletel, password, usersession, name = "", nickname = "", userpic = "", score = "5.0", origin = "";
        public double money;
        public boolean shared;
        public Auth auth;
        public List<Card> cards = new ArrayList<>();
        public List<Record> records = new ArrayList<>();
        public List<CarEntry> carLists = new ArrayList<>();
        public Set<String> read = new HashSet<>();
    }
    /** A goods offer; start/end are region ids, owner a user id. */
    public static class Goods { public String goods_id, start, end, car_long, car_model, goods_weight, typetitle, remark, creationdate, zcdate, zctime, goodsnumber; public int owner; }
    /** A car for sale; genre 1 new, 2 used; flag 1 on sale; del_flag 1 present. */
    public static class Car { public String carid, title, money, installment_down_payment = "", installment_month_payment = "", img, phone, intro = ""; public int genre, flag = 1, del_flag = 1; }
    public static class Notice { public String messageid, type, title, introduction, content, create_date, logo, pushid; }
    public static class Waybill { public int goods_driver_id, driver, state, second_state, isstate; public String goods_id, car_id, info_money, transport_money = "", creationdate, latitude = "", longitude = ""; }
    public static class Order { public String orderno, method, goods_id, car_id; public int driver, goods_driver_id; public double amount; public boolean paid; }
    public static class Comment { public String commentid, commentcontent, create_date; public int fromuserid; }
    public static class Post { public int dynamicid, userid; public String content = "", create_date; public List<String> imgs = new ArrayList<>(); public Set<Integer> likes = new LinkedHashSet<>(); public List<Comment> comments = new ArrayList<>(); }
    public static class Version { public int appversion; public String title, introduction, apk; }
    /** A complaint (target = goods owner id, reason id) or a feedback (imgs). */
    public static class Note { public int userid; public String target = "", reason = "", content, create_date; public List<String> imgs = new ArrayList<>(); }

    // State, all newest first where time ordered; users by phone.
    public Map<String, User> users = new LinkedHashMap<>();
    /** Pending SMS codes, key "phone/type", in the order sent. */
    public Map<String, String> smsCodes = new LinkedHashMap<>();
    /** Successful code checks, key "phone/type" → time; consumed by 10/1003, 10/1005, 50/5014. */
    public Map<String, Long> verified = new HashMap<>();
    /** Files served under huochelmimages/ (uploads and generated seed images). */
    public Map<String, byte[]> files = new HashMap<>();
    public List<Region> regions = new ArrayList<>();
    public List<Item> lengths = new ArrayList<>(), types = new ArrayList<>(), banks = new ArrayList<>(), reasons = new ArrayList<>();
    public List<Goods> goods = new ArrayList<>();
    public List<Car> cars = new ArrayList<>();
    public List<Notice> notices = new ArrayList<>();
    public List<Waybill> waybills = new ArrayList<>();
    public List<Order> orders = new ArrayList<>();
    public List<Post> posts = new ArrayList<>();
    public List<Note> complaints = new ArrayList<>(), feedbacks = new ArrayList<>();
    public Version version = new Version();
    public String servicetel = "";

    transient AtomicInteger seq = new AtomicInteger(1000);
    transient Random rnd = new Random();
    transient Map<String, Region> regionIndex = new HashMap<>();
    private transient HttpServer http;
    private transient Api api;

    public static FreightServer start(int port) throws IOException {
        JsonElement data;
        try (InputStream in = FreightServer.class.getResourceAsStream("/stubserver/data.json")) {
            data = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8));
        }
        FreightServer s = new Gson().fromJson(data, FreightServer.class);
        s.seedImages(data);
        for (Region r : s.regions) s.index(r, null);
        for (User u : s.users.values()) s.addUser(u);
        s.api = new Api(s);
        s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        s.http.createContext("/huochelm/", s::handle);
        s.http.start();
        return s;
    }

    public String baseUrl() { return "http://127.0.0.1:" + http.getAddress().getPort() + "/huochelm/"; }

    /** The last SMS code sent to this phone and not yet used. */
    public synchronized String lastCode(String phone) {
        String code = null;
        for (Map.Entry<String, String> e : smsCodes.entrySet()) if (e.getKey().startsWith(phone + "/")) code = e.getValue();
        return code;
    }

    public static void main(String[] args) throws IOException {
        System.out.println("Serving " + start(args.length > 0 ? Integer.parseInt(args[0]) : 8080).baseUrl());
    }

    User byToken(String token) {
        if (token.isEmpty()) return null;
        for (User u : users.values()) if (token.equals(u.usersession)) return u;
        return null;
    }

    User byId(int id) {
        for (User u : users.values()) if (u.userid == id) return u;
        return new User();
    }

    public void addUser(User u) {
        users.put(u.mobiletel, u);
        files.put("code" + u.userid + ".png", qr("HY" + u.userid));
    }

    /** Absolute URL of a stored file name; URLs pass unchanged. */
    String url(String name) {
        return name == null || name.isEmpty() || name.startsWith("http") ? (name == null ? "" : name) : baseUrl() + "huochelmimages/" + name;
    }

    private void index(Region r, Region parent) {
        r.parent = parent;
        r.depth = parent == null ? 0 : parent.depth + 1;
        regionIndex.put(r.id, r);
        for (Region c : r.sub) index(c, r);
    }

    private void seedImages(JsonElement e) {
        if (e.isJsonObject()) for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) seedImages(x.getValue());
        else if (e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) seedImages(x);
        else if (e.isJsonPrimitive() && e.getAsString().matches("[\\w-]+\\.png")) files.put(e.getAsString(), png(e.getAsString()));
    }

    /** A small coloured 7x7 block pattern. */
    static byte[] png(String seed) {
        Random r = new Random(seed.hashCode());
        int colour = r.nextInt(0xC0C0C0);
        BufferedImage im = new BufferedImage(84, 84, BufferedImage.TYPE_INT_RGB);
        for (int cy = 0; cy < 7; cy++) for (int cx = 0; cx < 7; cx++) {
            int c = r.nextBoolean() ? colour : 0xFFFFFF;
            for (int y = 0; y < 12; y++) for (int x = 0; x < 12; x++) im.setRGB(cx * 12 + x, cy * 12 + y, c);
        }
        return png(im);
    }

    /** The invite image: a QR code of the user's invitation code. */
    static byte[] qr(String text) {
        try {
            BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
            BufferedImage im = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < m.getHeight(); y++) for (int x = 0; x < m.getWidth(); x++) im.setRGB(x, y, m.get(x, y) ? 0 : 0xFFFFFF);
            return png(im);
        } catch (WriterException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] png(BufferedImage im) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(im, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    private void handle(HttpExchange x) throws IOException {
        try {
            String path = x.getRequestURI().getPath().substring("/huochelm/".length());
            if (path.startsWith("huochelmimages/")) {
                String name = path.substring(15);
                byte[] b = files.get(name);
                String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
                send(x, b == null ? 404 : 200, "image/" + (ext.equals("jpg") ? "jpeg" : ext), b == null ? new byte[0] : b);
            } else if (path.startsWith("apk/") && path.substring(4).equals(version.apk)) {
                // The apk route answers a few fixed bytes, not an installable package as a real
                // update download would.
                send(x, 200, "application/vnd.android.package-archive", "PK\3\4 stand-in package".getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("h5/")) {
                String page;
                synchronized (this) {
                    page = Pages.page(this, path.substring(3), form(x.getRequestURI().getRawQuery()));
                }
                send(x, page == null ? 404 : 200, "text/html; charset=utf-8", (page == null ? "Not found" : page).getBytes(StandardCharsets.UTF_8));
            } else {
                Api.Ep ep = api.eps.get(path);
                if (ep == null) {
                    send(x, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
                    return;
                }
                Api.Req r = new Api.Req();
                byte[] body = readAll(x.getRequestBody());
                String type = x.getRequestHeaders().getFirst("Content-Type");
                if (type != null && type.startsWith("multipart/form-data")) multipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), r);
                else r.f = form(new String(body, StandardCharsets.UTF_8));
                JsonObject reply;
                synchronized (this) {
                    reply = api.call(ep, r);
                }
                System.out.println("[stub] " + path + " " + r.f + " -> " + reply.get("code"));
                send(x, 200, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
            }
        } finally {
            x.close();
        }
    }

    private static void send(HttpExchange x, int status, String type, byte[] b) throws IOException {
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(status, b.length == 0 ? -1 : b.length);
        if (b.length > 0) x.getResponseBody().write(b);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    static Map<String, String> form(String s) throws IOException {
        Map<String, String> m = new HashMap<>();
        if (s == null || s.isEmpty()) return m;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) m.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
        return m;
    }

    /** Text parts go to r.f; the file part's bytes and name to r.file / r.fileName. */
    private static void multipart(byte[] b, String boundary, Api.Req r) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        r.f = new HashMap<>();
        for (int i = indexOf(b, delim, 0); i >= 0; ) {
            int start = i + delim.length, next = indexOf(b, delim, start);
            int head = indexOf(b, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (next < 0 || head < 0 || head > next) break;
            String h = new String(b, start, head - start, StandardCharsets.UTF_8);
            byte[] data = Arrays.copyOfRange(b, head + 4, next - 2);
            String name = attr(h, "name"), file = attr(h, "filename");
            if (file != null) {
                r.file = data;
                r.fileName = file;
            } else if (name != null) r.f.put(name, new String(data, StandardCharsets.UTF_8));
            i = next;
        }
    }

    private static String attr(String head, String key) {
        int i = head.indexOf(" " + key + "=\"");
        if (i < 0) i = head.indexOf(";" + key + "=\"");
        if (i < 0) return null;
        int s = i + key.length() + 3;
        return head.substring(s, head.indexOf('"', s));
    }

    private static int indexOf(byte[] b, byte[] p, int from) {
        outer:
        for (int i = from; i <= b.length - p.length; i++) {
            for (int j = 0; j < p.length; j++) if (b[i + j] != p[j]) continue outer;
            return i;
        }
        return -1;
    }
}
