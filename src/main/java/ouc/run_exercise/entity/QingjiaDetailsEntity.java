/*
 * Holds one leave request's details: a nested ResultBean with the body text and a list of
 * attachments. Like DynamicList, each attachment holds only a path string.
 */
package ouc.run_exercise.entity;

import java.util.List;

/**
 * One leave request's text and images.
 */
public class QingjiaDetailsEntity {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        private String content;
        /**
         * May be null; the getter returns the field as set and does not default to an empty list.
         */
        private List<AttachList> attachList;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public List<AttachList> getAttachList() {
            return attachList;
        }

        public void setAttachList(List<AttachList> attachList) {
            this.attachList = attachList;
        }

        public static class AttachList {

            private String path;

            public String getPath() {
                return path;
            }

            public void setPath(String path) {
                this.path = path;
            }
        }
    }
}
