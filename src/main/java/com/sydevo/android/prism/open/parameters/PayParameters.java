/*
 * Mutable holder for one payment request, the argument of IPluginPay.pay: order and product IDs,
 * product name and description, price, role and server identity, an extension string and a
 * fixed-payments flag. Fields start as null, 0 or false, and the setters store values without
 * checks.
 */
package com.sydevo.android.prism.open.parameters;

public class PayParameters {

    private String cpOrderID;
    private String productID;
    private String productName;
    private String productDesc;
    /**
     * A whole-number long; this class has no unit or currency field.
     */
    private long price;
    private String roleID;
    private String roleName;
    private String roleLevel;
    private String serverID;
    private String serverName;
    private String extension;
    private boolean fixedPayments;

    /**
     * The only constructor; every value is supplied through setters.
     */
    public PayParameters() {
    }

    public String getCpOrderID() {
        return cpOrderID;
    }

    public void setCpOrderID(String cpOrderID) {
        this.cpOrderID = cpOrderID;
    }

    public String getProductID() {
        return productID;
    }

    public void setProductID(String productID) {
        this.productID = productID;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public long getPrice() {
        return price;
    }

    public void setPrice(long price) {
        this.price = price;
    }

    public String getRoleID() {
        return roleID;
    }

    public void setRoleID(String roleID) {
        this.roleID = roleID;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public String getServerID() {
        return serverID;
    }

    public void setServerID(String serverID) {
        this.serverID = serverID;
    }

    public String getServerName() {
        // The only getter here that turns null into an empty string; every other String getter can
        // return null, unlike OrderParameters, whose fields default to "".
        return serverName == null ? "" : serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public boolean isFixedPayments() {
        return fixedPayments;
    }

    public void setFixedPayments(boolean fixedPayments) {
        this.fixedPayments = fixedPayments;
    }

}
