/*
 * Static facade that routes app calls to one pluggable SDK for ads, login and payment, and keeps
 * ad objects per slot. The SDK is a single AdSdk subclass. It becomes current when any subclass
 * instance is constructed, or through loadSdk by class name. The app configuration is read once
 * from the xhappcfg.json asset. initInActivity should run first: it loads the config, checks
 * runtime permissions and calls initSdk, and onRequestPermissionsResult finishes that path.
 * Lifecycle calls are forwarded to the SDK and track the current activity, which the create
 * methods and showVideo hand to the SDK.
 */
package com.xh.base;

import app.sdk.AdRecycler;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Declared abstract; every member is static or a nested type, so the class is used without
 * instances.
 */
public abstract class AdManager {
    /**
     * Current SDK, written by the AdSdk constructor and by loadSdk, and null until one of them
     * runs. requestPermissions and onRequestPermissionsResult use it unchecked, so it must be set
     * before they are called.
     */
    private static AdSdk sdk;
    /**
     * Parsed app configuration, cached by loadConfig after the first successful read. It stays
     * null while reading or parsing fails.
     */
    private static AppConfig config;
    /**
     * Tracks the latest activity seen by onActivityCreated and onActivityResumed.
     * onActivityStopped and initInActivity fill it only while it is still null.
     */
    private static Activity activity;
    /**
     * Per-slot ad caches keyed by slotID. Each create method fills its own map, and a later ad for
     * the same slotID replaces the earlier one.
     */
    private static HashMap<String, VideoAd> videoAds = new HashMap<>();
    private static HashMap<String, AppBoxAd> appBoxAds = new HashMap<>();
    private static HashMap<String, BannerAd> bannerAds = new HashMap<>();
    private static HashMap<String, SplashAd> splashAds = new HashMap<>();
    private static HashMap<String, InterstitialAd> interstitialAds = new HashMap<>();
    private static HashMap<String, FeedsAd> feedsAds = new HashMap<>();
    private static HashMap<String, FullScreenAd> fullscreenAds = new HashMap<>();

    /**
     * Hands the cached app-box ad for slotID (null if none was created) to AdRecycler.recycle,
     * then logs the slot as not created. No SDK call is made.
     */
    public static void showAppBox(String slotID) {
        AdRecycler.recycle(appBoxAds.get(slotID));
        Log.d("xhapp", "appBoxAd未创建：" + slotID);
    }

    /**
     * Same two steps as showAppBox.
     */
    public static void loadAppBox(String slotID) {
        AdRecycler.recycle(appBoxAds.get(slotID));
        Log.d("xhapp","appBoxAd未创建："+slotID);
    }

    /**
     * Ignored when no SDK is set; otherwise the notifier ends up in the static AdSdk.payNotifier.
     */
    public static void setPayNotifier(PayNotifier notifier) {
        if (sdk==null) return;
        sdk.setPayNotifier(notifier);
    }

    /**
     * resultListener must be non-null when no SDK is set, because it then gets onError with an
     * empty message. The base AdSdk.requestData reports the same way.
     */
    public static void requestData(String method, JSONObject params, ErrorListener resultListener) {
        if (sdk==null) {
            resultListener.onError("");
            return;
        }
        sdk.requestData(method,params,resultListener);
    }

    /**
     * Like the other support* queries, answers false when no SDK is set and otherwise asks the
     * SDK. Most of those queries default to false in the base AdSdk.
     */
    public static boolean supportVideoAd() {
        if (sdk == null) {
            Log.d("xhapp","App instance is null");
            return false;
        }
        return sdk.supportVideoAd();
    }

    /**
     * Returns an empty name rather than null when no SDK is set.
     */
    public static String getSdkName() {
        if (sdk == null) return "";
        return sdk.getSdkName();
    }

    /**
     * Null when the config has not been loaded; this does not call loadConfig itself.
     */
    public static SdkConfig getSdkConfig(String name) {
        if (config == null) return null;
        return config.getSdkConfig(name);
    }

    // 申请SDK所需但尚未授予的权限，全部已授予时直接初始化SDK
    public static void requestPermissions(Activity activity) {
        ArrayList<String> permissions = new ArrayList<>();
        // getPermissions is called without a null check, so sdk must already be set;
        // initInActivity calls this method only after confirming that.
        List<String> ids = sdk.getPermissions();
        for(String id : ids) {
            // Activity.checkSelfPermission exists from API 23, which is why initInActivity reaches
            // this method only on M and above.
            int s = activity.checkSelfPermission(id);
            if (s!= PackageManager.PERMISSION_GRANTED) {
                permissions.add(id);
                Log.d("xhapp", "缺少权限：" + id);
            }
        }

        // For example, if two permissions are listed and one is denied, an array of one name is
        // requested. Initialization then waits for onRequestPermissionsResult with code 0x0400.
        if (permissions.size() == 0) {
            sdk.initSdk(activity);
        } else {
            String[] arr = new String[permissions.size()];
            permissions.toArray(arr);
            activity.requestPermissions(arr,0x0400);
        }
    }

    /**
     * Initializes the SDK only when the code is 0x0400 and no result is DENIED. Every other case,
     * including a different request code, shows a toast, opens this app's system settings page and
     * finishes the activity.
     */
    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 0x0400 && allGranted(grantResults)) {
            sdk.initSdk(activity);
        } else {
            Toast.makeText(activity,"应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。",Toast.LENGTH_LONG).show();
            Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // ACTION_APPLICATION_DETAILS_SETTINGS selects the app through a package: URI built
            // from this activity's package name.
            Uri uri = Uri.parse("package:" + activity.getPackageName());
            intent.setData(uri);
            activity.startActivity(intent);
            // The activity closes right after settings is launched, so the permission check runs
            // again only when initInActivity is called anew.
            activity.finish();
        }
    }

    /**
     * An empty array counts as all granted. Example: {GRANTED, DENIED, GRANTED} stops at index 1
     * and returns false.
     */
    private static boolean allGranted(int[] grantResults) {
        boolean flag = true;
        for (int g : grantResults) {
            if(g==PackageManager.PERMISSION_DENIED) {
                flag = false;
                break;
            }
        }
        return flag;
    }

    /**
     * The config is loaded before the sdk check, so getConfig works even without an SDK. Below API
     * 23 (M), permissions are granted at install time, so initSdk is called directly.
     */
    public static void initInActivity(Activity ca) {
        Log.d("xhapp","initInActivity");
        loadConfig(ca);
        if (sdk == null) {
            Log.d("xhapp","initInActivity:App instance is null");
            return;
        }
        // An activity already tracked by the lifecycle callbacks is kept; ca is only a fallback.
        if (activity==null) activity = ca;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(ca);
        } else {
            sdk.initSdk(ca);
        }
    }

    /**
     * With no SDK the listener is never invoked. startLogin below behaves the same way.
     */
    public static void checkLogin(ResultListener listener) {
        if (sdk == null) {
            Log.d("xhapp","App instance is null");
            return;
        }
        sdk.checkLogin(listener);
    }

    public static void startPay(String productId, String productName, int price, float scale) {
        if (sdk == null) return;
        // Payments are dropped unless the SDK reports supportPayment, and the base AdSdk returns
        // false.
        if(!sdk.supportPayment()) return;
        sdk.startPay(productId, productName, price, scale);
    }

    public static void startLogin(LoginListener listener) {
        if (sdk == null) {
            Log.d("xhapp","App instance is null");
            return;
        }
        sdk.startLogin(listener);
    }

    /**
     * Like the lifecycle forwards that follow, this logs and returns without touching the SDK when
     * none is set.
     */
    public static void onActivityNewIntent(Activity activity, Intent intent) {
        if (sdk == null) {
            Log.d("xhapp","App instance is null");
            return;
        }
        sdk.onActivityNewIntent(activity,intent);
    }

    public static void onWindowFocusChanged(boolean hasFocus) {
        if (sdk != null) sdk.onWindowFocusChanged(hasFocus);
    }

    public static void onActivityRestarted(Activity activity) {
        if (sdk == null) {
            Log.d("xhapp","App instance is null");
            return;
        }
        sdk.onActivityRestarted(activity);
    }

    /**
     * Assigned before the sdk check, so the latest created activity is tracked even with no SDK.
     */
    public static void onActivityCreated(Activity activity) {
        AdManager.activity = activity;
        if (sdk == null) {
            Log.d("xhapp","App instance is null");
            return;
        }
        sdk.onActivityCreated(activity);
    }

    public static void onActivityDestroyed(Activity activity) {
        if (sdk == null) {
            Log.d("xhapp","App instance is null");
            return;
        }
        sdk.onActivityDestroyed(activity);
    }

    public static void onActivityPaused(Activity activity) {
        if (sdk == null) {
            Log.d("xhapp","App instance is null");
            return;
        }
        sdk.onActivityPaused(activity);
    }

    public static void onActivityResumed(Activity activity) {
        // Same early assignment as onActivityCreated, so a resumed activity becomes current.
        AdManager.activity = activity;
        if (sdk == null) {
            Log.d("xhapp","App instance is null");
            return;
        }
        sdk.onActivityResumed(activity);
    }

    public static void onActivityStarted(Activity activity) {
        if (sdk == null) {
            Log.d("xhapp","App instance is null");
            return;
        }
        sdk.onActivityStarted(activity);
    }

    public static void onActivityStopped(Activity activity) {
        // Only fills an empty slot, so a late stop never replaces an activity resumed since.
        if (AdManager.activity == null) AdManager.activity = activity;
        if (sdk == null) {
            Log.d("xhapp","App instance is null");
            return;
        }
        sdk.onActivityStopped(activity);
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (sdk == null) {
            Log.d("xhapp","App instance is null");
            return;
        }
        sdk.onActivityResult(activity,requestCode,resultCode,data);
    }

    /**
     * May be null until a lifecycle callback or initInActivity sets it. The create methods and
     * showVideo pass this value to the SDK.
     */
    public static Activity getActivity() { return activity; }
    public static AdSdk getSdk() { return sdk; }
    public static AppConfig getConfig() { return config; }

    /**
     * Like every banner, feeds, fullscreen and interstitial load, show, hide and move method
     * below, this only passes the cached ad for slotID (null if absent) to AdRecycler.recycle and
     * logs the slot. The position and offset arguments of the move methods are not read.
     */
    public static void loadBanner(String slotID) {
        AdRecycler.recycle(bannerAds.get(slotID));
        Log.d("xhapp","banner未创建："+slotID);
    }

    public static void hideBanner(String slotID) {
        AdRecycler.recycle(bannerAds.get(slotID));
        Log.d("xhapp","banner未创建："+slotID);
    }

    public static void showBanner(String slotID) {
        AdRecycler.recycle(bannerAds.get(slotID));
        Log.d("xhapp","banner未创建："+slotID);
    }

    public static void loadFullScreen(String slotID) {
        AdRecycler.recycle(fullscreenAds.get(slotID));
        Log.d("xhapp","fullscreen未创建："+slotID);
    }

    public static void showFullScreen(String slotID) {
        AdRecycler.recycle(fullscreenAds.get(slotID));
        Log.d("xhapp","fullscreen未创建："+slotID);
    }

    public static void loadFeeds(String slotID) {
        AdRecycler.recycle(feedsAds.get(slotID));
        Log.d("xhapp","feeds未创建："+slotID);
    }

    public static void hideFeeds(String slotID) {
        AdRecycler.recycle(feedsAds.get(slotID));
        Log.d("xhapp","feeds未创建："+slotID);
    }

    public static void showFeeds(String slotID) {
        AdRecycler.recycle(feedsAds.get(slotID));
        Log.d("xhapp","feeds未创建："+slotID);
    }

    public static void loadInterstitial(String slotID) {
        AdRecycler.recycle(interstitialAds.get(slotID));
        Log.d("xhapp","interstitial未创建："+slotID);
    }

    public static void showInterstitial(String slotID) {
        AdRecycler.recycle(interstitialAds.get(slotID));
        Log.d("xhapp","interstitial未创建："+slotID);
    }

    public static void moveFeeds(String slotID, int left, int top, int height, int right, int bottom) {
        AdRecycler.recycle(feedsAds.get(slotID));
        Log.d("xhapp","feeds未创建："+slotID);
    }

    public static void moveBanner(String slotID, int left, int top, int height, int right, int bottom) {
        AdRecycler.recycle(bannerAds.get(slotID));
        Log.d("xhapp","banner未创建："+slotID);
    }

    public static void moveBanner(String slotID,int offset) {
        Log.d("xhapp","App.moveBannerAd.1 "+offset);
        AdRecycler.recycle(bannerAds.get(slotID));
        Log.d("xhapp","banner未创建："+slotID);
    }

    /**
     * Video ads are driven directly: a missing slot is logged and skipped, and otherwise load is
     * called on the cached VideoAd.
     */
    public static void loadVideo(String slotID) {
        VideoAd video = videoAds.get(slotID);
        if (video == null) {
            Log.d("xhapp","video未创建："+slotID);
            return;
        }
        video.load();
    }

    public static boolean supportLogin() {
        if (sdk == null) {
            Log.d("xhapp","App instance is null");
            return false;
        }
        return sdk.supportLogin();
    }

    /**
     * Shows on the currently tracked activity. That can differ from the one the video was created
     * with if another activity was created or resumed since.
     */
    public static void showVideo(String slotID) {
        VideoAd video = videoAds.get(slotID);
        if (video == null) {
            Log.d("xhapp","video未创建："+slotID);
            return;
        }
        video.show(getActivity());
    }

    /**
     * The listener always completes when no SDK or activity is available, so the caller's exit
     * check goes on. listener must be non-null in those cases.
     */
    public static void exitCheck(CompleteListener listener) {
        if (sdk == null) {
            Log.d("xhapp","App instance is null");
            listener.onComplete();
            return;
        }
        if (activity == null) {
            Log.d("xhapp","active activity is null");
            listener.onComplete();
            return;
        }
        sdk.exitCheck(activity,listener);
    }

    /**
     * A null listener is accepted when no SDK is set. Otherwise it is passed to the SDK as given.
     */
    public static void waitForInitialized(InitListener listener) {
        if (sdk == null) {
            Log.d("xhapp","App instance is null");
            if (listener != null) listener.onFailed();
            return;
        }
        sdk.waitForInitialized(listener);
    }

    public static boolean canEnterGame() {
        if (sdk == null) {
            Log.d("xhapp","App instance is null");
            return false;
        }
        return sdk.canEnterGame();
    }

    public static boolean supportFullscreenAd() {
        if (sdk == null) {
            Log.d("xhapp","App instance is null");
            return false;
        }
        return sdk.supportFullscreenAd();
    }

    public static boolean supportAppBoxAd() {
        if (sdk == null) {
            Log.d("xhapp","App instance is null");
            return false;
        }
        return sdk.supportAppBoxAd();
    }

    public static boolean supportBannerAdMove() {
        if (sdk == null) {
            Log.d("xhapp","App instance is null");
            return false;
        }
        return sdk.supportBannerAdMove();
    }

    public static boolean supportBannerAd() {
        if (sdk == null) {
            Log.d("xhapp","App instance is null");
            return false;
        }
        return sdk.supportBannerAd();
    }

    public static boolean supportFeedsAdMove() {
        if (sdk == null) {
            Log.d("xhapp","App instance is null");
            return false;
        }
        return sdk.supportFeedsAdMove();
    }

    public static boolean supportExitCheck() {
        if (sdk == null) {
            Log.d("xhapp","App instance is null");
            return false;
        }
        return sdk.supportExitCheck();
    }

    public static boolean supportFeedsAd() {
        if (sdk == null) {
            Log.d("xhapp","App instance is null");
            return false;
        }
        return sdk.supportFeedsAd();
    }

    public static boolean supportInterstitialAd() {
        if (sdk == null) {
            Log.d("xhapp","App instance is null");
            return false;
        }
        return sdk.supportInterstitialAd();
    }

    /**
     * classname must be fully qualified, and the class needs a no-arg constructor reachable by
     * newInstance. The AdSdk constructor already sets sdk, and the assignment repeats it with the
     * same instance. A missing class and any other failure are logged separately, and both return
     * null.
     */
    public static AdSdk loadSdk(String classname) {
        Class clazz;
        try {
            clazz = Class.forName(classname);
            return sdk = (AdSdk) clazz.newInstance();
        } catch(ClassNotFoundException e) {
            Log.e("xhapp","ad sdk不存在："+classname);
        } catch(Exception e) {
            Log.e("xhapp","ad sdk加载失败："+classname);
        }

        return null;
    }

    /**
     * Later calls return the cached config. Otherwise the whole asset is read into a buffer,
     * decoded as UTF-8 and mapped onto AppConfig with fastjson. After a failure config stays null,
     * so the next call retries.
     */
    public static AppConfig loadConfig(Context context) {
        if (config != null) return config;

        try {
            InputStream is = context.getAssets().open("xhappcfg.json");
            byte[] buff = new byte[is.available()];
            is.read(buff);
            is.close();

            String cnt = new String(buff, "UTF-8");
            config = JSON.parseObject(cnt, AppConfig.class);
        } catch (Exception e) {
            Log.e("xhapp","加载应用配置失败");
            e.printStackTrace();
        }

        return config;
    }

    public static boolean supportPayment() {
        if (sdk == null) {
            Log.d("xhapp","App instance is null");
            return false;
        }
        return sdk.supportPayment();
    }

    /**
     * A null result is logged and not cached. A non-null video is stored under slotID for
     * loadVideo and showVideo.
     */
    public static VideoAd createVideo(String slotID, String id, AdRequest.ResultCallback callback) {
        if (sdk == null) return null;

        VideoAd video = sdk.createVideo(getActivity(),slotID, id, callback);
        if (video == null) {
            Log.d("xhapp","创建video失败："+slotID);
        } else {
            videoAds.put(slotID,video);
        }
        return video;
    }

    /**
     * Same pattern as createVideo: the SDK builds the ad for the tracked activity, a null result
     * is only logged, and a non-null one replaces any earlier ad under slotID. The base AdSdk
     * returns null here, so without an override nothing is cached.
     */
    public static AppBoxAd createAppBoxAd(String slotID, String id, AdRequest.ResultCallback callback) {
        if (sdk == null) return null;

        AppBoxAd appBoxAd = sdk.createAppBoxAd(getActivity(), slotID, id, callback);
        if (appBoxAd == null) {
            Log.d("xhapp","创建appBoxAd失败："+slotID);
        } else {
            appBoxAds.put(slotID,appBoxAd);
        }
        return appBoxAd;
    }

    /**
     * The four edges are passed through unchanged to the SDK; the base AdSdk returns null.
     */
    public static BannerAd createBanner(String slotID, String id, AdRequest.ResultCallback callback, int left, int top, int right, int bottom) {
        if (sdk == null) return null;

        BannerAd banner = sdk.createBanner(getActivity(), slotID, id, callback,  left,  top,  right,  bottom);
        if (banner == null) {
            Log.d("xhapp","创建Banner失败："+slotID);
        } else {
            bannerAds.put(slotID,banner);
        }
        return banner;
    }

    /**
     * Same pattern as createVideo, stored in fullscreenAds. The base AdSdk returns null.
     */
    public static FullScreenAd createFullScreen(String slotID, String id, AdRequest.ResultCallback callback) {
        if (sdk == null) return null;

        FullScreenAd fullScreen = sdk.createFullScreen(getActivity(),slotID, id, callback);
        if (fullScreen == null) {
            Log.d("xhapp","创建fullscreen失败："+slotID);
        } else {
            fullscreenAds.put(slotID,fullScreen);
        }
        return fullScreen;
    }

    /**
     * Same pattern as createVideo, stored in interstitialAds. The base AdSdk returns null.
     */
    public static InterstitialAd createInterstitial(String slotID, String id, AdRequest.ResultCallback callback) {
        if (sdk == null) return null;

        InterstitialAd interstitial = sdk.createInterstitial(getActivity(),  slotID, id, callback);
        if (interstitial == null) {
            Log.d("xhapp","创建interstitial失败："+slotID);
        } else {
            interstitialAds.put(slotID,interstitial);
        }
        return interstitial;
    }

    /**
     * Same pattern as createBanner, with the edges passed through and the result stored in
     * feedsAds.
     */
    public static FeedsAd createFeeds(String slotID, String id, AdRequest.ResultCallback callback, int left, int top, int right, int bottom) {
        if (sdk == null) return null;

        FeedsAd feeds = sdk.createFeeds(getActivity(),  slotID, id, callback,left,top,right,bottom);
        if (feeds == null) {
            Log.d("xhapp","创建feeds失败："+slotID);
        } else {
            feedsAds.put(slotID,feeds);
        }
        return feeds;
    }

    /**
     * Base class that each SDK integration extends. Subclasses must implement initialization,
     * permissions, naming, login, readiness and video creation. Most other hooks are no-ops or
     * return false or null, while getAdConfig does real lookup work.
     */
    public static abstract class AdSdk {
        /**
         * Static, so every AdSdk instance shares one notifier even though setPayNotifier writes through
         * this.
         */
        protected static PayNotifier payNotifier;

        // 实例化时注册为当前SDK
        public AdSdk() {
            // The most recently constructed instance replaces any earlier one as AdManager's SDK.
            sdk = this;
        }

        public abstract void initSdk(Activity activity);

        public void setPayNotifier(PayNotifier payNotifier) { this.payNotifier = payNotifier; }

        /**
         * The default reports an error with an empty message, so resultListener must be non-null.
         */
        public void requestData(String method, JSONObject params, ErrorListener resultListener) {
            resultListener.onError("");
        }

        public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {}

        public void onActivityCreated(Activity activity) {}

        public void onActivityDestroyed(Activity activity) {}

        public void onActivityPaused(Activity activity) {}

        public void onActivityResumed(Activity activity) {}

        public void onActivityStarted(Activity activity) {}

        public void onActivityStopped(Activity activity) {}

        public void onActivityRestarted(Activity activity) {}

        public void onActivityNewIntent(Activity activity, Intent intent) {}

        public void onWindowFocusChanged(boolean hasFocus) {}

        /**
         * Raw List. AdManager.requestPermissions iterates it as permission name strings and needs
         * it to be non-null.
         */
        public abstract List getPermissions();

        public abstract String getSdkName();

        public abstract void checkLogin(ResultListener listener);

        public abstract void startLogin(LoginListener listener);

        public void startPay(String productId, String productName, int price, float scale) {}

        public abstract void waitForInitialized(InitListener listener);

        public abstract boolean canEnterGame();

        public boolean supportAppBoxAd() {return false;}

        public boolean supportBannerAd() {return false;}

        public boolean supportBannerAdMove() {return false;}

        public abstract boolean supportLogin();

        public boolean supportExitCheck() {return false;}

        public boolean supportFeedsAd() {return false;}

        public boolean supportFeedsAdMove() {return false;}

        public boolean supportFullscreenAd() {return false;}

        public boolean supportInterstitialAd() {return false;}

        /**
         * The default never calls listener, so when an SDK has no override, the caller of
         * AdManager.exitCheck gets no completion once both sdk and activity are set.
         */
        public void exitCheck(Activity activity, final CompleteListener listener) {}

        public abstract boolean supportVideoAd();

        /**
         * Defaults to false, which makes AdManager.startPay do nothing unless a subclass
         * overrides it.
         */
        public boolean supportPayment() {return false;}


        /**
         * Walks the config, then this SDK's entry found by getSdkName, then its ads array, logging
         * and returning null at the first missing link. Only the cached config is used, so
         * loadConfig must have run. The first AdConfig whose name equals slotID wins. Example:
         * with ads [{name:"v1"},{name:"b1"}] and slotID "b1", the second entry is returned.
         */
        public AdConfig getAdConfig(String slotID) {
            if (slotID==null) {
                Log.e("xhapp","广告名为空");
                return null;
            }
            AppConfig config = getConfig();
            if (config==null) {
                Log.e("xhapp","应用配置未加载");
                return null;
            }
            SdkConfig sdkCfg = config.getSdkConfig(getSdkName());
            if (sdkCfg==null) {
                Log.e("xhapp","sdk没有配置："+getSdkName());
                return null;
            }
            if (sdkCfg.ads==null) {
                Log.e("xhapp","sdk("+getSdkName()+")没有配置广告条目"+slotID);
                return null;
            }

            for(AdConfig adCfg : sdkCfg.ads) {
                if (slotID.equals(adCfg.name)) return adCfg;
            }

            Log.e("xhapp","ad sdk没有配置广告条目："+slotID);
            return null;
        }

        public abstract VideoAd createVideo(Activity activity, String slotID, String id, AdRequest.ResultCallback callback);

        public AppBoxAd createAppBoxAd(Activity activity, String slotID, String id, AdRequest.ResultCallback callback) { return null; }

        public BannerAd createBanner(Activity activity, String slotID, String id, AdRequest.ResultCallback callback, int left, int top, int right, int bottom) { return null; }

        public FullScreenAd createFullScreen(Activity activity, String slotID, String id, AdRequest.ResultCallback callback) { return null; }

        public InterstitialAd createInterstitial(Activity activity, String slotID, String id, AdRequest.ResultCallback callback) { return null; }

        public FeedsAd createFeeds(Activity activity, String slotID, String id, AdRequest.ResultCallback callback, int left, int top, int right, int bottom) { return null; }
    }

    /**
     * Per-SDK section of the JSON config; name is matched against AdSdk.getSdkName.
     */
    public static class SdkConfig {
        public String name;                // 名称
        public String appid;               // 应用ID
        public Map<String,String> params;  // 参数
        public int adIdleTimeToRefresh;
        public int adValidIdleTimeRange;
        public AdConfig[] ads;             // 广告条目
        public PayPoint[] payPoints;
    }

    public static class PayPoint {
        public String id;
        public String name;
        public float price;
        public String desc;
    }

    /**
     * Root object of xhappcfg.json as mapped by loadConfig.
     */
    public static class AppConfig {
        public SdkConfig[] sdks;      // SDK配置
        public int adIdleTimeToRefresh;
        public int adValidIdleTimeRange;

        /**
         * Returns null for a null name or when nothing matches. sdks is iterated unchecked, so it
         * must be non-null. The first entry with an equal name is returned.
         */
        public SdkConfig getSdkConfig(String name) {
            if (name==null) return null;
            for(SdkConfig cfg : sdks) {
                if (name.equals(cfg.name)) return cfg;
            }
            return null;
        }
    }

    public static class AdConfig { // 广告配置
        public String name;  // 名称
        public String id;    // ID
        public String type;  // 类型
        public int duration; // 广告时长
        public AdStyle style;    // 广告样式
        public String alias; // 别名
    }

    /**
     * Boxed Integer fields stay null when the JSON omits them, so an absent value can be told
     * apart from 0.
     */
    public static class AdStyle {
        public Integer width;
        public Integer height;
        public Integer left;
        public Integer top;
        public Integer bottom;
    }

    public static interface CompleteListener{public void onComplete();}
    public static interface ResultListener{public void onResult(boolean s);}
    public static interface LoginListener{public void onFail(String errMsg); public void onSuccess(String token);}
    public static interface ErrorListener{public void onError(String msg);}
    public static interface InitListener{public void onLoaded();public void onFailed();}

    /**
     * Declares no methods; AdManager only passes the instance on to the SDK.
     */
    public static interface PayNotifier {}
}
