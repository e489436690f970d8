/*
 * Settings row with a title, an optional icon and a ToggleButton bound to a boolean preference.
 * XML attributes supply the title, preference key, default value and icon, and the button starts
 * from the stored value. Any change, from the button or from a row tap through
 * PrefToggleClickListener, goes to PrefToggleCheckedListener, which saves it and calls
 * toggleListener. Like PrefButtonView, it follows ThemeManager to color its text and row
 * background.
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
import android.widget.ToggleButton;

import ego.browser.R;
import ego.browser.StyleableIds;
import ego.browser.Core.AppSettings;
import ego.browser.Theme.ThemeColors;
import ego.browser.Theme.ThemeListener;
import ego.browser.Theme.ThemeManager;
import ego.browser.Ui.TextView_;

public class PrefToggleView extends LinearLayout implements ThemeListener {
	ToggleListener toggleListener;
	RelativeLayout wrapper;
	TextView_ textView;
	PrefIconView iconView;
	ToggleButton toggle;

	String prefKey;
	String title;
	boolean defaultValue;
	Drawable icon;
	
	public PrefToggleView(Context context, AttributeSet attrs) {
		super(context, attrs);

		LinearLayout layoutView = null;

		TypedArray a = context.getTheme().obtainStyledAttributes(attrs, StyleableIds.PrefToggleView, 0, 0);
		this.title = a.getString(StyleableIds.PrefToggleView_text);
		this.prefKey = a.getString(StyleableIds.PrefToggleView_prefKey);
		// A missing prefDefault attribute reads as false; the value is passed with prefKey to
		// AppSettings.getBoolean to set the starting state.
		this.defaultValue = a.getBoolean(StyleableIds.PrefToggleView_prefDefault, false);
		this.icon = a.getDrawable(StyleableIds.PrefToggleView_prefToggleIcon);
		a.recycle();

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		layoutView = (LinearLayout)inflater.inflate(R.layout.view_pref_toggle, this, true);

		wrapper = (RelativeLayout) findViewById(R.id.wrapperLay);
		toggle = (ToggleButton) findViewById(R.id.toggleButton);
		textView = (TextView_)layoutView.findViewById(R.id.textView);
		iconView = (PrefIconView)layoutView.findViewById(R.id.prefIconView);

		this.textView.setText(title);
		// setChecked runs before any checked listener exists, so loading the stored value neither
		// writes it back nor calls toggleListener.
		this.toggle.setChecked(AppSettings.getInstance().getBoolean(this.prefKey, this.defaultValue));
	
		if (icon != null) {
			this.iconView.setImageDrawable(icon);
		}

		// Both the row and the button itself change the value; the checked listener saves it to
		// prefKey and notifies toggleListener.
		wrapper.setOnClickListener(new PrefToggleClickListener(this));
		// Attached only after the initial setChecked above, so only later changes are saved and
		// reported.
		toggle.setOnCheckedChangeListener(new PrefToggleCheckedListener(this));

		// Registering and then applying the current theme colors the row before any theme change
		// arrives.
		ThemeManager.getInstance().registerListener(this);
		applyTheme(ThemeManager.getInstance().currentTheme);
	}

	/**
	 * This constructor and the three-argument one neither inflate nor register, so wrapper,
	 * textView and toggle stay null and no listeners are attached.
	 */
	public PrefToggleView(Context context) {
		super(context);
	}

	public PrefToggleView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setToggleListener(ToggleListener listener) {
		toggleListener = listener;
	}

	private void applyTheme(ThemeColors theme) {
		textView.setTextColor(Color.parseColor(theme.listViewItemTextColor));
		int bgPressed = Color.parseColor(theme.listViewItemPressedBg);
		int bgNormal = Color.parseColor(theme.listViewItemBg);

		StateListDrawable states = new StateListDrawable();
		states.addState(new int[] { android.R.attr.state_pressed }, new ColorDrawable(bgPressed));
		// Pressed is listed before enabled because the first matching state wins, and a pressed
		// row is also enabled.
		states.addState(new int[] { android.R.attr.state_enabled }, new ColorDrawable(bgNormal));
		wrapper.setBackground(states);
	}

	@Override
	public final void onThemeChanged() {
		applyTheme(ThemeManager.getInstance().currentTheme);
	}
}
