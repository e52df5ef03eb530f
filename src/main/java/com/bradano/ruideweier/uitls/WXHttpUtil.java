package com.bradano.ruideweier.uitls;

import com.bradano.RetrofitHttpApi.utils.RetrofitUtils;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class WXHttpUtil {
    /** POSTs body as XML text to url (blocking, through the app's HTTP client) and returns the reply body. */
    public static String doPostString(String body, String url) throws IOException {
        Request request = new Request.Builder().url(url)
                .post(RequestBody.create(MediaType.get("text/xml; charset=utf-8"), body)).build();
        // try-with-resources closes the response and frees its connection, even when reading the
        // body throws.
        try (Response response = RetrofitUtils.getRetrofit().callFactory().newCall(request).execute()) {
            // The HTTP status is not checked, so the body of an error reply is returned as well; a
            // missing body gives "".
            return response.body() == null ? "" : response.body().string();
        }
    }
}
