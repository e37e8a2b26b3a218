/*
 * Holds the identity-check reply: a status and message plus a ResultBean carrying the student id.
 */
package ouc.run_exercise.entity;

/**
 * Reply of the identity check: status 1 not registered yet, -4 registered, both with the student id.
 */
public class Verify {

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
         * A String here, while RePwd.ResultBean holds studentId as an int, so the two are not
         * interchangeable without parsing.
         */
        private String studentId;

        public String getStudentId() {
            return studentId;
        }

        public void setStudentId(String studentId) {
            this.studentId = studentId;
        }
    }
}
