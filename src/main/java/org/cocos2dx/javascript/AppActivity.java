/*
 * Bridges a Cocos2d-x JavaScript game to the ad, login, payment and device services behind
 * AdManager, and relays the activity's lifecycle events to SDKWrapper and AdManager. JS calls the
 * public static methods, and most of them check the static instance and post their work to the UI
 * thread, where the SDK calls are made. Replies go back as a script string
 * xfire.jsbCall(callbackId, json) evaluated with Cocos2dxJavascriptJavaBridge on the GL thread,
 * where Cocos2d-x runs its JS engine. The integer callbackId that JS passes in is the only link
 * between a request and its reply. onCreate must run first: it sets instance and, in the task
 * root, loads the SDK, its config and the privacy-policy gate before AdManager is initialised.
 */
package org.cocos2dx.javascript;

import app.sdk.AppUtils;
import app.sdk.PrivacyPolicy;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.xh.base.AdManager;
import com.xh.base.AdManager.LoginListener;
import com.xh.base.AdManager.PayNotifier;
import com.xh.base.AdManager.AdSdk;
import com.xh.base.AdManager.InitListener;
import com.xh.base.AdManager.CompleteListener;
import com.xh.base.AdManager.ErrorListener;
import com.xh.base.AdManager.ResultListener;
import com.xh.base.AdManager.SdkConfig;
import com.xh.base.Broadcaster;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class AppActivity extends Cocos2dxActivity {
    /**
     * The live activity, assigned in onCreate before the task-root check. The static bridges reach
     * the UI thread, GL thread, window and context through it, and most of them return silently
     * while it is null.
     */
    static AppActivity instance;

    /**
     * Answers on the calling thread, straight from AdManager, without reading instance.
     */
    public static boolean canEnterGame() {
        return AdManager.canEnterGame();
    }

    /**
     * The create methods share one pattern. A Task object carries adId, slotId and callbackId to
     * the UI thread, calls AdManager there, and each ad event is later reported to JS through
     * devent under the same callbackId.
     */
    public static void createAppBoxAd(String adId, String slotId, int callbackId) {
        if (instance == null) {
            return;
        }
        instance.runOnUiThread(new AppBoxAdTask(adId, slotId, callbackId));
    }

    /**
     * left, top, right and bottom are passed to BannerAdTask unchanged, and the task converts them
     * with AppUtils.dpToPx on the UI thread.
     */
    public static void createBannerAd(String adId, String slotId, int left, int top, int right, int bottom, int callbackId) {
        if (instance == null) {
            return;
        }
        instance.runOnUiThread(new BannerAdTask(adId, slotId, callbackId, left, top, right, bottom));
    }

    /**
     * Like createBannerAd, but FeedsAdTask creates the ad without first checking for an SDK or ad
     * config.
     */
    public static void createFeedsAd(String adId, String slotId, int left, int top, int right, int bottom, int callbackId) {
        Log.d("xhapp", "创建信息流：" + adId + " " + left + " " + top + " " + right + " " + bottom);

        if (instance == null) {
            return;
        }

        instance.runOnUiThread(new FeedsAdTask(adId, slotId, callbackId, left, top, right, bottom));
    }

    public static void createFullscreenAd(String adId, String slotId, int callbackId) {
        if (instance == null) {
            return;
        }

        instance.runOnUiThread(new FullscreenAdTask(adId, slotId, callbackId));
    }

    public static void createInterstitialAd(String adId, String slotId, int callbackId) {
        Log.d("xhapp", "createInterstitialAd");

        if (instance == null) {
            return;
        }

        instance.runOnUiThread(new InterstitialAdTask(adId, slotId, callbackId));
    }

    /**
     * VideoAdTask is the only task whose immediate create event carries whether AdManager returned
     * a request.
     */
    public static void createVideoAd(String adId, String slotId, int callbackId) {
        Log.d("xhapp", "createVideo");

        if (instance == null) {
            return;
        }

        instance.runOnUiThread(new VideoAdTask(adId, slotId, callbackId));
    }

    /**
     * Sends one ad event to JS by building {"event","succ","msg"} and evaluating
     * xfire.jsbCall(callbackId, that JSON) on the GL thread. tag is used only in the log line. For
     * example, callbackId 7, event "closed", succ true and msg null give
     * xfire.jsbCall(7,{"event":"closed","succ":true,"msg":""}).
     */
    public static void devent(String tag, final int callbackId, final String event, final boolean succ, final String msg) {
        instance.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // A null msg becomes "", so JS always receives a string field.
                    String msg1 = msg == null ? "" : msg;
                    // true makes fastjson keep insertion order, so the keys always appear as
                    // event, succ, msg.
                    JSONObject jo = new JSONObject(true);
                    jo.put("event", event);
                    jo.put("succ", succ);
                    jo.put("msg", msg1);
                    String s = "xfire.jsbCall(" + callbackId + "," + jo.toString() + ")";
                    Log.d("xhapp", tag + " " + s);
                    Cocos2dxJavascriptJavaBridge.evalString(s);
                }
                catch(Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Runs on the UI thread. An exception at any step is swallowed, and the steps after it are
     * skipped without notice.
     */
    public static void exit() {
        instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Finish the activity, then kill every process of this package
                    ArrayList<Integer> pidList = new ArrayList<>();

                    ActivityManager aManager = (ActivityManager)AppActivity.instance.getSystemService(ACTIVITY_SERVICE);
                    List<ActivityManager.RunningAppProcessInfo> services = aManager.getRunningAppProcesses();
                    // A null or empty process list leaves the iterator null, and then no pid is
                    // gathered.
                    Iterator<ActivityManager.RunningAppProcessInfo> i = services == null || services.isEmpty() ? null : services.iterator();

                    if (i != null) {
                        String pkgName = AppActivity.instance.getPackageName();

                        for (; i.hasNext(); ) {
                            ActivityManager.RunningAppProcessInfo si = i.next();

                            // equals needs an exact match, so only a process named exactly after
                            // the package is gathered; a process named package:suffix is not.
                            if (si.processName.equals(pkgName)) {
                                pidList.add(si.pid);
                            }
                        }
                    }

                    if (AppActivity.instance instanceof Activity) {
                        if (!AppActivity.instance.isFinishing()) {
                            AppActivity.instance.finish();
                        }
                    }

                    // pid 0 is skipped, and the kills happen only after finish has been requested.
                    for (int pid : pidList) {
                        if (pid != 0) {
                            android.os.Process.killProcess(pid);
                        }
                    }

                    System.exit(0);
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * Once the exit check completes, JS always receives {succ:false}.
     */
    public static void exitCheck(final int callbackId) {
        // The reply is sent only once AdManager's exit check calls onComplete; until then JS hears
        // nothing.
        instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdManager.exitCheck(new CompleteListener() {
                    @Override
                    public void onComplete() {
                        instance.runOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                                String s = "xfire.jsbCall(" + callbackId + ",{succ:false})";

                                Cocos2dxJavascriptJavaBridge.evalString(s);
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Returns "" when no SDK has been loaded, otherwise the name the loaded SDK reports.
     */
    public static String getAdSdkName() {
        AdSdk sdk = AdManager.getSdk();

        if (sdk == null) {
            return "";
        }

        return sdk.getSdkName();
    }

    /**
     * Reads the xh_channel_name meta-data through AppUtils, and returns "" while instance is null.
     */
    public static String getChannel() {
        if (instance == null) {
            return "";
        }

        return AppUtils.getMetaData(instance, "xh_channel_name");
    }

    /**
     * Returns the text of the first clipboard item. It returns "" when there is no clip, the clip
     * has no items, or the item's text is null or empty, since TextUtils.isEmpty covers both. It
     * goes through AdManager's activity rather than instance.
     */
    public static String getClipboardData() {
        ClipboardManager clip = (ClipboardManager)AdManager.getActivity().getSystemService(Context.CLIPBOARD_SERVICE);

        if (clip != null && clip.hasPrimaryClip() && clip.getPrimaryClip().getItemCount() > 0) {
            CharSequence data = clip.getPrimaryClip().getItemAt(0).getText();

            if (!TextUtils.isEmpty(data)) {
                return data.toString();
            }
        }

        return "";
    }

    public static String getExternalFilesDir() {
        if (instance == null) {
            return "";
        }

        return AppUtils.getExternalFilesPath(instance);
    }

    /**
     * Maps a fixed set of property names to values taken from AdManager's activity. Any other
     * name, including a different casing, falls through to "". versionCode is returned as a
     * decimal string, so 42 becomes "42".
     */
    public static String getProperty(String name) {
        switch (name) {
            case "packageName":
                return AdManager.getActivity().getPackageName();
            case "versionName":
                return AppUtils.getVersionName(AdManager.getActivity());
            case "versionCode":
                return Long.toString(AppUtils.getVersionCode(AdManager.getActivity()));
            case "imei":
                return AppUtils.getDeviceId(AdManager.getActivity());
            case "imsi":
                return AppUtils.getSubscriberId(AdManager.getActivity());
        }

        return "";
    }

    /**
     * Builds one string of fields joined by "#$": brand, model, density, width and height in dp,
     * the same width and height again, and the language code. Width and height come from
     * getRealMetrics and use float division. For example, a 1080x2340 screen at density 3.0 gives
     * ...#$3.0#$360.0#$780.0#$360.0#$780.0#$en.
     */
    public static String getSystemInfo() {
        String info = "";

        info += Build.BRAND;
        info += "#$";
        info += Build.MODEL;

        DisplayMetrics dm = new DisplayMetrics();

        instance.getWindowManager().getDefaultDisplay().getRealMetrics(dm);

        info += "#$";
        info += dm.density;
        info += "#$";
        info += (dm.widthPixels / dm.density);
        info += "#$";
        info += (dm.heightPixels / dm.density);
        info += "#$";
        info += (dm.widthPixels / dm.density);
        info += "#$";
        info += (dm.heightPixels / dm.density);
        info += "#$";
        info += Locale.getDefault().getLanguage();

        Log.d("xhapp", info);
        return info;
    }

    /**
     * Shows a dialog with one text field on the UI thread. The positive button replies {succ:true,
     * text:...} with the typed text, and the negative button replies {succ:false, text:''}. Each
     * reply is evaluated on the GL thread.
     */
    public static void getUserInput(final String title, final int callbackId) {
        if (instance == null) {
            return;
        }

        instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final EditText et = new EditText(instance);

                DialogInterface.OnClickListener okListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        instance.runOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                                // JSONObject.quote wraps the text in double quotes and escapes it,
                                // so input such as a"b reaches the script as "a\"b" and stays a
                                // single string literal.
                                String s = "xfire.jsbCall(" + callbackId + ",{succ:true, text:" + org.json.JSONObject.quote(et.getText().toString()) + "})";

                                Cocos2dxJavascriptJavaBridge.evalString(s);
                            }
                        });
                    }
                };

                DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        instance.runOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                                String s = "xfire.jsbCall(" + callbackId + ",{succ:false, text:''})";

                                Cocos2dxJavascriptJavaBridge.evalString(s);
                            }
                        });
                    }
                };

                // No cancel listener is set, so dismissing the dialog without pressing a button
                // sends no reply for callbackId.
                new AlertDialog.Builder(instance).setTitle(title).setView(et).setPositiveButton("确定", okListener).setNegativeButton("取消", cancelListener).show();
            }
        });
    }

    /**
     * The hide, load and show methods for each ad kind all follow one pattern: return while
     * instance is null, otherwise pass adId to AdManager on the UI thread. They send nothing back
     * to JS; events for an ad arrive through the callback given when it was created.
     */
    public static void hideBannerAd(final String adId) {
        if (instance == null) {
            return;
        }

        instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdManager.hideBanner(adId);
            }
        });
    }

    public static void hideFeedsAd(final String adId) {
        if (instance == null) {
            return;
        }

        instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdManager.hideFeeds(adId);
            }
        });
    }

    /**
     * AppUtils receives the path and performs the install from the UI thread.
     */
    public static void installApk(final String apkPath) {
        if (instance == null) {
            return;
        }

        instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AppUtils.installApk(instance, apkPath);
            }
        });
    }

    /**
     * Starts the check on the calling thread and moves only the reply to the GL thread. The reply
     * is {"result":true} or {"result":false}, whichever AdManager.checkLogin reports.
     */
    public static void isLogined(final int callbackId) {
        AdManager.checkLogin(new ResultListener() {
            @Override
            public void onResult(boolean result) {
                instance.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject jo = new JSONObject(true);

                        try {
                            jo.put("result", result);

                            String s = "xfire.jsbCall(" + callbackId + "," + jo.toString() + ")";

                            Cocos2dxJavascriptJavaBridge.evalString(s);
                        }
                        catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    public static void keepScreenOn(final boolean keepOn) {
        if (instance == null) {
            return;
        }

        instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                instance.setKeepScreenOn(keepOn);
            }
        });
    }

    public static void loadAppBoxAd(final String adId) {
        if (instance == null) {
            return;
        }

        instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdManager.loadAppBox(adId);
            }
        });
    }

    public static void loadBannerAd(final String adId) {
        if (instance == null) {
            return;
        }

        instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdManager.loadBanner(adId);
            }
        });
    }

    public static void loadFeedsAd(final String adId) {
        Log.d("xhapp", "加载信息流");

        if (instance == null) {
            return;
        }

        instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdManager.loadFeeds(adId);
            }
        });
    }

    public static void loadFullscreenAd(final String adId) {
        if (instance == null) {
            return;
        }

        instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdManager.loadFullScreen(adId);
            }
        });
    }

    public static void loadInterstitialAd(final String adId) {
        if (instance == null) {
            return;
        }

        instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdManager.loadInterstitial(adId);
            }
        });
    }

    public static void loadVideoAd(final String adId) {
        if (instance == null) {
            return;
        }

        instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdManager.loadVideo(adId);
            }
        });
    }

    /**
     * Takes the banner edges in dp, multiplies each by the display density and truncates to int,
     * then derives the height left between top and bottom. For example, with density 3.0, top 10
     * and bottom 50 on a 2400-pixel display: top2 is 30, bottom2 is 150, and height is 2400 - 30 -
     * 150 = 2220. It uses getMetrics, whereas moveFeedsAd uses getRealMetrics.
     */
    public static void moveBannerAd(final String adId, final int left, final int top, final int right, final int bottom) {
        Log.d("xhapp", "moveBannerAd2");

        if (instance == null) {
            return;
        }

        instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DisplayMetrics dm = new DisplayMetrics();

                instance.getWindowManager().getDefaultDisplay().getMetrics(dm);

                int left2 = (int)(left * dm.density);
                int top2 = (int)(top * dm.density);
                int bottom2 = (int)(bottom * dm.density);
                int right2 = (int)(right * dm.density);
                int height = dm.heightPixels - top2 - bottom2;

                AdManager.moveBanner(adId, left2, top2, height, right2, bottom2);
            }
        });
    }

    /**
     * This overload moves the banner by one offset, converted from dp with AppUtils.dpToPx.
     */
    public static void moveBannerAd(final String adId, final int offsetDp) {
        Log.d("xhapp", "moveBannerAd");

        if (instance == null) {
            return;
        }

        instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdManager.moveBanner(adId, AppUtils.dpToPx(instance, offsetDp));
            }
        });
    }

    /**
     * Uses the same arithmetic as the four-edge moveBannerAd, but heightPixels comes from
     * getRealMetrics, the full physical display size including the areas used by system bars.
     */
    public static void moveFeedsAd(final String adId, final int left, final int top, final int right, final int bottom) {
        if (instance == null) {
            return;
        }

        instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DisplayMetrics dm = new DisplayMetrics();

                instance.getWindowManager().getDefaultDisplay().getRealMetrics(dm);

                int left2 = (int)(left * dm.density);
                int top2 = (int)(top * dm.density);
                int bottom2 = (int)(bottom * dm.density);
                int right2 = (int)(right * dm.density);
                int height = dm.heightPixels - top2 - bottom2;

                AdManager.moveFeeds(adId, left2, top2, height, right2, bottom2);
            }
        });
    }

    /**
     * Opens url with an ACTION_VIEW intent on the UI thread, and the system chooses the app that
     * handles the Uri.
     */
    public static void openBrowser(final String url) {
        if (instance == null) {
            return;
        }

        instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent();

                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                instance.startActivity(intent);
            }
        });
    }

    public static void playVideoAd(final String adId) {
        if (instance == null) {
            return;
        }

        instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdManager.showVideo(adId);
            }
        });
    }

    /**
     * Expects requestStr to be JSON with a "method" string and a "data" object, for example
     * {"method":"m","data":{"k":1}}. Both are passed to AdManager.requestData on the UI thread,
     * and a missing key reaches it as null from fastjson. Only the error listener replies, sending
     * {"result":"fail"} on the GL thread.
     */
    public static void remoteCall(final String requestStr, final int callbackId) {
        instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                JSONObject request = JSON.parseObject(requestStr);
                final String method = request.getString("method");
                JSONObject params = request.getJSONObject("data");

                AdManager.requestData(method, params, new ErrorListener() {
                    @Override
                    public void onError(String errMsg) {
                        final JSONObject result = new JSONObject(true);

                        result.put("result", "fail");

                        Runnable callback = new Runnable() {
                            @Override
                            public void run() {
                                String s = "xfire.jsbCall(" + callbackId + "," + result.toString() + ")";

                                Cocos2dxJavascriptJavaBridge.evalString(s);
                            }
                        };

                        instance.runOnGLThread(callback);
                    }
                });
            }
        });
    }

    /**
     * Passes the pair straight to Broadcaster on the calling thread.
     */
    public static void sendEvent(final String eventName, final String eventValue) {
        Broadcaster.notifyStringEvent(eventName, eventValue);
    }

    /**
     * Replaces the primary clip with a plain-text clip labelled "txt".
     */
    public static void setClipboardData(final String text) {
        ClipboardManager clip = (ClipboardManager)AdManager.getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData textCd = ClipData.newPlainText("txt", text);

        clip.setPrimaryClip(textCd);
    }

    public static void setPayNotifier(final int callbackId) {
        if (instance == null) {
            return;
        }

        instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdManager.setPayNotifier(new PayNotifier() {
                });
            }
        });
    }

    public static void showAppBoxAd(final String adId) {
        if (instance == null) {
            return;
        }

        instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdManager.showAppBox(adId);
            }
        });
    }

    public static void showBannerAd(final String adId) {
        if (instance == null) {
            return;
        }

        instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdManager.showBanner(adId);
            }
        });
    }

    public static void showFeedsAd(final String adId) {
        if (instance == null) {
            return;
        }

        instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdManager.showFeeds(adId);
            }
        });
    }

    public static void showFullscreenAd(final String adId) {
        if (instance == null) {
            return;
        }

        instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdManager.showFullScreen(adId);
            }
        });
    }

    public static void showInterstitialAd(final String adId) {
        if (instance == null) {
            return;
        }

        instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdManager.showInterstitial(adId);
            }
        });
    }

    /**
     * Shows the policy dialog with the same id 1L that onCreate uses, but passes false where
     * onCreate passes true.
     */
    public static void showPrivacy() {
        if (instance != null) {
            instance.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    PrivacyPolicy.showDialog(instance, 1L, false);
                }
            });
        }
    }

    /**
     * stageEnd and stageEnter forward to Broadcaster on the calling thread, without going through
     * the UI thread.
     */
    public static void stageEnd(int stageId, boolean result, int endingId) {
        Broadcaster.notifyIntEvent(stageId, result, endingId);
    }

    public static void stageEnter(int stageId) {
        Broadcaster.notifyIntValue(stageId);
    }

    /**
     * Starts login on the calling thread. onFail replies {"succ":false,"errMsg":...} and onSuccess
     * replies {"succ":true,"token":...}, both evaluated on the GL thread with keys in insertion
     * order.
     */
    public static void startLogin(final int callbackId) {
        AdManager.startLogin(new LoginListener() {
            @Override
            public void onFail(final String errMsg) {
                Log.d("xhapp", "AppActivity-startLogin-onFail");

                instance.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject jo = new JSONObject(true);

                        try {
                            jo.put("succ", Boolean.FALSE);
                            jo.put("errMsg", errMsg);

                            String s = "xfire.jsbCall(" + callbackId + "," + jo.toString() + ")";

                            Cocos2dxJavascriptJavaBridge.evalString(s);
                        }
                        catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void onSuccess(final String token) {
                instance.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject jo = new JSONObject(true);

                        try {
                            jo.put("succ", Boolean.TRUE);
                            jo.put("token", token);

                            String s = "xfire.jsbCall(" + callbackId + "," + jo.toString() + ")";

                            Cocos2dxJavascriptJavaBridge.evalString(s);
                        }
                        catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    /**
     * productId, productName, price and scale go to AdManager unchanged, and nothing is sent back
     * to JS from here.
     */
    public static void startPay(final String productId, final String productName, final int price, final float scale) {
        if (instance == null) {
            return;
        }

        instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdManager.startPay(productId, productName, price, scale);
            }
        });
    }

    /**
     * The support queries below return AdManager's answers directly on the calling thread and do
     * not read instance.
     */
    public static boolean supportAppBoxAd() {
        return AdManager.supportAppBoxAd();
    }

    public static boolean supportBannerAd() {
        return AdManager.supportBannerAd();
    }

    public static boolean supportBannerAdMove() {
        return AdManager.supportBannerAdMove();
    }

    public static boolean supportExitCheck() {
        return AdManager.supportExitCheck();
    }

    public static boolean supportFeedsAd() {
        return AdManager.supportFeedsAd();
    }

    public static boolean supportFeedsAdMove() {
        return AdManager.supportFeedsAdMove();
    }

    public static boolean supportFullscreenAd() {
        return AdManager.supportFullscreenAd();
    }

    public static boolean supportInterstitialAd() {
        return AdManager.supportInterstitialAd();
    }

    public static boolean supportLogin() {
        return AdManager.supportLogin();
    }

    public static boolean supportPayment() {
        return AdManager.supportPayment();
    }

    public static boolean supportVideoAd() {
        return AdManager.supportVideoAd();
    }

    /**
     * Replies {succ:false} at once, on the GL thread, when no SDK is loaded. Otherwise it waits on
     * the UI thread for AdManager's InitListener and replies {succ:true} on onLoaded or
     * {succ:false} on onFailed. It returns without any reply while instance is null.
     */
    public static void waitForInitialized(final int callbackId) {
        if (instance == null) {
            return;
        }

        if (AdManager.getSdk() == null) {
            instance.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    String s = "xfire.jsbCall(" + callbackId + ",{succ:false})";

                    Cocos2dxJavascriptJavaBridge.evalString(s);
                }
            });

            return;
        }

        instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdManager.waitForInitialized(new InitListener() {
                    @Override
                    public void onLoaded() {
                        instance.runOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                                String s = "xfire.jsbCall(" + callbackId + ",{succ:true})";

                                Cocos2dxJavascriptJavaBridge.evalString(s);
                            }
                        });
                    }

                    @Override
                    public void onFailed() {
                        instance.runOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                                String s = "xfire.jsbCall(" + callbackId + ",{succ:false})";

                                Cocos2dxJavascriptJavaBridge.evalString(s);
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * The overrides from here on relay lifecycle events, and most of them call super, SDKWrapper
     * and AdManager in turn. onRequestPermissionsResult skips SDKWrapper. onBackPressed,
     * onConfigurationChanged and the save/restore pair skip AdManager and call SDKWrapper before
     * super, as onStart also does.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SDKWrapper.getInstance().onActivityResult(requestCode, resultCode, data);

        AdManager.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        SDKWrapper.getInstance().onBackPressed();
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        SDKWrapper.getInstance().onConfigurationChanged(newConfig);
        super.onConfigurationChanged(newConfig);
    }

    /**
     * instance is set before the task-root check, so the static bridges work even in a non-root
     * copy of the activity, but only the task root initialises SDKWrapper and AdManager.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        instance = this;

        // A non-root activity stops here, and onDestroy makes the same check before releasing SDK
        // state.
        if (!isTaskRoot()) {
            return;
        }

        SDKWrapper.getInstance().init(this);

        // Order matters: the SDK is loaded, then told about the activity, then the config is
        // loaded. getSdkConfig below reads that config.
        AdManager.loadSdk("app.sdk.TapTapAdapter");
        AdManager.onActivityCreated(this);
        AdManager.loadConfig(this);

        // Show the privacy policy dialog first if the SDK config asks for it; otherwise init right away
        boolean shouldShowDialog = false;
        SdkConfig sdkConfig = AdManager.getSdkConfig(AdManager.getSdkName());

        // params must map showPrivacyPolicy to the exact string "true"; any other value, or no key
        // at all, skips the dialog.
        if (sdkConfig != null && sdkConfig.params != null && sdkConfig.params.containsKey("showPrivacyPolicy") && sdkConfig.params.get("showPrivacyPolicy").equals("true")) {
            // When the policy has not been agreed, the dialog is shown and
            // AdManager.initInActivity is not called from onCreate.
            if (!PrivacyPolicy.isAgreed(this, 1L)) {
                shouldShowDialog = true;
                PrivacyPolicy.showDialog(this, 1L, true);
            }
        }

        if (!shouldShowDialog) {
            AdManager.initInActivity(this);
        }
    }

    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);

        // Requests 5 red, 6 green, 5 blue and 0 alpha bits, a 16-bit depth buffer and an 8-bit
        // stencil buffer.
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);

        // SDKWrapper receives the view before Cocos2dxActivity gets it back.
        SDKWrapper.getInstance().setGLSurfaceView(glSurfaceView, this);

        return glSurfaceView;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (!isTaskRoot()) {
            return;
        }

        SDKWrapper.getInstance().onDestroy();
        AdManager.onActivityDestroyed(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SDKWrapper.getInstance().onNewIntent(intent);
        AdManager.onActivityNewIntent(this, intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        SDKWrapper.getInstance().onPause();
        AdManager.onActivityPaused(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        AdManager.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        SDKWrapper.getInstance().onRestart();
        AdManager.onActivityRestarted(this);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        SDKWrapper.getInstance().onRestoreInstanceState(savedInstanceState);
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        SDKWrapper.getInstance().onResume();
        AdManager.onActivityResumed(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        SDKWrapper.getInstance().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        SDKWrapper.getInstance().onStart();
        super.onStart();
        AdManager.onActivityStarted(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        SDKWrapper.getInstance().onStop();
        AdManager.onActivityStopped(this);
    }
}
