/*
 * Gives the screen tests their common steps on top of Robolectric. logIn takes the shared
 * SchoolServer, resets it and writes a server-made token and source_id 1 through SharedPrefUtil.
 * waitFor alternates looper time and real sleeps, so work finishing on other threads can post back
 * before a check, and started builds on it to catch the next launched screen. host commits the
 * fragment synchronously and idles the looper, so the fragment is on screen when it returns.
 */
package com.quavolio.topedu;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norlaza.lib.util.SharedPrefUtil;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import schoolserver.SchoolServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the screen tests share: a logged-in user, waiting on the main looper, reading a screen's
 * texts, hosting a fragment, the screen a screen starts.
 */
public final class Screens {
    /**
     * No instances; every member is static.
     */
    private Screens() {
    }

    /** The replacement server afresh, with user 13800000001 (customer 1) logged in as the login screen leaves it. */
    public static SchoolServer logIn() {
        SchoolServer server = SchoolServer.get();
        server.reset();
        SharedPrefUtil.put("token", server.tokenFor("13800000001"));
        SharedPrefUtil.put("source_id", 1);
        return server;
    }

    /** The text of every TextView shown under the view. */
    public static String texts(View view) {
        StringBuilder all = new StringBuilder();
        if (view instanceof TextView) {
            // Each text ends in a newline, so one screen's texts can be searched line by line;
            // unlike StartApp's shown, hidden views are included.
            all.append(((TextView) view).getText()).append('\n');
        }
        // The loop condition is false at once for a view that is not a ViewGroup, so leaves need
        // no separate branch; children are visited depth first in order.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }

    /** Runs the main looper (and its clock) until the condition holds; at most 10 s. */
    public static void waitFor(BooleanSupplier condition) {
        // The deadline is wall-clock time, because idleFor moves only the looper's clock.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Each round runs 100 ms of looper time, so delayed tasks come due, and the 10 ms real
            // sleep gives threads off the looper time to finish and post their results.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt becomes a test failure instead of being swallowed.
                throw new AssertionError(e);
            }
        }
    }

    /** Starts a plain activity of the app's theme that shows the fragment, as a tab of the main screen shows it. */
    public static AppCompatActivity host(Fragment fragment) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow adds the fragment to the content frame at once; the idle then runs whatever it
        // posted while starting.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Waits for the screen that the activity starts next, checks it is this one and gives its intent. */
    public static Intent started(Activity from, Class<?> screen) {
        // peek leaves the intent queued and get below removes it, so a second call to started
        // waits for the screen after this one.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
