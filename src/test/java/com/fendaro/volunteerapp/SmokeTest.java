package com.fendaro.volunteerapp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.fendaro.volunteerapp.ui.SpalshActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void splashStarts() throws Exception {
        ActivityController<SpalshActivity> c = Robolectric.buildActivity(SpalshActivity.class).setup();
        Thread.sleep(600);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        Intent next = shadowOf(c.get()).getNextStartedActivity();
        assertNotNull(next);
        System.out.println("NEXT " + next.getComponent());
        Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
