/*
 * Holds one record in data with the upper-case fields TITLE, RELEASE_TIME, HIST, CONTENT and
 * ARTCLE_ID plus isNightMode; it does not extend BaseBean, so there is no code or msg. Every field
 * is a String and is null until set.
 */
package com.bradano.RetrofitHttpApi.bean;

public class NewListBeanDetail {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Getter and setter names follow the field names letter for letter, e.g. getTITLE and
         * getARTCLE_ID.
         */
        private String TITLE;
        private String RELEASE_TIME;
        private String HIST;
        private String CONTENT;
        /**
         * A String, not a boolean, so its getter is getIsNightMode and a caller compares text
         * instead of testing a flag.
         */
        private String isNightMode;
        private String ARTCLE_ID;

        public String getTITLE() {
            return TITLE;
        }

        public void setTITLE(String TITLE) {
            this.TITLE = TITLE;
        }

        public String getRELEASE_TIME() {
            return RELEASE_TIME;
        }

        public void setRELEASE_TIME(String RELEASE_TIME) {
            this.RELEASE_TIME = RELEASE_TIME;
        }

        public String getHIST() {
            return HIST;
        }

        public void setHIST(String HIST) {
            this.HIST = HIST;
        }

        public String getCONTENT() {
            return CONTENT;
        }

        public void setCONTENT(String CONTENT) {
            this.CONTENT = CONTENT;
        }

        public String getIsNightMode() {
            return isNightMode;
        }

        public void setIsNightMode(String isNightMode) {
            this.isNightMode = isNightMode;
        }

        public String getARTCLE_ID() {
            return ARTCLE_ID;
        }

        public void setARTCLE_ID(String ARTCLE_ID) {
            this.ARTCLE_ID = ARTCLE_ID;
        }
    }
}
