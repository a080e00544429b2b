/*
 * Maps a password-setting response: code, message and a data object whose only field is a token
 * string.
 */
package com.evvavik.qianyanyunshi.android.api.bean;

/**
 * 设置密码结果，data 带新的 token
 */
public class RegistResetPasswordEntity {

    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * data or token stays null when the body omits it.
     */
    public static class DataBean {
        private String token;

        public String getToken() {
            return token;
        }
    }
}
