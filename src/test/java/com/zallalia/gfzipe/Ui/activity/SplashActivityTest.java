/*
 * Starts the splash with the app's own launch intent and checks where it goes after its delay:
 * Home when storage access exists, otherwise the permission screen. That screen asks for read and
 * write external storage. It stays put on denial and opens Home only once both are granted.
 */
package com.zallalia.gfzipe.Ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.zallalia.gfzipe.R;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import host.Host;

/** The launcher, started as the device's launcher starts the app. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * Asserts nothing starts before SPLASH_DELAY. Advancing the main looper by exactly that delay
     * runs the navigation and finishes the splash, which is returned so its next intent can be
     * read.
     */
    private static Activity launch() {
        Application app = RuntimeEnvironment.getApplication();
        // Uses the package's launch intent, the same one a device launcher sends.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        assertNull(shadowOf(splash).getNextStartedActivity());
        ShadowLooper.idleMainLooper(SplashActivity.SPLASH_DELAY, TimeUnit.MILLISECONDS);
        assertTrue(splash.isFinishing());
        return splash;
    }

    @Test
    public void withStorageAccessTheSplashGoesHome() throws Exception {
        // Host.setup gives storage access here; the other test skips it, so the splash picks the
        // permission screen.
        Host.setup(null);
        Intent next = shadowOf(launch()).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void withoutItThePermissionScreenAsksAndGoesHomeOnlyOnceGranted() {
        Intent next = shadowOf(launch()).getNextStartedActivity();
        assertEquals(PermissionActivity.class.getName(), next.getComponent().getClassName());

        // The permission screen is built from the intent the splash sent.
        PermissionActivity screen = Robolectric.buildActivity(PermissionActivity.class, next).setup().get();
        screen.findViewById(R.id.btn_allow).performClick();
        shadowOf(screen).getNextStartedActivity(); // the system's permission dialog
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        assertEquals(Arrays.asList(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE),
                Arrays.asList(request.requestedPermissions));

        // Denied results keep the screen open with nothing started.
        int[] denied = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied);
        assertFalse(screen.isFinishing());
        assertNull(shadowOf(screen).getNextStartedActivity());

        // Grants the permissions on the app and also reports them granted, after which the screen
        // opens Home and finishes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        int[] granted = {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED};
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        assertEquals(HomeActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }
}
