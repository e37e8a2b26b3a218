package ouc.run_exercise.entity;

/**
 * Reply of a run upload: status 1 means the run was recorded.
 */
public class UpLoad {

    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
