/*
 * Turns JSON text into a tree of plain objects through Gson: an outer envelope of code, message
 * and data, where data holds five lists of item objects, and each match item holds two nested team
 * objects. Every type repeats the same four static factories: one for a whole text as one object,
 * one for a whole text as a list, and keyed forms of both that first parse the text with org.json,
 * pull out one member by name and hand that member's text to Gson. Each call builds its own Gson
 * instance, so no state is shared between calls and they can be made in any order.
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
 * Top of the tree that Gson fills. Gson sets the private fields directly by reflection and matches
 * each JSON key to a field of exactly the same name, so the getters and setters play no part in
 * parsing, while renaming a field silently stops it from being filled. JSON keys with no matching
 * field are ignored, and fields whose key is absent stay null.
 */
public class RecommendBean {

    /**
     * Declared as String, so a JSON number here still parses: Gson reads it as its text, so 200
     * arrives as "200". Callers must compare it as text or parse it themselves.
     */
    private String code;
    /**
     * Null when the JSON has no "data" key or holds JSON null there. Callers reading the lists
     * must check this first.
     */
    private DataBean data;
    private String message;

    /**
     * Parses the whole text as one envelope. Null or empty input gives null, not an exception.
     * Malformed text, or a JSON array where an object is expected, throws Gson's unchecked
     * JsonSyntaxException, which is not caught here.
     */
    public static RecommendBean objectFromData(String str) {
        return new Gson().fromJson(str, RecommendBean.class);
    }

    /**
     * For a wrapper object whose member holds the envelope as a JSON string. Example: for the text
     * {"r":"{\"code\":\"0\"}"} and key "r", getString yields {"code":"0"}, and Gson then builds an
     * envelope whose code is "0" and whose other fields are null.
     */
    public static RecommendBean objectFromData(String str, String key) {
        try {
            // Throws JSONException when str is not a JSON object, so input that is not an object
            // lands in the catch below.
            JSONObject jsonObject = new JSONObject(str);
            // getString throws JSONException for a missing key. A JsonSyntaxException from Gson's
            // parse of the inner text is a different exception type, so it is not caught and
            // reaches the caller.
            return new Gson().fromJson(jsonObject.getString(key), RecommendBean.class);
        } catch (JSONException e) {
            // The unparseable outer text and the missing key both end here as the same null, so a
            // caller cannot tell the two apart.
            return null;
        }
    }

    /**
     * Parses text whose top level is a JSON array of envelopes. Null or empty input gives null
     * rather than an empty list, and malformed text throws JsonSyntaxException.
     */
    public static List<RecommendBean> arrayRecommendBeanFromData(String str) {
        // The anonymous subclass keeps the element type ArrayList<RecommendBean> available at run
        // time. With a plain List.class, erasure would leave Gson without the element type, and
        // the elements would not be RecommendBean objects.
        Type listType = new TypeToken<ArrayList<RecommendBean>>() {
        }.getType();
        return new Gson().fromJson(str, listType);
    }

    /**
     * Keyed list form. The member under key must hold the array as JSON text, for example
     * "[{\"code\":\"0\"}]", which gives a list of one envelope.
     */
    public static List<RecommendBean> arrayRecommendBeanFromData(String str, String key) {
        try {
            JSONObject jsonObject = new JSONObject(str);
            Type listType = new TypeToken<ArrayList<RecommendBean>>() {
            }.getType();
            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            // Unlike the single-object form, a failure here gives a fresh empty list, so a caller
            // can loop over the result without a null check. However, a missing key and a member
            // holding "[]" look the same to the caller.
            return new ArrayList<>();
        }
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Returns the instance Gson built, not a copy. Changes made through it are visible to every
     * other holder of this envelope.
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
     * Payload of the envelope. It is a static nested class so that Gson can create it with no
     * enclosing RecommendBean instance, and the same holds for every item class below. Each list
     * is filled from the JSON array under the key of the same name.
     */
    public static class DataBean {
        /**
         * Any of these five lists is null, not empty, when its key is missing from the JSON. A
         * JSON array of zero items gives an empty list instead, so code must handle both cases.
         */
        private List<NewsListBean> newsList;
        private List<MatchListBean> matchList;
        private List<VideoListBean> videoList;
        /**
         * The key is poterList exactly as written, and the field must keep that spelling to stay
         * bound to it.
         */
        private List<PoterListBean> poterList;
        private List<BulletinListBean> bulletinList;

        /**
         * Parses a data object on its own, without the code and message envelope. This form needs
         * no key, and null or empty input gives null.
         */
        public static DataBean objectFromData(String str) {
            return new Gson().fromJson(str, DataBean.class);
        }

        /**
         * Gives null when the outer text is not an object or the key is missing, the same way the
         * envelope's keyed form does.
         */
        public static DataBean objectFromData(String str, String key) {
            try {
                JSONObject jsonObject = new JSONObject(str);
                return new Gson().fromJson(jsonObject.getString(key), DataBean.class);
            } catch (JSONException e) {
                return null;
            }
        }

        /**
         * Array form. There is no catch here, so malformed text throws straight to the caller.
         */
        public static List<DataBean> arrayDataBeanFromData(String str) {
            Type listType = new TypeToken<ArrayList<DataBean>>() {
            }.getType();
            return new Gson().fromJson(str, listType);
        }

        /**
         * A missing key or bad outer text gives an empty list, never null.
         */
        public static List<DataBean> arrayDataBeanFromData(String str, String key) {
            try {
                JSONObject jsonObject = new JSONObject(str);
                Type listType = new TypeToken<ArrayList<DataBean>>() {
                }.getType();
                return new Gson().fromJson(jsonObject.getString(key), listType);
            } catch (JSONException e) {
                return new ArrayList<>();
            }
        }

        /**
         * Returns the live list. Adding or removing items through it changes this DataBean's
         * contents.
         */
        public List<NewsListBean> getNewsList() {
            return newsList;
        }

        /**
         * Stores the caller's list reference as is, so later changes the caller makes to that list
         * show up here as well.
         */
        public void setNewsList(List<NewsListBean> newsList) {
            this.newsList = newsList;
        }

        public List<MatchListBean> getMatchList() {
            return matchList;
        }

        public void setMatchList(List<MatchListBean> matchList) {
            this.matchList = matchList;
        }

        public List<VideoListBean> getVideoList() {
            return videoList;
        }

        public void setVideoList(List<VideoListBean> videoList) {
            this.videoList = videoList;
        }

        public List<PoterListBean> getPoterList() {
            return poterList;
        }

        public void setPoterList(List<PoterListBean> poterList) {
            this.poterList = poterList;
        }

        public List<BulletinListBean> getBulletinList() {
            return bulletinList;
        }

        public void setBulletinList(List<BulletinListBean> bulletinList) {
            this.bulletinList = bulletinList;
        }

        /**
         * One news item. All its fields are strings, so times and ids keep whatever text or number
         * form the server sent, and sorting by RELEASE_TIME compares text, not time. Its keys are
         * the same set as BulletinListBean's, so the same JSON item parses into either class.
         */
        public static class NewsListBean {
            private String PIC;
            private String NOTES;
            private String RELEASE_TIME;
            private String TITLE;
            /**
             * Field names keep the server's upper-case keys with their exact spelling, because
             * Gson binds by the literal name and no other name mapping is declared.
             */
            private String ARTCLE_ID;
            private String CONTENT;
            private String ADD_TIME;
            private String STATUS;
            private String SOURCE;
            private String ADD_USER;
            private String ARTCLE_KIND_ID;

            /**
             * Parses one news item. A JSON value of the wrong shape, such as an array, throws
             * JsonSyntaxException instead of returning null.
             */
            public static NewsListBean objectFromData(String str) {
                return new Gson().fromJson(str, NewsListBean.class);
            }

            /**
             * Keyed form. Returns null if the outer text is not an object or the key is missing,
             * and throws if the inner text is malformed.
             */
            public static NewsListBean objectFromData(String str, String key) {
                try {
                    JSONObject jsonObject = new JSONObject(str);
                    return new Gson().fromJson(jsonObject.getString(key), NewsListBean.class);
                } catch (JSONException e) {
                    return null;
                }
            }

            /**
             * The usual entry for a bare news array. Null or empty text gives null.
             */
            public static List<NewsListBean> arrayNewsListBeanFromData(String str) {
                Type listType = new TypeToken<ArrayList<NewsListBean>>() {
                }.getType();
                return new Gson().fromJson(str, listType);
            }

            /**
             * Keyed news array. Failures of the outer parse give an empty list, which keeps the
             * list contract used across this type tree.
             */
            public static List<NewsListBean> arrayNewsListBeanFromData(String str, String key) {
                try {
                    JSONObject jsonObject = new JSONObject(str);
                    Type listType = new TypeToken<ArrayList<NewsListBean>>() {
                    }.getType();
                    return new Gson().fromJson(jsonObject.getString(key), listType);
                } catch (JSONException e) {
                    return new ArrayList<>();
                }
            }

            public String getARTCLE_ID() {
                return ARTCLE_ID;
            }

            public void setARTCLE_ID(String ARTCLE_ID) {
                this.ARTCLE_ID = ARTCLE_ID;
            }

            public String getNOTES() {
                return NOTES;
            }

            public void setNOTES(String NOTES) {
                this.NOTES = NOTES;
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

            public String getSOURCE() {
                return SOURCE;
            }

            public void setSOURCE(String SOURCE) {
                this.SOURCE = SOURCE;
            }

            public String getADD_USER() {
                return ADD_USER;
            }

            public void setADD_USER(String ADD_USER) {
                this.ADD_USER = ADD_USER;
            }

            public String getRELEASE_TIME() {
                return RELEASE_TIME;
            }

            public void setRELEASE_TIME(String RELEASE_TIME) {
                this.RELEASE_TIME = RELEASE_TIME;
            }

            public String getTITLE() {
                return TITLE;
            }

            public void setTITLE(String TITLE) {
                this.TITLE = TITLE;
            }

            public String getPIC() {
                return PIC;
            }

            public void setPIC(String PIC) {
                this.PIC = PIC;
            }

            public String getCONTENT() {
                return CONTENT;
            }

            public void setCONTENT(String CONTENT) {
                this.CONTENT = CONTENT;
            }

            public String getARTCLE_KIND_ID() {
                return ARTCLE_KIND_ID;
            }

            public void setARTCLE_KIND_ID(String ARTCLE_KIND_ID) {
                this.ARTCLE_KIND_ID = ARTCLE_KIND_ID;
            }
        }

        /**
         * One match row. Scores are kept as strings, so arithmetic or comparison needs parsing
         * first. Example: HOME_SCORE "2" and GUEST_SCORE "10" compare as text with "10" sorting
         * before "2", which is why numeric parsing matters. The two team members are nested
         * objects, not ids.
         */
        public static class MatchListBean {
            private String ID;
            private String LEAGUE_ID;
            private String ROUND;
            private String REAL_SEASON;
            private String LEAGUE_NAME;
            private String ADD_USER;
            private String ROUND_NUM;
            private String IS_OVER_TIME;
            private String STADIUM;
            /**
             * A JSON number such as 3 arrives as "3". A missing key leaves it null, so parsing it
             * without a check throws NullPointerException or NumberFormatException.
             */
            private String HOME_SCORE;
            /**
             * A companion score to GUEST_SCORE, kept in the same string form. It is null when the
             * server omits it.
             */
            private String GUEST_KICK_SCORE;
            private String IS_CROSS_YEAR;
            private String STATUS;
            private String ADD_TIME;
            private String GUEST_SCORE;
            /**
             * Expects a JSON object. If the server sends a plain id string or number under
             * HOME_TEAM_ID, Gson throws JsonSyntaxException while building the match and the whole
             * parse fails, not just this field.
             */
            private HOMETEAMIDBean HOME_TEAM_ID;
            /**
             * Same object rule as HOME_TEAM_ID, but typed with a separate class, so a
             * HOMETEAMIDBean cannot be assigned here.
             */
            private GUESTTEAMIDBean GUEST_TEAM_ID;
            /**
             * Kept as raw text, and no date parsing happens in this class, so format differences
             * reach the caller unchanged.
             */
            private String MATCH_DATE;
            private String TYPE;
            private String HOME_KICK_SCORE;

            /**
             * Builds a single match from its own JSON object, including its two nested team
             * objects.
             */
            public static MatchListBean objectFromData(String str) {
                return new Gson().fromJson(str, MatchListBean.class);
            }

            /**
             * Keyed single-match form, with the same null-on-JSONException rule as the other keyed
             * forms in this document.
             */
            public static MatchListBean objectFromData(String str, String key) {
                try {
                    JSONObject jsonObject = new JSONObject(str);
                    return new Gson().fromJson(jsonObject.getString(key), MatchListBean.class);
                } catch (JSONException e) {
                    return null;
                }
            }

            /**
             * Array of matches. The TypeToken keeps MatchListBean as the element type so that each
             * element, and its team objects, are typed beans.
             */
            public static List<MatchListBean> arrayMatchListBeanFromData(String str) {
                Type listType = new TypeToken<ArrayList<MatchListBean>>() {
                }.getType();
                return new Gson().fromJson(str, listType);
            }

            /**
             * An empty list results when the outer text is not an object or the key is absent.
             */
            public static List<MatchListBean> arrayMatchListBeanFromData(String str, String key) {
                try {
                    JSONObject jsonObject = new JSONObject(str);
                    Type listType = new TypeToken<ArrayList<MatchListBean>>() {
                    }.getType();
                    return new Gson().fromJson(jsonObject.getString(key), listType);
                } catch (JSONException e) {
                    return new ArrayList<>();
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
             * Null when the match JSON lacks the key or holds JSON null there. Check it before
             * reading the team name or logo.
             */
            public HOMETEAMIDBean getHOME_TEAM_ID() {
                return HOME_TEAM_ID;
            }

            public void setHOME_TEAM_ID(HOMETEAMIDBean HOME_TEAM_ID) {
                this.HOME_TEAM_ID = HOME_TEAM_ID;
            }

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
             * Home team data nested inside a match. Its fields match GUESTTEAMIDBean one for one,
             * but the two stay separate types, so code that treats both teams alike must handle
             * each type or copy fields across.
             */
            public static class HOMETEAMIDBean {
                private String NAME_EN;
                private String LOGOB;
                private String ADD_TIME;
                private String MOD_TIME;
                private String ADD_USER;
                private String MOD_USER;
                private String ID;
                private String NAME;

                /**
                 * Parses a team object on its own, outside any match.
                 */
                public static HOMETEAMIDBean objectFromData(String str) {
                    return new Gson().fromJson(str, HOMETEAMIDBean.class);
                }

                /**
                 * Keyed team form. Returns null if the key is missing or the outer text is not an
                 * object.
                 */
                public static HOMETEAMIDBean objectFromData(String str, String key) {
                    try {
                        JSONObject jsonObject = new JSONObject(str);
                        return new Gson().fromJson(jsonObject.getString(key), HOMETEAMIDBean.class);
                    } catch (JSONException e) {
                        return null;
                    }
                }

                /**
                 * Array of home-team objects. Null or empty input gives null.
                 */
                public static List<HOMETEAMIDBean> arrayHOMETEAMIDBeanFromData(String str) {
                    Type listType = new TypeToken<ArrayList<HOMETEAMIDBean>>() {
                    }.getType();
                    return new Gson().fromJson(str, listType);
                }

                /**
                 * A failed outer parse or a missing key gives an empty list.
                 */
                public static List<HOMETEAMIDBean> arrayHOMETEAMIDBeanFromData(String str, String key) {
                    try {
                        JSONObject jsonObject = new JSONObject(str);
                        Type listType = new TypeToken<ArrayList<HOMETEAMIDBean>>() {
                        }.getType();
                        return new Gson().fromJson(jsonObject.getString(key), listType);
                    } catch (JSONException e) {
                        return new ArrayList<>();
                    }
                }

                public String getNAME_EN() {
                    return NAME_EN;
                }

                public void setNAME_EN(String NAME_EN) {
                    this.NAME_EN = NAME_EN;
                }

                /**
                 * LOGOB is bound by that exact key, and the text is returned as sent, with no URL
                 * check.
                 */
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
             * Guest team data nested inside a match. It has the same key set as HOMETEAMIDBean and
             * fills the same way.
             */
            public static class GUESTTEAMIDBean {
                private String NAME_EN;
                private String LOGOB;
                private String ADD_TIME;
                private String MOD_TIME;
                private String ADD_USER;
                private String MOD_USER;
                private String ID;
                private String NAME;

                /**
                 * Gives null for null or empty text, and throws on malformed JSON.
                 */
                public static GUESTTEAMIDBean objectFromData(String str) {
                    return new Gson().fromJson(str, GUESTTEAMIDBean.class);
                }

                /**
                 * Keyed guest-team form, with null on a JSONException.
                 */
                public static GUESTTEAMIDBean objectFromData(String str, String key) {
                    try {
                        JSONObject jsonObject = new JSONObject(str);
                        return new Gson().fromJson(jsonObject.getString(key), GUESTTEAMIDBean.class);
                    } catch (JSONException e) {
                        return null;
                    }
                }

                /**
                 * Array form for guest teams, with the element type kept by TypeToken.
                 */
                public static List<GUESTTEAMIDBean> arrayGUESTTEAMIDBeanFromData(String str) {
                    Type listType = new TypeToken<ArrayList<GUESTTEAMIDBean>>() {
                    }.getType();
                    return new Gson().fromJson(str, listType);
                }

                /**
                 * Gives an empty list on a missing key or a bad outer object.
                 */
                public static List<GUESTTEAMIDBean> arrayGUESTTEAMIDBeanFromData(String str, String key) {
                    try {
                        JSONObject jsonObject = new JSONObject(str);
                        Type listType = new TypeToken<ArrayList<GUESTTEAMIDBean>>() {
                        }.getType();
                        return new Gson().fromJson(jsonObject.getString(key), listType);
                    } catch (JSONException e) {
                        return new ArrayList<>();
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
        }

        /**
         * One video item. All of its values are strings taken from the JSON as is.
         */
        public static class VideoListBean {
            private String STATUS;
            private String ADD_TIME;
            /**
             * Holds the link text exactly as received. Nothing here checks or resolves it, so an
             * empty or relative value reaches the caller unchanged.
             */
            private String VIDEO_URL;
            private String ADD_USER;
            private String RELEASE_TIME;
            private String TITLE;
            private String ID;
            private String PIC;

            /**
             * Single video from its own JSON object. Null or empty input gives null.
             */
            public static VideoListBean objectFromData(String str) {
                return new Gson().fromJson(str, VideoListBean.class);
            }

            /**
             * Keyed single-video form, with null on a JSONException.
             */
            public static VideoListBean objectFromData(String str, String key) {
                try {
                    JSONObject jsonObject = new JSONObject(str);
                    return new Gson().fromJson(jsonObject.getString(key), VideoListBean.class);
                } catch (JSONException e) {
                    return null;
                }
            }

            /**
             * Bare array of videos. Malformed input throws JsonSyntaxException.
             */
            public static List<VideoListBean> arrayVideoListBeanFromData(String str) {
                Type listType = new TypeToken<ArrayList<VideoListBean>>() {
                }.getType();
                return new Gson().fromJson(str, listType);
            }

            /**
             * Keyed array of videos. A failure of the outer parse gives an empty list.
             */
            public static List<VideoListBean> arrayVideoListBeanFromData(String str, String key) {
                try {
                    JSONObject jsonObject = new JSONObject(str);
                    Type listType = new TypeToken<ArrayList<VideoListBean>>() {
                    }.getType();
                    return new Gson().fromJson(jsonObject.getString(key), listType);
                } catch (JSONException e) {
                    return new ArrayList<>();
                }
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

            public String getVIDEO_URL() {
                return VIDEO_URL;
            }

            public void setVIDEO_URL(String VIDEO_URL) {
                this.VIDEO_URL = VIDEO_URL;
            }

            public String getADD_USER() {
                return ADD_USER;
            }

            public void setADD_USER(String ADD_USER) {
                this.ADD_USER = ADD_USER;
            }

            public String getRELEASE_TIME() {
                return RELEASE_TIME;
            }

            public void setRELEASE_TIME(String RELEASE_TIME) {
                this.RELEASE_TIME = RELEASE_TIME;
            }

            public String getTITLE() {
                return TITLE;
            }

            public void setTITLE(String TITLE) {
                this.TITLE = TITLE;
            }

            public String getID() {
                return ID;
            }

            public void setID(String ID) {
                this.ID = ID;
            }

            public String getPIC() {
                return PIC;
            }

            public void setPIC(String PIC) {
                this.PIC = PIC;
            }
        }

        /**
         * One item of the poterList array. PIC and PIC_URL are separate keys and fill separately,
         * so one may be null while the other is set.
         */
        public static class PoterListBean {
            private String SOURCES;
            private String STATUS;
            /**
             * A string even if the server sends a number, so 4 arrives as "4".
             */
            private String CATEGORYNUM;
            private String ADD_TIME;
            private String CATEGORY;
            private String ADD_USER;
            private String RELEASE_TIME;
            private String TITLE;
            /**
             * Bound to the PIC_URL key only. A value sent under PIC does not reach this field.
             */
            private String PIC_URL;
            private String ID;
            private String PIC;

            /**
             * Single item from its own JSON object.
             */
            public static PoterListBean objectFromData(String str) {
                return new Gson().fromJson(str, PoterListBean.class);
            }

            /**
             * Keyed single-item form. Returns null on a missing key or an outer text that is not
             * an object.
             */
            public static PoterListBean objectFromData(String str, String key) {
                try {
                    JSONObject jsonObject = new JSONObject(str);
                    return new Gson().fromJson(jsonObject.getString(key), PoterListBean.class);
                } catch (JSONException e) {
                    return null;
                }
            }

            /**
             * Array form. Null or empty text gives null, not an empty list.
             */
            public static List<PoterListBean> arrayPoterListBeanFromData(String str) {
                Type listType = new TypeToken<ArrayList<PoterListBean>>() {
                }.getType();
                return new Gson().fromJson(str, listType);
            }

            /**
             * Keyed array form. A failed outer parse gives an empty list.
             */
            public static List<PoterListBean> arrayPoterListBeanFromData(String str, String key) {
                try {
                    JSONObject jsonObject = new JSONObject(str);
                    Type listType = new TypeToken<ArrayList<PoterListBean>>() {
                    }.getType();
                    return new Gson().fromJson(jsonObject.getString(key), listType);
                } catch (JSONException e) {
                    return new ArrayList<>();
                }
            }

            public String getSOURCES() {
                return SOURCES;
            }

            public void setSOURCES(String SOURCES) {
                this.SOURCES = SOURCES;
            }

            public String getSTATUS() {
                return STATUS;
            }

            public void setSTATUS(String STATUS) {
                this.STATUS = STATUS;
            }

            public String getCATEGORYNUM() {
                return CATEGORYNUM;
            }

            public void setCATEGORYNUM(String CATEGORYNUM) {
                this.CATEGORYNUM = CATEGORYNUM;
            }

            public String getADD_TIME() {
                return ADD_TIME;
            }

            public void setADD_TIME(String ADD_TIME) {
                this.ADD_TIME = ADD_TIME;
            }

            public String getCATEGORY() {
                return CATEGORY;
            }

            public void setCATEGORY(String CATEGORY) {
                this.CATEGORY = CATEGORY;
            }

            public String getADD_USER() {
                return ADD_USER;
            }

            public void setADD_USER(String ADD_USER) {
                this.ADD_USER = ADD_USER;
            }

            public String getRELEASE_TIME() {
                return RELEASE_TIME;
            }

            public void setRELEASE_TIME(String RELEASE_TIME) {
                this.RELEASE_TIME = RELEASE_TIME;
            }

            public String getTITLE() {
                return TITLE;
            }

            public void setTITLE(String TITLE) {
                this.TITLE = TITLE;
            }

            public String getPIC_URL() {
                return PIC_URL;
            }

            public void setPIC_URL(String PIC_URL) {
                this.PIC_URL = PIC_URL;
            }

            public String getID() {
                return ID;
            }

            public void setID(String ID) {
                this.ID = ID;
            }

            public String getPIC() {
                return PIC;
            }

            public void setPIC(String PIC) {
                this.PIC = PIC;
            }
        }

        /**
         * One bulletin item, with the same eleven keys as a news item but held in its own list
         * under bulletinList.
         */
        public static class BulletinListBean {
            private String NOTES;
            private String STATUS;
            private String ADD_TIME;
            private String SOURCE;
            private String ADD_USER;
            private String RELEASE_TIME;
            private String TITLE;
            private String ARTCLE_ID;
            private String CONTENT;
            private String PIC;
            private String ARTCLE_KIND_ID;

            /**
             * Single bulletin from its own JSON object. It throws on malformed text instead of
             * returning null.
             */
            public static BulletinListBean objectFromData(String str) {
                return new Gson().fromJson(str, BulletinListBean.class);
            }

            /**
             * Keyed form. A missing key gives null.
             */
            public static BulletinListBean objectFromData(String str, String key) {
                try {
                    JSONObject jsonObject = new JSONObject(str);
                    return new Gson().fromJson(jsonObject.getString(key), BulletinListBean.class);
                } catch (JSONException e) {
                    return null;
                }
            }

            /**
             * Array of bulletins, with the element type kept through the TypeToken subclass.
             */
            public static List<BulletinListBean> arrayBulletinListBeanFromData(String str) {
                Type listType = new TypeToken<ArrayList<BulletinListBean>>() {
                }.getType();
                return new Gson().fromJson(str, listType);
            }

            /**
             * Keyed array form. It returns an empty list on a JSONException, matching the other
             * list factories.
             */
            public static List<BulletinListBean> arrayBulletinListBeanFromData(String str, String key) {
                try {
                    JSONObject jsonObject = new JSONObject(str);
                    Type listType = new TypeToken<ArrayList<BulletinListBean>>() {
                    }.getType();
                    return new Gson().fromJson(jsonObject.getString(key), listType);
                } catch (JSONException e) {
                    return new ArrayList<>();
                }
            }

            public String getARTCLE_ID() {
                return ARTCLE_ID;
            }

            public void setARTCLE_ID(String ARTCLE_ID) {
                this.ARTCLE_ID = ARTCLE_ID;
            }

            public String getNOTES() {
                return NOTES;
            }

            public void setNOTES(String NOTES) {
                this.NOTES = NOTES;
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

            public String getSOURCE() {
                return SOURCE;
            }

            public void setSOURCE(String SOURCE) {
                this.SOURCE = SOURCE;
            }

            public String getADD_USER() {
                return ADD_USER;
            }

            public void setADD_USER(String ADD_USER) {
                this.ADD_USER = ADD_USER;
            }

            public String getRELEASE_TIME() {
                return RELEASE_TIME;
            }

            public void setRELEASE_TIME(String RELEASE_TIME) {
                this.RELEASE_TIME = RELEASE_TIME;
            }

            public String getTITLE() {
                return TITLE;
            }

            public void setTITLE(String TITLE) {
                this.TITLE = TITLE;
            }

            /**
             * CONTENT is passed through as the server's text with no decoding or trimming, so any
             * markup it carries stays in the string.
             */
            public String getCONTENT() {
                return CONTENT;
            }

            public void setCONTENT(String CONTENT) {
                this.CONTENT = CONTENT;
            }

            public String getPIC() {
                return PIC;
            }

            public void setPIC(String PIC) {
                this.PIC = PIC;
            }

            public String getARTCLE_KIND_ID() {
                return ARTCLE_KIND_ID;
            }

            public void setARTCLE_KIND_ID(String ARTCLE_KIND_ID) {
                this.ARTCLE_KIND_ID = ARTCLE_KIND_ID;
            }
        }
    }
}
