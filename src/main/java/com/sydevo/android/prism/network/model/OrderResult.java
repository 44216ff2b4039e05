package com.sydevo.android.prism.network.model;

public class OrderResult extends ResultBase {

    private String orderId;
    private String payUrl;
    private String sign;
    private String extra;
    /**
     * The order answer carries no nonce; it stays null.
     */
    private String nonce;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getPayUrl() {
        return payUrl;
    }

    public void setPayUrl(String payUrl) {
        this.payUrl = payUrl;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getNonce() {
        return nonce;
    }
}
