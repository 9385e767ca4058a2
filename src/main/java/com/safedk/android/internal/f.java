/*
 * Input stream filter that copies every byte it returns into an in-memory buffer, so a later call
 * to a() can log the body with the sdk, url and content type. The connection must be set through
 * a(HttpURLConnection) before a() runs, because a() reads that connection's content type.
 */
package com.safedk.android.internal;

import com.safedk.android.utils.Logger;

import java.io.ByteArrayOutputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

public class f extends FilterInputStream {

    private final String sdk;
    private final String url;
    private final ByteArrayOutputStream copy = new ByteArrayOutputStream();
    private HttpURLConnection connection;

    public f(String sdk, String url, InputStream in) {
        super(in);
        this.sdk = sdk;
        this.url = url;
    }

    @Override
    public int read() throws IOException {
        int b = super.read();
        // End of stream (-1) is passed back to the caller but never copied.
        if (b >= 0) {
            copy.write(b);
        }
        return b;
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        int n = super.read(b, off, len);
        // Only the n bytes actually read are copied, and a result of -1 or 0 adds nothing.
        if (n > 0) {
            copy.write(b, off, n);
        }
        return n;
    }

    public void a(HttpURLConnection connection) {
        this.connection = connection;
    }

    public void a() {
        Logger.d("SafeDKNetwork", sdk + " " + url + " " + connection.getContentType() + ": " + copy);
        // Resetting lets the buffer collect the next batch without logging the earlier bytes
        // again.
        copy.reset();
    }
}
