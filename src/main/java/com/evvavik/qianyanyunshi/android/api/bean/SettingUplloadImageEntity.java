/*
 * Maps an upload response: code, message and a data object with one url string.
 */
package com.evvavik.qianyanyunshi.android.api.bean;

/**
 * 上传头像结果，data 带头像地址
 */
public class SettingUplloadImageEntity {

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
     * Gson leaves data null if the key is absent, so getData() must be checked before getUrl().
     */
    public static class DataBean {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
