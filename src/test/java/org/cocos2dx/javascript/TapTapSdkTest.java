package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;

import com.alibaba.fastjson.JSON;
import com.taptap.sdk.TapLoginHelper;

import org.junit.Test;

import java.util.Arrays;

public class TapTapSdkTest extends AppTestBase {
    /**
     * Succ and msg are inserted unescaped. Example: event(5, "load", true, "video") gives
     * xfire.jsbCall(5,{"event":"load","succ":true,"msg":"video"}).
     */
    private static String event(int callbackId, String event, boolean succ, String msg) {
        return "xfire.jsbCall(" + callbackId + ",{\"event\":\"" + event + "\",\"succ\":" + succ + ",\"msg\":\"" + msg + "\"})";
    }

    @Test
    public void waitForInitializedAnswersListenersQueuedBeforeAndAfterStart() throws Exception {
        AppActivity activity = start();
        AppActivity.waitForInitialized(1);
        // Nothing is answered yet because the dialog and the permission request are still open.
        assertTrue(js().isEmpty());

        click(AlertDialog.BUTTON_POSITIVE);
        answerPermissions(activity, 0);
        AppActivity.waitForInitialized(2);

        // The listener registered before start is answered first. Unlike the other replies, these
        // strings use unquoted keys.
        assertEquals(Arrays.asList("xfire.jsbCall(1,{succ:true})", "xfire.jsbCall(2,{succ:true})"), js());
    }

    @Test
    public void startLoginHandsTokenAndLetsThePlayerIn() throws Exception {
        startSdk();
        AppActivity.isLogined(1);
        assertEquals("xfire.jsbCall(1,{\"result\":false})", lastJs());
        assertFalse(AppActivity.canEnterGame());

        AppActivity.startLogin(2);
        String token = TapLoginHelper.getCurrentAccessToken().toJsonString();
        // JSON.toJSONString quotes and escapes the token's JSON text, so token arrives as a string
        // rather than a nested object.
        assertEquals("xfire.jsbCall(2,{\"succ\":true,\"token\":" + JSON.toJSONString(token) + "})", lastJs());
        assertTrue(AppActivity.canEnterGame());

        AppActivity.isLogined(3);
        assertEquals("xfire.jsbCall(3,{\"result\":true})", lastJs());
    }

    @Test
    public void secondStartLoginAnswersWithTheTokenAtOnce() throws Exception {
        startSdk();
        AppActivity.startLogin(1);
        String token = TapLoginHelper.getCurrentAccessToken().toJsonString();

        AppActivity.startLogin(2);
        assertEquals("xfire.jsbCall(2,{\"succ\":true,\"token\":" + JSON.toJSONString(token) + "})", lastJs());
    }

    @Test
    public void loginErrorHandsErrMsg() throws Exception {
        AppActivity activity = startSdk();
        TapLoginHelper.init(activity, null);

        AppActivity.startLogin(4);
        assertEquals("xfire.jsbCall(4,{\"succ\":false,\"errMsg\":\"client id is not set\"})", lastJs());
        assertFalse(AppActivity.canEnterGame());
    }

    @Test
    public void rewardedVideoLoadsAndPlays() throws Exception {
        startSdk();
        AppActivity.createVideoAd("video", "slot", 5);
        AppActivity.loadVideoAd("video");
        AppActivity.playVideoAd("video");

        assertEquals(Arrays.asList(event(5, "create", true, ""), event(5, "load", true, "video"), event(5, "show", true, "video"),
                event(5, "complete", true, "video"), event(5, "close", true, "video")), js());
    }

    @Test
    public void videoMissingFromConfigDoesNotLoadOrShow() throws Exception {
        startSdk();
        AppActivity.createVideoAd("missing", "slot", 6);
        AppActivity.loadVideoAd("missing");
        AppActivity.playVideoAd("missing");

        // Create still succeeds for an unknown name. Only load and show fail, and each echoes the
        // name as msg.
        assertEquals(Arrays.asList(event(6, "create", true, ""), event(6, "load", false, "missing"), event(6, "show", false, "missing")), js());
    }

    @Test
    public void remoteCallReportsFailure() throws Exception {
        startSdk();
        AppActivity.remoteCall("{\"method\":\"m\",\"data\":{\"k\":1}}", 7);
        assertEquals("xfire.jsbCall(7,{\"result\":\"fail\"})", lastJs());
    }
}
