/*
 * Tests the policy, terms and splash screens against the "taptap安卓" SDK config. Each test works on
 * a copy of that config's params map: the copy is put in place in @Before and the original is
 * restored in @After. This keeps puts made by one test from leaking into later tests through the
 * shared config. The policy screen loads its default or configured URL and, once the page
 * finishes, loads a javascript: URL that fills the page's placeholders with escaped config values.
 */
package com.xh.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.FrameLayout;

import org.cocos2d.xhsg.R;
import org.cocos2dx.javascript.AppTestBase;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

public class ScreensTest extends AppTestBase {
    private AdManager.SdkConfig sdkConfig;
    private Map<String, String> params;

    @Before
    public void copyParams() {
        AdManager.loadConfig(RuntimeEnvironment.getApplication());
        sdkConfig = AdManager.getSdkConfig("taptap安卓");
        params = sdkConfig.params;
        // Only the copy is changed by the tests; the original map is kept aside in params.
        sdkConfig.params = new HashMap<>(params);
    }

    @After
    public void restoreParams() {
        // Putting the original back undoes any put made during the test.
        sdkConfig.params = params;
    }

    private static WebView webViewOf(Class<? extends Activity> screen) {
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        // The WebView is expected as the first child of the web_view_container layout.
        return (WebView) ((FrameLayout) activity.findViewById(R.id.web_view_container)).getChildAt(0);
    }

    @Test
    public void privacyPolicyLoadsDefaultPageThenFillsPlaceholders() {
        // The apostrophe and the newline check that values are escaped before they go inside a
        // single-quoted JS string.
        sdkConfig.params.put("contact", "O'Neil\n");
        WebView webView = webViewOf(PrivacyPolicyActivity.class);
        assertEquals("http://cdn.example/g/common/privacyandservice.html", shadowOf(webView).getLastLoadedUrl());

        // The test calls the client's onPageFinished by hand; the placeholder script is then the
        // last URL loaded.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, shadowOf(webView).getLastLoadedUrl());
        String script = shadowOf(webView).getLastLoadedUrl();
        assertTrue(script.startsWith("javascript:("));
        assertTrue(script.contains(".replace(/%应用%/g, '示例游戏')"));
        assertTrue(script.contains(".replace(/%主体%/g, '示例公司')"));
        // In the Java source the expected text reads O\'Neil\n, so the apostrophe is
        // backslash-escaped and the newline becomes the two characters \ and n.
        assertTrue(script.contains(".replace(/%联系%/g, 'O\\'Neil\\n')"));
    }

    @Test
    public void termsLoadDefaultPage() {
        assertEquals("https://cdn.example/g/common/privacy-policy.html", shadowOf(webViewOf(TermsActivity.class)).getLastLoadedUrl());
    }

    @Test
    public void configuredUrlsAreLoaded() {
        // The URLs are put before webViewOf builds each screen, because a screen reads them when
        // it starts.
        sdkConfig.params.put("privacyUrl", "https://example.com/privacy.html");
        sdkConfig.params.put("termsUrl", "https://example.com/terms.html");
        assertEquals("https://example.com/privacy.html", shadowOf(webViewOf(PrivacyPolicyActivity.class)).getLastLoadedUrl());
        assertEquals("https://example.com/terms.html", shadowOf(webViewOf(TermsActivity.class)).getLastLoadedUrl());
    }

    @Test
    public void splashSwallowsBackAndHome() {
        BaseSplashActivity splash = Robolectric.buildActivity(BaseSplashActivity.class).setup().get();
        // onKeyDown returns true for both keys, so they are consumed and the splash keeps running.
        assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_HOME, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HOME)));
        assertFalse(splash.isFinishing());
    }
}
