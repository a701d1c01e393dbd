package com.syvetro.os;

import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.ResultReceiver;

/**
 * A ResultReceiver that delivers only the given result codes (others are dropped on send) and comes
 * back as a ResultClient when read from a Parcel.
 */
public class ResultClient extends ResultReceiver {

    private final int[] resultCodes;
    /** Where send() goes when this was read from a Parcel; null for the original. */
    private final ResultReceiver remote;

    public ResultClient(Handler handler, int[] resultCodes) {
        this(handler, resultCodes, null);
    }

    private ResultClient(Handler handler, int[] resultCodes, ResultReceiver remote) {
        super(handler);
        this.resultCodes = resultCodes;
        this.remote = remote;
    }

    @Override
    public void send(int resultCode, Bundle resultData) {
        for (int code : resultCodes) {
            if (code == resultCode) {
                if (remote != null) {
                    remote.send(resultCode, resultData);
                } else {
                    super.send(resultCode, resultData);
                }
                return;
            }
        }
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        if (remote != null) {
            remote.writeToParcel(out, flags);
        } else {
            super.writeToParcel(out, flags);
        }
        out.writeIntArray(resultCodes);
    }

    public static final Creator<ResultClient> CREATOR = new Creator<ResultClient>() {

        @Override
        public ResultClient createFromParcel(Parcel in) {
            ResultReceiver remote = ResultReceiver.CREATOR.createFromParcel(in);
            return new ResultClient(null, in.createIntArray(), remote);
        }

        @Override
        public ResultClient[] newArray(int size) {
            return new ResultClient[size];
        }
    };
}
