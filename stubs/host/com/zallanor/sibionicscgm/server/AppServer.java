// Stand-in for the app's server (UserApi, DeviceApi, BloodGlucoseApi): accounts, SMS codes, profiles, events, devices and glucose rows in memory.
package com.zallanor.sibionicscgm.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

/** Serves at the host and port of the given base URL (the app's R.string.server_url). Everything received is kept for tests. */
public class AppServer {
    /** "METHOD /path?query body" of every request, in order. */
    public final List<String> received = Collections.synchronizedList(new ArrayList<>());
    /** phone -> password */
    public final Map<String, String> accounts = new ConcurrentHashMap<>();
    /** token -> phone */
    public final Map<String, String> tokens = new ConcurrentHashMap<>();
    /** phone -> profile as PUT /user/{phone} sent it (birth as a string, height as an int) */
    public final Map<String, JsonObject> profiles = new ConcurrentHashMap<>();
    /** phone -> events (POST /action), connection logs (connInfo) and the last client info */
    public final Map<String, List<JsonElement>> events = new ConcurrentHashMap<>();
    public final Map<String, List<JsonElement>> connInfos = new ConcurrentHashMap<>();
    public final Map<String, JsonElement> clientInfos = new ConcurrentHashMap<>();
    /** device key (its macAddress field) -> device body plus "userAccount" */
    public final Map<String, JsonObject> devices = new ConcurrentHashMap<>();
    /** glucose rows as sent, plus "userAccount" and "macAddress" from the path */
    public final List<JsonObject> glucose = Collections.synchronizedList(new ArrayList<>());

    private final Map<String, String> codes = new ConcurrentHashMap<>();
    private final Random random = new Random();
    private final Gson gson = new Gson();
    private final HttpServer server;

    public AppServer(String baseUrl) throws IOException {
        server = HttpServer.create(new InetSocketAddress(URI.create(baseUrl).getHost(), URI.create(baseUrl).getPort()), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** The last SMS code sent to this phone, as the phone would read it. */
    public String lastCode(String phone) {
        return codes.get(phone);
    }

    private void handle(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        String[] s = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "").split("/+");
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        String body;
        try (InputStream in = ex.getRequestBody()) {
            body = new String(readAll(in), StandardCharsets.UTF_8);
        }
        received.add(method + " " + ex.getRequestURI() + " " + body);
        int n = s.length;
        Object answer;
        if (s[0].equals("user") && n >= 2 && s[1].equals("login")) {
            if (n == 2 && method.equals("POST")) {
                JsonObject login = json(body).getAsJsonObject();
                String phone = login.get("phone").getAsString();
                String password = login.get("password").getAsString();
                // an account made by SMS login has no password yet ("")
                if (password.isEmpty() || !password.equals(accounts.get(phone))) {
                    reply(ex, 401, result(401, "账号或密码错误", null));
                    return;
                }
                answer = login(phone);
            } else if (n == 4 && method.equals("GET")) {
                answer = sendCode(s[3]);
            } else if (n == 5 && method.equals("POST")) {
                if (!takeCode(s[3], s[4])) {
                    answer = result(400, "验证码错误", null);
                } else {
                    accounts.putIfAbsent(s[3], "");
                    answer = login(s[3]);
                }
            } else {
                answer = null;
            }
        } else if (s[0].equals("user") && n == 1 && method.equals("POST")) {
            JsonObject user = json(body).getAsJsonObject();
            accounts.put(user.get("phone").getAsString(), user.get("password").getAsString());
            answer = result(201, "注册成功", null);
        } else if (s[0].equals("user") && n >= 3 && s[1].equals("verificationCode")) {
            answer = n == 3 ? sendCode(s[2])
                    : takeCode(s[2], s[3]) ? result(200, "验证码正确", null) : result(400, "验证码错误", null);
        } else if (s[0].equals("user") && n == 3 && s[2].equals("verify")) {
            answer = accounts.containsKey(s[1]) ? result(409, "该手机号已注册", null) : result(200, "可以注册", null);
        } else if (s[0].equals("user") && n == 3 && s[2].equals("clientInfo")) {
            clientInfos.put(s[1], json(body));
            answer = result(200, "success", null);
        } else if (s[0].equals("user") && n == 3 && s[2].equals("connInfo")) {
            connInfos.computeIfAbsent(s[1], k -> Collections.synchronizedList(new ArrayList<>())).add(json(body));
            answer = result(200, "success", null);
        } else if (s[0].equals("user") && n == 2 && method.equals("PUT")) {
            JsonObject profile = json(body).getAsJsonObject();
            profile.addProperty("birth", profile.get("birth").getAsString());
            profile.addProperty("height", profile.get("height").getAsInt());
            profiles.put(s[1], profile);
            answer = result(200, "修改成功", null);
        } else if (s[0].equals("action") && n == 2 && method.equals("POST")) {
            events.computeIfAbsent(s[1], k -> Collections.synchronizedList(new ArrayList<>())).add(json(body));
            answer = result(201, "success", null);
        } else if (s[0].equals("device") && n == 2 && s[1].equals("pageDevice")) {
            if (!authorized(ex)) {
                reply(ex, 401, result(401, "Unauthorized", null));
                return;
            }
            answer = page(new ArrayList<>(devices.values()), q);
        } else if (s[0].equals("device") && n == 2 && method.equals("POST")) {
            JsonObject device = json(body).getAsJsonObject();
            device.addProperty("userAccount", s[1]);
            String key = s[1] + "/" + device.get("name").getAsString();
            answer = devices.putIfAbsent(key, device) == null ? result(201, "绑定成功", null) : result(409, "设备已绑定", null);
        } else if (s[0].equals("glucose") && n == 2 && s[1].equals("pageGlucoseInfo")) {
            if (!authorized(ex)) {
                reply(ex, 401, result(401, "Unauthorized", null));
                return;
            }
            answer = page(new ArrayList<>(glucose), q);
        } else if (s[0].equals("glucose") && (n == 3 || n == 4) && method.equals("POST")) {
            if (n == 4 && !authorized(ex)) {
                reply(ex, 401, result(401, "Unauthorized", null));
                return;
            }
            JsonElement rows = json(body);
            for (JsonElement row : rows.isJsonArray() ? rows.getAsJsonArray() : Collections.singletonList(rows)) {
                JsonObject r = row.getAsJsonObject();
                r.addProperty("userAccount", s[1]);
                r.addProperty("macAddress", s[2]);
                glucose.add(r);
            }
            answer = n == 3 ? result(201, "上传成功", null) : result(200, "补传成功", null);
        } else {
            answer = null;
        }
        if (answer == null) {
            reply(ex, 404, result(404, "Not Found", null));
        } else {
            reply(ex, 200, answer);
        }
    }

    private Map<String, Object> sendCode(String phone) {
        codes.put(phone, String.format("%06d", random.nextInt(1000000)));
        return result(200, "验证码已发送", null);
    }

    /** A right code is used up; a wrong one leaves it. */
    private boolean takeCode(String phone, String code) {
        return code.equals(codes.get(phone)) && codes.remove(phone, code);
    }

    private Map<String, Object> login(String phone) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, phone);
        return result(200, token, profiles.get(phone));
    }

    private boolean authorized(HttpExchange ex) {
        String header = ex.getRequestHeaders().getFirst("Authorization");
        return header != null && header.startsWith("Bearer:") && tokens.containsKey(header.substring(7));
    }

    /** Rows matching the phone (and macAddress, if given), page numbers from 0. */
    private Map<String, Object> page(List<JsonObject> rows, Map<String, String> q) {
        List<JsonObject> hits = rows.stream()
                .filter(r -> q.get("phone") == null || q.get("phone").equals(r.get("userAccount").getAsString()))
                .filter(r -> q.get("macAddress") == null || r.has("macAddress") && q.get("macAddress").equals(r.get("macAddress").getAsString()))
                .collect(Collectors.toList());
        int size = Integer.parseInt(q.getOrDefault("size", "20"));
        int from = Math.min(hits.size(), Integer.parseInt(q.getOrDefault("page", "0")) * size);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("total", hits.size());
        data.put("list", hits.subList(from, Math.min(hits.size(), from + size)));
        return result(200, "success", data);
    }

    private static Map<String, Object> result(int code, String message, Object data) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("code", code);
        r.put("message", message);
        r.put("data", data);
        return r;
    }

    private void reply(HttpExchange ex, int status, Object answer) throws IOException {
        byte[] bytes = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static JsonElement json(String body) {
        return new JsonParser().parse(body);
    }

    private static Map<String, String> query(String raw) throws UnsupportedEncodingException {
        Map<String, String> q = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                q.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
        }
        return q;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int r; (r = in.read(buf)) > 0; ) {
            out.write(buf, 0, r);
        }
        return out.toByteArray();
    }
}
