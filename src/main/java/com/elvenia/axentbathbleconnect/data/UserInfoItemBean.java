/*
 * Holds one title and content pair plus a flag for showing an image, which starts false.
 */
package com.elvenia.axentbathbleconnect.data;

public class UserInfoItemBean {

    /**
     * The fields have package access, so same-package code can set them without the setters.
     */
    String title;

    String content;

    boolean isShowImg=false;

    public String getContent() {
        return this.content;
    }

    public String getTitle() {
        return this.title;
    }

    public boolean isShowImg() {
        return this.isShowImg;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setShowImg(boolean showImg) {
        this.isShowImg = showImg;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
