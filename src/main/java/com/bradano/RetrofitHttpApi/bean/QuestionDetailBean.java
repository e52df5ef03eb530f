/*
 * Models a question detail response: data holds translation_status, translation, is_used,
 * user_answer, prev and next entries, and question_detail with text, media and a list of
 * sub-questions, each with its options. All values sit in plain nested holders reached by chained
 * getters, and any level may be null until set. The prev and next values appear twice, as PrevBean
 * and NextBean objects and as flat prev_ and next_ fields in question_detail, and nothing here
 * keeps the two copies in step.
 */
package com.bradano.RetrofitHttpApi.bean;

import java.util.ArrayList;
import java.util.List;

public class QuestionDetailBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String translation_status;
        /**
         * translation is an int here and reads 0 until set, while QuestionDetailBeanX has a String
         * field of the same name; the two are separate values, and converting between them is left
         * to callers.
         */
        private int translation;
        /**
         * Kept as a String, so a caller compares text rather than testing a boolean.
         */
        private String is_used;
        /**
         * A String held at this level, separate from the user_answer held on each option in
         * QuestionOptionsBean.
         */
        private String user_answer;
        /**
         * Single objects, each null until set, so a caller checks before reading id, unlock or
         * answer.
         */
        private PrevBean prev;
        private NextBean next;
        private QuestionDetailBeanX question_detail;

        public String getTranslation_status() {
            return translation_status;
        }

        public void setTranslation_status(String translation_status) {
            this.translation_status = translation_status;
        }

        public int getTranslation() {
            return translation;
        }

        public void setTranslation(int translation) {
            this.translation = translation;
        }

        public String getIs_used() {
            return is_used;
        }

        public void setIs_used(String is_used) {
            this.is_used = is_used;
        }

        public String getUser_answer() {
            return user_answer;
        }

        public void setUser_answer(String user_answer) {
            this.user_answer = user_answer;
        }

        public PrevBean getPrev() {
            return prev;
        }

        public void setPrev(PrevBean prev) {
            this.prev = prev;
        }

        public NextBean getNext() {
            return next;
        }

        public void setNext(NextBean next) {
            this.next = next;
        }

        public QuestionDetailBeanX getQuestion_detail() {
            return question_detail;
        }

        public void setQuestion_detail(QuestionDetailBeanX question_detail) {
            this.question_detail = question_detail;
        }

        /**
         * Has the same three fields as NextBean but is declared as a separate class, so one cannot
         * be passed where the other is expected.
         */
        public static class PrevBean {

            private String id;
            /**
             * unlock and answer are Strings, and this class sets no allowed values for them.
             */
            private String unlock;
            private String answer;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getUnlock() {
                return unlock;
            }

            public void setUnlock(String unlock) {
                this.unlock = unlock;
            }

            public String getAnswer() {
                return answer;
            }

            public void setAnswer(String answer) {
                this.answer = answer;
            }
        }

        /**
         * Mirrors PrevBean; changing the fields of one class does not change the other.
         */
        public static class NextBean {

            private String id;
            private String unlock;
            private String answer;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getUnlock() {
                return unlock;
            }

            public void setUnlock(String unlock) {
                this.unlock = unlock;
            }

            public String getAnswer() {
                return answer;
            }

            public void setAnswer(String answer) {
                this.answer = answer;
            }
        }

        /**
         * Holds the question text and media fields as Strings plus the question list. The prev_id,
         * next_id, prev_unlock, next_unlock, prev_answer and next_answer fields repeat what
         * PrevBean and NextBean hold, and they are set and read on their own.
         */
        public static class QuestionDetailBeanX {

            private String id;
            private String title;
            /**
             * free and time are Strings, so a caller parses or compares them as text; no default
             * applies beyond null.
             */
            private String free;
            private String time;
            /**
             * file_url and audio_path are stored as given, with no check that they form a valid
             * path or address.
             */
            private String file_url;
            private String audio_path;
            private String content;
            /**
             * A String, unlike the int translation in DataBean.
             */
            private String translation;
            /**
             * ans and ans_disabled are held as Strings, and no link between them is enforced here.
             */
            private String ans;
            private String ans_disabled;
            /**
             * Flat copies of the prev and next values; a setter here leaves prev and next in
             * DataBean untouched, and the reverse holds too.
             */
            private String prev_id;
            private String next_id;
            private String prev_unlock;
            private String next_unlock;
            private String prev_answer;
            private String next_answer;
            /**
             * Declared as ArrayList rather than List, so the setter accepts only an ArrayList, and
             * the getter returns the stored list itself, which lets callers change it in place.
             */
            private ArrayList<QuestionBean> question;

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

            public String getFree() {
                return free;
            }

            public void setFree(String free) {
                this.free = free;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public String getFile_url() {
                return file_url;
            }

            public void setFile_url(String file_url) {
                this.file_url = file_url;
            }

            public String getAudio_path() {
                return audio_path;
            }

            public void setAudio_path(String audio_path) {
                this.audio_path = audio_path;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getTranslation() {
                return translation;
            }

            public void setTranslation(String translation) {
                this.translation = translation;
            }

            public String getAns() {
                return ans;
            }

            public void setAns(String ans) {
                this.ans = ans;
            }

            public String getAns_disabled() {
                return ans_disabled;
            }

            public void setAns_disabled(String ans_disabled) {
                this.ans_disabled = ans_disabled;
            }

            public String getPrev_id() {
                return prev_id;
            }

            public void setPrev_id(String prev_id) {
                this.prev_id = prev_id;
            }

            public String getNext_id() {
                return next_id;
            }

            public void setNext_id(String next_id) {
                this.next_id = next_id;
            }

            public String getPrev_unlock() {
                return prev_unlock;
            }

            public void setPrev_unlock(String prev_unlock) {
                this.prev_unlock = prev_unlock;
            }

            public String getNext_unlock() {
                return next_unlock;
            }

            public void setNext_unlock(String next_unlock) {
                this.next_unlock = next_unlock;
            }

            public String getPrev_answer() {
                return prev_answer;
            }

            public void setPrev_answer(String prev_answer) {
                this.prev_answer = prev_answer;
            }

            public String getNext_answer() {
                return next_answer;
            }

            public void setNext_answer(String next_answer) {
                this.next_answer = next_answer;
            }

            /**
             * Returns the stored list, not a copy, so adding or removing questions through it
             * changes this bean.
             */
            public ArrayList<QuestionBean> getQuestion() {
                return question;
            }

            public void setQuestion(ArrayList<QuestionBean> question) {
                this.question = question;
            }

            /**
             * One sub-question: its id, content, translation, an int type and its options.
             */
            public static class QuestionBean {

                private String id;
                private String question_content;
                private String question_translation;
                /**
                 * An int, so it reads 0 until set; this class does not define what each type
                 * number means.
                 */
                private int question_type;
                /**
                 * Null until set, and the getter returns the stored list, so callers check for
                 * null before iterating.
                 */
                private List<QuestionOptionsBean> question_options;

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

                public String getQuestion_translation() {
                    return question_translation;
                }

                public void setQuestion_translation(String question_translation) {
                    this.question_translation = question_translation;
                }

                public int getQuestion_type() {
                    return question_type;
                }

                public void setQuestion_type(int question_type) {
                    this.question_type = question_type;
                }

                public List<QuestionOptionsBean> getQuestion_options() {
                    return question_options;
                }

                public void setQuestion_options(List<QuestionOptionsBean> question_options) {
                    this.question_options = question_options;
                }

                /**
                 * One option: the option, answer and user_answer Strings, and a select flag.
                 */
                public static class QuestionOptionsBean {

                    private String option;
                    private String answer;
                    /**
                     * Separate from DataBean's user_answer; setting one does not update the other.
                     */
                    private String user_answer;
                    /**
                     * A plain boolean, false until setSelect is called, and no code here ties it
                     * to answer or user_answer.
                     */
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
                     * Named getSelect rather than isSelect, so callers must use this exact name.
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
    }
}
