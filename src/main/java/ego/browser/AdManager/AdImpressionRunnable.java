/*
 * Posted with a delay after an ad is shown. The first run for a given banner marks it as having
 * sent its impression and starts a BeaconPingTask for the first beacon's URL; later runs do
 * nothing.
 */
package ego.browser.AdManager;

import ego.browser.Model.Rest.NativeAdResponse.adBeacons;

final class AdImpressionRunnable implements Runnable {
    final AdBannerView view;
    final adBeacons[] beacons;
    AdImpressionRunnable(AdBannerView view, adBeacons[] beacons) {
        super();
        this.view = view;
        this.beacons = beacons;
    }

    @Override
    public final void run() {
        if (!view.impressionSent) {
            view.impressionSent = true;
            AdRequestHelper helper = AdRequestHelper.getInstance();
            String url = beacons[0].url;
            new BeaconPingTask(helper, url).execute();
        }
    }
}
