/*
 * Holds only the code and message Gson reads from the response; any other keys are ignored.
 */
package com.evvavik.qianyanyunshi.android.api.bean;

/**
 * 修改昵称的结果
 */
public class SettingChangeNameEntity {

    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
