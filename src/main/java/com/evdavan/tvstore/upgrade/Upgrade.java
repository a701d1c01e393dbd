/*
 * Holds one upgrade offer: minimum and newest version codes, the newest version name, the APK
 * location, a description, a list of bad versions and a release time. It goes from UpgradeService
 * to UpgradeManager inside a Bundle as a Parcelable, so writeToParcel here and
 * UpgradeCreator.readUpgrade must keep the same field order and types.
 */
package com.evdavan.tvstore.upgrade;

import android.os.Parcel;
import android.os.Parcelable;

public class Upgrade implements Parcelable {

    public static final String UPGRADE_PREFER = "upgrade";

    public static final String MIN_VERSION_CODE = "minVersionCode";
    public static final String NEW_VERSION_CODE = "newVersionCode";
    public static final String NEW_VERSION_NAME = "newVersionName";
    public static final String APK_URL = "apkUrl";
    public static final String DESCRIPTION = "description";
    public static final String BAD_VERSION_CODE = "badVersion";
    public static final String RELEASE_TIME = "time";

    /**
     * UpgradeManager marks an offer as forced when this value is greater than the running version
     * code.
     */
    private int minVersionCode;
    private int newVersionCode;
    private String newVersionName;
    private String apkUrl;
    private String description;
    /**
     * Comma-separated version codes, such as "5,7". The running version counts as bad when its
     * code, written as a decimal string, exactly equals one entry.
     */
    private String badVersion;
    private long releaseTime;

    public String getApkUrl() {
        return apkUrl;
    }

    public String getBadVersion() {
        return badVersion;
    }

    public String getDescription() {
        return description;
    }

    public int getMinVersionCode() {
        return minVersionCode;
    }

    public int getNewVersionCode() {
        return newVersionCode;
    }

    public String getNewVersionName() {
        return newVersionName;
    }

    public long getReleaseTime() {
        return releaseTime;
    }

    public void setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
    }

    public void setBadVersion(String badVersion) {
        this.badVersion = badVersion;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setMinVersionCode(int minVersionCode) {
        this.minVersionCode = minVersionCode;
    }

    public void setNewVersionCode(int newVersionCode) {
        this.newVersionCode = newVersionCode;
    }

    public void setNewVersionName(String newVersionName) {
        this.newVersionName = newVersionName;
    }

    public void setReleaseTime(long releaseTime) {
        this.releaseTime = releaseTime;
    }

    @Override
    public String toString() {
        return "Upgrade [minVersionCode=" + minVersionCode + ", newVersionCode=" + newVersionCode
                + ", newVersionName=" + newVersionName + ", apkUrl=" + apkUrl + ", description="
                + description + ", badVersion=" + badVersion + ", releaseTime=" + releaseTime
                + "]";
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // This order is the parcel layout: two ints, four strings, then one long. UpgradeCreator
        // reads them back in the same order, so any new field must be added on both sides at the
        // same position.
        out.writeInt(minVersionCode);
        out.writeInt(newVersionCode);
        out.writeString(newVersionName);
        out.writeString(apkUrl);
        out.writeString(description);
        out.writeString(badVersion);
        out.writeLong(releaseTime);
    }

    /**
     * Android looks up this static field by the required name CREATOR when it rebuilds an Upgrade
     * from a parcel.
     */
    public static final Parcelable.Creator<Upgrade> CREATOR = new UpgradeCreator();
}
