/*
 * Tinted icon with enabled, pressed and theme states, built by inflating an item layout around an
 * image view. Callers store a drawable id with setIcon and then call initView, which loads the
 * image, attaches IconTouchListener and registers for theme changes. The normal, pressed and
 * disabled tints come from the current theme. IconTouchListener reads these tints and itemEnabled
 * directly, and when a tap ends inside the view it runs clickListener.
 */
package ego.browser.Ui.BottomMainMenu;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import ego.browser.R;
import ego.browser.Theme.ThemeListener;
import ego.browser.Theme.ThemeManager;

public class BottomMenuItemIconView extends LinearLayout implements ThemeListener {

    public ImageView icon;
    ImageView redDot;
    int normalColor;
    int pressedColor;
    int disabledColor;
    public ActionCallback clickListener;
    boolean itemEnabled = true;
    private int iconResId = 0;
    private boolean pressed = false;

    public BottomMenuItemIconView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public BottomMenuItemIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomMenuItemIconView(Context context) {
        super(context);
    }

    /**
     * SRC_ATOP paints the color over only the drawable's opaque pixels, so the icon keeps its
     * shape and takes the tint.
     */
    final void applyIconTint() {
        icon.setColorFilter(normalColor, PorterDuff.Mode.SRC_ATOP);
    }

    private void loadColors() {
        normalColor = Color.parseColor(ThemeManager.getInstance().currentTheme.iconBg);
        pressedColor = Color.parseColor(ThemeManager.getInstance().currentTheme.iconPressedBg);
        disabledColor = Color.parseColor(ThemeManager.getInstance().currentTheme.iconDisabledBg);
        // A disabled item keeps its disabled tint.
        setEnabledItem(itemEnabled);
    }

    public final void initView(Context context) {
        LayoutInflater lInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = lInflater.inflate(R.layout.view_bottom_bar_view_item, this, true);

        icon = (ImageView) view.findViewById(R.id.imageView);
        redDot = (ImageView) view.findViewById(R.id.redDotImageView);

        icon.setImageResource(iconResId);
        applyIconTint();

        view.setOnTouchListener(new IconTouchListener(this));
        setGravity(Gravity.CENTER);
        ThemeManager.getInstance().registerListener(this);
        // Runs last because setEnabledItem inside it tints the icon, which must already be found;
        // it also replaces the tint set above with the theme's current one.
        loadColors();

    }

    @Override
    public final void onThemeChanged() {
        loadColors();
    }

    /**
     * Besides choosing the tint, itemEnabled decides whether IconTouchListener reacts to touches
     * at all.
     */
    public void setEnabledItem(boolean active) {

        if (active) {
            setEnabled(true);
            itemEnabled = true;
            applyIconTint();

        } else {
            setEnabled(false);
            icon.setColorFilter(disabledColor, PorterDuff.Mode.SRC_ATOP);
            itemEnabled = false;
        }
    }

    public void setIcon(int id) {
        this.iconResId = id;
    }
}
