/*
 * Runs a local HTTP server and drives the bridge's static helpers against it. The tests check that
 * a response stream stays registered in NetworkBridge.a until disconnect, and that an error
 * response registers none.
 */
package com.safedk.android.internal.partials;

import static org.junit.Assert.*;

import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class Twitter4jNetworkBridgeTest {

    private static HttpServer server;

    @BeforeClass
    public static void start() throws Exception {
        // Port 0 lets the system pick a free port, and open() reads the chosen port back from the
        // server address.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The echo handler returns the request body with status 200 and its exact length, so the
        // test can compare what it sent with what it reads.
        server.createContext("/echo", exchange -> {
            byte[] body = exchange.getRequestBody().readAllBytes();
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
    }

    @AfterClass
    public static void stop() {
        server.stop(0);
    }

    private static HttpURLConnection open(String path) throws Exception {
        return (HttpURLConnection) new URL("http://127.0.0.1:" + server.getAddress().getPort() + path).openConnection();
    }

    @Test
    public void echoesBodyAndFollowsStreamUntilDisconnect() throws Exception {
        HttpURLConnection con = open("/echo");
        con.setDoOutput(true);
        // Closing the output stream before asking for the response code ends the request body.
        try (OutputStream os = Twitter4jNetworkBridge.urlConnectionGetOutputStream(con)) {
            os.write("tweet".getBytes());
        }
        assertEquals(200, Twitter4jNetworkBridge.httpUrlConnectionGetResponseCode(con));
        InputStream is = Twitter4jNetworkBridge.urlConnectionGetInputStream(con);
        assertEquals("tweet", new String(is.readAllBytes()));
        // assertSame shows that the map holds the very stream that was returned.
        assertSame(is, NetworkBridge.a.get(con));
        Twitter4jNetworkBridge.httpUrlConnectionDisconnect(con);
        assertFalse(NetworkBridge.a.containsKey(con));
    }

    @Test
    public void missingPageGivesNoStream() throws Exception {
        // No context matches /missing, so the server answers 404.
        HttpURLConnection con = open("/missing");
        assertEquals(404, Twitter4jNetworkBridge.httpUrlConnectionGetResponseCode(con));
        // HttpURLConnection throws IOException from getInputStream for status 400 and above, and
        // the next check shows no entry is left behind.
        assertThrows(IOException.class, () -> Twitter4jNetworkBridge.urlConnectionGetInputStream(con));
        assertFalse(NetworkBridge.a.containsKey(con));
    }
}
