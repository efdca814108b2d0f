/*
 * This file is a stand-in for the app's API server, which cannot be had;
 * it answers from a JSON data file and what it is sent.
 */
package com.lorridor.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ApiServer {

    private static final String[] APP_FIELDS = {
        "appId", "name", "logo", "pid", "qq", "wechat", "code", "scoreStatus"
    };
    private static final String[] APPLY_FIELDS = {"name", "password", "qq", "wechat", "remark"};

    private final JsonObject data;
    private final HttpServer server;

    private ApiServer(JsonObject data, HttpServer server) {
        this.data = data;
        this.server = server;
    }

    public static ApiServer start(String dataFile, int port) throws IOException {
        String text = new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8);
        JsonObject data = JsonParser.parseString(text).getAsJsonObject();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        ApiServer api = new ApiServer(data, server);
        server.createContext("/", api::handle);
        server.setExecutor(null);
        server.start();
        return api;
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        if (args.length < 1) {
            System.err.println("usage: ApiServer DATA_FILE [PORT]");
            System.exit(2);
        }
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 8765;
        start(args[0], port);
        System.out.println("API stand-in on http://127.0.0.1:" + port);
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        JsonObject reply;
        try {
            Map<String, String> params = parseForm(ex.getRequestURI().getRawQuery());
            if ("POST".equalsIgnoreCase(ex.getRequestMethod())) {
                try (InputStream in = ex.getRequestBody()) {
                    params.putAll(parseForm(new String(in.readAllBytes(), StandardCharsets.UTF_8)));
                }
            }
            JsonObject user = findUser(ex.getRequestHeaders().get("Cookie"));
            reply = answer(ex.getRequestURI().getPath(), params, user);
        } catch (RuntimeException e) {
            reply = error("服务器错误");
        }
        byte[] body = reply.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private JsonObject answer(String path, Map<String, String> params, JsonObject user) {
        JsonObject app = data.getAsJsonObject("app");
        switch (path) {
            case "/api/1/app/init": {
                JsonObject d = copy(app, APP_FIELDS);
                copyInto(d, app, "openAgent", "version", "downloadUrl");
                if (user != null) {
                    d.add("userInfo", copy(user, "name", "avatar", "pid", "showAgent", "showFee"));
                }
                return ok(d);
            }
            case "/api/1/app/active": {
                JsonObject d = copy(app, APP_FIELDS);
                if (user != null && user.has("score")) {
                    d.addProperty("score", str(user.get("score")));
                }
                return ok(d);
            }
            case "/api/1/coupon/wall":
                return wall(params);
            case "/api/1/coupon/detail": {
                JsonObject coupon = findCoupon(params.get("itemId"), params.get("activityId"));
                if (coupon == null) {
                    return error("商品不存在");
                }
                JsonObject d = new JsonObject();
                d.add("shareInfo", coupon.has("shareInfo") ? coupon.get("shareInfo") : new JsonObject());
                return ok(d);
            }
            case "/api/1/agent/apply": {
                if (user == null) {
                    return error("请先登录");
                }
                JsonObject application = new JsonObject();
                for (String f : APPLY_FIELDS) {
                    application.addProperty(f, params.getOrDefault(f, ""));
                }
                application.addProperty("status", 1);
                user.add("application", application);
                return ok(new JsonObject());
            }
            case "/api/1/agent/status": {
                if (user == null) {
                    return error("请先登录");
                }
                JsonElement a = user.get("application");
                JsonObject d = new JsonObject();
                if (a == null || !a.isJsonObject()) {
                    d.addProperty("status", 0);
                    d.add("imageUrl", app.get("adImage"));
                } else {
                    JsonObject application = a.getAsJsonObject();
                    d.add("status", application.get("status"));
                    d.add("applyInfo", copy(application, APPLY_FIELDS));
                }
                return ok(d);
            }
            default:
                return error("未知请求");
        }
    }

    private JsonObject wall(Map<String, String> params) {
        JsonArray matching = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("coupons")) {
            JsonObject coupon = e.getAsJsonObject();
            boolean keep = true;
            for (Map.Entry<String, String> p : params.entrySet()) {
                String k = p.getKey();
                if (k.equals("platform") || k.equals("version") || k.equals("wp")) {
                    continue;
                }
                if (!coupon.has(k) || !p.getValue().equals(str(coupon.get(k)))) {
                    keep = false;
                    break;
                }
            }
            if (keep) {
                matching.add(coupon);
            }
        }
        int start;
        try {
            String wp = params.getOrDefault("wp", "");
            start = wp.isEmpty() ? 0 : Integer.parseInt(wp.trim());
        } catch (NumberFormatException e) {
            return error("参数错误");
        }
        int size = data.get("pageSize").getAsInt();
        start = Math.max(0, Math.min(start, matching.size()));
        int next = Math.min(start + size, matching.size());
        JsonArray items = new JsonArray();
        for (int i = start; i < next; i++) {
            JsonObject item = matching.get(i).getAsJsonObject().deepCopy();
            item.remove("shareInfo");
            item.remove("cid");
            items.add(item);
        }
        boolean end = next >= matching.size();
        JsonObject d = new JsonObject();
        d.add("couponItems", items);
        d.addProperty("wp", end ? "" : String.valueOf(next));
        d.addProperty("end", end);
        return ok(d);
    }

    private JsonObject findCoupon(String itemId, String activityId) {
        if (itemId == null) {
            return null;
        }
        for (JsonElement e : data.getAsJsonArray("coupons")) {
            JsonObject c = e.getAsJsonObject();
            if (itemId.equals(str(c.get("itemId")))
                    && (activityId == null || activityId.equals(str(c.get("activityId"))))) {
                return c;
            }
        }
        return null;
    }

    private JsonObject findUser(List<String> cookieHeaders) {
        Map<String, String> cookies = new HashMap<>();
        if (cookieHeaders != null) {
            for (String header : cookieHeaders) {
                for (String part : header.split(";")) {
                    int eq = part.indexOf('=');
                    if (eq > 0) {
                        cookies.put(part.substring(0, eq).trim(), decode(part.substring(eq + 1).trim()));
                    }
                }
            }
        }
        for (JsonElement e : data.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            String value = cookies.get(str(u.get("cookieKey")));
            if (value != null && value.equals(str(u.get("cookieValue")))) {
                return u;
            }
        }
        return null;
    }

    private static Map<String, String> parseForm(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null || raw.isEmpty()) {
            return map;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(decode(k), decode(v));
        }
        return map;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    private static String str(JsonElement e) {
        if (e == null || e.isJsonNull()) {
            return null;
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static JsonObject copy(JsonObject src, String... keys) {
        JsonObject out = new JsonObject();
        copyInto(out, src, keys);
        return out;
    }

    private static void copyInto(JsonObject out, JsonObject src, String... keys) {
        for (String k : keys) {
            if (src.has(k)) {
                out.add(k, src.get(k));
            }
        }
    }

    private static JsonObject ok(JsonObject d) {
        JsonObject r = new JsonObject();
        r.addProperty("code", 0);
        r.addProperty("msg", "ok");
        r.add("data", d);
        return r;
    }

    private static JsonObject error(String msg) {
        JsonObject r = new JsonObject();
        r.addProperty("code", 1);
        r.addProperty("msg", msg);
        return r;
    }
}
