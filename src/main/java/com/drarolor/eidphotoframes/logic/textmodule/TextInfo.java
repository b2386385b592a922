/*
 * Holds the background choice of one text layer. Picking a drawable clears the colour, so only one
 * kind of background is recorded at a time.
 */
package com.drarolor.eidphotoframes.logic.textmodule;

/**
 * The background of a text layer: a colour (0 for none) with its alpha, or a drawable by name ("0"
 * for none).
 */
public class TextInfo {
    private int bgColor = 0;
    /**
     * Fully opaque unless set otherwise.
     */
    private int bgAlpha = 255;
    private String bgDrawable = "0";

    public int getBgColor() {
        return bgColor;
    }

    public int getBgAlpha() {
        return bgAlpha;
    }

    public String getBgDrawable() {
        return bgDrawable;
    }

    public void setBgDrawable(String bgDrawable) {
        this.bgDrawable = bgDrawable;
        // The colour goes back to 0, none, so the drawable is the only background left.
        this.bgColor = 0;
    }
}
