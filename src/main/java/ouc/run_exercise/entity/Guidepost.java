/*
 * Holds the guidepost reply: a status and message plus a list of ResultBean entries, one per
 * guidepost. AppConfig keeps one instance in a static field, so the list can be read from anywhere
 * once it is set.
 */
package ouc.run_exercise.entity;

import java.util.List;

/**
 * The school's guideposts: group number, guidepost number, Bluetooth MAC address and GPS latitude and longitude.
 */
public class Guidepost {

    private int status;
    private String message;
    private List<ResultBean> result;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {

        /**
         * groupNo and daobiaoBh are plain ints, so values missing from the reply read as 0.
         */
        private int groupNo;
        private int daobiaoBh;
        private String macAddr;
        /**
         * Latitude and longitude arrive as strings, so they must be parsed to numbers before any
         * distance math.
         */
        private String lat;
        private String lng;

        public int getGroupNo() {
            return groupNo;
        }

        public void setGroupNo(int groupNo) {
            this.groupNo = groupNo;
        }

        public int getDaobiaoBh() {
            return daobiaoBh;
        }

        public void setDaobiaoBh(int daobiaoBh) {
            this.daobiaoBh = daobiaoBh;
        }

        public String getMacAddr() {
            return macAddr;
        }

        public void setMacAddr(String macAddr) {
            this.macAddr = macAddr;
        }

        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public String getLng() {
            return lng;
        }

        public void setLng(String lng) {
            this.lng = lng;
        }
    }
}
