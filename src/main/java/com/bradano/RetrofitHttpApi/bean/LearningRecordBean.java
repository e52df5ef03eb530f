/*
 * Models learning records grouped as listening, reading and testPaper under data, beside
 * BaseBean's code and msg. The three nested classes share number, create_time, img, article_id and
 * article_type, and TestPaperBean adds title. They have no common supertype, so code that reads
 * all three must handle each type on its own. Every field is a String, and every getter returns
 * what its setter last stored, or null before that.
 */
package com.bradano.RetrofitHttpApi.bean;

public class LearningRecordBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Each of the three records is a single object, not a list, and any of them may be null
         * until set.
         */
        private ListeningBean listening;
        private ReadingBean reading;
        private TestPaperBean testPaper;

        /**
         * Returns the stored object itself, so changes a caller makes to it show up in this bean.
         */
        public ListeningBean getListening() {
            return listening;
        }

        public void setListening(ListeningBean listening) {
            this.listening = listening;
        }

        public ReadingBean getReading() {
            return reading;
        }

        public void setReading(ReadingBean reading) {
            this.reading = reading;
        }

        public TestPaperBean getTestPaper() {
            return testPaper;
        }

        public void setTestPaper(TestPaperBean testPaper) {
            this.testPaper = testPaper;
        }

        /**
         * Field for field the same as ReadingBean, but a change to one does not carry over to the
         * other, so both are edited together when the shared fields change.
         */
        public static class ListeningBean {

            /**
             * number and create_time are Strings; this class does no parsing or date handling.
             */
            private String number;
            private String create_time;
            /**
             * img holds a String as given; nothing here checks that it is a path or address.
             */
            private String img;
            private String article_id;
            private String article_type;

            public String getNumber() {
                return number;
            }

            public void setNumber(String number) {
                this.number = number;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getArticle_id() {
                return article_id;
            }

            public void setArticle_id(String article_id) {
                this.article_id = article_id;
            }

            public String getArticle_type() {
                return article_type;
            }

            public void setArticle_type(String article_type) {
                this.article_type = article_type;
            }
        }

        /**
         * Has the same five fields as ListeningBean and TestPaperBean, declared separately.
         */
        public static class ReadingBean {

            private String number;
            private String create_time;
            private String img;
            private String article_id;
            /**
             * article_type is a String as received, not an enum, so no set of allowed values is
             * enforced here.
             */
            private String article_type;

            public String getNumber() {
                return number;
            }

            public void setNumber(String number) {
                this.number = number;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getArticle_id() {
                return article_id;
            }

            public void setArticle_id(String article_id) {
                this.article_id = article_id;
            }

            public String getArticle_type() {
                return article_type;
            }

            public void setArticle_type(String article_type) {
                this.article_type = article_type;
            }
        }

        /**
         * The only one of the three record types with a title field; like the rest, title is null
         * until set.
         */
        public static class TestPaperBean {

            private String number;
            private String create_time;
            private String img;
            private String article_id;
            private String article_type;
            private String title;

            /**
             * The getters and setters below mirror those of ListeningBean one for one, then add
             * getTitle and setTitle.
             */
            public String getNumber() {
                return number;
            }

            public void setNumber(String number) {
                this.number = number;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getArticle_id() {
                return article_id;
            }

            public void setArticle_id(String article_id) {
                this.article_id = article_id;
            }

            public String getArticle_type() {
                return article_type;
            }

            public void setArticle_type(String article_type) {
                this.article_type = article_type;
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
