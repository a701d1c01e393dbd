package com.evdavan.tvstore.bean;

import com.google.gson.annotations.SerializedName;

/**
 * The store server's reply: a status code (200 when the call succeeded) and its result.
 */
public class Result<T> {
    @SerializedName("code")
    private int code;
    @SerializedName("result")
    private T result;

    public int getCode() {
        return code;
    }

    public T getResult() {
        return result;
    }
}
