/*
 * Holds one page of posts from the feed reply; each DynamicList picks its own list layout.
 */
package ouc.run_exercise.entity;

import java.util.List;

/**
 * A page of posts.
 */
public class DynamicListWrapper {

    private List<DynamicList> result;

    public List<DynamicList> getResult() {
        return result;
    }

    public void setResult(List<DynamicList> result) {
        this.result = result;
    }
}
