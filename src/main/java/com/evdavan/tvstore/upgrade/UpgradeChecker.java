/*
 * Asks the update server for the newest version of this app and turns its JSON reply into an
 * Upgrade. The request URL carries the SDK level, the installed version code and the application's
 * channel name. checkUpgrade fetches the content through the checker's HttpConnection and returns
 * null when the reply throws JSONException while parsing or lacks a required field.
 */
package com.evdavan.tvstore.upgrade;

import android.content.Context;
import android.os.Build;

import com.syvetro.net.HttpConnection;
import com.syvetro.net.HttpRequest;
import com.evdavan.tvstore.ui.common.TVStoreApplication;
import com.evdavan.tvstore.util.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class UpgradeChecker {

	private Context context;
	private HttpConnection httpConnection;

	public UpgradeChecker(Context context) {
		// Keeps the application context so the checker holds no reference to an Activity.
		this.context = context.getApplicationContext();
		this.httpConnection = new HttpConnection();
	}

	// 解析升级信息
	private Upgrade parseUpgrade(JSONObject object) {
		Upgrade upgrade = null;
		try {
			// A missing or mistyped key makes its getter throw, so a partly filled Upgrade is
			// never returned and the result becomes null.
			upgrade = new Upgrade();
			upgrade.setApkUrl(object.getString("url"));
			upgrade.setMinVersionCode(object.getInt("minCode"));
			upgrade.setNewVersionCode(object.getInt("code"));
			upgrade.setNewVersionName(object.getString("name"));
			upgrade.setDescription(object.getString("desc"));
			upgrade.setBadVersion(object.getString("badCode"));
			upgrade.setReleaseTime(object.getLong("time"));
		} catch (JSONException e) {
			e.printStackTrace();
			upgrade = null;
		}
		return upgrade;
	}

	private String buildUpgradeUrl() {
		StringBuilder sb = new StringBuilder("http://update.example/api/version");
		// For example, SDK 19, version code 42 and channel "abc" append
		// ?sdk=19&version=42&channel=abc to the base address.
		sb.append("?sdk=").append(Build.VERSION.SDK_INT);
		sb.append("&version=")
				.append(UpgradeStorage.getVersionCode(context));
		//渠道号
		sb.append("&channel=").append(TVStoreApplication.channelName);
		LogUtils.log("upgrade url=" + sb.toString());
		return sb.toString();
	}

	public Upgrade checkUpgrade() {

		HttpRequest request = HttpRequest.getRequest(context,
				buildUpgradeUrl(), (short) 0, null);

		String content = httpConnection.getContent(request);
		LogUtils.log("haha:"+content);
		JSONObject object = null;
		try {
			object = new JSONObject(content);
		} catch (JSONException e) {
			LogUtils.log(""+e.getMessage());
			e.printStackTrace();
		}
		LogUtils.log("upgrade content=" + object);
		// object stays null when parsing threw, which yields null here.
		if (object != null) {
			return parseUpgrade(object);
		}
		return null;
	}
}
