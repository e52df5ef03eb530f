/*
 * Holds a question-detail reply as a tree of plain getter and setter objects. The top-level data
 * leads to a detail object, whose question_list holds ReadingBean items. Each item carries its
 * content, a file_url, a playback_times count and its own list of questions, and each question's
 * options are QuestionOptionsBean objects. Nothing is computed: every getter returns the field as
 * stored, so any list or nested object is null until it is set. The select flags on questions and
 * on options are plain booleans that start false and change only through their setters.
 */
package com.bradano.RetrofitHttpApi.bean;

import java.util.List;

public class QuestionDetailBean2 extends BaseBean {

    /**
     * Root of the payload, null until set, so callers must check it before reaching detail.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private DetailBean detail;

        public DetailBean getDetail() {
            return detail;
        }

        public void setDetail(DetailBean detail) {
            this.detail = detail;
        }

        public static class DetailBean {

            /**
             * Each entry is one reading item with its own questions; the setter keeps the list it
             * is given by reference.
             */
            private List<ReadingBean> question_list;

            public List<ReadingBean> getQuestion_list() {
                return question_list;
            }

            public void setQuestion_list(List<ReadingBean> question_list) {
                this.question_list = question_list;
            }

            /**
             * One entry of question_list, pairing its content and file_url with the questions
             * nested under it.
             */
            public static class ReadingBean {

                private String id;
                private String content;
                private String file_url;
                /**
                 * playback_times is a String, so it must be parsed before any arithmetic, and it
                 * reads null when unset rather than zero.
                 */
                private String playback_times;
                private List<QuestionBean> question;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                public String getFile_url() {
                    return file_url;
                }

                public void setFile_url(String file_url) {
                    this.file_url = file_url;
                }

                public String getPlayback_times() {
                    return playback_times;
                }

                public void setPlayback_times(String playback_times) {
                    this.playback_times = playback_times;
                }

                public List<QuestionBean> getQuestion() {
                    return question;
                }

                public void setQuestion(List<QuestionBean> question) {
                    this.question = question;
                }

                /**
                 * One question inside a reading item. Its options use QuestionOptionsBean, which
                 * is declared at the DataBean level rather than here, so code outside this file
                 * names it QuestionDetailBean2.DataBean.QuestionOptionsBean.
                 */
                public static class QuestionBean {

                    private String id;
                    private String question_content;
                    /**
                     * question_type is kept as free text; no set of allowed values is enforced
                     * here.
                     */
                    private String question_type;
                    private List<QuestionOptionsBean> question_options;
                    /**
                     * Defaults to false and changes only through setSelect.
                     */
                    private boolean select;

                    public String getId() {
                        return id;
                    }

                    public void setId(String id) {
                        this.id = id;
                    }

                    public String getQuestion_content() {
                        return question_content;
                    }

                    public void setQuestion_content(String question_content) {
                        this.question_content = question_content;
                    }

                    public String getQuestion_type() {
                        return question_type;
                    }

                    public void setQuestion_type(String question_type) {
                        this.question_type = question_type;
                    }

                    public List<QuestionOptionsBean> getQuestion_options() {
                        return question_options;
                    }

                    public void setQuestion_options(List<QuestionOptionsBean> question_options) {
                        this.question_options = question_options;
                    }

                    public boolean isSelect() {
                        return select;
                    }

                    public void setSelect(boolean select) {
                        this.select = select;
                    }
                }
            }
        }

        /**
         * answer and user_answer are separate strings, so comparing them is left to callers, and
         * either may be null.
         */
        public static class QuestionOptionsBean {

            private String option;
            private String answer;
            private String user_answer;
            private boolean select;

            public String getOption() {
                return option;
            }

            public void setOption(String option) {
                this.option = option;
            }

            public String getAnswer() {
                return answer;
            }

            public void setAnswer(String answer) {
                this.answer = answer;
            }

            public String getUser_answer() {
                return user_answer;
            }

            public void setUser_answer(String user_answer) {
                this.user_answer = user_answer;
            }

            /**
             * The boolean getter here is named getSelect, not isSelect as on QuestionBean, so code
             * working with both types must use each name.
             */
            public boolean getSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }
        }
    }
}
