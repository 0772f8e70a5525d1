/*
 * Runnable posted to the UI thread by AppActivity.createBannerAd. It creates a banner only when
 * both the SDK config and this adId's ad config exist, converting its four dp edges with
 * AppUtils.dpToPx.
 */
package org.cocos2dx.javascript;

import app.sdk.AppUtils;

import android.util.Log;

import com.xh.base.AdManager;
import com.xh.base.AdManager.AdConfig;
import com.xh.base.AdManager.SdkConfig;
import com.xh.base.AdRequest;

class BannerAdTask implements Runnable {
    final String adId;
    final String slotId;
    final int callbackId;
    final int left;
    final int top;
    final int right;
    final int bottom;

    BannerAdTask(String adId, String slotId, int callbackId, int left, int top, int right, int bottom) {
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
        SdkConfig sdkConfig = AdManager.getSdkConfig(AdManager.getSdkName());
        AdConfig adConfig = AdManager.getSdk().getAdConfig(adId);

        // A missing config only writes a log line, and the create event below is still sent.
        if (sdkConfig == null || adConfig == null) {
            Log.d("xhapp", "banner未配置:" + adId);
        }
        else {
            AdManager.createBanner(adId, slotId, new BannerAdCallback(this),
                    AppUtils.dpToPx(AppActivity.instance, left), AppUtils.dpToPx(AppActivity.instance, top),
                    AppUtils.dpToPx(AppActivity.instance, right), AppUtils.dpToPx(AppActivity.instance, bottom));
        }
        // Sent on both paths with succ false; later events for the banner arrive through
        // BannerAdCallback.
        AppActivity.devent(adId, callbackId, AdRequest.eventCreate, false, "");
    }
}
