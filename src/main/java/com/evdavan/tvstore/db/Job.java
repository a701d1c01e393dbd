/*
 * Holds one row of the OrmLite table "jobs" and also carries that row between Android components
 * as a Parcelable. The database assigns id, and the other columns hold app metadata plus transfer
 * state such as url, filePath, tmpFilePath, status, progress and retry. writeToParcel and
 * CREATOR.createFromParcel must stay in lockstep, because they move 34 values in one fixed order
 * with no field tags. The public string constants spell out the column names of five of the
 * fields.
 */
package com.evdavan.tvstore.db;

import android.os.Parcel;
import android.os.Parcelable;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "jobs")
public class Job implements Parcelable {
	/**
	 * Rebuilds a Job by reading values back in exactly the order writeToParcel wrote them. A
	 * Parcel holds bare values, so reading a type or position out of step shifts every later
	 * field.
	 */
	public static final Creator<Job> CREATOR = new Creator<Job>() {
		@Override
		public Job createFromParcel(Parcel source) {
			// Starts from the no-argument constructor, so any field not read below keeps its Java
			// default. hiddened is never parceled, so a rebuilt Job always has it false.
			Job job = new Job();
			job.id = source.readInt();
			job.gameId = source.readInt();
			job.name = source.readString();
			job.versionCode = source.readInt();
			job.versionName = source.readString();
			job.sig = source.readString();
			job.packageName = source.readString();
			job.activity = source.readString();
			job.iconUrl = source.readString();
			job.cardUrl = source.readString();
			job.cardSelectedUrl = source.readString();
			job.category = source.readString();
			// size and totalSize are longs on both sides; reading either with readInt would
			// misalign everything after it.
			job.size = source.readLong();
			job.totalSize =  source.readLong();
			job.description = source.readString();
			job.apkUrl = source.readString();
			job.opType = source.readString();
			job.opFlag = source.readInt();
			job.compayName = source.readString();
			job.issueDate = source.readString();
			job.rateNum = source.readString();
			job.supportNum = source.readString();
			job.videoUrl = source.readString();
			job.picUrls = source.readString();
			job.ad_pic = source.readString();
			job.adUrl = source.readString();
			job.coverUrl = source.readString();
			job.posterUrl = source.readString();
			job.url = source.readString();
			job.filePath = source.readString();
			job.tmpFilePath = source.readString();
			// status, progress and retry come last in both methods, so new fields added at the end
			// keep the earlier positions unchanged.
			job.status = source.readInt();
			job.progress = source.readLong();
			job.retry = source.readInt();
			return job;
		}

		@Override
		public Job[] newArray(int size) {
			return new Job[size];
		}
    };
    
    
    /**
     * OrmLite fills this in when the row is created, so a Job that was never stored still has 0
     * here.
     */
    @DatabaseField(generatedId = true)
    int id;
    
	@DatabaseField
	int gameId;
    
	@DatabaseField
	String name;
	
	@DatabaseField
	int versionCode;
	
	@DatabaseField
	String versionName;
	
	@DatabaseField
	String sig;
	
	@DatabaseField
	String packageName;
	
	@DatabaseField
	String activity;
	
	@DatabaseField
	String iconUrl;
	
	@DatabaseField
	String cardUrl;
	
	@DatabaseField
	String cardSelectedUrl;
	
	@DatabaseField
	String category;
	
	@DatabaseField
	long size;
	
	@DatabaseField
	long totalSize;
	
	@DatabaseField
	String description;
	
	@DatabaseField
	String apkUrl;
	
	/**
	 * The only private column, and it is left out of the parcel in both directions.
	 */
	@DatabaseField
	private boolean hiddened;
	
	@DatabaseField
	String opType;
	
	@DatabaseField
	int opFlag;
	
	@DatabaseField
	String compayName;
	
	@DatabaseField
	String issueDate;
	
	@DatabaseField
	String rateNum;
	
	@DatabaseField
	String supportNum;
	
	@DatabaseField
	String videoUrl;
	
	@DatabaseField
	String picUrls;
	
	@DatabaseField
	String ad_pic;
	
	@DatabaseField
	String adUrl;
	
	@DatabaseField
	String coverUrl;
	
	@DatabaseField
	String posterUrl;
	
	@DatabaseField
	String url;
	
	@DatabaseField
	String filePath;
	
	@DatabaseField
	String tmpFilePath;
	
	@DatabaseField
	int status;
	
	@DatabaseField
	long progress;
	
	@DatabaseField
	int retry;
	
	/**
	 * OrmLite names a column after its field by default, so each constant must equal its field's
	 * name. ID names the gameId column, not the generated id.
	 */
	public static final String ID = "gameId";
	
	public static final String SIZE = "size";
	
	public static final String PROGRESS = "progress";
	
	public static final String RETRY = "retry";
	
	public static final String STATUS = "status";

	/**
	 * Returns the same text as STATUS, for callers that prefer a method.
	 */
	public static String getStatusColumn() {
		return STATUS;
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

	public long getTotalSize() {
		return totalSize;
	}

	public void setTotalSize(long totalSize) {
		this.totalSize = totalSize;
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

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	/**
	 * 用于应用安装显示的进度条
	 */
	public long getProgress() {
		return progress;
	}
	
	/**
	 * 用于应用安装显示的进度条
	 */
	public void setProgress(long progress) {
		this.progress = progress;
	}

	public int getRetry() {
		return retry;
	}
	
	public void setRetry(int retry) {
		this.retry = retry;
	}

	@Override
	public String toString() {
		return "Job [id=" + id + ", gameId=" + gameId + ", name=" + name
				+ ", versionCode=" + versionCode + ", versionName="
				+ versionName + ", sig=" + sig + ", packageName="
				+ packageName + ", activity=" + activity + ", iconUrl="
				+ iconUrl + ", cardUrl=" + cardUrl + ", cardSelectedUrl="
				+ cardSelectedUrl + ", category=" + category + ", size="
				+ size + ", summarySize=" + totalSize + ", description=" + description + ", apkUrl="
				+ apkUrl + ", hiddened=" + hiddened + ", opType=" + opType
				+ ", opFlag=" + opFlag + ", compayName=" + compayName
				+ ", issueDate=" + issueDate + ", rateNum=" + rateNum
				+ ", supportNum=" + supportNum + ", videoUrl=" + videoUrl
				+ ", picUrls=" + picUrls + ", ad_pic=" + ad_pic + ", adUrl="
				+ adUrl + ", coverUrl=" + coverUrl + ", posterUrl=" + posterUrl
				+ ", url=" + url + ", filePath=" + filePath + ", tmpFilePath="
				+ tmpFilePath + ", status=" + status + ", progress=" + progress
				+ ", retry=" + retry + ", iconUrl=" + iconUrl + "]";
	}

	public String getTmpFilePath() {
		return tmpFilePath;
	}

	public void setTmpFilePath(String tmpFilePath) {
		this.tmpFilePath = tmpFilePath;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(id);
		dest.writeInt(gameId);
		dest.writeString(name);
		dest.writeInt(versionCode);
		dest.writeString(versionName);
		dest.writeString(sig);
		dest.writeString(packageName);
		dest.writeString(activity);
		dest.writeString(iconUrl);
		dest.writeString(cardUrl);
		dest.writeString(cardSelectedUrl);
		dest.writeString(category);
		dest.writeLong(size);
		dest.writeLong(totalSize);
		dest.writeString(description);
		dest.writeString(apkUrl);
		dest.writeString(opType);
		dest.writeInt(opFlag);
		dest.writeString(compayName);
		dest.writeString(issueDate);
		dest.writeString(rateNum);
		dest.writeString(supportNum);
		dest.writeString(videoUrl);
		dest.writeString(picUrls);
		dest.writeString(ad_pic);
		dest.writeString(adUrl);
		dest.writeString(coverUrl);
		dest.writeString(posterUrl);
		dest.writeString(url);
		dest.writeString(filePath);
		dest.writeString(tmpFilePath);
		dest.writeInt(status);
		dest.writeLong(progress);
		dest.writeInt(retry);
	}
}
