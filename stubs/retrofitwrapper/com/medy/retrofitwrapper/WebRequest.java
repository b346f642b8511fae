// Stand-in for the retrofitwrapper library's WebRequest: a small HttpURLConnection-based replacement.
package com.medy.retrofitwrapper;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class WebRequest {
    private final int webRequestId;
    private final String url, method;
    private final long timeoutMs;
    private Object requestModel;
    private final Map<String, String> params = new LinkedHashMap<>();
    private final Map<String, Object> extras = new HashMap<>();
    private Context context;
    private int code;
    private String body, error;

    public WebRequest(int webRequestId, String url, String method) {
        this(webRequestId, url, method, 30000);
    }

    public WebRequest(int webRequestId, String url, String method, long timeoutMs) {
        this.webRequestId = webRequestId;
        this.url = url;
        this.method = method;
        this.timeoutMs = timeoutMs;
    }

    public void setRequestModel(Object requestModel) {
        this.requestModel = requestModel;
    }

    public void addParam(String key, String value) {
        params.put(key, value);
    }

    public void addExtra(String key, Object value) {
        extras.put(key, value);
    }

    public int getWebRequestId() {
        return webRequestId;
    }

    public void send(Context context, final WebServiceResponseListener listener) {
        this.context = context;
        listener.onWebRequestCall(this);
        new Thread(new Runnable() {
            @Override
            public void run() {
                call();
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onWebRequestResponse(WebRequest.this);
                    }
                });
            }
        }).start();
    }

    private void call() {
        try {
            boolean get = "GET".equalsIgnoreCase(method);
            String form = encode(get ? new LinkedHashMap<String, String>() : modelFields());
            String query = encode(params);
            if (!get) form = form.isEmpty() ? query : query.isEmpty() ? form : form + "&" + query;
            String u = get && !query.isEmpty() ? url + (url.contains("?") ? "&" : "?") + query : url;
            HttpURLConnection c = (HttpURLConnection) new URL(u).openConnection();
            c.setConnectTimeout((int) timeoutMs);
            c.setReadTimeout((int) timeoutMs);
            c.setRequestMethod(method.toUpperCase());
            if (!get) {
                byte[] b = form.getBytes(StandardCharsets.UTF_8);
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                c.setFixedLengthStreamingMode(b.length);
                try (OutputStream o = c.getOutputStream()) {
                    o.write(b);
                }
            }
            code = c.getResponseCode();
            body = read(code >= 400 ? c.getErrorStream() : c.getInputStream());
            c.disconnect();
        } catch (IOException e) {
            error = e.getMessage() != null ? e.getMessage() : e.toString();
        }
    }

    private Map<String, String> modelFields() {
        Map<String, String> m = new LinkedHashMap<>();
        if (requestModel == null) return m;
        for (Field f : requestModel.getClass().getFields()) {
            if (Modifier.isStatic(f.getModifiers())) continue;
            try {
                Object v = f.get(requestModel);
                if (v != null) m.put(f.getName(), f.isAnnotationPresent(ParamJSON.class)
                        ? new Gson().toJson(v) : String.valueOf(v));
            } catch (IllegalAccessException ignored) {
            }
        }
        return m;
    }

    private static String encode(Map<String, String> m) throws IOException {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : m.entrySet()) {
            if (sb.length() > 0) sb.append('&');
            sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8"));
        }
        return sb.toString();
    }

    private static String read(InputStream in) throws IOException {
        if (in == null) return null;
        try (InputStream i = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = i.read(buf)) > 0; ) out.write(buf, 0, n);
            return out.toString("UTF-8");
        }
    }

    private JsonObject json() {
        try {
            JsonElement e = body == null ? null : JsonParser.parseString(body);
            return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    public boolean isSuccess() {
        JsonObject j = json();
        try {
            return error == null && code >= 200 && code < 300 && j != null && j.has("status")
                    && j.get("status").getAsInt() == 1;
        } catch (RuntimeException e) {
            return false;
        }
    }

    public <T> T getResponsePojo(Class<T> cls) {
        if (body == null) return null;
        try {
            return new Gson().fromJson(body, cls);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    public String getErrorMessageFromResponse() {
        JsonObject j = json();
        if (j != null && j.has("message") && !j.get("message").isJsonNull()) return j.get("message").getAsString();
        return error;
    }

    public void showInvalidResponse(String message) {
        if (context != null) Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }
}
