/*
 * Treats a PointF as the vector between two fingers. angleBetween compares the atan2 directions of
 * two such vectors and wraps the difference into the half-turn range.
 */
package com.drarolor.eidphotoframes.touch.geometry;

import android.graphics.PointF;

/**
 * A two-finger span vector; angleBetween gives the turn from one span to another in degrees.
 */
public class RotationHelper extends PointF {
    /** Degrees from the first vector to the second, in -180..180; positive is clockwise on screen. */
    public static float angleBetween(RotationHelper from, RotationHelper to) {
        double degrees = Math.toDegrees(Math.atan2(to.y, to.x) - Math.atan2(from.y, from.x));
        // The raw difference of two atan2 values can lie anywhere from -360 to 360. For example,
        // going from 170 to -170 gives -340, which wraps to +20.
        if (degrees > 180) {
            degrees -= 360;
        } else if (degrees < -180) {
            degrees += 360;
        }
        return (float) degrees;
    }
}
