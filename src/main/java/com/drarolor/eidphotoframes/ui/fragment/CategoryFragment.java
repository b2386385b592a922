/*
 * Lists the sticker files found in one asset folder, which is named by the "categoryName"
 * argument, and shows them in a four-column grid of images. The adapter and the click listener
 * both build file paths from the same folder and stickers fields. A tap decodes the chosen file
 * again and hands the bitmap to the host PosterActivity2's addSticker.
 */
package com.drarolor.eidphotoframes.ui.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.drarolor.eidphotoframes.newdata.ImageUtils;
import com.drarolor.eidphotoframes.postermaker.main.PosterActivity2;

import java.io.IOException;

/**
 * One page of the sticker pager: the stickers of its category (assets/stickers/<categoryName>); a tap
 * adds one to the poster.
 */
public class CategoryFragment extends Fragment {
    /**
     * This is set in onCreateView before the adapter exists, so both inner classes build their
     * paths from it.
     */
    String folder;
    /**
     * It starts empty so that if listing the folder throws, the grid simply shows zero items.
     */
    String[] stickers = new String[0];

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The fragment must be given arguments containing "categoryName". Without any arguments,
        // getArguments() returns null and this line throws.
        folder = "stickers/" + getArguments().getString("categoryName");
        try {
            // AssetManager.list returns bare file names, which is why later code puts folder + "/"
            // in front of each one.
            stickers = getActivity().getAssets().list(folder);
        } catch (IOException e) {
            e.printStackTrace();
        }
        GridView grid = new GridView(getActivity());
        grid.setNumColumns(4);
        grid.setAdapter(new StickerAdapter());
        grid.setOnItemClickListener(new StickerClickListener());
        return grid;
    }

    class StickerAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return stickers.length;
        }

        @Override
        public Object getItem(int position) {
            return stickers[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled views are reused, but every call decodes the asset bitmap again, because
            // nothing here caches it.
            ImageView image = convertView == null ? new ImageView(getActivity()) : (ImageView) convertView;
            // The height of 120 is in raw pixels, not dp.
            image.setLayoutParams(new GridView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 120));
            image.setImageBitmap(ImageUtils.loadAssetBitmap(getActivity(), folder + "/" + stickers[position]));
            return image;
        }
    }

    class StickerClickListener implements AdapterView.OnItemClickListener {
        /**
         * The host activity must be a PosterActivity2, or the cast throws. The sticker is decoded
         * again here, separately from the grid's copy.
         */
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            ((PosterActivity2) getActivity()).addSticker(ImageUtils.loadAssetBitmap(getActivity(), folder + "/" + stickers[position]));
        }
    }
}
