// Stand-in for the app's backend: a small working server on this machine (REST on the JDK's HttpsServer, JSON
// websockets on Java-WebSocket over TLS, with the key that javax.net.ssl.keyStore names), data in memory. The SMS gateway, the cameras, the vehicles' GPS boxes and face
// matching are outside; what stands for them is said at the top of the class that answers for them.
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.DefaultSSLWebSocketServerFactory;
import org.java_websocket.server.WebSocketServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;

import javax.net.ssl.SSLContext;

public class StubServer {
    public static final String HOST = System.getProperty("bim.host", "127.0.0.1");
    public static final int HTTP_PORT = 9089, VERSION_PORT = 443, WS_PORT = 9019, LIVE_PORT = 9066;
    private static StubServer instance;

    /** One request: the path without its leading slash, the query, and a JSON body or multipart fields and files. */
    public static class Request {
        public String method, path, token;
        /** A session cookie the reply sets (the app keeps it and sends it back with every call). */
        public String setCookie;
        public Map<String, String> query = new HashMap<>();
        public JSONObject body = new JSONObject();
        public Map<String, String> fields = new HashMap<>();
        public Map<String, List<byte[]>> files = new HashMap<>();
        public Map<String, List<String>> fileNames = new HashMap<>();
    }

    public interface Handler {
        /** Returns a JSONObject (sent as JSON) or byte[] (sent as it is). */
        Object handle(Request r) throws Exception;
    }

    public interface WsHandler {
        /** Answers one text message of a type; returns the reply, or null for none. */
        Object handle(WebSocket conn, JSONObject msg) throws Exception;
    }

    private final Map<String, Handler> routes = new ConcurrentHashMap<>();
    private final Map<Integer, WsHandler> wsTypes = new ConcurrentHashMap<>();
    public final Map<String, List<JSONObject>> tables = new ConcurrentHashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private int nextId = 1;
    public WsHandler live;

    /** Starts the server once per JVM, with its initial data. */
    public static synchronized StubServer start() {
        if (instance == null) {
            StubServer server = new StubServer();
            server.reset();
            try {
                server.listen();
            } catch (Exception e) {
                throw new IllegalStateException("stub server could not start", e);
            }
            instance = server;
        }
        return instance;
    }

    /** Back to the initial data. */
    public synchronized void reset() {
        tables.clear();
        files.clear();
        nextId = 1;
        routes.clear();
        wsTypes.clear();
        AccountApi.register(this);
        SocialApi.register(this);
        ProjectApi.register(this);
        FaceJournalApi.register(this);
        CarApi.register(this);
        CameraApi.register(this);
    }

    public void route(String methodAndPath, Handler h) {
        routes.put(methodAndPath, h);
    }

    public void ws(int type, WsHandler h) {
        wsTypes.put(type, h);
    }

    // ---- store ----

    public synchronized List<JSONObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** Adds a row with a new integer id and returns it. */
    public synchronized JSONObject insert(String table, JSONObject row) {
        row.put("id", nextId++);
        table(table).add(row);
        return row;
    }

    public synchronized List<JSONObject> where(String table, Predicate<JSONObject> p) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject row : table(table)) if (p.test(row)) out.add(row);
        return out;
    }

    public JSONObject first(String table, Predicate<JSONObject> p) {
        List<JSONObject> rows = where(table, p);
        return rows.isEmpty() ? null : rows.get(0);
    }

    public synchronized void delete(String table, Predicate<JSONObject> p) {
        table(table).removeIf(p);
    }

    /** Keeps an uploaded file and gives the address it is served at. */
    public String saveFile(byte[] data, String name) {
        String ext = name != null && name.contains(".") ? name.substring(name.lastIndexOf('.')) : ".jpg";
        String key = "f" + System.nanoTime() + ext;
        files.put(key, data);
        return "https://" + HOST + ":" + HTTP_PORT + "/files/" + key;
    }

    public byte[] file(String url) {
        return files.get(url.substring(url.lastIndexOf('/') + 1));
    }

    // ---- replies ----

    public static JSONObject ok(Object info) {
        JSONObject o = new JSONObject();
        o.put("ret", 1);
        o.put("info", info);
        return o;
    }

    public static JSONObject fail(String msg) {
        JSONObject o = new JSONObject();
        o.put("ret", -1);
        JSONObject err = new JSONObject();
        err.put("errmsg", msg);
        o.put("errinfo", err);
        return o;
    }

    /** {"rows":[...],"records":n} */
    public static JSONObject rows(List<?> rows) {
        JSONObject o = new JSONObject();
        o.put("rows", new JSONArray(new ArrayList<Object>(rows)));
        o.put("records", rows.size());
        return o;
    }

    /** The value of a query condition such as "=13800000000" without its operator. */
    public static String cond(Object v) {
        String s = v == null ? null : String.valueOf(v);
        return s != null && s.startsWith("=") ? s.substring(1) : s;
    }

    // ---- transport ----

    private void listen() throws Exception {
        for (int port : new int[]{HTTP_PORT, VERSION_PORT}) {
            HttpsServer http = HttpsServer.create(new InetSocketAddress(HOST, port), 50);
            http.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
            http.createContext("/", this::serve);
            http.setExecutor(java.util.concurrent.Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "stub-http");
                t.setDaemon(true);
                return t;
            }));
            http.start();
        }
        startWs(WS_PORT, false);
        startWs(LIVE_PORT, true);
    }

    private void startWs(int port, boolean isLive) throws Exception {
        WebSocketServer server = new WebSocketServer(new InetSocketAddress(HOST, port)) {
            @Override public void onOpen(WebSocket conn, ClientHandshake handshake) { }
            @Override public void onClose(WebSocket conn, int code, String reason, boolean remote) { }
            @Override public void onError(WebSocket conn, Exception ex) { ex.printStackTrace(); }
            @Override public void onStart() { }

            @Override
            public void onMessage(WebSocket conn, String message) {
                try {
                    JSONObject msg = JSON.parseObject(message);
                    WsHandler h = isLive ? live : wsTypes.get(msg.getInteger("type"));
                    Object reply = h == null ? fail("unknown type") : h.handle(conn, msg);
                    if (reply != null) conn.send(JSON.toJSONString(reply));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override public void onMessage(WebSocket conn, ByteBuffer message) { }
        };
        server.setWebSocketFactory(new DefaultSSLWebSocketServerFactory(SSLContext.getDefault()));
        server.setReuseAddr(true);
        server.setDaemon(true);
        server.start();
    }

    private void serve(HttpExchange ex) throws IOException {
        Request r = new Request();
        r.method = ex.getRequestMethod();
        r.path = ex.getRequestURI().getPath().substring(1);
        r.token = ex.getRequestHeaders().getFirst("token");
        for (String cookie : ex.getRequestHeaders().getOrDefault("Cookie", new ArrayList<>())) {
            for (String c : cookie.split(";")) {
                if (r.token == null && c.trim().startsWith("token=")) r.token = c.trim().substring(6);
            }
        }
        String q = ex.getRequestURI().getRawQuery();
        if (q != null) {
            for (String pair : q.split("&")) {
                int i = pair.indexOf('=');
                r.query.put(URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8"),
                        i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
            }
        }
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        Object reply;
        try {
            if (type != null && type.startsWith("multipart/")) {
                parseMultipart(r, body, type.substring(type.indexOf("boundary=") + 9));
            } else if (body.length > 0 && body[0] == '{') {
                r.body = JSON.parseObject(new String(body, StandardCharsets.UTF_8));
            }
            Handler h = routes.get(r.method + " " + r.path);
            if (h == null) h = routes.get("ANY " + r.path);
            if (r.path.startsWith("files/")) {
                reply = files.get(r.path.substring(6));
            } else {
                reply = h == null ? null : h.handle(r);
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply = fail(String.valueOf(e));
        }
        if (reply == null) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        byte[] out = reply instanceof byte[] ? (byte[]) reply : JSON.toJSONString(reply).getBytes(StandardCharsets.UTF_8);
        if (r.setCookie != null) ex.getResponseHeaders().add("Set-Cookie", r.setCookie + "; Path=/");
        ex.getResponseHeaders().set("Content-Type", reply instanceof byte[] ? "application/octet-stream" : "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) bos.write(buf, 0, n);
        return bos.toByteArray();
    }

    private static void parseMultipart(Request r, byte[] body, String boundary) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String sep = "--" + boundary.replace("\"", "");
        for (String part : text.split(java.util.regex.Pattern.quote(sep))) {
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd < 0) continue;
            String head = part.substring(0, headEnd);
            String content = part.substring(headEnd + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            String name = attr(head, "name");
            String filename = attr(head, "filename");
            if (filename != null) filename = new String(filename.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (filename != null) {
                r.files.computeIfAbsent(name, k -> new ArrayList<>()).add(bytes);
                r.fileNames.computeIfAbsent(name, k -> new ArrayList<>()).add(filename);
            } else {
                r.fields.put(name, new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    private static String attr(String head, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }
}
