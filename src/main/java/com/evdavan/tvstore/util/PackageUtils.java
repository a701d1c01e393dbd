/*
 * Installs APK files, either silently by running pm install through a shell or by opening the
 * system installer with a VIEW intent, and answers queries about installed packages.
 * installPackage chooses the path. When this app has the system flag or ShellUtils.isRootAvailable
 * returns true, it tries a silent reinstall first and falls back to the intent; otherwise it uses
 * only the intent. installSilently turns the command's output into an integer: 1 for success and a
 * negative value for each known failure text.
 */
package com.evdavan.tvstore.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;

import java.io.File;
import java.util.List;

public class PackageUtils {

    /**
     * Returns -3 for an empty path or for a file that is missing, empty or not a regular file. It
     * returns 1 when the output contains "Success" or "success". Otherwise it returns the negative
     * code of the first INSTALL_ failure text found in the error output.
     */
    public static int installSilently(Context context, String filePath, String installOptions) {

        if (filePath == null || filePath.length() == 0) {
            return -3;
        }
        File file = new File(filePath);
        if ((file == null) || (file.length() <= 0) || !file.exists()
                || !file.isFile()) {
            return -3;
        }

        // Options go into the command unquoted, before the path, so callers pass raw pm flags such
        // as "-r".
        String options = installOptions;
        if (options == null) {
            options = "";
        }

        // quote the path so that shell metacharacters in it are passed literally
        String command = "LD_LIBRARY_PATH=/vendor/lib:/system/lib pm install " + options + " " + "'" + filePath.replace("'", "'\\''") + "'";
        CommandResult commandResult = ShellUtils.execCommand(command, !isSystemApp(context), true);

        // Null output counts as failure, and either capitalisation of the word success counts as
        // success.
        if (commandResult.successMsg == null
                || (!commandResult.successMsg.contains("Success") && !commandResult.successMsg.contains("success"))) {
            Log.e("PackageUtils", "installSilent successMsg:" + commandResult.successMsg + ", ErrorMsg:" + commandResult.errorMsg);
        }
        else {
            return 1;
        }

        // Missing error text yields the generic -1000000, the same code returned when no known
        // failure string matches below.
        if (commandResult.errorMsg == null) {
            return -1000000;
        }
        // The checks run top to bottom and the first contained string decides the code; for
        // example, error text containing INSTALL_FAILED_OLDER_SDK returns -12.
        if (commandResult.errorMsg.contains("INSTALL_FAILED_ALREADY_EXISTS")) {
            return -1;
        }
        if (commandResult.errorMsg.contains("INSTALL_FAILED_INVALID_APK")) {
            return -2;
        }
        if (commandResult.errorMsg.contains("INSTALL_FAILED_INVALID_URI")) {
            // -3 is also returned for the bad-path checks above, and installPackage uses it when
            // the intent fallback fails.
            return -3;
        }
        if (commandResult.errorMsg.contains("INSTALL_FAILED_INSUFFICIENT_STORAGE")) {
            return -4;
        }
        if (commandResult.errorMsg.contains("INSTALL_FAILED_DUPLICATE_PACKAGE")) {
            return -5;
        }
        if (commandResult.errorMsg.contains("INSTALL_FAILED_NO_SHARED_USER")) {
            return -6;
        }
        if (commandResult.errorMsg.contains("INSTALL_FAILED_UPDATE_INCOMPATIBLE")) {
            return -7;
        }
        if (commandResult.errorMsg.contains("INSTALL_FAILED_SHARED_USER_INCOMPATIBLE")) {
            return -8;
        }
        if (commandResult.errorMsg.contains("INSTALL_FAILED_MISSING_SHARED_LIBRARY")) {
            return -9;
        }
        if (commandResult.errorMsg.contains("INSTALL_FAILED_REPLACE_COULDNT_DELETE")) {
            return -10;
        }
        if (commandResult.errorMsg.contains("INSTALL_FAILED_DEXOPT")) {
            return -11;
        }
        if (commandResult.errorMsg.contains("INSTALL_FAILED_OLDER_SDK")) {
            return -12;
        }
        if (commandResult.errorMsg.contains("INSTALL_FAILED_CONFLICTING_PROVIDER")) {
            return -13;
        }
        if (commandResult.errorMsg.contains("INSTALL_FAILED_NEWER_SDK")) {
            return -14;
        }
        if (commandResult.errorMsg.contains("INSTALL_FAILED_TEST_ONLY")) {
            return -15;
        }
        if (commandResult.errorMsg.contains("INSTALL_FAILED_CPU_ABI_INCOMPATIBLE")) {
            return -16;
        }
        if (commandResult.errorMsg.contains("INSTALL_FAILED_MISSING_FEATURE")) {
            return -17;
        }
        if (commandResult.errorMsg.contains("INSTALL_FAILED_CONTAINER_ERROR")) {
            return -18;
        }
        if (commandResult.errorMsg.contains("INSTALL_FAILED_INVALID_INSTALL_LOCATION")) {
            return -19;
        }
        if (commandResult.errorMsg.contains("INSTALL_FAILED_MEDIA_UNAVAILABLE")) {
            return -20;
        }
        if (commandResult.errorMsg.contains("INSTALL_FAILED_VERIFICATION_TIMEOUT")) {
            return -21;
        }
        if (commandResult.errorMsg.contains("INSTALL_FAILED_VERIFICATION_FAILURE")) {
            return -22;
        }
        if (commandResult.errorMsg.contains("INSTALL_FAILED_PACKAGE_CHANGED")) {
            return -23;
        }
        if (commandResult.errorMsg.contains("INSTALL_FAILED_UID_CHANGED")) {
            return -24;
        }
        // Parse failures use codes from -100 downward, apart from the -1 to -24 install failures;
        // the internal-error case at the end takes -110.
        if (commandResult.errorMsg.contains("INSTALL_PARSE_FAILED_NOT_APK")) {
            return -100;
        }
        if (commandResult.errorMsg.contains("INSTALL_PARSE_FAILED_BAD_MANIFEST")) {
            return -101;
        }
        if (commandResult.errorMsg.contains("INSTALL_PARSE_FAILED_UNEXPECTED_EXCEPTION")) {
            return -102;
        }
        if (commandResult.errorMsg.contains("INSTALL_PARSE_FAILED_NO_CERTIFICATES")) {
            return -103;
        }
        if (commandResult.errorMsg.contains("INSTALL_PARSE_FAILED_INCONSISTENT_CERTIFICATES")) {
            return -104;
        }
        if (commandResult.errorMsg.contains("INSTALL_PARSE_FAILED_CERTIFICATE_ENCODING")) {
            return -105;
        }
        if (commandResult.errorMsg.contains("INSTALL_PARSE_FAILED_BAD_PACKAGE_NAME")) {
            return -106;
        }
        if (commandResult.errorMsg.contains("INSTALL_PARSE_FAILED_BAD_SHARED_USER_ID")) {
            return -107;
        }
        if (commandResult.errorMsg.contains("INSTALL_PARSE_FAILED_MANIFEST_MALFORMED")) {
            return -108;
        }
        if (commandResult.errorMsg.contains("INSTALL_PARSE_FAILED_MANIFEST_EMPTY")) {
            return -109;
        }
        if (commandResult.errorMsg.contains("INSTALL_FAILED_INTERNAL_ERROR")) {
            return -110;
        }

        return -1000000;
    }

    /**
     * Scans the installed packages in order and returns the first whose name matches, ignoring
     * case. It returns null for a null or empty name or when nothing matches.
     */
    public static PackageInfo findInstalledPackage(Context context, String pkgName) {
        if (pkgName == null || "".equals(pkgName)) {
            return null;
        }
        List<PackageInfo> pkgList = context.getPackageManager().getInstalledPackages(PackageManager.GET_SIGNATURES);
        if (pkgList != null) {
            for (int i = 0; i < pkgList.size(); i++) {
                if (pkgList.get(i).packageName.equalsIgnoreCase(pkgName)) {
                    return pkgList.get(i);
                }
            }
        }
        return null;
    }

    /**
     * The same condition installPackage uses to decide whether to try a silent install first.
     */
    public final static boolean isSystemOrRooted(Context context) {
        return isSystemApp(context) || ShellUtils.isRootAvailable();
    }


    /**
     * Returns false for a null manager, an empty name or a package that is not found, and
     * otherwise whether FLAG_SYSTEM is set in the package's application flags.
     */
    public static boolean hasSystemFlag(PackageManager pm, String pkgName) {
        if (pm == null || pkgName == null || pkgName.length() == 0) {
            return false;
        }
        try {
            ApplicationInfo ai = pm.getApplicationInfo(pkgName, 0);
            if (ai != null) {
                return (ai.flags & ApplicationInfo.FLAG_SYSTEM) > 0;
            }
            return false;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns 1 after a successful silent install. If the silent install failed but the installer
     * intent was started, it returns the silent-install code. It returns -3 when the intent could
     * not be started.
     */
    public final static int installPackage(Context context, String filepath) {
        int ret = 1;
        LogUtils.log("PackageUtils isSystemApp : " + isSystemApp(context));
        LogUtils.log("PackageUtils checkRootPermission : " + ShellUtils.isRootAvailable());
        if (isSystemApp(context) || ShellUtils.isRootAvailable()) {
            ret = reinstallApk(context, filepath);
            // A failed silent install falls back to the system installer; for example, a silent
            // result of -4 followed by a started intent returns -4.
            if (ret != 1) {
                if (!installViaIntent(context, filepath)) {
                    ret = -3;
                }
            }
        } else {

            if (!installViaIntent(context, filepath)) {
                ret = -3;
            }
        }
        return ret;
    }

    public static boolean isSystemApp(Context context) {
        if (context == null) {
            return false;
        }
        return isSystemPackage(context, context.getPackageName());
    }


    /**
     * Returns true once the installer activity is started, which means the installer was shown,
     * not that the package was installed. A missing, empty or non-regular file returns false
     * without starting anything.
     */
    public static boolean installViaIntent(Context context, String filepath) {
        Intent intent = new Intent(Intent.ACTION_VIEW);

        boolean res = false;
        File file = new File(filepath);
        if ((file == null) || (!file.exists()) || !file.isFile()
                || (file.length() <= 0)) {
            return res;
        }
        // The path is given as a file URI with the APK MIME type so that the system package
        // installer handles the VIEW action.
        intent.setDataAndType(Uri.parse("file://" + filepath),
                "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        res = true;
        return res;
    }

    public static int reinstallApk(Context context, String filepath) {
        // -r tells pm to replace an existing installation of the same package while keeping its
        // data.
        return installSilently(context, filepath, "-r");

    }

    /**
     * A null context gives false before the package manager is touched; otherwise hasSystemFlag
     * decides.
     */
    public static boolean isSystemPackage(Context context, String pkgName) {
        if (context == null) {
            return false;
        }
        return hasSystemFlag(context.getPackageManager(), pkgName);
    }


}
