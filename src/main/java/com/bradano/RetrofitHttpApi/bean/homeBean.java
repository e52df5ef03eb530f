/*
 * Holds a home payload made of banner entries with an image and url, news_msg and notice_msg lists
 * of id and title, and one foot_msg block with a phone and two wechat strings. Each getter returns
 * the stored reference, so any list or the footer can be null, and nothing links items across the
 * lists.
 */
package com.bradano.RetrofitHttpApi.bean;

import java.util.List;

public class homeBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Lists are stored by reference, so changing a returned list also changes this bean's
         * data.
         */
        private List<BannerBean> banner;
        /**
         * news_msg and notice_msg items have the same fields but distinct classes, so an item of
         * one cannot be put in the other.
         */
        private List<NewsMsgBean> news_msg;
        private List<NoticeMsgBean> notice_msg;
        private FootMsgBean foot_msg;

        public List<BannerBean> getBanner() {
            return banner;
        }

        public void setBanner(List<BannerBean> banner) {
            this.banner = banner;
        }

        public List<NewsMsgBean> getNews_msg() {
            return news_msg;
        }

        public void setNews_msg(List<NewsMsgBean> news_msg) {
            this.news_msg = news_msg;
        }

        public List<NoticeMsgBean> getNotice_msg() {
            return notice_msg;
        }

        public void setNotice_msg(List<NoticeMsgBean> notice_msg) {
            this.notice_msg = notice_msg;
        }

        public FootMsgBean getFoot_msg() {
            return foot_msg;
        }

        public void setFoot_msg(FootMsgBean foot_msg) {
            this.foot_msg = foot_msg;
        }

        /**
         * One banner entry; image and url are kept as given, with no check that either is present.
         */
        public static class BannerBean {

            private String image;
            private String url;

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }

        public static class NewsMsgBean {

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

        public static class NoticeMsgBean {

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

        /**
         * A single object rather than a list, so only one footer block is held; each of its
         * strings reads null until set.
         */
        public static class FootMsgBean {

            private String phone;
            /**
             * wechat_one and wechat_two are separate fields, not a list, so a third entry would
             * need a new field.
             */
            private String wechat_one;
            private String wechat_two;

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getWechat_one() {
                return wechat_one;
            }

            public void setWechat_one(String wechat_one) {
                this.wechat_one = wechat_one;
            }

            public String getWechat_two() {
                return wechat_two;
            }

            public void setWechat_two(String wechat_two) {
                this.wechat_two = wechat_two;
            }
        }
    }
}
