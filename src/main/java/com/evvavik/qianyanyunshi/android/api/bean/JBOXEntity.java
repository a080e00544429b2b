/*
 * Maps a response whose data is a list of device entries, each with a device_id and a description
 * string.
 */
package com.evvavik.qianyanyunshi.android.api.bean;

import java.util.List;

/**
 * 用户的 JBox 设备
 */
public class JBOXEntity {

    private int code;
    private String message;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Field names match the JSON keys, so renaming device_id makes that value silently stay null.
     */
    public static class DataBean {
        private String device_id;
        private String description;

        public String getDevice_id() {
            return device_id;
        }

        public String getDescription() {
            return description;
        }
    }
}
