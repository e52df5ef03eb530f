/*
 * Carries one notice detail, a title and content, nested as data.notice_detail beside BaseBean's
 * code and msg.
 */
package com.bradano.RetrofitHttpApi.bean;

public class NoticeDetailBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Has the same shape as NewsDetailBean's news_detail but is a separate class, so code
         * handling both kinds of detail needs one path per type.
         */
        private NoticeDetailBeanX notice_detail;

        public NoticeDetailBeanX getNotice_detail() {
            return notice_detail;
        }

        public void setNotice_detail(NoticeDetailBeanX notice_detail) {
            this.notice_detail = notice_detail;
        }

        public static class NoticeDetailBeanX {

            private String title;
            /**
             * Stored as one string exactly as set, and null until then.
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
