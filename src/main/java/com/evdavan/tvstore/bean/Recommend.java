package com.evdavan.tvstore.bean;

import com.google.gson.annotations.SerializedName;

/**
 * A card of the recommend tab. Type 0 opens the game whose id is the extra data; other types
 * open the page whose URL is the extra data.
 */
public class Recommend {
    @SerializedName("type")
    private int type;
    @SerializedName("extra_data")
    private String extraData;
    @SerializedName("pic_url")
    private String picUrl;

    public int getType() {
        return type;
    }

    public String getExtraData() {
        return extraData;
    }

    public String getPicUrl() {
        return picUrl;
    }
}
