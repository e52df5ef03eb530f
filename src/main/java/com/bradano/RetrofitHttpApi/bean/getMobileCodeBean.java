/*
 * Adds nothing to BaseBean; it holds only what BaseBean defines.
 */
package com.bradano.RetrofitHttpApi.bean;

public class getMobileCodeBean extends BaseBean {
}
