/*
 * Names the four corners, the four sides and CENTER, the inside of the crop window.
 */
package com.drarolor.eidphotoframes.postermaker.crop;

/** The parts of the crop window a touch can grab. */
public enum CropHandle {
    TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_RIGHT, LEFT, TOP, RIGHT, BOTTOM, CENTER
}
