/*
 * Launches installed apps and checks a package's first signing certificate against an expected
 * digest string. verifyArchiveSignature reads the certificates from an APK file and passes them to
 * matchSignature, which DownloadHistorySync also calls with the info of installed packages.
 */
package com.evdavan.tvstore.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

public class ApkUtil {
    public static void launchApp(Context context, String packageName) {
        try {
            // A null intent means the package is missing or has no launcher entry, and the call
            // then does nothing.
            Intent i = context.getPackageManager().getLaunchIntentForPackage(packageName);
            if (i != null) {
                context.startActivity(i);
            }
        } catch (ActivityNotFoundException e) {
                Log.e("APKUtil", "ActivityNotFoundException :" + e.getMessage());
        }
    }

    public static boolean verifyArchiveSignature(Context context, String archiveFilePath, String signature) {
        PackageManager pm = context.getPackageManager();
        // GET_SIGNATURES fills the signatures array. A file that cannot be parsed yields null,
        // which matchSignature turns into false.
        PackageInfo packageInfo = pm.getPackageArchiveInfo(archiveFilePath, PackageManager.GET_SIGNATURES | PackageManager.GET_RESOLVED_FILTER);
        return matchSignature(packageInfo, signature);
    }

    /**
     * Compares the MD5 of the issuer DN of the package's first signing certificate with the expected value.
     */
    public static boolean matchSignature(PackageInfo packageInfo, String signature) {
        String[] items = new String[]{"",""};

        CertificateFactory cf = null;
        try {
            // A null packageInfo, a null signatures array or an empty one throws here or at index
            // 0. The generic catch then returns false.
            Signature[] sigArr = packageInfo.signatures;
            cf = CertificateFactory.getInstance("X.509");
            X509Certificate cert = (X509Certificate) cf.generateCertificate(new ByteArrayInputStream(sigArr[0].toByteArray()));
            items[0] = cert.getIssuerDN().toString();
            items[1] = cert.getSubjectDN().toString();

            String realSignature = Md5Utils.md5(items[0]);
            // Md5Utils produces lowercase hex and equals is case-sensitive, so the expected value
            // must be lowercase too.
            return realSignature.equals(signature);
        } catch (CertificateException e) {
            Log.e("APKUtil", "CertificateException" + e.getMessage());
        } catch (Exception e) {
            Log.e("APKUtil", "Exception: " + e.getMessage());
        }
        return false;
    }
}
