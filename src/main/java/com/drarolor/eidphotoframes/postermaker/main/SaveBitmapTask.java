/*
 * Off-main-thread job that writes PosterActivity2's posterBitmap into an app-named folder under
 * the public DCIM directory, either as PNG or as JPEG over white. It records savedImagePath and
 * saveSuccess on the activity, sets the static imageWritten flag, asks the media scanner to index
 * the file, and then dismisses the progress dialog after a one-second pause. SaveDismissListener
 * reads saveSuccess and savedImagePath when the dialog is dismissed, so both are written before
 * this task calls dismiss.
 */
package com.drarolor.eidphotoframes.postermaker.main;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import com.drarolor.eidphotoframes.R;

import java.io.File;
import java.io.FileOutputStream;
import android.graphics.Color;

class SaveBitmapTask implements Runnable {
    final PosterActivity2 activity;
    final ProgressDialog progressDialog;
    /**
     * true writes a lossless PNG that keeps transparency; false writes a quality-100 JPEG
     * flattened onto white.
     */
    final boolean savePng;

    SaveBitmapTask(final PosterActivity2 activity, final boolean savePng, final ProgressDialog progressDialog) {
        this.activity = activity;
        this.savePng = savePng;
        this.progressDialog = progressDialog;
    }

    @Override
    @SuppressLint("WrongConstant")
    public void run() {
        // A save that fails before compress must not report an earlier save's success.
        activity.saveSuccess = false;
        try {
            // The folder is DCIM/<app_name>, the same folder SaveViewActivity.loadImages lists, so
            // saved posters show up in its grid.
            final File savedImageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), this.activity.getResources().getString(R.string.app_name));
            // If the folder is missing and cannot be created, the task says so on the main thread
            // and dismisses the dialog, whose listener then reports the failed save.
            if (!savedImageDir.exists() && !savedImageDir.mkdirs()) {
                Log.d("", "Can't create directory to save image.");
                // A Toast needs the main thread's looper, so the message is posted through
                // runOnUiThread rather than shown from this thread.
                this.activity.runOnUiThread(new DirErrorToastRunnable());
                this.progressDialog.dismiss();
                return;
            }
            String savedImageName;
            // Names are "Photo_" plus System.currentTimeMillis() plus the extension, so only the
            // extension differs between the two formats.
            if (this.savePng) {
                savedImageName = "Photo_" + System.currentTimeMillis() + ".png";
            } else {
                savedImageName = "Photo_" + System.currentTimeMillis() + ".jpg";
            }
            // The path is stored on the activity before writing, so SaveDismissListener and
            // ShareAfterAdCallback can pass it to the share screen afterwards.
            this.activity.savedImagePath = savedImageDir.getPath() + File.separator + savedImageName;
            final File savedImageFile = new File(this.activity.savedImagePath);
            try {
                if (!savedImageFile.exists()) {
                    savedImageFile.createNewFile();
                }
                final FileOutputStream fileOutputStream = new FileOutputStream(savedImageFile);
                if (this.savePng) {
                    // compress returns false when encoding fails, and that return value is what
                    // decides whether SaveDismissListener shows the saved toast or the error
                    // alert.
                    activity.saveSuccess = this.activity.posterBitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                } else {
                    // JPEG has no alpha, so the poster is drawn over a white background first.
                    final Bitmap outBitmap = Bitmap.createBitmap(this.activity.posterBitmap.getWidth(), this.activity.posterBitmap.getHeight(), this.activity.posterBitmap.getConfig());
                    final Canvas canvas = new Canvas(outBitmap);
                    canvas.drawColor(Color.WHITE);
                    canvas.drawBitmap(this.activity.posterBitmap, 0.0f, 0.0f, null);
                    activity.saveSuccess = outBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                    if (outBitmap != null) {
                        // Only the white-backed copy is recycled; posterBitmap stays with the
                        // activity and can still be used.
                        outBitmap.recycle();
                    }
                }
                fileOutputStream.flush();
                fileOutputStream.close();
                // imageWritten is static, so once set it stays true for the rest of the process,
                // across PosterActivity2 instances.
                PosterActivity2.imageWritten = true;
                // The scan broadcast makes the new file visible to gallery apps and MediaStore
                // queries.
                this.activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(savedImageFile)));
            } catch (Exception ex) {
                // An exception thrown before compress finishes leaves saveSuccess false. In either
                // case execution continues to the pause and the dismiss below.
                ex.printStackTrace();
            }
            // Keeps the progress dialog up for one more second after the write finishes.
            Thread.sleep(1000L);
            this.progressDialog.dismiss();
        } catch (Exception ex2) {
        }
    }

    /**
     * Shows the create_dir_err string as a long toast; run() posts it to the UI thread when the
     * DCIM folder cannot be made.
     */
    class DirErrorToastRunnable implements Runnable {
        @Override
        public void run() {
            Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.create_dir_err), Toast.LENGTH_LONG).show();
        }
    }
}
