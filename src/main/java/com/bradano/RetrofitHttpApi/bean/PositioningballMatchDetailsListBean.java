/*
 * Holds a response envelope made of a code, a message and one DataBean of paired counters, and
 * uses Gson to turn JSON text into these objects. Each factory either parses the whole string or
 * first opens it as an org.json object and hands the text under one key to Gson. A payload can
 * therefore be read directly or pulled out of a wrapper. Fields are matched to JSON members by
 * their exact names and all hold text. The getters and setters only read and write fields, with no
 * checks and no shared state.
 */
package com.bradano.RetrofitHttpApi.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PositioningballMatchDetailsListBean {

    /**
     * Gson fills code, data and message by reflection from JSON members with the same names, and a
     * member absent from the JSON leaves its field null.
     */
    private String code;
    private DataBean data;
    private String message;

    /**
     * Parses str as the envelope itself. Nothing here catches Gson's errors, so malformed JSON
     * surfaces as Gson's unchecked JsonSyntaxException.
     */
    public static PositioningballMatchDetailsListBean objectFromData(String str) {

        return new Gson().fromJson(str, PositioningballMatchDetailsListBean.class);
    }

    /**
     * Reads str as a JSON object and decodes only the text under key, e.g. for {"result": "{...}"}
     * with key "result" the inner text becomes the bean. If str isn't a JSON object or lacks key,
     * org.json throws JSONException, which is swallowed here, so the caller gets null and must
     * check for it.
     */
    public static PositioningballMatchDetailsListBean objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            // Gson errors inside the extracted text are not JSONException, so they escape the
            // catch below and reach the caller.
            return new Gson().fromJson(jsonObject.getString(key), PositioningballMatchDetailsListBean.class);
        } catch (JSONException e) {
        }
        // Reached only after a JSONException was caught.
        return null;

    }

    /**
     * Decodes a top-level JSON array into beans. The anonymous TypeToken subclass keeps the
     * generic element type at runtime. With a plain List.class, Gson would build maps instead of
     * PositioningballMatchDetailsListBean objects.
     */
    public static List<PositioningballMatchDetailsListBean> arrayPositioningballMatchDetailsListBeanFromData(String str) {

        Type listType = new TypeToken<ArrayList<PositioningballMatchDetailsListBean>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    /**
     * Keyed array reader. Unlike the keyed objectFromData, a JSONException here yields a new empty
     * list rather than null, so on that path callers can iterate without a null check.
     */
    public static List<PositioningballMatchDetailsListBean> arrayPositioningballMatchDetailsListBeanFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);
            Type listType = new TypeToken<ArrayList<PositioningballMatchDetailsListBean>>() {
            }.getType();

            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
        }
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
     * Flat record of statistics stored as strings. Nearly every statistic is a pair of fields that
     * differ only in the _H or _G suffix, so adding a statistic usually means adding both fields
     * and their accessors. Gson accepts JSON numbers into String fields, so a value like 7 arrives
     * as "7" and callers must parse it themselves.
     */
    public static class DataBean {

        /**
         * Field names must equal the JSON member names exactly, including case, because no naming
         * policy or annotations are set. Renaming a field silently leaves it null after parsing.
         */
        private String ID;
        private String MATCH_ID;
        private String CORNERS_H;
        private String CORNERS_G;
        private String PENALTIES_H;
        private String PENALTIES_G;
        private String FREE_KICKS_H;
        private String FREE_KICKS_G;
        private String FRONT_KICKS_H;
        private String FRONT_KICKS_G;
        private String FRONT_INDIRECT_FREE_KICKS_H;
        private String FRONT_INDIRECT_FREE_KICKS_G;
        private String FRONT_DIRECT_FREE_KICKS_H;
        private String FRONT_DIRECT_FREE_KICKS_G;
        private String NEAR_POST_CORNERS_H;
        private String NEAR_POST_CORNERS_G;
        private String FAR_POST_CORNERS_H;
        private String FAR_POST_CORNERS_G;
        private String GOAL_KICKS_H;
        private String GOAL_KICKS_G;
        private String GOAL_KICKS_IN_OPPHALF_H;
        private String GOAL_KICKS_IN_OPPHALF_G;
        private String THROW_INS_H;
        private String THROW_INS_G;
        private String FRONT_THROW_INS_H;
        private String FRONT_THROW_INS_G;
        private String SECOND_SPOT_AERIAL_DUEL_WIN_FROM_CORNER_H;
        private String SECOND_SPOT_AERIAL_DUEL_WIN_FROM_CORNER_G;

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getFRONT_KICKS_G() {
            return FRONT_KICKS_G;
        }

        public void setFRONT_KICKS_G(String FRONT_KICKS_G) {
            this.FRONT_KICKS_G = FRONT_KICKS_G;
        }

        public String getFRONT_KICKS_H() {
            return FRONT_KICKS_H;
        }

        public void setFRONT_KICKS_H(String FRONT_KICKS_H) {
            this.FRONT_KICKS_H = FRONT_KICKS_H;
        }


        /**
         * Decodes text that is the DataBean object alone, not the envelope around it. If the whole
         * envelope is passed, Gson ignores its code/data/message members because none match these
         * fields, so every field stays null.
         */
        public static DataBean objectFromData(String str) {

            return new Gson().fromJson(str, DataBean.class);
        }

        /**
         * Like the outer keyed reader, returns null when str isn't a JSON object or key is absent.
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
         * The TypeToken preserves the element type, so the list holds DataBean instances rather
         * than maps.
         */
        public static List<DataBean> arrayDataBeanFromData(String str) {

            Type listType = new TypeToken<ArrayList<DataBean>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }

        /**
         * Returns a new empty list, not null, when str isn't a JSON object or has no such key.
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

        public String getCORNERS_H() {
            return CORNERS_H;
        }

        public void setCORNERS_H(String CORNERS_H) {
            this.CORNERS_H = CORNERS_H;
        }

        public String getCORNERS_G() {
            return CORNERS_G;
        }

        public void setCORNERS_G(String CORNERS_G) {
            this.CORNERS_G = CORNERS_G;
        }

        public String getID() {
            return ID;
        }

        public String getMATCH_ID() {
            return MATCH_ID;
        }

        public void setMATCH_ID(String MATCH_ID) {
            this.MATCH_ID = MATCH_ID;
        }

        public String getPENALTIES_G() {
            return PENALTIES_G;
        }

        public void setPENALTIES_G(String PENALTIES_G) {
            this.PENALTIES_G = PENALTIES_G;
        }

        public String getPENALTIES_H() {
            return PENALTIES_H;
        }

        public void setPENALTIES_H(String PENALTIES_H) {
            this.PENALTIES_H = PENALTIES_H;
        }

        public String getFREE_KICKS_G() {
            return FREE_KICKS_G;
        }

        public void setFREE_KICKS_G(String FREE_KICKS_G) {
            this.FREE_KICKS_G = FREE_KICKS_G;
        }

        public String getFREE_KICKS_H() {
            return FREE_KICKS_H;
        }

        public void setFREE_KICKS_H(String FREE_KICKS_H) {
            this.FREE_KICKS_H = FREE_KICKS_H;
        }

        public String getFRONT_INDIRECT_FREE_KICKS_G() {
            return FRONT_INDIRECT_FREE_KICKS_G;
        }

        public void setFRONT_INDIRECT_FREE_KICKS_G(String FRONT_INDIRECT_FREE_KICKS_G) {
            this.FRONT_INDIRECT_FREE_KICKS_G = FRONT_INDIRECT_FREE_KICKS_G;
        }

        public String getFRONT_INDIRECT_FREE_KICKS_H() {
            return FRONT_INDIRECT_FREE_KICKS_H;
        }

        public void setFRONT_INDIRECT_FREE_KICKS_H(String FRONT_INDIRECT_FREE_KICKS_H) {
            this.FRONT_INDIRECT_FREE_KICKS_H = FRONT_INDIRECT_FREE_KICKS_H;
        }

        public String getFRONT_DIRECT_FREE_KICKS_G() {
            return FRONT_DIRECT_FREE_KICKS_G;
        }

        public void setFRONT_DIRECT_FREE_KICKS_G(String FRONT_DIRECT_FREE_KICKS_G) {
            this.FRONT_DIRECT_FREE_KICKS_G = FRONT_DIRECT_FREE_KICKS_G;
        }

        public String getFRONT_DIRECT_FREE_KICKS_H() {
            return FRONT_DIRECT_FREE_KICKS_H;
        }

        public void setFRONT_DIRECT_FREE_KICKS_H(String FRONT_DIRECT_FREE_KICKS_H) {
            this.FRONT_DIRECT_FREE_KICKS_H = FRONT_DIRECT_FREE_KICKS_H;
        }

        public String getNEAR_POST_CORNERS_G() {
            return NEAR_POST_CORNERS_G;
        }

        public void setNEAR_POST_CORNERS_G(String NEAR_POST_CORNERS_G) {
            this.NEAR_POST_CORNERS_G = NEAR_POST_CORNERS_G;
        }

        public String getNEAR_POST_CORNERS_H() {
            return NEAR_POST_CORNERS_H;
        }

        public void setNEAR_POST_CORNERS_H(String NEAR_POST_CORNERS_H) {
            this.NEAR_POST_CORNERS_H = NEAR_POST_CORNERS_H;
        }

        public String getFAR_POST_CORNERS_G() {
            return FAR_POST_CORNERS_G;
        }

        public void setFAR_POST_CORNERS_G(String FAR_POST_CORNERS_G) {
            this.FAR_POST_CORNERS_G = FAR_POST_CORNERS_G;
        }

        public String getFAR_POST_CORNERS_H() {
            return FAR_POST_CORNERS_H;
        }

        public void setFAR_POST_CORNERS_H(String FAR_POST_CORNERS_H) {
            this.FAR_POST_CORNERS_H = FAR_POST_CORNERS_H;
        }

        public String getGOAL_KICKS_G() {
            return GOAL_KICKS_G;
        }

        public void setGOAL_KICKS_G(String GOAL_KICKS_G) {
            this.GOAL_KICKS_G = GOAL_KICKS_G;
        }

        public String getGOAL_KICKS_H() {
            return GOAL_KICKS_H;
        }

        public void setGOAL_KICKS_H(String GOAL_KICKS_H) {
            this.GOAL_KICKS_H = GOAL_KICKS_H;
        }

        public String getGOAL_KICKS_IN_OPPHALF_G() {
            return GOAL_KICKS_IN_OPPHALF_G;
        }

        public void setGOAL_KICKS_IN_OPPHALF_G(String GOAL_KICKS_IN_OPPHALF_G) {
            this.GOAL_KICKS_IN_OPPHALF_G = GOAL_KICKS_IN_OPPHALF_G;
        }

        public String getGOAL_KICKS_IN_OPPHALF_H() {
            return GOAL_KICKS_IN_OPPHALF_H;
        }

        public void setGOAL_KICKS_IN_OPPHALF_H(String GOAL_KICKS_IN_OPPHALF_H) {
            this.GOAL_KICKS_IN_OPPHALF_H = GOAL_KICKS_IN_OPPHALF_H;
        }

        public String getTHROW_INS_G() {
            return THROW_INS_G;
        }

        public void setTHROW_INS_G(String THROW_INS_G) {
            this.THROW_INS_G = THROW_INS_G;
        }

        public String getTHROW_INS_H() {
            return THROW_INS_H;
        }

        public void setTHROW_INS_H(String THROW_INS_H) {
            this.THROW_INS_H = THROW_INS_H;
        }

        public String getFRONT_THROW_INS_G() {
            return FRONT_THROW_INS_G;
        }

        public void setFRONT_THROW_INS_G(String FRONT_THROW_INS_G) {
            this.FRONT_THROW_INS_G = FRONT_THROW_INS_G;
        }

        public String getFRONT_THROW_INS_H() {
            return FRONT_THROW_INS_H;
        }

        public void setFRONT_THROW_INS_H(String FRONT_THROW_INS_H) {
            this.FRONT_THROW_INS_H = FRONT_THROW_INS_H;
        }

        public String getSECOND_SPOT_AERIAL_DUEL_WIN_FROM_CORNER_G() {
            return SECOND_SPOT_AERIAL_DUEL_WIN_FROM_CORNER_G;
        }

        public void setSECOND_SPOT_AERIAL_DUEL_WIN_FROM_CORNER_G(String SECOND_SPOT_AERIAL_DUEL_WIN_FROM_CORNER_G) {
            this.SECOND_SPOT_AERIAL_DUEL_WIN_FROM_CORNER_G = SECOND_SPOT_AERIAL_DUEL_WIN_FROM_CORNER_G;
        }

        public String getSECOND_SPOT_AERIAL_DUEL_WIN_FROM_CORNER_H() {
            return SECOND_SPOT_AERIAL_DUEL_WIN_FROM_CORNER_H;
        }

        public void setSECOND_SPOT_AERIAL_DUEL_WIN_FROM_CORNER_H(String SECOND_SPOT_AERIAL_DUEL_WIN_FROM_CORNER_H) {
            this.SECOND_SPOT_AERIAL_DUEL_WIN_FROM_CORNER_H = SECOND_SPOT_AERIAL_DUEL_WIN_FROM_CORNER_H;
        }
    }
}
