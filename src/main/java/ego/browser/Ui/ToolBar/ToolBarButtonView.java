/*
 * Toolbar button that inflates an icon layout, tints the icon with theme colors, and hands touches
 * to a ButtonTouchListener built with this view. It registers with ThemeManager, so a theme change
 * reloads the colors and retints the icon. Only the two-argument constructor, which XML inflation
 * uses, builds any of this; the other two leave the view empty with no icon, so the icon methods
 * need that one.
 */
package ego.browser.Ui.ToolBar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import ego.browser.R;
import ego.browser.Theme.ThemeColors;
import ego.browser.Theme.ThemeListener;
import ego.browser.Theme.ThemeManager;

public class ToolBarButtonView extends LinearLayout implements ThemeListener {
    boolean enabled = true;
    /**
     * Parsed from the theme as color ints by applyTheme; normalColor is the resting tint.
     */
    int normalColor, pressedColor, disabledColor;
    ImageView iconView;

    /**
     * SRC_ATOP paints the color only over the icon's opaque pixels, so the shape stays and
     * transparent parts stay clear.
     */
    final void updateIconTint() {
        iconView.setColorFilter(normalColor, PorterDuff.Mode.SRC_ATOP);
    }

    ToolBarItemClickListener clickListener;

    public ToolBarButtonView(Context context) {
        super(context);
    }

    public ToolBarButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Inflating with attach set to true adds the layout under this view and returns this view,
        // so the search below looks through its new children.
        final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View view = inflater.inflate(R.layout.view_toolbar_back_button, this, true);

        iconView = (ImageView) view.findViewById(R.id.imageView);
        // Colors are loaded before the first tint, so the icon starts in the normal color.
        applyTheme(ThemeManager.getInstance().currentTheme);
        updateIconTint();
        view.setOnTouchListener(new ButtonTouchListener(this));
        ThemeManager.getInstance().registerListener(this);
    }

    public ToolBarButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void applyTheme(ThemeColors theme) {
        normalColor = Color.parseColor(theme.iconBg);
        pressedColor = Color.parseColor(theme.iconPressedBg);
        disabledColor = Color.parseColor(theme.iconDisabledBg);
    }

    /**
     * Tints the given view's icon with its pressed color; updateIconTint sets it back to the
     * normal one.
     */
    static void applyPressedTint(ToolBarButtonView view) {
        view.iconView.setColorFilter(view.pressedColor, PorterDuff.Mode.SRC_ATOP);
    }

    public final ToolBarButtonView setIconResource(final int resource) {
        iconView.setImageResource(resource);
        return this;
    }

    @Override
    public final void onThemeChanged() {
        applyTheme(ThemeManager.getInstance().currentTheme);
        invalidate();
        updateIconTint();
    }

    public ToolBarItemClickListener getToolBarItemClickListener() {
        return clickListener;
    }

    public void setToolBarItemClickListener(ToolBarItemClickListener listener) {
        this.clickListener = listener;
    }
}
