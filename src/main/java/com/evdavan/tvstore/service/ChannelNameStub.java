/*
 * Server side of a hand-written Binder protocol for ChannelNameInterface. The constructor
 * registers the descriptor string. onTransact answers the interface query and one call that
 * returns the subclass's getChannelName result.
 */
package com.evdavan.tvstore.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class ChannelNameStub extends Binder implements ChannelNameInterface {
    public ChannelNameStub() {
        // attachInterface lets queryLocalInterface return this object directly to callers in the
        // same process.
        this.attachInterface(this, "com.evdavan.tvstore.service.ChannelNameInterface");
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case INTERFACE_TRANSACTION:{
                reply.writeString("com.evdavan.tvstore.service.ChannelNameInterface");
                return true;
            }

            case FIRST_CALL_TRANSACTION: {
                // The client must write the same descriptor first, or enforceInterface throws a
                // SecurityException.
                data.enforceInterface("com.evdavan.tvstore.service.ChannelNameInterface");
                String result = this.getChannelName();
                reply.writeNoException();
                reply.writeString(result);
                return true;
            }

        }
        // Any other transaction code falls through to Binder's default handling.
        return super.onTransact(code, data, reply, flags);
    }

}
