/*
 * One browser tab: it inflates its header, find bar and content frame, shows a home view until
 * input is loaded, then swaps the web view into the content frame. The web view's client, chrome
 * client and long-click listener are each built with this tab. getBlockedResponse counts blocked
 * requests in blockedCount, which saveBlockedCount adds to the stored total only when counting and
 * ad blocking are both on. Download starts open a confirmation dialog that shows the url and size.
 */
package ego.browser.Ui.TabView;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;

import ego.browser.Core.AppSettings;
import ego.browser.Core.AutoFillManager;
import ego.browser.Core.BrowserUiController;
import ego.browser.Core.HostsStore;
import ego.browser.Core.ScriptInjector;
import ego.browser.Model.AutoFillModel;
import ego.browser.R;
import ego.browser.Ui.Dialog.ListAlertView;
import ego.browser.Ui.TabView.HomeView.ShortcutHomeView;
import ego.browser.download.DownloadClickListener;
import ego.browser.download.DownloadHelper;
import ego.browser.net.AppUtils;
import ego.browser.net.StringUtils;
import ego.browser.webview.WebViewFactory;

import java.io.ByteArrayInputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * A single browser tab holding its header, find-in-page bar, home view and web view.
 */
public final class BrowserTab extends LinearLayout implements View.OnTouchListener, DownloadListener {
	public VideoEnabledWebView webView;
	public FakeHeaderView headerView;
	public FindInPageView findInPageView;
	public FrameLayout contentFrame;
	FrameLayout videoWrapper;
	RelativeLayout viewsWrapper;
	public ShortcutHomeView homeView;
	public String tabId;
	/**
	 * True for the tab marked as current in the tab list; TabControlView.selectTab sets it.
	 */
	public boolean browsing;
	private String title;
	private String url;
	/**
	 * Thumbnail shown in the tab list; while it is null the row shows no image.
	 */
	Bitmap screenShot;
	BrowserUiController uiController;
	public boolean homeShowing = false;
	public boolean loading = false;
	/**
	 * Requests blocked since the last reset; only getBlockedResponse increments it.
	 */
	int blockedCount = 0;
	/**
	 * When false, saveBlockedCount leaves the stored total alone.
	 */
	public boolean countBlocked = true;
	public boolean enabled = true;

	public BrowserTab(BrowserUiController uiController) {
		super(uiController.activity);
		init(uiController);
	}

	/**
	 * Builds the tab, then loads the input at once, so the web view replaces the home view unless
	 * the input is null or empty.
	 */
	public BrowserTab(BrowserUiController uiController, String input) {
		super(uiController.activity);
		init(uiController);
		loadInput(input);
	}

	/**
	 * Returns the string resources describing the problems of an SSL error.
	 */
	static List<Integer> getSslErrorMessages(SslError error) {
		// Each flag set on the error adds one message, in this fixed order; an error with none of
		// these flags gives an empty list.
		List<Integer> messages = new ArrayList<>();
		if (error.hasError(SslError.SSL_DATE_INVALID)) {
			messages.add(R.string.message_certificate_date_invalid);
		}
		if (error.hasError(SslError.SSL_EXPIRED)) {
			messages.add(R.string.message_certificate_expired);
		}
		if (error.hasError(SslError.SSL_IDMISMATCH)) {
			messages.add(R.string.message_certificate_domain_mismatch);
		}
		if (error.hasError(SslError.SSL_NOTYETVALID)) {
			messages.add(R.string.message_certificate_not_yet_valid);
		}
		if (error.hasError(SslError.SSL_UNTRUSTED)) {
			messages.add(R.string.message_certificate_untrusted);
		}
		if (error.hasError(SslError.SSL_INVALID)) {
			messages.add(R.string.message_certificate_invalid);
		}
		return messages;
	}

	/**
	 * Injects the auto fill script and fills in the saved credentials for the url.
	 */
	static void autoFill(BrowserTab tab, WebView view, String url) {
		ScriptInjector.getInstance().injectScript("auto_fill", view);
		AutoFillManager.getInstance();
		tab.getContext();
		// With no saved entry for the url nothing is filled, though the script has already been
		// injected.
		AutoFillModel model = AutoFillManager.findBySite(url);
		if (model != null) {
			// Both values are escaped before going into single quotes, e.g. O'Neil becomes
			// O\'Neil, so a quote in a value does not end the JavaScript string.
			view.loadUrl("javascript:setUsernameAndPass('" + escapeJs(model.getUname()) + "', '"
					+ escapeJs(model.getUpass()) + "')");
		}
	}

	/**
	 * Escapes a value for use inside a single-quoted JavaScript string.
	 */
	private static String escapeJs(String value) {
		// A null value becomes the four letters null, which the caller then wraps in quotes.
		if (value == null) {
			return "null";
		}
		// Backslashes are doubled first; doing it later would also double the backslashes the
		// other replacements add.
		return value.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
	}

	private void init(BrowserUiController uiController) {
		this.uiController = uiController;
		// Inflating into this view with attachToRoot true makes the header, find bar and frames
		// children of the tab.
		View view = ((LayoutInflater) uiController.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.view_tab, this, true);
		headerView = (FakeHeaderView) view.findViewById(R.id.headerAddressBar);
		// The header and find bar inflate their own content in these calls, so their fields are
		// only usable after them.
		headerView.setUiManagerImpl(uiController);
		findInPageView = (FindInPageView) view.findViewById(R.id.findInPageView);
		findInPageView.setUiController(uiController);
		contentFrame = (FrameLayout) view.findViewById(R.id.contentFrame);
		homeView = new ShortcutHomeView(uiController.activity);
		homeView.setUiController(uiController);
		viewsWrapper = (RelativeLayout) view.findViewById(R.id.viewsWrapperLay);
		videoWrapper = (FrameLayout) view.findViewById(R.id.videoWrapperLay);
		webView = WebViewFactory.createWebView(uiController.activity);
		// A new tab starts with the home view as its only content.
		contentFrame.removeAllViews();
		contentFrame.addView(homeView);
		webView.getSettings().setUserAgentString(getUserAgent());
		webView.setDownloadListener(this);
		webView.setOnTouchListener(this);
		webView.setWebViewClient(new TabWebViewClient(this, uiController));
		webView.setWebChromeClient(new TabChromeClient(this, viewsWrapper, videoWrapper, webView, uiController));
		webView.setOnLongClickListener(new TabLongClickListener(this, uiController));
		// Random id with a tab: prefix, new for each tab.
		tabId = "tab:" + UUID.randomUUID().toString();
	}

	static int resetBlockedCount(BrowserTab tab) {
		tab.blockedCount = 0;
		return 0;
	}

	/**
	 * Adds the requests blocked in this tab to the stored total.
	 */
	static void saveBlockedCount(BrowserTab tab) {
		// All three conditions must hold; blockedCount is not cleared here, so calling this twice
		// without resetBlockedCount in between adds the same count twice.
		if (tab.countBlocked && tab.uiController.adBlockEnabled && tab.blockedCount != 0) {
			AppSettings.getInstance();
			// E.g. 5 blocked here and a stored 100 give 105.
			AppSettings.setAdBlockCount(tab.blockedCount + AppSettings.getAdBlockCount());
		}
	}

	private void showUrl(String url) {
		// Loads the url, swaps the web view in for the home view and shows the url in the address
		// bar.
		webView.loadUrl(url);
		homeView.setVisibility(View.INVISIBLE);
		homeShowing = true;
		webView.setVisibility(View.VISIBLE);
		contentFrame.removeAllViews();
		contentFrame.addView(webView);
		headerView.setAddressBarUrl(url);
	}

	/**
	 * Empty response served in place of a blocked request.
	 */
	private WebResourceResponse getEmptyResponse() {
		WebResourceResponse response = null;
		try {
			// An empty body of type text/css, so the blocked request gets no content.
			response = new WebResourceResponse("text/css", "UTF-8", new ByteArrayInputStream("".getBytes("UTF-8")));
		} catch (Exception ex) {}
		return response;
	}

	/**
	 * Returns an empty response when the host of the url is blocked, else null.
	 */
	public final WebResourceResponse getBlockedResponse(String url) {
		WebResourceResponse response = null;
		// Only an exact match of the extracted host in the hosts set blocks, and each block adds
		// one to blockedCount; null means the request is not blocked.
		if (!StringUtils.isNullOrEmpty(url)) {
			String host = AppUtils.extractHost(url);
			if (!StringUtils.isNullOrEmpty(host) && HostsStore.getInstance().hosts.contains(host)) {
				blockedCount++;
				response = getEmptyResponse();
			}
		}
		return response;
	}

	public final boolean canGoBack() {
		return webView == null ? false : webView.canGoBack();
	}

	/**
	 * Loads the input as a url, or searches for it when it is not one.
	 */
	public final void loadInput(String input) {
		// Null or empty input does nothing.
		if (input != null && !input.equals("")) {
			if (Patterns.WEB_URL.matcher(input).matches()) {
				if (input.startsWith("http://")) {
					showUrl(input);
				} else if (input.startsWith("https://")) {
					showUrl(input);
				} else {
					showUrl("http://" + input);
				}
			} else {
				// Other text is URL-encoded as a search query, e.g. cats and dogs becomes
				// cats+and+dogs; if UTF-8 is unsupported the raw text is used.
				String query;
				try {
					query = URLEncoder.encode(input, "UTF-8");
				} catch (UnsupportedEncodingException ex) {
					query = input;
				}
				showUrl("https://www.google.com/search?client=CLIENT_ID&ie=UTF-8&oe=UTF-8&q=" + query);
				// The search text is sent as a custom analytics event.
				Answers.getInstance().logCustom(new CustomEvent("made_ara").putCustomAttribute("text", input));
			}
			// Runs after showUrl, so this value replaces the one showUrl sets.
			homeShowing = false;
		}
	}

	public final boolean canGoForward() {
		return webView == null ? false : webView.canGoForward();
	}

	public final void goBack() {
		if (webView != null) {
			webView.goBack();
		}
	}

	public final FindInPageView getFindInPageView() {
		return findInPageView;
	}

	public final int getHeaderHeight() {
		return headerView.getHeight();
	}

	public final FakeHeaderView getHeaderView() {
		return headerView;
	}

	public final String getHeaderViewAddressBarText() {
		return headerView.getUrlFromUrlBar();
	}

	public final ShortcutHomeView getHomeView() {
		return homeView;
	}

	public final Bitmap getScreenShot() {
		return screenShot;
	}

	public final String getTabId() {
		return tabId;
	}

	public final String getTitle() {
		// setTitle stores null as an empty string, so a missing or empty title shows the new tab
		// string instead.
		return StringUtils.isNullOrEmpty(title) ? uiController.getStringRes(R.string.new_tab_title) : title;
	}

	public final String getUrl() {
		return url;
	}

	public final String getUserAgent() {
		AppSettings.getInstance();
		// Desktop mode sends a Windows desktop browser string; otherwise a mobile Android one is
		// sent.
		return AppSettings.isDesktopMode()
				? "Mozilla/5.0 (Windows NT 6.1) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/41.0.2228.0 Safari/537.36"
				: "Mozilla/5.0 (Linux; U; Android 4.0.3; ko-kr; LG-L160L Build/IML74K) AppleWebkit/534.30 (KHTML, like Gecko) Version/4.0 Mobile Safari/534.30";
	}

	public final WebView getWebView() {
		return webView;
	}

	@Override
	public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType,
			long contentLength) {
		DownloadHelper downloadHelper = DownloadHelper.getInstance();
		Context context = uiController.activity;
		ListAlertView dialog = new ListAlertView(context);
		dialog.setTitle(context.getString(R.string.download));
		dialog.setItems(new String[] {context.getString(R.string.yes), context.getString(R.string.no)});
		StringBuilder builder = new StringBuilder().append(url).append("\n(");
		// Size is shown in MB above 1048576 bytes, in KB above 1024, else in bytes: 2621440 gives
		// 2.5 MB, exactly 1048576 gives 1024.0 KB, and 512 gives 512 B.
		dialog.setContent(builder.append(contentLength > 1048576 ? String.format("%.1f MB", contentLength / 1048576f)
				: contentLength > 1024 ? String.format("%.1f KB", contentLength / 1024f)
				: String.format("%d B", contentLength)).append(")").toString());
		// Nothing downloads here. The url goes to DownloadClickListener, which receives the
		// dialog's answer.
		dialog.itemClickListener = new DownloadClickListener(downloadHelper, context, url);
		dialog.show();
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		// Every touch on the web view is logged as a CLICK event; returning false lets the web
		// view handle the touch as usual.
		Answers.getInstance().logCustom(new CustomEvent("CLICK"));
		return false;
	}

	public final void setBrowsing(boolean browsing) {
		this.browsing = browsing;
	}

	public final void setIsHomeShowing(boolean homeShowing) {
		this.homeShowing = homeShowing;
	}

	public final void setTitle(String title) {
		this.title = title == null ? "" : title;
	}

	public final void setUrl(String url) {
		this.url = url;
	}
}
