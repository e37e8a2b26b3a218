/*
 * Holds the cheat-check reply: a status and message at the top level, with the suspicion flag one
 * level down in ResultBean, so reading it means going through getResult() first.
 */
package ouc.run_exercise.entity;

/**
 * Reply of the cheat check: flag 1 means the student's recent runs look suspicious.
 */
public class CheckCheat {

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
         * Plain int, so a reply without the flag leaves it 0, which is not the suspicious value 1.
         */
        private int flag;

        public int getFlag() {
            return flag;
        }

        public void setFlag(int flag) {
            this.flag = flag;
        }
    }
}
