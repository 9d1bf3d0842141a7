// Stand-in for the app's backend servers (the table store and the live API): one small HTTP server on 127.0.0.1:8765.
package com.standin.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;

/**
 * The endpoints are handlers registered by path with {@link #route}: an exact path, or a prefix ending
 * in "/*". A handler gets the request (its form fields from the query and the form-encoded body) and
 * returns the answer's JSON body (sent with status 200) or a {@link Reply} for another status.
 */
public class StandInServer {
    public static final String HOST = "127.0.0.1";
    public static final int PORT = 8765;

    /** The table store's tables, shared by every app key. */
    public static final TableStore TABLES = new TableStore();

    public interface Handler {
        Object handle(Request request) throws Exception;
    }

    public static final class Request {
        public final String method;
        public final String path;
        public final Map<String, String> form;
        public final Headers headers;

        Request(String method, String path, Map<String, String> form, Headers headers) {
            this.method = method;
            this.path = path;
            this.form = form;
            this.headers = headers;
        }

        /** The form field, or null when it was not sent. */
        public String field(String name) {
            return form.get(name);
        }
    }

    public static final class Reply {
        public final int status;
        public final Object body;

        public Reply(int status, Object body) {
            this.status = status;
            this.body = body;
        }
    }

    private static final Map<String, Handler> ROUTES = new ConcurrentHashMap<>();
    private static HttpServer server;

    public static void route(String path, Handler handler) {
        ROUTES.put(path, handler);
    }

    static {
        route("/Table/time", r -> {
            JSONObject time = new JSONObject(true);
            time.put("unixTime", System.currentTimeMillis() / 1000);
            return envelope(200, "", time);
        });
        route("/Table/freeFindOne", r -> table(r, () -> TABLES.findOne(r.field("model_name"), r.field("logic"), r.field("where"))));
        route("/Table/checkCreate", r -> table(r, () -> TABLES.checkCreate(r.field("model_name"), r.field("check_field"), r.field("data"))));
        route("/Table/create", r -> table(r, () -> TABLES.create(r.field("model_name"), r.field("data"))));
        route("/Table/freeQuery", r -> table(r, () -> TABLES.query(r.field("model_name"), r.field("logic"),
                r.field("page"), r.field("perpage"), r.field("where"), r.field("order"))));
        route("/Table/delete", r -> table(r, () -> TABLES.delete(r.field("model_name"), r.field("id"))));
        route("/Table/changeNumber", r -> table(r, () -> TABLES.changeNumber(r.field("model_name"), r.field("logic"),
                r.field("change_field"), r.field("change_value"), r.field("where"), r.field("try_add_data"))));
        route("/Table/search", r -> envelope(200, "", TABLES.search(r.field("content"), r.field("jokeType"))));
        route("/Table/freeRandOne", r -> table(r, () -> TABLES.randOne(r.field("model_name"), r.field("logic"),
                r.field("return_data"), r.field("where"))));
        route("/Table/freeUpdate", r -> table(r, () -> TABLES.update(r.field("model_name"), r.field("logic"),
                r.field("data"), r.field("where"))));
        // /Table/{s}: any other segment adds a batch of rows
        route("/Table/*", r -> table(r, () -> TABLES.addAll(r.field("model_name"), r.field("check_field"), r.field("datas"))));
        // Payments can't be had: an order is never paid, and no activation code is valid.
        route("/Pay/aliPayOrder", r -> envelope(200, "未支付", null));
        route("/Pay/activeVip", r -> envelope(400, "激活码无效", null));
        LiveApi.register();
        MainApi.register();
        YouthApi.register();
        WealthApi.register();
        UploadApi.register();
        BlacklistApi.register();
        UpdateApi.register();
        AccountApi.register();
        LevelApi.register();
        ManageApi.register();
        OfficialApi.register();
        GuildApplyApi.register();
        SocialApi.register();
        PayApi.register();
        ChatApi.register();
        MomentApi.register();
    }

    /** Starts the server in this process on a daemon thread, unless something already listens on the port. */
    public static synchronized void ensureRunning() {
        if (server != null || listening()) return;
        final IOException[] failure = new IOException[1];
        final CountDownLatch started = new CountDownLatch(1);
        Thread starter = new Thread(() -> {
            try {
                start();
            } catch (IOException e) {
                failure[0] = e;
            } finally {
                started.countDown();
            }
        }, "stand-in-server-start");
        // The server's own threads inherit this daemon flag, so they never keep the program alive.
        starter.setDaemon(true);
        starter.start();
        try {
            started.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        if (failure[0] != null) throw new IllegalStateException("stand-in server did not start", failure[0]);
    }

    public static void main(String[] args) throws Exception {
        start();
        new CountDownLatch(1).await();
    }

    /** Called by main, or under ensureRunning's lock from its starter thread (so not synchronized itself). */
    private static void start() throws IOException {
        HttpServer s = HttpServer.create(new InetSocketAddress(HOST, PORT), 0);
        loadSeed();
        s.createContext("/", StandInServer::dispatch);
        final boolean daemon = Thread.currentThread().isDaemon();
        s.setExecutor(Executors.newCachedThreadPool(task -> {
            Thread t = new Thread(task, "stand-in-server");
            t.setDaemon(daemon);
            return t;
        }));
        s.start();
        server = s;
        System.out.println("stand-in server: listening on http://" + HOST + ":" + PORT);
    }

    private static boolean listening() {
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress(HOST, PORT), 300);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private static void loadSeed() throws IOException {
        File seed = new File(System.getProperty("standin.seed", "stubs/com/standin/server/seed.json"));
        if (!seed.isFile()) {
            System.out.println("stand-in server: no seed file at " + seed.getAbsolutePath() + ", tables start empty");
            return;
        }
        TABLES.seed(new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8));
    }

    private static void dispatch(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        int status = 500;
        Object body;
        Map<String, String> form = new LinkedHashMap<>();
        try {
            parseForm(exchange.getRequestURI().getRawQuery(), form);
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type == null || type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8), form);
            }
            Handler handler = find(path);
            if (handler == null) {
                status = 404;
                body = envelope(404, "no such endpoint");
            } else {
                Object answer = handler.handle(new Request(exchange.getRequestMethod(), path, form, exchange.getRequestHeaders()));
                status = answer instanceof Reply ? ((Reply) answer).status : 200;
                body = answer instanceof Reply ? ((Reply) answer).body : answer;
            }
        } catch (Exception e) {
            e.printStackTrace();
            body = envelope(500, String.valueOf(e));
        }
        // A byte[] body (a stored file) goes out as it is.
        byte[] bytes = body instanceof byte[] ? (byte[]) body
                : (body instanceof String ? (String) body : JSON.toJSONString(body, SerializerFeature.WriteMapNullValue))
                .getBytes(StandardCharsets.UTF_8);
        String line = exchange.getRequestMethod() + " " + path + " " + form;
        System.out.println("stand-in server: " + (line.length() > 300 ? line.substring(0, 300) + "..." : line) + " -> " + status);
        exchange.getResponseHeaders().set("Content-Type", body instanceof byte[] ? "application/octet-stream" : "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Handler find(String path) {
        Handler exact = ROUTES.get(path);
        if (exact != null) return exact;
        Handler best = null;
        int bestLength = -1;
        for (Map.Entry<String, Handler> e : ROUTES.entrySet()) {
            String prefix = e.getKey().endsWith("/*") ? e.getKey().substring(0, e.getKey().length() - 1) : null;
            if (prefix != null && path.startsWith(prefix) && path.length() > prefix.length() && prefix.length() > bestLength) {
                best = e.getValue();
                bestLength = prefix.length();
            }
        }
        return best;
    }

    /** The table store's answer: {"ret":200,"msg":"","data":INNER}; app_key and model_name must be sent. */
    private static JSONObject table(Request r, java.util.concurrent.Callable<JSONObject> call) throws Exception {
        for (String name : new String[]{"app_key", "model_name"}) {
            String value = r.field(name);
            if (value == null || value.trim().isEmpty()) return envelope(200, "", TableStore.bad(name + " missing"));
        }
        return envelope(200, "", call.call());
    }

    public static JSONObject envelope(int ret, String msg, Object data) {
        JSONObject answer = envelope(ret, msg);
        answer.put("data", data);
        return answer;
    }

    public static JSONObject envelope(int ret, String msg) {
        JSONObject answer = new JSONObject(true);
        answer.put("ret", ret);
        answer.put("msg", msg);
        return answer;
    }

    private static void parseForm(String text, Map<String, String> form) throws IOException {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            form.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) bytes.write(buffer, 0, n);
        return bytes.toByteArray();
    }
}
