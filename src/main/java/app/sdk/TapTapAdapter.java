/*
 * Connects TapTap login, TapTap anti-addiction and the TTAdSdk ad SDK to the AdManager framework.
 * initSdk reads the app config, registers login callbacks, initialises the anti-addiction kit with
 * an AntiAddictionCallback and sets sdkReady. It then starts TTAdSdk, whose callback records the
 * outcome in initialized and initSucceeded and answers listeners queued by waitForInitialized. A
 * successful login, reported by the callback or found as an existing token in startLogin, stores
 * profile and starts the anti-addiction check; its code 500 sets canPlay, which canEnterGame
 * reports. checkLogin waits on sdkReady, and RetryStartupTask waits on profile.
 */
package app.sdk;

import android.app.Activity;
import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.tapsdk.antiaddiction.Config;
import com.tapsdk.antiaddictionui.AntiAddictionUIKit;
import com.taptap.sdk.AccessToken;
import com.taptap.sdk.AccountGlobalError;
import com.taptap.sdk.Profile;
import com.taptap.sdk.TapLoginHelper;
import com.xh.base.AdManager;
import com.xh.base.AdRequest;
import com.xh.base.VideoAd;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class TapTapAdapter extends AdManager.AdSdk {
    private TTAdManager adManager;
    public TTAdNative adNative;
    /**
     * Set to true only by AntiAddictionCallback when the check returns 500.
     */
    protected boolean canPlay;
    /**
     * True once TTAdSdk has reported either outcome; initSucceeded then says which one.
     */
    protected boolean initialized;
    protected boolean initSucceeded;
    /**
     * Listener for the TapTap login in progress; startLogin replaces it, and the callbacks
     * registered in initSdk report to it.
     */
    protected AdManager.LoginListener loginListener;
    /**
     * Profile of the logged-in player, set on login success or in startLogin; RetryStartupTask
     * polls it from another thread.
     */
    protected Profile profile;
    /**
     * InitListeners that arrived before TTAdSdk finished, drained by notifyPendingCallbacks.
     */
    protected Vector pendingCallbacks = new Vector();
    /**
     * Becomes true once initSdk has initialised TapLoginHelper. The polling thread in
     * checkLogin waits on this flag.
     */
    private volatile boolean sdkReady = false;
    /**
     * Filled from the SDK config only while empty, so a value set earlier is kept.
     */
    protected String appId = "";
    /**
     * Points at the most recently constructed adapter.
     */
    public static TapTapAdapter instance = null;

    /**
     * Does nothing before TTAdSdk has finished. Afterwards each queued listener gets onLoaded or
     * onFailed according to initSucceeded, and the queue is cleared, so later calls such as the
     * one in startLogin notify no one twice.
     */
    private void notifyPendingCallbacks() {
        if (this.initialized) {
            Iterator it = this.pendingCallbacks.iterator();
            while (it.hasNext()) {
                AdManager.InitListener adStateListener = (AdManager.InitListener) it.next();
                if (this.initSucceeded) {
                    adStateListener.onLoaded();
                } else {
                    adStateListener.onFailed();
                }
            }
            this.pendingCallbacks.clear();
        }
    }

    @Override
    public boolean supportLogin() {
        return true;
    }

    @Override
    public boolean supportVideoAd() {
        return true;
    }

    public TapTapAdapter() {
        this.canPlay = false;
        this.initialized = false;
        this.initSucceeded = false;
        instance = this;
        Log.d("xhapp", "taptap构建");
    }

    /**
     * Answers at once when initialization has finished, otherwise queues the listener until the
     * TTAdSdk callback calls notifyPendingCallbacks; a null listener is ignored.
     */
    @Override
    public void waitForInitialized(AdManager.InitListener adStateListener) {
        Log.d("xhapp", "waitForInitialized:" + this.initialized);
        if (adStateListener == null) {
            return;
        }
        if (this.initialized) {
            if (this.initSucceeded) {
                adStateListener.onLoaded();
            } else {
                adStateListener.onFailed();
            }
        } else {
            this.pendingCallbacks.addElement(adStateListener);
        }
    }

    @Override
    public boolean canEnterGame() {
        return this.canPlay;
    }

    @Override
    public VideoAd createVideo(Activity activity, String slotID, String id, AdRequest.ResultCallback callback) {
        return new RewardVideoAd(activity, slotID, id, callback);
    }

    @Override
    public String getSdkName() {
        return "taptap安卓";
    }

    /**
     * Either early return leaves sdkReady false and TTAdSdk unstarted, so a checkLogin polling
     * thread keeps waiting and queued init listeners get no answer.
     */
    @Override
    public void initSdk(final Activity activity) {
        AdManager.AppConfig config = AdManager.getConfig();
        if (config == null) {
            Log.e("xhapp", "应用配置未加载");
            return;
        }
        AdManager.SdkConfig sdkConfig = config.getSdkConfig(getSdkName());
        if (sdkConfig == null) {
            Log.e("xhapp", "ad sdk没有配置：" + getSdkName());
            return;
        }
        if (this.appId == null || this.appId.equals("")) {
            this.appId = sdkConfig.appid;
        }
        // The same clientId param configures both TapLoginHelper and the anti-addiction kit below.
        TapLoginHelper.init(activity, sdkConfig.params.get("clientId"));
        TapLoginHelper.registerLoginCallback(new TapLoginHelper.TapLoginResultCallback() {
            @Override
            public void onLoginCancel() {
                Log.d("xhapp", "TapTap authorization cancelled");
                if (TapTapAdapter.this.loginListener != null) {
                    Log.d("xhapp", "TapTap loginListener 非空");
                    TapTapAdapter.this.loginListener.onFail("取消");
                    return;
                }
                Log.d("xhapp", "TapTap loginListener 空");
            }

            @Override
            public void onLoginError(AccountGlobalError accountGlobalError) {
                Log.d("xhapp", "TapTap authorization failed. cause: " + accountGlobalError.getMessage());
                AdManager.LoginListener listener = TapTapAdapter.this.loginListener;
                if (listener != null) {
                    listener.onFail(accountGlobalError.getMessage());
                }
            }

            @Override
            public void onLoginSuccess(AccessToken accessToken) {
                Log.d("xhapp", "TapTap authorization succeed:");
                // profile is stored before the listener runs, so the anti-addiction startup here
                // and RetryStartupTask can read the openid.
                TapTapAdapter.this.profile = TapLoginHelper.getCurrentProfile();
                AdManager.LoginListener listener = TapTapAdapter.this.loginListener;
                if (listener != null) {
                    listener.onSuccess(accessToken.toJsonString());
                }
                AntiAddictionUIKit.startupWithTapTap(activity, TapTapAdapter.this.profile.getOpenid());
            }
        });
        AntiAddictionUIKit.init(activity, new Config.Builder().withClientId(sdkConfig.params.get("clientId")).showSwitchAccount(false).build(), new AntiAddictionCallback(this, activity));
        // Set after login and anti-addiction setup but before TTAdSdk starts, so checkLogin does
        // not wait on ad initialization.
        this.sdkReady = true;
        TTAdSdk.start(new TTAdSdk.Callback() {
            @Override
            public void fail(int code, String message) {
                Log.e("xhapp", "穿山甲初始化失败：" + message);
                TapTapAdapter.this.initialized = true;
                TapTapAdapter.this.initSucceeded = false;
                TapTapAdapter.this.notifyPendingCallbacks();
            }

            @Override
            public void success() {
                Log.d("xhapp", "穿山甲初始化成功");
                // adNative is created from the activity passed to initSdk, and only on success.
                TapTapAdapter.this.adManager = TTAdSdk.getAdManager();
                TapTapAdapter.this.adNative = TTAdSdk.getAdManager().createAdNative(activity);
                TapTapAdapter.this.initialized = true;
                TapTapAdapter.this.initSucceeded = true;
                TapTapAdapter.this.notifyPendingCallbacks();
            }
        });
    }

    /**
     * Reports whether TapTap holds a current access token, on the caller's thread when the SDK is
     * ready and from a background polling thread otherwise.
     */
    @Override
    public void checkLogin(final AdManager.ResultListener resultListener) {
        if (!this.sdkReady) {
            // Poll until initSdk has registered the login helper, then report the login state.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    while (!TapTapAdapter.this.sdkReady) {
                        try {
                            Thread.sleep(500L);
                        } catch (Exception unused) {
                        }
                    }
                    AccessToken currentAccessToken = TapLoginHelper.getCurrentAccessToken();
                    resultListener.onResult(currentAccessToken != null);
                }
            }).start();
            return;
        }
        AccessToken currentAccessToken = TapLoginHelper.getCurrentAccessToken();
        resultListener.onResult(currentAccessToken != null);
    }

    @Override
    public List getPermissions() {
        return Arrays.asList("android.permission.INTERNET");
    }

    /**
     * With no stored token, switches to the UI thread to fail any different earlier listener with
     * "取消", keep the new one and open TapTap login with the public_profile scope; the result
     * arrives through the callbacks from initSdk. With a token it succeeds at once with the
     * token's JSON and starts the anti-addiction check itself.
     */
    @Override
    public void startLogin(final AdManager.LoginListener listener) {
        Log.d("xhapp", "taptap startLogin");
        AccessToken currentAccessToken = TapLoginHelper.getCurrentAccessToken();
        if (currentAccessToken == null) {
            AdManager.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AdManager.LoginListener previous = TapTapAdapter.this.loginListener;
                    // A repeated call with the same listener is not failed, only kept.
                    if (previous != null && previous != listener) {
                        previous.onFail("取消");
                    }
                    TapTapAdapter.this.loginListener = listener;
                    TapLoginHelper.startTapLogin(AdManager.getActivity(), "public_profile");
                }
            });
            return;
        }
        listener.onSuccess(currentAccessToken.toJsonString());
        // Flushes init listeners queued so far; this has an effect only if TTAdSdk has already
        // finished.
        notifyPendingCallbacks();
        // Loads the profile when onLoginSuccess has not set it, so the openid below is available.
        if (this.profile == null) {
            this.profile = TapLoginHelper.getCurrentProfile();
        }
        AntiAddictionUIKit.startupWithTapTap(AdManager.getActivity(), this.profile.getOpenid());
    }
}
