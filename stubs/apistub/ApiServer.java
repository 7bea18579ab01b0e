package apistub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.awt.image.DataBufferInt;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.*;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.*;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Stand-in for the app's web API, which can't be had here: a small working HTTP server (JDK only)
 * answering the paths of config.ApiConfigs on 127.0.0.1 (port 8080, or args[0]). Requests are
 * POST forms (query-string parameters also count), the login token comes in the "token" header,
 * answers are JSON {"code","msg","data"} shaped as the bean.* classes read them; code 2000 is
 * success. Users, tokens, favourites and feedback live in memory; departments, subjects and
 * articles are read at start from stubs/apistub/data.txt (relative to the working directory).
 * Article bodies are served as HTML pages at /article/page?artId=N. The same server stands in for
 * WeChat's OAuth web API (/sns/oauth2/access_token, /sns/userinfo) with answers derived from the
 * request. The image URLs that it gives out (article thumbnails, WeChat head images) are served under
 * /img/ as small PNGs of one solid colour derived from the path.
 * Run from the project root: java stubs/apistub/ApiServer.java [port]
 */
public class ApiServer {
    static final String DATA_FILE = "stubs/apistub/data.txt";
    private static final String JSON = "application/json; charset=utf-8";

    record Sub(String id, String typeId, String name) {}
    record Subject(int autoId, Sub sub, String name, String summary) {}
    record Article(int id, int cateId, String title, String description, String body) {}

    /** A user of the app, known by the WeChat openId. */
    static class User {
        String nickName, headImgUrl;
        final Set<Integer> favourites = new LinkedHashSet<>();
        final List<String> feedback = new ArrayList<>();
    }

    /** Makes a handler answer a non-2000 code with a message. */
    static class ApiException extends RuntimeException {
        final int code;

        ApiException(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private final Map<String, String> types = new LinkedHashMap<>();
    private final Map<String, Sub> subs = new LinkedHashMap<>();
    private final Map<Integer, Subject> subjects = new LinkedHashMap<>();
    private final Map<Integer, Article> articles = new LinkedHashMap<>();
    private final List<Integer> todayPush = new ArrayList<>();
    private int headline;
    private final Map<String, User> users = new HashMap<>();
    private final Map<String, User> tokens = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        start(port);
        System.out.println("API stand-in listening on http://localhost:" + port);
    }

    /** Loads the data file and starts the server on the loopback address at the given port. */
    public static HttpServer start(int port) throws IOException {
        ApiServer api = new ApiServer();
        api.load(Path.of(DATA_FILE));
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", api::handle);
        server.start();
        return server;
    }

    private void load(Path file) throws IOException {
        for (String line : Files.readAllLines(file, UTF_8)) {
            if (line.isBlank() || line.startsWith("#")) {
                continue;
            }
            String[] f = line.split("\\|", -1);
            switch (f[0]) {
                case "T" -> types.put(f[1], f[2]);
                case "S" -> subs.put(f[1], new Sub(f[1], f[2], f[3]));
                case "J" -> subjects.put(Integer.parseInt(f[1]), new Subject(Integer.parseInt(f[1]), subs.get(f[2]), f[3], f[4]));
                case "A" -> articles.put(Integer.parseInt(f[1]),
                        new Article(Integer.parseInt(f[1]), Integer.parseInt(f[2]), f[3], f[4], f[5]));
                case "Z" -> headline = Integer.parseInt(f[1]);
                case "P" -> Arrays.stream(f[1].split(",")).forEach(id -> todayPush.add(Integer.parseInt(id.trim())));
                default -> throw new IOException(file + ": unknown record: " + line);
            }
        }
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        Map<String, String> p = params(ex);
        String token = ex.getRequestHeaders().getFirst("token");
        String host = ex.getRequestHeaders().getFirst("Host");
        String base = "http://" + (host != null ? host : "localhost:" + ex.getLocalAddress().getPort());
        String path = ex.getRequestURI().getPath();
        Map<String, Object> answer;
        try {
            if (path.equals("/article/page")) {
                Article a = articles.get(intParam(p, "artId", 0));
                send(ex, a == null ? 404 : 200, "text/html; charset=utf-8", a == null ? "<h1>文章不存在</h1>" : page(a));
                return;
            }
            if (path.startsWith("/img/")) {
                send(ex, 200, "image/png", image(path));
                return;
            }
            answer = switch (path) {
                case "/user/wechatLogin" -> wechatLogin(p);
                case "/user/tokenLogin" -> tokenLogin(p);
                case "/user/exitLogin" -> {
                    tokens.remove(token == null ? "" : token);
                    yield ok("退出成功", null);
                }
                case "/user/feedBack" -> feedBack(user(token), p.getOrDefault("content", "").trim());
                case "/article/artList" -> artList(base);
                case "/article/findList" -> findList(p, base);
                case "/article/details" -> details(p, base);
                case "/subject/typeList" -> ok(null, types.entrySet().stream()
                        .map(e -> obj("typeId", e.getKey(), "typeName", e.getValue())).toList());
                case "/subject/infoList" -> infoList(p, p.getOrDefault("typeId", ""), p.getOrDefault("subTypeId", "").trim());
                case "/subject/screen" -> ok(null, subs.values().stream().filter(s -> s.typeId().equals(p.get("typeId")))
                        .map(s -> obj("subId", s.id(), "subName", s.name())).toList());
                case "/subject/search" -> search(p, p.getOrDefault("keyWord", "").trim());
                case "/subject/info" -> info(p, token == null ? null : tokens.get(token));
                case "/collection/toggle" -> toggle(user(token), intParam(p, "autoId", 0));
                case "/collection/list" -> ok(null, user(token).favourites.stream().map(id -> item(subjects.get(id))).toList());
                case "/sns/oauth2/access_token" -> wxAccessToken(p.getOrDefault("code", ""));
                case "/sns/userinfo" -> wxUserInfo(p.getOrDefault("access_token", ""), p.getOrDefault("openid", ""), base);
                default -> null;
            };
        } catch (ApiException e) {
            answer = obj("code", e.code, "msg", e.getMessage(), "data", null);
        }
        if (answer == null) {
            send(ex, 404, "text/plain; charset=utf-8", "Not Found: " + path);
        } else {
            send(ex, 200, JSON, json(answer));
        }
    }

    // ---- users ----
    private Map<String, Object> wechatLogin(Map<String, String> p) {
        String openId = p.getOrDefault("openId", "").trim();
        check(!openId.isEmpty(), 4001, "openId不能为空");
        User u = users.computeIfAbsent(openId, id -> new User());
        u.nickName = p.getOrDefault("nickName", u.nickName);
        u.headImgUrl = p.getOrDefault("headImgUrl", u.headImgUrl);
        return ok("登录成功", obj("token", newToken(u)));
    }

    private Map<String, Object> tokenLogin(Map<String, String> p) {
        User u = tokens.remove(p.getOrDefault("token", ""));
        check(u != null, 4010, "登录已失效，请重新登录");
        return ok("登录成功", obj("token", newToken(u)));
    }

    private String newToken(User u) {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        String token = HexFormat.of().formatHex(bytes);
        tokens.put(token, u);
        return token;
    }

    /** The user the token belongs to; a missing or unknown token answers 4010. */
    private User user(String token) {
        User u = token == null ? null : tokens.get(token);
        check(u != null, 4010, "请先登录");
        return u;
    }

    private Map<String, Object> feedBack(User u, String content) {
        check(!content.isEmpty(), 4002, "反馈内容不能为空");
        u.feedback.add(content);
        return ok("提交成功", null);
    }

    // ---- articles ----
    private Map<String, Object> artList(String base) {
        Article zx = articles.get(headline);
        List<?> push = todayPush.stream().map(articles::get)
                .map(a -> article(a, "thumbnail", List.of(thumbnail(a, base)))).toList();
        return ok(null, obj("zxArt", article(zx), "todayPush", push));
    }

    private Map<String, Object> findList(Map<String, String> p, String base) {
        int cateId = intParam(p, "cateId", 0);
        List<?> list = articles.values().stream().filter(a -> a.cateId() == cateId)
                .map(a -> article(a, "thumbnail", thumbnail(a, base))).toList();
        return ok(null, obj("list", page(list, p)));
    }

    private Map<String, Object> details(Map<String, String> p, String base) {
        Article a = articles.get(intParam(p, "artId", 0));
        check(a != null, 4040, "文章不存在");
        return ok(null, article(a, "content_url", base + "/article/page?artId=" + a.id()));
    }

    /** An article's id, title and description, then the further keys and values given. */
    private static Map<String, Object> article(Article a, Object... more) {
        Map<String, Object> m = obj("id", a.id(), "title", a.title(), "description", a.description());
        m.putAll(obj(more));
        return m;
    }

    private static String thumbnail(Article a, String base) {
        return base + "/img/article/" + a.id() + ".png";
    }

    /** The HTML page that content_url points at. */
    private static String page(Article a) {
        String title = escapeHtml(a.title());
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + title + "</title></head><body><h1>" + title + "</h1><p><small>" + escapeHtml(a.description())
                + "</small></p>" + a.body() + "</body></html>";
    }

    /** A small PNG of one solid colour derived from the path, so that each image URL gets its own. */
    private static byte[] image(String path) throws IOException {
        BufferedImage img = new BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB);
        Arrays.fill(((DataBufferInt) img.getRaster().getDataBuffer()).getData(), Integer.parseInt(hash("img:" + path).substring(0, 6), 16));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    // ---- departments, subjects and favourites ----
    /** One page of the subjects of a department (typeId, and subTypeId unless empty). */
    private Map<String, Object> infoList(Map<String, String> p, String typeId, String subTypeId) {
        return ok(null, obj("list", page(subjects.values().stream().filter(s -> s.sub().typeId().equals(typeId)
                && (subTypeId.isEmpty() || s.sub().id().equals(subTypeId))).map(this::item).toList(), p)));
    }

    /** One page of the subjects whose name holds the keyword. */
    private Map<String, Object> search(Map<String, String> p, String keyWord) {
        return ok(null, obj("list", page(subjects.values().stream().filter(s -> s.name().contains(keyWord)).map(this::item).toList(), p)));
    }

    private Map<String, Object> info(Map<String, String> p, User u) {
        int autoId = intParam(p, "autoId", 0);
        Subject s = subjects.get(autoId);
        check(s != null, 4040, "病症不存在");
        return ok(null, obj("summary", s.summary(), "is_col", u != null && u.favourites.contains(autoId) ? 0 : 1));
    }

    private Map<String, Object> toggle(User u, int autoId) {
        check(subjects.containsKey(autoId), 4040, "病症不存在");
        if (u.favourites.remove(autoId)) {
            return ok("取消收藏成功", null);
        }
        u.favourites.add(autoId);
        return ok("收藏成功", null);
    }

    private Map<String, Object> item(Subject s) {
        return obj("name", s.name(), "typeName", types.get(s.sub().typeId()), "subTypeName", s.sub().name(), "autoId", s.autoId());
    }

    // ---- WeChat's OAuth web API: its own JSON, no code/msg wrapper ----
    private static Map<String, Object> wxAccessToken(String code) {
        // Any non-empty code is accepted, any number of times, and the answer is derived from the
        // code alone; WeChat's own endpoint also needs appid, secret and grant_type, rejects a
        // used or unknown code with 40029, and adds expires_in, refresh_token and scope.
        if (code.isEmpty()) {
            return obj("errcode", 40029, "errmsg", "invalid code");
        }
        return obj("access_token", "AT" + hash("token:" + code), "openid", "o" + hash("openid:" + code));
    }

    private static Map<String, Object> wxUserInfo(String accessToken, String openid, String base) {
        if (accessToken.isEmpty() || openid.isEmpty()) {
            return obj("errcode", 41001, "errmsg", "access_token or openid missing");
        }
        // access_token is not checked against any issued token and only openid, nickname and
        // headimgurl come back; WeChat's own userinfo rejects an invalid token and also returns
        // fields such as sex, province, city, country and privilege.
        String tail = openid.length() > 4 ? openid.substring(openid.length() - 4) : openid;
        return obj("openid", openid, "nickname", "微信用户" + tail,
                "headimgurl", base + "/img/head/" + URLEncoder.encode(openid, UTF_8) + ".png");
    }

    // ---- helpers ----
    /** Answers a non-2000 code with a message unless the condition holds. */
    private static void check(boolean condition, int code, String msg) {
        if (!condition) {
            throw new ApiException(code, msg);
        }
    }

    private static Map<String, Object> ok(String msg, Object data) {
        return obj("code", 2000, "msg", msg == null ? "成功" : msg, "data", data);
    }

    private static Map<String, Object> obj(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return m;
    }

    /** The page of the list asked for by "page" (from 1) and "pageSize" (10 when missing). */
    private static List<?> page(List<?> all, Map<String, String> p) {
        int page = Math.max(1, intParam(p, "page", 1));
        int size = Math.max(1, intParam(p, "pageSize", 10));
        long from = (long) (page - 1) * size;
        return from >= all.size() ? List.of() : all.subList((int) from, (int) Math.min(all.size(), from + size));
    }

    private static int intParam(Map<String, String> p, String name, int def) {
        String v = p.getOrDefault(name, "").trim();
        try {
            return v.isEmpty() ? def : Integer.parseInt(v);
        } catch (NumberFormatException e) {
            throw new ApiException(4000, "参数错误：" + name);
        }
    }

    /** Query-string parameters, then form parameters of the body. */
    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        parseForm(ex.getRequestURI().getRawQuery(), p);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        String body = new String(ex.getRequestBody().readAllBytes(), UTF_8);
        if (type == null || type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(body, p);
        }
        return p;
    }

    private static void parseForm(String form, Map<String, String> p) {
        for (String pair : form == null || form.isEmpty() ? new String[0] : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            p.put(URLDecoder.decode(key, UTF_8), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, String body) throws IOException {
        send(ex, status, type, body.getBytes(UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Writes maps, collections, strings, numbers, booleans and null as JSON. */
    static String json(Object o) {
        return writeJson(new StringBuilder(), o).toString();
    }

    private static StringBuilder writeJson(StringBuilder sb, Object o) {
        if (o == null || o instanceof Number || o instanceof Boolean) {
            sb.append(o);
        } else if (o instanceof Map<?, ?> m) {
            sb.append('{');
            int i = 0;
            for (Map.Entry<?, ?> e : m.entrySet()) {
                writeJson(sb.append(i++ > 0 ? "," : ""), String.valueOf(e.getKey()));
                writeJson(sb.append(':'), e.getValue());
            }
            sb.append('}');
        } else if (o instanceof Collection<?> c) {
            sb.append('[');
            int i = 0;
            for (Object item : c) {
                writeJson(sb.append(i++ > 0 ? "," : ""), item);
            }
            sb.append(']');
        } else {
            sb.append('"');
            for (char ch : o.toString().toCharArray()) {
                if (ch == '"' || ch == '\\') {
                    sb.append('\\').append(ch);
                } else {
                    sb.append(ch < 0x20 ? String.format("\\u%04x", (int) ch) : String.valueOf(ch));
                }
            }
            sb.append('"');
        }
        return sb;
    }

    private static String escapeHtml(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** A stable short hex digest, for values derived from the request. */
    private static String hash(String s) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(s.getBytes(UTF_8))).substring(0, 28);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
