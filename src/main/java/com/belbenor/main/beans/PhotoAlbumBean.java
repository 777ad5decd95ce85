/*
 * A Serializable holder of one album's folder name, image count and cover path, so it can be put
 * in an Intent or Bundle; every field is null or 0 until its setter runs.
 */
package com.belbenor.main.beans;

import java.io.Serializable;

/**
 * One album of the photo wall: its folder name, how many images it holds and the image shown as
 * its cover.
 */
public class PhotoAlbumBean implements Serializable {
    private String folderName;
    /**
     * imageCounts is stored as given; no range is checked.
     */
    private int imageCounts;
    private String topImagePath;

    public String getFolderName() {
        return folderName;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public int getImageCounts() {
        return imageCounts;
    }

    public void setImageCounts(int imageCounts) {
        this.imageCounts = imageCounts;
    }

    public String getTopImagePath() {
        return topImagePath;
    }

    public void setTopImagePath(String topImagePath) {
        this.topImagePath = topImagePath;
    }
}
