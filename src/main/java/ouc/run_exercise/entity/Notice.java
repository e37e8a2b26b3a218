/*
 * Holds one page of notices: a status and message plus a list of ResultBean entries, each with a
 * title, a body and a creation time. Only the entries of the reply are kept; no paging state lives
 * here.
 */
package ouc.run_exercise.entity;

import java.util.List;

/**
 * A page of notices.
 */
public class Notice {

    private int status;
    private String message;
    private List<ResultBean> result;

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

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {

        private String title;
        private String content;
        /**
         * The creation time is kept as text as the reply sends it; it is not parsed to a date
         * here.
         */
        private String createTime;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
    }
}
