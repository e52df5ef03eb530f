/*
 * Carries a quantity inside data, beside BaseBean's code and msg.
 */
package com.bradano.RetrofitHttpApi.bean;

public class CheckSurplusQuantityBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * A String, not a number, so a caller comparing it must handle null and parse it first.
         */
        private String quantity;

        public String getQuantity() {
            return quantity;
        }

        public void setQuantity(String quantity) {
            this.quantity = quantity;
        }
    }
}
