/*
 * Runnable posted to the UI thread by AppActivity.createFeedsAd. It creates a feeds ad without a
 * config check, passing its four edges through AppUtils.dpToPx.
 */
package org.cocos2dx.javascript;

import app.sdk.AppUtils;

import com.xh.base.AdManager;
import com.xh.base.AdRequest;

class FeedsAdTask implements Runnable {
    final String adId;
    final String slotId;
    final int callbackId;
    final int left;
    final int top;
    final int right;
    final int bottom;

    FeedsAdTask(String adId, String slotId, int callbackId, int left, int top, int right, int bottom) {
        this.adId = adId;
        this.slotId = slotId;
        this.callbackId = callbackId;
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public void run() {
        AdManager.createFeeds(adId, slotId, new FeedsAdCallback(this),
                AppUtils.dpToPx(AppActivity.instance, left), AppUtils.dpToPx(AppActivity.instance, top),
                AppUtils.dpToPx(AppActivity.instance, right), AppUtils.dpToPx(AppActivity.instance, bottom));

        // succ is always false here, whatever createFeeds did; later events come through
        // FeedsAdCallback.
        AppActivity.devent(adId, callbackId, AdRequest.eventCreate, false, "");
    }
}
