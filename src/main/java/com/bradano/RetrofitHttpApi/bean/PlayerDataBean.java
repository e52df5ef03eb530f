/*
 * Maps a nested JSON response into plain Java objects with Gson. The top-level object holds code,
 * data and message; data holds one person record, one block of totals and a list of rows. Each row
 * points to a match object, which holds home and guest team objects. Gson fills each private field
 * by reflection from the JSON key with exactly the same spelling and case, so renaming a field
 * silently stops it being filled. Every class has the same four stateless static factories:
 * whole-string and keyed-string parses, each for one object or an array.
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
 * Root of the deserialized tree, built by Gson and then read through the getters. Nothing here
 * validates code or message, so a response missing a key simply leaves that field null instead of
 * failing.
 */
public class PlayerDataBean {

    /**
     * Kept as a String; Gson's string adapter also accepts a JSON number token, so a response with
     * code 200 stores the text "200". Compare it as text, not as an int.
     */
    private String code;
    /**
     * Filled only when the JSON value under "data" is an object. A JSON null or an absent key
     * leaves it null. A string or array there makes Gson throw JsonSyntaxException, which none of
     * the factories catch.
     */
    private DataBean data;
    /**
     * Stays null when the response has no "message" key; Gson does not substitute an empty string
     * for a missing value.
     */
    private String message;

    /**
     * Parses the whole string as one object. Gson returns null for null or empty input and throws
     * an unchecked JsonSyntaxException on malformed JSON, so callers must handle both a null
     * result and an exception. Example: {"code":"0","message":"ok"} gives code "0", message "ok"
     * and data null.
     */
    public static PlayerDataBean objectFromData(String str) {

        return new Gson().fromJson(str, PlayerDataBean.class);
    }

    /**
     * Two-stage parse for text where the wanted object sits under one key of an outer JSON object.
     * org.json builds the outer object, getString fetches the value under key as a string, and a
     * new Gson parses that string a second time.
     */
    public static PlayerDataBean objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            return new Gson().fromJson(jsonObject.getString(key), PlayerDataBean.class);
        } catch (JSONException e) {

            // A JSONException is raised when str is not a JSON object or key is absent, and it
            // becomes null here. Errors from the Gson parse are not caught and propagate. Example:
            // {"result":"{\"code\":\"1\"}"} with key "result" gives a bean with code "1"; the same
            // text with key "other" gives null.
            return null;
        }

    }

    /**
     * Parses a top-level JSON array. Type erasure would otherwise lose ArrayList<PlayerDataBean>
     * at runtime; the anonymous TypeToken subclass captures it. Without it, Gson would fill the
     * list with generic maps, and reading an element as a PlayerDataBean would fail with
     * ClassCastException.
     */
    public static List<PlayerDataBean> arrayPlayerDataBeanFromData(String str) {

        Type listType = new TypeToken<ArrayList<PlayerDataBean>>() {
        }.getType();

        // A null or empty string yields null here, not an empty list. Example:
        // [{"code":"1"},{"code":"2"}] yields a list of two beans in array order.
        return new Gson().fromJson(str, listType);
    }

    /**
     * Keyed array variant: the value under key is fetched with getString and parsed by Gson as an
     * array of PlayerDataBean, using the same captured list type.
     */
    public static List<PlayerDataBean> arrayPlayerDataBeanFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);
            Type listType = new TypeToken<ArrayList<PlayerDataBean>>() {
            }.getType();

            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {

            // On a JSONException this returns a new empty list, the opposite policy to the keyed
            // single-object factory, which returns null. If getString succeeds but returns empty
            // text, Gson can still return null from the line above.
            return new ArrayList();
        }

    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Returns the same DataBean Gson built, not a copy; setData likewise stores the reference it
     * is given. Changes made through either reference show up in this bean.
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
     * Content of the "data" key. Being a static nested class, Gson can create it without an
     * enclosing PlayerDataBean instance. Its factories work like the root class's but are typed to
     * DataBean, so a caller holding only the data fragment can parse it directly.
     */
    public static class DataBean {

        /**
         * The upper-case names must match the JSON keys letter for letter, because Gson's default
         * naming maps field names unchanged. A key "personId" would not fill PERSONID.
         */
        private String PERSONID;
        private PersonBean person; //球员详细信息
        /**
         * Parsed from the "personOtherData" object. That object carries its own PERSONID, filled
         * separately, and nothing here checks that it equals this object's PERSONID.
         */
        private PersonOtherDataBean personOtherData;
        /**
         * ID and SEASON at this level are independent of the same-named fields in the nested
         * beans; each is filled only from the key in its own JSON object.
         */
        private String ID;
        private String SEASON;
        /**
         * Declared as List, so Gson builds an ArrayList and fills each element as a SaijiListBean.
         * An absent key leaves null, an empty JSON array gives an empty list, and element order
         * follows the JSON array.
         */
        private List<SaijiListBean> saijiList;

        /**
         * Null for null or empty text, JsonSyntaxException on malformed text, as in the root
         * factory, but typed to DataBean.
         */
        public static DataBean objectFromData(String str) {

            return new Gson().fromJson(str, DataBean.class);
        }

        public static DataBean objectFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                return new Gson().fromJson(jsonObject.getString(key), DataBean.class);
            } catch (JSONException e) {

                // Null when the outer text is not a JSON object or has no entry under key; Gson
                // errors from the inner parse still propagate.
                return null;
            }

        }

        /**
         * The TypeToken captures ArrayList<DataBean>, so each array element becomes a DataBean
         * with its nested person, totals and rows filled recursively.
         */
        public static List<DataBean> arrayDataBeanFromData(String str) {

            Type listType = new TypeToken<ArrayList<DataBean>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }

        public static List<DataBean> arrayDataBeanFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);
                Type listType = new TypeToken<ArrayList<DataBean>>() {
                }.getType();

                return new Gson().fromJson(jsonObject.getString(key), listType);
            } catch (JSONException e) {

                // Empty list on a JSONException, matching the root class's keyed array factory
                // rather than its keyed single-object factory.
                return new ArrayList();
            }

        }

        public String getPERSONID() {
            return PERSONID;
        }

        public void setPERSONID(String PERSONID) {
            this.PERSONID = PERSONID;
        }

        public PersonBean getPerson() {
            return person;
        }

        public void setPerson(PersonBean person) {
            this.person = person;
        }

        public PersonOtherDataBean getPersonOtherData() {
            return personOtherData;
        }

        public void setPersonOtherData(PersonOtherDataBean personOtherData) {
            this.personOtherData = personOtherData;
        }

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getSEASON() {
            return SEASON;
        }

        public void setSEASON(String SEASON) {
            this.SEASON = SEASON;
        }

        /**
         * Returns the list instance Gson created. Adding or removing elements through it changes
         * this bean's rows directly.
         */
        public List<SaijiListBean> getSaijiList() {
            return saijiList;
        }

        public void setSaijiList(List<SaijiListBean> saijiList) {
            this.saijiList = saijiList;
        }

        /**
         * Object under "person". All 21 fields are Strings, so values such as AGE, STATURE and
         * WEIGHT reach the caller as text; callers that need numbers must convert them, and a
         * missing key leaves null.
         */
        public static class PersonBean {

            private String PLAYER;
            /**
             * START also exists in PersonOtherDataBean. The two are separate fields filled from
             * different JSON objects, so they can differ.
             */
            private String START;
            private String ADDTIME;
            private String AGE;
            private String BIRTHDAY;
            private String CAREER;
            private String COUNTRY;
            private String ID;
            private String LOGOB;
            private String LOGOBNAME;
            /**
             * NAME and NAMEEN come from two separate keys. NAMEEN is filled only from a key
             * spelled NAMEEN, not NAME_EN as in the team beans.
             */
            private String NAME;
            private String NAMEEN;
            private String NUMBER;
            private String PHOTO;
            private String POSITION;
            private String SEASON;
            private String STATURE;
            private String STATUS;
            private String TYPE;
            /**
             * Filled from the key TYPE2 independently of TYPE; Gson does not relate the two.
             */
            private String TYPE2;
            private String WEIGHT;


            public String getPLAYER() {
                return PLAYER;
            }

            public void setPLAYER(String PLAYER) {
                this.PLAYER = PLAYER;
            }

            public String getSTART() {
                return START;
            }

            public void setSTART(String START) {
                this.START = START;
            }

            public String getLOGOB() {
                return LOGOB;
            }

            public void setLOGOB(String LOGOB) {
                this.LOGOB = LOGOB;
            }

            public String getLOGOBNAME() {
                return LOGOBNAME;
            }

            public void setLOGOBNAME(String LOGOBNAME) {
                this.LOGOBNAME = LOGOBNAME;
            }

            public String getAGE() {
                return AGE;
            }

            public void setAGE(String AGE) {
                this.AGE = AGE;
            }

            public String getCAREER() {
                return CAREER;
            }

            public void setCAREER(String CAREER) {
                this.CAREER = CAREER;
            }

            /**
             * Lets a caller parse a person fragment without going through PlayerDataBean. Null or
             * empty text gives null; malformed text throws.
             */
            public static PersonBean objectFromData(String str) {

                return new Gson().fromJson(str, PersonBean.class);
            }

            public static PersonBean objectFromData(String str, String key) {

                try {
                    JSONObject jsonObject = new JSONObject(str);

                    return new Gson().fromJson(jsonObject.getString(key), PersonBean.class);
                } catch (JSONException e) {

                    // Null when the outer text is not a JSON object or lacks key.
                    return null;
                }

            }

            /**
             * Captures ArrayList<PersonBean> so each array element becomes a PersonBean rather
             * than a generic map.
             */
            public static List<PersonBean> arrayPersonBeanFromData(String str) {

                Type listType = new TypeToken<ArrayList<PersonBean>>() {
                }.getType();

                return new Gson().fromJson(str, listType);
            }

            public static List<PersonBean> arrayPersonBeanFromData(String str, String key) {

                try {
                    JSONObject jsonObject = new JSONObject(str);
                    Type listType = new TypeToken<ArrayList<PersonBean>>() {
                    }.getType();

                    return new Gson().fromJson(jsonObject.getString(key), listType);
                } catch (JSONException e) {

                    // Empty list instead of null when the keyed lookup fails.
                    return new ArrayList();
                }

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
         * Object under "personOtherData", holding 25 String fields. No field is computed from
         * another, so each value is exactly the text the JSON carries, with no consistency check
         * between them.
         */
        public static class PersonOtherDataBean {

            private String SUBOFF;
            private String OUTSIDEBOXSHOTS;
            private String OTHERSHOT;
            private String CLEARANCES;
            private String SAVES;
            private String BLOCKSSHOTS;
            private String SHOTSONTARGET;
            private String MISSED;
            private String TACKLES;
            private String INTERCEPTIONS;
            private String TACKLESCONCEDED;
            private String HEADSHOTS;
            /**
             * Same key name as DataBean.PERSONID, but filled only from this object's own key.
             */
            private String PERSONID;
            private String GAMESPLAYED;
            private String BLOCKSPASSES;
            private String SHOTS;
            private String MINUTESPLAYED;
            private String GOALS;
            private String INSIDEBOXSHOTS;
            private String LEFTFOOTSHOT;
            /**
             * Stored as raw text; Gson converts a JSON number to its string form, so a value 0.25
             * becomes "0.25" and no rounding or scaling happens here.
             */
            private String GOALSCONVERSIONRATE;
            private String GOALSTIME;
            private String RIGHTFOOTSHOT;
            private String ATTACK;
            private String START;

            public String getSUBOFF() {
                return SUBOFF;
            }

            public void setSUBOFF(String SUBOFF) {
                this.SUBOFF = SUBOFF;
            }

            public String getOUTSIDEBOXSHOTS() {
                return OUTSIDEBOXSHOTS;
            }

            public void setOUTSIDEBOXSHOTS(String OUTSIDEBOXSHOTS) {
                this.OUTSIDEBOXSHOTS = OUTSIDEBOXSHOTS;
            }

            public String getOTHERSHOT() {
                return OTHERSHOT;
            }

            public void setOTHERSHOT(String OTHERSHOT) {
                this.OTHERSHOT = OTHERSHOT;
            }

            public String getCLEARANCES() {
                return CLEARANCES;
            }

            public void setCLEARANCES(String CLEARANCES) {
                this.CLEARANCES = CLEARANCES;
            }

            public String getSAVES() {
                return SAVES;
            }

            public void setSAVES(String SAVES) {
                this.SAVES = SAVES;
            }

            public String getBLOCKSSHOTS() {
                return BLOCKSSHOTS;
            }

            public void setBLOCKSSHOTS(String BLOCKSSHOTS) {
                this.BLOCKSSHOTS = BLOCKSSHOTS;
            }

            public String getSHOTSONTARGET() {
                return SHOTSONTARGET;
            }

            public void setSHOTSONTARGET(String SHOTSONTARGET) {
                this.SHOTSONTARGET = SHOTSONTARGET;
            }

            public String getMISSED() {
                return MISSED;
            }

            public void setMISSED(String MISSED) {
                this.MISSED = MISSED;
            }

            public String getTACKLES() {
                return TACKLES;
            }

            public void setTACKLES(String TACKLES) {
                this.TACKLES = TACKLES;
            }

            public String getINTERCEPTIONS() {
                return INTERCEPTIONS;
            }

            public void setINTERCEPTIONS(String INTERCEPTIONS) {
                this.INTERCEPTIONS = INTERCEPTIONS;
            }

            public String getTACKLESCONCEDED() {
                return TACKLESCONCEDED;
            }

            public void setTACKLESCONCEDED(String TACKLESCONCEDED) {
                this.TACKLESCONCEDED = TACKLESCONCEDED;
            }

            public String getHEADSHOTS() {
                return HEADSHOTS;
            }

            public void setHEADSHOTS(String HEADSHOTS) {
                this.HEADSHOTS = HEADSHOTS;
            }

            public String getPERSONID() {
                return PERSONID;
            }

            public void setPERSONID(String PERSONID) {
                this.PERSONID = PERSONID;
            }

            public String getGAMESPLAYED() {
                return GAMESPLAYED;
            }

            public void setGAMESPLAYED(String GAMESPLAYED) {
                this.GAMESPLAYED = GAMESPLAYED;
            }

            public String getBLOCKSPASSES() {
                return BLOCKSPASSES;
            }

            public void setBLOCKSPASSES(String BLOCKSPASSES) {
                this.BLOCKSPASSES = BLOCKSPASSES;
            }

            public String getSHOTS() {
                return SHOTS;
            }

            public void setSHOTS(String SHOTS) {
                this.SHOTS = SHOTS;
            }

            public String getMINUTESPLAYED() {
                return MINUTESPLAYED;
            }

            public void setMINUTESPLAYED(String MINUTESPLAYED) {
                this.MINUTESPLAYED = MINUTESPLAYED;
            }

            public String getGOALS() {
                return GOALS;
            }

            public void setGOALS(String GOALS) {
                this.GOALS = GOALS;
            }

            public String getINSIDEBOXSHOTS() {
                return INSIDEBOXSHOTS;
            }

            public void setINSIDEBOXSHOTS(String INSIDEBOXSHOTS) {
                this.INSIDEBOXSHOTS = INSIDEBOXSHOTS;
            }

            public String getLEFTFOOTSHOT() {
                return LEFTFOOTSHOT;
            }

            public void setLEFTFOOTSHOT(String LEFTFOOTSHOT) {
                this.LEFTFOOTSHOT = LEFTFOOTSHOT;
            }

            public String getGOALSCONVERSIONRATE() {
                return GOALSCONVERSIONRATE;
            }

            public void setGOALSCONVERSIONRATE(String GOALSCONVERSIONRATE) {
                this.GOALSCONVERSIONRATE = GOALSCONVERSIONRATE;
            }

            public String getGOALSTIME() {
                return GOALSTIME;
            }

            public void setGOALSTIME(String GOALSTIME) {
                this.GOALSTIME = GOALSTIME;
            }

            public String getRIGHTFOOTSHOT() {
                return RIGHTFOOTSHOT;
            }

            public void setRIGHTFOOTSHOT(String RIGHTFOOTSHOT) {
                this.RIGHTFOOTSHOT = RIGHTFOOTSHOT;
            }

            public String getATTACK() {
                return ATTACK;
            }

            public void setATTACK(String ATTACK) {
                this.ATTACK = ATTACK;
            }

            public String getSTART() {
                return START;
            }

            public void setSTART(String START) {
                this.START = START;
            }

            /**
             * Parses a totals fragment on its own. Null or empty text gives null, and malformed
             * text throws JsonSyntaxException.
             */
            public static PersonOtherDataBean objectFromData(String str) {

                return new Gson().fromJson(str, PersonOtherDataBean.class);
            }

            public static PersonOtherDataBean objectFromData(String str, String key) {

                try {
                    JSONObject jsonObject = new JSONObject(str);

                    return new Gson().fromJson(jsonObject.getString(key), PersonOtherDataBean.class);
                } catch (JSONException e) {

                    // Null when the outer text is not a JSON object or lacks key.
                    return null;
                }

            }

            public static List<PersonOtherDataBean> arrayPersonOtherDataBeanFromData(String str) {

                // The captured ArrayList<PersonOtherDataBean> type makes Gson build beans, not
                // maps, for each element.
                Type listType = new TypeToken<ArrayList<PersonOtherDataBean>>() {
                }.getType();

                return new Gson().fromJson(str, listType);
            }

            public static List<PersonOtherDataBean> arrayPersonOtherDataBeanFromData(String str, String key) {

                try {
                    JSONObject jsonObject = new JSONObject(str);
                    Type listType = new TypeToken<ArrayList<PersonOtherDataBean>>() {
                    }.getType();

                    return new Gson().fromJson(jsonObject.getString(key), listType);
                } catch (JSONException e) {

                    // Empty list on a failed keyed lookup, consistent with the other keyed array
                    // factories in this file.
                    return new ArrayList();
                }

            }
        }

        /**
         * One element of saijiList. It holds 25 String fields, one nested MATCHIDBean and a single
         * long, so it is the only class here with a non-String scalar field.
         */
        public static class SaijiListBean {
            /**
             * A primitive long. Gson reads a JSON number into it and also parses a numeric string
             * such as "123". When the key is absent the field keeps its default 0, so 0 cannot be
             * told apart from a missing value. A fraction such as 1.5 or a non-numeric string
             * makes Gson throw. The key must be spelled CompetingTime with this exact
             * capitalization.
             */
            private long CompetingTime;
            private String ASSISTS;
            private String BLOCKSSHOTS;
            private String CATCHBALL;
            private String FOULS;
            private String FOULSCONCEDED;
            private String GOALS;
            private String ID;
            private String INSIDEBOXSHOTS;
            private String INTERCEPTIONS;
            private String KEYPASS;
            /**
             * The JSON value under MATCHID must be an object, since Gson maps it to MATCHIDBean. A
             * bare string or number there makes Gson throw JsonSyntaxException and aborts the
             * whole parse, not just this row.
             */
            private MATCHIDBean MATCHID;
            private String MINUTESPLAYED;
            private String OFFSIDES;
            private String OUTSIDEBOXSHOTS;
            private String PASSES;
            private String PERSONID;
            private String REDCARD;
            private String SAVES;
            private String SEASON;
            private String SHOTS;
            private String SHOTSONTARGET;
            private String SPASSES;
            /**
             * SUBOFF here is a per-row value, separate from the SUBOFF in PersonOtherDataBean; the
             * two are never summed or compared in this code.
             */
            private String SUBOFF;
            private String TACKLES;
            private String TACKLESCONCEDED;
            private String YELLOWCARD;

            public long getCompetingTime() {
                return CompetingTime;
            }

            public void setCompetingTime(long competingTime) {
                // The parameter differs in case from the field, so this plain assignment writes
                // the field without needing this.
                CompetingTime = competingTime;
            }

            public String getSPASSES() {
                return SPASSES;
            }

            public void setSPASSES(String SPASSES) {
                this.SPASSES = SPASSES;
            }

            /**
             * Parses one row fragment directly. Null or empty text gives null, and a non-numeric
             * CompetingTime value throws during the parse.
             */
            public static SaijiListBean objectFromData(String str) {

                return new Gson().fromJson(str, SaijiListBean.class);
            }

            public static SaijiListBean objectFromData(String str, String key) {

                try {
                    JSONObject jsonObject = new JSONObject(str);

                    return new Gson().fromJson(jsonObject.getString(key), SaijiListBean.class);
                } catch (JSONException e) {

                    // Null when the outer text is not a JSON object or lacks key.
                    return null;
                }

            }

            public static List<SaijiListBean> arraySaijiListBeanFromData(String str) {

                // Captures ArrayList<SaijiListBean>; this is the same element type Gson uses when
                // filling DataBean's saijiList field.
                Type listType = new TypeToken<ArrayList<SaijiListBean>>() {
                }.getType();

                return new Gson().fromJson(str, listType);
            }

            public static List<SaijiListBean> arraySaijiListBeanFromData(String str, String key) {

                try {
                    JSONObject jsonObject = new JSONObject(str);
                    Type listType = new TypeToken<ArrayList<SaijiListBean>>() {
                    }.getType();

                    return new Gson().fromJson(jsonObject.getString(key), listType);
                } catch (JSONException e) {

                    // Empty list when the keyed lookup fails.
                    return new ArrayList();
                }

            }

            public String getOUTSIDEBOXSHOTS() {
                return OUTSIDEBOXSHOTS;
            }

            public void setOUTSIDEBOXSHOTS(String OUTSIDEBOXSHOTS) {
                this.OUTSIDEBOXSHOTS = OUTSIDEBOXSHOTS;
            }

            public String getSUBOFF() {
                return SUBOFF;
            }

            public void setSUBOFF(String SUBOFF) {
                this.SUBOFF = SUBOFF;
            }

            public String getASSISTS() {
                return ASSISTS;
            }

            public void setASSISTS(String ASSISTS) {
                this.ASSISTS = ASSISTS;
            }

            public String getPASSES() {
                return PASSES;
            }

            public void setPASSES(String PASSES) {
                this.PASSES = PASSES;
            }

            public String getSAVES() {
                return SAVES;
            }

            public void setSAVES(String SAVES) {
                this.SAVES = SAVES;
            }

            public String getBLOCKSSHOTS() {
                return BLOCKSSHOTS;
            }

            public void setBLOCKSSHOTS(String BLOCKSSHOTS) {
                this.BLOCKSSHOTS = BLOCKSSHOTS;
            }

            public String getSHOTSONTARGET() {
                return SHOTSONTARGET;
            }

            public void setSHOTSONTARGET(String SHOTSONTARGET) {
                this.SHOTSONTARGET = SHOTSONTARGET;
            }

            public String getFOULS() {
                return FOULS;
            }

            public void setFOULS(String FOULS) {
                this.FOULS = FOULS;
            }

            public String getINTERCEPTIONS() {
                return INTERCEPTIONS;
            }

            public void setINTERCEPTIONS(String INTERCEPTIONS) {
                this.INTERCEPTIONS = INTERCEPTIONS;
            }

            public String getTACKLES() {
                return TACKLES;
            }

            public void setTACKLES(String TACKLES) {
                this.TACKLES = TACKLES;
            }

            public String getTACKLESCONCEDED() {
                return TACKLESCONCEDED;
            }

            public void setTACKLESCONCEDED(String TACKLESCONCEDED) {
                this.TACKLESCONCEDED = TACKLESCONCEDED;
            }

            public String getCATCHBALL() {
                return CATCHBALL;
            }

            public void setCATCHBALL(String CATCHBALL) {
                this.CATCHBALL = CATCHBALL;
            }

            public String getREDCARD() {
                return REDCARD;
            }

            public void setREDCARD(String REDCARD) {
                this.REDCARD = REDCARD;
            }

            public String getID() {
                return ID;
            }

            public void setID(String ID) {
                this.ID = ID;
            }

            public String getPERSONID() {
                return PERSONID;
            }

            public void setPERSONID(String PERSONID) {
                this.PERSONID = PERSONID;
            }

            public String getYELLOWCARD() {
                return YELLOWCARD;
            }

            public void setYELLOWCARD(String YELLOWCARD) {
                this.YELLOWCARD = YELLOWCARD;
            }

            /**
             * May return null when the row JSON has no MATCHID key or it is JSON null; callers
             * reading the match through this getter need a null check.
             */
            public MATCHIDBean getMATCHID() {
                return MATCHID;
            }

            public void setMATCHID(MATCHIDBean MATCHID) {
                this.MATCHID = MATCHID;
            }

            public String getFOULSCONCEDED() {
                return FOULSCONCEDED;
            }

            public void setFOULSCONCEDED(String FOULSCONCEDED) {
                this.FOULSCONCEDED = FOULSCONCEDED;
            }

            public String getSHOTS() {
                return SHOTS;
            }

            public void setSHOTS(String SHOTS) {
                this.SHOTS = SHOTS;
            }

            public String getMINUTESPLAYED() {
                return MINUTESPLAYED;
            }

            public void setMINUTESPLAYED(String MINUTESPLAYED) {
                this.MINUTESPLAYED = MINUTESPLAYED;
            }

            public String getGOALS() {
                return GOALS;
            }

            public void setGOALS(String GOALS) {
                this.GOALS = GOALS;
            }

            public String getKEYPASS() {
                return KEYPASS;
            }

            public void setKEYPASS(String KEYPASS) {
                this.KEYPASS = KEYPASS;
            }

            public String getSEASON() {
                return SEASON;
            }

            public void setSEASON(String SEASON) {
                this.SEASON = SEASON;
            }

            public String getINSIDEBOXSHOTS() {
                return INSIDEBOXSHOTS;
            }

            public void setINSIDEBOXSHOTS(String INSIDEBOXSHOTS) {
                this.INSIDEBOXSHOTS = INSIDEBOXSHOTS;
            }

            public String getOFFSIDES() {
                return OFFSIDES;
            }

            public void setOFFSIDES(String OFFSIDES) {
                this.OFFSIDES = OFFSIDES;
            }

            /**
             * Object under each row's MATCHID key. Scores, round and flags are all Strings, so
             * comparing HOME_SCORE and GUEST_SCORE as text orders "10" before "9"; convert them to
             * numbers before comparing.
             */
            public static class MATCHIDBean {

                private String ADD_TIME;
                private String ADD_USER;
                /**
                 * GUEST_KICK_SCORE and HOME_KICK_SCORE are separate keys from GUEST_SCORE and
                 * HOME_SCORE, and no code here combines them.
                 */
                private String GUEST_KICK_SCORE;
                private String GUEST_SCORE;
                /**
                 * A team object, not an id: the JSON under GUEST_TEAM_ID must be an object
                 * matching GUESTTEAMIDBean, or Gson throws.
                 */
                private GUESTTEAMIDBean GUEST_TEAM_ID;
                private String HOME_KICK_SCORE;
                private String HOME_SCORE;
                /**
                 * The home side uses its own class, HOMETEAMIDBean, even though its fields mirror
                 * the guest class.
                 */
                private HOMETEAMIDBean HOME_TEAM_ID;
                private String ID;
                /**
                 * IS_CROSS_YEAR and IS_OVER_TIME are Strings, not booleans. Gson's string adapter
                 * turns a JSON true into the text "true", and no code here converts it back.
                 */
                private String IS_CROSS_YEAR;
                private String IS_OVER_TIME;
                private String LEAGUE_ID;
                private String LEAGUE_NAME;
                private String MATCH_DATE;
                private String REAL_SEASON;
                private String ROUND;
                /**
                 * SPASSES here is separate from SaijiListBean's SPASSES; each is filled from its
                 * own JSON level.
                 */
                private String SPASSES;
                private String ROUND_NUM;
                private String STADIUM;
                private String STATUS;
                private String TYPE;

                public String getSPASSES() {
                    return SPASSES;
                }

                public void setSPASSES(String SPASSES) {
                    this.SPASSES = SPASSES;
                }

                /**
                 * Parses a match fragment alone, including its nested team objects. Null or empty
                 * text gives null, and malformed text throws.
                 */
                public static MATCHIDBean objectFromData(String str) {

                    return new Gson().fromJson(str, MATCHIDBean.class);
                }

                public static MATCHIDBean objectFromData(String str, String key) {

                    try {
                        JSONObject jsonObject = new JSONObject(str);

                        return new Gson().fromJson(jsonObject.getString(key), MATCHIDBean.class);
                    } catch (JSONException e) {

                        // Null when the outer text is not a JSON object or lacks key.
                        return null;
                    }

                }

                public static List<MATCHIDBean> arrayMATCHIDBeanFromData(String str) {

                    // Captures ArrayList<MATCHIDBean> so every array element is built as a match
                    // bean with its team beans.
                    Type listType = new TypeToken<ArrayList<MATCHIDBean>>() {
                    }.getType();

                    return new Gson().fromJson(str, listType);
                }

                public static List<MATCHIDBean> arrayMATCHIDBeanFromData(String str, String key) {

                    try {
                        JSONObject jsonObject = new JSONObject(str);
                        Type listType = new TypeToken<ArrayList<MATCHIDBean>>() {
                        }.getType();

                        return new Gson().fromJson(jsonObject.getString(key), listType);
                    } catch (JSONException e) {

                        // Empty list on a failed keyed lookup.
                        return new ArrayList();
                    }

                }

                public String getLEAGUE_ID() {
                    return LEAGUE_ID;
                }

                public void setLEAGUE_ID(String LEAGUE_ID) {
                    this.LEAGUE_ID = LEAGUE_ID;
                }

                public String getROUND() {
                    return ROUND;
                }

                public void setROUND(String ROUND) {
                    this.ROUND = ROUND;
                }

                public String getREAL_SEASON() {
                    return REAL_SEASON;
                }

                public void setREAL_SEASON(String REAL_SEASON) {
                    this.REAL_SEASON = REAL_SEASON;
                }

                public String getLEAGUE_NAME() {
                    return LEAGUE_NAME;
                }

                public void setLEAGUE_NAME(String LEAGUE_NAME) {
                    this.LEAGUE_NAME = LEAGUE_NAME;
                }

                public String getADD_USER() {
                    return ADD_USER;
                }

                public void setADD_USER(String ADD_USER) {
                    this.ADD_USER = ADD_USER;
                }

                public String getROUND_NUM() {
                    return ROUND_NUM;
                }

                public void setROUND_NUM(String ROUND_NUM) {
                    this.ROUND_NUM = ROUND_NUM;
                }

                public String getIS_OVER_TIME() {
                    return IS_OVER_TIME;
                }

                public void setIS_OVER_TIME(String IS_OVER_TIME) {
                    this.IS_OVER_TIME = IS_OVER_TIME;
                }

                public String getSTADIUM() {
                    return STADIUM;
                }

                public void setSTADIUM(String STADIUM) {
                    this.STADIUM = STADIUM;
                }

                public String getHOME_SCORE() {
                    return HOME_SCORE;
                }

                public void setHOME_SCORE(String HOME_SCORE) {
                    this.HOME_SCORE = HOME_SCORE;
                }

                public String getGUEST_KICK_SCORE() {
                    return GUEST_KICK_SCORE;
                }

                public void setGUEST_KICK_SCORE(String GUEST_KICK_SCORE) {
                    this.GUEST_KICK_SCORE = GUEST_KICK_SCORE;
                }

                public String getIS_CROSS_YEAR() {
                    return IS_CROSS_YEAR;
                }

                public void setIS_CROSS_YEAR(String IS_CROSS_YEAR) {
                    this.IS_CROSS_YEAR = IS_CROSS_YEAR;
                }

                public String getSTATUS() {
                    return STATUS;
                }

                public void setSTATUS(String STATUS) {
                    this.STATUS = STATUS;
                }

                public String getADD_TIME() {
                    return ADD_TIME;
                }

                public void setADD_TIME(String ADD_TIME) {
                    this.ADD_TIME = ADD_TIME;
                }

                public String getGUEST_SCORE() {
                    return GUEST_SCORE;
                }

                public void setGUEST_SCORE(String GUEST_SCORE) {
                    this.GUEST_SCORE = GUEST_SCORE;
                }

                /**
                 * Null when the match JSON has no HOME_TEAM_ID key; otherwise returns the bean
                 * Gson built, not a copy.
                 */
                public HOMETEAMIDBean getHOME_TEAM_ID() {
                    return HOME_TEAM_ID;
                }

                public void setHOME_TEAM_ID(HOMETEAMIDBean HOME_TEAM_ID) {
                    this.HOME_TEAM_ID = HOME_TEAM_ID;
                }

                /**
                 * Null when GUEST_TEAM_ID is absent; otherwise returns the stored bean reference.
                 */
                public GUESTTEAMIDBean getGUEST_TEAM_ID() {
                    return GUEST_TEAM_ID;
                }

                public void setGUEST_TEAM_ID(GUESTTEAMIDBean GUEST_TEAM_ID) {
                    this.GUEST_TEAM_ID = GUEST_TEAM_ID;
                }

                public String getMATCH_DATE() {
                    return MATCH_DATE;
                }

                public void setMATCH_DATE(String MATCH_DATE) {
                    this.MATCH_DATE = MATCH_DATE;
                }

                public String getID() {
                    return ID;
                }

                public void setID(String ID) {
                    this.ID = ID;
                }

                public String getTYPE() {
                    return TYPE;
                }

                public void setTYPE(String TYPE) {
                    this.TYPE = TYPE;
                }

                public String getHOME_KICK_SCORE() {
                    return HOME_KICK_SCORE;
                }

                public void setHOME_KICK_SCORE(String HOME_KICK_SCORE) {
                    this.HOME_KICK_SCORE = HOME_KICK_SCORE;
                }

                /**
                 * Object under GUEST_TEAM_ID. Its eight fields match HOMETEAMIDBean's in name and
                 * type, yet the two are unrelated classes. A new team key must be added to both,
                 * or one side stays null.
                 */
                public static class GUESTTEAMIDBean {

                    private String ADD_TIME;
                    private String ADD_USER;
                    private String ID;
                    private String LOGOB;
                    /**
                     * MOD_TIME and MOD_USER exist only on the team beans; MATCHIDBean has just
                     * ADD_TIME and ADD_USER.
                     */
                    private String MOD_TIME;
                    private String MOD_USER;
                    private String NAME;
                    /**
                     * Spelled with an underscore, unlike PersonBean's NAMEEN; each class picks up
                     * only its own spelling from the JSON.
                     */
                    private String NAME_EN;

                    /**
                     * Parses a guest team fragment on its own. Null or empty text gives null, and
                     * malformed text throws.
                     */
                    public static GUESTTEAMIDBean objectFromData(String str) {

                        return new Gson().fromJson(str, GUESTTEAMIDBean.class);
                    }

                    public static GUESTTEAMIDBean objectFromData(String str, String key) {

                        try {
                            JSONObject jsonObject = new JSONObject(str);

                            return new Gson().fromJson(jsonObject.getString(key), GUESTTEAMIDBean.class);
                        } catch (JSONException e) {

                            // Null when the outer text is not a JSON object or lacks key.
                            return null;
                        }

                    }

                    public static List<GUESTTEAMIDBean> arrayGUESTTEAMIDBeanFromData(String str) {

                        Type listType = new TypeToken<ArrayList<GUESTTEAMIDBean>>() {
                        }.getType();

                        return new Gson().fromJson(str, listType);
                    }

                    public static List<GUESTTEAMIDBean> arrayGUESTTEAMIDBeanFromData(String str, String key) {

                        try {
                            JSONObject jsonObject = new JSONObject(str);
                            Type listType = new TypeToken<ArrayList<GUESTTEAMIDBean>>() {
                            }.getType();

                            return new Gson().fromJson(jsonObject.getString(key), listType);
                        } catch (JSONException e) {

                            // Empty list on a failed keyed lookup.
                            return new ArrayList();
                        }

                    }

                    public String getNAME_EN() {
                        return NAME_EN;
                    }

                    public void setNAME_EN(String NAME_EN) {
                        this.NAME_EN = NAME_EN;
                    }

                    public String getLOGOB() {
                        return LOGOB;
                    }

                    public void setLOGOB(String LOGOB) {
                        this.LOGOB = LOGOB;
                    }

                    public String getADD_TIME() {
                        return ADD_TIME;
                    }

                    public void setADD_TIME(String ADD_TIME) {
                        this.ADD_TIME = ADD_TIME;
                    }

                    public String getMOD_TIME() {
                        return MOD_TIME;
                    }

                    public void setMOD_TIME(String MOD_TIME) {
                        this.MOD_TIME = MOD_TIME;
                    }

                    public String getADD_USER() {
                        return ADD_USER;
                    }

                    public void setADD_USER(String ADD_USER) {
                        this.ADD_USER = ADD_USER;
                    }

                    public String getMOD_USER() {
                        return MOD_USER;
                    }

                    public void setMOD_USER(String MOD_USER) {
                        this.MOD_USER = MOD_USER;
                    }

                    public String getID() {
                        return ID;
                    }

                    public void setID(String ID) {
                        this.ID = ID;
                    }

                    public String getNAME() {
                        return NAME;
                    }

                    public void setNAME(String NAME) {
                        this.NAME = NAME;
                    }
                }

                /**
                 * Object under HOME_TEAM_ID, field for field the same as the guest bean. The types
                 * are unrelated, so moving a team from one to the other means copying each field
                 * by hand.
                 */
                public static class HOMETEAMIDBean {

                    private String ADD_TIME;
                    private String ADD_USER;
                    private String ID;
                    private String LOGOB;
                    private String MOD_TIME;
                    private String MOD_USER;
                    private String NAME;
                    private String NAME_EN;

                    /**
                     * Parses a home team fragment on its own, with the same null-for-empty and
                     * throw-on-malformed behaviour as the guest factory.
                     */
                    public static HOMETEAMIDBean objectFromData(String str) {

                        return new Gson().fromJson(str, HOMETEAMIDBean.class);
                    }

                    public static HOMETEAMIDBean objectFromData(String str, String key) {

                        try {
                            JSONObject jsonObject = new JSONObject(str);

                            return new Gson().fromJson(jsonObject.getString(key), HOMETEAMIDBean.class);
                        } catch (JSONException e) {

                            // Null when the outer text is not a JSON object or lacks key.
                            return null;
                        }

                    }

                    public static List<HOMETEAMIDBean> arrayHOMETEAMIDBeanFromData(String str) {

                        Type listType = new TypeToken<ArrayList<HOMETEAMIDBean>>() {
                        }.getType();

                        return new Gson().fromJson(str, listType);
                    }

                    public static List<HOMETEAMIDBean> arrayHOMETEAMIDBeanFromData(String str, String key) {

                        try {
                            JSONObject jsonObject = new JSONObject(str);
                            Type listType = new TypeToken<ArrayList<HOMETEAMIDBean>>() {
                            }.getType();

                            return new Gson().fromJson(jsonObject.getString(key), listType);
                        } catch (JSONException e) {

                            // Empty list on a failed keyed lookup, the last of the identical keyed
                            // array factories in this file.
                            return new ArrayList();
                        }

                    }

                    public String getNAME_EN() {
                        return NAME_EN;
                    }

                    public void setNAME_EN(String NAME_EN) {
                        this.NAME_EN = NAME_EN;
                    }

                    public String getLOGOB() {
                        return LOGOB;
                    }

                    public void setLOGOB(String LOGOB) {
                        this.LOGOB = LOGOB;
                    }

                    public String getADD_TIME() {
                        return ADD_TIME;
                    }

                    public void setADD_TIME(String ADD_TIME) {
                        this.ADD_TIME = ADD_TIME;
                    }

                    public String getMOD_TIME() {
                        return MOD_TIME;
                    }

                    public void setMOD_TIME(String MOD_TIME) {
                        this.MOD_TIME = MOD_TIME;
                    }

                    public String getADD_USER() {
                        return ADD_USER;
                    }

                    public void setADD_USER(String ADD_USER) {
                        this.ADD_USER = ADD_USER;
                    }

                    public String getMOD_USER() {
                        return MOD_USER;
                    }

                    public void setMOD_USER(String MOD_USER) {
                        this.MOD_USER = MOD_USER;
                    }

                    public String getID() {
                        return ID;
                    }

                    public void setID(String ID) {
                        this.ID = ID;
                    }

                    /**
                     * Like every getter here, returns the stored value unchanged; a team object
                     * without a NAME key yields null.
                     */
                    public String getNAME() {
                        return NAME;
                    }

                    public void setNAME(String NAME) {
                        this.NAME = NAME;
                    }
                }
            }
        }
    }
}
