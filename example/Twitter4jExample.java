import com.safedk.android.internal.partials.Twitter4jNetworkBridge;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class Twitter4jExample {

    public static void main(String[] args) throws Exception {
        HttpURLConnection con = (HttpURLConnection) new URL(args[0]).openConnection();
        System.out.println(Twitter4jNetworkBridge.httpUrlConnectionGetResponseCode(con));
        InputStream is = Twitter4jNetworkBridge.urlConnectionGetInputStream(con);
        if (is != null) {
            System.out.print(new String(is.readAllBytes()));
        }
        Twitter4jNetworkBridge.httpUrlConnectionDisconnect(con);
    }
}
