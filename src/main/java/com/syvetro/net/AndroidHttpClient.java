package com.syvetro.net;

import android.content.Context;

import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;

/** An Apache HttpClient whose connections may be used from several threads at once. */
public class AndroidHttpClient extends DefaultHttpClient {

    private AndroidHttpClient(ThreadSafeClientConnManager manager, HttpParams params) {
        super(manager, params);
    }

    /** A new client over http and https; shut down its connection manager when done. */
    public static AndroidHttpClient getThreadSafeInstance(Context context) {
        SchemeRegistry registry = new SchemeRegistry();
        registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
        registry.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));
        HttpParams params = new BasicHttpParams();
        return new AndroidHttpClient(new ThreadSafeClientConnManager(params, registry), params);
    }
}
