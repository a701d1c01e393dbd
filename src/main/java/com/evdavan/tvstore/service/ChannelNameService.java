/*
 * Bound service that tells other apps which distribution channel this build belongs to. On
 * creation it reads the channel name from DeviceUtils and maps it to a numeric code string. The
 * binder returned by onBind then hands that code out through getChannelName. Android runs onCreate
 * before onBind, so callers read a code that has already been filled in.
 */
package com.evdavan.tvstore.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.evdavan.tvstore.util.DeviceUtils;

public class ChannelNameService extends Service {

    ChannelNameStub binder =  new ChannelNameBinder(this);

    /**
     * Set once in onCreate and read by ChannelNameBinder on each remote call.
     */
    String channelCode;

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        String channelName = DeviceUtils.getChannelName(this);
        channelCode = channelCodeFor(channelName);

    }

    /**
     * Matches the channel name case-insensitively against a fixed list of known channel names,
     * each with its own numeric code string. A name in uppercase matches the same branch as its
     * lowercase form. A null or empty name, and any name not in the list, both yield "5".
     */
    private String channelCodeFor(final String channelName) {
        String code = "";
        if(TextUtils.isEmpty(channelName))
            code = "5";
        else if(channelName.equalsIgnoreCase("hisense"))
            code = "175";
        else if(channelName.equalsIgnoreCase("skyworth"))
            code = "176";
        else if(channelName.equalsIgnoreCase("costar-sz"))
            code = "177";
        else if(channelName.equalsIgnoreCase("konka"))
            code = "178";
        else if(channelName.equalsIgnoreCase("togic"))
            code = "179";
        else if(channelName.equalsIgnoreCase("jinya"))
            code = "180";
        else if(channelName.equalsIgnoreCase("coship"))
            code = "181";
        else if(channelName.equalsIgnoreCase("qipo"))
            code = "201";
        else if(channelName.equalsIgnoreCase("shafa"))
            code = "202";
        else if(channelName.equalsIgnoreCase("ijiatv"))
            code = "203";
        else if(channelName.equalsIgnoreCase("PPTV"))
            code = "206";
        else if(channelName.equalsIgnoreCase("znds"))
            code = "207";
        else if(channelName.equalsIgnoreCase("huantv"))
            code = "208";
        else if(channelName.equalsIgnoreCase("360tv"))
            code = "209";
        else if(channelName.equalsIgnoreCase("ifacetv"))
            code = "210";
        else if(channelName.equalsIgnoreCase("inphic"))
            code = "211";
        else if(channelName.equalsIgnoreCase("boxmate"))
            code = "212";
        else if(channelName.equalsIgnoreCase("PPTV"))
            code = "206";
        else
            code = "5";
        return code;
    }
}
