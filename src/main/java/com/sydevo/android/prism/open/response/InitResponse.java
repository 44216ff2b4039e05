package com.sydevo.android.prism.open.response;

/**
 * 初始化结果。
 */
public class InitResponse {

    /**
     * 是否退出SDK。
     */
    private boolean sdkExit = false;

    /**
     * extension参数。
     */
    private String extension = "";

    /**
     * 构造函数。
     */
    public InitResponse() {
        // Defaults stay in place: sdkExit is false and extension is the empty string.
        super();
    }

    /**
     * 构造函数。
     * @param sdkExit  退出SDK
     */
    public InitResponse(boolean sdkExit) {
        super();
        this.sdkExit = sdkExit;
    }

    /**
     * 构造函数。
     * @param sdkExit  退出SDK
     * @param extension  扩展参数
     */
    public InitResponse(boolean sdkExit, String extension) {
        super();
        this.sdkExit = sdkExit;
        // Stored as given, so a null passed here makes getExtension return null despite the
        // empty-string default.
        this.extension = extension;
    }

    /**
     * 获取扩展参数。
     */
    public String getExtension() {
        return this.extension;
    }

    /**
     * 是否退出SDK。
     */
    public boolean isSDKExit() {
        return this.sdkExit;
    }

    /**
     * @param extension
     *            the extension to set
     */
    public void setExtension(String extension) {
        // Accepts null as well; no default is restored.
        this.extension = extension;
    }

    /**
     * 设置是否退出SDK
     */
    public void setSDKExit(boolean bExit) {
        this.sdkExit = bExit;
    }

}
