/*
 * Carries one news detail, a title and a content string, nested as data.news_detail beside
 * BaseBean's code and msg.
 */
package com.bradano.RetrofitHttpApi.bean;

public class NewsDetailBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Null until set; getNews_detail returns the same object that was stored.
         */
        private NewsDetailBeanX news_detail;

        public NewsDetailBeanX getNews_detail() {
            return news_detail;
        }

        public void setNews_detail(NewsDetailBeanX news_detail) {
            this.news_detail = news_detail;
        }

        public static class NewsDetailBeanX {

            private String title;
            /**
             * content is stored as one string exactly as set; this class does no trimming or
             * markup handling.
             */
            private String content;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }
    }
}
