/*
 * Holds the fitness-test reply: a status and message plus a ResultBean with the test window, the
 * best time and its level. The dates are text; AppConfig.formatDateToLong turns them into
 * milliseconds and returns 0 when one does not parse.
 */
package ouc.run_exercise.entity;

/**
 * Fitness-test info: the test window (yyyy-MM-dd HH:mm:ss), the best time (ms) and its level 1..4.
 */
public class SideToRun {

    private int status;
    private String message;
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

    public static class ResultBean {

        private String dateStart;
        private String dateEnd;
        /**
         * A long of milliseconds; AppConfig.longToFormatDuration shows 245000 as 245 s, that is
         * "04:05".
         */
        private long duration;
        /**
         * A plain int, so it is 0 unless set, which lies outside 1..4.
         */
        private int level;

        public String getDateStart() {
            return dateStart;
        }

        public void setDateStart(String dateStart) {
            this.dateStart = dateStart;
        }

        public String getDateEnd() {
            return dateEnd;
        }

        public void setDateEnd(String dateEnd) {
            this.dateEnd = dateEnd;
        }

        public long getDuration() {
            return duration;
        }

        public void setDuration(long duration) {
            this.duration = duration;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }
    }
}
