/*
 * Runs on the thread AntiAddictionCallback starts after a non-500 result: polls once a second
 * until the adapter has a profile, waits two more seconds, then reruns the anti-addiction startup
 * with that openid.
 */
package app.sdk;

import com.tapsdk.antiaddictionui.AntiAddictionUIKit;

class RetryStartupTask implements Runnable {
    final AntiAddictionCallback callback;

    RetryStartupTask(AntiAddictionCallback antiAddictionCallback) {
        this.callback = antiAddictionCallback;
    }

    @Override
    public void run() {
        try {
            while (this.callback.adapter.profile == null) {
                Thread.sleep(1000L);
            }
            Thread.sleep(2000L);
            AntiAddictionUIKit.startupWithTapTap(this.callback.activity, this.callback.adapter.profile.getOpenid());
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }
}
