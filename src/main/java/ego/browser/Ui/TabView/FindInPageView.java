/*
 * Find-in-page bar with next, previous and close buttons, all handled by this view's onClick.
 * setUiController inflates the buttons and must run before any click; each button acts on the
 * controller's current tab, which need not be the tab holding this bar.
 */
package ego.browser.Ui.TabView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import ego.browser.Core.BrowserUiController;
import ego.browser.R;
import ego.browser.Ui.ImageButtonView;

public class FindInPageView extends LinearLayout implements View.OnClickListener {
	private BrowserUiController uiController;
	private ImageButtonView prevButton;
	private ImageButtonView nextButton;
	private ImageButtonView closeButton;
	public boolean showing = false;

	public FindInPageView(Context context) {
		super(context);
	}

	public FindInPageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FindInPageView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public final void hide() {
		showing = false;
		// INVISIBLE keeps the bar's space in the layout, unlike GONE.
		setVisibility(View.INVISIBLE);
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		// findNext(true) moves to the next match and findNext(false) to the previous one.
		if (id == R.id.findNextButton) {
			uiController.currentTab.webView.findNext(true);
		}
		if (id == R.id.findPrevButton) {
			uiController.currentTab.webView.findNext(false);
		}
		if (id == R.id.findCloseButton) {
			hide();
			// Closing also clears the match highlights in the web view.
			uiController.currentTab.webView.clearMatches();
		}
	}

	public void setUiController(BrowserUiController uiController) {
		this.uiController = uiController;
		// Inflating with attachToRoot true returns this view, so the cast to LinearLayout holds.
		LinearLayout layout = (LinearLayout) ((LayoutInflater) uiController.activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.view_find_in_page, this, true);
		nextButton = (ImageButtonView) layout.findViewById(R.id.findNextButton);
		prevButton = (ImageButtonView) layout.findViewById(R.id.findPrevButton);
		closeButton = (ImageButtonView) layout.findViewById(R.id.findCloseButton);
		nextButton.setOnClickListener(this);
		prevButton.setOnClickListener(this);
		closeButton.setOnClickListener(this);
	}
}
