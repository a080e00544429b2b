/*
 * Maps a verification-check response whose data reuses LoginEntity.DataBean, so it parses exactly
 * like a login result.
 */
package com.evvavik.qianyanyunshi.android.api.bean;

/**
 * 验证码校验结果，data 与登录返回的用户资料相同
 */
public class RegistCheckEntity {

    private int code;
    private String message;
    private LoginEntity.DataBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public LoginEntity.DataBean getData() {
        return data;
    }
}
