/*
 * When a font row is tapped, applies that row's font name to the text and marks the row as
 * selected in listAdapter.
 */
package com.drarolor.eidphotoframes.postermaker.main;

import android.view.View;
import android.widget.AdapterView;

class PosterItemSelectListener
  implements AdapterView.OnItemClickListener
{
  final PosterActivity2 activity;

  PosterItemSelectListener(PosterActivity2 activity) { this.activity = activity; }

  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    // The item is cast to String, so listAdapter items must be strings or a ClassCastException is
    // thrown.
    this.activity.setTextFont( (String)this. activity.listAdapter.getItem(position));
    this.activity. listAdapter.setSelected(position);
  }
}
