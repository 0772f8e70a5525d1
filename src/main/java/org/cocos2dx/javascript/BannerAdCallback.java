/*
 * Forwards each banner ad event from AdManager to JS through AppActivity.devent, under its task's
 * adId and callbackId.
 */
package org.cocos2dx.javascript;

import com.xh.base.AdRequest.ResultCallback;

class BannerAdCallback implements ResultCallback {
    final BannerAdTask task;

    BannerAdCallback(BannerAdTask task1) {
        task = task1;
    }

    @Override
    public void onResult(String event, boolean succ, String msg) {
        AppActivity.devent(task.adId, task.callbackId, event, succ, msg);
    }
}
