// Stand-in for the Umeng share SDK (com.umeng.socialize): platform keys are not used.
package com.umeng.socialize;

public class PlatformConfig {
    public static void setWeixin(String appId, String appSecret) {
    }
}
