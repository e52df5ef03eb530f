/*
 * Holds a list reply shaped like QuestionListBean but reached through list instead of question:
 * data, then list, then DataBean rows. Each row carries id, number, title, separate reading_number
 * and listening_number counts, and the unlock and has_answer flags, all as strings. The getters
 * and setters only store and return values, so a null at any level stops the walk.
 */
package com.bradano.RetrofitHttpApi.bean;

import java.util.List;

public class QuestionListBean2 extends BaseBean {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    public static class DataBeanX {

        /**
         * A single ListBean object, not a list; the rows sit in its own data field.
         */
        private ListBean list;

        public ListBean getList() {
            return list;
        }

        public void setList(ListBean list) {
            this.list = list;
        }

        public static class ListBean {

            private List<DataBean> data;

            public List<DataBean> getData() {
                return data;
            }

            public void setData(List<DataBean> data) {
                this.data = data;
            }

            public static class DataBean {

                private String id;
                private String number;
                private String title;
                /**
                 * Both counts are strings, so they must be parsed before summing or comparing, and
                 * each reads null when unset.
                 */
                private String reading_number;
                private String listening_number;
                /**
                 * These have the same names and String type as in QuestionListBean.DataBean,
                 * though the two row types share no supertype.
                 */
                private String unlock;
                private String has_answer;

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

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getReading_number() {
                    return reading_number;
                }

                public void setReading_number(String reading_number) {
                    this.reading_number = reading_number;
                }

                public String getListening_number() {
                    return listening_number;
                }

                public void setListening_number(String listening_number) {
                    this.listening_number = listening_number;
                }

                public String getUnlock() {
                    return unlock;
                }

                public void setUnlock(String unlock) {
                    this.unlock = unlock;
                }

                public String getHas_answer() {
                    return has_answer;
                }

                public void setHas_answer(String has_answer) {
                    this.has_answer = has_answer;
                }
            }
        }
    }
}
