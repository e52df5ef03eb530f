/*
 * Plain holder for pay request values set by callers; toString prints every field, labelling
 * package_str as package.
 */
package com.bradano.ruideweier.uitls;

/** The fields of a WeChat pay request. */
public class WxPayParamBean {
    public String appid;
    public String noncestr;
    /**
     * Named package_str because package is a Java keyword.
     */
    public String package_str;
    public String mchid;
    public String prepayid;
    public String sign;
    public String timestamp;

    @Override
    public String toString() {
        return "WxPayParamBean{appid=" + appid + ", noncestr=" + noncestr + ", package=" + package_str + ", mchid=" + mchid
                + ", prepayid=" + prepayid + ", sign=" + sign + ", timestamp=" + timestamp + "}";
    }
}
