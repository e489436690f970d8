/*
 * Downloads a font through the API client off the UI thread. It then reads the response body and
 * writes it as font.ttf into the app's private assets directory, using the owner's context.
 */
package ego.browser.Core;

import android.os.AsyncTask;

import java.io.IOException;

import retrofit.client.Response;

import ego.browser.ApiClient;
import ego.browser.net.AppUtils;

public final class FontDownloadTask extends AsyncTask {
    final AppState owner;

    @Override
    protected final Object doInBackground(Object[] params) {
        return ApiClient.getApi().downloadFont();
    }

    @Override
    protected final void onPostExecute(Object result) {
        Response response = (Response) result;
        // A null response writes nothing; otherwise the whole body is read into memory before it
        // is saved.
        if (response != null)
        {
            byte[] data = null;
            try {
                data = AppState.readStream(response.getBody().in());
                AppUtils.saveBytes("assets", "font.ttf", data, owner.context);
            } catch (IOException ex) {}
        }
    }

    public FontDownloadTask(AppState owner) {
        this.owner = owner;
    }
}
