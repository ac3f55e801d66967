package utils;

/**
 * Addresses of the promoted-apps feed.
 */
public class UrlHelper {
    /**
     * The base URL is the system property "feed.url"; by default it is the feed stand-in on this
     * machine (stubs/feed).
     */
    public static String getUrl(String path) {
        return System.getProperty("feed.url", "http://localhost:8089/") + path;
    }
}
