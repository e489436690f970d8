/*
 * Tests Main's home ad banner, the ad blocker and the NewsRead screen against
 * StandInApp.backend(), counting what the app asked for from the backend's request log. Most tests
 * run under FirstRunDoneApp so Main opens at once; the two ad-block tests switch to StandInApp so
 * the first run's hosts download happens, and then mark the first run done themselves before
 * building Main. waitFor() advances the looper clock and real time together, because answers
 * arrive from other threads and some work is posted with a delay; the impression test moves the
 * clock by hand where exact timing matters. AppSettings, HostsStore and AdRequestHelper are
 * singletons the helpers and tests read and change.
 */
package ego.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import ego.browser.Activity.Main;
import ego.browser.Activity.NewsRead;
import ego.browser.Activity.Setting.AdBlock;
import ego.browser.AdManager.AdBannerView;
import ego.browser.AdManager.AdRequestHelper;
import ego.browser.Core.AppSettings;
import ego.browser.Core.BrowserUiController;
import ego.browser.Core.HostsStore;
import ego.browser.Theme.ThemeColors;
import ego.browser.Theme.ThemeManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;

import java.time.Duration;
import java.util.Collections;
import java.util.Map;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
@Config(application = FirstRunDoneApp.class)
public class HomeAdsTest {

    /** Lets 10 ms pass at a time, on the clock and for real, until done. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // 10 s real deadline; each round sleeps 10 ms and then advances the main looper 10 ms, so
        // delayed main-thread tasks come due at about real pace.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    static int asked(String path) {
        // Counts log entries equal to the path since the app started, so tests compare against a
        // count taken earlier.
        return Collections.frequency(StandInApp.backend().requests, path);
    }

    /** Main started once the app's own ad-id lookup has finished. */
    static Main startMain() throws InterruptedException {
        // Main is built only once advId is stored, so the banner's ad request carries it.
        waitFor(() -> !AppSettings.getString("advId", "").isEmpty());
        return Robolectric.buildActivity(Main.class).setup().get();
    }

    @Test
    public void bannerShowsAdForThisDeviceTapOpensItAndPingsImpressionOnceASecondLater() throws Exception {
        // Device make and model the ad answer is expected to echo in the banner's title.
        ShadowBuild.setManufacturer("samsung");
        ShadowBuild.setModel("SM-G960F");
        Main main = startMain();
        AdBannerView banner = main.findViewById(R.id.adBannerView);
        // The progress bar goes away once an ad answer has been shown.
        waitFor(() -> banner.progressBar.getVisibility() == View.GONE);
        // Taken after the ad shows, as the base for the one-second impression check.
        int pings = asked("/beacon/impression");
        assertEquals("Offers for Samsung SM-G960F", banner.titleView.getText().toString());
        assertEquals("Made for Android " + Build.VERSION.RELEASE, banner.descView.getText().toString());
        // 900 ms of clock plus 300 ms of real time: no impression is sent before a full second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        Thread.sleep(300);
        assertEquals(pings, asked("/beacon/impression"));
        // The last 100 ms reaches one second, and exactly one impression follows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        waitFor(() -> asked("/beacon/impression") == pings + 1);
        assertEquals(View.VISIBLE, banner.adIcon.getVisibility());
        // The ad icon is visible at once, but its image arrives later, so the test waits for it.
        waitFor(() -> banner.adIcon.getDrawable() != null);

        // Tapping the ad loads the backend's /ad/ path with the advertising id in the current tab.
        banner.findViewById(R.id.adWrapperLay).performClick();
        BrowserUiController controller = ((App) main.getApplication()).uiController;
        String advId = AdvertisingIdClient.getAdvertisingIdInfo(main).getId();
        assertEquals(StandInApp.backend().address() + "/ad/" + advId,
                shadowOf(controller.currentTab.webView).getLastLoadedUrl());
    }

    @Test
    public void adAnswerNotOkKeepsSpinner() throws Exception {
        // Baseline count of ad requests before this test's Main starts.
        int requests = asked("/adApi/adReq");
        waitFor(() -> !AppSettings.getString("advId", "").isEmpty());
        // As when the ad-id lookup failed: the stand-in answers "err" to a request without one.
        AdRequestHelper.getInstance().advId = "";
        Main main = startMain();
        // Waits for the new request, then gives 300 ms of real time and an idle so the answer has
        // been handled; the banner keeps its loading state.
        waitFor(() -> asked("/adApi/adReq") > requests);
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        AdBannerView banner = main.findViewById(R.id.adBannerView);
        assertEquals(View.VISIBLE, banner.progressBar.getVisibility());
        assertEquals(View.GONE, banner.adIcon.getVisibility());
        assertEquals(main.getString(R.string.view_ad_loading), banner.titleView.getText().toString());
    }

    static WebResourceRequest request(String url) {
        // Only getUrl carries data: not main frame, no redirect, no gesture, a GET with no
        // headers.
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return false; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }

    /** First run: the app downloads the hosts list; Main opens once the splash has marked it done. */
    static BrowserUiController startMainWithDownloadedHosts() throws InterruptedException {
        // Emptied so the wait below sees only hosts loaded by this start's download.
        HostsStore.getInstance().hosts.clear();
        waitFor(() -> HostsStore.getInstance().hosts.contains("ads.example.com"));
        // Without this Main would finish and start Splash, as on any first run.
        AppSettings.setFirstRunDone();
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        return ((App) main.getApplication()).uiController;
    }

    @Test
    @Config(application = StandInApp.class)
    public void listedHostGetsEmptyAnswerAndIsCountedIntoTotalOnAdBlockScreen() throws Exception {
        BrowserUiController controller = startMainWithDownloadedHosts();
        String page = StandInApp.backend().address() + "/news";
        controller.loadUrlInTab(page);
        WebView web = controller.currentTab.webView;
        WebViewClient client = shadowOf(web).getWebViewClient();
        client.onPageStarted(web, page, null);
        WebResourceResponse blocked = client.shouldInterceptRequest(web, request("http://ads.example.com/banner.js"));
        // A blocked request gets a response whose body is empty: the first read already returns
        // -1.
        assertEquals(-1, blocked.getData().read());
        // A non-null response means the second host is intercepted as well.
        assertNotNull(client.shouldInterceptRequest(web, request("https://tracker.example.net/t.gif")));
        client.onPageFinished(web, page);
        // Both blocks are added to the stored total when the page finishes.
        assertEquals(2, AppSettings.getAdBlockCount());

        AdBlock screen = Robolectric.buildActivity(AdBlock.class).setup().get();
        TextView total = screen.findViewById(R.id.prefAdBlockTotal).findViewById(R.id.textView);
        // The AdBlock screen shows the stored total after the fixed label.
        assertEquals("Blocked ads: 2", total.getText().toString());
    }

    @Test
    @Config(application = StandInApp.class)
    public void hostNotListedPassesAndNothingIsCounted() throws Exception {
        BrowserUiController controller = startMainWithDownloadedHosts();
        String page = StandInApp.backend().address() + "/news";
        controller.loadUrlInTab(page);
        WebView web = controller.currentTab.webView;
        WebViewClient client = shadowOf(web).getWebViewClient();
        client.onPageStarted(web, page, null);
        // The page's own file and a subdomain of a listed host both pass with a null response, so
        // a host must be listed exactly to be blocked.
        assertNull(client.shouldInterceptRequest(web, request(page + ".css")));
        assertNull(client.shouldInterceptRequest(web, request("http://cdn.ads.example.com/a.js")));
        client.onPageFinished(web, page);
        // Nothing blocked, so the total stays 0.
        assertEquals(0, AppSettings.getAdBlockCount());
    }

    @Test
    public void newsReadShowsExtrasInThemeColoursWithImage() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsRead.class)
                .putExtra("neTi", "Rain in Oslo").putExtra("neCo", "It rained all day.")
                .putExtra("neSi", "Oslo Daily").putExtra("neIm", StandInApp.backend().address() + "/favicon.ico");
        NewsRead news = Robolectric.buildActivity(NewsRead.class, intent).setup().get();
        ThemeColors theme = ThemeManager.getInstance().currentTheme;
        TextView title = news.findViewById(R.id.titleText);
        TextView source = news.findViewById(R.id.sourceText);
        assertEquals("Rain in Oslo", title.getText().toString());
        assertEquals("It rained all day.", ((TextView) news.findViewById(R.id.contentText)).getText().toString());
        // The source is shown behind a "Source: " prefix.
        assertEquals("Source: Oslo Daily", source.getText().toString());
        // Colours are the current theme's colour strings parsed with Color.parseColor.
        assertEquals(Color.parseColor(theme.listViewItemTextColor), title.getCurrentTextColor());
        assertEquals(Color.parseColor(theme.listViewItemTextColor), source.getCurrentTextColor());
        assertEquals(Color.parseColor(theme.listViewItemBg),
                ((ColorDrawable) news.findViewById(R.id.wrapperLay).getBackground()).getColor());
        ImageView image = news.findViewById(R.id.imageView);
        // The image from the neIm URL loads asynchronously; waitFor() fails after 10 s if it never
        // arrives.
        waitFor(() -> image.getDrawable() != null);
    }
}
