/*
 * Closes the delete confirmation dialog and leaves the gallery unchanged; it is the "no" path next
 * to DeleteConfirmListener.
 */
package com.drarolor.eidphotoframes.postermaker.main;

import android.app.Dialog;
import android.view.View;

class DismissDialogListener
  implements View.OnClickListener
{
  final DeleteCardDialogListener parent;
  final Dialog dialog;

  DismissDialogListener(DeleteCardDialogListener parent, Dialog dialog)
  {
    this.parent = parent;
    this.dialog = dialog;
  }

  public void onClick(View view)
  {
    this.dialog.dismiss();
  }
}
