/*
 * Fetches the URL given as the first argument through the bridge helpers, prints the HTTP status,
 * prints the body only when the code is below 400, and then disconnects.
 */
import com.safedk.android.internal.partials.Twitter4jNetworkBridge;

import java.net.HttpURLConnection;
import java.net.URL;

public class Twitter4jExample {

    public static void main(String[] args) throws Exception {
        HttpURLConnection con = (HttpURLConnection) new URL(args[0]).openConnection();
        int code = Twitter4jNetworkBridge.httpUrlConnectionGetResponseCode(con);
        System.out.println(code);
        // For a 404 the test shows that the bridge's input-stream call throws IOException, so
        // error codes skip reading the body.
        if (code < 400) {
            System.out.print(new String(Twitter4jNetworkBridge.urlConnectionGetInputStream(con).readAllBytes()));
        }
        Twitter4jNetworkBridge.httpUrlConnectionDisconnect(con);
    }
}
