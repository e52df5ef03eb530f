/*
 * Models user details nested as data.user, beside BaseBean's code and msg. UserBean keeps nine
 * values, all as Strings, including balance, perfect_information and name_can_update, so no number
 * or flag conversion happens here. A caller reaches them through getData().getUser(), and either
 * level may be null until set.
 */
package com.bradano.RetrofitHttpApi.bean;

public class MyInfoBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * A single user object, not a list.
         */
        private UserBean user;

        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        public static class UserBean {

            private String name;
            private String avatar;
            /**
             * balance is a String, so arithmetic on it needs parsing first, and null must be
             * handled before that.
             */
            private String balance;
            private String email;
            /**
             * email, idcard and mobile are stored as given, with no format check in this class.
             */
            private String idcard;
            private String mobile;
            /**
             * Kept as Strings; this class fixes no allowed values for them, so a caller compares
             * them as text.
             */
            private String perfect_information;
            private String name_can_update;
            /**
             * Stored as a String, like every other field in UserBean.
             */
            private String unique_number;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getBalance() {
                return balance;
            }

            public void setBalance(String balance) {
                this.balance = balance;
            }

            public String getEmail() {
                return email;
            }

            public void setEmail(String email) {
                this.email = email;
            }

            public String getIdcard() {
                return idcard;
            }

            public void setIdcard(String idcard) {
                this.idcard = idcard;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getPerfect_information() {
                return perfect_information;
            }

            public void setPerfect_information(String perfect_information) {
                this.perfect_information = perfect_information;
            }

            public String getName_can_update() {
                return name_can_update;
            }

            public void setName_can_update(String name_can_update) {
                this.name_can_update = name_can_update;
            }

            public String getUnique_number() {
                return unique_number;
            }

            public void setUnique_number(String unique_number) {
                this.unique_number = unique_number;
            }
        }
    }
}
