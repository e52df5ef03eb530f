/*
 * Holds a purchase menu as three separate lists, test_paper, reading and listening, plus a pay_des
 * text. Each list holds priced items with id, number, price and a select flag. The three item
 * classes have identical fields and methods but no shared supertype, so code handling them must be
 * repeated for each list. Price and number are strings, and select starts false and changes only
 * through setSelect, which lets a caller mark picks within each list.
 */
package com.bradano.RetrofitHttpApi.bean;

import java.util.List;

public class getBuyPackageBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Each list may be null or empty on its own; nothing ties their lengths together.
         */
        private List<TestPaperBean> test_paper;
        private List<ReadingBean> reading;
        private List<ListeningBean> listening;
        /**
         * pay_des is a free text string kept apart from the three lists.
         */
        private String pay_des;

        public List<TestPaperBean> getTest_paper() {
            return test_paper;
        }

        public void setTest_paper(List<TestPaperBean> test_paper) {
            this.test_paper = test_paper;
        }

        public List<ReadingBean> getReading() {
            return reading;
        }

        public void setReading(List<ReadingBean> reading) {
            this.reading = reading;
        }

        public List<ListeningBean> getListening() {
            return listening;
        }

        public void setListening(List<ListeningBean> listening) {
            this.listening = listening;
        }

        public String getPay_des() {
            return pay_des;
        }

        public void setPay_des(String pay_des) {
            this.pay_des = pay_des;
        }

        public static class TestPaperBean {

            private String id;
            private String number;
            /**
             * price is a string, so a total across selected items needs each value parsed first,
             * and a null price fails that parsing.
             */
            private String price;
            private boolean select;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getNumber() {
                return number;
            }

            public void setNumber(String number) {
                this.number = number;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            /**
             * isSelect and getSelect both return the same field, so callers can use either name;
             * any change to one must be matched in the other.
             */
            public boolean isSelect() {
                return select;
            }

            public boolean getSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }
        }

        /**
         * Same shape as TestPaperBean but a separate class, so a TestPaperBean cannot be placed in
         * the reading list.
         */
        public static class ReadingBean {

            private String id;
            private String number;
            private String price;
            private boolean select;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getNumber() {
                return number;
            }

            public void setNumber(String number) {
                this.number = number;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public boolean isSelect() {
                return select;
            }

            public boolean getSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }
        }

        /**
         * A third copy of the same shape, for the listening list; marking an item in one list does
         * not touch the others, because each item owns its flag.
         */
        public static class ListeningBean {

            private String id;
            private String number;
            private String price;
            private boolean select;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getNumber() {
                return number;
            }

            public void setNumber(String number) {
                this.number = number;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public boolean isSelect() {
                return select;
            }

            public boolean getSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }
        }
    }
}
