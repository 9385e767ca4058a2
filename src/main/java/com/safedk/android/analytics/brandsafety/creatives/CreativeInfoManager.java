/*
 * Wraps network streams so that the traffic through them is recorded. The input wrapper hands off
 * to f, which keeps a copy of the bytes read. The output wrapper counts the bytes written and logs
 * that total with the sdk and url when it is closed.
 */
package com.safedk.android.analytics.brandsafety.creatives;

import com.safedk.android.internal.f;
import com.safedk.android.utils.Logger;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Map;

public class CreativeInfoManager {

    public static InputStream a(String sdk, String url, InputStream stream, Map<String, List<String>> headers) {
        // A null stream gives back null instead of a wrapper, and the headers argument is not
        // used.
        return stream == null ? null : new f(sdk, url, stream);
    }

    public static OutputStream a(String sdk, String url, OutputStream stream) {
        return new FilterOutputStream(stream) {
            private long sent;

            @Override
            public void write(int b) throws IOException {
                out.write(b);
                sent++;
            }

            @Override
            public void write(byte[] b, int off, int len) throws IOException {
                out.write(b, off, len);
                sent += len;
            }

            @Override
            public void close() throws IOException {
                // Closing first means the log line comes after the wrapped stream is flushed and
                // closed. If that close throws, nothing is logged.
                super.close();
                Logger.d("SafeDKNetwork", sdk + " " + url + " sent " + sent + " bytes");
            }
        };
    }
}
