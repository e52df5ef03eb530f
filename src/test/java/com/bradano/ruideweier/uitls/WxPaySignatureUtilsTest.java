/*
 * Checks getSign against an MD5 computed here from the expected sign string, and getMapFromXML
 * against a short reply.
 */
package com.bradano.ruideweier.uitls;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WxPaySignatureUtilsTest {
    @Test
    public void signsSortedNonEmptyParamsWithKey() throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("nonce_str", "n1");
        params.put("appid", "wx1");
        params.put("body", "test");
        params.put("attach", "");
        params.put("sign", "old");
        // The empty attach and the old sign are left out, the remaining pairs are joined in key
        // order, and the key comes last as key=k123.
        String plain = "appid=wx1&body=test&nonce_str=n1&key=k123";
        // BigInteger drops leading zero bytes, so %032X pads the upper-case hex back to 32 digits.
        String md5 = String.format("%032X", new BigInteger(1, MessageDigest.getInstance("MD5").digest(plain.getBytes(StandardCharsets.UTF_8))));
        assertEquals(md5, WxPaySignatureUtils.getSign(params, "k123"));
    }

    @Test
    public void readsReplyFields() throws Exception {
        HashMap<String, Object> map = WxPaySignatureUtils.getMapFromXML(
                "<xml><return_code><![CDATA[SUCCESS]]></return_code><prepay_id>wx20</prepay_id></xml>");
        // The CDATA wrapper is removed, which leaves the bare value.
        assertEquals("SUCCESS", map.get("return_code"));
        assertEquals("wx20", map.get("prepay_id"));
    }
}
