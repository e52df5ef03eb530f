/*
 * Adds no fields, so it carries only BaseBean's code and msg.
 */
package com.bradano.RetrofitHttpApi.bean;

public class ActivityMsgBean extends BaseBean {
}
