package com.syvetro.net;

import android.content.Context;

/** A request for HttpConnection.getContent. */
public class HttpRequest {

    final String url;
    final short method;
    final byte[] body;

    private HttpRequest(String url, short method, byte[] body) {
        this.url = url;
        this.method = method;
        this.body = body;
    }

    /**
     * @param context not needed here
     * @param method 0 for GET, otherwise POST
     * @param body sent as the request body, or null for none
     */
    public static HttpRequest getRequest(Context context, String url, short method, byte[] body) {
        return new HttpRequest(url, method, body);
    }
}
