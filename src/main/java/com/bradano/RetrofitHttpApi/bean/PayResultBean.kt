/*
 * Gives getPayBean a second name; both names refer to one type, so no conversion is needed.
 */
package com.bradano.RetrofitHttpApi.bean

typealias PayResultBean = getPayBean
