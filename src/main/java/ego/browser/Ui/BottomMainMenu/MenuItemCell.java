/*
 * Grid cell for one MenuItemModel. The constructor resolves the item's icon name to a drawable id
 * through AppUtils.getResourceId, inflates the item layout, sets up the icon and the label text,
 * and registers for theme changes. Taps on the icon go to CellClickListener, which reads this
 * cell's item to pick the action.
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
public final class MenuItemCell extends LinearLayout implements ThemeListener {

    /**
     * Read by CellClickListener for the action name, and by MenuItemAdapter, which compares it by
     * reference when deciding whether to reuse a view.
     */
    MenuItemModel item;
    private BottomMenuItemIconView iconView;
    private TextView_ labelView;
    private String itemName;
    private int iconRes;

    public MenuItemCell(Context context, MenuItemModel item) {
        super(context);
        itemName = item.getItemName();
        iconRes = AppUtils.getResourceId(context, item.getIconName(), "drawable");
        this.item = item;

        LayoutInflater lInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = lInflater.inflate(R.layout.view_bottom_main_menu_item, this, true);

        iconView = (BottomMenuItemIconView) view.findViewById(R.id.iconView);
        labelView = (TextView_) view.findViewById(R.id.textView);

        // setIcon must precede initView, which reads the stored id.
        iconView.setIcon(iconRes);
        iconView.initView(context);
        labelView.setText(itemName);

        setGravity(Gravity.CENTER);
        iconView.clickListener = new CellClickListener(this);
        ThemeManager.getInstance().registerListener(this);
        applyLabelColor();
        
    }

    @Override
    public final void onThemeChanged() {
        applyLabelColor();
    }

    /**
     * The label uses the theme's iconBg, the same color the icon gets as its normal tint.
     */
    private void applyLabelColor() {
        labelView.setTextColor(Color.parseColor(ThemeManager.getInstance().currentTheme.iconBg));
    }

}
