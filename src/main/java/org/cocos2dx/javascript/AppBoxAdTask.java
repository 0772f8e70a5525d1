/*
 * Runnable posted to the UI thread by AppActivity.createAppBoxAd. It creates the ad with an
 * AppBoxAdCallback, then reports eventCreate to JS at once, with succ false and empty msg.
 */
package org.cocos2dx.javascript;

import com.xh.base.AdManager;
import com.xh.base.AdRequest;

class AppBoxAdTask implements Runnable {
    final String adId;
    final String slotId;
    final int callbackId;

    AppBoxAdTask(String adId, String slotId, int callbackId) {
        this.adId = adId;
        this.slotId = slotId;
        this.callbackId = callbackId;
    }

    @Override
    public void run() {
        AdManager.createAppBoxAd(adId, slotId, new AppBoxAdCallback(this));

        AppActivity.devent(adId, callbackId, AdRequest.eventCreate, false, "");
    }
}
