/*
 * Loads and plays a rewarded video through the native ad loader held by TapTapAdapter.instance.
 * Each stage is reported to the callback together with the slot id. load looks up the slot's
 * config, requests the video under the config's id, and keeps the ad and sets loaded when the
 * request succeeds. show depends on that loaded state: it attaches an interaction listener that
 * turns show, click, completion and close into callback events, then plays the video.
 */
package app.sdk;

import android.app.Activity;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.xh.base.AdManager;
import com.xh.base.VideoAd;

/**
 * TapTapAdapter's rewarded video. load fetches the ad configured under slotId, show plays it; each
 * step is reported to the callback.
 */
public class RewardVideoAd extends VideoAd {
    /**
     * This stays null until a load succeeds. show guards on loaded so that it never touches the
     * field while it is still null.
     */
    private TTRewardVideoAd rewardVideoAd;

    public RewardVideoAd(Activity activity, String slotId, String id, ResultCallback callback) {
        super(activity, slotId, id, callback);
    }

    @Override
    public void load() {
        AdManager.AdConfig adConfig = TapTapAdapter.instance.getAdConfig(slotId);
        TTAdNative adNative = TapTapAdapter.instance.adNative;
        // If the slot has no config, or the SDK loader has not been created yet, load reports a
        // failed load at once and never calls the SDK.
        if (adConfig == null || adNative == null) {
            loaded = false;
            callback.onResult(eventLoad, false, slotId);
            return;
        }
        // The SDK receives the configured ad id, not the slot name the game passes in.
        AdSlot adSlot = new AdSlot.Builder().setCodeId(adConfig.id).build();
        adNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.e("xhapp", "激励视频加载失败：" + code + " " + message);
                loaded = false;
                callback.onResult(eventLoad, false, slotId);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                // The ad is stored and loaded is set before the callback runs, so a callback that
                // calls show right away finds the ad ready.
                rewardVideoAd = ad;
                loaded = true;
                callback.onResult(eventLoad, true, slotId);
            }
        });
    }

    @Override
    public void show(Activity activity) {
        // Calling show before a successful load reports a failed show instead of using the null
        // ad.
        if (!loaded) {
            callback.onResult(eventShow, false, slotId);
            return;
        }
        // The listener is attached before playback starts, so the onAdShow event is not missed.
        rewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdShow() {
                // shown becomes true only when the SDK reports the ad on screen, not when show is
                // called.
                shown = true;
                callback.onResult(eventShow, true, slotId);
            }

            @Override
            public void onAdVideoBarClick() {
                callback.onResult(eventClick, true, slotId);
            }

            @Override
            public void onVideoComplete() {
                callback.onResult(eventComplete, true, slotId);
            }

            @Override
            public void onAdClose() {
                callback.onResult(eventClose, true, slotId);
            }
        });
        rewardVideoAd.showRewardVideoAd(activity);
    }
}
