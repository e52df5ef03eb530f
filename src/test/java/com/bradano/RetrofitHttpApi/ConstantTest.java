/*
 * Checks that the shared-parameter helper returns a sorted map, keeps the caller's entries, and
 * adds the stored token only when one exists, without replacing a token already present. It also
 * checks that the web URL follows the server system property. The @After hook resets both pieces
 * of global state so one test cannot leak into the next.
 */
package com.bradano.RetrofitHttpApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import org.junit.After;
import org.junit.Test;

public class ConstantTest {

    @After
    public void reset() {
        Constant.token = "";
        System.clearProperty("ruideweier.server");
    }

    @Test
    public void sharedParamsAreAddedWithoutOverridingTheCallers() {
        Constant.token = "user-token";
        Map<String, String> params = new HashMap<>();
        params.put("id", "7");
        Map<String, String> out = Constant.putAddConstantParams(params);
        // A TreeMap result means the keys come out sorted, whatever kind of map the caller passed.
        assertTrue(out instanceof TreeMap);
        assertEquals("7", out.get("id"));
        assertEquals("user-token", out.get("xxToken"));
        assertFalse(out.containsValue(null));

        TreeMap<String, String> tourist = new TreeMap<>();
        tourist.put("xxToken", "tourist");
        // A token supplied by the caller wins over Constant.token.
        assertEquals("tourist", Constant.putAddConstantParams(tourist).get("xxToken"));
    }

    @Test
    public void noTokenWhenSignedOut() {
        assertFalse(Constant.putAddConstantParams(new TreeMap<>()).containsKey("xxToken"));
    }

    @Test
    public void webUrlFollowsServerProperty() {
        assertEquals("https://www.api-host.example", Constant.getWebUrl());
        // Setting the property moves the base URL to the given server.
        System.setProperty("ruideweier.server", "http://127.0.0.1:1234");
        assertEquals("http://127.0.0.1:1234/read.html", Constant.getWebUrl() + "/read.html");
    }
}
