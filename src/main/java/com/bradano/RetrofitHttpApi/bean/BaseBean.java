/*
 * Holds the code and msg fields shared by the beans that extend it.
 */
package com.bradano.RetrofitHttpApi.bean;

public class BaseBean {

    /**
     * Integer rather than int, so it is null until set instead of 0.
     */
    private Integer code;
    private String msg;

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
