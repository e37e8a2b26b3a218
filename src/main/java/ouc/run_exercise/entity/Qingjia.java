/*
 * Holds the student's leave-request list: a result list of ResultBean entries, each with an id,
 * body text, creation time and a type label. Unlike most replies here it carries no status or
 * message.
 */
package ouc.run_exercise.entity;

import java.util.List;

/**
 * The student's leave requests.
 */
public class Qingjia {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {

        private int id;
        private String content;
        private String createTime;
        /**
         * typeStr is already text, so the request type can be shown without mapping a code.
         */
        private String typeStr;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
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

        public String getTypeStr() {
            return typeStr;
        }

        public void setTypeStr(String typeStr) {
            this.typeStr = typeStr;
        }
    }
}
