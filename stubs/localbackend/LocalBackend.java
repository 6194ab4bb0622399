/*
 * Stand-in for the browser's back-end servers (remote config, media feed, analytics collector,
 * search suggestions, search results) and the partner install-referrer service, which no
 * registry serves. A small HTTP server on 127.0.0.1 (JDK com.sun.net.httpserver) that answers
 * in the formats the app parses, built from the data it is given, and records every request.
 */
package localbackend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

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
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.zip.GZIPOutputStream;

/**
 * Routes, by path prefix:
 * <ul>
 * <li>GET /config/&lt;env&gt;/&lt;locale&gt; - the config object: each given key with its string
 * value, plus "homepage-logo" as an object of density keys when logo URLs were given;</li>
 * <li>GET /mediafeed - {"expertResponses":[{"advice":{"mediaFeeds":[given feeds]}}]};</li>
 * <li>GET /asgs/suggest?q=.. - [q,[s1],[s2],..] from the given suggestions;</li>
 * <li>POST /analytics - records the batch, answers 200 {"received":n} (n = userActions);</li>
 * <li>POST /search - {"expertResponses":[given expert responses]};</li>
 * <li>POST /referrer - {"code":200} when referrers are accepted, else {"code":400};</li>
 * <li>any path given a file - its bytes (images for the homepage logo).</li>
 * </ul>
 * A status set for a prefix replaces the answer (for failure runs). Answers are gzip-compressed
 * when the request accepts gzip.
 */
public class LocalBackend {

    /** One request as received. */
    public static class Request {
        public final String method;
        public final String path;
        public final Map<String, String> query;
        public final Map<String, String> headers;
        public final String body;

        Request(String method, String path, Map<String, String> query, Map<String, String> headers, String body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.headers = headers;
            this.body = body;
        }

        public String header(String name) {
            for (Map.Entry<String, String> e : headers.entrySet()) {
                if (e.getKey().equalsIgnoreCase(name)) {
                    return e.getValue();
                }
            }
            return null;
        }
    }

    private final HttpServer server;
    private final List<Request> requests = Collections.synchronizedList(new ArrayList<Request>());
    private final Map<String, String> config = new LinkedHashMap<>();
    private final Map<String, String> logo = new LinkedHashMap<>();
    private final List<String> suggestions = new ArrayList<>();
    private JSONArray mediaFeeds = new JSONArray();
    private JSONArray searchExperts = new JSONArray();
    private boolean referrerAccepted = true;
    private final Map<String, Integer> statusOverrides = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, String> fileTypes = new HashMap<>();

    private LocalBackend(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    /** Starts on 127.0.0.1; port 0 takes a free one. */
    public static LocalBackend start(int port) throws IOException {
        return new LocalBackend(port);
    }

    public void stop() {
        server.stop(0);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** "http://127.0.0.1:port" + path. */
    public String url(String path) {
        return "http://127.0.0.1:" + port() + path;
    }

    public synchronized void setConfigValue(String key, String value) {
        config.put(key, value);
    }

    /** Density key (m, h, x, xx) or "href" of the homepage logo. */
    public synchronized void setLogo(String key, String url) {
        logo.put(key, url);
    }

    public synchronized void setMediaFeeds(JSONArray feeds) {
        mediaFeeds = feeds;
    }

    public synchronized void setSuggestions(List<String> list) {
        suggestions.clear();
        suggestions.addAll(list);
    }

    public synchronized void setSearchExperts(JSONArray experts) {
        searchExperts = experts;
    }

    public synchronized void setReferrerAccepted(boolean accepted) {
        referrerAccepted = accepted;
    }

    /** Every request whose path starts with the prefix gets this status and an empty body. */
    public synchronized void setStatus(String pathPrefix, int status) {
        statusOverrides.put(pathPrefix, status);
    }

    public synchronized void clearStatus(String pathPrefix) {
        statusOverrides.remove(pathPrefix);
    }

    public synchronized void setFile(String path, String contentType, byte[] bytes) {
        files.put(path, bytes);
        fileTypes.put(path, contentType);
    }

    /** The requests received so far whose path starts with the prefix, oldest first. */
    public List<Request> requests(String pathPrefix) {
        List<Request> result = new ArrayList<>();
        synchronized (requests) {
            for (Request r : requests) {
                if (r.path.startsWith(pathPrefix)) {
                    result.add(r);
                }
            }
        }
        return result;
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            Map<String, String> headers = new LinkedHashMap<>();
            for (Map.Entry<String, List<String>> e : exchange.getRequestHeaders().entrySet()) {
                headers.put(e.getKey(), String.join(",", e.getValue()));
            }
            String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
            Request request = new Request(exchange.getRequestMethod(), path, query, headers, body);
            requests.add(request);

            int status = 200;
            String contentType = "application/json; charset=utf-8";
            byte[] answer;
            synchronized (this) {
                Integer override = null;
                for (Map.Entry<String, Integer> e : statusOverrides.entrySet()) {
                    if (path.startsWith(e.getKey())) {
                        override = e.getValue();
                    }
                }
                if (override != null) {
                    status = override;
                    answer = new byte[0];
                } else if (files.containsKey(path)) {
                    contentType = fileTypes.get(path);
                    answer = files.get(path);
                } else {
                    String text = answer(request);
                    if (text == null) {
                        status = 404;
                        text = "";
                    }
                    answer = text.getBytes(StandardCharsets.UTF_8);
                }
            }
            String accept = request.header("Accept-Encoding");
            if (answer.length > 0 && accept != null && accept.contains("gzip")) {
                ByteArrayOutputStream zipped = new ByteArrayOutputStream();
                GZIPOutputStream gzip = new GZIPOutputStream(zipped);
                gzip.write(answer);
                gzip.close();
                answer = zipped.toByteArray();
                exchange.getResponseHeaders().set("Content-Encoding", "gzip");
            }
            exchange.getResponseHeaders().set("Content-Type", contentType);
            exchange.sendResponseHeaders(status, answer.length == 0 ? -1 : answer.length);
            if (answer.length > 0) {
                OutputStream out = exchange.getResponseBody();
                out.write(answer);
                out.close();
            }
        } catch (JSONException e) {
            exchange.sendResponseHeaders(500, -1);
        } finally {
            exchange.close();
        }
    }

    private String answer(Request request) throws JSONException {
        String path = request.path;
        if (path.startsWith("/config/")) {
            JSONObject object = new JSONObject();
            for (Map.Entry<String, String> e : config.entrySet()) {
                object.put(e.getKey(), e.getValue());
            }
            if (!logo.isEmpty()) {
                object.put("homepage-logo", new JSONObject(logo));
            }
            return object.toString();
        } else if (path.startsWith("/mediafeed")) {
            JSONObject advice = new JSONObject().put("mediaFeeds", mediaFeeds);
            JSONObject expert = new JSONObject().put("advice", advice);
            return new JSONObject().put("expertResponses", new JSONArray().put(expert)).toString();
        } else if (path.startsWith("/asgs/suggest")) {
            String q = request.query.get("q");
            JSONArray array = new JSONArray().put(q == null ? "" : q);
            for (String s : suggestions) {
                array.put(new JSONArray().put(s));
            }
            return array.toString();
        } else if (path.startsWith("/analytics") && request.method.equals("POST")) {
            JSONObject batch = new JSONObject(request.body);
            JSONArray actions = batch.optJSONArray("userActions");
            return new JSONObject().put("received", actions == null ? 0 : actions.length()).toString();
        } else if (path.startsWith("/search") && request.method.equals("POST")) {
            return new JSONObject().put("expertResponses", searchExperts).toString();
        } else if (path.startsWith("/referrer") && request.method.equals("POST")) {
            return new JSONObject().put("code", referrerAccepted ? 200 : 400).toString();
        }
        return null;
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> query = new LinkedHashMap<>();
        if (raw == null) {
            return query;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                query.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            } catch (IllegalArgumentException | java.io.UnsupportedEncodingException e) {
                query.put(key, value);
            }
        }
        return query;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        return out.toByteArray();
    }

    /**
     * For runs on a device or emulator: LocalBackend [port [dataDir]]. The data directory may hold
     * config.json (an object of string values and an optional "homepage-logo" object),
     * mediafeed.json (the array of feeds), suggestions.json (an array of strings) and search.json
     * (the array of expert responses). Port 8080 is the one the string resources name.
     */
    public static void main(String[] args) throws Exception {
        LocalBackend backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        File dir = new File(args.length > 1 ? args[1] : ".");
        File config = new File(dir, "config.json");
        if (config.exists()) {
            JSONObject object = new JSONObject(read(config));
            for (java.util.Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                if (key.equals("homepage-logo")) {
                    JSONObject logoObject = object.getJSONObject(key);
                    for (java.util.Iterator<String> k = logoObject.keys(); k.hasNext(); ) {
                        String density = k.next();
                        backend.setLogo(density, logoObject.getString(density));
                    }
                } else {
                    backend.setConfigValue(key, object.getString(key));
                }
            }
        }
        File feeds = new File(dir, "mediafeed.json");
        if (feeds.exists()) {
            backend.setMediaFeeds(new JSONArray(read(feeds)));
        }
        File suggestionFile = new File(dir, "suggestions.json");
        if (suggestionFile.exists()) {
            JSONArray array = new JSONArray(read(suggestionFile));
            List<String> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(array.getString(i));
            }
            backend.setSuggestions(list);
        }
        File search = new File(dir, "search.json");
        if (search.exists()) {
            backend.setSearchExperts(new JSONArray(read(search)));
        }
        System.out.println("Local back-end on " + backend.url("/"));
    }

    private static String read(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }
}
