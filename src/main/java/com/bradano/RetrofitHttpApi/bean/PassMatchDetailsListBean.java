/*
 * Maps JSON text onto a response object whose data part is one DataBean of string-valued passing
 * statistics, or onto a list of such responses. Parsing goes through Gson. The keyed factories
 * first open the input with org.json, read the string stored under a key, and parse only that
 * string. On a missing key or unparseable outer JSON they return null for single objects or a new
 * empty list for lists. Because Gson binds by field name, each field name must match its JSON key
 * exactly for a value to land in it.
 */
package com.bradano.RetrofitHttpApi.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Gson creates instances through the implicit no-argument constructor and then fills fields
 * reflectively. Keeping that constructor available is what lets every factory here work.
 */
public class PassMatchDetailsListBean {

    /**
     * Holds the "code" key as text. A numeric JSON value such as 0 becomes "0", and a missing key
     * leaves null.
     */
    private String code;
    /**
     * Needs a JSON object under "data". A JSON array there makes Gson throw rather than return a
     * partial result.
     */
    private DataBean data;
    /**
     * Holds the "message" key; null when the response has none.
     */
    private String message;

    /**
     * Parses the whole input as one response. Gson returns null for null or empty input, so
     * getData() can only be called after a null check.
     */
    public static PassMatchDetailsListBean objectFromData(String str) {

        return new Gson().fromJson(str, PassMatchDetailsListBean.class);
    }

    /**
     * Catches only JSONException, which covers unparseable outer text or a missing key; both
     * produce null. If the text under the key is malformed, Gson's unchecked JsonSyntaxException
     * still reaches the caller.
     */
    public static PassMatchDetailsListBean objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            // For {"body":"{\"code\":\"1\",\"data\":{\"PASSES_G\":\"412\"}}"} with key "body", the
            // inner text parses to a bean whose getData().getPASSES_G() returns "412".
            return new Gson().fromJson(jsonObject.getString(key), PassMatchDetailsListBean.class);
        } catch (JSONException e) {
        }
        // Reached only after a caught JSONException, so a null here separates a missing key from a
        // successful parse.
        return null;
    }

    /**
     * Expects the entire input to be a JSON array. Each element becomes one
     * PassMatchDetailsListBean.
     */
    public static List<PassMatchDetailsListBean> arrayPassMatchDetailsListBeanFromData(String str) {

        // Capturing ArrayList<PassMatchDetailsListBean> in an anonymous TypeToken preserves the
        // element type at runtime. Without it, Gson would fill the list with generic maps that
        // fail when cast to the bean type.
        Type listType = new TypeToken<ArrayList<PassMatchDetailsListBean>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    /**
     * Same two-step parse as the keyed objectFromData, except the text under the key must be a
     * JSON array.
     */
    public static List<PassMatchDetailsListBean> arrayPassMatchDetailsListBeanFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);
            Type listType = new TypeToken<ArrayList<PassMatchDetailsListBean>>() {
            }.getType();

            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
        }
        // A missing key yields a new empty list rather than null, so callers can iterate without a
        // null check. Input {"x":1} with key "body" gives size 0.
        return new ArrayList();
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Nearly every statistic appears twice, with the suffix _G and _H, and each pair is read
     * independently from its own JSON key. All values stay Strings, so callers must parse them
     * before comparing or summing.
     */
    public static class DataBean {

        /**
         * Field names double as JSON keys, case included. Renaming any field makes Gson skip its
         * key, leaving the field null with no error.
         */
        private String MATCH_ID;
        private String ID;
        /**
         * Related counts such as PASSES_G and SUCC_PASSES_G are stored exactly as sent. Nothing
         * checks that one is at most the other or that either is numeric.
         */
        private String PASSES_G;
        private String SUCC_PASSES_G;
        private String PASSES_IN_ATTACKING_THIRDS_G;
        private String SUCC_PASSES_IN_ATTACKING_THIRDS_G;
        /**
         * Accuracy values are taken as given, not computed from the pass counts here. Changing a
         * count through its setter does not update the matching accuracy field.
         */
        private String PASS_ACCURACY_IN_ATTACKING_THIRDS_G;
        private String LONG_PASSES_G;
        private String SUCC_LONG_PASSES_G;
        private String SQUARE_PASSES_G;
        private String SUCC_SQUARE_PASSES_G;
        /**
         * Cross fields are declared in _G/_H pairs here, while the other statistics list all _G
         * fields before the _H ones. Declaration order does not affect Gson's name-based mapping.
         */
        private String CROSS_FROM_LEFT_IN_OPEN_PLAY_G;
        private String CROSS_FROM_LEFT_IN_OPEN_PLAY_H;
        private String CROSS_FROM_RIGHT_IN_OPEN_PLAY_G;
        private String CROSS_FROM_RIGHT_IN_OPEN_PLAY_H;
        private String CENTERS_G;
        private String CENTERS_H;
        private String PASSES_H;
        private String SUCC_PASSES_H;
        private String PASSES_IN_ATTACKING_THIRDS_H;
        private String SUCC_PASSES_IN_ATTACKING_THIRDS_H;
        private String PASS_ACCURACY_IN_ATTACKING_THIRDS_H;
        private String LONG_PASSES_H;
        private String SUCC_LONG_PASSES_H;
        private String SQUARE_PASSES_H;
        private String SUCC_SQUARE_PASSES_H;
        /**
         * These two accuracy fields are declared last yet have the first getters. Position matters
         * to neither Gson nor callers.
         */
        private String PASSES_ACCURACY_H;
        private String PASSES_ACCURACY_G;

        /**
         * Parses input that is the data object alone, not the full response with code and message.
         * A JSON key with no matching field, such as "EXTRA", is ignored.
         */
        public static DataBean objectFromData(String str) {

            return new Gson().fromJson(str, DataBean.class);
        }

        /**
         * Returns null on a missing key or bad outer JSON. Malformed text under the key raises
         * Gson's exception instead.
         */
        public static DataBean objectFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                return new Gson().fromJson(jsonObject.getString(key), DataBean.class);
            } catch (JSONException e) {
            }
            return null;
        }

        /**
         * Builds a list of DataBean from a top-level JSON array, one entry per element, in array
         * order.
         */
        public static List<DataBean> arrayDataBeanFromData(String str) {

            // The TypeToken subclass keeps DataBean as the element type, so each list entry is a
            // real DataBean and not a map.
            Type listType = new TypeToken<ArrayList<DataBean>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }

        /**
         * Keyed list variant for data-only input. A missing key returns an empty list rather than
         * null.
         */
        public static List<DataBean> arrayDataBeanFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);
                Type listType = new TypeToken<ArrayList<DataBean>>() {
                }.getType();

                return new Gson().fromJson(jsonObject.getString(key), listType);
            } catch (JSONException e) {
            }
            return new ArrayList();
        }

        public String getPASSES_ACCURACY_H() {
            return PASSES_ACCURACY_H;
        }

        public void setPASSES_ACCURACY_H(String PASSES_ACCURACY_H) {
            this.PASSES_ACCURACY_H = PASSES_ACCURACY_H;
        }

        public String getPASSES_ACCURACY_G() {
            return PASSES_ACCURACY_G;
        }

        public void setPASSES_ACCURACY_G(String PASSES_ACCURACY_G) {
            this.PASSES_ACCURACY_G = PASSES_ACCURACY_G;
        }

        /**
         * MATCH_ID and ID are distinct keys, each copied as received. Nothing links or validates
         * them.
         */
        public String getMATCH_ID() {
            return MATCH_ID;
        }

        public void setMATCH_ID(String MATCH_ID) {
            this.MATCH_ID = MATCH_ID;
        }

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getPASSES_G() {
            return PASSES_G;
        }

        public void setPASSES_G(String PASSES_G) {
            this.PASSES_G = PASSES_G;
        }

        public String getSUCC_PASSES_G() {
            return SUCC_PASSES_G;
        }

        public void setSUCC_PASSES_G(String SUCC_PASSES_G) {
            this.SUCC_PASSES_G = SUCC_PASSES_G;
        }

        public String getPASSES_IN_ATTACKING_THIRDS_G() {
            return PASSES_IN_ATTACKING_THIRDS_G;
        }

        public void setPASSES_IN_ATTACKING_THIRDS_G(String PASSES_IN_ATTACKING_THIRDS_G) {
            this.PASSES_IN_ATTACKING_THIRDS_G = PASSES_IN_ATTACKING_THIRDS_G;
        }

        public String getSUCC_PASSES_IN_ATTACKING_THIRDS_G() {
            return SUCC_PASSES_IN_ATTACKING_THIRDS_G;
        }

        public void setSUCC_PASSES_IN_ATTACKING_THIRDS_G(String SUCC_PASSES_IN_ATTACKING_THIRDS_G) {
            this.SUCC_PASSES_IN_ATTACKING_THIRDS_G = SUCC_PASSES_IN_ATTACKING_THIRDS_G;
        }

        /**
         * Returns whatever text the response held for this key, possibly null when the key was
         * absent.
         */
        public String getPASS_ACCURACY_IN_ATTACKING_THIRDS_G() {
            return PASS_ACCURACY_IN_ATTACKING_THIRDS_G;
        }

        public void setPASS_ACCURACY_IN_ATTACKING_THIRDS_G(String PASS_ACCURACY_IN_ATTACKING_THIRDS_G) {
            this.PASS_ACCURACY_IN_ATTACKING_THIRDS_G = PASS_ACCURACY_IN_ATTACKING_THIRDS_G;
        }

        public String getLONG_PASSES_G() {
            return LONG_PASSES_G;
        }

        public void setLONG_PASSES_G(String LONG_PASSES_G) {
            this.LONG_PASSES_G = LONG_PASSES_G;
        }

        public String getSUCC_LONG_PASSES_G() {
            return SUCC_LONG_PASSES_G;
        }

        public void setSUCC_LONG_PASSES_G(String SUCC_LONG_PASSES_G) {
            this.SUCC_LONG_PASSES_G = SUCC_LONG_PASSES_G;
        }

        public String getSQUARE_PASSES_G() {
            return SQUARE_PASSES_G;
        }

        public void setSQUARE_PASSES_G(String SQUARE_PASSES_G) {
            this.SQUARE_PASSES_G = SQUARE_PASSES_G;
        }

        public String getSUCC_SQUARE_PASSES_G() {
            return SUCC_SQUARE_PASSES_G;
        }

        public void setSUCC_SQUARE_PASSES_G(String SUCC_SQUARE_PASSES_G) {
            this.SUCC_SQUARE_PASSES_G = SUCC_SQUARE_PASSES_G;
        }

        public String getCROSS_FROM_LEFT_IN_OPEN_PLAY_G() {
            return CROSS_FROM_LEFT_IN_OPEN_PLAY_G;
        }

        public void setCROSS_FROM_LEFT_IN_OPEN_PLAY_G(String CROSS_FROM_LEFT_IN_OPEN_PLAY_G) {
            this.CROSS_FROM_LEFT_IN_OPEN_PLAY_G = CROSS_FROM_LEFT_IN_OPEN_PLAY_G;
        }

        public String getCROSS_FROM_LEFT_IN_OPEN_PLAY_H() {
            return CROSS_FROM_LEFT_IN_OPEN_PLAY_H;
        }

        public void setCROSS_FROM_LEFT_IN_OPEN_PLAY_H(String CROSS_FROM_LEFT_IN_OPEN_PLAY_H) {
            this.CROSS_FROM_LEFT_IN_OPEN_PLAY_H = CROSS_FROM_LEFT_IN_OPEN_PLAY_H;
        }

        public String getCROSS_FROM_RIGHT_IN_OPEN_PLAY_G() {
            return CROSS_FROM_RIGHT_IN_OPEN_PLAY_G;
        }

        public void setCROSS_FROM_RIGHT_IN_OPEN_PLAY_G(String CROSS_FROM_RIGHT_IN_OPEN_PLAY_G) {
            this.CROSS_FROM_RIGHT_IN_OPEN_PLAY_G = CROSS_FROM_RIGHT_IN_OPEN_PLAY_G;
        }

        public String getCROSS_FROM_RIGHT_IN_OPEN_PLAY_H() {
            return CROSS_FROM_RIGHT_IN_OPEN_PLAY_H;
        }

        public void setCROSS_FROM_RIGHT_IN_OPEN_PLAY_H(String CROSS_FROM_RIGHT_IN_OPEN_PLAY_H) {
            this.CROSS_FROM_RIGHT_IN_OPEN_PLAY_H = CROSS_FROM_RIGHT_IN_OPEN_PLAY_H;
        }

        /**
         * CENTERS_G and CENTERS_H are read from their own keys. They are not derived from the
         * cross fields above.
         */
        public String getCENTERS_G() {
            return CENTERS_G;
        }

        public void setCENTERS_G(String CENTERS_G) {
            this.CENTERS_G = CENTERS_G;
        }

        public String getCENTERS_H() {
            return CENTERS_H;
        }

        public void setCENTERS_H(String CENTERS_H) {
            this.CENTERS_H = CENTERS_H;
        }

        public String getPASSES_H() {
            return PASSES_H;
        }

        public void setPASSES_H(String PASSES_H) {
            this.PASSES_H = PASSES_H;
        }

        public String getSUCC_PASSES_H() {
            return SUCC_PASSES_H;
        }

        public void setSUCC_PASSES_H(String SUCC_PASSES_H) {
            this.SUCC_PASSES_H = SUCC_PASSES_H;
        }

        public String getPASSES_IN_ATTACKING_THIRDS_H() {
            return PASSES_IN_ATTACKING_THIRDS_H;
        }

        public void setPASSES_IN_ATTACKING_THIRDS_H(String PASSES_IN_ATTACKING_THIRDS_H) {
            this.PASSES_IN_ATTACKING_THIRDS_H = PASSES_IN_ATTACKING_THIRDS_H;
        }

        public String getSUCC_PASSES_IN_ATTACKING_THIRDS_H() {
            return SUCC_PASSES_IN_ATTACKING_THIRDS_H;
        }

        public void setSUCC_PASSES_IN_ATTACKING_THIRDS_H(String SUCC_PASSES_IN_ATTACKING_THIRDS_H) {
            this.SUCC_PASSES_IN_ATTACKING_THIRDS_H = SUCC_PASSES_IN_ATTACKING_THIRDS_H;
        }

        public String getPASS_ACCURACY_IN_ATTACKING_THIRDS_H() {
            return PASS_ACCURACY_IN_ATTACKING_THIRDS_H;
        }

        public void setPASS_ACCURACY_IN_ATTACKING_THIRDS_H(String PASS_ACCURACY_IN_ATTACKING_THIRDS_H) {
            this.PASS_ACCURACY_IN_ATTACKING_THIRDS_H = PASS_ACCURACY_IN_ATTACKING_THIRDS_H;
        }

        /**
         * As with every field here, a JSON number such as 35 arrives as "35". A JSON null leaves
         * the field null.
         */
        public String getLONG_PASSES_H() {
            return LONG_PASSES_H;
        }

        public void setLONG_PASSES_H(String LONG_PASSES_H) {
            this.LONG_PASSES_H = LONG_PASSES_H;
        }

        public String getSUCC_LONG_PASSES_H() {
            return SUCC_LONG_PASSES_H;
        }

        public void setSUCC_LONG_PASSES_H(String SUCC_LONG_PASSES_H) {
            this.SUCC_LONG_PASSES_H = SUCC_LONG_PASSES_H;
        }

        public String getSQUARE_PASSES_H() {
            return SQUARE_PASSES_H;
        }

        public void setSQUARE_PASSES_H(String SQUARE_PASSES_H) {
            this.SQUARE_PASSES_H = SQUARE_PASSES_H;
        }

        public String getSUCC_SQUARE_PASSES_H() {
            return SUCC_SQUARE_PASSES_H;
        }

        /**
         * Gson sets fields by reflection and bypasses setters, so logic added here would run only
         * for manual calls, not for parsed objects.
         */
        public void setSUCC_SQUARE_PASSES_H(String SUCC_SQUARE_PASSES_H) {
            this.SUCC_SQUARE_PASSES_H = SUCC_SQUARE_PASSES_H;
        }
    }
}
