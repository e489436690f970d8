/*
 * Fills an AdBannerView from the first ad of a loaded response. It loads the icon with Picasso,
 * sets the title and description, attaches an AdClickListener to the wrapper and swaps the
 * progress bar for the icon. When the first beacon is an impression beacon, it also schedules
 * AdImpressionRunnable.
 */
package ego.browser.AdManager;

import android.os.Handler;
import android.view.View;

import com.squareup.picasso.Picasso;

import ego.browser.Model.Rest.NativeAdResponse.Ads;
import ego.browser.Model.Rest.NativeAdResponse.adBeacons;

final class NativeAdLoadedListener implements NativeAdListener {
    final AdBannerView view;
    NativeAdLoadedListener(AdBannerView view) {
        super();
        this.view = view;
    }


    @Override
    public void onAdsLoaded(Ads[] ads) {
        Picasso.with(view.getContext()).load(ads[0].adIc).into(view.adIcon, null);
        // Prefixing "" turns a null title or description into the text "null" instead of passing
        // null.
        view.titleView.setText("" + ads[0].adTit);
        view.descView.setText("" + ads[0].adDesc);
        view.wrapper.setOnClickListener(new AdClickListener(this, ads));
        view.progressBar.setVisibility(View.GONE);
        view.adIcon.setVisibility(View.VISIBLE);
        adBeacons[] beacons = ads[0].adBeacons;
        // Report the impression one second after the ad is shown
        if (beacons.length > 0 && beacons[0].type.equals("impression")) {
            // new Handler() binds to the calling thread's looper. This method is called from
            // AdFetchTask.onPostExecute on the main thread, so the runnable runs there 1000 ms
            // later.
            new Handler().postDelayed(new AdImpressionRunnable(view, beacons), 1000);
        }
    }
}
