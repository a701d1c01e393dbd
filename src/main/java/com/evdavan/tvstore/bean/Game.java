/*
 * Holds one game record parsed from the server's JSON by Gson: each @SerializedName gives the JSON
 * key that fills the field beneath it, and plain getters and setters expose every field. Identity
 * rests on packageName alone, since equals and hashCode both read only that field, so two records
 * from different responses with the same package collapse to one entry in a hash-based set or map.
 * toString prints every field in one line.
 */
package com.evdavan.tvstore.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Implements Serializable with no custom hooks, so every field goes into the serialized form; all
 * of them are Strings or primitives.
 */
public class Game implements Serializable {
    /**
     * Gson fills fields directly by reflection, so parsing needs none of the setters; a key absent
     * from the JSON leaves its field at the default of 0, false or null.
     */
    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;
    @SerializedName("version_code")
    private int versionCode;
    @SerializedName("version_name")
    private String versionName;
    @SerializedName("sig")
    private String sig;
    /**
     * The only field equals and hashCode look at; changing it while the object sits in a HashSet
     * or as a HashMap key leaves it under its old hash, where lookups no longer find it.
     */
    @SerializedName("package_name")
    private String packageName;
    @SerializedName("activity")
    private String activity;
    @SerializedName("icon_url")
    private String iconUrl;
    @SerializedName("card_url")
    private String cardUrl;
    @SerializedName("card_selected_url")
    private String cardSelectedUrl;
    @SerializedName("category")
    private String category;
    /**
     * A long, so sizes above the int maximum of 2147483647 still parse.
     */
    @SerializedName("size")
    private long size;
    @SerializedName("description")
    private String description;
    @SerializedName("apk_url")
    private String apkUrl;
    @SerializedName("hiddened")
    private boolean hiddened;
    @SerializedName("op_type")
    private String opType;
    @SerializedName("op_flag")
    private int opFlag;
    /**
     * The annotation, not the field name, decides which key Gson reads, so the field and its
     * accessors can be renamed without changing what is parsed.
     */
    @SerializedName("company_name")
    private String compayName; // 公司名
    @SerializedName("issue_date")
    private String issueDate; // 发布时间
    /**
     * Gson's String handling also accepts a JSON number here and keeps its text, so a server value
     * of 95 arrives as "95".
     */
    @SerializedName("rate_num")
    private String rateNum; // 支持率
    @SerializedName("support_num")
    private String supportNum; // 支持人数
    @SerializedName("video_url")
    private String videoUrl; // 视频地址
    /**
     * Held as one String; Gson would fail on the whole object if the server sent a JSON array
     * under this key.
     */
    @SerializedName("pic_urls")
    private String picUrls; // 游戏截图
    @SerializedName("ad_pic")
    private String ad_pic; // 游戏广告图
    @SerializedName("ad_url")
    private String adUrl; // 广告外链
    @SerializedName("cover_url")
    private String coverUrl; // 游戏宣传封面
    @SerializedName("poster_url")
    private String posterUrl; // 游戏海报图

    /**
     * Annotated like the server fields, so first_installtime fills it when the JSON carries that
     * key; otherwise it stays 0 until setFirstInstallTime is called.
     */
    @SerializedName("first_installtime")
    private long firstInstallTime; // 添加到手机的时间

    public long getFirstInstallTime() {
        return firstInstallTime;
    }

    public void setFirstInstallTime(long firstInstallTime) {
        this.firstInstallTime = firstInstallTime;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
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

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    /**
     * Lists every field in declaration order; null fields appear as the text null, and no value is
     * escaped, so a comma inside description blurs where one field ends.
     */
    @Override
    public String toString() {
        return "Game [id=" + id + ", name=" + name + ", versionCode="
                + versionCode + ", versionName=" + versionName + ", sig=" + sig
                + ", packageName=" + packageName + ", activity=" + activity
                + ", iconUrl=" + iconUrl
                + "cardUrl=" + cardUrl + ", cardSelectedUrl=" + cardSelectedUrl
                + ", category=" + category + ", size=" + size
                + ", description=" + description + ", apkUrl=" + apkUrl
                + ", hiddened=" + hiddened + ", opType=" + opType + ", opFlag="
                + opFlag
                + ", compayName=" + compayName + ", issueDate=" + issueDate
                + ", rateNum=" + rateNum + ", supportNum=" + supportNum
                + ", videoUrl=" + videoUrl
                + ", picUrls=" + picUrls + ", ad_pic=" + ad_pic + ", adUrl="
                + adUrl + ", coverUrl="
                + coverUrl + ", posterUrl=" + posterUrl + ", firstInstallTime="
                + firstInstallTime + "]";
    }

    /**
     * Compares packageName only, so games that differ in every other field are still equal. A null
     * or non-Game argument fails instanceof and gives false, and two games with null packageName
     * are equal, matching hashCode, which gives both 37 * 17 + 0 = 629.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof Game) {
            Game g = (Game) o;
            return packageName == null ? g.packageName == null : packageName
                    .equals(g.packageName);
        }
        return false;
    }

    /**
     * Worked example: packageName "a" (hash 97) gives 37 * 17 + 97 = 726; a null packageName
     * counts as 0. Int arithmetic wraps on overflow.
     */
    @Override
    public int hashCode() {
        int hashCode = 17;
        hashCode = 37 * hashCode + (packageName == null ? 0 : packageName.hashCode());
        return hashCode;
    }
}
