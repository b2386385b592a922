package com.drarolor.eidphotoframes.postermaker.main;

class SaveViewAdCallback extends com.google.android.gms.ads.b_2
{
  final SaveViewActivity activity;
  SaveViewAdCallback(SaveViewActivity activity) {this.activity = activity; }

  public void a(){}

  public void a(int code) {}

  public void c() {}

  public void d()
  {
    // Hides adsTextContainer as GONE (8), so it takes no layout space.
    this.activity. adsTextContainer.setVisibility(8);
  }

  public void e() {}
}
