/*
 * Takes everything from TrendingStoreFragment and changes only the feed address the list loads
 * from.
 */
package com.drarolor.eidphotoframes.adutil;

/**
 * The store's NEW RELEASE tab: the trending tab's list, on the new-release feed.
 */
public class NewReleaseStoreFragment extends TrendingStoreFragment {
    @Override
    String feedUrl() {
        return "http://store.example/android_ads/worldphotoframes/newrelease.json";
    }
}
