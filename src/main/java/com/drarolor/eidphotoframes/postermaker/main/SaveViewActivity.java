/*
 * Gallery screen that lists the images saved in the app's DCIM folder, newest first, in a grid
 * below a banner ad. onCreate sets up the toolbar and banner, loads the Uris once through
 * loadImages, and hands that same list to GalleryAdapter. The adapter binds each cell's thumbnail
 * with Glide, and GalleryItemHolder attaches a delete listener to the cell. Tapping a cell opens
 * ShareImageActivityNew with the file path and fromGallery set, and deleteImage lets other classes
 * remove a file and trigger a rescan.
 */
package com.drarolor.eidphotoframes.postermaker.main;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.drarolor.eidphotoframes.R;
import com.drarolor.eidphotoframes.newdata.ShareImageActivityNew;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class SaveViewActivity extends AppCompatActivity {
    private TextView toolText;
    AdView adView;
    RelativeLayout adsTextContainer;
    GalleryAdapter adapter;
    /**
     * Suffixes are tested with endsWith against each file's absolute path, which is
     * case-sensitive, so upper- and lower-case forms are listed separately.
     */
    String[] imageExtensions;
    /**
     * Newest-first list from loadImages. The adapter and the item click listener both index this
     * one list, so grid positions and list indexes match.
     */
    List<Uri> galleryUris;

    public SaveViewActivity() {
        this.imageExtensions = new String[]{"jpg", "jpeg", "JPG", "JPEG", ".png", ".PNG"};
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_save_view);

        final Toolbar toolbar = findViewById(R.id.toolbar);
        this.setSupportActionBar(toolbar);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        this.getSupportActionBar().setDisplayShowTitleEnabled(false);

        // createFromAsset throws if Satisfy.ttf is not in the app's assets.
        final Typeface tf = Typeface.createFromAsset(this.getAssets(), "Satisfy.ttf");

        this.toolText = this.findViewById(R.id.tooltext);

        this.toolText.setTypeface(tf);

        // setupBannerAd creates adView, so it must run before the ad listener is attached at the
        // end of onCreate.
        this.setupBannerAd();

        this.adsTextContainer = this.findViewById(R.id.adstext);

        final GridView gridView = this.findViewById(R.id.gallery_grid);

        // Only the DCIM root is passed here; loadImages appends the app_name folder that
        // SaveBitmapTask writes into.
        final String mediaPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).toString();
        // The list is read synchronously on the main thread, once per onCreate, so files saved
        // afterwards show up only when the screen is created again.
        this.galleryUris = this.loadImages(mediaPath);

        this.adapter = new GalleryAdapter(this, this.galleryUris);

        gridView.setAdapter(this.adapter);

        gridView.setOnItemClickListener(new GalleryItemClickListener());
        this.adView.setAdListener(new SaveViewAdCallback(this));
    }

    /**
     * Builds a smart banner, adds it to banner_container and requests an ad. Any exception is
     * caught and dropped, and the screen then has no banner.
     */
    private void setupBannerAd() {
        try {
            (this.adView = new AdView(this)).setAdSize(AdSize.SMART_BANNER);
            this.adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

            final LinearLayout layout = this.findViewById(R.id.banner_container);
            layout.addView(this.adView);

            final AdRequest adRequest = new AdRequest.Builder().build();
            this.adView.loadAd(adRequest);
        } catch (Exception ex) {
        }
    }

    // Collects the app's saved images, newest first.
    private List<Uri> loadImages(final String path) {
        // Files are keyed by lastModified so that sorting the keys orders them by time. Two files
        // with the same timestamp share one key, and the one put last is kept.
        final HashMap<Long, Uri> hashMap = new HashMap<>();
        // Resolves to DCIM/<app_name>; File joins the parent and the slash-prefixed child into a
        // single path.
        final File galleryFolder = new File(path, "/" + this.getResources().getString(R.string.app_name));
        if (galleryFolder.isDirectory()) {
            final File[] listFiles = galleryFolder.listFiles();
            // listFiles returns null when the folder cannot be read, and that case is handled like
            // an empty folder.
            if (listFiles != null && listFiles.length > 0) {
                for (final File file : listFiles) {
                    if (!file.isDirectory()) {
                        for (final String s : this.imageExtensions) {
                            if (file.getAbsolutePath().endsWith(s)) {
                                hashMap.put(file.lastModified(), Uri.fromFile(file));
                            }
                        }
                    }
                }
            }
        }

        // Returning early leaves txt_nopics visible when no image was found; it is hidden just
        // below only when at least one image exists.
        if (hashMap.size() == 0) {
            return new ArrayList<Uri>();
        }

        this.findViewById(R.id.txt_nopics).setVisibility(View.GONE);

        final List<Long> sortedDates = new ArrayList<Long>(hashMap.keySet());
        // The keys are sorted ascending and the loop below walks them backwards. For example, keys
        // 100, 300, 200 give the Uris for 300, 200, 100.
        Collections.sort(sortedDates);

        final int size = sortedDates.size();

        final List<Uri> sortedUris = new ArrayList<Uri>();
        for (int n = size - 1; n >= 0; --n) {
            sortedUris.add(hashMap.get(sortedDates.get(n)));
        }

        return sortedUris;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow, enabled in onCreate, behaves the same as the back button.
            case android.R.id.home: {
                this.onBackPressed();
                break;
            }
            default: {
                return super.onOptionsItemSelected(item);
            }
        }

        return true;
    }

    /**
     * Returns false with no toast when the path no longer exists. Otherwise it deletes the file,
     * asks the media scanner to rescan the path, toasts the delete string and returns delete()'s
     * own result, which can be false even though the toast was shown.
     */
    private boolean deleteFile(final Uri imageUri) {
        final File file = new File(imageUri.getPath());
        if (!file.exists()) {
            return false;
        }

        final boolean deleted = file.delete();
        this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));

        Toast.makeText(this, this.getResources().getString(R.string.delete), Toast.LENGTH_SHORT).show();
        return deleted;
    }

    /**
     * Static access to the private deleteFile for other classes in the package; it returns
     * deleteFile's result unchanged.
     */
    static boolean deleteImage(final SaveViewActivity activity, final Uri imageUri) {
        return activity.deleteFile(imageUri);
    }

    /**
     * Opens the share screen for the tapped cell. position indexes galleryUris directly, which
     * lines up with the adapter built on the same list.
     */
    class GalleryItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
            final Intent shareIntent = new Intent(SaveViewActivity.this, ShareImageActivityNew.class);
            shareIntent.putExtra("uri", SaveViewActivity.this.galleryUris.get(position).getPath());
            // A fresh save passes way="Poster" instead of this flag (see SaveDismissListener).
            shareIntent.putExtra("fromGallery", true);
            SaveViewActivity.this.startActivity(shareIntent);
        }
    }

    /**
     * View holder kept in each cell's tag, so recycled cells skip the view lookups. uri is
     * reassigned on every bind, so code that reads it from the holder sees the image the cell
     * currently shows.
     */
    class GalleryItemHolder {
        final SaveViewActivity activity = SaveViewActivity.this;
        ImageView imageView;
        ImageView deleteButton;
        Uri uri;

        public GalleryItemHolder(final View itemView) {
            // The delete listener is created once per inflated cell and keeps this holder rather
            // than a fixed Uri.
            this.imageView = itemView.findViewById(R.id.image);
            (this.deleteButton = itemView.findViewById(R.id.imgDeletePoster)).setOnClickListener(new DeleteCardDialogListener(this, SaveViewActivity.this));
        }
    }

    public class GalleryAdapter extends ArrayAdapter<Uri> {
        Context context;

        public GalleryAdapter(final Context mContext, final List<Uri> mList) {
            super(mContext, 0, mList);
            this.context = mContext;
        }

        /**
         * When the grid hands back a recycled cell, its view and holder are reused; save_itemthumb
         * is inflated only for new cells.
         */
        @Override
        public View getView(final int position, View convertView, final ViewGroup parent) {
            GalleryItemHolder holder;
            if (convertView == null) {
                // With a null parent, the layout params of the XML root are not applied to the
                // inflated view.
                convertView = LayoutInflater.from(this.getContext()).inflate(R.layout.save_itemthumb, null);
                holder = new GalleryItemHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (GalleryItemHolder) convertView.getTag();
            }

            final Uri imageUri = this.getItem(position);

            final com.bumptech.glide.RequestBuilder<Drawable> requestBuilder = com.bumptech.glide.Glide.with(this.context).load(imageUri.toString());
            // thumbnail(0.1f) makes Glide load a preview at one tenth of the target size while the
            // full-size request completes.
            requestBuilder.thumbnail(0.1f);
            requestBuilder.into(holder.imageView);

            // Updated on every bind because a recycled holder would otherwise keep the Uri of the
            // cell it showed before.
            holder.uri = imageUri;

            return convertView;
        }
    }
}
