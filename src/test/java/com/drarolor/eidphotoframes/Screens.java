/*
 * Provides helpers used by Launch and the tests: faking OpenGL ES 2 support, waiting on the main
 * looper and background threads, collecting visible texts, and drawing a view into a PNG. waitFor
 * and settle both alternate advancing the looper's clock by 50ms with 50ms of real sleep. That way
 * posted and delayed main-thread work runs while real background threads also get time.
 */
package com.drarolor.eidphotoframes;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.robolectric.Shadows;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** What the start and the tests do to a screen: wait for its work, read its texts, save it as a PNG. */
public final class Screens {
    /**
     * There are only static methods, so the class is never instantiated.
     */
    private Screens() {
    }

    /** GPUImage needs a device that reports OpenGL ES 2. */
    public static void reportOpenGlEs2() {
        ConfigurationInfo info = new ConfigurationInfo();
        // reqGlEsVersion keeps the major version in the upper 16 bits, so 0x20000 reports OpenGL
        // ES 2.0.
        info.reqGlEsVersion = 0x20000;
        ActivityManager manager = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        Shadows.shadowOf(manager).setDeviceConfigurationInfo(info);
    }

    /** Runs the main looper (its clock too), and lets background work (feeds, images, saves) finish, until done answers true. */
    public static void waitFor(Callable<Boolean> done) throws Exception {
        // The limit is 20 seconds of real time. The condition is checked right after each idle, so
        // it can succeed on the first pass without any sleep.
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (done.call()) {
                return;
            }
            // The real sleep gives background threads time to post their results for the next
            // idle.
            Thread.sleep(50);
        }
        throw new AssertionError("timed out waiting");
    }

    /** Lets the main looper (its clock too) and the background work run for a while. */
    public static void settle(long millis) throws Exception {
        // The loop runs on real time, so a value of 0 skips it and leaves only the final idle.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        // A last idle runs any main-thread tasks that are already due, so the caller sees their
        // effects.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of the shown text views under root, in order. */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A hidden or gone view is skipped along with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty text views are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** Draws the activity's window into target/screens/<name>.png. */
    public static File save(Activity activity, String name) throws IOException {
        return save(activity.getWindow().getDecorView(), name);
    }

    public static File save(View view, String name) throws IOException {
        // createBitmap rejects a width or height of zero, which a view that has not been laid out
        // reports, so each side is at least 1.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and saving under the same name overwrites
        // the earlier file.
        File file = new File("target/screens", name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
