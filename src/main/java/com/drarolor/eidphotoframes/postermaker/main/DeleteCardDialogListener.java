/*
 * When a gallery item's delete control is clicked, builds a confirmation dialog from the
 * unsaved_work layout with its title and message replaced. The "no" button gets
 * DismissDialogListener and "yes" gets DeleteConfirmListener. Both receive this listener, which
 * lets them reach the item's holder, and the same dialog so they can close it.
 */
package com.drarolor.eidphotoframes.postermaker.main;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.drarolor.eidphotoframes.R;

 class DeleteCardDialogListener implements View.OnClickListener
{
  final SaveViewActivity.GalleryItemHolder holder;
  final SaveViewActivity activity;
  DeleteCardDialogListener(SaveViewActivity.GalleryItemHolder galleryItemHolder,SaveViewActivity activity) {
    this.holder = galleryItemHolder;
    this.activity = activity;


  }

  @Override
  public void onClick(View v) {

    // The dialog is built on the holder's activity, not on the activity field.
    final Dialog dialog = new Dialog(this.holder.activity, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
    dialog.setContentView(R.layout.unsaved_work);
    ((TextView)dialog.findViewById(R.id.header_text)).setText("Delete Card");
    ((TextView)dialog.findViewById(R.id.msg)).setText("Are your sure  delete card?");
    // Cancelable means the back key closes the dialog without deleting anything.
    dialog.setCancelable(true);
    dialog.findViewById(R.id.no).setOnClickListener(new DismissDialogListener(this, dialog));
    dialog.findViewById(R.id.yes).setOnClickListener(new DeleteConfirmListener(this, dialog));
    dialog.show();
  }
}
