/*
 * Header bar of a tab that holds the address bar and a progress bar. Its content is only inflated
 * by setUiManagerImpl, which also wires the address bar listeners, registers the header for theme
 * changes and applies the current theme; until then addressBar, progressBar and addressBarLayout
 * are null. Each theme change rebuilds the address bar background from the current theme.
 */
package ego.browser.Ui.TabView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import ego.browser.Core.BrowserUiController;
import ego.browser.R;
import ego.browser.Theme.ThemeColors;
import ego.browser.Theme.ThemeListener;
import ego.browser.Theme.ThemeManager;
import ego.browser.net.AppUtils;

public class FakeHeaderView extends LinearLayout implements ThemeListener {
	public AddressBar addressBar;
	ProgressBar progressBar;
	private LinearLayout addressBarLayout;

	public FakeHeaderView(Context context) {
		super(context);
	}

	public FakeHeaderView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FakeHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	/**
	 * Needs setUiManagerImpl to have run, since it uses the inflated views.
	 */
	private void applyTheme(ThemeColors theme) {
		addressBarLayout.setBackground(getAddressBarBg());
		addressBar.setTextColor(Color.parseColor(theme.headerInputText));
		addressBar.setHintTextColor(Color.parseColor(theme.headerInputText));
	}

	/**
	 * Hides the soft keyboard for the window that addressBar belongs to, found through its window
	 * token, with no extra flags.
	 */
	static void hideKeyboard(FakeHeaderView view) {
		((InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
				.hideSoftInputFromWindow(view.addressBar.getWindowToken(), 0);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
	}

	@Override
	public final void onThemeChanged() {
		applyTheme(ThemeManager.getInstance().currentTheme);
	}

	GradientDrawable getAddressBarBg() {
		GradientDrawable drawable = new GradientDrawable();
		// A new drawable per call: 2dp rounded corners, the toolbar colour, a 1dp grey stroke, and
		// alpha 80 of 255, about 31 percent opaque.
		drawable.setCornerRadius(AppUtils.dpToPx(getContext(), 2));
		drawable.setColor(Color.parseColor(ThemeManager.getInstance().currentTheme.toolBarBgColor));
		drawable.setStroke(AppUtils.dpToPx(getContext(), 1), Color.parseColor("#c0c0c1"));
		drawable.setAlpha(80);
		return drawable;
	}

	public String getUrlFromUrlBar() {
		return addressBar.getText().toString();
	}

	public void setAddressBarUrl(String url) {
		addressBar.setText(url);
	}

	public void setSiteIcon(Bitmap bitmap) {}

	public void setUiManagerImpl(BrowserUiController uiController) {
		View view = ((LayoutInflater) uiController.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.view_header_address_bar, this, true);
		addressBar = (AddressBar) view.findViewById(R.id.addressBarEditText);
		progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
		addressBarLayout = (LinearLayout) view.findViewById(R.id.addressBarLay);
		// Key, click and long-click handlers each get this header, so they can hide the keyboard
		// or reach the controller.
		addressBar.setOnKeyListener(new AddressBarKeyListener(this));
		addressBar.setOnClickListener(new AddressBarClickListener(this, uiController));
		addressBar.setOnLongClickListener(new AddressBarLongClickListener(this, uiController));
		// The progress bar starts hidden.
		progressBar.setVisibility(View.INVISIBLE);
		// Registered before the first apply so later theme changes restyle this header too.
		ThemeManager.getInstance().registerListener(this);
		applyTheme(ThemeManager.getInstance().currentTheme);
	}
}
