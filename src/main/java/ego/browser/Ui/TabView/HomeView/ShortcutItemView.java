/*
 * Draws one grid cell of the home view, made of a title, an icon and a plus image, and tints the
 * title from the current theme on creation and on each theme change. setData fills the title and
 * icon from a ShortcutModel. The adapter switches the visibility of the three views to make the
 * cell a shortcut, add or icon-only cell.
 */
package ego.browser.Ui.TabView.HomeView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import ego.browser.Model.ShortcutModel;
import ego.browser.R;
import ego.browser.Theme.ThemeListener;
import ego.browser.Theme.ThemeManager;
import ego.browser.Ui.TextView_;

public final class ShortcutItemView extends LinearLayout implements ThemeListener {
    TextView_ titleView;
    ImageView iconView, plusView;

    public ShortcutItemView(Context paramContext) {
        super(paramContext);
        LinearLayout localLinearLayout = (LinearLayout) ((LayoutInflater) paramContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.view_home_shortcut_item, this, true);
        titleView = ((TextView_) localLinearLayout.findViewById(R.id.textView));
        iconView = ((ImageView) localLinearLayout.findViewById(R.id.imageView));
        plusView = ((ImageView) localLinearLayout.findViewById(R.id.plusView));
        ThemeManager.getInstance().registerListener(this);
        applyTitleColor();
        // Starts out as a shortcut cell; the adapter resets these visibilities on every bind
        // anyway.
        titleView.setVisibility(VISIBLE);
        iconView.setVisibility(VISIBLE);
        plusView.setVisibility(GONE);
    }

    private void applyTitleColor() {
        titleView.setTextColor(Color.parseColor(ThemeManager.getInstance().currentTheme.homeViewItemColor));
    }

    @Override
    public final void onThemeChanged() {
        applyTitleColor();
    }

    public final void setData(ShortcutModel shortcutModel) {
        // Concatenating with an empty string turns a null title into the text "null" instead of
        // throwing.
        titleView.setText(shortcutModel.getTitle() + "");
        if (shortcutModel.isHasIcon()) {
            // The stored icon bytes are decoded on every bind; a shortcut without an icon gets the
            // generic web drawable.
            Bitmap bitmap = BitmapFactory.decodeByteArray(shortcutModel.getIconBitmapByte(), 0, shortcutModel.getIconBitmapByte().length);
            iconView.setImageBitmap(bitmap);
        } else {
            iconView.setImageResource(R.drawable.icon_web);
        }
    }
}
