/*
 * Feeds a pager with one CategoryFragment per category tab, pairing each index with a fixed
 * category key and a title read from string resources. The pager asks getCount for the tab count,
 * getPageTitle for each tab label and getItem for the fragment, which receives the key and the
 * index as arguments.
 */
package com.drarolor.eidphotoframes.adapter;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.os.Bundle;

import com.drarolor.eidphotoframes.R;
import com.drarolor.eidphotoframes.ui.fragment.CategoryFragment;

public class CategoryPagerAdapter extends androidx.legacy.app.FragmentPagerAdapter {
    /**
     * Keys are matched to titles by index, so both arrays must keep the same length and order;
     * getCount uses the titles' length, and getItem reads this array with that same index.
     */
    String[] categoryKeys = new String[]{
            "brithday",
            "celebration",
            "emoji",
            "love",
            "party",
            "valentine",
            "word"
    };


    private String[] categoryTitles;
    private Context context;

    public CategoryPagerAdapter(Context context, FragmentManager fm) {
        super(fm);

        this.context = context;

        categoryTitles = new String[]{
                this.context.getResources().getString(R.string.cat1),
                this.context.getResources().getString(R.string.cat2),
                this.context.getResources().getString(R.string.cat3),
                this.context.getResources().getString(R.string.cat4),
                this.context.getResources().getString(R.string.cat5),
                this.context.getResources().getString(R.string.cat6),
                this.context.getResources().getString(R.string.cat7)
        };
    }

    @Override
    public int getCount() {
        return categoryTitles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return categoryTitles[position];
    }

    @Override
    public Fragment getItem(int position) {
        String key = categoryKeys[position];

        Fragment fragment = new CategoryFragment();
        Bundle bundle = new Bundle();
        bundle.putString("categoryName", key);
        // The index travels as a string, so position 2 arrives as "positionIs" = "2" next to
        // "categoryName" = "emoji".
        bundle.putString("positionIs", position + "");

        fragment.setArguments(bundle);

        return fragment;
    }
}
