/*
 * Declares no fields or methods, so its instances carry no data.
 */
package com.bradano.RetrofitHttpApi.bean;

public class QuansBean {
}
