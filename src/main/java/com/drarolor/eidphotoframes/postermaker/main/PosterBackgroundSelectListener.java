/*
 * Turns a tapped background list position into a drawable name and applies it. The prefix depends
 * on the activity's backgroundType, the 1-based position is appended, the name is stored in
 * backgroundName, and its resource id is passed to applyBackground.
 */
package com.drarolor.eidphotoframes.postermaker.main;

import android.content.res.Resources;
import android.view.View;

import com.drarolor.eidphotoframes.adapter.RecyclerItemTouchListener;

class PosterBackgroundSelectListener
  implements RecyclerItemTouchListener.OnItemClickListener
{
  final PosterActivity2 activity;

  PosterBackgroundSelectListener(PosterActivity2 activity) { this.activity = activity; }

  public void onItemClick(View view, int position)
  {
    StringBuilder builder = new StringBuilder();
    if (this.activity. backgroundType == 2) {
      builder.append("water_color_");
    } else if (this.activity. backgroundType == 3){
      builder.append("blur_");
    }
    else {
      // Any backgroundType other than 2 or 3 uses the "os" prefix.
      builder.append("os");
    }
    // The position is made 1-based: type 3 at position 0 gives "blur_1", and type 1 at position 4
    // gives "os5".
    this.activity. backgroundName = builder.append(position + 1).toString();
    Resources resources = this.activity.getResources();
    // getIdentifier returns 0 when no drawable has that name, and that 0 is passed on unchanged.
    this.activity.applyBackground(resources.getIdentifier(this.activity. backgroundName, "drawable", this.activity.getPackageName()));
  }
}
