/*
 * Stores one installed or known app as a row in the OrmLite table "my_games". It is Serializable
 * so whole objects can be passed around. Its columns mirror the app metadata of Job but have no
 * transfer state, and add startTimes and firstInstallTime. Identity in equals and hashCode rests
 * on packageName alone, so two rows with different ids but the same package count as the same game
 * in hash-based collections.
 */
package com.evdavan.tvstore.db;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "my_games")
public class MyGame implements Serializable{
	/**
	 * OrmLite assigns this when the row is inserted. It plays no part in equals or hashCode.
	 */
	@DatabaseField(generatedId = true)
	private int id;
	
	@DatabaseField
	private int gameId;
	
	@DatabaseField
	private String name;
	
	@DatabaseField
	private int versionCode;
	@DatabaseField
	private String versionName;
	@DatabaseField
	private String sig;
	@DatabaseField
	private String packageName;
	@DatabaseField
	private String activity;
	@DatabaseField
	private String iconUrl;
	
	@DatabaseField
	private String cardUrl;
	@DatabaseField
	private String cardSelectedUrl;
	@DatabaseField
	private String category;
	@DatabaseField
	private long size;
	@DatabaseField
	private String description;
	@DatabaseField
	private String apkUrl;
	@DatabaseField
	private boolean hiddened;
	@DatabaseField
	private String opType;
	@DatabaseField
	private int opFlag;
	@DatabaseField
	private String compayName;
	@DatabaseField
	private String issueDate;
	@DatabaseField
	private String rateNum;
	@DatabaseField
	private String supportNum;
	@DatabaseField
	private String videoUrl;
	@DatabaseField
	private String picUrls;
	@DatabaseField
	private String ad_pic;
	@DatabaseField
	private String adUrl;
	@DatabaseField
	private String coverUrl;
	@DatabaseField
	private String posterUrl;
	
	/**
	 * startTimes and firstInstallTime exist only here and not in Job, and only startTimes appears
	 * in toString.
	 */
	@DatabaseField
	private int startTimes;
	@DatabaseField
	private long firstInstallTime;
	
	/**
	 * OrmLite builds rows through a no-argument constructor and then sets each field.
	 */
	public MyGame() {
		super();
	}
	
	/**
	 * Two MyGame objects are equal exactly when their packageName values match. Two null names
	 * also count as equal. All other fields, including id, gameId and versionCode, are ignored,
	 * and any object that is not a MyGame gives false.
	 */
	@Override
	public boolean equals(Object o) {
		if (o instanceof MyGame) {
			MyGame app = (MyGame) o;
			// Handles a null name on this side without calling equals on null. A null name matches
			// only another null name.
			if (packageName == null) {
				return app.packageName == null;
			} else {
				return packageName.equals(app.packageName);
			}
		}
		return false;
	}
	
	/**
	 * Uses only packageName, which keeps it consistent with equals. Objects that compare equal
	 * always give the same hash.
	 */
	@Override
	public int hashCode() {
		int hashCode = packageName == null ? 0 : packageName.hashCode();
		// Adds the name's hash to the fixed seed 37 * 17 = 629. For example, a null packageName
		// hashes to 0 + 629 = 629, and any other name hashes to 629 + packageName.hashCode(),
		// wrapping on int overflow.
		return 37 * 17 + hashCode;
	}
	
	public int getId() {
		return id;
	}
	
	public void setId(int id) {
		this.id = id;
	}
	
	public int getGameId() {
		return gameId;
	}
	
	public void setGameId(int gameId) {
		this.gameId = gameId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getVersionCode() {
		return versionCode;
	}

	public void setVersionCode(int versionCode) {
		this.versionCode = versionCode;
	}

	public String getVersionName() {
		return versionName;
	}

	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}

	public String getSig() {
		return sig;
	}

	public void setSig(String sig) {
		this.sig = sig;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public String getActivity() {
		return activity;
	}

	public void setActivity(String activity) {
		this.activity = activity;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public String getCardUrl() {
		return cardUrl;
	}

	public void setCardUrl(String cardUrl) {
		this.cardUrl = cardUrl;
	}

	public String getCardSelectedUrl() {
		return cardSelectedUrl;
	}

	public void setCardSelectedUrl(String cardSelectedUrl) {
		this.cardSelectedUrl = cardSelectedUrl;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public long getSize() {
		return size;
	}

	public void setSize(long size) {
		this.size = size;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getApkUrl() {
		return apkUrl;
	}

	public void setApkUrl(String apkUrl) {
		this.apkUrl = apkUrl;
	}

	public boolean isHiddened() {
		return hiddened;
	}

	public void setHiddened(boolean hiddened) {
		this.hiddened = hiddened;
	}

	public String getOpType() {
		return opType;
	}

	public void setOpType(String opType) {
		this.opType = opType;
	}

	public int getOpFlag() {
		return opFlag;
	}

	public void setOpFlag(int opFlag) {
		this.opFlag = opFlag;
	}

	public String getCompayName() {
		return compayName;
	}

	public void setCompayName(String compayName) {
		this.compayName = compayName;
	}

	public String getIssueDate() {
		return issueDate;
	}

	public void setIssueDate(String issueDate) {
		this.issueDate = issueDate;
	}

	public String getRateNum() {
		return rateNum;
	}

	public void setRateNum(String rateNum) {
		this.rateNum = rateNum;
	}

	public String getSupportNum() {
		return supportNum;
	}

	public void setSupportNum(String supportNum) {
		this.supportNum = supportNum;
	}

	public String getVideoUrl() {
		return videoUrl;
	}

	public void setVideoUrl(String videoUrl) {
		this.videoUrl = videoUrl;
	}

	public String getPicUrls() {
		return picUrls;
	}

	public void setPicUrls(String picUrls) {
		this.picUrls = picUrls;
	}

	public String getAd_pic() {
		return ad_pic;
	}

	public void setAd_pic(String ad_pic) {
		this.ad_pic = ad_pic;
	}

	public String getAdUrl() {
		return adUrl;
	}

	public void setAdUrl(String adUrl) {
		this.adUrl = adUrl;
	}

	
	public String getCoverUrl() {
		return coverUrl;
	}

	
	public void setCoverUrl(String coverUrl) {
		this.coverUrl = coverUrl;
	}

	
	public String getPosterUrl() {
		return posterUrl;
	}

	
	public void setPosterUrl(String posterUrl) {
		this.posterUrl = posterUrl;
	}

	/**
	 * Prints with the prefix "Game" and leaves out gameId, coverUrl, posterUrl and
	 * firstInstallTime. Those values will not show in log lines built from it.
	 */
	@Override
	public String toString() {
		return "Game [id=" + id + ", name=" + name + ", versionCode="
				+ versionCode + ", versionName=" + versionName + ", sig="
				+ sig + ", packageName=" + packageName + ", activity="
				+ activity + ", iconUrl=" + iconUrl + ", cardUrl=" + cardUrl
				+ ", cardSelectedUrl=" + cardSelectedUrl + ", category="
				+ category + ", size=" + size + ", description=" + description
				+ ", apkUrl=" + apkUrl + ", hiddened=" + hiddened + ", opType="
				+ opType + ", opFlag=" + opFlag + ", compayName=" + compayName
				+ ", issueDate=" + issueDate + ", rateNum=" + rateNum
				+ ", supportNum=" + supportNum + ", videoUrl=" + videoUrl
				+ ", picUrls=" + picUrls + ", ad_pic=" + ad_pic + ", adUrl="
				+ adUrl + ", startTimes=" + startTimes + "]";
	}

	public int getStartTimes() {
		return startTimes;
	}

	public void setStartTimes(int startTimes) {
		this.startTimes = startTimes;
	}

	public long getFirstInstallTime() {
		return firstInstallTime;
	}

	public void setFirstInstallTime(long firstInstallTime) {
		this.firstInstallTime = firstInstallTime;
	}

}
