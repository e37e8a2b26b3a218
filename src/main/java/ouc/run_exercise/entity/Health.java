/*
 * Holds the health-run summary reply: a status and message plus one ResultBean with counters and
 * averages. Only fields are stored and nothing is computed here, so the values are exactly those
 * of the reply.
 */
package ouc.run_exercise.entity;

/**
 * Health-run summary: distance needed (m), runs this week and this term, total mileage (km) and pace (min/km).
 */
public class Health {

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

        /**
         * An int, so any fractional part of the required distance cannot be held.
         */
        private int needRun;
        /**
         * Runs of the week and runs of the term are kept apart; neither is derived from the other
         * here.
         */
        private int countOfWeek;
        private int countOfTask;
        /**
         * Doubles, unlike the counts, so mileage and pace keep their decimals.
         */
        private double totalMileage;
        private double speed;

        public int getNeedRun() {
            return needRun;
        }

        public void setNeedRun(int needRun) {
            this.needRun = needRun;
        }

        public int getCountOfWeek() {
            return countOfWeek;
        }

        public void setCountOfWeek(int countOfWeek) {
            this.countOfWeek = countOfWeek;
        }

        public int getCountOfTask() {
            return countOfTask;
        }

        public void setCountOfTask(int countOfTask) {
            this.countOfTask = countOfTask;
        }

        public double getTotalMileage() {
            return totalMileage;
        }

        public void setTotalMileage(double totalMileage) {
            this.totalMileage = totalMileage;
        }

        public double getSpeed() {
            return speed;
        }

        public void setSpeed(double speed) {
            this.speed = speed;
        }
    }
}
