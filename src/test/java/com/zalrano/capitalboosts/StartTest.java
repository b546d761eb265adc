package com.zalrano.capitalboosts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;


import com.google.android.material.navigation.NavigationView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class StartTest extends AppTest {

    private SplashActivity splash;

    private String startSplash() {
        splash = start(SplashActivity.class);
        assertNotNull(splash.findViewById(R.id.logo));
        // The system answers the permission request.
        splash.onRequestPermissionsResult(1, SplashActivity.permissions,
                new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        return nextScreen(splash);
    }

    /** Types into the screen's fields by their hints, as a user would: hint, text, hint, text... */
    private static void type(Activity activity, String... hintsAndTexts) {
        for (int i = 0; i < hintsAndTexts.length; i += 2) {
            field(activity.getWindow().getDecorView(), hintsAndTexts[i]).setText(hintsAndTexts[i + 1]);
        }
    }

    private static EditText field(View view, String hint) {
        if (view instanceof EditText && hint.contentEquals(((EditText) view).getHint())) {
            return (EditText) view;
        }
        EditText found = null;
        for (int i = 0; found == null && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found = field(((ViewGroup) view).getChildAt(i), hint);
        }
        return found;
    }

    /** Asserts the activity started no screen (permission requests name none). */
    private static void noScreen(Activity activity) {
        for (Intent i = shadowOf(activity).getNextStartedActivity(); i != null; i = shadowOf(activity).getNextStartedActivity()) {
            assertNull(i.getComponent());
        }
    }

    /** Clicks a dialog button; the dialog hands the click on through the main looper. */
    private static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static AlertDialog latestAlert() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog instanceof AlertDialog && dialog.isShowing() ? (AlertDialog) dialog : null;
    }

    @Test
    public void freshStartReachesLogin() {
        assertEquals(LoginActivity.class.getName(), startSplash());
        LoginActivity login = start(LoginActivity.class);
        assertNotNull(login.mobileField);
        assertNotNull(login.loginButton);
    }

    @Test
    public void storedUserReachesHomeWithSettingsStored() throws Exception {
        signIn("9999999999", "secret");
        assertEquals(HomeActivity.class.getName(), startSplash());
        assertEquals("banner1.png,banner2.png", prefs().getString("main_banner", ""));
        assertEquals("Welcome to Capital Boosts. Play responsibly.", prefs().getString("banner_marque", ""));

        // A setting that came without a value is passed over, and the app still goes on.
        restartServer("\"main_banner\": \"banner1.png,banner2.png\"", "\"main_banner\": null");
        assertEquals(HomeActivity.class.getName(), startSplash());
    }

    @Test
    public void newerVersionShowsUpdateDialogAndDoesNotRouteAndDeadServerIsReported() throws Exception {
        restartServer("\"user_app_ver\": \"1.0\"", "\"user_app_ver\": \"1.1\"");

        SplashActivity splash = start(SplashActivity.class);
        splash.onRequestPermissionsResult(1, SplashActivity.permissions,
                new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        waitUntil(() -> latestAlert() != null);
        assertFalse(splash.progressDialog.isShowing());
        noScreen(splash);
        click(latestAlert(), DialogInterface.BUTTON_POSITIVE);
        Intent store = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("http://play.google.com/store/apps/details?id=com.zalrano.capitalboosts", store.getDataString());

        // No server: the splash says so and goes nowhere.
        server.stop();
        SplashActivity alone = start(SplashActivity.class);
        alone.onRequestPermissionsResult(1, SplashActivity.permissions, new int[] {PackageManager.PERMISSION_GRANTED});
        waitUntil(() -> "Server Not Responding".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(alone.progressDialog.isShowing());
        noScreen(alone);
    }

    @Test
    public void deniedPermissionShowsRetryDialogThatAsksAgain() {
        SplashActivity splash = start(SplashActivity.class);
        ShadowActivity.PermissionsRequest first = shadowOf(splash).getLastRequestedPermission();
        assertEquals(1, first.requestCode);
        splash.onRequestPermissionsResult(1, SplashActivity.permissions,
                new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertEquals("Permission Denied", ShadowToast.getTextOfLatestToast());
        AlertDialog retry = latestAlert();
        assertNotNull(retry);
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        assertNull(splash.progressDialog); // a denial sends no settings request
        noScreen(splash);
        click(retry, DialogInterface.BUTTON_POSITIVE);
        ShadowActivity.PermissionsRequest again = shadowOf(splash).getLastRequestedPermission();
        assertNotSame(first, again);
        assertEquals(1, again.requestCode);
    }

    @Test
    public void loginRefusesShortMobileAndWrongPassword() {
        LoginActivity login = start(LoginActivity.class);
        type(login, "Mobile number", "999999999", "Password", "secret");
        login.loginButton.performClick();
        assertEquals("Please enter 10 digit mobile number", ShadowToast.getTextOfLatestToast());
        assertNull(login.loadingDialog); // no request was started

        type(login, "Mobile number", "9999999999", "Password", "wrong");
        login.loginButton.performClick();
        waitUntil(() -> !login.loadingDialog.isShowing());
        assertEquals("Invalid mobile or password !!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals("", prefs().getString("api_token", ""));
    }

    @Test
    public void registerThenLoginWithSameMobileAndPasswordReachHome() {
        LoginActivity login = start(LoginActivity.class);
        login.registerLink.performClick();
        assertEquals(RegisterActivity.class.getName(), nextScreen(login));

        RegisterActivity register = start(RegisterActivity.class);
        type(register, "Name", "New Player", "Email", "new@example.com", "Mobile number", "9876543210", "Password", "pass123");
        register.registerButton.performClick();
        assertEquals(HomeActivity.class.getName(), nextScreen(register));
        assertEquals("9876543210", prefs().getString("mobile", ""));
        assertFalse(prefs().getString("api_token", "").isEmpty());

        // The same mobile again: the server's message, and no new screen.
        RegisterActivity twice = start(RegisterActivity.class);
        type(twice, "Name", "Other", "Email", "other@example.com", "Mobile number", "9876543210", "Password", "x");
        twice.registerButton.performClick();
        waitUntil(() -> !twice.loadingDialog.isShowing());
        assertEquals("Mobile number already registered", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(twice).getNextStartedActivity());

        // A server that serves no such path answers 404: the screen says so and stays.
        useHost(server.baseUrl() + "v0/");
        twice.registerButton.performClick();
        waitUntil(() -> !twice.loadingDialog.isShowing());
        assertEquals("Try again", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(twice).getNextStartedActivity());

        prefs().edit().clear().commit();
        useHost(server.baseUrl());
        LoginActivity again = start(LoginActivity.class);
        type(again, "Mobile number", "9876543210", "Password", "pass123");
        again.loginButton.performClick();
        assertEquals(HomeActivity.class.getName(), nextScreen(again));
        assertEquals("New Player", prefs().getString("username", ""));
        assertFalse(prefs().getString("api_token", "").isEmpty());
        // Home shows today's markets (starline, jackpot and three markets) to the new user.
        HomeActivity home = start(HomeActivity.class);
        waitUntil(() -> home.lotteryList.getAdapter() != null && home.lotteryList.getAdapter().getItemCount() == 5);
        assertEquals("New Player", home.userNameText.getText().toString());
    }

    @Test
    public void logoutThenStartReachesLogin() throws Exception {
        signIn("9999999999", "secret");
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        try {
            HomeActivity home = controller.get();
            NavigationView drawer = home.findViewById(R.id.nav_view);
            drawer.getMenu().performIdentifierAction(R.id.menu_logout, 0);
            assertEquals(LoginActivity.class.getName(), nextScreen(home));
            assertTrue(home.isFinishing());
            assertEquals("", prefs().getString("api_token", ""));
            assertEquals("", prefs().getString("user_id", ""));
        } finally {
            controller.pause(); // stops home's refresh timer
        }
        assertEquals(LoginActivity.class.getName(), startSplash());
    }
}
