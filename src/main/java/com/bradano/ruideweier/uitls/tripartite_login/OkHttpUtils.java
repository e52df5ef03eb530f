/*
 * Runs a GET on the shared Retrofit call factory and posts the result to the main thread through a
 * ResultCallback. The response body is read on the background thread before anything is posted.
 */
package com.bradano.ruideweier.uitls.tripartite_login;

import android.os.Handler;
import android.os.Looper;

import com.bradano.RetrofitHttpApi.utils.RetrofitUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Asynchronous GET whose result is delivered on the main thread. It goes through the app's
 * HTTP client, which sends requests to the "ruideweier.server" property's host when it is set.
 */
public class OkHttpUtils {
    private static final Handler handler = new Handler(Looper.getMainLooper());

    @SuppressWarnings("unchecked")
    public static <T> void get(String url, final ResultCallback<T> callback) {
        // enqueue runs the call on OkHttp's dispatcher threads, not the caller's.
        RetrofitUtils.getRetrofit().callFactory().newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(() -> callback.onFailure(e));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body() == null ? "" : response.body().string();
                response.close();
                // Non-2xx replies go to onFailure as an IOException such as "HTTP 404".
                if (response.isSuccessful()) {
                    // The body is always a String and T is cast unchecked, so callers need T to be
                    // String.
                    handler.post(() -> callback.onSuccess((T) body));
                } else {
                    IOException e = new IOException("HTTP " + response.code());
                    handler.post(() -> callback.onFailure(e));
                }
            }
        });
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T response);

        public abstract void onFailure(Exception e);
    }
}
