/*
 * Reads and writes two values in the private SharedPreferences file named preference: the category
 * list string under category_list and the first-launch flag under is_first_laucher. A missing key
 * reads as an empty string or true, so a fresh install counts as a first launch. Writes use
 * commit, which blocks until the value is stored.
 */
package com.evdavan.tvstore.cache;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public class SettingsPrefs {

    public static String getCategoryList(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("preference",
                Activity.MODE_PRIVATE);
        return prefs.getString("category_list", "");
    }

    public static void setCategoryList(Context context, String categoryList) {
        SharedPreferences.Editor editor = context.getSharedPreferences(
                "preference", Activity.MODE_PRIVATE).edit();
        editor.putString("category_list", categoryList);
        editor.commit();
    }

    public static void setFirstLaunch(Context context, boolean first) {
        SharedPreferences.Editor editor = context.getSharedPreferences(
                "preference", Activity.MODE_PRIVATE).edit();
        editor.putBoolean("is_first_laucher", first);
        editor.commit();
    }

    public static boolean isFirstLaunch(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("preference",
                Activity.MODE_PRIVATE);
        return prefs.getBoolean("is_first_laucher", true);
    }
}
