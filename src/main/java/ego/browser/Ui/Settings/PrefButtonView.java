/*
 * Settings row with text and an optional icon, inflated from view_pref_button. Text and icon come
 * from XML attributes. A tap on the wrapper goes to PrefButtonClickListener, which either asks yes
 * or no and calls alertListener on yes, or calls rowListener. The view registers with ThemeManager
 * and paints the text color and the pressed and normal backgrounds from the current theme now and
 * on each theme change.
 */
package ego.browser.Ui.Settings;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import ego.browser.R;
import ego.browser.StyleableIds;
import ego.browser.Theme.ThemeColors;
import ego.browser.Theme.ThemeListener;
import ego.browser.Theme.ThemeManager;
import ego.browser.Ui.TextView_;

public class PrefButtonView extends LinearLayout implements ThemeListener {
	/**
	 * Read on every click, so a change takes effect at the next tap.
	 */
	public boolean useAlert = true;
	AlertConfirmListener alertListener;
	RowClickListener rowListener;
	RelativeLayout wrapper;
	TextView_ textView;
	PrefIconView iconView;

	String text;
	Drawable icon;

	public PrefButtonView(Context context, AttributeSet attrs) {
		super(context, attrs);

		LinearLayout layoutView = null;

		TypedArray a = context.getTheme().obtainStyledAttributes(attrs, StyleableIds.PrefButtonView, 0, 0);
		this.text = a.getString(StyleableIds.PrefButtonView_buttonText);
		this.icon = a.getDrawable(StyleableIds.PrefButtonView_prefButtonIcon);
		a.recycle();

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		layoutView = (LinearLayout)inflater.inflate(R.layout.view_pref_button, this, true);
		wrapper = (RelativeLayout) findViewById(R.id.wrapperLay);
		textView = (TextView_)layoutView.findViewById(R.id.textView);
		iconView = (PrefIconView)layoutView.findViewById(R.id.prefIconView);

		// The concatenation turns a missing buttonText attribute (null) into the visible text
		// "null"; setText below does the same.
		this.textView.setText("" + text);
		if (icon != null) {
			this.iconView.setImageDrawable(icon);
		}

		wrapper.setOnClickListener(new PrefButtonClickListener(this));

		// Registering and then applying the current theme colors the row at once, without waiting
		// for a theme change.
		ThemeManager.getInstance().registerListener(this);
		applyTheme(ThemeManager.getInstance().currentTheme);
	}

	/**
	 * This constructor and the three-argument one neither inflate the layout nor register for
	 * themes. textView and wrapper stay null, so setText needs an instance built by the
	 * two-argument constructor.
	 */
	public PrefButtonView(Context context) {
		super(context);
	}

	public PrefButtonView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setRowClickListener(RowClickListener listener) {
		rowListener = listener;
	}

	public void setAlertClickListener(AlertConfirmListener listener) {
		alertListener = listener;
	}

	public void setText(String s) {
		text = s;
		textView.setText("" + text);
	}

	private void applyTheme(ThemeColors theme) {
		// Color.parseColor throws IllegalArgumentException on a theme string it cannot parse.
		textView.setTextColor(Color.parseColor(theme.listViewItemTextColor));
		int bgPressed = Color.parseColor(theme.listViewItemPressedBg);
		int bgNormal = Color.parseColor(theme.listViewItemBg);

		StateListDrawable states = new StateListDrawable();
		states.addState(new int[] { android.R.attr.state_pressed }, new ColorDrawable(bgPressed));
		// A StateListDrawable uses the first state that matches, so pressed must come before
		// enabled, because a pressed row is also enabled. A disabled, unpressed row matches
		// neither state.
		states.addState(new int[] { android.R.attr.state_enabled }, new ColorDrawable(bgNormal));
		wrapper.setBackground(states);
	}

	@Override
	public final void onThemeChanged() {
		applyTheme(ThemeManager.getInstance().currentTheme);
	}
}
