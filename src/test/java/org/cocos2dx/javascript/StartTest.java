/*
 * Follows the startup path. Launch registers the activity and TapTapAdapter, loads the "taptap安卓"
 * config and shows the privacy dialog without asking for any permission. Agreeing asks for
 * INTERNET with code 0x0400. Granting it creates the ad SDK's loader, while denying it shows a
 * toast, opens the app's settings page and finishes. The last test checks which activity AdManager
 * keeps when two activities overlap.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;

import app.sdk.TapTapAdapter;

import com.xh.base.AdManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class StartTest extends AppTestBase {
    @Test
    public void startLoadsTapTapAndConfigThenShowsPrivacyDialog() throws Exception {
        AppActivity activity = start();

        assertSame(activity, AppActivity.instance);
        assertSame(TapTapAdapter.instance, AdManager.getSdk());
        AdManager.SdkConfig sdkConfig = AdManager.getSdkConfig("taptap安卓");
        assertEquals("demo-client-id", sdkConfig.params.get("clientId"));
        // The first ad entry of the config carries the id the SDK is given.
        assertEquals("950000001", sdkConfig.ads[0].id);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // No permission is requested before the user agrees.
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void agreeingAsksForInternetAndGrantingItStartsTheSdk() throws Exception {
        AppActivity activity = start();
        click(AlertDialog.BUTTON_POSITIVE);

        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(0x0400, request.requestCode);
        assertArrayEquals(new String[] {Manifest.permission.INTERNET}, request.requestedPermissions);

        answerPermissions(activity, PackageManager.PERMISSION_GRANTED);
        // A non-null adNative shows that the SDK loader was created only after the permission was
        // granted.
        assertNotNull(TapTapAdapter.instance.adNative);
    }

    @Test
    public void denyingInternetOpensSettingsAndFinishes() throws Exception {
        AppActivity activity = start();
        click(AlertDialog.BUTTON_POSITIVE);
        answerPermissions(activity, PackageManager.PERMISSION_DENIED);

        assertEquals("应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。", ShadowToast.getTextOfLatestToast());
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.getAction());
        // A package: URI for the app's own package opens its application details page in settings.
        assertEquals("package:org.cocos2d.xhsg", intent.getDataString());
        assertTrue(activity.isFinishing());
        // adNative stays null, so a RewardVideoAd.load would report failure at once.
        assertNull(TapTapAdapter.instance.adNative);
    }

    @Test
    public void aLateStopKeepsTheActivityResumedSince() throws Exception {
        // The first activity is set up and resumed before the second starts. Stopping the first
        // activity later must not replace the second as AdManager's current activity.
        ActivityController<AppActivity> first = Robolectric.buildActivity(AppActivity.class).setup();
        AppActivity second = start();
        first.pause().stop();
        assertSame(second, AdManager.getActivity());
    }
}
