// Stand-in for the Umeng share SDK (com.umeng.socialize): the share/login platforms the app names.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA { WEIXIN, QQ }
