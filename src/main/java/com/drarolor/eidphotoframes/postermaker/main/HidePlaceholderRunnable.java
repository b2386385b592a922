package com.drarolor.eidphotoframes.postermaker.main;

class HidePlaceholderRunnable implements Runnable {
    final PosterActivity2 activity;

    HidePlaceholderRunnable(final PosterActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // 8 is View.GONE and 0 is VISIBLE: the static placeholder is swapped out for the content.
        PosterActivity2.placeholderView.setVisibility(8);
        PosterActivity2.contentView.setVisibility(0);
    }
}
