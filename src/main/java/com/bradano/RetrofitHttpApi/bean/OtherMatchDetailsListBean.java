/*
 * Turns JSON text into a response object (code, message and one nested DataBean of string
 * statistics) or a list of them, using Gson. Each factory builds a new Gson per call. The keyed
 * variants first parse the input with org.json, pull the text stored under the given key, and hand
 * only that text to Gson. A missing key or unparseable outer text makes them return null for an
 * object or an empty list for a list. Gson fills fields by matching JSON keys to field names.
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
 * Gson builds instances reflectively through the implicit no-argument constructor, so adding a
 * constructor that takes arguments without also keeping a no-argument one would change how
 * instances are created.
 */
public class OtherMatchDetailsListBean {

    /**
     * Filled from the JSON keys "code" and "message"; either stays null when its key is absent. A
     * JSON number such as 200 arrives as the text "200" because the field is a String.
     */
    private String code;
    /**
     * Must come from a JSON object, not an array. An array under "data" makes Gson throw instead
     * of producing a DataBean.
     */
    private DataBean data;
    private String message;

    /**
     * Returns null for a null or empty input, which callers have to check before calling
     * getData().
     */
    public static OtherMatchDetailsListBean objectFromData(String str) {

        return new Gson().fromJson(str, OtherMatchDetailsListBean.class);
    }

    /**
     * Only JSONException is caught here. A missing key or bad outer JSON gives null. Malformed
     * text under the key still throws Gson's unchecked JsonSyntaxException to the caller.
     */
    public static OtherMatchDetailsListBean objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            // The value under the key is read as a string and parsed a second time. For
            // {"body":"{\"code\":\"0\"}"} with key "body", the inner text yields a bean whose code
            // is "0".
            return new Gson().fromJson(jsonObject.getString(key), OtherMatchDetailsListBean.class);
        } catch (JSONException e) {
        }
        return null;
    }

    /**
     * Expects the whole input to be a JSON array of response objects. Each element is mapped the
     * same way as in objectFromData.
     */
    public static List<OtherMatchDetailsListBean> arrayOtherMatchDetailsListBeanFromData(String str) {

        // The anonymous TypeToken subclass keeps the element type
        // ArrayList<OtherMatchDetailsListBean> at runtime. A plain List.class would lose it, and
        // Gson would then build generic maps instead of beans.
        Type listType = new TypeToken<ArrayList<OtherMatchDetailsListBean>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    /**
     * Same two-step parse as the keyed objectFromData, but the text under the key must be an
     * array.
     */
    public static List<OtherMatchDetailsListBean> arrayOtherMatchDetailsListBeanFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);
            Type listType = new TypeToken<ArrayList<OtherMatchDetailsListBean>>() {
            }.getType();

            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
        }
        // On a missing key the caller gets a fresh empty list rather than null. Input {"x":1} with
        // key "body" therefore returns a list of size 0.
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
     * Statistic fields mostly come in pairs that differ only by the suffix _G or _H. Every value
     * is kept as a String, so any arithmetic needs an explicit parse by the caller.
     */
    public static class DataBean {

        /**
         * Field names are the exact JSON keys, including case. Renaming one, for example to
         * matchId, silently leaves it null after parsing.
         */
        private String MATCH_ID;
        private String ID;
        private String EFFECTIVE_TIME_G;
        private String POSS_IN_OWN_HALF_G;
        private String ATT_IN_LEFT_G;
        private String ATT_IN_RIGHT_G;
        private String EFFECTIVE_TIME_H;
        private String POSS_IN_OWN_HALF_H;
        private String ATT_IN_LEFT_H;
        private String ATT_IN_RIGHT_H;
        private String BALL_POSSESSION_TIME_G;
        private String INITIATIVE_ATTACKING_G;
        private String ATT_IN_MIDDLE_G;
        private String BALL_POSSESSION_TIME_H;
        private String INITIATIVE_ATTACKING_H;
        private String ATT_IN_MIDDLE_H;
        private String POSSESSION_G;
        private String POSSESSION_H;

        /**
         * Getter order differs from declaration order. This has no effect, since Gson maps by name
         * and not by position.
         */
        public String getATT_IN_MIDDLE_G() {
            return ATT_IN_MIDDLE_G;
        }

        public void setATT_IN_MIDDLE_G(String ATT_IN_MIDDLE_G) {
            this.ATT_IN_MIDDLE_G = ATT_IN_MIDDLE_G;
        }

        public String getATT_IN_MIDDLE_H() {
            return ATT_IN_MIDDLE_H;
        }

        public void setATT_IN_MIDDLE_H(String ATT_IN_MIDDLE_H) {
            this.ATT_IN_MIDDLE_H = ATT_IN_MIDDLE_H;
        }

        /**
         * These factories mirror the outer class's ones but parse only the inner object. They
         * serve input whose JSON is the data object itself rather than the full response.
         */
        public static DataBean objectFromData(String str) {

            return new Gson().fromJson(str, DataBean.class);
        }

        public static DataBean objectFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                return new Gson().fromJson(jsonObject.getString(key), DataBean.class);
            } catch (JSONException e) {
            }
            return null;
        }

        public static List<DataBean> arrayDataBeanFromData(String str) {

            Type listType = new TypeToken<ArrayList<DataBean>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }

        /**
         * Returns an empty list when the key is absent, matching the outer list factory.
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


        /**
         * MATCH_ID and ID are separate keys, each copied as given with no check that they relate.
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

        public String getEFFECTIVE_TIME_G() {
            return EFFECTIVE_TIME_G;
        }

        public void setEFFECTIVE_TIME_G(String EFFECTIVE_TIME_G) {
            this.EFFECTIVE_TIME_G = EFFECTIVE_TIME_G;
        }

        public String getEFFECTIVE_TIME_H() {
            return EFFECTIVE_TIME_H;
        }

        public void setEFFECTIVE_TIME_H(String EFFECTIVE_TIME_H) {
            this.EFFECTIVE_TIME_H = EFFECTIVE_TIME_H;
        }

        public String getBALL_POSSESSION_TIME_G() {
            return BALL_POSSESSION_TIME_G;
        }

        public void setBALL_POSSESSION_TIME_G(String BALL_POSSESSION_TIME_G) {
            this.BALL_POSSESSION_TIME_G = BALL_POSSESSION_TIME_G;
        }

        public String getBALL_POSSESSION_TIME_H() {
            return BALL_POSSESSION_TIME_H;
        }

        public void setBALL_POSSESSION_TIME_H(String BALL_POSSESSION_TIME_H) {
            this.BALL_POSSESSION_TIME_H = BALL_POSSESSION_TIME_H;
        }

        public String getPOSSESSION_G() {
            return POSSESSION_G;
        }

        public void setPOSSESSION_G(String POSSESSION_G) {
            this.POSSESSION_G = POSSESSION_G;
        }

        public String getPOSSESSION_H() {
            return POSSESSION_H;
        }

        public void setPOSSESSION_H(String POSSESSION_H) {
            this.POSSESSION_H = POSSESSION_H;
        }

        public String getPOSS_IN_OWN_HALF_G() {
            return POSS_IN_OWN_HALF_G;
        }

        public void setPOSS_IN_OWN_HALF_G(String POSS_IN_OWN_HALF_G) {
            this.POSS_IN_OWN_HALF_G = POSS_IN_OWN_HALF_G;
        }

        public String getPOSS_IN_OWN_HALF_H() {
            return POSS_IN_OWN_HALF_H;
        }

        public void setPOSS_IN_OWN_HALF_H(String POSS_IN_OWN_HALF_H) {
            this.POSS_IN_OWN_HALF_H = POSS_IN_OWN_HALF_H;
        }

        public String getINITIATIVE_ATTACKING_G() {
            return INITIATIVE_ATTACKING_G;
        }

        public void setINITIATIVE_ATTACKING_G(String INITIATIVE_ATTACKING_G) {
            this.INITIATIVE_ATTACKING_G = INITIATIVE_ATTACKING_G;
        }

        public String getINITIATIVE_ATTACKING_H() {
            return INITIATIVE_ATTACKING_H;
        }

        public void setINITIATIVE_ATTACKING_H(String INITIATIVE_ATTACKING_H) {
            this.INITIATIVE_ATTACKING_H = INITIATIVE_ATTACKING_H;
        }

        public String getATT_IN_LEFT_G() {
            return ATT_IN_LEFT_G;
        }

        public void setATT_IN_LEFT_G(String ATT_IN_LEFT_G) {
            this.ATT_IN_LEFT_G = ATT_IN_LEFT_G;
        }

        public String getATT_IN_LEFT_H() {
            return ATT_IN_LEFT_H;
        }

        public void setATT_IN_LEFT_H(String ATT_IN_LEFT_H) {
            this.ATT_IN_LEFT_H = ATT_IN_LEFT_H;
        }

        public String getATT_IN_RIGHT_G() {
            return ATT_IN_RIGHT_G;
        }

        public void setATT_IN_RIGHT_G(String ATT_IN_RIGHT_G) {
            this.ATT_IN_RIGHT_G = ATT_IN_RIGHT_G;
        }

        public String getATT_IN_RIGHT_H() {
            return ATT_IN_RIGHT_H;
        }

        /**
         * Gson writes fields directly by reflection and does not call these setters. Logic added
         * to a setter is therefore skipped for parsed objects.
         */
        public void setATT_IN_RIGHT_H(String ATT_IN_RIGHT_H) {
            this.ATT_IN_RIGHT_H = ATT_IN_RIGHT_H;
        }
    }
}
