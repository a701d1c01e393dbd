package com.evdavan.tvstore;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.os.Bundle;
import android.os.ResultReceiver;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * The system's ResultReceiver.send: the result goes to the receiver's handler, as on Android
 * (Robolectric's own shadow calls onReceiveResult at once on the sending thread).
 */
@Implements(ResultReceiver.class)
public class ResultReceiverShadow {
    @RealObject
    private ResultReceiver real;

    @Implementation
    protected void send(int resultCode, Bundle resultData) {
        reflector(Real.class, real).send(resultCode, resultData);
    }

    @ForType(ResultReceiver.class)
    interface Real {
        @Direct
        void send(int resultCode, Bundle resultData);
    }
}
