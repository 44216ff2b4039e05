/*
 * Stand-in for PrismSDK's server and the game's update server, which cannot be had here; for the
 * tests and the example only. It listens on the host and port of prism_server_url in
 * src/main/assets/prism_config.properties. POSTs to /auth, /time, /order and /role get the JSON
 * that PrismSDK's helpers parse, computed from what was posted; every other path serves a file of
 * the folder given to start(). Every form posted is kept in RECEIVED, with its path and answer.
 */
package com.sydevo.android.prism.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

public class PrismServer {

    /**
     * Every form posted, in order, each with its "path" and the "answer" it got.
     */
    public static final List<Map<String, String>> RECEIVED = new CopyOnWriteArrayList<Map<String, String>>();

    private static PrismServer instance;

    private final Map<String, String> usersByUKey = new ConcurrentHashMap<String, String>();
    private final AtomicInteger orderCount = new AtomicInteger();
    private volatile File files;

    /**
     * Starts the server once for the whole JVM; a later call only changes the folder it serves.
     */
    public static synchronized PrismServer start(File files) throws IOException {
        if (instance == null) {
            instance = new PrismServer();
        }
        instance.files = files;
        return instance;
    }

    /**
     * @return the last form posted to the path, or null
     */
    public static Map<String, String> last(String path) {
        Map<String, String> found = null;
        for (Map<String, String> form : RECEIVED) {
            if (path.equals(form.get("path"))) {
                found = form;
            }
        }
        return found;
    }

    private PrismServer() throws IOException {
        Properties config = new Properties();
        try (InputStream in = new FileInputStream("src/main/assets/prism_config.properties")) {
            config.load(in);
        }
        URI uri = URI.create(config.getProperty("prism_server_url"));
        HttpServer server = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort()), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] reply;
        int status = 200;
        if ("POST".equals(exchange.getRequestMethod())) {
            Map<String, String> form = parseForm(new String(exchange.getRequestBody().readAllBytes(), "UTF-8"));
            form.put("path", path);
            RECEIVED.add(form);
            try {
                String answer = answer(path, form).toString();
                form.put("answer", answer);
                reply = answer.getBytes("UTF-8");
            } catch (JSONException e) {
                throw new IOException(e);
            }
        } else {
            File file = new File(files, path.substring(1));
            if (files != null && file.isFile()) {
                reply = Files.readAllBytes(file.toPath());
            } else {
                status = 404;
                reply = ("no file " + path).getBytes("UTF-8");
            }
        }
        exchange.sendResponseHeaders(status, reply.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply);
        }
    }

    private JSONObject answer(String path, Map<String, String> form) throws JSONException {
        JSONObject reply = new JSONObject();
        if ("/time".equals(path)) {
            return reply.put("time", System.currentTimeMillis() / 1000);
        }
        JSONObject data = new JSONObject();
        if ("/auth".equals(path)) {
            String token = form.get("token");
            if (token == null || token.isEmpty()) {
                return refuse("no token");
            }
            // The channel's session token is "account.session".
            String user = token.split("\\.")[0];
            String uKey = UUID.randomUUID().toString();
            usersByUKey.put(uKey, user);
            data.put("ukey", uKey).put("sdkuserid", user).put("sdkusername", user).put("sdknickname", user)
                    .put("token", Integer.toHexString((uKey + token).hashCode())).put("extension", form.get("channel"));
        } else {
            String user = usersByUKey.get(form.get("ukey"));
            if (user == null) {
                return refuse("unknown ukey");
            }
            if ("/order".equals(path)) {
                String orderId = "PO" + orderCount.incrementAndGet();
                data.put("orderid", orderId).put("cporderid", form.get("cporderid"))
                        .put("sign", Integer.toHexString((orderId + form.get("money") + user).hashCode()))
                        .put("spcialpara", "");
            }
        }
        return reply.put("code", 1).put("msg", "ok").put("data", data);
    }

    private static JSONObject refuse(String message) throws JSONException {
        return new JSONObject().put("code", 0).put("msg", message);
    }

    private static Map<String, String> parseForm(String body) throws IOException {
        Map<String, String> form = new LinkedHashMap<String, String>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }
}
