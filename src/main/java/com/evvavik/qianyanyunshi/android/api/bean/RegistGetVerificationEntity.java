/*
 * Keeps just code and message from a response; Gson ignores every other key in the body.
 */
package com.evvavik.qianyanyunshi.android.api.bean;

/**
 * 只带返回码和提示的通用结果
 */
public class RegistGetVerificationEntity {

    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
