/*
 * Holds one post of the feed: its text, author, time, the author's portrait path and the attached
 * images. It implements MultiItemEntity so the multi-item list adapter can pick a layout for each
 * post from getItemType.
 */
package ouc.run_exercise.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * One post; its item type is its number of images: 0, 1, 2, or 3 for three and more.
 */
public class DynamicList implements MultiItemEntity {

    private String content;
    private String creator;
    private String createTime;
    private String portraitPath;
    /**
     * Each attachment holds only an image path; a null or empty list is a post without images.
     */
    private List<AttachList> attachList;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getPortraitPath() {
        return portraitPath;
    }

    public void setPortraitPath(String portraitPath) {
        this.portraitPath = portraitPath;
    }

    public List<AttachList> getAttachList() {
        return attachList;
    }

    public void setAttachList(List<AttachList> attachList) {
        this.attachList = attachList;
    }

    @Override
    public int getItemType() {
        // A null list yields 0 instead of a NullPointerException; an empty list gives 0, 2 images
        // give 2, and 5 give min(5, 3) = 3.
        return attachList == null ? 0 : Math.min(attachList.size(), 3);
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
