/*
 * Splash screen that counts app opens, resets nine stored flags and checks connectivity before
 * moving on. With a mobile or Wi-Fi connection it starts SplashDelayThread, which opens
 * FrameMainActivity after about two seconds and finishes the splash. Without a connection it shows
 * a non-cancelable no-internet dialog instead. AppUtils holds the persisted open count, the flags
 * and a stored date string.
 */
package com.drarolor.eidphotoframes.postermaker.main;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.drarolor.eidphotoframes.R;
import com.drarolor.eidphotoframes.postermaker.utility.AppUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import android.view.WindowManager;

public class SlashActivity extends AppCompatActivity {
    TextView appNameView;
    TextView loadingView;
    String lastSavedKey;
    TextView checkView;
    /**
     * Public static and so visible across the process. It holds the stored count plus one; for
     * example, a stored 2 gives 3 for this launch.
     */
    public static int appOpenCount;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        SlashActivity.appOpenCount = AppUtils.getOpenCount(this);
        ++SlashActivity.appOpenCount;
        Log.e("appOpenCount == ", "==" + SlashActivity.appOpenCount);
        // Only counts below 4 are written back, so the stored value stops at 3 and appOpenCount is
        // 4 on every launch after that.
        if (SlashActivity.appOpenCount < 4) {
            AppUtils.putInt("open", SlashActivity.appOpenCount, this);
        }

        this.setContentView(R.layout.activity_slash);

        this.checkView = this.findViewById(R.id.check);

        final Typeface tf = Typeface.createFromAsset(this.getAssets(), "Satisfy.ttf");
        this.appNameView = this.findViewById(R.id.app_name);
        this.loadingView = this.findViewById(R.id.loading);

        this.appNameView.setTypeface(tf);
        this.loadingView.setTypeface(tf);

        final StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        // Every launch sets these nine stored booleans back to false, so any value set to true
        // lasts only until the next start.
        AppUtils.putBoolean("flag_rate_later", false, this);
        AppUtils.putBoolean("show_ad_unlock", false, this);
        AppUtils.putBoolean("rate_unlock", false, this);
        AppUtils.putBoolean("show_ad_unlock_water", false, this);
        AppUtils.putBoolean("rate_unlock_water", false, this);
        AppUtils.putBoolean("show_ad_unlock_overlay", false, this);
        AppUtils.putBoolean("rate_unlock_overlay", false, this);
        AppUtils.putBoolean("show_ad_unlock_filter", false, this);
        AppUtils.putBoolean("rate_unlock_filter", false, this);

        // The current timestamp is written under "date" only when getSavedDate yields the text
        // "date" (compared ignoring case); any other stored value is kept.
        this.lastSavedKey = AppUtils.getSavedDate(this);
        if (this.lastSavedKey.equalsIgnoreCase("date")) {
            AppUtils.putString("date", this.currentDateText(), this);
        }

        final ConnectivityManager connectivity = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Any connected network type other than mobile and Wi-Fi counts as offline here.
        final NetworkInfo mobileInfo = connectivity.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        final NetworkInfo wifiInfo = connectivity.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // getNetworkInfo can return null for a network type the device lacks, hence the null
        // checks before getState.
        if ((mobileInfo != null && mobileInfo.getState() == NetworkInfo.State.CONNECTED) || (wifiInfo != null && wifiInfo.getState() == NetworkInfo.State.CONNECTED)) {
            new SplashDelayThread().start();
        } else {
            this.showNoInternetDialog();
        }

        // The check view gets SlashRestartListener in both branches, online or offline.
        this.checkView.setOnClickListener(new SlashRestartListener(this));
    }

    /**
     * setCancelable(false) means back presses and outside taps do not close the dialog; only the
     * yes and no buttons move on, each handled by a listener that receives this activity and the
     * dialog.
     */
    public void showNoInternetDialog() {
        final Dialog dialog = new Dialog(this, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
        dialog.setContentView(R.layout.no_internet);
        dialog.setCancelable(false);

        dialog.findViewById(R.id.no).setOnClickListener(new RestartActivityClickListener(this, dialog));
        dialog.findViewById(R.id.yes).setOnClickListener(new RestartActivityDialogClickListener(this, dialog));
        dialog.show();
    }

    /**
     * Formats the current time as yyyy-MM-dd HH:mm:ss in the default locale and time zone, and
     * returns null if formatting throws.
     */
    public String currentDateText() {
        try {
            final SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            final String formattedDate = df.format(new Date());
            return formattedDate;
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    // Waits about two seconds, then opens the main screen.
    class SplashDelayThread extends Thread {
        @Override
        public void run() {
            try {
                // Sleeps in 20 steps of 100 ms, 2000 ms in total.
                for (int delayCounter = 0; delayCounter < 2000; delayCounter += 100) {
                    sleep(100L);
                }

                startActivity(new Intent(getApplicationContext(), FrameMainActivity.class));
                finish();
            } catch (InterruptedException ex) {
                startActivity(new Intent(getApplicationContext(), FrameMainActivity.class));
                finish();
            } catch (Throwable t) {
                startActivity(new Intent(getApplicationContext(), FrameMainActivity.class));
                finish();
            }
        }
    }
}
