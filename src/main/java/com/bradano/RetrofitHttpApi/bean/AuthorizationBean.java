/*
 * Carries a token and an avatar in data, beside BaseBean's code and msg; the bean only holds them,
 * and setting it does not change Constant.token.
 */
package com.bradano.RetrofitHttpApi.bean;

public class AuthorizationBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String token;
        private String avatar;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }
}
