/*
 * Holds a Gson-parsed API response with a code, a message and one record holding a nickname, an
 * address, a description text and a list of image addresses.
 */
package com.evvavik.qianyanyunshi.android.api.bean;

import java.util.List;

/**
 * 商家信息
 */
public class ChangeBusinessInformationEntity {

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
     * Gson fills fields by name, so each field must keep the JSON key's spelling, discription
     * included; an absent key leaves null.
     */
    public static class DataBean {
        private String nickname;
        private String address;
        private String discription;
        private List<String> scan_images;

        public String getNickname() {
            return nickname;
        }

        public String getAddress() {
            return address;
        }

        public String getDiscription() {
            return discription;
        }

        public List<String> getScan_images() {
            return scan_images;
        }
    }
}
