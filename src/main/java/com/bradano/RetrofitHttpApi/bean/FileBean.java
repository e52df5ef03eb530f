/*
 * Holds an id, a code and a path, all changeable through setters; it does not extend BaseBean.
 */
package com.bradano.RetrofitHttpApi.bean;

public class FileBean {

    private String id;
    private String code;
    private String path;

    public FileBean() {
    }

    public FileBean(String id, String code, String path) {
        this.id = id;
        this.code = code;
        this.path = path;
    }

    /**
     * Takes two more arguments but stores only id, code and path, the same as the three-argument
     * constructor.
     */
    public FileBean(String id, String code, String path, String x, String y) {
        this(id, code, path);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
