/*
 * Shows the ad block settings page. It has a toggle that shows a notice when changed, a row
 * displaying the blocked count from AppSettings, and the theme background.
 */
package ego.browser.Activity.Setting;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.RelativeLayout;

import ego.browser.R;
import ego.browser.Activity.BaseActivity;
import ego.browser.Core.AppSettings;
import ego.browser.Theme.ThemeColors;
import ego.browser.Theme.ThemeManager;
import ego.browser.Ui.Settings.PrefButtonView;
import ego.browser.Ui.Settings.PrefToggleView;
import ego.browser.Ui.ToolBar.ToolBarView;

public class AdBlock extends BaseActivity {
    ToolBarView toolBar;
    RelativeLayout backgroundLayout;

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_settings_adblock;
    }

    @Override
    protected final void onKeyboardShown() {
    }

    @Override
    protected final void onKeyboardHidden() {
    }

    @Override
    protected final String getScreenName() {
        return "adblock";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.toolBar = (ToolBarView) findViewById(R.id.toolBarView);
        this.backgroundLayout = (RelativeLayout) findViewById(R.id.backgroundLayForMainBgColor);
        this.toolBar.hideDeleteButton().setToolBarClickListener(new AdBlockToolBarListener(this));
        PrefToggleView adblockToggle = (PrefToggleView) findViewById(R.id.prefAdBlockOpen);
        // The toggle only gets a listener here, and that listener only shows a notice.
        adblockToggle.setToggleListener(new AdBlockToggleListener(this));
        PrefButtonView prefTotal = (PrefButtonView) findViewById(R.id.prefAdBlockTotal);
        // settings_ad_block_total is a format pattern with the count as its single argument. The
        // count is read once here, so it does not change while the page stays open.
        prefTotal.setText(String.format(getLocalizedString(R.string.settings_ad_block_total), new Object[]{AppSettings.getInstance().getAdBlockCount()}));
        prefTotal.useAlert = false;
        ThemeColors themeColors = ThemeManager.getInstance().currentTheme;
        // A drawable theme is used when set; otherwise mainBgColor is parsed and throws
        // IllegalArgumentException if it is not a valid colour string.
        if (themeColors.usesDrawable) {
            this.backgroundLayout.setBackground(themeColors.mainBgDrawable);
        } else {
            this.backgroundLayout.setBackgroundColor(Color.parseColor(ThemeManager.getInstance().currentTheme.mainBgColor));
        }
    }
}
