/*
 * Describes one remote background; the adapters prefix thumbPath and imagePath with the image host
 * to load the thumbnail and the full image.
 */
package com.drarolor.eidphotoframes.model;

public class ImageItem {
    int id;
    String thumbPath;
    String imagePath;
    String title;

    public ImageItem(int id,String thumbPath,String imagePath,String title) {
        this.id=id;
        this.thumbPath=thumbPath;
        this.imagePath=imagePath;
        this.title=title;
    }
    public String getImagePath() {
        return imagePath;
    }
    public String getThumbPath() {
        return thumbPath;
    }
}
