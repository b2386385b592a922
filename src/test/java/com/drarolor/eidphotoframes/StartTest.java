/*
 * Drives the launch path under Robolectric. A launcher intent builds the splash activity, and the
 * test waits until the splash has queued its next start. It checks that this start is the home
 * activity, then builds home from that same intent and reads the title from its toolbar text view.
 * FeedServer is started before either screen is built.
 */
package com.drarolor.eidphotoframes;

import android.content.Intent;

import com.drarolor.eidphotoframes.postermaker.main.FrameMainActivity;
import com.drarolor.eidphotoframes.postermaker.main.SlashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;

/** The start's path: the launcher opens the splash, and the splash opens the home screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void splashOpensHome() throws Exception {
        FeedServer.start();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.drarolor.eidphotoframes", SlashActivity.class.getName());
        SlashActivity splash = Robolectric.buildActivity(SlashActivity.class, launcher).setup().get();
        // The splash may queue its next start only after setup returns, so the test polls. Peek
        // leaves the intent queued for the get on the next line.
        Screens.waitFor(() -> Shadows.shadowOf(splash).peekNextStartedActivity() != null);
        Intent next = Shadows.shadowOf(splash).getNextStartedActivity();
        assertEquals(FrameMainActivity.class.getName(), next.getComponent().getClassName());
        // Building home from the captured intent hands it whatever extras the splash put there.
        FrameMainActivity home = Robolectric.buildActivity(FrameMainActivity.class, next).setup().get();
        assertEquals("Eid Photo Frames", Screens.texts(home.findViewById(R.id.tooltext)).get(0));
    }
}
