/*
 * Runnable posted to the UI thread by AppActivity.createVideoAd. It creates the video ad with a
 * VideoAdCallback, then reports eventCreate to JS, with succ true only when AdManager returned a
 * non-null request.
 */
package org.cocos2dx.javascript;

import com.xh.base.AdManager;
import com.xh.base.AdRequest;

class VideoAdTask implements Runnable {
    final String adId;
    final String slotId;
    final int callbackId;

    VideoAdTask(String adId, String slotId, int callbackId) {
        this.adId = adId;
        this.slotId = slotId;
        this.callbackId = callbackId;
    }

    @Override
    public void run() {
        AdRequest request = AdManager.createVideo(adId, slotId, new VideoAdCallback(this));

        boolean success = request != null;
        AppActivity.devent(adId, callbackId, AdRequest.eventCreate, success, "");
    }
}
