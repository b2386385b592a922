/*
 * Gives one side of a crop window from the opposite pair of edges and a ratio of width to height.
 * For example, a height of 100 at ratio 1.5 gives a width of 150.
 */
package com.drarolor.eidphotoframes.postermaker.crop;

/** Width and height of a crop window of the given aspect ratio (width / height). */
class AspectRatioUtil {
    static float calculateWidth(float top, float bottom, float aspectRatio) {
        return (bottom - top) * aspectRatio;
    }

    static float calculateHeight(float left, float right, float aspectRatio) {
        // A ratio of 0 divides to infinity, since these are floats.
        return (right - left) / aspectRatio;
    }
}
