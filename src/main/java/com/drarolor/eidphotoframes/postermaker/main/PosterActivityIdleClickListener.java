package com.drarolor.eidphotoframes.postermaker.main;

import android.view.View;

/**
 * A click handler tied to a PosterActivity2 whose onClick is empty, so clicks have no effect.
 */
class PosterActivityIdleClickListener
  implements View.OnClickListener
{
  final PosterActivity2 activity;

  PosterActivityIdleClickListener(PosterActivity2 activity)
  {
    this.activity = activity;
  }

  public void onClick(View view)
  {
  }
}
