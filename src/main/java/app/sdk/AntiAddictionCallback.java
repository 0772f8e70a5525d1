/*
 * Receives anti-addiction results for TapTapAdapter: code 500 marks the adapter as allowed to play
 * and enters the game, while any other code starts a RetryStartupTask thread that reruns the check
 * once a login profile exists.
 */
package app.sdk;

import android.app.Activity;
import android.util.Log;

import com.tapsdk.antiaddictionui.AntiAddictionUICallback;
import com.tapsdk.antiaddictionui.AntiAddictionUIKit;

import java.util.Map;

class AntiAddictionCallback implements AntiAddictionUICallback {
    final TapTapAdapter adapter;
    final Activity activity;

    AntiAddictionCallback(TapTapAdapter tapTapAdapter, Activity activity) {
        this.adapter = tapTapAdapter;
        this.activity = activity;
    }

    @Override
    public void onCallback(int code, Map extras) {
        if (code == 500) {
            Log.d("xhapp", "防沉迷：玩家登录后判断当前玩家可以进行游戏");
            this.adapter.canPlay = true;
            AntiAddictionUIKit.enterGame();
            return;
        }
        Log.d("xhapp", "防沉迷限制：" + code);
        new Thread(new RetryStartupTask(this)).start();
    }
}
