/*
 * Carries two strings, href and url, under data; nothing here relates them to each other or
 * validates them.
 */
package com.bradano.RetrofitHttpApi.bean;

public class TestPaperAdBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * href and url are independent fields, and which one a caller uses is decided outside this
         * class.
         */
        private String href;
        private String url;

        public String getHref() {
            return href;
        }

        public void setHref(String href) {
            this.href = href;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
