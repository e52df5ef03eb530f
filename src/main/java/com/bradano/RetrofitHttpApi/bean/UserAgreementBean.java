/*
 * Holds a single text field, site_user_greement, under data; the getter and setter keep that
 * spelling, and the value reads null until set.
 */
package com.bradano.RetrofitHttpApi.bean;

public class UserAgreementBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String site_user_greement;

        public String getSite_user_greement() {
            return site_user_greement;
        }

        public void setSite_user_greement(String site_user_greement) {
            this.site_user_greement = site_user_greement;
        }
    }
}
