package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app as Android does and reads what it hands JS.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /** Launches the activity that the manifest names for MAIN and LAUNCHER. */
    public static AppActivity start() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ActivityInfo info = app.getPackageManager().resolveActivity(intent, 0).activityInfo;
        intent.setClassName(info.packageName, info.name);
        return (AppActivity) Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class), intent).setup().get();
    }

    /** Starts the app, agrees to the privacy policy and grants INTERNET, so the SDK is up. */
    public static AppActivity startSdk() throws ClassNotFoundException {
        AppActivity activity = start();
        click(android.app.AlertDialog.BUTTON_POSITIVE);
        answerPermissions(activity, 0);
        return activity;
    }

    public static void answerPermissions(Activity activity, int result) {
        activity.onRequestPermissionsResult(0x0400, new String[] {Manifest.permission.INTERNET}, new int[] {result});
    }

    /** Clicks a button of the dialog shown last. */
    public static void click(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What JS was handed, in order. */
    public static List<String> js() {
        List<String> calls = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(Cocos2dxJavascriptJavaBridge.TAG)) {
            calls.add(item.msg);
        }
        return calls;
    }

    public static String lastJs() {
        List<String> calls = js();
        return calls.get(calls.size() - 1);
    }
}
