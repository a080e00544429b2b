/*
 * Maps a playback-list response whose data object holds a media list of recorded segments, each
 * with start and end times and a url.
 */
package com.evvavik.qianyanyunshi.android.api.bean;

import java.util.List;

/**
 * 相机的录像回放列表
 */
public class RecordingViewEntity {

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

    public static class DataBean {
        private List<RecordVideo> media;

        public List<RecordVideo> getMedia() {
            return media;
        }

        /**
         * 一段录像，时间单位为秒
         */
        public static class RecordVideo {
            /**
             * Both times are longs, so a segment's length is end_time minus start_time, e.g. 1600
             * - 1000 = 600 seconds; a missing key leaves 0.
             */
            private long start_time;
            private long end_time;
            private String url;

            public long getStart_time() {
                return start_time;
            }

            public long getEnd_time() {
                return end_time;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}
