/*
 * Models a list response: an envelope of code and message around a DataBean that carries a total,
 * a status and a list of poster items. Only plain fields with getters and setters are shown, with
 * no parsing or validation. Every field starts null and stays so until a setter or a reflective
 * reader such as Gson fills it.
 */
package com.bradano.RetrofitHttpApi.bean;

import java.util.List;

public class PosterListBean {

    private String code;
    private DataBean data;
    private String message;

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

    public static class DataBean {

        /**
         * totalResult is stored text with no link to DATALIST. Nothing here keeps it equal to
         * DATALIST.size(), so a list of 10 items can sit beside a totalResult of "57".
         */
        private String totalResult;
        /**
         * This STATUS is separate from the field of the same name on each DATALISTBean item, and
         * nothing here keeps the two in step.
         */
        private String STATUS;
        /**
         * The element type is declared so a reader that uses generic field types can build
         * DATALISTBean entries. The getter hands out this same list object, so changes made
         * through it alter this bean.
         */
        private List<DATALISTBean> DATALIST;

        public String getTotalResult() {
            return totalResult;
        }

        public void setTotalResult(String totalResult) {
            this.totalResult = totalResult;
        }

        public String getSTATUS() {
            return STATUS;
        }

        public void setSTATUS(String STATUS) {
            this.STATUS = STATUS;
        }

        public List<DATALISTBean> getDATALIST() {
            return DATALIST;
        }

        public void setDATALIST(List<DATALISTBean> DATALIST) {
            this.DATALIST = DATALIST;
        }

        /**
         * One poster entry with twelve string fields. Whatever the values represent, they are kept
         * as text without conversion or validation, so callers convert them as needed.
         */
        public static class DATALISTBean {

            private String ADD_TIME;
            private String ADD_USER;
            private String CATEGORY;
            private String CATEGORYNUM;
            private String RELEASE_TIME;
            private String ISCOLLECTION;
            private String TITLE;
            /**
             * PIC_URL and PIC are independent fields, and neither is derived from the other.
             */
            private String PIC_URL;
            private String ID;
            private String PIC;
            private String SOURCES;
            private String STATUS;

            public String getCATEGORYNUM() {
                return CATEGORYNUM;
            }

            public void setCATEGORYNUM(String CATEGORYNUM) {
                this.CATEGORYNUM = CATEGORYNUM;
            }

            public String getISCOLLECTION() {
                return ISCOLLECTION;
            }

            public void setISCOLLECTION(String ISCOLLECTION) {
                this.ISCOLLECTION = ISCOLLECTION;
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
    }
}
