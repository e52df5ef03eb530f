/*
 * Checks RetrofitUtils host rewriting. With no server property, a URL passes through server()
 * unchanged. With the property set, a real call through the service interface reaches a local
 * HttpServer with its path and query intact, and the JSON reply parses into homeBean. The @After
 * hook clears the property and stops the server when one was started.
 */
package com.bradano.RetrofitHttpApi.utils;

import static org.junit.Assert.assertEquals;

import com.bradano.RetrofitHttpApi.bean.homeBean;
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;

import okhttp3.HttpUrl;
import java.nio.charset.StandardCharsets;
import java.util.TreeMap;

import org.junit.After;
import org.junit.Test;

public class RetrofitUtilsTest {

    private HttpServer server;

    @After
    public void stop() {
        System.clearProperty("ruideweier.server");
        // Only requestsGoToServerProperty starts a server, so this null check keeps the other test
        // from failing here.
        if (server != null) {
            server.stop(0);
        }
    }

    @Test
    public void unsetPropertyKeepsOwnHost() {
        HttpUrl url = HttpUrl.get("https://www.api-host.example/api/public/home?a=1");
        assertEquals(url, RetrofitUtils.server(url));
    }

    @Test
    public void requestsGoToServerProperty() throws Exception {
        // A one-element array lets the handler lambda, which runs on the server's thread, hand the
        // request URI back to the test.
        final String[] seen = new String[1];
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api/public/home", exchange -> {
            seen[0] = exchange.getRequestURI().toString();
            byte[] body = "{\"code\":1,\"msg\":\"ok\",\"data\":{\"foot_msg\":{\"phone\":\"123\"}}}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.setProperty("ruideweier.server", "http://127.0.0.1:" + server.getAddress().getPort());

        TreeMap<String, String> params = new TreeMap<>();
        params.put("page", "2");
        homeBean home = RetrofitUtils.getRetrofit().create(RetrofitHttpService.class).getHome(params).execute().body();

        // The path and query must survive the host swap unchanged.
        assertEquals("/api/public/home?page=2", seen[0]);
        // The reply's code and nested phone field show the body was parsed, not just received.
        assertEquals(Integer.valueOf(1), home.getCode());
        assertEquals("123", home.getData().getFoot_msg().getPhone());
    }
}
