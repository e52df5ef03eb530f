/*
 * Declares nested DataBean and DATALISTBean with no fields, so neither carries any data.
 */
package com.bradano.RetrofitHttpApi.bean;

public class MyMessageBean {

    public static class DataBean {

        public static class DATALISTBean {
        }
    }
}
