/*
 * Builds rows of titled image sections, each holding a nested RecyclerView whose orientation,
 * snapping and row layout follow the section's Gravity id. getItemViewType sorts sections into the
 * vertical or the default row layout, onCreateViewHolder inflates it, and onBindViewHolder fills
 * the nested list with a BgImageAdapter over the section's images. One interstitial ad is loaded
 * at construction and kept for SnapItemClickListener, which shows it before the see-more action.
 * addItem does not notify, so refreshItems must follow sections added after the list is shown.
 */
package com.drarolor.eidphotoframes.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.LinearSnapHelper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.drarolor.eidphotoframes.R;
import com.drarolor.eidphotoframes.gravity.GravityPagerSnapHelper;
import com.drarolor.eidphotoframes.gravity.GravitySnapHelper;
import com.drarolor.eidphotoframes.model.ImageSection;

import java.util.ArrayList;

public class SnapAdapter extends RecyclerView.Adapter<SnapAdapter.SnapViewHolder> implements GravitySnapHelper.OnSnapPositionChangeListener {
    Context context;
    int mode;

    private View.OnTouchListener touchListener = new NoInterceptTouchListener();

    private ArrayList<ImageSection> items = new ArrayList<>();

    /**
     * Loaded once in the constructor and shared by every see-more listener of this adapter;
     * nothing here reloads it after it is shown.
     */
    InterstitialAd interstitialAd;

    public SnapAdapter(Context context, int mode) {
        this.context = context;
        this.mode = mode;
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    public static class SnapViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView seeMoreView;
        public RecyclerView recyclerView;


        public SnapViewHolder(View itemView) {
            super(itemView);

            titleView = itemView.findViewById(R.id.snapTextView);
            seeMoreView = itemView.findViewById(R.id.seeMoreTextView);
            recyclerView = itemView.findViewById(R.id.recyclerView);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Only logs the snapped position.
     */
    @Override
    public void onSnapPositionChanged(int position) {
        Log.d("Snapped: ", position + "");
    }

    public void addItem(ImageSection section) {
        items.add(section);
    }

    /** Binds every row again, so each image shows its current lock state. */
    public void refreshItems() {
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(SnapViewHolder holder, int position) {
        ImageSection section = items.get(position);

        Typeface font = Typeface.createFromAsset(context.getAssets(), "Satisfy.ttf");
        holder.titleView.setTypeface(font);
        holder.titleView.setText(section.getTitle().toUpperCase());

        // A recycled nested list may still carry a snap helper from an earlier bind; clearing the
        // fling listener first keeps attachToRecyclerView from throwing IllegalStateException.
        holder.recyclerView.setOnFlingListener(null);

        // Here is where you'd define your horizontal or vertical layout via
        // LinearLayoutManager.HORIZONTAL or LinearLayoutManager.VERTICAL
        if (section.getId() == Gravity.START || section.getId() == Gravity.END) {
            // START and END rows scroll horizontally and pass this adapter to GravitySnapHelper,
            // so their snaps reach onSnapPositionChanged.
            holder.recyclerView.setLayoutManager(new LinearLayoutManager(holder.recyclerView.getContext(), LinearLayoutManager.HORIZONTAL, false));
            new GravitySnapHelper(section.getId(), false, this).attachToRecyclerView(holder.recyclerView);
        } else if (section.getId() == Gravity.CENTER_HORIZONTAL || section.getId() == Gravity.CENTER_VERTICAL) {
            // CENTER_HORIZONTAL scrolls horizontally and CENTER_VERTICAL vertically, both snapping
            // the nearest item to the center with LinearSnapHelper.
            holder.recyclerView.setLayoutManager(new LinearLayoutManager(holder.recyclerView.getContext(), (section.getId() == Gravity.CENTER_HORIZONTAL) ? LinearLayoutManager.HORIZONTAL : LinearLayoutManager.VERTICAL, false));
            new LinearSnapHelper().attachToRecyclerView(holder.recyclerView);

        } else {
            // CENTER pages horizontally with items aligned to the start; any other id falls to a
            // vertical list snapped by that gravity, so a TOP section gets
            // GravitySnapHelper(Gravity.TOP).
            if (section.getId() == Gravity.CENTER) {
                holder.recyclerView.setLayoutManager(new LinearLayoutManager(holder.recyclerView.getContext(), LinearLayoutManager.HORIZONTAL, false));
                // Here is where we snap the views!
                GravityPagerSnapHelper helper = new GravityPagerSnapHelper(Gravity.START);
                helper.attachToRecyclerView(holder.recyclerView);
            } else {
                holder.recyclerView.setLayoutManager(new LinearLayoutManager(holder.recyclerView.getContext()));
                // Here is where we snap the views!
                GravitySnapHelper helper = new GravitySnapHelper(section.getId());
                helper.attachToRecyclerView(holder.recyclerView);
            }
        }

        // setup child recycler view
        BgImageAdapter adapter = new BgImageAdapter(context, (section.getId() == Gravity.START || section.getId() == Gravity.END || section.getId() == Gravity.CENTER_HORIZONTAL)
                , (section.getId() == Gravity.CENTER), section.getItems(), mode);

        // A new BgImageAdapter is built on every bind; its first flag is true only for START, END
        // and CENTER_HORIZONTAL, its second only for CENTER, and it also gets this adapter's mode.
        holder.recyclerView.setAdapter(adapter);

        // The listener keeps this bind's position and section and reaches the activity and the ad
        // through this adapter.
        holder.seeMoreView.setOnClickListener(new SnapItemClickListener(this, position, section));
    }

    @Override
    public SnapViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        // View type 0 (TOP, CENTER_VERTICAL, BOTTOM) inflates the vertical row layout, and its
        // nested list gets the single shared touch listener; every other section uses
        // adapter_snap.
        if (viewType == 0) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_snap_vertical, parent, false);
        } else {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_snap, parent, false);
        }

        if (viewType == 0) {
            RecyclerView childRecycler = itemView.findViewById(R.id.recyclerView);
            childRecycler.setOnTouchListener(touchListener);
        }

        return new SnapViewHolder(itemView);
    }

    @Override
    public int getItemViewType(int position) {
        ImageSection section = items.get(position);
        int viewType = 1;

        // Only TOP, CENTER_VERTICAL and BOTTOM map to 0; every other id, including START, END and
        // CENTER, keeps 1, so the CENTER_HORIZONTAL case leaves the value unchanged.
        switch (section.getId()) {
            case Gravity.TOP:
                viewType = 0;
                break;
            case Gravity.CENTER_VERTICAL:
                viewType = 0;
                break;
            case Gravity.BOTTOM:
                viewType = 0;
                break;
            case Gravity.CENTER_HORIZONTAL:
                viewType = 1;
                break;
        }

        return viewType;
    }

    // Keeps the parent list from taking over touches meant for the nested list
    class NoInterceptTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Runs on every touch event on the nested list and asks the parent not to intercept;
            // returning false lets the nested list still handle the event itself.
            v.getParent().requestDisallowInterceptTouchEvent(true);
            return false;
        }
    }

}
