/*
 * Binder that answers remote getChannelName calls with the channel code ChannelNameService
 * computed in onCreate.
 */
package com.evdavan.tvstore.service;

class ChannelNameBinder extends ChannelNameStub {
    final ChannelNameService service;

    ChannelNameBinder(ChannelNameService service) {
        this.service = service;
    }

    @Override
    public String getChannelName() {
        return service.channelCode;
    }


}
