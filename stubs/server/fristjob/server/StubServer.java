// Stand-in replacement of the app's backend (the real server can't be had): a small in-memory HTTP server
// answering the paths the app calls with {"rtnCode":200,"rtnMsg":"…","result":…}. This file is the frame:
// routing by path, parameter merging (query + urlencoded/multipart body), the reply envelope.
package fristjob.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class StubServer {
    /** One endpoint: returns the "result" object (bean, Map, List, String or null) or throws {@link Fail}. */
    public interface Handler { Object handle(Req r) throws Exception; }

    /** A non-200 answer: {"rtnCode":code,"rtnMsg":msg}. */
    public static class Fail extends RuntimeException {
        public final int code;
        public Fail(int code, String msg) { super(msg); this.code = code; }
    }

    /** A file part of a multipart post. */
    public static class Upload {
        public final String filename; public final byte[] data;
        Upload(String filename, byte[] data) { this.filename = filename; this.data = data; }
    }

    /** A non-JSON answer (a stored file's bytes). */
    public static class Raw {
        public final byte[] data; public final String type;
        public Raw(byte[] data, String type) { this.data = data; this.type = type; }
    }

    /** One request: merged params, uploaded files, the store, and the success message to send. */
    public static class Req {
        public final String path;
        public final Map<String, String> params;
        public final Map<String, Upload> files;
        public final Store store;
        public final StubServer server;
        public String msg = "成功";
        /** Send a Fail's code as the HTTP status too (for AsyncHttpClient callers, whose onFailure needs it). */
        public boolean failAsHttpStatus;
        private Store.User user;

        Req(String path, Map<String, String> params, Map<String, Upload> files, StubServer server) {
            this.path = path; this.params = params; this.files = files; this.server = server; this.store = server.store;
        }
        /** The param, or "" when absent. */
        public String p(String k) { String v = params.get(k); return v == null ? "" : v; }
        /** The param; a 400 with msg when absent or empty. */
        public String need(String k, String msg) { String v = p(k).trim(); if (v.isEmpty()) throw new Fail(400, msg); return v; }
        public int i(String k, int def) { try { return Integer.parseInt(p(k).trim()); } catch (NumberFormatException e) { return def; } }
        /** user_type param: 1 student, 2 business; a 400 otherwise. */
        public int type() { int t = i("user_type", 0); if (t != 1 && t != 2) throw new Fail(400, "请选择用户类型"); return t; }
        /** The caller of an authenticated call (AppMethod.getHttpMap: device_id, key, user_id, user_type); a 401 when the key is wrong. */
        public Store.User auth() {
            if (user == null) {
                user = store.authUser(p("user_id"), p("key"));
                if (user == null) throw new Fail(401, "登录已失效，请重新登录");
                type();
            }
            return user;
        }
        /** Page `page` (1-based, 10 rows) of the list. */
        public <T> List<T> page(List<T> all) {
            int from = (Math.max(i("page", 1), 1) - 1) * PAGE_SIZE;
            return from >= all.size() ? new ArrayList<T>() : new ArrayList<T>(all.subList(from, Math.min(all.size(), from + PAGE_SIZE)));
        }
    }

    public static final int PAGE_SIZE = 10;
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    public final Store store = new Store();
    private final Map<String, Handler> routes = new HashMap<>();
    /** Each request line as received, "METHOD /path?query" (what a server or proxy would log). */
    public final List<String> requests = new ArrayList<>();
    private HttpServer http;

    public StubServer() {
        CommonApi.register(this);
        ResumeApi.register(this);
        ApplyApi.register(this);
        CompanyApi.register(this);
        CompanyApplyApi.register(this);
        PositionApi.register(this);
        CompanyCareerApi.register(this);
        // other areas register their endpoints here, e.g. StudentApi.register(this);
    }

    /** Adds an endpoint; path without leading "/", e.g. "user/authen"; a path ending in "/" serves everything under it. */
    public void route(String path, Handler h) { routes.put(path, h); }

    public static StubServer start(int port) {
        StubServer s = new StubServer();
        try {
            s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        s.http.createContext("/", s::serve);
        s.http.start(); // default executor: one request at a time, so the store needs no locking
        return s;
    }

    public String url() { return "http://127.0.0.1:" + http.getAddress().getPort() + "/"; }

    public void stop() { http.stop(0); }

    /** The last SMS code sent to this account, or null. */
    public String lastSmsCode(String account) { return store.lastSmsCode(account); }

    /** A new web login QR code (what the web page would show); the app's scan sends it as `code`. */
    public String webLoginCode() { return store.newWebLoginCode(); }

    /** The web login of that code: user_id/user_type are null/0 until scanned. */
    public Store.WebLogin webLogin(String code) { return store.webLogins.get(code); }

    public static void main(String[] args) {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("fristjob stub server at " + s.url());
    }

    private void serve(HttpExchange ex) throws IOException {
        requests.add(ex.getRequestMethod() + " " + ex.getRequestURI());
        String path = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "");
        Map<String, String> params = new LinkedHashMap<>();
        Map<String, Upload> files = new LinkedHashMap<>();
        parseForm(ex.getRequestURI().getRawQuery(), params);
        byte[] body = readAll(ex.getRequestBody());
        String ctype = ex.getRequestHeaders().getFirst("Content-Type");
        if (ctype != null && ctype.startsWith("multipart/form-data")) parseMultipart(body, ctype, params, files);
        else if (body.length > 0) parseForm(new String(body, StandardCharsets.UTF_8), params);

        Handler h = routes.get(path);
        if (h == null && path.indexOf('/') > 0 && routes.containsKey(path.substring(path.indexOf('/') + 1))) // tolerate a base path segment
            h = routes.get(path = path.substring(path.indexOf('/') + 1));
        if (h == null) for (Map.Entry<String, Handler> e : routes.entrySet())
            if (e.getKey().endsWith("/") && path.startsWith(e.getKey())) h = e.getValue();
        int status = 200;
        Map<String, Object> reply = new LinkedHashMap<>();
        if (h == null) {
            status = 404;
            reply.put("rtnCode", 404);
            reply.put("rtnMsg", "接口不存在");
        } else {
            Req r = new Req(path, params, files, this);
            try {
                Object result = h.handle(r);
                if (result instanceof Raw) {
                    Raw raw = (Raw) result;
                    System.out.println("[stub-server] " + ex.getRequestMethod() + " /" + path + " -> " + raw.data.length + " bytes");
                    ex.getResponseHeaders().set("Content-Type", raw.type);
                    ex.sendResponseHeaders(200, raw.data.length);
                    try (OutputStream os = ex.getResponseBody()) { os.write(raw.data); }
                    return;
                }
                reply.put("rtnCode", 200);
                reply.put("rtnMsg", r.msg);
                reply.put("result", result);
            } catch (Fail f) {
                if (r.failAsHttpStatus) status = f.code;
                reply.put("rtnCode", f.code);
                reply.put("rtnMsg", f.getMessage());
            } catch (Exception e) {
                e.printStackTrace();
                reply.put("rtnCode", 500);
                reply.put("rtnMsg", "服务器繁忙，请稍后再试");
            }
        }
        System.out.println("[stub-server] " + ex.getRequestMethod() + " /" + path + " " + params.keySet() + " -> " + reply.get("rtnCode"));
        byte[] out = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(out); }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) bos.write(buf, 0, n);
        return bos.toByteArray();
    }

    private static void parseForm(String s, Map<String, String> into) throws UnsupportedEncodingException {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    /** loopj RequestParams with files: text parts go to params, file parts to files. */
    private static void parseMultipart(byte[] body, String ctype, Map<String, String> params, Map<String, Upload> files) {
        String boundary = "--" + ctype.replaceAll("(?i).*boundary=\"?([^\";]+)\"?.*", "$1");
        String all = new String(body, StandardCharsets.ISO_8859_1); // one char per byte
        for (String part : all.split(java.util.regex.Pattern.quote(boundary))) {
            int sep = part.indexOf("\r\n\r\n");
            if (sep < 0) continue;
            String head = part.substring(0, sep), content = part.substring(sep + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            String name = head.replaceAll("(?is).*\\bname=\"([^\"]*)\".*", "$1");
            byte[] data = content.getBytes(StandardCharsets.ISO_8859_1);
            if (head.matches("(?is).*filename=\".*")) files.put(name, new Upload(head.replaceAll("(?is).*filename=\"([^\"]*)\".*", "$1"), data));
            else params.put(name, new String(data, StandardCharsets.UTF_8));
        }
    }
}
