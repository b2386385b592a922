package com.drarolor.eidphotoframes.postermaker.main;

import android.view.View;

/**
 * On every click, passes the "incrY" key to moveView, which raises the selected layer.
 */
class MoveUpClickListener implements View.OnClickListener {
  final PosterActivity2 activity;

  MoveUpClickListener(PosterActivity2 activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    this.activity.moveView("incrY");
  }
}
