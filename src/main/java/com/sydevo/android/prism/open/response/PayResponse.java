package com.sydevo.android.prism.open.response;

/**
 * 支付结果。
 */
public class PayResponse {
    /**商品Id*/
    private String productId;
    /**商品名称*/
    private String productName;
    /**扩展信息*/
    private String extension;

    /**
     * 获取扩展信息。
     */
    public String getExtension() {
        // All fields start as null until their setters run, so every getter can return null.
        return this.extension;
    }

    /**
     * 获取产品ID。
     */
    public String getProductID() {
        return this.productId;
    }

    /**
     * 获取产品名称。
     */
    public String getProductName() {
        return this.productName;
    }

    /**
     * @param extension
     *            the extension to set
     */
    public void setExtension(String extension) {
        this.extension = extension;
    }

    /**
     * @param productID
     *            the productID to set
     */
    public void setProductID(String productID) {
        // The ID-style accessor names map to the field productId; the value is stored unchecked.
        this.productId = productID;
    }

    /**
     * @param productName
     *            the productName to set
     */
    public void setProductName(String productName) {
        this.productName = productName;
    }

}
