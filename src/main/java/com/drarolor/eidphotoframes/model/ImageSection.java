/*
 * Holds a titled group of ImageItem entries, like ImageCategory, but with private fields and a
 * getter for the id as well.
 */
package com.drarolor.eidphotoframes.model;

import java.util.ArrayList;

public class ImageSection {

    private ArrayList<ImageItem> items;
    private int id;
    private String title;

    public ImageSection(int id, String title, ArrayList<ImageItem> items) {
        this.id=id;
        this.title=title;
        this.items=items;
    }

    public ArrayList<ImageItem> getItems() {
        return items;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
