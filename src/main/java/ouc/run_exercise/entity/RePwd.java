/*
 * Holds the reply shared by login, password setting and user-info requests: a status and message
 * plus one ResultBean describing the student. AppConfig stores a ResultBean of this type in a
 * static field as the current user, readable from anywhere through AppConfig.getUserInfo once set.
 */
package ouc.run_exercise.entity;

/**
 * Reply of login, password setting and user info; the result is the user.
 */
public class RePwd {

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
         * Four numeric ids for student, school, user and club; studentId is an int here, while
         * Verify holds it as a String.
         */
        private int studentId;
        private int schoolId;
        private int userId;
        private int clubId;
        private String studentName;
        /**
         * studentNumber, idCard and mobilePhone are strings, so they keep their exact text,
         * including any leading zeros or letters.
         */
        private String studentNumber;
        private String idCard;
        private String gender;
        private String mobilePhone;
        private String departName;
        /**
         * Plain int, so it is 0 unless set.
         */
        private int year;
        private String clubName;
        /**
         * Stored as sent; unlike RankList, this reply carries no image root to join it with.
         */
        private String portraitPath;

        public int getStudentId() {
            return studentId;
        }

        public void setStudentId(int studentId) {
            this.studentId = studentId;
        }

        public int getSchoolId() {
            return schoolId;
        }

        public void setSchoolId(int schoolId) {
            this.schoolId = schoolId;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public int getClubId() {
            return clubId;
        }

        public void setClubId(int clubId) {
            this.clubId = clubId;
        }

        public String getStudentName() {
            return studentName;
        }

        public void setStudentName(String studentName) {
            this.studentName = studentName;
        }

        public String getStudentNumber() {
            return studentNumber;
        }

        public void setStudentNumber(String studentNumber) {
            this.studentNumber = studentNumber;
        }

        public String getIdCard() {
            return idCard;
        }

        public void setIdCard(String idCard) {
            this.idCard = idCard;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getMobilePhone() {
            return mobilePhone;
        }

        public void setMobilePhone(String mobilePhone) {
            this.mobilePhone = mobilePhone;
        }

        public String getDepartName() {
            return departName;
        }

        public void setDepartName(String departName) {
            this.departName = departName;
        }

        public int getYear() {
            return year;
        }

        public void setYear(int year) {
            this.year = year;
        }

        public String getClubName() {
            return clubName;
        }

        public void setClubName(String clubName) {
            this.clubName = clubName;
        }

        public String getPortraitPath() {
            return portraitPath;
        }

        public void setPortraitPath(String portraitPath) {
            this.portraitPath = portraitPath;
        }
    }
}
