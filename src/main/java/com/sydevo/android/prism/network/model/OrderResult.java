/*
 * Holds the server's answer to a pay order: the server's order id, the game's cp order id, a sign
 * and extra text. The helper that parses the reply sets these fields alongside the shared outcome
 * from ResultBase.
 */
package com.sydevo.android.prism.network.model;

public class OrderResult extends ResultBase {

    private String orderId;
    private String cpOrderId;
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

    public String getCpOrderId() {
        return cpOrderId;
    }

    public void setCpOrderId(String cpOrderId) {
        this.cpOrderId = cpOrderId;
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
