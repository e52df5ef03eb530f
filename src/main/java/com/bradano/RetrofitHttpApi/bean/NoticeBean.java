/*
 * Models a page of notices nested as data.notice, with last_page and a list of id and title
 * entries, beside BaseBean's code and msg. Its shape matches NewsBean, but the two share no
 * classes, so a change to one is not seen by the other.
 */
package com.bradano.RetrofitHttpApi.bean;

import java.util.List;

public class NoticeBean extends BaseBean {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    public static class DataBeanX {

        private NoticeBeanX notice;

        public NoticeBeanX getNotice() {
            return notice;
        }

        public void setNotice(NoticeBeanX notice) {
            this.notice = notice;
        }

        public static class NoticeBeanX {

            /**
             * A String, as in NewsBean, so a caller checks for null and parses it before any
             * numeric use.
             */
            private String last_page;
            /**
             * Null until set; the getter returns the stored list itself.
             */
            private List<DataBean> data;

            public String getLast_page() {
                return last_page;
            }

            public void setLast_page(String last_page) {
                this.last_page = last_page;
            }

            public List<DataBean> getData() {
                return data;
            }

            public void setData(List<DataBean> data) {
                this.data = data;
            }

            public static class DataBean {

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
}
