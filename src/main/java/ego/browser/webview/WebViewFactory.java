/*
 * Builds the browser's web views with one fixed set of settings and draws scaled page thumbnails.
 * createWebView attaches a JsBridge, turns on JavaScript, and picks cache, storage and
 * mixed-content settings from the static privateMode flag, which nothing in this class changes.
 * Version checks guard settings tied to particular Android releases.
 */
package ego.browser.webview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;
import android.view.View;
import android.webkit.WebSettings;

import ego.browser.Core.AppSettings;
import ego.browser.Ui.TabView.VideoEnabledWebView;
import ego.browser.script.JsBridge;

public final class WebViewFactory {

    private static final int sdkVersion = Build.VERSION.SDK_INT;
    private static boolean privateMode = false;

    public static Bitmap createThumbnail(View view) {
        int w = view.getWidth();
        // Height is five sixths of the width: a 600-pixel-wide view gives a 600x500 capture,
        // scaled by 0.4 to 240x200.
        int h = w * 5 / 6;
        Bitmap bitmap = null;
        // A view not yet laid out has width 0, and a width of 1 gives height 0; either way null is
        // returned.
        if (w != 0 && h != 0) {
            Bitmap image = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(image);
            view.draw(canvas);
            canvas.setBitmap(null);
            bitmap = Bitmap.createScaledBitmap(image, (int) (w * 0.4f), (int) (h * 0.4f), false);
        }
        return bitmap;
    }

    public static VideoEnabledWebView createWebView(Context context) {

        VideoEnabledWebView webView = new VideoEnabledWebView(context);
        JsBridge jsBridge = new JsBridge(context);
        // Pages reach JsBridge's @JavascriptInterface methods through the global object
        // EGO_BROWSER.
        webView.addJavascriptInterface(jsBridge, "EGO_BROWSER");

        WebSettings mWebSettings = webView.getSettings();

        mWebSettings.setGeolocationEnabled(true);

        if (sdkVersion < Build.VERSION_CODES.KITKAT)
            mWebSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        mWebSettings.setSaveFormData(true);

        // enable javaScript
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        // Network images are blocked when the setting to load images automatically is off.
        mWebSettings.setBlockNetworkImage(!AppSettings.getInstance().isAutoLoadImages());

        // permission to take multiple windows
        mWebSettings.setSupportMultipleWindows(true);
        mWebSettings.setUseWideViewPort(true);
        // Setup size
        mWebSettings.setLoadWithOverviewMode(true);


        WebSettings settings = webView.getSettings();
        if (sdkVersion < Build.VERSION_CODES.JELLY_BEAN_MR1)
            settings.setEnableSmoothTransition(true);
        // Above JELLY_BEAN, media waits for a user gesture before playing.
        if (sdkVersion > Build.VERSION_CODES.JELLY_BEAN)
            settings.setMediaPlaybackRequiresUserGesture(true);
        // From Lollipop on, mixed HTTP content on HTTPS pages is allowed in compatibility mode
        // normally and never allowed in private mode.
        if (sdkVersion >= Build.VERSION_CODES.LOLLIPOP && !privateMode)
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        else if (sdkVersion >= Build.VERSION_CODES.LOLLIPOP)
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);

        // enable web cache and storage outside private mode
        if (!privateMode) {
            settings.setDomStorageEnabled(true);
            settings.setCacheMode(WebSettings.LOAD_DEFAULT); // load online by default
            settings.setDatabaseEnabled(true);
        } else {
            settings.setDomStorageEnabled(false);
            settings.setDatabaseEnabled(false);
            settings.setCacheMode(WebSettings.LOAD_NO_CACHE); // never use the cache
        }

        // configure web zoom
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        // Zoom works through the built-in gestures while the on-screen zoom buttons stay hidden.
        settings.setDisplayZoomControls(false);

        settings.setAllowContentAccess(true);
        settings.setAllowFileAccess(true);
        // Pages may load local files, but from JELLY_BEAN on, scripts in file: pages cannot read
        // other files or web origins.
        if (sdkVersion >= Build.VERSION_CODES.JELLY_BEAN) {
            settings.setAllowFileAccessFromFileURLs(false);
            settings.setAllowUniversalAccessFromFileURLs(false);
        }
        // getDir creates the directory in private app storage if it does not exist.
        settings.setGeolocationDatabasePath(context.getDir("geolocation", Context.MODE_PRIVATE).getPath());
        // setDatabasePath only takes effect before KitKat, so the directory is set only there.
        if (sdkVersion < Build.VERSION_CODES.KITKAT)
            settings.setDatabasePath(context.getDir("databases", Context.MODE_PRIVATE).getPath());

        return webView;
    }
}
