/*
 * Runs the app the way the launcher would, by building SlashActivity from a MAIN/LAUNCHER intent.
 * It waits until the splash starts its next activity, then builds FrameMainActivity from that same
 * intent and lets its work run for three seconds. After each of the two screens, it saves a PNG
 * through Screens.save and prints every visible text, so the screens can be checked by eye.
 */
package com.drarolor.eidphotoframes;

import android.app.Activity;
import android.content.Intent;

import com.drarolor.eidphotoframes.postermaker.main.FrameMainActivity;
import com.drarolor.eidphotoframes.postermaker.main.SlashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (README): launches the app as the launcher does, follows the splash to the home screen,
 * waits for its feeds, and saves each screen it reached under target/screens with its texts printed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {
    @Test
    public void start() throws Exception {
        FeedServer.start();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.drarolor.eidphotoframes", SlashActivity.class.getName());
        SlashActivity splash = Robolectric.buildActivity(SlashActivity.class, launcher).setup().get();
        show(splash, "splash");
        // peekNextStartedActivity reads the queued intent without consuming it, leaving it for
        // getNextStartedActivity on the next line.
        Screens.waitFor(() -> Shadows.shadowOf(splash).peekNextStartedActivity() != null);
        Intent next = Shadows.shadowOf(splash).getNextStartedActivity();
        // Building home from the splash's own intent passes along whatever extras the splash set.
        FrameMainActivity home = Robolectric.buildActivity(FrameMainActivity.class, next).setup().get();
        // Three seconds lets home's feeds and images arrive before it is drawn.
        Screens.settle(3000);
        show(home, "home");
    }

    private static void show(Activity activity, String name) throws Exception {
        System.out.println("== " + name + " (" + activity.getClass().getSimpleName() + ") saved to " + Screens.save(activity, name));
        for (String text : Screens.texts(activity.getWindow().getDecorView())) {
            System.out.println("   " + text);
        }
    }
}
