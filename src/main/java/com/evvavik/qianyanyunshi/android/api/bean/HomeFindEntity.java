/*
 * Maps the find-list response: a code, a message and a list of posts, each with an id, a title, a
 * creation time, an owner record and lists of images and videos. Gson fills the private fields by
 * matching their names to JSON keys, so the getters are the only access.
 */
package com.evvavik.qianyanyunshi.android.api.bean;

import java.util.List;

/**
 * 首页发现列表
 */
public class HomeFindEntity {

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
     * When the images or videos key is missing, Gson leaves that list null rather than empty, so
     * callers check it before iterating.
     */
    public static class DataBean {
        /**
         * id stays 0 when the key is missing, since Gson does not touch a primitive field it has
         * no value for.
         */
        private int id;
        private String title;
        /** 秒 */
        private String created_at;
        private OwnerBean owner;
        private List<ImagesBean> images;
        private List<VideosBean> videos;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getCreated_at() {
            return created_at;
        }

        public OwnerBean getOwner() {
            return owner;
        }

        public List<ImagesBean> getImages() {
            return images;
        }

        public List<VideosBean> getVideos() {
            return videos;
        }

        public static class OwnerBean {
            private int id;
            private String name;
            private String avatar;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getAvatar() {
                return avatar;
            }
        }

        public static class ImagesBean {
            private String address;

            public String getAddress() {
                return address;
            }
        }

        /**
         * Each video holds two independent address strings, thumbnail and address, and either can
         * be null.
         */
        public static class VideosBean {
            private String thumbnail;
            private String address;

            public String getThumbnail() {
                return thumbnail;
            }

            public String getAddress() {
                return address;
            }
        }
    }
}
