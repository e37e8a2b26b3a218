package ouc.run_exercise.entity;

import java.util.LinkedList;

/**
 * The days of a month with runs, as yyyy-MM-dd.
 */
public class CalendarEntity {

    private LinkedList<String> result;

    public LinkedList<String> getResult() {
        return result;
    }

    public void setResult(LinkedList<String> result) {
        this.result = result;
    }
}
