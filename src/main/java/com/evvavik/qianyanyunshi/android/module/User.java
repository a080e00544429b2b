/*
 * Holds the logged-in user's profile strings in one shared static instance, User.user. Each setter
 * maps null to "" and clearUser resets every field to "" at once, so the getters never return
 * null.
 */
package com.evvavik.qianyanyunshi.android.module;

/**
 * 当前登录用户，所有字段不为null（未登录时为""）
 */
public class User {

    /**
     * Mutable and global: every caller reads and writes this same object, and no synchronization
     * guards it.
     */
    public static User user = new User();

    private String avatar = "";
    private String mobile = "";
    private String name = "";
    private String new_chbb_user = "";
    private String token = "";
    private String type = "";
    private String user_id = "";

    public void clearUser() {
        // The chained assignment gives all seven fields the same empty string in one statement.
        avatar = mobile = name = new_chbb_user = token = type = user_id = "";
    }

    /**
     * Used by every setter; e.g. setToken(null) stores "" so getToken() still returns a String.
     */
    private static String notNull(String value) {
        return value == null ? "" : value;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = notNull(avatar);
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = notNull(mobile);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = notNull(name);
    }

    public String getNew_chbb_user() {
        return new_chbb_user;
    }

    public void setNew_chbb_user(String new_chbb_user) {
        this.new_chbb_user = notNull(new_chbb_user);
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = notNull(token);
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = notNull(type);
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = notNull(user_id);
    }
}
