package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the app's own backend (and for the search-suggestion service and the web sites a
 * user visits), on this machine only. It answers what the app asks of the real one:
 * - GET /files/hosts.dat, /files/font.ttf: the files in stubs/backend/files;
 * - GET /weatApi/getCurTemp/{city}: a WeatherResponse for the few cities it knows, code "err" for others;
 * - POST /adApi/adReq: a NativeAdResponse with one ad made for the device in the request (its click
 *   URL ends in the ad id), code "err" when the model, OS version, user agent or ad id is missing;
 * - GET /suggest?q=...: the JSON array [query, [suggestions]] that SuggestionView parses;
 * - GET /favicon.ico, and any other path as a small HTML page titled after the path.
 * Every request path is kept in {@link #requests}, so tests can see what the app asked for.
 * Run: java backend.Backend [port] (default 7777).
 */
public final class Backend {

    private static final String[][] CITIES = {
            // name, temperature in C, condition code (as WeatherUpdateRunnable maps them)
            {"london", "12", "114"}, {"paris", "21", "121"}, {"oslo", "-4", "117"},
            {"cairo", "35", "118"}, {"berlin", "9", "115"}, {"tokyo", "17", "112"},
            {"istanbul", "19", "113"},
    };

    public final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
    private final HttpServer server;
    private final File files;

    public Backend(int port, File files) throws IOException {
        this.files = files;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String address() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        requests.add(path);
        try {
            if (path.startsWith("/files/")) {
                File file = new File(files, path.substring("/files/".length()));
                if (file.isFile())
                    send(exchange, 200, "application/octet-stream", Files.readAllBytes(file.toPath()));
                else
                    send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/weatApi/getCurTemp/")) {
                sendJson(exchange, weather(path.substring("/weatApi/getCurTemp/".length())));
            } else if (path.equals("/adApi/adReq")) {
                sendJson(exchange, ad(exchange.getRequestBody()));
            } else if (path.equals("/suggest")) {
                sendJson(exchange, suggestions(query(exchange, "q")));
            } else if (path.equals("/favicon.ico")) {
                send(exchange, 200, "image/png", Files.readAllBytes(new File(files, "favicon.ico").toPath()));
            } else {
                String title = path.length() > 1 ? path.substring(path.lastIndexOf('/') + 1) : "Home";
                String html = "<html><head><title>" + title + "</title></head><body><h1>" + title
                        + "</h1><a href=\"/next\">next</a></body></html>";
                send(exchange, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            }
        } finally {
            exchange.close();
        }
    }

    static JsonObject weather(String city) {
        JsonObject answer = new JsonObject();
        String name = city.trim().toLowerCase(Locale.ROOT);
        for (String[] known : CITIES) {
            if (known[0].equals(name)) {
                answer.addProperty("t", Integer.parseInt(known[1]));
                answer.addProperty("c", Integer.parseInt(known[2]));
                answer.addProperty("code", "ok");
                return answer;
            }
        }
        answer.addProperty("code", "err");
        return answer;
    }

    private JsonObject ad(InputStream body) {
        JsonObject request = new Gson().fromJson(new InputStreamReader(body, StandardCharsets.UTF_8), JsonObject.class);
        JsonObject answer = new JsonObject();
        // Like an ad server, it serves only requests that say who is asking.
        for (String field : new String[]{"devMdl", "osV", "uAg", "advId"}) {
            if (request == null || !request.has(field) || request.get(field).getAsString().isEmpty()) {
                answer.addProperty("code", "err");
                return answer;
            }
        }
        JsonObject ad = new JsonObject();
        ad.addProperty("adTit", "Offers for " + request.get("devMdl").getAsString());
        ad.addProperty("adDesc", "Made for Android " + (request.has("osV") ? request.get("osV").getAsString() : ""));
        ad.addProperty("adIc", address() + "/favicon.ico");
        ad.addProperty("adClk", address() + "/ad/" + request.get("advId").getAsString());
        JsonObject beacon = new JsonObject();
        beacon.addProperty("type", "impression");
        beacon.addProperty("url", address() + "/beacon/impression");
        JsonArray beacons = new JsonArray();
        beacons.add(beacon);
        ad.add("adBeacons", beacons);
        JsonArray ads = new JsonArray();
        ads.add(ad);
        answer.add("ads", ads);
        answer.addProperty("code", "ok");
        return answer;
    }

    static JsonArray suggestions(String query) {
        JsonArray list = new JsonArray();
        for (String suffix : new String[]{"", " news", " weather", " online"})
            list.add(new com.google.gson.JsonPrimitive(query + suffix));
        JsonArray answer = new JsonArray();
        answer.add(new com.google.gson.JsonPrimitive(query));
        answer.add(list);
        return answer;
    }

    private static String query(HttpExchange exchange, String name) throws IOException {
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                if (pair.startsWith(name + "="))
                    return URLDecoder.decode(pair.substring(name.length() + 1), "UTF-8");
            }
        }
        return "";
    }

    private static void sendJson(HttpExchange exchange, Object json) throws IOException {
        send(exchange, 200, "application/json; charset=utf-8", json.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 7777;
        Backend backend = new Backend(port, new File("stubs/backend/files"));
        System.out.println("backend stand-in at " + backend.address());
    }
}
