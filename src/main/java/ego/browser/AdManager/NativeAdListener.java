/*
 * Callback that receives the ad array from a successful AdFetchTask response.
 */
package ego.browser.AdManager;

import ego.browser.Model.Rest.NativeAdResponse.Ads;

public interface NativeAdListener {
    void onAdsLoaded(Ads[] ads);
}
