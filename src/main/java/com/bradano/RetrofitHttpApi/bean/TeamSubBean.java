/*
 * Maps a JSON response into plain Java objects with Gson and offers static helpers that parse
 * either a whole JSON string or the text stored under one key of an outer JSON object. The
 * top-level bean holds a code, a message and a DataBean. DataBean holds TYPE, SEASON and six lists
 * whose element classes all carry the same string fields, with CAREER present only in
 * OtherListBean and JiaolianListBean. Every helper builds its own Gson per call, so no state is
 * shared between calls. Gson binds JSON keys to fields by exact, case-sensitive field name, so
 * renaming a field silently stops that key from being read.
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
 * Root of the mapped tree: Gson creates it through the implicit no-argument constructor and fills
 * the three private fields by reflection, so no setter runs during parsing.
 */
public class TeamSubBean {

    /**
     * Filled from the JSON key "code"; a missing key or a JSON null leaves it null. Gson's String
     * adapter also takes a bare JSON number or boolean as text, so "code":200 arrives as "200".
     */
    private String code;
    /**
     * Filled from the nested object under "data", which Gson walks recursively into DataBean and
     * its list element classes; an absent "data" key leaves it null rather than an empty DataBean.
     */
    private DataBean data;
    /**
     * Read from the "message" key as plain text. A missing key leaves it null, so callers should
     * test for null before using it.
     */
    private String message;

    /**
     * Parses str as one JSON object straight into a TeamSubBean. A null str gives null from Gson.
     * Malformed JSON raises Gson's unchecked JsonSyntaxException, which is not caught here.
     */
    public static TeamSubBean objectFromData(String str) {

        return new Gson().fromJson(str, TeamSubBean.class);
    }

    /**
     * Two-stage parse: org.json first finds the outer object's entry named key, and Gson then
     * re-parses that entry's text as a TeamSubBean. For example, str
     * {"result":{"code":"0","message":"ok"}} with key "result" yields code "0", message "ok" and
     * data null.
     */
    public static TeamSubBean objectFromData(String str, String key) {

        try {
            // The outer text must be a JSON object; a top-level array or broken text makes the
            // constructor throw JSONException, which leads to the null return below.
            JSONObject jsonObject = new JSONObject(str);

            // getString throws JSONException when key is absent, so a wrong key also ends in null.
            // The fetched string is a second, separate parse, so an error inside it surfaces from
            // Gson as JsonSyntaxException, not JSONException.
            return new Gson().fromJson(jsonObject.getString(key), TeamSubBean.class);
        } catch (JSONException e) {
        }
        // Only org.json failures reach here. The caught exception is dropped, so a null result
        // cannot tell a missing key from unparseable outer text.
        return null;

    }

    /**
     * Parses str as a top-level JSON array of TeamSubBean objects. An input of "[]" gives an empty
     * list, and a null str gives null from Gson.
     */
    public static List<TeamSubBean> arrayTeamSubBeanFromData(String str) {

        // The anonymous TypeToken subclass keeps the generic argument ArrayList<TeamSubBean> at
        // run time; a raw ArrayList.class would lose the element type, and Gson would then fill
        // the list with its own map objects instead of TeamSubBean instances.
        Type listType = new TypeToken<ArrayList<TeamSubBean>>() {
        }.getType();

        // An input of two objects, [{"code":"1"},{"code":"2"}], gives a list of size 2 in array
        // order with codes "1" and "2".
        return new Gson().fromJson(str, listType);
    }

    /**
     * Keyed array form: the outer object's entry under key must hold the array, and its text is
     * re-parsed by Gson with the same captured list type.
     */
    public static List<TeamSubBean> arrayTeamSubBeanFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            Type listType = new TypeToken<ArrayList<TeamSubBean>>() {
            }.getType();

            // If the value under key is an object rather than an array, Gson throws
            // JsonSyntaxException, which passes out of this method because only JSONException is
            // caught.
            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
        }
        // Unlike the keyed single-object helper, which returns null, this fallback is a fresh
        // empty ArrayList. A caller therefore sees no elements, not null, when the key is missing
        // or the outer text is not a JSON object.
        return new ArrayList<>();

    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Returns the DataBean instance Gson built, not a copy, so changes made through it alter this
     * bean.
     */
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
     * Element type of DataBean's OtherList, declared directly inside TeamSubBean rather than
     * inside DataBean. It has the same string fields as the other list element classes plus
     * CAREER. Being a static nested class lets Gson construct it without an enclosing TeamSubBean
     * instance.
     */
    public static class OtherListBean {

        /**
         * The upper-case field names are the JSON keys themselves: "NAME" fills this field, while
         * "name" would be skipped because Gson matches case exactly.
         */
        private String NAME;
        private String NAMEEN;
        private String PHOTO;
        private String NUMBER;
        private String COUNTRY;
        private String STATUS;
        private String BIRTHDAY;
        private String STATURE;
        private String WEIGHT;
        private String POSITION;
        private String TYPE;
        private String TYPE2;
        private String ID;
        private String SEASON;
        private String ADDTIME;
        /**
         * CAREER appears only here and in JiaolianListBean; in MFListBean, DFListBean, STListBean
         * and GKListBean a "CAREER" key has no field, so Gson skips it.
         */
        private String CAREER;

        /**
         * Parses one JSON object into an OtherListBean; keys with no matching field are skipped,
         * and fields with no matching key stay null.
         */
        public static OtherListBean objectFromData(String str) {

            return new Gson().fromJson(str, OtherListBean.class);
        }

        /**
         * Same two-stage lookup as the root helper. Outer text {"p":{"NAME":"x"}} with key "p"
         * gives NAME "x" and every other field null; a missing key gives null.
         */
        public static OtherListBean objectFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                return new Gson().fromJson(jsonObject.getString(key), OtherListBean.class);
            } catch (JSONException e) {
            }
            return null;

        }

        /**
         * Turns a JSON array of objects into OtherListBean instances in array order; "[]" yields
         * an empty list.
         */
        public static List<OtherListBean> arrayOtherListBeanFromData(String str) {

            // The TypeToken subclass again captures the element class; this is what lets the
            // elements come back as OtherListBean and not as generic maps.
            Type listType = new TypeToken<ArrayList<OtherListBean>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }

        /**
         * Keyed list form for this class; its value must be a JSON array, or Gson throws
         * JsonSyntaxException past the JSONException handler.
         */
        public static List<OtherListBean> arrayOtherListBeanFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                Type listType = new TypeToken<ArrayList<OtherListBean>>() {
                }.getType();

                return new Gson().fromJson(jsonObject.getString(key), listType);
            } catch (JSONException e) {
            }
            // A missing key or an outer text that is not a JSON object yields an empty list here,
            // never null.
            return new ArrayList<>();

        }

        /**
         * All accessors hand back the raw text Gson stored; nothing in this class converts values
         * to numbers or dates, so callers parse NUMBER, STATURE, WEIGHT or BIRTHDAY themselves.
         */
        public String getNUMBER() {
            return NUMBER;
        }

        public void setNUMBER(String NUMBER) {
            this.NUMBER = NUMBER;
        }

        public String getSTATURE() {
            return STATURE;
        }

        public void setSTATURE(String STATURE) {
            this.STATURE = STATURE;
        }

        public String getNAMEEN() {
            return NAMEEN;
        }

        public void setNAMEEN(String NAMEEN) {
            this.NAMEEN = NAMEEN;
        }

        public String getADDTIME() {
            return ADDTIME;
        }

        public void setADDTIME(String ADDTIME) {
            this.ADDTIME = ADDTIME;
        }

        public String getSEASON() {
            return SEASON;
        }

        public void setSEASON(String SEASON) {
            this.SEASON = SEASON;
        }

        public String getNAME() {
            return NAME;
        }

        public void setNAME(String NAME) {
            this.NAME = NAME;
        }

        /**
         * Holds the CAREER text unchanged; null whenever the source JSON has no "CAREER" key.
         */
        public String getCAREER() {
            return CAREER;
        }

        public void setCAREER(String CAREER) {
            this.CAREER = CAREER;
        }

        public String getPOSITION() {
            return POSITION;
        }

        public void setPOSITION(String POSITION) {
            this.POSITION = POSITION;
        }

        public String getTYPE2() {
            return TYPE2;
        }

        public void setTYPE2(String TYPE2) {
            this.TYPE2 = TYPE2;
        }

        public String getSTATUS() {
            return STATUS;
        }

        public void setSTATUS(String STATUS) {
            this.STATUS = STATUS;
        }

        public String getCOUNTRY() {
            return COUNTRY;
        }

        public void setCOUNTRY(String COUNTRY) {
            this.COUNTRY = COUNTRY;
        }

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getPHOTO() {
            return PHOTO;
        }

        public void setPHOTO(String PHOTO) {
            this.PHOTO = PHOTO;
        }

        public String getWEIGHT() {
            return WEIGHT;
        }

        public void setWEIGHT(String WEIGHT) {
            this.WEIGHT = WEIGHT;
        }

        public String getTYPE() {
            return TYPE;
        }

        public void setTYPE(String TYPE) {
            this.TYPE = TYPE;
        }

        public String getBIRTHDAY() {
            return BIRTHDAY;
        }

        public void setBIRTHDAY(String BIRTHDAY) {
            this.BIRTHDAY = BIRTHDAY;
        }
    }

    /**
     * Payload under the root's "data" key. It carries two scalar strings and six lists, each typed
     * by its own element class so that Gson knows what to build for each array.
     */
    public static class DataBean {

        /**
         * Scalar TYPE of the payload, separate from the TYPE field each list element carries.
         */
        private String TYPE;
        private String SEASON;
        /**
         * Read from the lower-camel key "jiaolianList"; the other five lists use upper-case
         * prefixes, so each JSON key must be spelled exactly as its field is.
         */
        private List<JiaolianListBean> jiaolianList;
        /**
         * Gson reads the declared List<MFListBean> type from this field, so no TypeToken is needed
         * for nested lists; the helpers need one only because they start from a bare type.
         */
        private List<MFListBean> MFList;
        private List<DFListBean> DFList;
        /**
         * A JSON key that is missing leaves this list null, not empty, and the same holds for
         * every list in DataBean, so callers must test for null before iterating.
         */
        private List<STListBean> STList;
        private List<OtherListBean> OtherList;
        private List<GKListBean> GKList;

        /**
         * Parses a DataBean directly when the caller already holds the text of the "data" object
         * rather than the whole response.
         */
        public static DataBean objectFromData(String str) {

            return new Gson().fromJson(str, DataBean.class);
        }

        /**
         * Keyed form: with the full response and key "data", this returns the payload without
         * building the TeamSubBean wrapper. A missing key gives null.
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
         * Parses a JSON array whose elements each look like a data payload; every element's six
         * lists are built recursively.
         */
        public static List<DataBean> arrayDataBeanFromData(String str) {

            Type listType = new TypeToken<ArrayList<DataBean>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }

        /**
         * Keyed list form for DataBean, following the same two-stage org.json then Gson path as
         * the other keyed helpers.
         */
        public static List<DataBean> arrayDataBeanFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                Type listType = new TypeToken<ArrayList<DataBean>>() {
                }.getType();

                return new Gson().fromJson(jsonObject.getString(key), listType);
            } catch (JSONException e) {
            }
            // Empty list on any org.json failure, matching the other array helpers rather than the
            // null of the object helpers.
            return new ArrayList<>();

        }

        public String getTYPE() {
            return TYPE;
        }

        public void setTYPE(String TYPE) {
            this.TYPE = TYPE;
        }

        public String getSEASON() {
            return SEASON;
        }

        public void setSEASON(String SEASON) {
            this.SEASON = SEASON;
        }

        /**
         * Returns the ArrayList Gson created, not a copy, so adding or removing elements changes
         * this DataBean's contents directly.
         */
        public List<JiaolianListBean> getJiaolianList() {
            return jiaolianList;
        }

        public void setJiaolianList(List<JiaolianListBean> jiaolianList) {
            this.jiaolianList = jiaolianList;
        }

        public List<MFListBean> getMFList() {
            return MFList;
        }

        public void setMFList(List<MFListBean> MFList) {
            this.MFList = MFList;
        }

        public List<DFListBean> getDFList() {
            return DFList;
        }

        public void setDFList(List<DFListBean> DFList) {
            this.DFList = DFList;
        }

        public List<STListBean> getSTList() {
            return STList;
        }

        public void setSTList(List<STListBean> STList) {
            this.STList = STList;
        }

        public List<OtherListBean> getOtherList() {
            return OtherList;
        }

        /**
         * Replaces the whole list reference; a null argument is stored as given, with no check.
         */
        public void setOtherList(List<OtherListBean> OtherList) {
            this.OtherList = OtherList;
        }

        public List<GKListBean> getGKList() {
            return GKList;
        }

        public void setGKList(List<GKListBean> GKList) {
            this.GKList = GKList;
        }

        /**
         * Element type of jiaolianList. It has the same sixteen string fields as OtherListBean,
         * including CAREER, though declared in a different order; field order has no effect on
         * Gson's key matching.
         */
        public static class JiaolianListBean {

            private String NAME;
            private String NAMEEN;
            private String PHOTO;
            /**
             * CAREER is the field that separates this class and OtherListBean from the four
             * classes without it.
             */
            private String CAREER;
            private String NUMBER;
            private String COUNTRY;
            private String STATUS;
            private String BIRTHDAY;
            private String STATURE;
            private String WEIGHT;
            private String POSITION;
            private String TYPE;
            private String TYPE2;
            private String ID;
            private String SEASON;
            private String ADDTIME;

            /**
             * Builds one JiaolianListBean from a JSON object; a field whose key is missing stays
             * null.
             */
            public static JiaolianListBean objectFromData(String str) {

                return new Gson().fromJson(str, JiaolianListBean.class);
            }

            /**
             * Looks up key in the outer JSON object and hands that entry's text to Gson; a failed
             * lookup returns null.
             */
            public static JiaolianListBean objectFromData(String str, String key) {

                try {
                    JSONObject jsonObject = new JSONObject(str);

                    return new Gson().fromJson(jsonObject.getString(key), JiaolianListBean.class);
                } catch (JSONException e) {
                }
                return null;

            }

            /**
             * Reads a JSON array into JiaolianListBean instances; null input gives null, and "[]"
             * gives an empty list.
             */
            public static List<JiaolianListBean> arrayJiaolianListBeanFromData(String str) {

                Type listType = new TypeToken<ArrayList<JiaolianListBean>>() {
                }.getType();

                return new Gson().fromJson(str, listType);
            }

            /**
             * Keyed array form; a missing key or an outer text that is not a JSON object returns
             * an empty list.
             */
            public static List<JiaolianListBean> arrayJiaolianListBeanFromData(String str, String key) {

                try {
                    JSONObject jsonObject = new JSONObject(str);

                    // The captured type ArrayList<JiaolianListBean> is what lets Gson build typed
                    // elements for this list.
                    Type listType = new TypeToken<ArrayList<JiaolianListBean>>() {
                    }.getType();

                    return new Gson().fromJson(jsonObject.getString(key), listType);
                } catch (JSONException e) {
                }
                return new ArrayList<>();

            }

            public String getNUMBER() {
                return NUMBER;
            }

            public void setNUMBER(String NUMBER) {
                this.NUMBER = NUMBER;
            }

            public String getSTATURE() {
                return STATURE;
            }

            public void setSTATURE(String STATURE) {
                this.STATURE = STATURE;
            }

            public String getNAMEEN() {
                return NAMEEN;
            }

            public void setNAMEEN(String NAMEEN) {
                this.NAMEEN = NAMEEN;
            }

            public String getADDTIME() {
                return ADDTIME;
            }

            public void setADDTIME(String ADDTIME) {
                this.ADDTIME = ADDTIME;
            }

            public String getSEASON() {
                return SEASON;
            }

            public void setSEASON(String SEASON) {
                this.SEASON = SEASON;
            }

            public String getNAME() {
                return NAME;
            }

            public void setNAME(String NAME) {
                this.NAME = NAME;
            }

            public String getCAREER() {
                return CAREER;
            }

            public void setCAREER(String CAREER) {
                this.CAREER = CAREER;
            }

            public String getPOSITION() {
                return POSITION;
            }

            public void setPOSITION(String POSITION) {
                this.POSITION = POSITION;
            }

            public String getTYPE2() {
                return TYPE2;
            }

            public void setTYPE2(String TYPE2) {
                this.TYPE2 = TYPE2;
            }

            public String getSTATUS() {
                return STATUS;
            }

            public void setSTATUS(String STATUS) {
                this.STATUS = STATUS;
            }

            public String getCOUNTRY() {
                return COUNTRY;
            }

            public void setCOUNTRY(String COUNTRY) {
                this.COUNTRY = COUNTRY;
            }

            public String getID() {
                return ID;
            }

            public void setID(String ID) {
                this.ID = ID;
            }

            public String getPHOTO() {
                return PHOTO;
            }

            public void setPHOTO(String PHOTO) {
                this.PHOTO = PHOTO;
            }

            public String getWEIGHT() {
                return WEIGHT;
            }

            public void setWEIGHT(String WEIGHT) {
                this.WEIGHT = WEIGHT;
            }

            public String getTYPE() {
                return TYPE;
            }

            public void setTYPE(String TYPE) {
                this.TYPE = TYPE;
            }

            public String getBIRTHDAY() {
                return BIRTHDAY;
            }

            public void setBIRTHDAY(String BIRTHDAY) {
                this.BIRTHDAY = BIRTHDAY;
            }
        }

        /**
         * Element type of MFList: fifteen string fields, the same set as the others minus CAREER,
         * so a "CAREER" key in an element is skipped.
         */
        public static class MFListBean {

            private String NAME;
            private String NAMEEN;
            private String PHOTO;
            private String NUMBER;
            private String COUNTRY;
            private String STATUS;
            private String BIRTHDAY;
            private String STATURE;
            private String WEIGHT;
            private String POSITION;
            private String TYPE;
            private String TYPE2;
            private String ID;
            private String SEASON;
            private String ADDTIME;

            /**
             * Single-object parse into MFListBean; Gson's malformed-input exception passes through
             * unhandled.
             */
            public static MFListBean objectFromData(String str) {

                return new Gson().fromJson(str, MFListBean.class);
            }

            /**
             * Two-stage keyed parse; JSONException from the outer text or a missing key yields
             * null.
             */
            public static MFListBean objectFromData(String str, String key) {

                try {
                    JSONObject jsonObject = new JSONObject(str);

                    return new Gson().fromJson(jsonObject.getString(key), MFListBean.class);
                } catch (JSONException e) {
                }
                return null;

            }

            /**
             * Array parse; an element written as JSON null becomes a null entry in the returned
             * list rather than being dropped.
             */
            public static List<MFListBean> arrayMFListBeanFromData(String str) {

                Type listType = new TypeToken<ArrayList<MFListBean>>() {
                }.getType();

                return new Gson().fromJson(str, listType);
            }

            /**
             * Keyed array parse, falling back to an empty list when org.json fails.
             */
            public static List<MFListBean> arrayMFListBeanFromData(String str, String key) {

                try {
                    JSONObject jsonObject = new JSONObject(str);

                    Type listType = new TypeToken<ArrayList<MFListBean>>() {
                    }.getType();

                    return new Gson().fromJson(jsonObject.getString(key), listType);
                } catch (JSONException e) {
                }
                return new ArrayList<>();

            }

            public String getNUMBER() {
                return NUMBER;
            }

            public void setNUMBER(String NUMBER) {
                this.NUMBER = NUMBER;
            }

            public String getSTATURE() {
                return STATURE;
            }

            public void setSTATURE(String STATURE) {
                this.STATURE = STATURE;
            }

            public String getNAMEEN() {
                return NAMEEN;
            }

            public void setNAMEEN(String NAMEEN) {
                this.NAMEEN = NAMEEN;
            }

            public String getADDTIME() {
                return ADDTIME;
            }

            public void setADDTIME(String ADDTIME) {
                this.ADDTIME = ADDTIME;
            }

            public String getSEASON() {
                return SEASON;
            }

            public void setSEASON(String SEASON) {
                this.SEASON = SEASON;
            }

            public String getNAME() {
                return NAME;
            }

            public void setNAME(String NAME) {
                this.NAME = NAME;
            }

            public String getPOSITION() {
                return POSITION;
            }

            public void setPOSITION(String POSITION) {
                this.POSITION = POSITION;
            }

            public String getTYPE2() {
                return TYPE2;
            }

            public void setTYPE2(String TYPE2) {
                this.TYPE2 = TYPE2;
            }

            public String getSTATUS() {
                return STATUS;
            }

            public void setSTATUS(String STATUS) {
                this.STATUS = STATUS;
            }

            public String getCOUNTRY() {
                return COUNTRY;
            }

            public void setCOUNTRY(String COUNTRY) {
                this.COUNTRY = COUNTRY;
            }

            public String getID() {
                return ID;
            }

            public void setID(String ID) {
                this.ID = ID;
            }

            public String getPHOTO() {
                return PHOTO;
            }

            public void setPHOTO(String PHOTO) {
                this.PHOTO = PHOTO;
            }

            public String getWEIGHT() {
                return WEIGHT;
            }

            public void setWEIGHT(String WEIGHT) {
                this.WEIGHT = WEIGHT;
            }

            public String getTYPE() {
                return TYPE;
            }

            public void setTYPE(String TYPE) {
                this.TYPE = TYPE;
            }

            public String getBIRTHDAY() {
                return BIRTHDAY;
            }

            public void setBIRTHDAY(String BIRTHDAY) {
                this.BIRTHDAY = BIRTHDAY;
            }
        }

        /**
         * Element type of DFList, field for field the same as MFListBean, so the same JSON element
         * can be parsed into either class.
         */
        public static class DFListBean {

            private String NAME;
            private String NAMEEN;
            private String PHOTO;
            private String NUMBER;
            private String COUNTRY;
            private String STATUS;
            private String BIRTHDAY;
            private String STATURE;
            private String WEIGHT;
            private String POSITION;
            private String TYPE;
            private String TYPE2;
            private String ID;
            private String SEASON;
            private String ADDTIME;

            /**
             * Maps one JSON object onto DFListBean by exact field name.
             */
            public static DFListBean objectFromData(String str) {

                return new Gson().fromJson(str, DFListBean.class);
            }

            /**
             * Keyed form returning null when the outer object lacks key or cannot be parsed.
             */
            public static DFListBean objectFromData(String str, String key) {

                try {
                    JSONObject jsonObject = new JSONObject(str);

                    return new Gson().fromJson(jsonObject.getString(key), DFListBean.class);
                } catch (JSONException e) {
                }
                return null;

            }

            /**
             * Array form using a captured list type so that elements are DFListBean instances.
             */
            public static List<DFListBean> arrayDFListBeanFromData(String str) {

                Type listType = new TypeToken<ArrayList<DFListBean>>() {
                }.getType();

                return new Gson().fromJson(str, listType);
            }

            /**
             * Keyed array form; only JSONException is swallowed, and a value under key that is not
             * an array still throws from Gson.
             */
            public static List<DFListBean> arrayDFListBeanFromData(String str, String key) {

                try {
                    JSONObject jsonObject = new JSONObject(str);

                    Type listType = new TypeToken<ArrayList<DFListBean>>() {
                    }.getType();

                    return new Gson().fromJson(jsonObject.getString(key), listType);
                } catch (JSONException e) {
                }
                return new ArrayList<>();

            }

            public String getNUMBER() {
                return NUMBER;
            }

            public void setNUMBER(String NUMBER) {
                this.NUMBER = NUMBER;
            }

            public String getSTATURE() {
                return STATURE;
            }

            public void setSTATURE(String STATURE) {
                this.STATURE = STATURE;
            }

            public String getNAMEEN() {
                return NAMEEN;
            }

            public void setNAMEEN(String NAMEEN) {
                this.NAMEEN = NAMEEN;
            }

            public String getADDTIME() {
                return ADDTIME;
            }

            public void setADDTIME(String ADDTIME) {
                this.ADDTIME = ADDTIME;
            }

            public String getSEASON() {
                return SEASON;
            }

            public void setSEASON(String SEASON) {
                this.SEASON = SEASON;
            }

            public String getNAME() {
                return NAME;
            }

            public void setNAME(String NAME) {
                this.NAME = NAME;
            }

            public String getPOSITION() {
                return POSITION;
            }

            public void setPOSITION(String POSITION) {
                this.POSITION = POSITION;
            }

            public String getTYPE2() {
                return TYPE2;
            }

            public void setTYPE2(String TYPE2) {
                this.TYPE2 = TYPE2;
            }

            public String getSTATUS() {
                return STATUS;
            }

            public void setSTATUS(String STATUS) {
                this.STATUS = STATUS;
            }

            public String getCOUNTRY() {
                return COUNTRY;
            }

            public void setCOUNTRY(String COUNTRY) {
                this.COUNTRY = COUNTRY;
            }

            public String getID() {
                return ID;
            }

            public void setID(String ID) {
                this.ID = ID;
            }

            public String getPHOTO() {
                return PHOTO;
            }

            public void setPHOTO(String PHOTO) {
                this.PHOTO = PHOTO;
            }

            public String getWEIGHT() {
                return WEIGHT;
            }

            public void setWEIGHT(String WEIGHT) {
                this.WEIGHT = WEIGHT;
            }

            public String getTYPE() {
                return TYPE;
            }

            public void setTYPE(String TYPE) {
                this.TYPE = TYPE;
            }

            public String getBIRTHDAY() {
                return BIRTHDAY;
            }

            public void setBIRTHDAY(String BIRTHDAY) {
                this.BIRTHDAY = BIRTHDAY;
            }
        }

        /**
         * Element type of STList, sharing MFListBean's fifteen fields; it is a separate class, so
         * values cannot be assigned across the two types without copying fields.
         */
        public static class STListBean {

            private String NAME;
            private String NAMEEN;
            private String PHOTO;
            private String NUMBER;
            private String COUNTRY;
            private String STATUS;
            private String BIRTHDAY;
            private String STATURE;
            private String WEIGHT;
            private String POSITION;
            private String TYPE;
            private String TYPE2;
            private String ID;
            private String SEASON;
            private String ADDTIME;

            /**
             * Single-object parse into STListBean.
             */
            public static STListBean objectFromData(String str) {

                return new Gson().fromJson(str, STListBean.class);
            }

            /**
             * Keyed parse: outer {"s":{"ID":"7"}} with key "s" gives ID "7" and every other field
             * null.
             */
            public static STListBean objectFromData(String str, String key) {

                try {
                    JSONObject jsonObject = new JSONObject(str);

                    return new Gson().fromJson(jsonObject.getString(key), STListBean.class);
                } catch (JSONException e) {
                }
                return null;

            }

            /**
             * Array parse into STListBean elements; null input gives null.
             */
            public static List<STListBean> arraySTListBeanFromData(String str) {

                Type listType = new TypeToken<ArrayList<STListBean>>() {
                }.getType();

                return new Gson().fromJson(str, listType);
            }

            /**
             * Keyed array parse; an empty list on org.json failure.
             */
            public static List<STListBean> arraySTListBeanFromData(String str, String key) {

                try {
                    JSONObject jsonObject = new JSONObject(str);

                    Type listType = new TypeToken<ArrayList<STListBean>>() {
                    }.getType();

                    return new Gson().fromJson(jsonObject.getString(key), listType);
                } catch (JSONException e) {
                }
                return new ArrayList<>();

            }

            public String getNUMBER() {
                return NUMBER;
            }

            public void setNUMBER(String NUMBER) {
                this.NUMBER = NUMBER;
            }

            public String getSTATURE() {
                return STATURE;
            }

            public void setSTATURE(String STATURE) {
                this.STATURE = STATURE;
            }

            public String getNAMEEN() {
                return NAMEEN;
            }

            public void setNAMEEN(String NAMEEN) {
                this.NAMEEN = NAMEEN;
            }

            public String getADDTIME() {
                return ADDTIME;
            }

            public void setADDTIME(String ADDTIME) {
                this.ADDTIME = ADDTIME;
            }

            public String getSEASON() {
                return SEASON;
            }

            public void setSEASON(String SEASON) {
                this.SEASON = SEASON;
            }

            public String getNAME() {
                return NAME;
            }

            public void setNAME(String NAME) {
                this.NAME = NAME;
            }

            public String getPOSITION() {
                return POSITION;
            }

            public void setPOSITION(String POSITION) {
                this.POSITION = POSITION;
            }

            public String getTYPE2() {
                return TYPE2;
            }

            public void setTYPE2(String TYPE2) {
                this.TYPE2 = TYPE2;
            }

            public String getSTATUS() {
                return STATUS;
            }

            public void setSTATUS(String STATUS) {
                this.STATUS = STATUS;
            }

            public String getCOUNTRY() {
                return COUNTRY;
            }

            public void setCOUNTRY(String COUNTRY) {
                this.COUNTRY = COUNTRY;
            }

            public String getID() {
                return ID;
            }

            public void setID(String ID) {
                this.ID = ID;
            }

            public String getPHOTO() {
                return PHOTO;
            }

            public void setPHOTO(String PHOTO) {
                this.PHOTO = PHOTO;
            }

            public String getWEIGHT() {
                return WEIGHT;
            }

            public void setWEIGHT(String WEIGHT) {
                this.WEIGHT = WEIGHT;
            }

            public String getTYPE() {
                return TYPE;
            }

            public void setTYPE(String TYPE) {
                this.TYPE = TYPE;
            }

            public String getBIRTHDAY() {
                return BIRTHDAY;
            }

            public void setBIRTHDAY(String BIRTHDAY) {
                this.BIRTHDAY = BIRTHDAY;
            }
        }

        /**
         * Element type of GKList, with the same fifteen fields as the MF, DF and ST element
         * classes and no CAREER.
         */
        public static class GKListBean {

            private String NAME;
            private String NAMEEN;
            private String PHOTO;
            private String NUMBER;
            private String COUNTRY;
            private String STATUS;
            private String BIRTHDAY;
            private String STATURE;
            private String WEIGHT;
            private String POSITION;
            private String TYPE;
            private String TYPE2;
            private String ID;
            private String SEASON;
            private String ADDTIME;

            /**
             * Parses one object into GKListBean; Gson creates it through the implicit no-argument
             * constructor.
             */
            public static GKListBean objectFromData(String str) {

                return new Gson().fromJson(str, GKListBean.class);
            }

            /**
             * Keyed single-object parse; null when the key or the outer text fails.
             */
            public static GKListBean objectFromData(String str, String key) {

                try {
                    JSONObject jsonObject = new JSONObject(str);

                    return new Gson().fromJson(jsonObject.getString(key), GKListBean.class);
                } catch (JSONException e) {
                }
                return null;

            }

            /**
             * Array parse for GKListBean; "[]" gives an empty list.
             */
            public static List<GKListBean> arrayGKListBeanFromData(String str) {

                Type listType = new TypeToken<ArrayList<GKListBean>>() {
                }.getType();

                return new Gson().fromJson(str, listType);
            }

            /**
             * Keyed array parse; as in every keyed list helper, the value under key must be a JSON
             * array.
             */
            public static List<GKListBean> arrayGKListBeanFromData(String str, String key) {

                try {
                    JSONObject jsonObject = new JSONObject(str);

                    Type listType = new TypeToken<ArrayList<GKListBean>>() {
                    }.getType();

                    return new Gson().fromJson(jsonObject.getString(key), listType);
                } catch (JSONException e) {
                }
                // Fresh empty ArrayList on org.json failure; each call returns a new instance, so
                // callers may add to it freely.
                return new ArrayList<>();

            }

            public String getNUMBER() {
                return NUMBER;
            }

            public void setNUMBER(String NUMBER) {
                this.NUMBER = NUMBER;
            }

            public String getSTATURE() {
                return STATURE;
            }

            public void setSTATURE(String STATURE) {
                this.STATURE = STATURE;
            }

            public String getNAMEEN() {
                return NAMEEN;
            }

            public void setNAMEEN(String NAMEEN) {
                this.NAMEEN = NAMEEN;
            }

            public String getADDTIME() {
                return ADDTIME;
            }

            public void setADDTIME(String ADDTIME) {
                this.ADDTIME = ADDTIME;
            }

            public String getSEASON() {
                return SEASON;
            }

            public void setSEASON(String SEASON) {
                this.SEASON = SEASON;
            }

            public String getNAME() {
                return NAME;
            }

            public void setNAME(String NAME) {
                this.NAME = NAME;
            }

            public String getPOSITION() {
                return POSITION;
            }

            public void setPOSITION(String POSITION) {
                this.POSITION = POSITION;
            }

            public String getTYPE2() {
                return TYPE2;
            }

            public void setTYPE2(String TYPE2) {
                this.TYPE2 = TYPE2;
            }

            public String getSTATUS() {
                return STATUS;
            }

            public void setSTATUS(String STATUS) {
                this.STATUS = STATUS;
            }

            public String getCOUNTRY() {
                return COUNTRY;
            }

            public void setCOUNTRY(String COUNTRY) {
                this.COUNTRY = COUNTRY;
            }

            public String getID() {
                return ID;
            }

            public void setID(String ID) {
                this.ID = ID;
            }

            public String getPHOTO() {
                return PHOTO;
            }

            public void setPHOTO(String PHOTO) {
                this.PHOTO = PHOTO;
            }

            public String getWEIGHT() {
                return WEIGHT;
            }

            public void setWEIGHT(String WEIGHT) {
                this.WEIGHT = WEIGHT;
            }

            public String getTYPE() {
                return TYPE;
            }

            public void setTYPE(String TYPE) {
                this.TYPE = TYPE;
            }

            /**
             * BIRTHDAY is kept exactly as the JSON text; no date parsing or format check happens
             * in this class.
             */
            public String getBIRTHDAY() {
                return BIRTHDAY;
            }

            public void setBIRTHDAY(String BIRTHDAY) {
                this.BIRTHDAY = BIRTHDAY;
            }
        }
    }
}
