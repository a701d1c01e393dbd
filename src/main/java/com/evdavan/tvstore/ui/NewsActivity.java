/*
 * Shows a web page whose address arrives in the "url" extra. onCreate hides the shared panels and
 * title, installs NewsWebViewClient and NewsWebChromeClient, and loads the page. onDestroy tears
 * the WebView down.
 */
package com.evdavan.tvstore.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evdavan.tvstore.R;
import com.evdavan.tvstore.ui.common.BaseActivity;

public class NewsActivity extends BaseActivity {

	private WebView webView;

	private LinearLayout topLayout;

	private LinearLayout bottomLayout;

	private TextView titleText;

	ProgressBar progressBar;

	public static void start(Context context, String url) {
		Intent intent = new Intent(context, NewsActivity.class);
		intent.putExtra("url", url);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_news);
		initViews();
		String url = getIntent().getStringExtra("url");

		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		webView = (WebView) findViewById(R.id.webview_news);
		// Colour value 0 is fully transparent, so the layout behind shows through until the page
		// draws.
		webView.setBackgroundColor(0);
		titleText = (TextView) findViewById(R.id.base_text_message);
		titleText.setVisibility(View.INVISIBLE);
		topLayout = (LinearLayout) findViewById(R.id.base_left_panel);
		topLayout.setVisibility(View.GONE);
		bottomLayout = (LinearLayout) findViewById(R.id.base_right_panel);
		bottomLayout.setVisibility(View.GONE);
		webView.setWebViewClient(new NewsWebViewClient(this));
		webView.setWebChromeClient(new NewsWebChromeClient(this));
		webView.loadUrl(url);
		refreshUpdateBadge();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// removeAllCookie clears cookies held by CookieManager for the whole app, not just for
		// this page. The WebView is stopped and emptied before destroy so no load carries on
		// afterwards.
		if (webView != null) {
			CookieManager.getInstance().removeAllCookie();
			webView.stopLoading();
			webView.removeAllViews();
			webView.destroy();
		}
	}

}
