/*
 * Handles a dialog choice. When the chosen label equals the localized "yes" string, it queues a
 * download of url with the system DownloadManager; any other label does nothing.
 */
package ego.browser.download;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.webkit.URLUtil;

import ego.browser.R;
import ego.browser.Ui.Dialog.ItemClickListener;

public final class DownloadClickListener implements ItemClickListener {

    final DownloadHelper owner;

    final Context context;

    final String url;

    public DownloadClickListener(DownloadHelper downloadHelper,
            Context context, String url) {
        owner = downloadHelper;
        this.context = context;
        this.url = url;
    }

    @Override
    public final void onClick(String text) {
        // The choice is matched by its visible text, so the dialog's label and this string
        // resource must be the same.
        if (text.equals(context.getString(R.string.yes))) {
            final DownloadManager.Request req = new DownloadManager.Request(
                    Uri.parse(url));
            // With no content disposition or MIME type, the name comes from the URL path alone.
            // For example, a URL ending in /files/report.pdf gives report.pdf.
            final String filename = URLUtil.guessFileName(url, null, null);
            // The download is limited to Wi-Fi, so the system holds the request while only mobile
            // data is available.
            req.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI);
            req.setTitle(filename);
            // The notification stays visible while the download runs and after it completes.
            req.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            final DownloadManager manager = (DownloadManager) context
                    .getSystemService(Context.DOWNLOAD_SERVICE);
            manager.enqueue(req);
        }
    }
}
