/*
 * Models a paged log: data holds log, which holds current_page, last_page and a list of entries,
 * each with title, create_time and price as strings. The three levels are plain holders reached by
 * chained getters, e.g. getData().getLog().getData(), and any level may be null until set.
 */
package com.bradano.RetrofitHttpApi.bean;

import java.util.List;

public class BalanceLogBean extends BaseBean {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    public static class DataBeanX {

        private LogBean log;

        public LogBean getLog() {
            return log;
        }

        public void setLog(LogBean log) {
            this.log = log;
        }

        public static class LogBean {

            /**
             * Both page numbers are int, so they read 0 until set, and an absent value cannot be
             * told apart from a real 0.
             */
            private int current_page;
            private int last_page;
            /**
             * This inner list is separate from the outer data field and is null until set.
             */
            private List<DataBeanXX> data;

            public int getCurrent_page() {
                return current_page;
            }

            public void setCurrent_page(int current_page) {
                this.current_page = current_page;
            }

            public int getLast_page() {
                return last_page;
            }

            public void setLast_page(int last_page) {
                this.last_page = last_page;
            }

            public List<DataBeanXX> getData() {
                return data;
            }

            public void setData(List<DataBeanXX> data) {
                this.data = data;
            }

            public static class DataBeanXX {

                private String title;
                private String create_time;
                /**
                 * price is a String, so no rounding or number format is applied here; a caller
                 * doing arithmetic must parse it first.
                 */
                private String price;

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getCreate_time() {
                    return create_time;
                }

                public void setCreate_time(String create_time) {
                    this.create_time = create_time;
                }

                public String getPrice() {
                    return price;
                }

                public void setPrice(String price) {
                    this.price = price;
                }
            }
        }
    }
}
