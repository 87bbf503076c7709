/*
 * Sends raw HTTP requests to Device.backend().baseUrl(), acting as a second client outside the app
 * under test. postJson, postForm and get all go through send. send builds the body from
 * alternating name and value arguments, passes the token as the Authorization header and parses
 * the reply as a JsonObject. ok checks the code field inside the reply, and register chains three
 * posts in the order sign-up needs.
 */
package com.lorsavel.shdz.jobs;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lorsavel.shdz.Device;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Another phone's requests to the stand-in backend: the bodies the app sends (JSON or a form, given
 * as name, value pairs), with the session token where there is one; the answer as the server sends it.
 */
final class Phone {

    private Phone() {
    }

    static JsonObject postJson(String path, String token, Object... fields) {
        return send("POST", path, token, false, fields);
    }

    static JsonObject postForm(String path, String token, Object... fields) {
        return send("POST", path, token, true, fields);
    }

    static JsonObject get(String path, String token) {
        return send("GET", path, token, false);
    }

    /** The answer, where the stand-in did what was asked (code 200, or 201: signed in). */
    static JsonObject ok(JsonObject answer) {
        // The code checked is the one inside the JSON body, not the HTTP status. The whole answer
        // goes into the exception text, so a failing test shows it.
        int code = answer.get("code").getAsInt();
        if (code != 200 && code != 201) {
            throw new IllegalStateException(answer.toString());
        }
        return answer;
    }

    /** A sign-up as the app sends it: the code (smsType 1), its check, then the account's fields; the last answer. */
    static JsonObject register(String role, String mobile, Object... account) {
        String api = "api/" + role + "/v1/";
        // The verify step below reads the code the backend issued for smsType 1 to this mobile, so
        // this request must come first.
        postJson(api + "sendVerifyCode", null, "smsType", "1", "checkMobile", 2, "mobile", mobile);
        postJson(api + "checkRegisterVerifyCode", null, "mobile", mobile,
                "verifyCode", Device.backend().smsCode(role, mobile, "1"), "devise", "another-phone", "deviseType", "1");
        return postJson(api + "register", null, account);
    }

    /**
     * Fields are read as key and value pairs: each even index must hold a String key, and an odd
     * count runs past the array's end. The LinkedHashMap keeps the given order in both the form
     * body and the JSON.
     */
    private static JsonObject send(String method, String path, String token, boolean form, Object... fields) {
        Map<String, Object> body = new LinkedHashMap<>();
        for (int i = 0; i < fields.length; i += 2) {
            body.put((String) fields[i], fields[i + 1]);
        }
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(Device.backend().baseUrl() + path).openConnection();
            connection.setRequestMethod(method);
            if (token != null) {
                connection.setRequestProperty("Authorization", token);
            }
            if (method.equals("POST")) {
                String text;
                if (form) {
                    StringBuilder pairs = new StringBuilder();
                    for (Map.Entry<String, Object> e : body.entrySet()) {
                        // Only values are URL-encoded as UTF-8; keys go in as given. Pairs are
                        // joined by an ampersand, with none before the first.
                        pairs.append(pairs.length() == 0 ? "" : "&").append(e.getKey()).append('=')
                                .append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8"));
                    }
                    text = pairs.toString();
                    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                } else {
                    text = new Gson().toJson(body);
                    connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
                }
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(text.getBytes(StandardCharsets.UTF_8));
                }
            }
            // HttpURLConnection throws IOException from getInputStream on an error HTTP status.
            // Such replies therefore come out as IllegalStateException rather than as a
            // JsonObject.
            try (InputStreamReader in = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                return new Gson().fromJson(in, JsonObject.class);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
