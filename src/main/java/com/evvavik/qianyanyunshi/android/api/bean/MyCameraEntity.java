/*
 * Maps a camera-list response: a code, a message and a list of camera records. Each record carries
 * an id, a name, audio and public flags, online state and two address strings, and can travel
 * inside an Intent.
 */
package com.evvavik.qianyanyunshi.android.api.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 相机列表（我的相机、视频广场）
 */
public class MyCameraEntity {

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
     * 一台相机；可放进 Intent 传给设置界面
     */
    public static class DataBean implements Serializable {
        private String camera_id;
        private String camera_name;
        /** "true" / "false" */
        private String enable_audio;
        private boolean is_public;
        /** 封面图地址 */
        private String thumbnail;
        private boolean is_online;
        /** 直播地址 */
        private String play_url;

        public String getCamera_id() {
            return camera_id;
        }

        public String getCamera_name() {
            return camera_name;
        }

        /**
         * Only name, audio and public state have setters, so code can change those three after
         * parsing while the other fields stay as received.
         */
        public void setCamera_name(String camera_name) {
            this.camera_name = camera_name;
        }

        public String getEnable_audio() {
            return enable_audio;
        }

        public void setEnable_audio(String enable_audio) {
            this.enable_audio = enable_audio;
        }

        public boolean isIs_public() {
            return is_public;
        }

        public void setIs_public(boolean is_public) {
            this.is_public = is_public;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public boolean isIs_online() {
            return is_online;
        }

        public String getPlay_url() {
            return play_url;
        }
    }
}
