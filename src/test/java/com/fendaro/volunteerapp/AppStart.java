package com.fendaro.volunteerapp;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;

import com.fendaro.volunteerapp.ui.GuideActivity;
import com.fendaro.volunteerapp.ui.SpalshActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

/**
 * The start: launches the app as the Android host would (BaseApp, then the launcher SpalshActivity),
 * follows it through the guide to MainActivity, and writes a PNG of each screen under target/screens.
 * Run it with: mvn -B test -Dtest=AppStart
 */
public class AppStart extends AppTestCase {
    @Test
    public void start() throws Exception {
        SpalshActivity splash = Robolectric.buildActivity(SpalshActivity.class).setup().get();
        snap(splash, "1-splash");
        // Lets 600 ms pass on the main looper's clock so the splash screen can start the guide;
        // follow() fails if nothing was started.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        GuideActivity guide = follow(splash, GuideActivity.class);
        snap(guide, "2-guide");
        ViewPager pager = guide.findViewById(R.id.viewpager);
        // Index 3 is the page snapped as the last guide page; false skips the scroll animation.
        pager.setCurrentItem(3, false);
        idle();
        snap(guide, "3-guide-last");
        guide.findViewById(R.id.enter_button).performClick();
        MainActivity main = follow(guide, MainActivity.class);
        // The condition is always true, so this returns after one pass of the main looper.
        waitUntil(() -> true);
        snap(main, "4-main");
        assertTrue(main.findViewById(R.id.radiogroup).isShown());
    }
}
