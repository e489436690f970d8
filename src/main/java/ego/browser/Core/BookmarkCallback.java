/*
 * Single completion hook that bookmark tasks call when their work ends.
 */
package ego.browser.Core;

public interface BookmarkCallback {
    void onFinished();
}
