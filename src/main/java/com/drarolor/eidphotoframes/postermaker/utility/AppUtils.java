/*
 * Keeps the app's counters, flags and saved strings in one private SharedPreferences file named
 * "poster_prefs", and shows a banner ad. Every getter and putter opens that same file, so a value
 * stored by putInt, putBoolean or putString is what the matching getter reads back under the same
 * key. Writes go through apply(), so callers never wait on disk. isNetworkAvailable checks for a
 * connection, and showBannerAd builds a new banner in a layout using the current adKey.
 */
package com.drarolor.eidphotoframes.postermaker.utility;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * The app's stored flags and counters, all in one SharedPreferences file, plus the ad settings.
 */
public class AppUtils {
    /** A single space means no banner unit is set, and no second banner is shown. */
    public static String adKey = "YOUR_BANNER_AD_UNIT_ID";
    /** Mode 1 turns the second banner off. */
    public static int adMode = 0;

    /**
     * The file name here must match the one every reader uses. The tests open "poster_prefs"
     * directly to check and seed these same keys.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("poster_prefs", Context.MODE_PRIVATE);
    }

    public static int getOpenCount(Context context) {
        return prefs(context).getInt("open", 0);
    }

    /**
     * apply() makes the value readable at once from this process, while the write to disk happens
     * in the background.
     */
    public static void putInt(String key, int value, Context context) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static void putBoolean(String key, boolean value, Context context) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static void putString(String key, String value, Context context) {
        prefs(context).edit().putString(key, value).apply();
    }

    /** Answers "date" until a date is stored. */
    public static String getSavedDate(Context context) {
        return prefs(context).getString("date", "date");
    }

    /**
     * The Boolean is unboxed when it is handed to putBoolean, so value must not be null.
     */
    public static void putValue(String key, Boolean value, Context context) {
        putBoolean(key, value, context);
    }

    /** Backgrounds past the third are unlocked only by the reward of a watched video ("video_ad"). */
    public static boolean isUnlocked(Context context) {
        return prefs(context).getBoolean("video_ad", false);
    }

    public static boolean isAdRemoved(Context context) {
        return prefs(context).getBoolean("remove_ads", false);
    }

    /**
     * The result is false both when there is no active network and when one exists but is not yet
     * connected.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Each call adds a new AdView to container, so calling it twice stacks two banners. The unit
     * id is read from adKey at the time of the call.
     */
    public static void showBannerAd(Activity activity, RelativeLayout container) {
        AdView adView = new AdView(activity);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(adKey);
        container.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }
}
