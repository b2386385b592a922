/*
 * Holds a titled group of ImageItem entries with a numeric id; only the items and the title can be
 * read back.
 */
package com.drarolor.eidphotoframes.model;

import java.util.ArrayList;

public class ImageCategory {
    int id;
    String title;
    ArrayList<ImageItem> items;

    public ImageCategory(int id, String title, ArrayList<ImageItem> items) {
        this.id=id;
        this.title=title;
        this.items=items;
    }

    public ArrayList<ImageItem> getItems() {
        return items;
    }

    public String getTitle() {
        return title;
    }
}
