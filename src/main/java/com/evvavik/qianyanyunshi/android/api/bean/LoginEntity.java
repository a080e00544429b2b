/*
 * Maps the login response; Gson copies code, message and the data object into the private fields.
 */
package com.evvavik.qianyanyunshi.android.api.bean;

/**
 * 登录结果，data 为用户资料
 */
public class LoginEntity {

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
     * RegistCheckEntity also uses this type as its data, so a field change here alters both
     * responses. new_chbb_user and user_id parse as ints here while User stores strings, so code
     * copying them into User converts them.
     */
    public static class DataBean {
        private String avatar;
        private String mobile;
        private String name;
        private int new_chbb_user;
        private String token;
        private String type;
        private int user_id;

        public String getAvatar() {
            return avatar;
        }

        public String getMobile() {
            return mobile;
        }

        public String getName() {
            return name;
        }

        public int getNew_chbb_user() {
            return new_chbb_user;
        }

        public String getToken() {
            return token;
        }

        public String getType() {
            return type;
        }

        public int getUser_id() {
            return user_id;
        }
    }
}
