/*
 * Rebuilds an Upgrade from a Parcel by reading the fields in exactly the order
 * Upgrade.writeToParcel writes them, and allocates typed arrays for Parcelable array support.
 */
package com.evdavan.tvstore.upgrade;

import android.os.Parcel;
import android.os.Parcelable;

final class UpgradeCreator implements Parcelable.Creator<Upgrade> {
    @Override
    public Upgrade createFromParcel(Parcel in) {
        return readUpgrade(in);
    }

    @Override
    public Upgrade[] newArray(int size) {
        return createUpgradeArray(size);
    }

    /**
     * Reading one value out of order would push every later value into the wrong field.
     */
    public Upgrade readUpgrade(Parcel in) {
        Upgrade upgrade = new Upgrade();
        upgrade.setMinVersionCode(in.readInt());
        upgrade.setNewVersionCode(in.readInt());
        upgrade.setNewVersionName(in.readString());
        upgrade.setApkUrl(in.readString());
        upgrade.setDescription(in.readString());
        upgrade.setBadVersion(in.readString());
        upgrade.setReleaseTime(in.readLong());
        return upgrade;
    }

    public Upgrade[] createUpgradeArray(int size) {
        return new Upgrade[size];
    }

}
