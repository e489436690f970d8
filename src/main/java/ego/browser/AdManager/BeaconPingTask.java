/*
 * Runs AdRequestHelper.sendPing for one URL in doInBackground, which keeps the network request off
 * the main thread.
 */
package ego.browser.AdManager;

import android.os.AsyncTask;

final class BeaconPingTask extends AsyncTask<Void,Void,Void> {
    final AdRequestHelper config;
    final String url;
    BeaconPingTask(AdRequestHelper config, String url) {
        super();
        this.config = config;
        this.url = url;
    }

    @Override
    protected final Void doInBackground(Void[] params) {
        AdRequestHelper.sendPing(url);
        return null;
    }
}
