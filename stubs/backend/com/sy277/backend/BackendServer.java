package com.sy277.backend;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's backend, for tests: an HTTP server on the loopback address that answers
 * POST /index.php/App/index/?api=NAME (form or multipart fields "data" and "token", see
 * BackendCrypto) with JSON {"status":"ok"|other,"msg":...,"data":...}, serves uploaded avatars
 * under /uploads/ and hands other addresses to the parts' web pages (BackendPart.web). The apis and their state are in BackendApis.
 */
public final class BackendServer {
    public static final String API_URL_PROPERTY = "sy277.api.url";
    static final String API_PATH = "/index.php/App/index/";

    private static HttpServer server;
    private static ExecutorService executor;
    private static BackendApis apis;
    private static String baseUrl;
    /** sy277.api.url as it was before the first start (the tests' loopback default), put back by stop. */
    private static final String urlBefore = System.getProperty(API_URL_PROPERTY);

    private BackendServer() {
    }

    /**
     * Starts a fresh server (state reloaded from backend-data.json, any earlier one stopped) on a
     * free port, sets the system property sy277.api.url to its base URL and returns that URL,
     * e.g. "http://127.0.0.1:PORT/".
     */
    public static synchronized String start() throws IOException {
        stop();
        apis = new BackendApis(BackendData.load());
        InetAddress loopback = InetAddress.getLoopbackAddress();
        server = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
        server.createContext("/", BackendServer::handle);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stub");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.start();
        baseUrl = "http://" + loopback.getHostAddress() + ":" + server.getAddress().getPort() + "/";
        System.setProperty(API_URL_PROPERTY, baseUrl);
        return baseUrl;
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
            executor = null;
            if (urlBefore == null) {
                System.clearProperty(API_URL_PROPERTY);
            } else {
                System.setProperty(API_URL_PROPERTY, urlBefore);
            }
        }
    }

    /**
     * The last code sent to this mobile number by api send_code (what the user would read in the
     * SMS), or null.
     */
    public static synchronized String sentCode(String mobile) {
        return apis == null ? null : apis.sentCode(mobile);
    }

    private static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if ("GET".equals(ex.getRequestMethod()) && path.startsWith("/uploads/")) {
                byte[] file = currentApis().upload(path.substring(1));
                send(ex, file == null ? 404 : 200, "image/png", file == null ? new byte[0] : file);
                return;
            }
            if ("GET".equals(ex.getRequestMethod()) && path.startsWith("/apks/")) {
                byte[] file = currentApis().file(path.substring(1));
                send(ex, file == null ? 404 : 200, "application/vnd.android.package-archive", file == null ? new byte[0] : file);
                return;
            }
            if (!"POST".equals(ex.getRequestMethod()) || !API_PATH.equals(path)) {
                Map<String, String> form = parseForm(ex.getRequestURI().getRawQuery());
                form.putAll(parseForm(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8)));
                String page = currentApis().web(ex.getRequestMethod(), path, form);
                send(ex, page == null ? 404 : 200, "text/html; charset=utf-8",
                        (page == null ? "not found" : page).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Map<String, String> query = parseForm(ex.getRequestURI().getRawQuery());
            String api = query.get("api");
            byte[] body = readAll(ex.getRequestBody());
            String contentType = ex.getRequestHeaders().getFirst("Content-Type");
            Map<String, String> fields = new HashMap<>();
            Map<String, byte[]> files = new HashMap<>();
            if (contentType != null && contentType.startsWith("multipart/form-data")) {
                Multipart.parse(body, contentType, fields, files);
            } else {
                fields.putAll(parseForm(new String(body, StandardCharsets.UTF_8)));
            }
            Map<String, Object> answer = answerFor(api, fields, files);
            send(ex, 200, "application/json; charset=utf-8",
                    new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static Map<String, Object> answerFor(String api, Map<String, String> fields, Map<String, byte[]> files) {
        if (api == null || api.isEmpty()) {
            return BackendApis.answer(BackendApis.ERROR, "缺少api参数", null);
        }
        String token = fields.get("token");
        String data = fields.get("data");
        if (token == null || data == null) {
            return BackendApis.answer(BackendApis.ERROR, "缺少data或token", null);
        }
        Map<String, String> params;
        try {
            String json = BackendCrypto.decryptData(data, BackendCrypto.aesKeyFromToken(token));
            params = new Gson().fromJson(json, new TypeToken<TreeMap<String, String>>() {
            }.getType());
        } catch (Exception e) {
            return BackendApis.answer(BackendApis.ERROR, "解密失败", null);
        }
        if (params == null) params = new TreeMap<>();
        return currentApis().handle(api, params, files, baseUrl);
    }

    private static synchronized BackendApis currentApis() {
        return apis;
    }

    static Map<String, String> parseForm(String text) {
        Map<String, String> out = new LinkedHashMap<>();
        if (text == null || text.isEmpty()) return out;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            out.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return out;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }
}
