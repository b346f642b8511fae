// Stand-in for the app's driver API server and for Amazon S3: an in-memory test server seeded from seed.json.
package com.standin;

import com.google.gson.*;
import com.sun.net.httpserver.*;

import java.io.*;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.*;
import java.security.MessageDigest;
import java.util.*;
import java.util.concurrent.*;

import static java.nio.charset.StandardCharsets.*;

public class StandInServer {
    public static class Recorded {
        public final String method, path;
        public final Map<String, String> form;

        Recorded(String method, String path, Map<String, String> form) {
            this.method = method;
            this.path = path;
            this.form = form;
        }
    }

    static class Bad extends RuntimeException {
        Bad(String m) {
            super(m);
        }
    }

    public final List<Recorded> requests = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, byte[]> objects = new ConcurrentHashMap<>();
    private final ExecutorService pool = Executors.newFixedThreadPool(4);
    private HttpServer http;
    private JsonObject seed, driver;
    private JsonArray taxis;
    private long nextTaxi = 1;

    public static StandInServer start(int port, Path seedFile) throws IOException {
        StandInServer s = new StandInServer();
        s.seed = JsonParser.parseString(Files.readString(seedFile).replace("{S3}", "http://127.0.0.1:" + port)).getAsJsonObject();
        s.driver = s.seed.getAsJsonObject("driver");
        s.taxis = s.seed.getAsJsonArray("taxis");
        for (JsonElement t : s.taxis) s.nextTaxi = Math.max(s.nextTaxi, t.getAsJsonObject().get("taxi_id").getAsLong() + 1);
        for (Map.Entry<String, JsonElement> e : s.seed.getAsJsonObject("objects").entrySet())
            s.objects.put(e.getKey(), Files.readAllBytes(seedFile.resolveSibling(e.getValue().getAsString())));
        (s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0)).setExecutor(s.pool);
        s.http.createContext("/", s::handle);
        s.http.start();
        return s;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public synchronized JsonObject driver() {
        return driver;
    }

    public synchronized JsonArray taxis() {
        return taxis;
    }

    public byte[] object(String key) {
        return objects.get(key);
    }

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), Path.of(args[1]));
    }

    private void handle(HttpExchange x) throws IOException {
        String path = x.getRequestURI().getPath(), m = x.getRequestMethod();
        byte[] body = x.getRequestBody().readAllBytes();
        if (!path.startsWith("/apis/")) {
            s3(x, path.substring(1), m, body);
            return;
        }
        Map<String, String> form = new LinkedHashMap<>();
        if (!"GET".equals(m))
            for (String kv : new String(body, UTF_8).split("&")) {
                String[] p = kv.split("=", 2);
                if (!kv.isEmpty()) form.put(URLDecoder.decode(p[0], UTF_8), p.length > 1 ? URLDecoder.decode(p[1], UTF_8) : "");
            }
        requests.add(new Recorded(m, path, form));
        JsonObject r = new JsonObject();
        int code = 200;
        r.addProperty("status", 1);
        r.addProperty("message", "Success");
        try {
            r.add("data", api(path.replaceFirst("^/apis/driver/v1/", ""), form, r));
        } catch (Bad b) {
            code = b.getMessage().startsWith("Endpoint") ? 404 : 400;
            r = new JsonObject();
            r.addProperty("status", 0);
            r.addProperty("message", b.getMessage());
        }
        send(x, code, "application/json", r.toString().getBytes(UTF_8));
    }

    private synchronized JsonElement api(String name, Map<String, String> f, JsonObject r) {
        String[] p = name.split("/");
        String arg = p.length > 1 ? p[1] : "";
        switch (p[0]) {
            case "brand_list": {
                JsonArray a = seed.getAsJsonArray("brands").deepCopy();
                a.forEach(b -> b.getAsJsonObject().remove("models"));
                return a;
            }
            case "model_list":
                return brand(arg).get("models").deepCopy();
            case "color_list":
                return seed.get("colors").deepCopy();
            case "get_vehicle_type":
                return seed.get("vehicle_types").deepCopy();
            case "get_driver_detail":
                return driver.deepCopy();
            case "taxi_list": {
                JsonArray a = new JsonArray();
                for (JsonElement t : taxis)
                    if (t.getAsJsonObject().get("driver_id").getAsLong() == num(arg)) a.add(t.deepCopy());
                return a;
            }
            case "update_vehicle_type": {
                JsonObject v = find(seed.getAsJsonArray("vehicle_types"), "id", f.get("vehicle_type"));
                if (v == null) throw new Bad("Unknown vehicle type");
                driver.add("vehicle_type_id", v.get("id"));
                r.addProperty("message", "Vehicle type updated");
                return null;
            }
            case "add_taxi":
            case "update_taxi": {
                boolean add = p[0].startsWith("add");
                JsonObject t = add ? new JsonObject() : find(taxis, "taxi_id", f.get("taxi_id"));
                if (t == null) throw new Bad("Unknown taxi");
                if (add) {
                    t.addProperty("taxi_id", nextTaxi);
                    t.add("driver_id", driver.get("driver_id"));
                    t.addProperty("vehicle_type_id", 3);
                }
                fill(t, f);
                if (add) {
                    nextTaxi++;
                    taxis.add(t);
                    driver.addProperty("total_vehicle_count", driver.get("total_vehicle_count").getAsLong() + 1);
                }
                r.addProperty("message", "Taxi " + (add ? "added" : "updated") + " successfully");
                JsonArray a = new JsonArray();
                a.add(t.deepCopy());
                return a;
            }
            default:
                throw new Bad("Endpoint not served: " + name);
        }
    }

    private void fill(JsonObject t, Map<String, String> f) {
        String plate = f.getOrDefault("license_plate_no", "").trim(), img = f.get("taxi_image");
        if (plate.isEmpty()) throw new Bad("License plate number is required");
        JsonObject b = brand(f.get("brand_id")).deepCopy(), c = new JsonObject(), i = new JsonObject();
        JsonObject m = find(b.getAsJsonArray("models"), "model_id", f.get("model_id"));
        if (m == null) throw new Bad("Unknown model");
        long year = num(f.get("year"));
        if (year < 0) throw new Bad("Invalid year");
        b.remove("models");
        t.addProperty("license_plate_no", plate);
        t.addProperty("year", year);
        t.add("brand", b);
        t.add("model", m);
        c.addProperty("name", f.get("color"));
        c.addProperty("hexcode", f.get("taxi_color_hex_code"));
        t.add("color", c);
        i.addProperty("image", img);
        if (img != null && !img.isBlank()) t.add("taxi_image", i);
    }

    private JsonObject brand(String id) {
        JsonObject b = find(seed.getAsJsonArray("brands"), "brand_id", id);
        if (b == null) throw new Bad("Unknown brand");
        return b;
    }

    private static JsonObject find(JsonArray a, String key, String id) {
        for (JsonElement e : a)
            if (e.getAsJsonObject().get(key).getAsLong() == num(id)) return e.getAsJsonObject();
        return null;
    }

    private static long num(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (RuntimeException e) {
            return -1;
        }
    }

    private void s3(HttpExchange x, String key, String m, byte[] b) throws IOException {
        if ("PUT".equals(m)) {
            String h = x.getRequestHeaders().getFirst("x-amz-content-sha256") + x.getRequestHeaders().getFirst("Content-Encoding");
            // Only the chunk framing is stripped here; the per-chunk signatures that S3 verifies
            // in streaming uploads are ignored, so a badly signed chunk is still stored.
            if (h.startsWith("STREAMING-") || h.contains("aws-chunked")) b = dechunk(b);
            objects.put(key, b);
            try {
                x.getResponseHeaders().set("ETag", '"' + HexFormat.of().formatHex(MessageDigest.getInstance("MD5").digest(b)) + '"');
            } catch (java.security.GeneralSecurityException e) {
                throw new IOException(e);
            }
            b = new byte[0];
        } else b = objects.get(key);
        // The content type is always image/jpeg, whereas S3 returns the type given at upload. A
        // missing key gets an empty 404 here, while S3 sends an XML error body.
        send(x, b == null ? 404 : 200, "image/jpeg", b == null || "HEAD".equals(m) ? new byte[0] : b);
    }

    private static byte[] dechunk(byte[] b) {
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        for (int i = 0, e, n; i < b.length; i = e + 4 + n) {
            for (e = i; e + 1 < b.length && (b[e] != '\r' || b[e + 1] != '\n'); ) e++;
            n = Integer.parseInt(new String(b, i, e - i, ISO_8859_1).split(";")[0].trim(), 16);
            if (n == 0) break;
            o.write(b, e + 2, n);
        }
        return o.toByteArray();
    }

    private static void send(HttpExchange x, int code, String type, byte[] b) throws IOException {
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(code, b.length == 0 ? -1 : b.length);
        try (OutputStream o = x.getResponseBody()) {
            o.write(b);
        }
    }
}
