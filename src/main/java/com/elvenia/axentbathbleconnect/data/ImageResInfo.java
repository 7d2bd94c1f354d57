/*
 * Pairs a normal and a selected int resource value, set together by the constructor or one at a
 * time; the fields are package-private, so same-package code can also write them directly.
 */
package com.elvenia.axentbathbleconnect.data;

public class ImageResInfo {
    int normalRes;
    int selectedRes;

    public ImageResInfo(int normalRes, int selectedRes) {
        this.normalRes = normalRes;
        this.selectedRes = selectedRes;
    }

    public int getNormalRes() {
        return normalRes;
    }

    public int getSelectedRes() {
        return selectedRes;
    }

    public void setNormalRes(int normalRes) {
        this.normalRes = normalRes;
    }

    public void setSelectedRes(int selectedRes) {
        this.selectedRes = selectedRes;
    }
}
