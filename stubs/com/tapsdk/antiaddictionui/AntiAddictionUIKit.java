// Stand-in for the TapTap anti-addiction SDK, which can't be had here: every player it is asked
// about may play, so startupWithTapTap answers the registered callback with 500.
package com.tapsdk.antiaddictionui;

import android.app.Activity;
import android.util.Log;

import com.tapsdk.antiaddiction.Config;

import java.util.HashMap;

public class AntiAddictionUIKit {
    private static AntiAddictionUICallback callback;

    public static void init(Activity activity, Config config, AntiAddictionUICallback callback) {
        AntiAddictionUIKit.callback = callback;
    }

    public static void startupWithTapTap(Activity activity, String userId) {
        // 500: the player may play.
        callback.onCallback(500, new HashMap<String, Object>());
    }

    public static void enterGame() {
        Log.d("AntiAddictionUIKit", "enterGame");
    }
}
