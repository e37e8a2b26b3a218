/*
 * Holds the ranking reply: a status and message plus a ResultBean with an image root and the
 * ranked entries. An entry's portraitPath is joined onto imgWebRoot by plain concatenation, so
 * root "img/" and path "a.png" give "img/a.png"; a root without a trailing slash would run the two
 * together.
 */
package ouc.run_exercise.entity;

import java.util.List;

/**
 * A ranking by total distance; portrait paths are joined onto imgWebRoot.
 */
public class RankList {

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

        private String imgWebRoot;
        /**
         * Entries keep the order of the list as set; nothing here sorts them.
         */
        private List<RankListBean> rankList;

        public String getImgWebRoot() {
            return imgWebRoot;
        }

        public void setImgWebRoot(String imgWebRoot) {
            this.imgWebRoot = imgWebRoot;
        }

        public List<RankListBean> getRankList() {
            return rankList;
        }

        public void setRankList(List<RankListBean> rankList) {
            this.rankList = rankList;
        }

        public static class RankListBean {

            private String portraitPath;
            private String studentName;
            /**
             * Sex is plain text as sent, not a code or an enum.
             */
            private String studentSex;
            /**
             * dayNum and sumtotal are ints while speed is a double, so only speed keeps decimals.
             */
            private int dayNum;
            private double speed;
            private int sumtotal;

            public String getPortraitPath() {
                return portraitPath;
            }

            public void setPortraitPath(String portraitPath) {
                this.portraitPath = portraitPath;
            }

            public String getStudentName() {
                return studentName;
            }

            public void setStudentName(String studentName) {
                this.studentName = studentName;
            }

            public String getStudentSex() {
                return studentSex;
            }

            public void setStudentSex(String studentSex) {
                this.studentSex = studentSex;
            }

            public int getDayNum() {
                return dayNum;
            }

            public void setDayNum(int dayNum) {
                this.dayNum = dayNum;
            }

            public double getSpeed() {
                return speed;
            }

            public void setSpeed(double speed) {
                this.speed = speed;
            }

            public int getSumtotal() {
                return sumtotal;
            }

            public void setSumtotal(int sumtotal) {
                this.sumtotal = sumtotal;
            }
        }
    }
}
