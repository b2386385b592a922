/*
 * Click listener with an empty body; attaching it makes a view accept clicks that have no effect.
 */
package com.drarolor.eidphotoframes.postermaker.main;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {
  final PosterActivity2 activity;

  NoOpClickListener(PosterActivity2 activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
  }
}
