package com.sydevo.android.prism.open.parameters;

/**
 * 传递支付参数的类
 */
public class OrderParameters {

    /**
     * 订单提交的时间戳
     */
    private long time = 0;

    /**
     * 应用订单号
     */
    private String cpOrderID = "";

    /**
     * 货币符号,RMB=人民币,USD=美元
     */
    private String currency = "RMB";

    /**
     * 订单金额
     */
    private long money = 0;

    /**
     * 角色ID（游戏内显示给用户的ID或者服务端ID）
     */
    private String roleID = "";

    /**
     * 角色名称
     */
    private String roleName = "";

    /**
     * 区ID
     */
    private String serverID = "";

    /**
     * 区名称
     */
    private String serverName = "";

    /**
     * 物品描述
     */
    private String description = "";

    /**
     * 自定义扩展参数
     */
    private String extension = "";

    /**
     * 支付参数的签名
     */
    private String extSign = "";

    /**
     * 构造方法
     */
    public OrderParameters() {
    }

    /**
     * 获得应用游戏内订单编号
     *
     * @return 应用游戏内订单编号
     */
    public String getCpOrderID() {
        return this.cpOrderID;
    }

    /**
     * 设置应用游戏内订单编号
     * 
     * @param cpOrderID 应用游戏内订单编号
     */
    public void setCpOrderID(String cpOrderID) {
        this.cpOrderID = cpOrderID;
    }

    /**
     * 获得货币名称代码
     *
     * @return 货币名称代码
     */
    public String getCurrency() {
        return currency;
    }

    /**
     * 设置货币名称代码
     * 
     * @param currency 货币名称代码
     */
    public void setCurrency(String currency) {
        this.currency = currency;
    }

    /**
     * 获得商品描述
     *
     * @return 商品描述
     */
    public String getDes() {
        return this.description;
    }

    /**
     * 设置商品描述
     * 
     * @param des 商品描述
     */
    public void setDes(String des) {
        this.description = des;
    }

    /**
     * 获得签名
     *
     * @return 签名
     */
    public String getExtSign() {
        return extSign;
    }

    /**
     * 设置签名
     * 
     * @param extSign 签名
     */
    public void setExtSign(String extSign) {
        this.extSign = extSign;
    }

    /**
     * 获得自定义扩展属性的数据
     *
     * @return extension
     */
    public String getExtension() {
        return extension;
    }

    /**
     * 设置自定义扩展属性的数据
     * 
     * @param extension extension
     */
    public void setExtension(String extension) {
        this.extension = extension;
    }

    /**
     * 获得金额
     *
     * @return 金额
     */
    public long getMoney() {
        return this.money;
    }

    /**
     * 设置金额
     * 
     * @param money 金额
     */
    public void setMoney(long money) {
        this.money = money;
    }

    /**
     * 获得角色ID（游戏内显示给用户的ID或者服务端ID）
     *
     * @return 角色ID（游戏内显示给用户的ID或者服务端ID）
     */
    public String getRoleID() {
        return this.roleID;
    }

    /**
     * 设置角色ID（游戏内显示给用户的ID或者服务端ID）
     * 
     * @param roleID 角色ID（游戏内显示给用户的ID或者服务端ID）
     */
    public void setRoleID(String roleID) {
        this.roleID = roleID;
    }

    /**
     * 获得角色名称
     *
     * @return 角色名称
     */
    public String getRoleName() {
        return this.roleName;
    }

    /**
     * 设置角色名称
     * 
     * @param roleName 角色名称
     */
    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    /**
     * 获得区ID
     *
     * @return 区ID
     */
    public String getServerID() {
        return this.serverID;
    }

    /**
     * 设置区ID
     * 
     * @param serverID 区ID
     */
    public void setServerID(String serverID) {
        this.serverID = serverID;
    }

    /**
     * 获得区名称
     *
     * @return 区名称
     */
    public String getServerName() {
        return this.serverName;
    }

    /**
     * 设置区名称
     * 
     * @param serverName 区名称
     */
    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    /**
     * 获得订单时间
     *
     * @return 订单时间
     */
    public long getTime() {
        return time;
    }

    /**
     * 设置订单提交的时间戳
     * 
     * @param time 订单提交的时间戳
     */
    public void setTime(long time) {
        this.time = time;
    }

}
