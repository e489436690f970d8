/*
 * Robolectric tests of browsing in one tab of Main. They cover the address bar and suggestion
 * list, turning input into a URL or a search, and page events driving the bottom bar, progress bar
 * and title. They also cover history saving, back and forward, the SSL, location, form and
 * download prompts, and find in page. Each test drives the WebView's clients by hand and reads
 * results from the shadow WebView, the database and the latest dialog. The static answers list
 * gathers what handlers, callbacks and the FindingWebView shadow report, so one assertion checks
 * their order.
 */
package ego.browser.browsing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import ego.browser.Core.AppSettings;
import ego.browser.Model.HistoryModel;
import ego.browser.R;
import ego.browser.FirstRunDoneApp;
import ego.browser.StandInApp;
import ego.browser.Ui.BottomMainMenu.MenuActions;
import ego.browser.Ui.FlowLayout;
import ego.browser.Ui.TabView.AddressBar;
import ego.browser.Ui.TabView.BrowserTab;
import ego.browser.Ui.TabView.SuggestionView.SuggestionRowView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = FirstRunDoneApp.class)
public class BrowsingTest extends MainFixture {

    /**
     * The tab opened by start; every test acts on it.
     */
    BrowserTab tab;

    @Before
    public void setUp() {
        // The list is static and outlives each test, so it is emptied before start.
        answers.clear();
        start(null);
        tab = c.currentTab;
    }

    /**
     * Typing goes here once the tab's own bar has been tapped; it is a different view from
     * tab.headerView.addressBar.
     */
    AddressBar suggestionBar() {
        return c.suggestionView.headerView.getAddressBar();
    }

    @Test
    public void tapOnTheAddressBarOpensSuggestionsWithTheUrlSelected() {
        visit(tab, "/start");
        tab.headerView.addressBar.performClick();
        idle(10);
        assertTrue(c.suggestionView.showing);
        assertEquals(View.VISIBLE, c.suggestionView.getVisibility());
        AddressBar bar = suggestionBar();
        assertEquals(site + "/start", bar.getText().toString());
        // Start 0 and end at the length mean the whole URL is selected, so typing replaces it.
        assertEquals(0, bar.getSelectionStart());
        assertEquals(bar.length(), bar.getSelectionEnd());
    }

    @Test
    public void typingShowsHistoryMatchesAndRemoteSuggestionsWhichLoadWhenTapped() {
        visit(tab, "/kittens");
        tab.headerView.addressBar.performClick();
        suggestionBar().setText("kitt");
        // 200 ms of looper time lets the lookups for the typed text finish before the list is
        // read.
        idle(200);
        ListView list = c.suggestionView.findViewById(R.id.listView);
        // Row 0 holds the remote suggestions as a list of strings with the typed text first; row 1
        // is the matching history entry.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals(List.of("kitt", "kitt news", "kitt weather", "kitt online"), list.getAdapter().getItem(0));
        assertEquals(site + "/kittens", ((HistoryModel) list.getAdapter().getItem(1)).getUrl());

        SuggestionRowView row = (SuggestionRowView) list.getAdapter().getView(0, null, list);
        FlowLayout chips = row.findViewById(R.id.flowLayout);
        // Child 1 is the second chip, "kitt news"; tapping it searches that text, with the space
        // encoded as +.
        chips.getChildAt(1).performClick();
        idle(100);
        assertEquals("https://www.google.com/search?client=CLIENT_ID&ie=UTF-8&oe=UTF-8&q=kitt+news", loaded(tab));
        assertFalse(c.suggestionView.showing);
    }

    @Test
    public void suggestionChipsWrapInsideTheRowsPadding() {
        tab.headerView.addressBar.performClick();
        suggestionBar().setText("kitt");
        idle(200);
        ListView list = c.suggestionView.findViewById(R.id.listView);
        SuggestionRowView row = (SuggestionRowView) list.getAdapter().getView(0, null, list);
        FlowLayout chips = row.findViewById(R.id.flowLayout);
        // A first layout at 2000 px lets each chip take its natural width.
        lay(row, 2000);
        // the first two chips fit the row's whole width, not the width inside its padding
        int width = chips.getChildAt(0).getWidth() + chips.getChildAt(1).getWidth() + chips.getPaddingLeft();
        // Both chips together are wider than the space between the paddings whenever there is
        // right padding, so the second must wrap. The loop checks that no chip crosses either
        // padding edge.
        lay(row, width);
        assertEquals(width, chips.getWidth());
        for (int i = 0; i < chips.getChildCount(); i++) {
            assertTrue(chips.getChildAt(i).getLeft() >= chips.getPaddingLeft());
            assertTrue(chips.getChildAt(i).getRight() <= width - chips.getPaddingRight());
        }
    }

    /**
     * Measures at an exact width and unbounded height, then lays out at the measured height: the
     * two passes a parent would run.
     */
    static void lay(View view, int width) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, width, view.getMeasuredHeight());
    }

    @Test
    public void aTypedFullUrlShowsItsHistoryRowWithoutAskingForSuggestionsAndTheRowLoads() {
        visit(tab, "/kittens");
        visit(tab, "/dogs");
        tab.headerView.addressBar.performClick();
        // Counted before typing, because the request log outlives each test.
        int asked = Collections.frequency(StandInApp.backend().requests, "/suggest");
        suggestionBar().setText(site + "/kit");
        idle(200);
        // An unchanged count shows that no remote lookup was made for input starting with the full
        // site address.
        assertEquals(asked, Collections.frequency(StandInApp.backend().requests, "/suggest"));
        ListView list = c.suggestionView.findViewById(R.id.listView);
        // One row: /kittens starts with the typed /kit, /dogs does not.
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals(site + "/kittens", ((TextView) row.findViewById(R.id.url)).getText().toString());
        row.performClick();
        idle(100);
        assertEquals(site + "/kittens", loaded(tab));
        assertFalse(c.suggestionView.showing);
    }

    @Test
    public void enterLoadsTheTypedUrlAndHidesTheSuggestions() {
        tab.headerView.addressBar.performClick();
        suggestionBar().setText(site.substring("http://".length()) + "/typed");
        // Only the ACTION_DOWN of Enter is sent, and it alone triggers the load.
        suggestionBar().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        idle(100);
        assertEquals(site + "/typed", loaded(tab));
        assertFalse(tab.homeShowing);
        assertFalse(c.suggestionView.showing);
    }

    @Test
    public void inputIsLoadedAsUrlOrSearchedAndEmptyInputLoadsNothing() {
        c.loadUrlInTab("");
        // Empty input loads nothing, so the last loaded URL stays null and the home page stays.
        assertNull(loaded(tab));
        assertTrue(tab.homeShowing);
        c.loadUrlInTab("https://127.0.0.1/a");
        assertEquals("https://127.0.0.1/a", loaded(tab));
        c.loadUrlInTab("127.0.0.1/b");
        assertEquals("http://127.0.0.1/b", loaded(tab));
        c.loadUrlInTab("cats & dogs");
        // Text with spaces goes to a search: spaces become + and the & becomes %26.
        assertEquals("https://www.google.com/search?client=CLIENT_ID&ie=UTF-8&oe=UTF-8&q=cats+%26+dogs", loaded(tab));
        assertFalse(tab.homeShowing);
    }

    @Test
    public void pageStartShowsStopAndFinishRestoresForwardSetsUrlAndTitle() {
        c.loadUrlInTab(site + "/one");
        // Both flags are set by hand so onPageStarted is seen to clear them.
        tab.findInPageView.showing = true;
        c.suggestionView.showing = true;
        client(tab).onPageStarted(tab.webView, site + "/one", null);
        // Page start swaps the forward item for the stop item.
        assertEquals(View.VISIBLE, main.findViewById(R.id.stopPageItem).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.toForwardItem).getVisibility());
        assertFalse(c.suggestionView.showing);
        assertFalse(tab.findInPageView.showing);

        chrome(tab).onProgressChanged(tab.webView, 40);
        View progress = tab.headerView.findViewById(R.id.progressBar);
        assertEquals(View.VISIBLE, progress.getVisibility());
        assertEquals(40, ((android.widget.ProgressBar) progress).getProgress());
        chrome(tab).onProgressChanged(tab.webView, 100);
        // At 100 the bar hides but keeps its space (INVISIBLE).
        assertEquals(View.INVISIBLE, progress.getVisibility());

        chrome(tab).onReceivedTitle(tab.webView, "One");
        // The finished URL differs from the started one, showing the header takes the URL reported
        // on finish.
        client(tab).onPageFinished(tab.webView, site + "/one?x=1");
        idle(200);
        assertEquals(View.GONE, main.findViewById(R.id.stopPageItem).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.toForwardItem).getVisibility());
        assertEquals(site + "/one?x=1", tab.headerView.getUrlFromUrlBar());
        assertEquals("One", tab.getTitle());
    }

    /**
     * Every stored HistoryModel row, read from the database.
     */
    static List<HistoryModel> history() {
        return HistoryModel.listAll(HistoryModel.class);
    }

    @Test
    public void finishedPagesAreSavedWithFaviconThenCountedOrNotSavedAtAll() {
        visit(tab, "/saved");
        assertEquals(1, history().size());
        HistoryModel row = history().get(0);
        assertEquals(site + "/saved", row.getUrl());
        assertTrue(row.isHasIcon());
        assertTrue(row.getIconBitmapByte().length > 0);
        // A first visit stores the favicon bytes and a count of 1.
        assertEquals(1, row.getVisitedCount());

        visit(tab, "/saved");
        // The same URL again adds no row and raises the count to 2.
        assertEquals(1, history().size());
        assertEquals(2, history().get(0).getVisitedCount());

        // A URL that is part of a stored one gets its own entry.
        visit(tab, "/save");
        assertEquals(2, history().size());
        // The /saved row keeps its count of 2 although /save is a prefix of it.
        assertEquals(2, history().get(0).getVisitedCount());
        assertEquals(site + "/save", history().get(1).getUrl());

        // Committed straight to the preferences so the next visit sees it; nothing is stored from
        // then on.
        AppSettings.prefs.edit().putBoolean("dontSaveHistory", true).commit();
        visit(tab, "/private");
        assertEquals(2, history().size());
    }

    @Test
    public void backAndForwardFollowThePageHistory() {
        View back = main.findViewById(R.id.toBackItem), forward = main.findViewById(R.id.toForwardItem);
        visit(tab, "/first");
        assertFalse(back.isEnabled());
        // A single page has nothing behind or ahead, so both items start disabled.
        assertFalse(forward.isEnabled());
        touch(back);
        // Touching the disabled back item calls no goBack.
        assertEquals(0, shadowOf(tab.webView).getGoBackInvocations());

        visit(tab, "/second");
        assertTrue(back.isEnabled());
        touch(back);
        assertEquals(1, shadowOf(tab.webView).getGoBackInvocations());
        // The page the WebView would report after going back; its finish refreshes the items, and
        // forward becomes enabled.
        client(tab).onPageFinished(tab.webView, site + "/first");
        idle(200);
        assertTrue(forward.isEnabled());
        touch(forward);
        assertEquals(1, shadowOf(tab.webView).getGoForwardInvocations());
    }

    /**
     * Shared record of calls from handlers, callbacks and FindingWebView; setUp empties it.
     */
    static final List<String> answers = new ArrayList<>();

    /** Robolectric's WebView with the find calls recorded. */
    @Implements(WebView.class)
    public static class FindingWebView extends ShadowWebView {
        @Implementation
        protected void findAllAsync(String find) {
            answers.add("find " + find);
        }

        @Implementation
        protected void findNext(boolean forward) {
            answers.add("next " + forward);
        }

        @Implementation
        protected void clearMatches() {
            answers.add("clear");
        }
    }

    @Test
    public void sslErrorAndLocationPromptAskToContinueOrNot() {
        visit(tab, "/secure");
        SslErrorHandler handler = new SslErrorHandler() {
            @Override
            public void proceed() {
                answers.add("proceed");
            }

            @Override
            public void cancel() {
                answers.add("cancel");
            }
        };
        // SSL_EXPIRED selects the expired-certificate message checked in the title below.
        SslError error = new SslError(SslError.SSL_EXPIRED, new SslCertificate("a", "b", "c", "d"), site);
        client(tab).onReceivedSslError(tab.webView, handler, error);
        String title = ((TextView) dialog().findViewById(R.id.title)).getText().toString();
        assertTrue(title.contains(str(R.string.message_certificate_expired)));
        // Continue calls proceed; No, on the second error, calls cancel.
        choose(str(R.string.continue_));
        client(tab).onReceivedSslError(tab.webView, handler, error);
        choose(str(R.string.no));

        // Records origin, allow and retain; the asserted list shows Continue passes true for both
        // and No false for both.
        GeolocationPermissions.Callback callback = (origin, allow, retain) -> answers.add(origin + " " + allow + " " + retain);
        chrome(tab).onGeolocationPermissionsShowPrompt(site, callback);
        choose(str(R.string.continue_));
        chrome(tab).onGeolocationPermissionsShowPrompt(site, callback);
        choose(str(R.string.no));
        assertEquals(List.of("proceed", "cancel", site + " true true", site + " false false"), answers);

        // A frame of another site asks: the prompt names that site, which the answer goes to.
        chrome(tab).onGeolocationPermissionsShowPrompt("https://maps.example/", callback);
        // The title formats only the host of the asking URL into the message.
        assertEquals(String.format(str(R.string.access_location), "maps.example"),
                ((TextView) dialog().findViewById(R.id.title)).getText().toString());
        choose(str(R.string.no));
    }

    @Test
    public void formResubmissionIsAskedAndAJsAlertBecomesAToast() {
        visit(tab, "/form");
        // The first message passed is the don't-resend one (what 0) and the second the resend one
        // (what 1). The handler runs them on the main looper during the idle in choose.
        Handler handler = new Handler(Looper.getMainLooper(), message -> answers.add(message.what == 1 ? "resend" : "drop"));
        client(tab).onFormResubmission(tab.webView, handler.obtainMessage(0), handler.obtainMessage(1));
        choose(str(R.string.yes));
        client(tab).onFormResubmission(tab.webView, handler.obtainMessage(0), handler.obtainMessage(1));
        choose(str(R.string.no));
        assertEquals(List.of("resend", "drop"), answers);

        JsResult result = new JsResult(done -> answers.add("confirmed"));
        // True means the alert was handled here: it becomes a toast and the result is confirmed
        // without a dialog.
        assertTrue(chrome(tab).onJsAlert(tab.webView, site, "hello", result));
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
        assertTrue(result.getResult());
    }

    @Test
    public void aDownloadAsksWithItsSizeAndYesEnqueuesIt() {
        visit(tab, "/files");
        DownloadListener listener = shadowOf(tab.webView).getDownloadListener();
        // 1572864 bytes is 1.5 × 1048576, which the dialog shows as "1.5 MB".
        listener.onDownloadStart(site + "/files/font.ttf", "ua", null, "font/ttf", 1572864);
        String content = ((TextView) dialog().findViewById(R.id.content)).getText().toString();
        assertEquals(site + "/files/font.ttf\n(1.5 MB)", content);
        choose(str(R.string.no));
        DownloadManager manager = (DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE);
        // Answering No enqueues nothing with the DownloadManager.
        assertEquals(0, shadowOf(manager).getRequestCount());

        listener.onDownloadStart(site + "/files/font.ttf", "ua", null, "font/ttf", 1572864);
        choose(str(R.string.yes));
        assertEquals(1, shadowOf(manager).getRequestCount());
    }

    @Test
    @Config(shadows = FindingWebView.class)
    public void findInPageKeepsTheDialogForEmptyTextThenFindsStepsAndCloses() {
        visit(tab, "/text");
        MenuActions.getAction(MenuActions.findInPageAction).run(main, c);
        Dialog find = dialog();
        // Find with empty text leaves the dialog open and the find bar hidden.
        choose(str(R.string.find_in_page_find));
        assertTrue(find.isShowing());
        assertFalse(tab.findInPageView.showing);

        ((TextView) find.findViewById(R.id.editText)).setText("word");
        choose(str(R.string.find_in_page_find));
        assertFalse(find.isShowing());
        assertTrue(tab.findInPageView.showing);
        assertEquals(View.VISIBLE, tab.findInPageView.getVisibility());

        tab.findInPageView.findViewById(R.id.findNextButton).performClick();
        tab.findInPageView.findViewById(R.id.findPrevButton).performClick();
        tab.findInPageView.findViewById(R.id.findCloseButton).performClick();
        // Each action maps to one WebView call in order: findAllAsync with the text,
        // findNext(true) for next, findNext(false) for previous, clearMatches on close.
        assertEquals(List.of("find word", "next true", "next false", "clear"), answers);
        assertFalse(tab.findInPageView.showing);
        // A closed find bar is INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, tab.findInPageView.getVisibility());
    }
}
