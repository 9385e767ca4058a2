/*
 * Wraps URLConnection calls made for twitter4j so that each connection's URL, streams and headers
 * pass through CreativeInfoManager.a, logging every step. When the connection is an
 * HttpURLConnection and the returned input stream is an f, that stream is stored in
 * NetworkBridge.a under the connection. httpUrlConnectionDisconnect later removes that entry and
 * calls its a() before disconnecting, so the pairing only takes effect if the input stream was
 * fetched first.
 */
package com.safedk.android.internal.partials;

import com.safedk.android.analytics.brandsafety.creatives.CreativeInfoManager;
import com.safedk.android.internal.f;
import com.safedk.android.utils.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;

public class Twitter4jNetworkBridge {

    public static InputStream urlConnectionGetInputStream(URLConnection thiz) throws IOException {
        Logger.d("Twitter4jNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/Twitter4jNetworkBridge;->urlConnectionGetInputStream(Ljava/net/URLConnection;)Ljava/io/InputStream;");
        String fileStr = thiz.getURL().toString();
        Logger.d("SafeDKNetwork", "urlConnectionGetInputStream : " + fileStr);

        // Headers are read before the body stream, and both are passed to the wrapping call.
        Map<String, List<String>> headers = thiz.getHeaderFields();
        InputStream stream;
        try {
            stream = thiz.getInputStream();
        } catch (Throwable e) {
            Logger.d("SafeDKNetwork", "Exception in urlConnectionGetInputStream : " + e.getMessage(), e);
            // The exception is logged, then rethrown unchanged, so the caller sees the same
            // failure and nothing is recorded.
            throw e;
        }
        InputStream is = CreativeInfoManager.a("twitter4j", fileStr, stream, headers);

        // Both checks must hold for the pair to be recorded; any other connection or stream is
        // returned untracked.
        if ((thiz instanceof HttpURLConnection) && (is instanceof f)) {
            Logger.d("SafeDKNetwork", "following HttpURLConnection:" + thiz + " and stream: " + is);
            NetworkBridge.a.put((HttpURLConnection) thiz, (f) is);
            ((f) is).a((HttpURLConnection) thiz);
        }

        return is;
    }

    public static OutputStream urlConnectionGetOutputStream(URLConnection thiz) throws IOException {
        Logger.d("Twitter4jNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/Twitter4jNetworkBridge;->urlConnectionGetOutputStream(Ljava/net/URLConnection;)Ljava/io/OutputStream;");
        OutputStream stream = thiz.getOutputStream();
        String fileStr = thiz.getURL().toString();
        Logger.d("SafeDKNetwork", "urlConnectionGetOutputStream url=" + fileStr);

        return CreativeInfoManager.a("twitter4j", fileStr, stream);
    }

    public static int httpUrlConnectionGetResponseCode(HttpURLConnection thiz) throws IOException {
        Logger.d("Twitter4jNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/Twitter4jNetworkBridge;->httpUrlConnectionGetResponseCode(Ljava/net/HttpURLConnection;)I");
        int responseCode = thiz.getResponseCode();
        // Only 2xx codes reach the hook: 204 does, 304 and 404 do not. The hook's return value is
        // unused, and the code is returned either way.
        if (responseCode >= 200 && responseCode < 300) {
            String fileStr = thiz.getURL().toString();
            Logger.d("SafeDKNetwork", "httpUrlConnectionGetResponseCode url=" + fileStr);

            CreativeInfoManager.a("twitter4j", fileStr, thiz.getInputStream(), thiz.getHeaderFields());
        }

        return responseCode;
    }

    public static void httpUrlConnectionDisconnect(HttpURLConnection thiz) {
        Logger.d("Twitter4jNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/Twitter4jNetworkBridge;->httpUrlConnectionDisconnect(Ljava/net/HttpURLConnection;)V");

        try {
            Logger.d("SafeDKNetwork", "httpUrlConnectionDisconnect");
            // Removing by connection means a repeated disconnect gets null and skips a(). Errors
            // here are swallowed so disconnect still runs.
            f inputStreamWrapper = NetworkBridge.a.remove(thiz);
            if (inputStreamWrapper != null) {
                inputStreamWrapper.a();
            }
        } catch (Throwable e) {
        }

        thiz.disconnect();
    }

}
