/*
 * Fetches a hosts file in the background, saves it as hosts.dat in the private assets directory,
 * and reloads HostsStore from it. It then sets AppState.downloadFinished, for listeners that
 * register later, and notifies any listener already set.
 */
package ego.browser.Core;

import android.os.AsyncTask;

import java.io.IOException;

import retrofit.client.Response;

import ego.browser.ApiClient;
import ego.browser.net.AppUtils;

public final class HostsDownloadTask extends AsyncTask {
    final AppState owner;

    @Override
    protected final Object doInBackground(Object[] params) {
        return ApiClient.getApi().downloadHosts();
    }

    @Override
    protected final void onPostExecute(Object result) {
        Response response = (Response) result;
        if (response != null)
        {
            byte[] data = null;
            try {
                data = AppState.readStream(response.getBody().in());
                AppUtils.saveBytes("assets", "hosts.dat", data, owner.context);
            } catch (IOException ex) {}
            // Runs even when reading or saving failed, so the store is reloaded from whatever file
            // is on disk.
            HostsStore.getInstance().loadHosts();
            this.owner.downloadFinished = true;
            if (this.owner.downloadListener != null)
                this.owner.downloadListener.onFinished();
        }
    }

    public HostsDownloadTask(AppState owner) {
        this.owner = owner;
    }
}
