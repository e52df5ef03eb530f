/*
 * Holds a single num string under data. It is text, not a number, so it must be parsed before any
 * arithmetic, and it reads null until set.
 */
package com.bradano.RetrofitHttpApi.bean;

public class getStudyNUmBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String num;

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }
    }
}
