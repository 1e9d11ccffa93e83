/*
 * Holds inspection tracks read from a response: one TrackData per user, each with its list of
 * PointData, where every point gives a time and a longitude and latitude pair, all exposed through
 * getters only.
 */
package com.lanrenor.order.net.response;

import java.util.List;

/**
 * 功能：巡检轨迹数据实体，每个巡检人一条轨迹
 */
public class BeanForInspectionTrack {
    private List<TrackData> trackData;

    public List<TrackData> getTrackData() {
        return trackData;
    }

    public static class TrackData {
        private String username;
        private List<PointData> pointData;

        public String getUsername() {
            return username;
        }

        public List<PointData> getPointData() {
            return pointData;
        }
    }

    /**
     * Coordinates come as strings, like those the app uploads.
     */
    public static class PointData {
        private String trackDate;
        /**
         * Returned exactly as stored, with no parsing or range check, so any numeric conversion is
         * left to the caller.
         */
        private String longitude;
        private String latitude;

        public String getTrackDate() {
            return trackDate;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getLatitude() {
            return latitude;
        }
    }
}
