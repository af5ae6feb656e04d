/*
 * Stand-in for the app's backend, which cannot be had here: the main API, the file API and the
 * push-register API that com.torritro.mobile.hft.net.ApiStores calls, plus the APK download host
 * and the "what is my IP" service of DeviceInfoUtils (/ip: the caller's address as plain text).
 * A small HTTP server (JDK com.sun.net.httpserver) on loopback. Its content (banners, services by
 * category with their apps (a group app lists its sub-apps), news categories and news, government
 * Q&A, departments with their consultation categories, help entries, hot words, app version,
 * user accounts by sign-in token) comes from backend-data.json; what clients save (my services,
 * account numbers, nickname, prefer flag, icon URL, push registrations, visits, consultations,
 * uploaded files) is kept in memory. APK files are served from a folder with Content-Length, the
 * banners' pictures from images/ beside the data file.
 *
 * Start: java backend.BackendServer [port] [apk folder]   (default 8089 and stubs/backend/apps)
 */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class BackendServer {

    /** 3DES key the app's Crypto.decrypt uses for the URL of an uploaded file. */
    private static final String FILE_KEY = "cityservice-file-key-24b";

    private final HttpServer server;
    private final String base;
    private final File apkDir;
    private final JSONObject data;
    private final Map<String, JSONObject> apps = new HashMap<>();
    private final Map<String, JSONObject> users = new ConcurrentHashMap<>();
    private final Map<String, String> tickets = new ConcurrentHashMap<>();
    private final Map<String, List<String>> myServices = new ConcurrentHashMap<>();
    private final Map<String, String> pushRegistrations = new ConcurrentHashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final List<JSONObject> govern = new CopyOnWriteArrayList<>();
    private final List<Map<String, String>> visits = new CopyOnWriteArrayList<>();

    public BackendServer(int port, File apkDir) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        this.apkDir = apkDir;
        try (InputStream in = BackendServer.class.getResourceAsStream("backend-data.json")) {
            data = JSON.parseObject(new String(readAll(in), StandardCharsets.UTF_8).replace("${base}", base));
        }
        for (Object app : data.getJSONArray("apps")) {
            apps.put(((JSONObject) app).getString("id"), (JSONObject) app);
        }
        for (Object user : data.getJSONArray("users")) {
            users.put(((JSONObject) user).getString("userId"), (JSONObject) user);
        }
        for (Object item : data.getJSONArray("govern")) {
            ((JSONObject) item).put("viewUrl", base + "/page/govern/" + ((JSONObject) item).getString("id"));
            govern.add((JSONObject) item);
        }
        server.createContext("/", this::handle);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public List<Map<String, String>> getVisits() {
        return visits;
    }

    public Map<String, String> getPushRegistrations() {
        return pushRegistrations;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        File apkDir = new File(args.length > 1 ? args[1] : "stubs/backend/apps");
        BackendServer backend = new BackendServer(port, apkDir);
        backend.start();
        System.out.println("Backend stand-in on " + backend.base + ", APK files from " + apkDir.getAbsolutePath());
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> params = params(exchange);
            if (path.startsWith("/apps/")) {
                sendFile(exchange, new File(apkDir, path.substring("/apps/".length())));
            } else if (path.startsWith("/file/files/")) {
                byte[] file = files.get(path.substring("/file/files/".length()));
                send(exchange, file == null ? 404 : 200, "image/jpeg", file == null ? new byte[0] : file);
            } else if (path.startsWith("/images/") && !path.contains("..")) {
                InputStream image = BackendServer.class.getResourceAsStream(path.substring(1));
                send(exchange, image == null ? 404 : 200, "image/png", image == null ? new byte[0] : readAll(image));
            } else if (path.startsWith("/page/")) {
                page(exchange, path.substring("/page/".length()));
            } else if (path.equals("/file/upload")) {
                upload(exchange);
            } else if (path.equals("/ip")) {
                send(exchange, 200, "text/plain", exchange.getRemoteAddress().getAddress().getHostAddress().getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/jpush/register")) {
                pushRegister(exchange, params);
            } else if (path.startsWith("/hft/")) {
                main(exchange, path.substring("/hft/".length()), params);
            } else {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private void main(HttpExchange exchange, String api, Map<String, String> p) throws IOException {
        String userId = p.getOrDefault("userId", "");
        JSONObject result = new JSONObject();
        switch (api) {
            case "banner/list":
                result.put("indexImgList", data.getJSONArray("banners"));
                ok(exchange, result);
                break;
            case "service/index":
                // the user's saved services, or the recommended ones for a user who saved none
                List<String> mine = myServices.get(userId);
                result.put("appList", mine != null && !mine.isEmpty() ? seconds(mine, "1") : seconds(hotAppIds(), "-1"));
                JSONArray groups = new JSONArray();
                for (Object category : data.getJSONArray("serviceCategories")) {
                    groups.add(group((JSONObject) category, userId));
                }
                result.put("indexList", groups);
                ok(exchange, result);
                break;
            case "service/all":
                // hot apps, then a signed-in user's own group ("个人定制", possibly empty), then the categories
                result.put("hotList", new JSONArray());
                result.getJSONArray("hotList").add(service("系统推荐", seconds(hotAppIds(), "-1")));
                if (users.containsKey(userId)) {
                    result.put("personalList", new JSONArray());
                    result.getJSONArray("personalList").add(service("个人定制", seconds(myServices.get(userId), "1")));
                }
                JSONArray categories = new JSONArray();
                for (Object category : data.getJSONArray("serviceCategories")) {
                    categories.add(group((JSONObject) category, userId));
                }
                result.put("categoryList", categories);
                ok(exchange, result);
                break;
            case "service/save":
                if (!users.containsKey(userId)) {
                    fail(exchange, 1, "请先登录");
                } else {
                    myServices.put(userId, JSON.parseArray(p.get("dataInfo"), String.class));
                    ok(exchange, "编辑成功", null);
                }
                break;
            case "news/list":
                newsPage(exchange, p, category -> category.equals(p.get("categoryId")));
                break;
            case "news/listByParent":
                // parentId: one category or several joined by commas, each with its children
                List<String> parents = java.util.Arrays.asList(p.getOrDefault("parentId", "").split(","));
                newsPage(exchange, p, category -> parents.contains(category) || parents.contains(parentOf(category)));
                break;
            case "news/category":
                JSONArray top = new JSONArray();
                for (Object category : data.getJSONArray("newsCategories")) {
                    if (((JSONObject) category).getString("parentId").isEmpty()) {
                        top.add(category);
                    }
                }
                result.put("newsCategoryList", top);
                ok(exchange, result);
                break;
            case "news/categoryTree":
                JSONArray tree = new JSONArray();
                for (Object parent : data.getJSONArray("newsCategories")) {
                    if (((JSONObject) parent).getString("parentId").isEmpty()) {
                        JSONArray children = new JSONArray();
                        for (Object child : data.getJSONArray("newsCategories")) {
                            if (((JSONObject) child).getString("parentId").equals(((JSONObject) parent).getString("id"))) {
                                children.add(child);
                            }
                        }
                        JSONObject entry = new JSONObject();
                        entry.put("parentEntity", parent);
                        entry.put("childList", children);
                        tree.add(entry);
                    }
                }
                ok(exchange, "", tree);
                break;
            case "visit":
                visits.add(p);
                ok(exchange, "", null);
                break;
            case "govern/list":
                List<Object> items = new ArrayList<>();
                for (JSONObject item : govern) {
                    if ((userId.isEmpty() || userId.equals(item.getString("userId")))
                            && (p.getOrDefault("type", "").isEmpty() || p.get("type").equals(item.getString("type")))
                            && (p.getOrDefault("deptId", "").isEmpty() || p.get("deptId").equals(item.getString("deptId")))
                            && (p.getOrDefault("parentId", "").isEmpty() || p.get("parentId").equals(item.getString("parentId")))
                            && (p.getOrDefault("keyword", "").isEmpty() || String.valueOf(item.getString("title")).contains(p.get("keyword")))) {
                        items.add(item);
                    }
                }
                result.put("appGovInteractorEntityList", page(items, p));
                ok(exchange, result);
                break;
            case "govern/dept":
                ok(exchange, "", data.getJSONArray("deptTypes"));
                break;
            case "help/list":
                ok(exchange, "", data.getJSONArray("help"));
                break;
            case "govern/upload":
                if (!users.containsKey(userId)) {
                    fail(exchange, 1, "请先登录");
                    break;
                }
                JSONObject consulting = new JSONObject(new HashMap<String, Object>(p));
                consulting.put("id", "g" + UUID.randomUUID());
                consulting.put("userName", users.get(userId).getString("userName"));
                consulting.put("updateDate", now());
                consulting.put("status", "0");
                consulting.put("viewUrl", base + "/page/govern/" + consulting.getString("id"));
                govern.add(0, consulting);
                result.put("id", consulting.getString("id"));
                ok(exchange, result);
                break;
            case "search":
                JSONArray found = new JSONArray();
                String keyword = p.getOrDefault("keyword", "").trim();
                for (JSONObject app : apps.values()) {
                    if (!keyword.isEmpty() && app.getString("appName").contains(keyword)) {
                        found.add(second(app.getString("id"), "0"));
                    }
                }
                if (found.isEmpty()) {
                    fail(exchange, 1, "没有找到相关服务");
                } else {
                    ok(exchange, "", found);
                }
                break;
            case "search/hot":
                ok(exchange, "", data.getJSONArray("hotWords"));
                break;
            case "version":
                ok(exchange, data.getJSONObject("appVersion"));
                break;
            case "user/login":
                JSONObject user = null;
                for (JSONObject candidate : users.values()) {
                    if (candidate.getString("token").equals(p.get("token"))) {
                        user = candidate;
                    }
                }
                if (user == null) {
                    send(exchange, 401, "text/plain", "unknown token".getBytes(StandardCharsets.UTF_8));
                    break;
                }
                String ticket = UUID.randomUUID().toString();
                tickets.put(user.getString("userId"), ticket);
                JSONObject account = new JSONObject();
                for (String key : new String[]{"userId", "acId", "userName", "certificationLevel"}) {
                    account.put(key, user.getString(key));
                }
                result.put("accountVo", account);
                result.put("ticket", ticket);
                result.put("loginName", user.getString("loginName"));
                result.put("iconUrl", user.getString("iconUrl"));
                result.put("usePrefer", user.getString("usePrefer"));
                ok(exchange, result);
                break;
            case "user/ticket":
                if (tickets.containsValue(p.getOrDefault("ticket", ""))) {
                    ok(exchange, "", null);
                } else {
                    fail(exchange, 1, "账号在其他地方登录");
                }
                break;
            case "user/icon":
            case "user/setting":
            case "user/account/save":
                JSONObject saved = users.get(userId);
                if (saved == null) {
                    fail(exchange, 1, "用户不存在");
                    break;
                }
                if (api.equals("user/icon")) {
                    saved.put("iconUrl", p.get("iconUrl"));
                } else if (api.equals("user/setting")) {
                    saved.put("usePrefer", p.get("usePrefer"));
                    saved.put("loginName", p.get("loginName"));
                } else {
                    saved.put("account_" + p.get("accountId"), p.get("accountNumber"));
                }
                ok(exchange, "保存成功", null);
                break;
            case "user/account":
                JSONObject owner = users.getOrDefault(userId, new JSONObject());
                JSONObject accounts = new JSONObject();
                accounts.put("userSocialSecurityAc", owner.getString("account_shebao"));
                accounts.put("userAccumulationFoundAc", owner.getString("account_gjj"));
                result.put("appUserRefAccountEntity", accounts);
                ok(exchange, result);
                break;
            default:
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    private void newsPage(HttpExchange exchange, Map<String, String> p,
                          java.util.function.Predicate<String> inCategory) throws IOException {
        List<Object> list = new ArrayList<>();
        for (Object item : data.getJSONArray("news")) {
            JSONObject news = (JSONObject) item;
            if (inCategory.test(news.getString("categoryId"))) {
                news.put("viewUrl", base + "/page/news/" + news.getString("id"));
                news.put("iconUrl", "");
                list.add(news);
            }
        }
        list.sort((a, b) -> ((JSONObject) b).getString("createDate").compareTo(((JSONObject) a).getString("createDate")));
        JSONObject result = new JSONObject();
        result.put("appNewsInfoEntityList", page(list, p));
        result.put("systime", now());
        ok(exchange, result);
    }

    /** {"count":all, "list":items of page pageNo (from 1) or null past the end}. */
    private static JSONObject page(List<Object> items, Map<String, String> p) {
        int pageNo = Integer.parseInt(p.getOrDefault("pageNo", "1"));
        int pageSize = Integer.parseInt(p.getOrDefault("pageSize", "10"));
        int from = Math.max(0, (pageNo - 1) * pageSize);
        JSONObject page = new JSONObject();
        page.put("count", items.size());
        page.put("list", from >= items.size() ? null
                : new JSONArray(items.subList(from, Math.min(items.size(), from + pageSize))));
        return page;
    }

    private String parentOf(String categoryId) {
        for (Object category : data.getJSONArray("newsCategories")) {
            if (((JSONObject) category).getString("id").equals(categoryId)) {
                return ((JSONObject) category).getString("parentId");
            }
        }
        return "";
    }

    private List<String> hotAppIds() {
        List<String> ids = new ArrayList<>();
        for (JSONObject app : apps.values()) {
            if (app.getBooleanValue("hot")) {
                ids.add(app.getString("id"));
            }
        }
        ids.sort(null);
        return ids;
    }

    private JSONObject group(JSONObject category, String userId) {
        JSONArray seconds = new JSONArray();
        List<String> mine = myServices.getOrDefault(userId, new ArrayList<>());
        for (Object id : category.getJSONArray("appIds")) {
            seconds.add(second((String) id, mine.contains(id) ? "1" : "0"));
        }
        return service(category.getString("title"), seconds);
    }

    private static JSONObject service(String title, JSONArray seconds) {
        JSONObject service = new JSONObject();
        service.put("title", title);
        service.put("secondList", seconds);
        return service;
    }

    private JSONArray seconds(List<String> ids, String isHot) {
        JSONArray seconds = new JSONArray();
        if (ids != null) {
            for (String id : ids) {
                if (apps.containsKey(id)) {
                    seconds.add(second(id, isHot));
                }
            }
        }
        return seconds;
    }

    private JSONObject second(String appId, String isHot) {
        JSONObject appInfo = (JSONObject) apps.get(appId).clone();
        appInfo.remove("hot");
        appInfo.remove("thirdIds");
        appInfo.put("iconUrl", "");
        appInfo.put("isHot", isHot);
        JSONObject second = new JSONObject();
        second.put("appInfo", appInfo);
        // a group app carries the apps it gathers
        if (apps.get(appId).containsKey("thirdIds")) {
            JSONArray thirds = new JSONArray();
            for (Object id : apps.get(appId).getJSONArray("thirdIds")) {
                thirds.add(second((String) id, isHot).getJSONObject("appInfo"));
            }
            second.put("thirdList", thirds);
        }
        return second;
    }

    private void pushRegister(HttpExchange exchange, Map<String, String> p) throws IOException {
        if ("true".equals(p.get("userInitiative"))) {
            pushRegistrations.remove(p.getOrDefault("userId", ""));
        } else {
            pushRegistrations.put(p.getOrDefault("userId", ""), p.getOrDefault("registrationId", ""));
        }
        ok(exchange, "注册成功", null);
    }

    /**
     * Stores each multipart part named "file" and answers their URLs, joined by commas and encrypted
     * for Crypto.decrypt.
     */
    private void upload(HttpExchange exchange) throws IOException {
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        byte[] body = readAll(exchange.getRequestBody());
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + "boundary=".length());
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int header = text.indexOf("name=\"file\"");
        if (header < 0) {
            fail(exchange, 1, "没有文件");
            return;
        }
        List<String> urls = new ArrayList<>();
        for (int end; header >= 0; header = text.indexOf("name=\"file\"", end)) {
            int start = text.indexOf("\r\n\r\n", header) + 4;
            end = text.indexOf("\r\n" + boundary, start);
            String name = UUID.randomUUID() + ".jpg";
            files.put(name, java.util.Arrays.copyOfRange(body, start, end));
            urls.add(base + "/file/files/" + name);
        }
        try {
            Cipher cipher = Cipher.getInstance("DESede");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(FILE_KEY.getBytes(StandardCharsets.UTF_8), "DESede"));
            String url = String.join(",", urls);
            ok(exchange, "上传成功", Base64.getEncoder().encodeToString(cipher.doFinal(url.getBytes(StandardCharsets.UTF_8))));
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private void page(HttpExchange exchange, String which) throws IOException {
        String[] kindAndId = which.split("/", 2);
        JSONObject item = null;
        if (kindAndId[0].equals("app")) {
            item = apps.get(kindAndId[1]);
        } else if (kindAndId[0].equals("news")) {
            for (Object news : data.getJSONArray("news")) {
                if (((JSONObject) news).getString("id").equals(kindAndId[1])) {
                    item = (JSONObject) news;
                }
            }
        } else if (kindAndId[0].equals("govern")) {
            for (JSONObject question : govern) {
                if (question.getString("id").equals(kindAndId[1])) {
                    item = question;
                }
            }
        }
        if (item == null) {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body>");
        for (String key : new String[]{"title", "appName", "source", "deptName", "createDate", "updateDate", "content", "context", "reply", "appResume"}) {
            if (item.getString(key) != null && !item.getString(key).isEmpty()) {
                html.append("<p class=\"").append(key).append("\">").append(escape(item.getString(key))).append("</p>");
            }
        }
        send(exchange, 200, "text/html; charset=utf-8", html.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8));
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private void sendFile(HttpExchange exchange, File file) throws IOException {
        if (!file.isFile() || !file.getCanonicalPath().startsWith(apkDir.getCanonicalPath())) {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
        exchange.sendResponseHeaders(200, file.length());
        try (OutputStream out = exchange.getResponseBody()) {
            Files.copy(file.toPath(), out);
        }
    }

    private static void ok(HttpExchange exchange, Object data) throws IOException {
        ok(exchange, "成功", data);
    }

    private static void ok(HttpExchange exchange, String desc, Object data) throws IOException {
        JSONObject model = new JSONObject();
        model.put("code", 0);
        model.put("desc", desc);
        model.put("data", data);
        send(exchange, 200, "application/json; charset=utf-8", model.toJSONString().getBytes(StandardCharsets.UTF_8));
    }

    private static void fail(HttpExchange exchange, int code, String desc) throws IOException {
        JSONObject model = new JSONObject();
        model.put("code", code);
        model.put("desc", desc);
        send(exchange, 200, "application/json; charset=utf-8", model.toJSONString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Query parameters plus url-encoded form fields. */
    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        decode(exchange.getRequestURI().getRawQuery(), params);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            decode(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8), params);
        }
        return params;
    }

    private static void decode(String query, Map<String, String> into) throws IOException {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
