package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the app's own backend API, which is not to be had: a small HTTP server on a
 * loopback port. A POST is an API call, the JSON that AppHelper.buildRequest writes, answered
 * from data.json beside this file ("home", "all", "cat_list", "tv"); a GET of /images/NAME serves
 * images/NAME. It refuses (status "-1") a call from a package that data.json does not name, and
 * the verify key it sends is its own, never an app's.
 */
public class ApiServer {

    public static final Path HOME = Paths.get("stubs/server/backend");
    static final int PAGE_SIZE = 6;
    static final int HOME_SIZE = 6;

    private final JSONObject data;
    private final HttpServer server;

    public ApiServer(JSONObject data) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static JSONObject readData() throws IOException, JSONException {
        return new JSONObject(new String(Files.readAllBytes(HOME.resolve("data.json")), StandardCharsets.UTF_8));
    }

    public String url() {
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        byte[] body;
        int code = 200;
        try {
            if (exchange.getRequestMethod().equals("GET")) {
                Path name = Paths.get(exchange.getRequestURI().getPath()).getFileName();
                body = Files.readAllBytes(HOME.resolve("images").resolve(name.toString()));
            } else {
                JSONObject request = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                body = answer(request, exchange.getRequestHeaders().getFirst("Host")).toString().getBytes(StandardCharsets.UTF_8);
            }
        } catch (IOException | JSONException | RuntimeException e) {
            code = e instanceof IOException ? 404 : 400;
            body = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    synchronized JSONObject answer(JSONObject request, String host) throws JSONException {
        JSONObject reply = new JSONObject().put("success", "1");
        if (!data.getString("package").equals(request.optString("package"))) {
            return refuse(reply, "This app is not registered with the server.");
        }
        JSONArray channels = data.getJSONArray("channels");
        int page = request.optInt("page");
        switch (request.optString("method")) {
            case "home":
                return reply.put("settings", new JSONObject().put("verify_key", data.getString("verify_key")))
                        .put("latest", newest(channels))
                        .put("popular", mostViewed(channels))
                        .put("banners", banners(channels, host));
            case "all":
                return reply.put("status", "1").put("items", page(channels, page));
            case "cat_list":
                return reply.put("status", "1").put("items", page(data.getJSONArray("categories"), page));
            case "tv":
                JSONObject channel = find(channels, request.getJSONArray("values").getString(1));
                if (channel == null) {
                    return refuse(reply, "No such channel.");
                }
                channel.put("views", String.valueOf(Long.parseLong(channel.getString("views")) + 1));
                return reply.put("status", "1");
            default:
                return refuse(reply, "Unknown method.");
        }
    }

    private static JSONObject refuse(JSONObject reply, String msg) throws JSONException {
        return reply.put("status", "-1").put("msg", msg);
    }

    /** Page 1 is the first PAGE_SIZE entries; a page past the end is empty. */
    private static JSONArray page(JSONArray list, int page) throws JSONException {
        JSONArray items = new JSONArray();
        for (int i = Math.max(0, (page - 1) * PAGE_SIZE); i < Math.min(list.length(), page * PAGE_SIZE); i++) {
            items.put(list.get(i));
        }
        return items;
    }

    /** The channels added last, newest first. */
    private static JSONArray newest(JSONArray channels) throws JSONException {
        JSONArray items = new JSONArray();
        for (int i = channels.length() - 1; i >= 0 && items.length() < HOME_SIZE; i--) {
            items.put(channels.get(i));
        }
        return items;
    }

    private static JSONArray mostViewed(JSONArray channels) throws JSONException {
        List<JSONObject> sorted = new ArrayList<>();
        for (int i = 0; i < channels.length(); i++) {
            sorted.add(channels.getJSONObject(i));
        }
        sorted.sort((a, b) -> Long.compare(b.optLong("views"), a.optLong("views")));
        return new JSONArray(sorted.subList(0, Math.min(HOME_SIZE, sorted.size())));
    }

    private JSONArray banners(JSONArray channels, String host) throws JSONException {
        JSONArray banners = new JSONArray();
        JSONArray list = data.getJSONArray("banners");
        for (int i = 0; i < list.length(); i++) {
            JSONObject banner = list.getJSONObject(i);
            JSONArray items = new JSONArray();
            JSONArray ids = banner.getJSONArray("channels");
            for (int j = 0; j < ids.length(); j++) {
                items.put(find(channels, ids.getString(j)));
            }
            banners.put(new JSONObject()
                    .put("title", banner.getString("title"))
                    .put("description", banner.getString("description"))
                    .put("image", "http://" + host + "/images/" + banner.getString("image"))
                    .put("total", String.valueOf(items.length()))
                    .put("items", items));
        }
        return banners;
    }

    private static JSONObject find(JSONArray channels, String id) throws JSONException {
        for (int i = 0; i < channels.length(); i++) {
            if (channels.getJSONObject(i).getString("id").equals(id)) {
                return channels.getJSONObject(i);
            }
        }
        return null;
    }
}
