/*
 * Icon-and-label view for one MenuItemModel whose content is filled in after construction. setData
 * resolves the icon drawable, inflates the item layout, sets up the icon and label, and registers
 * for theme changes. A tap on the icon runs through RowClickForwarder to the RowClickCallback
 * given to setClickListener.
 */
package ego.browser.Ui.BottomMainMenu;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import ego.browser.Model.MenuItemModel;
import ego.browser.R;
import ego.browser.Theme.ThemeListener;
import ego.browser.Theme.ThemeManager;
import ego.browser.Ui.TextView_;
import ego.browser.net.AppUtils;

/**
 * A bottom menu item cell containing an icon and label. Handles click & theme. Updates
 * labelView text color and delegates icon color to iconView.
 */
public final class MenuItemRow extends LinearLayout implements ThemeListener {

    /**
     * May stay null; RowClickForwarder then ignores taps.
     */
    RowClickCallback clickListener;
    private BottomMenuItemIconView iconView;
    private TextView_ labelView;
    private String itemName;
    private int iconRes;
    private boolean active = false;

    public MenuItemRow(Context context) {
        super(context);
    }

    private void applyLabelColor() {
        labelView.setTextColor(Color.parseColor(ThemeManager.getInstance().currentTheme.iconBg));
    }

    @Override
    public final void onThemeChanged() {
        applyLabelColor();
    }

    /**
     * Null until setData has run.
     */
    public final BottomMenuItemIconView getIconView() {
        return iconView;
    }

    public final void setClickListener(RowClickCallback listener) {
        this.clickListener = listener;
    }

    /**
     * Must run before the row is shown, since the icon and label exist only afterwards. The theme
     * listener is registered after labelView is set, so onThemeChanged arrives only once there is
     * a label to recolor.
     */
    public final void setData(MenuItemModel model) {
        itemName = model.getItemName();
        iconRes = AppUtils.getResourceId(getContext(), model.getIconName(), "drawable");
        Context thisContext = getContext();
        LayoutInflater lInflater = (LayoutInflater) thisContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View thisView = lInflater.inflate(R.layout.view_bottom_main_menu_item, this, true);

        iconView = (BottomMenuItemIconView) thisView.findViewById(R.id.iconView);
        labelView = (TextView_) thisView.findViewById(R.id.textView);

        // setIcon must precede initView, which reads the stored id.
        iconView.setIcon(iconRes);
        iconView.initView(thisContext);
        labelView.setText(itemName);

        setGravity(Gravity.CENTER);

        iconView.clickListener = new RowClickForwarder(this);
        ThemeManager.getInstance().registerListener(this);
        applyLabelColor();

    }

}
