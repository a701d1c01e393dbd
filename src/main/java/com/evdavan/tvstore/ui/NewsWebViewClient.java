/*
 * Keeps link navigation inside the NewsActivity web view and ties the progress bar to page
 * loading. The bar is shown when a page starts and hidden when it finishes or an error is
 * received.
 */
package com.evdavan.tvstore.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class NewsWebViewClient extends WebViewClient {

	public boolean shouldOverrideUrlLoading(WebView webview, String s) {
		// Loading the URL here and returning true keeps the navigation in this web view instead of
		// handing it to another app.
		webview.loadUrl(s);
		return true;
	}

	public void onPageFinished(WebView webview, String s) {
		activity.progressBar.setVisibility(View.GONE);
		super.onPageFinished(webview, s);
	}

	public void onPageStarted(WebView webview, String s, Bitmap bitmap) {
		super.onPageStarted(webview, s, bitmap);
		activity.progressBar.setVisibility(View.VISIBLE);
	}

	public void onReceivedError(WebView webview, int i, String s, String s1) {
		activity.progressBar.setVisibility(View.GONE);
		super.onReceivedError(webview, i, s, s1);
	}

	NewsWebViewClient(NewsActivity newsactivity) {
		activity = newsactivity;
	}

	final NewsActivity activity;
}
