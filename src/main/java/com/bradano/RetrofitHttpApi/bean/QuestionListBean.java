/*
 * Holds a question-list reply nested three levels deep: data, then question, then a list of
 * DataBean rows. Each row is a summary with id, number, page_title and the unlock and has_answer
 * flags, all kept as strings. Getters return fields as stored, so every level can be null and must
 * be checked before walking down.
 */
package com.bradano.RetrofitHttpApi.bean;

import java.util.List;

public class QuestionListBean extends BaseBean {

    /**
     * The root type is DataBeanX so that the row type further down can keep the name DataBean;
     * rows are reached through getData().getQuestion().getData().
     */
    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    public static class DataBeanX {

        private QuestionBean question;

        public QuestionBean getQuestion() {
            return question;
        }

        public void setQuestion(QuestionBean question) {
            this.question = question;
        }

        public static class QuestionBean {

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
                private String page_title;
                /**
                 * unlock and has_answer are strings, not booleans, and no accepted values are
                 * fixed here, so callers compare them as text.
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

                public String getPage_title() {
                    return page_title;
                }

                public void setPage_title(String page_title) {
                    this.page_title = page_title;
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
