/*
 * Carries only the code and message of a response; Gson ignores any other keys in the body.
 */
package com.evvavik.qianyanyunshi.android.api.bean;

/**
 * 添加JBox相机的结果
 */
public class JBOXCameraEntity {

    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
