/*
 * Carries one recommended link, made of a url, title, description and img, wrapped in data, with
 * no logic beyond plain storage.
 */
package com.bradano.RetrofitHttpApi.bean;

public class RecommendUrlBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * A single object rather than a list, so it holds only one recommendation; any field left
     * unset reads as null.
     */
    public static class DataBean {

        private String url;
        private String title;
        private String description;
        private String img;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }
    }
}
