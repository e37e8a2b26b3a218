package ouc.run_exercise.entity;

/**
 * Reply of publishing a post or a leave request; only its message is shown.
 */
public class Publish {

    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
