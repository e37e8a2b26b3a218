package ouc.run_exercise.entity;

/**
 * Reply of an image upload: the attachment ids in upload order.
 */
public class UploadFile {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        private int[] attachIds;

        public int[] getAttachIds() {
            return attachIds;
        }

        public void setAttachIds(int[] attachIds) {
            this.attachIds = attachIds;
        }
    }
}
