package com.bradano.ruideweier.uitls;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/** WeChat pay signing and reply parsing. */
public class WxPaySignatureUtils {

    /**
     * MD5 signature: the non-empty parameters except "sign", sorted by name, joined as
     * "k1=v1&k2=v2", then "&key=" + key appended; upper-case hex.
     */
    public static String getSign(Map<String, String> params, String key) {
        StringBuilder sb = new StringBuilder();
        // TreeMap sorts names in natural String order without changing the caller's map; a null
        // key throws.
        for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
            // Skipping "sign" means a reply's signature can be checked by recomputing it over the
            // same map.
            if (e.getValue() == null || e.getValue().isEmpty() || "sign".equals(e.getKey())) continue;
            sb.append(e.getKey()).append('=').append(e.getValue()).append('&');
        }
        // Example: {b=2, a=1} with key k hashes "a=1&b=2&key=k".
        sb.append("key=").append(key);
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(sb.toString().getBytes(StandardCharsets.UTF_8))) {
                // Two upper-case hex digits per byte, e.g. -1 gives "FF"; the result is always 32
                // characters.
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this is not expected to happen.
            throw new IllegalStateException(e);
        }
    }

    /** The child elements of the root of a reply like {@code <xml><a>1</a></xml>}, as name -> text. */
    public static HashMap<String, Object> getMapFromXML(String xml) throws Exception {
        HashMap<String, Object> map = new HashMap<>();
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(new StringReader(xml));
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            // Depth 2 takes only direct children of the root; deeper elements are skipped, and a
            // repeated name keeps its last value.
            if (event == XmlPullParser.START_TAG && parser.getDepth() == 2) {
                // nextText() returns text or CDATA and throws when the element has child elements.
                map.put(parser.getName(), parser.nextText());
            }
        }
        return map;
    }
}
