package com.belraria.videodownloader.utils;

import android.util.Base64;

import app.util.text.concat.UrlJoiner;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Builds a backend request's parameters (a JSON object) and POSTs them as `params=<encrypt(json)>`.
 */
public class HttpHelper {
    private static JSONObject sParams = new JSONObject();
    private static String sServerUrl;

    // a new parameter set for the request `key`, sent to SpUtils.getServerUrl()
    public static void initArrayParams(String key) {
        initArrayParams(key, null);
    }

    // ... or to serverUrl when it is given
    public static synchronized void initArrayParams(String key, String serverUrl) {
        sParams = new JSONObject();
        sServerUrl = serverUrl;
        put("key", key);
    }

    // objValue when given, else value
    public static synchronized void addParams(String key, String value, Object objValue) {
        put(key, objValue != null ? objValue : value);
    }

    // the entity's public fields as a JSON object
    public static synchronized <T> void addParamsEntity(String key, T entity) {
        JSONObject json = new JSONObject();
        try {
            for (Field f : entity.getClass().getFields())
                if (!Modifier.isStatic(f.getModifiers())) json.put(f.getName(), f.get(entity));
        } catch (Exception e) {
            e.printStackTrace();
        }
        put(key, json);
    }

    private static void put(String key, Object value) {
        try {
            sParams.put(key, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // params: the request's JSON text; null sends the parameters built since initArrayParams
    public static String sendPostRequest(String method, String params) throws Exception {
        return post(method, params, 15000);
    }

    // the same with a longer timeout
    public static String sendPostRequestUpload(String method, String params) throws Exception {
        return post(method, params, 60000);
    }

    private static String post(String method, String params, int timeout) throws Exception {
        String base, json;
        synchronized (HttpHelper.class) {
            base = sServerUrl != null ? sServerUrl : SpUtils.getServerUrl();
            json = params != null ? params : sParams.toString();
        }
        byte[] body = ("params=" + URLEncoder.encode(encrypt(json), "UTF-8")).getBytes(StandardCharsets.UTF_8);
        HttpURLConnection c = (HttpURLConnection) new URL(UrlJoiner.join(base, method)).openConnection();
        try {
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setConnectTimeout(timeout);
            c.setReadTimeout(timeout);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body);
            }
            ByteArrayOutputStream res = new ByteArrayOutputStream();
            try (InputStream in = c.getInputStream()) {
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) != -1; ) res.write(buf, 0, n);
            }
            return res.toString("UTF-8");
        } finally {
            c.disconnect();
        }
    }

    // the reverse of BaseViewModel.decrypt: URL-safe no-wrap Base64 of the UTF-8 text, each byte XOR 13
    public static String encrypt(String content) {
        if (content == null) return "";
        byte[] b = Base64.encode(content.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP | Base64.URL_SAFE);
        for (int i = 0; i < b.length; i++) b[i] = (byte) (b[i] ^ 13);
        return new String(b, StandardCharsets.UTF_8);
    }
}
