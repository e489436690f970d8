/*
 * Runs one native-ad API call off the main thread. Back on the main thread, it passes the ads to
 * the listener only when the response has code "ok" and at least one ad.
 */
package ego.browser.AdManager;

import android.os.AsyncTask;

import ego.browser.ApiClient;
import ego.browser.Model.Rest.NativeAdReq;
import ego.browser.Model.Rest.NativeAdResponse;
import ego.browser.net.StringUtils;

final class AdFetchTask extends AsyncTask<Void, Void, NativeAdResponse> {
    final AdRequestHelper config;
    final NativeAdReq request;
    final NativeAdListener listener;

    AdFetchTask(AdRequestHelper config, NativeAdReq request, NativeAdListener listener) {
        super();
        this.config = config;
        this.request = request;
        this.listener = listener;
    }

    @Override
    protected final NativeAdResponse doInBackground(Void[] params) {
        return ApiClient.getApi().requestNativeAd(request);
    }

    @Override
    protected final void onPostExecute(NativeAdResponse result) {
        // Any other outcome, such as a null response, a missing or different code, or an empty
        // array, calls nothing, so the banner keeps its initial layout state.
        if (result != null &&
                !StringUtils.isNullOrEmpty(result.code) &&
                result.code.equals("ok") &&
                result.ads.length > 0) {
            listener.onAdsLoaded(result.ads);
        }
    }
}
