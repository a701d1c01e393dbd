package com.syvetro.net;

import com.syvetro.io.IOUtils;
import com.syvetro.util.LogUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpConnection {

    /**
     * The response body as UTF-8 text, or "" if the request fails or the status is an error (the
     * caller parses it as JSON and takes a parse error as no answer).
     */
    public String getContent(HttpRequest request) {
        HttpURLConnection connection = null;
        InputStream in = null;
        try {
            connection = (HttpURLConnection) new URL(request.url).openConnection();
            connection.setRequestMethod(request.method == 0 ? "GET" : "POST");
            if (request.body != null) {
                connection.setDoOutput(true);
                OutputStream out = connection.getOutputStream();
                out.write(request.body);
                out.close();
            }
            in = connection.getInputStream();
            ByteArrayOutputStream content = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int count;
            while ((count = in.read(buffer)) != -1) {
                content.write(buffer, 0, count);
            }
            return content.toString("UTF-8");
        } catch (IOException e) {
            LogUtils.e("HttpConnection", request.url + ": " + e);
            return "";
        } finally {
            IOUtils.closeQuietly(in);
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
