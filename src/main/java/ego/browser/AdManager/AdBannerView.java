/*
 * A themed banner that shows one native ad. The constructor inflates the banner layout into
 * itself, keeps references to the child views, registers with ThemeManager and colours itself. If
 * ad requests are enabled and the device is online, it then builds a NativeAdReq and starts an
 * AdFetchTask. That task hands a successful response to NativeAdLoadedListener, which fills in the
 * child views. AdImpressionRunnable later sets impressionSent so that the impression beacon is
 * pinged once per banner.
 */
package ego.browser.AdManager;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import ego.browser.Model.Rest.NativeAdReq;
import ego.browser.R;
import ego.browser.Theme.ThemeColors;
import ego.browser.Theme.ThemeListener;
import ego.browser.Theme.ThemeManager;
import ego.browser.Ui.TextView_;
import ego.browser.net.AppUtils;

public class AdBannerView extends LinearLayout
        implements ThemeListener {
    public ImageView adIcon;
    public TextView_ titleView, descView;
    public ProgressBar progressBar;
    RelativeLayout wrapper;
    /**
     * Set by AdImpressionRunnable before it pings, so a second scheduled run for this banner sends
     * nothing.
     */
    boolean impressionSent;
    public ImageView installButton;

    private boolean loadRequested = false;

    public AdBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View root = inflater.inflate(R.layout.view_ad_banner, this, true);
        adIcon = root.findViewById(R.id.adIcon);
        installButton = root.findViewById(R.id.adInstall);
        titleView = root.findViewById(R.id.adTitle);
        descView = root.findViewById(R.id.adDesc);
        progressBar = root.findViewById(R.id.adProgress);
        wrapper = root.findViewById(R.id.adWrapperLay);
        // Registering keeps onThemeChanged in step with later theme switches; the applyTheme call
        // that follows covers the theme that is already active.
        ThemeManager.getInstance().registerListener(this);
        applyTheme(ThemeManager.getInstance().currentTheme);
        if (AdRequestHelper.getInstance().enabled && !loadRequested) {
            loadRequested = true;
            AdRequestHelper helper = AdRequestHelper.getInstance();
            Context ctx = getContext();
            NativeAdListener listener = new NativeAdLoadedListener(this);
            if (helper.enabled && AppUtils.isNetworkConnected(ctx)) {
                NativeAdReq request = new NativeAdReq();
                // This is whatever AdvertisingIdTask has stored on the shared helper so far; until
                // that task finishes it is the field's initial value.
                request.advId = helper.advId;
                String manufacturer = Build.MANUFACTURER;
                String model = Build.MODEL;
                // The manufacturer is prefixed only when the model does not already start with it,
                // and the test is case-sensitive. E.g. "samsung" with "SM-G960F" gives "Samsung
                // SM-G960F", while "Google" with "Google Pixel" gives "Google Pixel" without
                // repeating it.
                if (model.startsWith(manufacturer)) {
                    request.devMdl = AdRequestHelper.capitalize(model);
                } else {
                    request.devMdl = AdRequestHelper.capitalize(manufacturer) + " " + model;
                }
                request.osV = AdRequestHelper.getOsVersion();
                request.uAg = AdRequestHelper.getUserAgent();
                new AdFetchTask(helper, request, listener).execute();
            }
        }
    }

    /**
     * Theme colour strings go through Color.parseColor, which throws IllegalArgumentException on a
     * string it cannot parse.
     */
    private void applyTheme(ThemeColors color) {
        titleView.setTextColor(Color.parseColor(color.homeViewItemColor));
        descView.setTextColor(Color.parseColor(color.homeViewItemColor));
        wrapper.setBackgroundColor(Color.parseColor(color.homeViewRowBg));
    }

    @Override
    public void onThemeChanged() {
        applyTheme(ThemeManager.getInstance().currentTheme);
    }

}
