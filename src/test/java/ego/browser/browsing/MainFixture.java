/*
 * Base for the browsing tests. start opens Main and fills the fields subclasses share, and the
 * helpers then play the WebView's page events and the user's taps and pick dialog items by their
 * text. All waiting advances the paused main looper's clock, never real time, so each helper idles
 * after acting before the caller asserts.
 */
package ego.browser.browsing;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;
import android.widget.ListAdapter;
import android.widget.ListView;

import ego.browser.Activity.Main;
import ego.browser.App;
import ego.browser.Core.BrowserUiController;
import ego.browser.R;
import ego.browser.StandInApp;
import ego.browser.Ui.TabView.BrowserTab;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.concurrent.TimeUnit;

/**
 * Starts Main as the launcher does (AsyncTasks run at once, on the stand-in) and drives it the
 * way a user and the WebView would.
 */
abstract class MainFixture {
    /**
     * The Backend's address; paths such as "/start" are appended to form page URLs.
     */
    final String site = StandInApp.backend().address();
    ActivityController<Main> activity;
    Main main;
    BrowserUiController c;

    void start(Intent intent) {
        // Running AsyncTasks on the calling thread makes their results ready within the same call;
        // this has to happen before the activity is built.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        activity = Robolectric.buildActivity(Main.class, intent).setup();
        main = activity.get();
        c = ((App) main.getApplication()).uiController;
        // 1000 ms lets posted start-up work settle before tests read c.
        idle(1000);
    }

    static void idle(long ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    static WebViewClient client(BrowserTab tab) {
        return shadowOf(tab.webView).getWebViewClient();
    }

    static WebChromeClient chrome(BrowserTab tab) {
        return shadowOf(tab.webView).getWebChromeClient();
    }

    static String loaded(BrowserTab tab) {
        return shadowOf(tab.webView).getLastLoadedUrl();
    }

    /** A page of the stand-in loaded in the tab, with the events the WebView reports for it. */
    void visit(BrowserTab tab, String path) {
        String url = site + path;
        tab.loadInput(url);
        // Gives the shadow WebView a back-stack entry, which is what enables back after a second
        // visit.
        shadowOf(tab.webView).pushEntryToHistory(url);
        client(tab).onPageStarted(tab.webView, url, null);
        // The title is the path without its leading slash, so "/kittens" gives "kittens".
        chrome(tab).onReceivedTitle(tab.webView, path.substring(1));
        client(tab).onPageFinished(tab.webView, url);
        idle(200);
    }

    /** A finger down and up in the middle of a view (the bottom bar reacts to touches). */
    static void touch(View view) {
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        // Both events share time 0 and the same point, so the pair reads as a tap.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        idle(150);
    }

    static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        return dialog;
    }

    /** Taps the item of the latest list dialog. */
    static void choose(String item) {
        // Works only for dialogs whose layout has R.id.listView; items are compared with equals,
        // so the text must match exactly, and no match throws.
        ListView list = dialog().findViewById(R.id.listView);
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i).equals(item)) {
                adapter.getView(i, null, list).performClick();
                // Lets the click's posted work run before the caller asserts.
                idle(100);
                return;
            }
        }
        throw new AssertionError("no item " + item);
    }

    String str(int id) {
        return main.getString(id);
    }
}
