/*
 * Lazily builds one Retrofit instance over a single shared OkHttpClient whose interceptor passes
 * every request URL through server(). Callbacks are posted to the main looper, and each response
 * body goes to a HttpGsonResponseConverter built with one shared Gson and the target type.
 */
package com.bradano.RetrofitHttpApi.utils;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

public class RetrofitUtils {

    private static Retrofit retrofit;

    /**
     * Synchronized so two first calls cannot both build an instance.
     */
    public static synchronized Retrofit getRetrofit() {
        if (retrofit == null) {
            final Gson gson = new Gson();
            retrofit = new Retrofit.Builder()
                    .baseUrl("https://www.api-host.example/")
                    .client(client())
                    .callbackExecutor(r -> new Handler(Looper.getMainLooper()).post(r))
                    .addConverterFactory(new Converter.Factory() {
                        // Only response bodies get a converter here; the factory's other methods
                        // keep their null defaults.
                        @Override
                        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
                            return new HttpGsonResponseConverter<>(gson, type);
                        }
                    })
                    .build();
        }
        return retrofit;
    }

    /** The one client of the app (Retrofit and downloads); its requests go to the "ruideweier.server" property's scheme and host when it is set. */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .addInterceptor(chain -> chain.proceed(chain.request().newBuilder().url(server(chain.request().url())).build()))
            .build();

    static OkHttpClient client() {
        return CLIENT;
    }

    /**
     * Without the property, or when it does not parse as an http or https URL, parse gives null
     * and the URL is kept; otherwise only scheme, host and port are swapped in, and path and query
     * stay.
     */
    static HttpUrl server(HttpUrl url) {
        HttpUrl server = HttpUrl.parse(System.getProperty("ruideweier.server", ""));
        return server == null ? url : url.newBuilder().scheme(server.scheme()).host(server.host()).port(server.port()).build();
    }
}
