package ouc.run_exercise.entity;

/**
 * Reply of the fitness-test start check: status 1 allows the run.
 */
public class Check {

    private int status;
    private String message;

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
}
