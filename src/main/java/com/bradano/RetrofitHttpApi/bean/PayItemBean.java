/*
 * Holds an int code, a msg string, an int img and a select flag; it does not extend BaseBean.
 */
package com.bradano.RetrofitHttpApi.bean;

public class PayItemBean {

    private int code;
    private String msg;
    /**
     * An int, unlike the String img fields in LearningRecordBean.
     */
    private int img;
    private boolean select;

    /**
     * This is the only constructor, so every instance is built with all four values given.
     */
    public PayItemBean(int code, String msg, int img, boolean select) {
        this.code = code;
        this.msg = msg;
        this.img = img;
        this.select = select;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getImg() {
        return img;
    }

    public void setImg(int img) {
        this.img = img;
    }

    public boolean getSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
