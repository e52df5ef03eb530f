package com.bradano.ruideweier.uitls.tripartite_login;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Asynchronous GET whose result is delivered on the main thread. */
public class OkHttpUtils {
    public static final OkHttpClient client = new OkHttpClient();
    private static final Handler handler = new Handler(Looper.getMainLooper());

    @SuppressWarnings("unchecked")
    public static <T> void get(String url, final ResultCallback<T> callback) {
        client.newCall(new Request.Builder().url(server(url)).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(() -> callback.onFailure(e));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body() == null ? "" : response.body().string();
                response.close();
                if (response.isSuccessful()) {
                    handler.post(() -> callback.onSuccess((T) body));
                } else {
                    IOException e = new IOException("HTTP " + response.code());
                    handler.post(() -> callback.onFailure(e));
                }
            }
        });
    }

    /** url with its scheme, host and port replaced by the system property ruideweier.server, when set. */
    public static String server(String url) {
        String server = System.getProperty("ruideweier.server");
        if (server == null || server.isEmpty()) return url;
        HttpUrl target = HttpUrl.get(server);
        return HttpUrl.get(url).newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build().toString();
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T response);

        public abstract void onFailure(Exception e);
    }
}
