/*
 * Records a finished page in history: the favicon is fetched off the main thread, then
 * onPostExecute writes a HistoryModel row on the main thread. A URL already stored only gets a
 * fresh date and a higher visit count, while a new URL gets a row with its title and, when a
 * favicon came back, its PNG bytes.
 */
package ego.browser.Ui.TabView;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.webkit.WebView;

import ego.browser.Core.AppSettings;
import ego.browser.Core.DataManager;
import ego.browser.Model.HistoryModel;
import ego.browser.net.AppUtils;
import ego.browser.net.StringUtils;

import java.io.ByteArrayOutputStream;
import java.util.Date;
import java.util.List;

final class HistorySaveTask extends AsyncTask {
    final TabWebViewClient client;
    final String url;
    final WebView webView;

    HistorySaveTask(TabWebViewClient tabWebViewClient, String string, WebView webView) {
        super();
        client = tabWebViewClient;
        url = string;
        this.webView = webView;
    }

    @Override
    protected final Object doInBackground(Object[] objects) {
        // A null or empty URL skips the fetch and yields null; onPostExecute then saves nothing,
        // since it needs a URL too.
        return (!StringUtils.isNullOrEmpty(url)) ? AppUtils.fetchFavicon(url) : null;
    }

    @Override
    protected final void onPostExecute(Object object) {
        Bitmap bitmap = (Bitmap) object;
        boolean dontSaveHistory = AppSettings.getInstance().isDontSaveHistory();
        if (!dontSaveHistory) {
            DataManager.getInstance();
            String title = webView.getTitle();
            // A page without a title is stored with its URL as the title.
            if (StringUtils.isNullOrEmpty(title)) {
                title = url;
            }
            if (!StringUtils.isNullOrEmpty(url)) {
                boolean hasIcon = bitmap != null;
                List list = HistoryModel.findWithQuery(HistoryModel.class,
                        "SELECT * FROM HISTORY_MODEL WHERE URL = ?", url);
                if (list != null && list.size() > 0) {
                    HistoryModel historyModel = (HistoryModel) list.get(0);
                    historyModel.setDate(new Date());
                    // Example: a page seen 3 times becomes 4; the title and icon of the existing
                    // row stay as they were.
                    int visitedCount = historyModel.getVisitedCount() + 1;
                    historyModel.setVisitedCount(visitedCount);
                    historyModel.save();
                } else {
                    HistoryModel historyModelNew = new HistoryModel(url, title);
                    if (hasIcon) {
                        ByteArrayOutputStream byteArrayOutputStreamNew = new ByteArrayOutputStream();
                        // Quality 100 has no effect because PNG is lossless.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStreamNew);
                        byte[] iconBytes = byteArrayOutputStreamNew.toByteArray();
                        historyModelNew.setHasIcon(true);
                        historyModelNew.setIconBitmapByte(iconBytes);
                    } else {
                        historyModelNew.setHasIcon(false);
                    }
                    historyModelNew.save();
                }
            }
        }
    }
}
