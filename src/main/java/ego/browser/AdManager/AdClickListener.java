package ego.browser.AdManager;

import android.view.View;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;

import ego.browser.App;
import ego.browser.Core.BrowserUiController;
import ego.browser.Model.Rest.NativeAdResponse.Ads;

/**
 * Opens the first ad's click URL in the browser's current tab and logs an ad_clk event.
 */
final class AdClickListener implements View.OnClickListener {
    final NativeAdLoadedListener parent;
    final Ads[] ads;

    AdClickListener(NativeAdLoadedListener parent, Ads[] ads) {
        super();
        this.parent = parent;
        this.ads = ads;
    }

    @Override
    public final void onClick(View v) {
        // Requires the App's uiController and its current tab to exist when the user clicks.
        App app = (App) parent.view.getContext().getApplicationContext();
        BrowserUiController controller = app.uiController;
        String url = ads[0].adClk;
        // Blocked-request counting is turned off for the current tab before the ad URL is loaded
        // into it.
        controller.currentTab.countBlocked = false;
        controller.loadUrlInTab(url);
        Answers.getInstance().logCustom(new CustomEvent("ad_clk"));
    }
}
