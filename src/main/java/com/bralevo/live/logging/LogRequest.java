/*
 * Collects string fields in insertion order and posts them as one JSON object to the log service
 * URL. The call is asynchronous and uses one shared OkHttp client.
 */
package com.bralevo.live.logging;

import com.bralevo.live.logic.Urls;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** One log entry, posted as JSON to the log service. */
public class LogRequest {
    /**
     * One client for all requests shares its connection pool and threads.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final Map<String, String> fields = new LinkedHashMap<>();

    public void put(String key, String value) {
        fields.put(key, value);
    }

    public void send() {
        String url = Urls.LOG_SERVICE.getUrl();
        // With no log service URL nothing is sent, and the fields are simply dropped.
        if (url == null) {
            return;
        }
        RequestBody body = RequestBody.create(new Gson().toJson(fields), MediaType.get("application/json"));
        // enqueue returns at once. Failures are ignored, and each response is closed unread so
        // that its connection is released.
        CLIENT.newCall(new Request.Builder().url(url).post(body).build()).enqueue(new Callback() {
            @Override public void onFailure(Call call, IOException e) {
            }

            @Override public void onResponse(Call call, Response response) {
                response.close();
            }
        });
    }
}
