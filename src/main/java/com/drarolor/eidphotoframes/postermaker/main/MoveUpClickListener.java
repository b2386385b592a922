package com.drarolor.eidphotoframes.postermaker.main;

import android.view.View;

/**
 * On every click, passes the activity and the "incrY" key to access$600.
 */
class MoveUpClickListener implements View.OnClickListener {
  final PosterActivity2 activity;

  MoveUpClickListener(PosterActivity2 activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    PosterActivity2.access$600(this.activity, "incrY");
  }
}
