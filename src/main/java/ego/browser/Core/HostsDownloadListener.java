/*
 * Called once the hosts download task has finished and reloaded the hosts list.
 */
package ego.browser.Core;

public interface HostsDownloadListener {
    void onFinished();
}
