/*
 * Holds shared ad state and request helpers. A single eagerly created instance keeps the enabled
 * switch and the advertising id, which AdvertisingIdTask fills in and AdBannerView reads. Static
 * helpers build the device and client fields of an ad request and send beacon pings.
 */
package ego.browser.AdManager;

import android.os.Build;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public final class AdRequestHelper {
    public boolean enabled = true;
    public String advId = "";
    private static AdRequestHelper instance = new AdRequestHelper();

    private AdRequestHelper() {

    }

    public static AdRequestHelper getInstance() {
        return instance;
    }

    /**
     * Upper-cases only the first character, and null or empty input gives an empty string. E.g.
     * "samsung" becomes "Samsung", while "HTC" is returned unchanged.
     */
    static String capitalize(String s) {
        if (s == null || s.length() == 0) {
            return "";
        }
        char first = s.charAt(0);
        if (Character.isUpperCase(first)) {
            return s;
        } else {
            return Character.toUpperCase(first) + s.substring(1);
        }
    }

    public static String getOsVersion() {
        // Concatenating with an empty string yields the text "null" rather than a null reference
        // if RELEASE were null.
        return "" + Build.VERSION.RELEASE;
    }

    // Fires a GET request at the given URL; the response is ignored
    public static void sendPing(String url) {
        HttpURLConnection connection = null;
        try {
            URL url1 = new URL(url);
            try {
                connection = (HttpURLConnection) url1.openConnection();
            } catch (IOException e1) {
                e1.printStackTrace();
            }
            connection.setRequestMethod("GET");
            connection.setRequestProperty("Content-length", "0");
            connection.setUseCaches(false);
            connection.setAllowUserInteraction(false);
            // Both timeouts are 2000 ms, so a ping waits about two seconds at most to connect and
            // two more to read.
            connection.setConnectTimeout(2000);
            connection.setReadTimeout(2000);
            connection.connect();
            // Reading the response code makes the request complete; the code itself is discarded,
            // and any IOException ends the ping silently.
            connection.getResponseCode();
        } catch (MalformedURLException ignored) {
        } catch (IOException ignored) {
        } finally {
            if (connection != null) {
                try {
                    connection.disconnect();
                } catch (Exception ignored) {
                }
            }
        }
    }

    public static String getUserAgent() {
        return "Mozilla/5.0";
    }

}
