/*
 * Shows the terms page in a WebView, taking termsUrl from the SDK config for the platform named in
 * app metadata and falling back to a common page when it is missing or empty; the view is
 * destroyed with the activity.
 */
package com.xh.base;

import app.sdk.AppUtils;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import org.cocos2d.xhsg.R;

public class TermsActivity extends Activity {
	private final String language = "zh-CN";
	private WebView webView;
	private FrameLayout webViewContainer;
	private static final String TAG = TermsActivity.class.getSimpleName();

	private void loadTerms() {
		// 获取配置信息
		AdManager.SdkConfig config = AdManager.getSdkConfig(AppUtils.getMetaData(this, "xh_plat_name"));
		String url = config.params.get("termsUrl");
		String currentLanguage = AppUtils.getLocale(this);
		Log.i(TAG, "当前语言：" + currentLanguage);
		if(url == null || url.equals("")) {
			if(language.equals(currentLanguage)) {
				url = "https://cdn.example/g/common/privacy-policy.html";
			}else{
				url = "https://cdn.example/g/common/privacy-policy.html";
			}
		}
		// 创建 WebView 并添加到布局中
		webViewContainer = (FrameLayout) findViewById(R.id.web_view_container);
		webView = new WebView(getApplicationContext());
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		webView.setLayoutParams(params);
		// With a WebViewClient set, links open inside this WebView instead of being handed to
		// another app.
		webView.setWebViewClient(new WebViewClient());
		webViewContainer.addView(webView);
		webView.loadUrl(url);
	}
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before loadTerms, which finds web_view_container in it.
        setContentView(R.layout.activity_terms);
		loadTerms();
    }

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Detach the WebView before destroying it.
		webViewContainer.removeAllViews();
		webView.destroy();
	}
}
