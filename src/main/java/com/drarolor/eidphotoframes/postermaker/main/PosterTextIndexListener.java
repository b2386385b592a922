/*
 * When a text-background item is tapped, sets it by the name "btxt" plus the 0-based position;
 * position 3 gives "btxt3".
 */
package com.drarolor.eidphotoframes.postermaker.main;

import android.view.View;

import com.drarolor.eidphotoframes.adapter.RecyclerItemTouchListener;

class PosterTextIndexListener
  implements RecyclerItemTouchListener.OnItemClickListener
{
  final PosterActivity2 activity;

  PosterTextIndexListener(PosterActivity2 activity) { this.activity = activity; }

  public void onItemClick(View view, int position)
  {
    // Unlike the poster background names, the position is not shifted by one.
    this.activity.setTextBackground( "btxt" + String.valueOf(position));
  }
}
