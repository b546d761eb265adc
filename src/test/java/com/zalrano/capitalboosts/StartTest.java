package com.zalrano.capitalboosts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;

import org.junit.Test;

public class StartTest extends AppTest {

    private String startSplash() {
        SplashActivity splash = start(SplashActivity.class);
        assertNotNull(splash.findViewById(R.id.logo));
        // The system answers the permission request.
        splash.onRequestPermissionsResult(1, SplashActivity.permissions,
                new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        return nextScreen(splash);
    }

    @Test
    public void freshStartReachesLogin() {
        assertEquals(LoginActivity.class.getName(), startSplash());
        LoginActivity login = start(LoginActivity.class);
        assertNotNull(login.mobileField);
        assertNotNull(login.loginButton);
    }
}
