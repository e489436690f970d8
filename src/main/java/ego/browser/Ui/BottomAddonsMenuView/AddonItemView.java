/*
 * A grid tile of the addons menu, made of an icon and a title, whose text is tinted from the
 * current theme and tinted again on each theme change. A null addon makes the "Get More" tile with
 * a plus icon. Otherwise the tile shows the addon's name, or "Addon" when the name is null or
 * empty, next to the addons icon. Taps go to an AddonClickListener, which reads the addon and
 * controller fields kept here.
 */
package ego.browser.Ui.BottomAddonsMenuView;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import ego.browser.R;
import ego.browser.Core.BrowserUiController;
import ego.browser.Theme.ThemeListener;
import ego.browser.Theme.ThemeManager;
import ego.browser.Ui.BottomMainMenu.BottomMenuItemIconView;
import ego.browser.Ui.TextView_;
import ego.browser.addonlib.Addon;
import ego.browser.net.AppUtils;
import ego.browser.net.StringUtils;

public final class AddonItemView extends LinearLayout implements ThemeListener
{
    private BottomMenuItemIconView iconView;
    private TextView_ titleView;
    /**
     * Null for the "Get More" tile. AddonClickListener, AddonTaskListener and AddonsAdapter all
     * read it to tell tiles apart.
     */
    Addon addon;
    BrowserUiController controller;

    private String title;
    private int iconResId;

    private void applyTextColor()
    {
        this.titleView.setTextColor(Color.parseColor(
           ThemeManager.getInstance().currentTheme.iconBg));
    }

    public AddonItemView(Context context, Addon addon, BrowserUiController controller)
    {
        super(context);
        this.addon = addon;
        if (addon != null) {
            this.title = StringUtils.isNullOrEmpty(addon.getName()) ? "Addon" : addon.getName();
            this.iconResId = AppUtils.getResourceId(context, "icon_addons", "drawable");
        } else {
            this.title = "Get More";
            this.iconResId = AppUtils.getResourceId(context, "icon_plus", "drawable");
        }
        this.controller = controller;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.view_bottom_addons_menu_item, this, true);

        this.iconView = (BottomMenuItemIconView) view.findViewById(R.id.iconView);
        this.titleView = (TextView_) view.findViewById(R.id.textView);

        this.iconView.setIcon(iconResId);
        this.iconView.initView(context);
        this.titleView.setText(this.title);

        this.setGravity(Gravity.CENTER);

        // The listener keeps a reference to this view, so it reads addon and controller at tap
        // time rather than now.
        this.iconView.clickListener = new AddonClickListener(this, context);
        ThemeManager.getInstance().registerListener(this);
        applyTextColor();
    }

    @Override
    public final void onThemeChanged() {
        applyTextColor();
    }
}
