/*
 * Backs a list of fonts for a text tool. Each cell's label is drawn in the typeface at its index,
 * which is loaded from assets on every bind. The cell at selectedPosition gets a gradient
 * background and white text, and all others get a transparent background and black text.
 * setSelected stores the index and redraws all cells. Views are reused through convertView, with
 * their child views cached in a FontViewHolder tag.
 */
package com.drarolor.eidphotoframes.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarolor.eidphotoframes.R;

public class FontAdapter extends BaseAdapter {
    /**
     * -1 means no font is selected, so no cell is highlighted.
     */
    int selectedPosition = -1;
    private Context context;
    private final String[] fonts;

    public class FontViewHolder {
        RelativeLayout layout;
        TextView label;
    }

    public FontAdapter(Context context, String[] fonts) {
        this.context = context;
        this.fonts = fonts;
    }

    public void setSelected(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.fonts.length;
    }

    @Override
    public Object getItem(int position) {
        return this.fonts[position];
    }

    @Override
    public long getItemId(int position) {
        // Every entry reports id 0, so ids cannot tell fonts apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FontViewHolder holder = null;
        if (convertView == null) {
            convertView = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.libtext_grid_assets_main, null);
            holder = new FontViewHolder();
            holder.layout = convertView.findViewById(R.id.layItem);
            holder.label = convertView.findViewById(R.id.grid_text);
            // Caching the holder on the view avoids repeating the findViewById lookups when the
            // view is reused.
            convertView.setTag(holder);
        } else {
            holder = (FontViewHolder) convertView.getTag();
        }
        // The first entry stands for the default font
        if (position == 0) {
            holder.label.setTypeface(Typeface.DEFAULT);
        } else {
            // The array entry is an asset path; createFromAsset throws a RuntimeException if the
            // asset is missing, and the typeface is read again on each bind.
            holder.label.setTypeface(Typeface.createFromAsset(this.context.getAssets(), this.fonts[position]));
        }
        // Resets the colours first, since a reused view may still carry the highlight of an
        // earlier selected cell.
        holder.layout.setBackgroundColor(Color.TRANSPARENT);
        holder.label.setTextColor(Color.parseColor("#000000"));
        // Equivalent to selectedPosition >= 0 && position == selectedPosition.
        if (!(this.selectedPosition < 0 || position != this.selectedPosition)) {
            holder.layout.setBackgroundResource(R.drawable.app_gradient_square);
            holder.label.setTextColor(Color.parseColor("#ffffff"));
        }
        return convertView;
    }
}
