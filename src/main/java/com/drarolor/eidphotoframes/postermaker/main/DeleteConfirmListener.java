package com.drarolor.eidphotoframes.postermaker.main;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.drarolor.eidphotoframes.R;

class DeleteConfirmListener implements View.OnClickListener

{
    final DeleteCardDialogListener parent;
    final Dialog dialog;

    DeleteConfirmListener(DeleteCardDialogListener parent, Dialog dialog)
    {
        this.parent = parent;
        this.dialog = dialog;
    }

    public void onClick(View view)
    {
        // The adapter entry is removed only when deleteImage returns true; otherwise a short toast
        // appears and the list is unchanged.
        if (SaveViewActivity.deleteImage(this.parent.holder.activity, this.parent.holder.uri))
        {
            this.parent.holder.activity.adapter.remove(this.parent.holder.uri);
            this.parent.holder.activity.adapter.notifyDataSetChanged();
            // Checked after removal: txt_nopics shows on an empty gallery and is gone otherwise.
            if (this.parent.holder.activity.galleryUris.size() == 0)
                this.parent.holder.activity.findViewById(R.id.txt_nopics).setVisibility(View.VISIBLE);
            else
                this.parent.holder.activity.findViewById(R.id.txt_nopics).setVisibility(View.GONE);

        } else {
            Toast.makeText(this.parent.holder.activity,this.parent.holder.activity.getResources().getString(R.string.del_error_toast), Toast.LENGTH_SHORT).show();
        }
            // Dismissed in both outcomes, so a failed delete still closes the dialog.
            this.dialog.dismiss();
    }
}
