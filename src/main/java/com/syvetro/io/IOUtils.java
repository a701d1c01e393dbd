package com.syvetro.io;

import java.io.Closeable;
import java.io.IOException;

public class IOUtils {

    /** Closes the stream, ignoring null and any IOException. */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
