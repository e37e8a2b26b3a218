/*
 * Wraps the runs of one day in a nested result object; its runList holds one text line per run, in
 * the order the list keeps them.
 */
package ouc.run_exercise.entity;

import java.util.LinkedList;

/**
 * The runs of one day, one line of text each.
 */
public class CalendarEntity2 {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        private LinkedList<String> runList;

        public LinkedList<String> getRunList() {
            return runList;
        }

        public void setRunList(LinkedList<String> runList) {
            this.runList = runList;
        }
    }
}
