/*
 * Shows the About settings page. It builds the layout from getLayoutId, wires the toolbar's back
 * button, turns off the alert on the developer row, and paints the background from the current
 * theme.
 */
package ego.browser.Activity.Setting;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.RelativeLayout;

import ego.browser.R;
import ego.browser.Activity.BaseActivity;
import ego.browser.Theme.ThemeColors;
import ego.browser.Theme.ThemeManager;
import ego.browser.Ui.Settings.PrefButtonView;
import ego.browser.Ui.ToolBar.ToolBarView;

public class About extends BaseActivity {
    ToolBarView toolBar;
    RelativeLayout backgroundLayout;

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_settings_about;
    }

    @Override
    protected final void onKeyboardShown() {
    }

    @Override
    protected final void onKeyboardHidden() {
    }

    @Override
    protected final String getScreenName() {
        return "about";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.toolBar = (ToolBarView) findViewById(R.id.toolBarView);
        this.backgroundLayout = (RelativeLayout) findViewById(R.id.backgroundLayForMainBgColor);
        // The back listener is chained on the result of hideDeleteButton. Only back does anything,
        // since AboutToolBarListener ignores delete.
        this.toolBar.hideDeleteButton().setToolBarClickListener(new AboutToolBarListener(this));
        PrefButtonView prefButtonView = (PrefButtonView) findViewById(R.id.prefDeveloper);
        prefButtonView.useAlert = false;
        ThemeColors themeColors = ThemeManager.getInstance().currentTheme;
        // A drawable theme takes priority over the colour. Otherwise mainBgColor must be a string
        // Color.parseColor accepts, such as "#RRGGBB", or it throws IllegalArgumentException.
        if (themeColors.usesDrawable) {
            this.backgroundLayout.setBackground(themeColors.mainBgDrawable);
        } else {
            this.backgroundLayout.setBackgroundColor(Color.parseColor(ThemeManager.getInstance().currentTheme.mainBgColor));
        }
    }
}
