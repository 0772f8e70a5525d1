/*
 * Calls AppActivity's static bridge methods as JS would. It checks what they return, what they
 * log, what they hand back to JS through the bridge log and which intents they start. Each test
 * first runs start or startSdk from AppTestBase, because the static methods act on the launched
 * activity. Ad kinds other than rewarded video are refused at create, and every later call on them
 * only logs that the ad was not created. A separate test shows that ads the SDK does create are
 * stored under their slot names.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Build;
import android.view.WindowManager;
import android.widget.EditText;

import app.sdk.AppUtils;
import app.sdk.TapTapAdapter;

import com.xh.base.AdManager;
import com.xh.base.AdRequest;
import com.xh.base.AppBoxAd;
import com.xh.base.BannerAd;
import com.xh.base.FeedsAd;
import com.xh.base.FullScreenAd;
import com.xh.base.InterstitialAd;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class BridgeTest extends AppTestBase {
    @Test
    public void otherAdKindsAreNotCreated() throws Exception {
        startSdk();
        // Callback ids 1 to 5 are given in call order and nothing is handed to JS before these
        // calls, so message id - 1 belongs to callback id.
        AppActivity.createBannerAd("banner", "b", 0, 0, 0, 50, 1);
        AppActivity.createFeedsAd("feeds", "f", 0, 0, 0, 0, 2);
        AppActivity.createInterstitialAd("inter", "i", 3);
        AppActivity.createFullscreenAd("full", "u", 4);
        AppActivity.createAppBoxAd("box", "x", 5);
        for (int id = 1; id <= 5; id++) {
            // A refused create sends a create event with succ false and an empty msg to that
            // callback id.
            assertEquals("xfire.jsbCall(" + id + ",{\"event\":\"create\",\"succ\":false,\"msg\":\"\"})", js().get(id - 1));
        }

        // Each call on a slot that has no ad logs a "not created" line under the xhapp tag, naming
        // the ad kind and the slot.
        AppActivity.loadBannerAd("banner");
        AppActivity.showBannerAd("banner");
        AppActivity.hideBannerAd("banner");
        AppActivity.moveBannerAd("banner", 0, 0, 0, 50);
        AppActivity.moveBannerAd("banner", 10);
        AppActivity.loadFeedsAd("feeds");
        AppActivity.showFeedsAd("feeds");
        AppActivity.hideFeedsAd("feeds");
        AppActivity.moveFeedsAd("feeds", 0, 0, 0, 0);
        AppActivity.loadInterstitialAd("inter");
        AppActivity.showInterstitialAd("inter");
        AppActivity.loadFullscreenAd("full");
        AppActivity.showFullscreenAd("full");
        AppActivity.loadAppBoxAd("box");
        AppActivity.showAppBoxAd("box");

        List<String> logged = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("xhapp")) {
            // Only the "not created" lines are kept, so other xhapp logging does not disturb the
            // list.
            if (item.msg.contains("未创建")) {
                logged.add(item.msg);
            }
        }
        // Banner gets five lines from load, show, hide and both move calls, feeds gets four, and
        // each of the other kinds gets two from load and show.
        List<String> expected = new ArrayList<>(Collections.nCopies(5, "banner未创建：banner"));
        expected.addAll(Collections.nCopies(4, "feeds未创建：feeds"));
        expected.addAll(Collections.nCopies(2, "interstitial未创建：inter"));
        expected.addAll(Collections.nCopies(2, "fullscreen未创建：full"));
        expected.addAll(Collections.nCopies(2, "appBoxAd未创建：box"));
        assertEquals(expected, logged);
    }

    @Test
    public void supportFlagsFollowTapTapAndPaymentIsOff() throws Exception {
        startSdk();
        // The ad SDK name returned is the same key the config is stored under.
        assertEquals("taptap安卓", AppActivity.getAdSdkName());
        assertTrue(AppActivity.supportLogin());
        assertTrue(AppActivity.supportVideoAd());
        // The nine flags are compared in the listed order, and all must be false.
        assertEquals(Arrays.asList(false, false, false, false, false, false, false, false, false),
                Arrays.asList(AppActivity.supportAppBoxAd(), AppActivity.supportBannerAd(), AppActivity.supportBannerAdMove(),
                        AppActivity.supportExitCheck(), AppActivity.supportFeedsAd(), AppActivity.supportFeedsAdMove(),
                        AppActivity.supportFullscreenAd(), AppActivity.supportInterstitialAd(), AppActivity.supportPayment()));

        // With payment unsupported, startPay must leave the log untouched, so the log counts
        // before and after the call must match.
        int logged = ShadowLog.getLogs().size();
        AppActivity.startPay("gold", "金币", 600, 1f);
        assertEquals(logged, ShadowLog.getLogs().size());
    }

    @Test
    @Config(qualifiers = "en-rUS-w360dp-h780dp-xxhdpi")
    public void systemInfoHasEightFieldsFromTheDisplay() throws Exception {
        start();
        // The eight fields are joined with "#$": brand, model, density 3.0 for xxhdpi, the 360 and
        // 780 dp width and height given twice, and the language en.
        assertEquals(Build.BRAND + "#$" + Build.MODEL + "#$3.0#$360.0#$780.0#$360.0#$780.0#$en", AppActivity.getSystemInfo());
    }

    @Test
    public void propertiesAndChannelComeFromTheManifest() throws Exception {
        start();
        assertEquals("org.cocos2d.xhsg", AppActivity.getProperty("packageName"));
        assertEquals("1.0", AppActivity.getProperty("versionName"));
        assertEquals("1", AppActivity.getProperty("versionCode"));
        // An unknown property name gives an empty string, not null.
        assertEquals("", AppActivity.getProperty("unknown"));
        assertEquals("taptap", AppActivity.getChannel());
    }

    @Test
    public void clipboardGivesBackWhatWasCopied() throws Exception {
        start();
        // An empty clipboard reads as an empty string.
        assertEquals("", AppActivity.getClipboardData());
        AppActivity.setClipboardData("邀请码 42");
        assertEquals("邀请码 42", AppActivity.getClipboardData());
    }

    @Test
    public void userInputShowsTitleAndHandsTextOrCancel() throws Exception {
        start();
        // 8 is the callback id that the entered text is handed back to.
        AppActivity.getUserInput("请输入昵称", 8);
        ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("请输入昵称", dialog.getTitle());
        ((EditText) dialog.getView()).setText("He said \"hi\"");
        click(AlertDialog.BUTTON_POSITIVE);
        assertEquals("xfire.jsbCall(8,{succ:true, text:\"He said \\\"hi\\\"\"})", lastJs());

        AppActivity.getUserInput("t", 9);
        click(AlertDialog.BUTTON_NEGATIVE);
        // Cancelling sends succ false with an empty quoted text to callback id 9.
        assertEquals("xfire.jsbCall(9,{succ:false, text:''})", lastJs());
    }

    @Test
    public void browserAndApkInstallStartViewIntents() throws Exception {
        AppActivity activity = start();
        AppActivity.openBrowser("https://example.com/news");
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://example.com/news", browser.getDataString());

        // A path under the external files directory is expected to become a content URI under the
        // app's xhFileProvider authority, with the files root.
        AppActivity.installApk(new File(AppActivity.getExternalFilesDir(), "update.apk").getPath());
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("content://org.cocos2d.xhsg.xhFileProvider/files/update.apk", install.getDataString());
        assertEquals("application/vnd.android.package-archive", install.getType());

        // Starting from the Application context requires FLAG_ACTIVITY_NEW_TASK because there is
        // no activity task to join.
        AppUtils.installApk(activity.getApplication(), new File(AppActivity.getExternalFilesDir(), "update.apk").getPath());
        Intent fromApp = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertTrue((fromApp.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void adsThatTheSdkCreatesAreKeptForTheirSlot() throws Exception {
        startSdk();
        // Each ad's load is left empty, so creating these ads never requests anything from a
        // network.
        final AppBoxAd appBox = new AppBoxAd() { public void load() {} };
        final BannerAd banner = new BannerAd() { public void load() {} };
        final FullScreenAd fullScreen = new FullScreenAd() { public void load() {} };
        final InterstitialAd interstitial = new InterstitialAd() { public void load() {} };
        final FeedsAd feeds = new FeedsAd() { public void load() {} };
        // Constructing the subclass is enough for AdManager to call its factories, as the asserts
        // below show.
        new TapTapAdapter() {
            public AppBoxAd createAppBoxAd(Activity a, String s, String id, AdRequest.ResultCallback c) { return appBox; }
            public BannerAd createBanner(Activity a, String s, String id, AdRequest.ResultCallback c, int an, int l, int t, int al) { return banner; }
            public FullScreenAd createFullScreen(Activity a, String s, String id, AdRequest.ResultCallback c) { return fullScreen; }
            public InterstitialAd createInterstitial(Activity a, String s, String id, AdRequest.ResultCallback c) { return interstitial; }
            public FeedsAd createFeeds(Activity a, String s, String id, AdRequest.ResultCallback c, int an, int l, int t, int al) { return feeds; }
        };
        assertSame(appBox, AdManager.createAppBoxAd("box", "x", null));
        assertSame(banner, AdManager.createBanner("banner", "b", null, 0, 0, 0, 0));
        assertSame(fullScreen, AdManager.createFullScreen("full", "u", null));
        assertSame(interstitial, AdManager.createInterstitial("inter", "i", null));
        assertSame(feeds, AdManager.createFeeds("feeds", "f", null, 0, 0, 0, 0));

        // This banner now exists for the slot, so hide and show reach it instead of logging a "not
        // created" line.
        AppActivity.hideBannerAd("banner");
        AppActivity.showBannerAd("banner");
    }

    @Test
    public void keepScreenOnSetsAndClearsTheWindowFlag() throws Exception {
        AppActivity activity = start();
        AppActivity.keepScreenOn(true);
        // The flag is tested as a single bit, so other window flags do not affect the check.
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        AppActivity.keepScreenOn(false);
        assertFalse((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
    }
}
