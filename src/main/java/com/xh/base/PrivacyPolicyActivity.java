/*
 * Shows the privacy policy in a WebView that is created at startup and removed and destroyed on
 * teardown. The page URL comes from the SDK config for the platform named in app metadata, with a
 * fixed fallback. Once a page finishes loading, injected JavaScript fills placeholders in its body
 * with the app name, company and contact from the same config.
 */
package com.xh.base;

import app.sdk.AppUtils;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import org.cocos2d.xhsg.R;

public class PrivacyPolicyActivity extends Activity {
	private final String language = "zh-CN";
	private WebView webView;
	private FrameLayout webViewContainer;
	private static final String TAG = PrivacyPolicyActivity.class.getSimpleName();

	// 转义反斜杠、单引号和换行，以便拼入JavaScript字符串
	private static String escapeJs(String value) {
		if (value == null) {
			return "";
		}
		return value.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
	}

	private void loadPrivacyPolicy() {
		// 获取配置信息
		AdManager.SdkConfig config = AdManager.getSdkConfig(AppUtils.getMetaData(this, "xh_plat_name"));

		String url = config.params.get("privacyUrl");
		// A missing or empty privacyUrl falls back to the common page.
		if (url == null || url.equals("")) {
			url = "http://cdn.example/g/common/privacyandservice.html";
		}

		// 创建 WebView 并添加到布局中
		webViewContainer = (FrameLayout) findViewById(R.id.web_view_container);
		webView = new WebView(getApplicationContext());
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		webView.setLayoutParams(params);

		WebSettings webSettings = webView.getSettings();
        // JavaScript must be on for the javascript: URL run in onPageFinished to execute.
        webSettings.setJavaScriptEnabled(true);
         webView.setWebViewClient(new WebViewClient() {
             @Override
             public void onPageFinished(WebView view, String url) {
				 Log.d("xhapp", "onPageFinished: "+url);

				 if(config != null) {
					 String company = config.params.get("company");
					 String appName = config.params.get("appName");
					 String contact = config.params.get("contact");
					 if (contact == null) {
						 contact = "";
					 }
					 Log.d("xhapp", "onPageFinished: "+company+" "+appName+" "+contact);
					 // Rewrites the body HTML three times, replacing every %应用%, %主体% and %联系%
					 // marker with the escaped app name, company and contact; escapeJs turns null
					 // values into empty text.
					 webView.loadUrl(
							 "javascript:(" +
									 "function() { document" +
									 ".getElementsByTagName('body')[0].innerHTML = document" +
									 ".getElementsByTagName('body')[0]" +
									 ".innerHTML" +
									 ".replace(/%应用%/g, '" + escapeJs(appName) + "')" +
									 ";document" +
									 ".getElementsByTagName('body')[0].innerHTML = document" +
									 ".getElementsByTagName('body')[0]" +
									 ".innerHTML" +
									 ".replace(/%主体%/g, '" + escapeJs(company) + "')" +
									 ";document" +
									 ".getElementsByTagName('body')[0].innerHTML = document" +
									 ".getElementsByTagName('body')[0]" +
									 ".innerHTML" +
									 ".replace(/%联系%/g, '" + escapeJs(contact) + "')" +
									 ";" +
									 " " +
									 " })()");
				 }
				 super.onPageFinished(view, url);
			 }
         });
		webViewContainer.addView(webView);

		String currentLanguage = AppUtils.getLocale(this);
		Log.i(TAG, "当前语言：" + currentLanguage);
		if(language.equals(currentLanguage)) {
			webView.loadUrl(url);
		}else{
			webView.loadUrl(url);
		}
	}
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first because loadPrivacyPolicy looks up web_view_container in
        // it.
        setContentView(R.layout.activity_privacy_policy);
		loadPrivacyPolicy();
    }

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The WebView is detached from its container before being destroyed.
		webViewContainer.removeAllViews();
		webView.destroy();
	}
}
