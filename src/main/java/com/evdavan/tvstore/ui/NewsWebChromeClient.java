/*
 * Hides the NewsActivity progress bar once page loading reports 100 percent; any lower progress
 * value leaves it as it is.
 */
package com.evdavan.tvstore.ui;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class NewsWebChromeClient extends WebChromeClient {

	public void onProgressChanged(WebView webview, int i) {
		if (i == 100)
			activity.progressBar.setVisibility(View.GONE);
		super.onProgressChanged(webview, i);
	}

	NewsWebChromeClient(NewsActivity newsactivity) {
		activity = newsactivity;
	}

	final NewsActivity activity;
}
