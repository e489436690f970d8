/*
 * A stateless singleton created eagerly, so getInstance always returns the same object.
 */
package ego.browser.download;

public final class DownloadHelper {
    private static DownloadHelper instance = new DownloadHelper();

    public static DownloadHelper getInstance() {
        return instance;
    }

    private DownloadHelper() {
    }

    public static void prepare() {
    }
}
