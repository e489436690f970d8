/*
 * Image view that tints its drawable with the current theme's iconBg color. It registers with
 * ThemeManager on construction and re-reads the color on each theme change, so every constructor
 * gets the same setup.
 */
package ego.browser.Ui.Settings;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.widget.ImageView;

import ego.browser.Theme.ThemeListener;
import ego.browser.Theme.ThemeManager;

public class PrefIconView extends ImageView implements ThemeListener {
	/**
	 * Holds the last applied tint; it is 0 until refreshTint reads the theme.
	 */
	int tintColor;

	public PrefIconView(Context context) {
		super(context);
		init();
	}

	public PrefIconView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public PrefIconView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		// applyTint first runs with tintColor still 0; refreshTint then replaces it with the theme
		// color.
		applyTint();

		ThemeManager.getInstance().registerListener(this);
		refreshTint();
	}

	private void applyTint() {
		// SRC_ATOP draws the tint only over the image's non-transparent pixels, so the icon keeps
		// its shape.
		setColorFilter(tintColor, PorterDuff.Mode.SRC_ATOP);
	}

	private void refreshTint() {
		// Reads iconBg from the current theme. parseColor throws on a malformed color string.
		tintColor = Color.parseColor(ThemeManager.getInstance().currentTheme.iconBg);
		applyTint();
	}

	@Override
	public final void onThemeChanged() {
		refreshTint();
	}
}
