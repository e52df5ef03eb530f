/*
 * Holds a result made of a user reading point, a user listening point and a level name, all plain
 * strings under data.
 */
package com.bradano.RetrofitHttpApi.bean;

public class SubTestPaperBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * The points are strings, so totals or comparisons need parsing first, and a missing value
         * reads as null rather than zero.
         */
        private String user_reading_point;
        private String user_listening_point;
        /**
         * level_name stands alone; nothing here derives it from the points.
         */
        private String level_name;

        public String getUser_reading_point() {
            return user_reading_point;
        }

        public void setUser_reading_point(String user_reading_point) {
            this.user_reading_point = user_reading_point;
        }

        public String getUser_listening_point() {
            return user_listening_point;
        }

        public void setUser_listening_point(String user_listening_point) {
            this.user_listening_point = user_listening_point;
        }

        public String getLevel_name() {
            return level_name;
        }

        public void setLevel_name(String level_name) {
            this.level_name = level_name;
        }
    }
}
