/*
 * Holds one static flag, shared by every crop window, telling whether the window keeps a fixed
 * aspect ratio.
 */
package com.drarolor.eidphotoframes.postermaker.crop;

/** The crop window's setting that CropGeometry reads: whether its aspect ratio is fixed. */
public class CropOverlayView {
    /**
     * Starts false, so the ratio is free unless the flag is changed.
     */
    private static boolean fixedAspectRatio = false;

    public static boolean isFixedAspectRatio() {
        return fixedAspectRatio;
    }
}
