/* Stand-in for the Google Mobile Ads SDK's VideoController (see MobileAds): the stand-in's ads have no video. */
package com.google.android.gms.ads;

/**
 * Empty here; the SDK's class offers play, pause and mute controls.
 */
public final class VideoController {
}
