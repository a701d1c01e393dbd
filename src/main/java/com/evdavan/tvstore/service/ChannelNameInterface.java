/*
 * Remote interface with a single call that returns the channel string.
 */
package com.evdavan.tvstore.service;

import android.os.IInterface;

public interface ChannelNameInterface extends IInterface {
    String getChannelName();
}
