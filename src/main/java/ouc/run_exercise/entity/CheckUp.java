/*
 * Holds a status code, a message and a nested result object, all set and read through plain
 * getters and setters with no checks. The result carries, for iOS and for Android alike, an update
 * URL, an integer version and a version name. Nothing here parses or compares these values;
 * callers fill and read them.
 */
package ouc.run_exercise.entity;

public class CheckUp {

    private int status;
    private String message;
    /**
     * Stays null until setResult is called, so callers must check it before reading the nested
     * fields.
     */
    private ResultBean result;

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

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Static nested, so it can be created and filled without a CheckUp instance and then handed to
     * setResult.
     */
    public static class ResultBean {

        private String iosUpdateUrl;
        /**
         * Each platform has two fields: an int version, which reads as 0 when never set, and a
         * separate String name, which reads as null when never set.
         */
        private int iosVersion;
        private String iosVersionName;
        private String androidUpdateUrl;
        private int androidVersion;
        private String androidVersionName;

        public String getIosUpdateUrl() {
            return iosUpdateUrl;
        }

        public void setIosUpdateUrl(String iosUpdateUrl) {
            this.iosUpdateUrl = iosUpdateUrl;
        }

        public int getIosVersion() {
            return iosVersion;
        }

        public void setIosVersion(int iosVersion) {
            this.iosVersion = iosVersion;
        }

        public String getIosVersionName() {
            return iosVersionName;
        }

        public void setIosVersionName(String iosVersionName) {
            this.iosVersionName = iosVersionName;
        }

        /**
         * Getters and setters for the Android fields sit in a different order from the field
         * declarations; each pair still reads and writes only its own field.
         */
        public int getAndroidVersion() {
            return androidVersion;
        }

        public void setAndroidVersion(int androidVersion) {
            this.androidVersion = androidVersion;
        }

        public String getAndroidUpdateUrl() {
            return androidUpdateUrl;
        }

        public void setAndroidUpdateUrl(String androidUpdateUrl) {
            this.androidUpdateUrl = androidUpdateUrl;
        }

        public String getAndroidVersionName() {
            return androidVersionName;
        }

        public void setAndroidVersionName(String androidVersionName) {
            this.androidVersionName = androidVersionName;
        }
    }
}
