/*
 * Writes the api_host preference from the api.host system property, falling back to a local
 * address, then builds SplashActivity under Robolectric and grants its permissions by calling
 * onRequestPermissionsResult directly. It uses AppTest.nextScreen to wait for the activity the
 * splash starts and builds that class itself. It then runs the main looper for about two seconds
 * so network replies can reach the screen, and prints the screen's visible text tree.
 */
package com.zalrano.capitalboosts;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app under Robolectric against the server named by -Dapi.host, launches the splash
 * screen as a device would, and prints the screen it reaches: its activity and visible texts.
 * Not part of the test suite; the README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        // commit writes synchronously, so the host is stored before any activity is built.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("api_host", System.getProperty("api.host", "http://127.0.0.1:8080/")).commit();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Each result pairs with one name in SplashActivity.permissions, and both are reported
        // granted, as if the user accepted the system prompt.
        splash.onRequestPermissionsResult(1, SplashActivity.permissions,
                new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        String next = AppTest.nextScreen(splash);
        // Robolectric records started intents but does not launch them, so the next screen is
        // built from its class name; asSubclass throws ClassCastException if that class is not an
        // Activity.
        Activity screen = Robolectric.buildActivity(Class.forName(next).asSubclass(Activity.class)).setup().get();
        // 100 rounds of 20 ms advance both the looper clock and real time by about 2 seconds,
        // giving background requests time to post their results to the main thread.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        print(screen.getWindow().getDecorView());
    }

    /**
     * Depth first, parent before children; an invisible or gone view hides its whole subtree.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty field falls back to its hint, so an empty input with a hint prints the
            // hint.
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) {
                System.out.println("  " + shown);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
