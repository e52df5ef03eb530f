/*
 * Holds a list of id and title pairs under data.newsHistory, beside BaseBean's code and msg.
 */
package com.bradano.RetrofitHttpApi.bean;

import java.util.List;

public class NewsHistoryBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Unlike in NewsBean, the list sits directly in data with no page count beside it, so this
         * class carries no paging information.
         */
        private List<NewsHistoryBeanX> newsHistory;

        public List<NewsHistoryBeanX> getNewsHistory() {
            return newsHistory;
        }

        public void setNewsHistory(List<NewsHistoryBeanX> newsHistory) {
            this.newsHistory = newsHistory;
        }

        public static class NewsHistoryBeanX {

            /**
             * Both values are Strings and are null until set.
             */
            private String id;
            private String title;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
