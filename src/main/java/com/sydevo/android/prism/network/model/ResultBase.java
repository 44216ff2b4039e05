package com.sydevo.android.prism.network.model;

/**
 * The outcome that every helper sets on its model: success, the server's code and its message.
 */
public class ResultBase {

    /**
     * These are false, 0 and null until a helper sets them. RoleResult has nothing else.
     */
    private boolean success;
    private int code;
    private String message;

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
