/*
 * Themed dialog base with a title, optional text, edit box, icon and list in one layout;
 * subclasses and setContent show the parts needed. It builds a dimmed, content-sized window with a
 * transparent background. It registers with ThemeManager so its frame is recolored on a theme
 * change, and it offers a pressed/normal row background drawn from the current theme.
 */
package ego.browser.Ui.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import ego.browser.R;
import ego.browser.Theme.ThemeColors;
import ego.browser.Theme.ThemeListener;
import ego.browser.Theme.ThemeManager;
import ego.browser.Ui.EditTextView;
import ego.browser.Ui.TextView_;

public class AlertView extends Dialog implements ThemeListener {
    /**
     * Builds a new drawable from the theme current at each call, so rows rebound later pick up a
     * new theme. Pressed is added first because StateListDrawable uses the first matching state,
     * and a pressed row is also enabled.
     */
    protected static Drawable createStateDrawable() {
        final StateListDrawable sld = new StateListDrawable();

        sld.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(Color.parseColor(ThemeManager.getInstance().currentTheme.listViewItemPressedBg)));
        sld.addState(new int[]{android.R.attr.state_enabled}, new ColorDrawable(Color.parseColor(ThemeManager.getInstance().currentTheme.listViewItemBg)));
        return sld;
    }
    int enabledColor, pressedColor;
    public LinearLayout wrapperLayout;
    public TextView_ titleView;
    public TextView_ contentView;
    public EditTextView editText;
    public ImageView iconView;
    public ListView listView;

    public AlertView(final Context context) {
        super(context, R.style.AlertViewStyle);
        // Must come before setContentView, since a window feature cannot be requested once content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.view_alert2);

        wrapperLayout = (LinearLayout) findViewById(R.id.wrapperLay);

        ThemeManager.getInstance().registerListener(this);

        titleView = (TextView_) findViewById(R.id.title);
        contentView = (TextView_) findViewById(R.id.content);
        editText = (EditTextView) findViewById(R.id.editText);
        iconView = (ImageView) findViewById(R.id.imageView);
        listView = (ListView) findViewById(R.id.listView);

        // What lies behind the dialog is dimmed by 0.4, and the window wraps its content; the
        // transparent window background leaves the wrapper layout's color as the visible frame.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.dimAmount = .4f;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        applyTheme();
    }

    /**
     * Runs from the constructor and on every theme change; only the wrapper's color and the two
     * stored colors follow the theme here.
     */
    private void applyTheme() {
        ThemeColors theme = ThemeManager.getInstance().currentTheme;
        pressedColor = Color.parseColor(theme.listViewItemPressedBg);
        enabledColor = Color.parseColor(theme.listViewItemBg);
        wrapperLayout.setBackgroundColor(Color.parseColor(theme.toolBarBgColor));
    }

    public final AlertView setTitle(String text) {
        titleView.setText(text);
        return this;
    }

    /**
     * Makes the content view visible on each call, so setting text is enough to show it.
     */
    public final AlertView setContent(String text) {
        contentView.setVisibility(View.VISIBLE);
        contentView.setText(text);
        return this;
    }

    @Override
    public final void onThemeChanged() {
        applyTheme();
    }
}
