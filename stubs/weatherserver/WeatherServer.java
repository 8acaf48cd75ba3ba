// Stand-in for the app's weather server (can't be had): answers the WeatherApi paths weather/home, weather/minutely,
// video/last/list and adcode/list on 127.0.0.1 from a JSON data file of city records, re-read on every request.
package weatherserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

public class WeatherServer {
    private static final String[] PATHS = {"weather/home", "weather/minutely", "video/last/list", "adcode/list"};
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final HttpServer server;
    private final File dataFile;

    public WeatherServer(int port, File dataFile) throws IOException {
        this.dataFile = dataFile;
        this.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        this.server.createContext("/", this::handle);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public String getUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            // a base URL may put a prefix before the path, so match the path's end
            String path = exchange.getRequestURI().getPath().replaceAll("/+$", "");
            String name = null;
            for (String p : PATHS) {
                if (path.endsWith("/" + p)) {
                    name = p;
                }
            }
            if (name == null || !"GET".equals(exchange.getRequestMethod())) {
                send(exchange, 404, "{\"message\":\"not found\"}");
                return;
            }
            JsonObject body;
            try {
                body = answer(name, query(exchange.getRequestURI().getRawQuery()));
            } catch (IOException | RuntimeException e) {
                body = envelope(1, "data file " + dataFile + " unreadable: " + e, TimeZone.getDefault().getID(), JsonNull.INSTANCE);
            }
            send(exchange, 200, GSON.toJson(body));
        } finally {
            exchange.close();
        }
    }

    // Reads the data file afresh; a file that is missing or not of the expected shape throws
    private JsonObject answer(String name, Map<String, String> query) throws IOException {
        JsonObject file;
        try (Reader reader = Files.newBufferedReader(dataFile.toPath(), StandardCharsets.UTF_8)) {
            file = JsonParser.parseReader(reader).getAsJsonObject();
        }
        String timezone = file.has("timezone") ? file.get("timezone").getAsString() : TimeZone.getDefault().getID();
        JsonArray records = file.has("records") ? file.getAsJsonArray("records") : new JsonArray();
        if ("adcode/list".equals(name)) {
            JsonArray list = new JsonArray();
            for (JsonElement e : records) {
                JsonObject r = e.getAsJsonObject();
                JsonObject item = new JsonObject();
                for (String key : new String[]{"adcode", "city", "district", "formatted_address", "lat", "lng", "province"}) {
                    if (r.has(key)) {
                        item.add(key, r.get(key));
                    }
                }
                list.add(item);
            }
            JsonObject data = new JsonObject();
            data.add("adcode", list);
            return envelope(0, "", timezone, data);
        }
        String adcode = query.getOrDefault("adcode", "");
        Double lat = number(query.get("lat"));
        Double lng = number(query.get("lng"));
        if (adcode.isEmpty() && (lat == null || lng == null)) {
            return envelope(2, "adcode or lat/lng needed", timezone, JsonNull.INSTANCE);
        }
        JsonObject record = adcode.isEmpty() ? nearest(records, lat, lng) : byAdcode(records, adcode);
        if (record == null) {
            return envelope(2, "no record for " + (adcode.isEmpty() ? "lat=" + lat + " lng=" + lng : "adcode " + adcode), timezone, JsonNull.INSTANCE);
        }
        if ("video/last/list".equals(name)) {
            return envelope(0, "", timezone, record.has("videos") ? record.get("videos") : new JsonArray());
        }
        String key = "weather/home".equals(name) ? "weather" : "minutely";
        if (!record.has(key) || !record.get(key).isJsonObject()) {
            return envelope(3, "record " + record.get("adcode").getAsString() + " has no " + key, timezone, JsonNull.INSTANCE);
        }
        JsonObject data = record.getAsJsonObject(key);
        int steps = steps(query.get("hourlysteps"));
        if (key.equals("weather") && steps > 0 && data.has("hourly") && data.get("hourly").isJsonObject()) {
            JsonElement items = data.getAsJsonObject("hourly").get("item");
            if (items != null && items.isJsonArray()) {
                JsonArray trimmed = new JsonArray();
                for (int i = 0; i < Math.min(steps, items.getAsJsonArray().size()); i++) {
                    trimmed.add(items.getAsJsonArray().get(i));
                }
                data.getAsJsonObject("hourly").add("item", trimmed);
            }
        }
        return envelope(0, "", timezone, data);
    }

    private static JsonObject byAdcode(JsonArray records, String adcode) {
        for (JsonElement e : records) {
            JsonObject r = e.getAsJsonObject();
            if (r.has("adcode") && adcode.equals(r.get("adcode").getAsString())) {
                return r;
            }
        }
        return null;
    }

    // The record nearest to lat/lng by squared degrees; null when no record has lat/lng
    private static JsonObject nearest(JsonArray records, double lat, double lng) {
        JsonObject best = null;
        double bestDistance = Double.MAX_VALUE;
        for (JsonElement e : records) {
            JsonObject r = e.getAsJsonObject();
            if (!r.has("lat") || !r.has("lng")) {
                continue;
            }
            double dLat = r.get("lat").getAsDouble() - lat;
            double dLng = r.get("lng").getAsDouble() - lng;
            if (dLat * dLat + dLng * dLng < bestDistance) {
                bestDistance = dLat * dLat + dLng * dLng;
                best = r;
            }
        }
        return best;
    }

    private static JsonObject envelope(int code, String message, String timezone, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        o.addProperty("timezone", timezone);
        o.addProperty("server_time", System.currentTimeMillis() / 1000);
        o.add("data", data);
        return o;
    }

    private static Double number(String s) {
        try {
            return s == null || s.isEmpty() ? null : Double.valueOf(s);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    // hourlysteps as a positive count, 0 when absent or not a positive integer
    private static int steps(String s) {
        try {
            return s == null ? 0 : Math.max(0, Integer.parseInt(s.trim()));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                map.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return map;
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    // Usage: WeatherServer <port, 0 = any free one> <data file>
    public static void main(String[] args) throws IOException {
        if (args.length != 2) {
            System.err.println("usage: WeatherServer <port> <data file>");
            System.exit(2);
        }
        WeatherServer server = new WeatherServer(Integer.parseInt(args[0]), new File(args[1]));
        server.start();
        System.out.println(server.getUrl());
    }
}
