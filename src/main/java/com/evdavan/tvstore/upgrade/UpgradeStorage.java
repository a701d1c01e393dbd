/*
 * Keeps the last known Upgrade in the private "upgrade" shared preferences and reads the installed
 * app's version name and code from the package manager. saveUpgrade writes every Upgrade field
 * plus the current time under "upgradeTime". loadUpgrade rebuilds an Upgrade only when
 * "newVersionCode" has been saved and returns null otherwise.
 */
package com.evdavan.tvstore.upgrade;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.PackageManager.NameNotFoundException;

/**
 * 升级版本信息保存
 */
public class UpgradeStorage {

	public static Upgrade loadUpgrade(Context context) {

		SharedPreferences sp = context.getSharedPreferences("upgrade",
				Activity.MODE_PRIVATE);
		Upgrade up = null;
		// The presence of newVersionCode alone decides whether a saved upgrade exists; the other
		// keys fall back to defaults.
		if (sp.contains("newVersionCode")) {
			up = new Upgrade();
			up.setApkUrl(sp.getString("apkUrl", ""));
			up.setBadVersion(sp.getString("badVersion", ""));
			up.setDescription(sp.getString("description", ""));
			up.setMinVersionCode(sp.getInt("minVersionCode", 0));
			// The fallbacks use the installed version, so a missing code or name reads as the
			// current one.
			up.setNewVersionCode(sp
					.getInt("newVersionCode", getVersionCode(context)));
			up.setNewVersionName(sp
					.getString("newVersionName", getVersionName(context)));
			up.setReleaseTime(sp.getLong("time", 0));
		}

		return up;
	}

	public static void saveUpgrade(Context context, Upgrade upgrade) {
		SharedPreferences sp = context.getSharedPreferences("upgrade",
				Activity.MODE_PRIVATE);
		Editor edit = sp.edit();
		// commit writes synchronously before returning.
		edit.putInt("minVersionCode", upgrade.getMinVersionCode())
				.putInt("newVersionCode", upgrade.getNewVersionCode())
				.putString("description", upgrade.getDescription())
				.putString("badVersion", upgrade.getBadVersion())
				.putString("newVersionName", upgrade.getNewVersionName())
				.putLong("time", upgrade.getReleaseTime())
				.putString("apkUrl", upgrade.getApkUrl())
				.putLong("upgradeTime", System.currentTimeMillis()).commit();
	}

	public static String getVersionName(Context context) {
		// If the package lookup fails, the stack trace is printed and the initial value is
		// returned.
		String versionName = "";
		try {
			versionName = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionName;
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionName;
	}

	public static int getVersionCode(Context context) {
		// If the package lookup fails, the stack trace is printed and 0 is returned.
		int versionCode = 0;
		try {
			versionCode = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionCode;
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionCode;
	}
}
