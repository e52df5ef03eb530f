/*
 * Wraps one activity_rules string inside data, beside BaseBean's code and msg; each value stays
 * null until its setter runs.
 */
package com.bradano.RetrofitHttpApi.bean;

public class ActivityRulesBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Kept as a single string with no parsing.
         */
        private String activity_rules;

        public String getActivity_rules() {
            return activity_rules;
        }

        public void setActivity_rules(String activity_rules) {
            this.activity_rules = activity_rules;
        }
    }
}
