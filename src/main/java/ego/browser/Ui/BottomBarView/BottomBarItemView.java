/*
 * One button of the bottom toolbar: an icon, a red dot badge and an optional tab count, all tinted
 * from the theme. Only the AttributeSet constructor reads the icon and count from XML.
 * setController must follow: it inflates the child views, sets the icon, attaches a
 * BottomBarTouchListener and registers for theme changes. The enabled flag decides whether the
 * normal or the disabled tint is applied, and the active tint shows while the button is pressed.
 */
package ego.browser.Ui.BottomBarView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ego.browser.R;
import ego.browser.StyleableIds;
import ego.browser.Core.BrowserUiController;
import ego.browser.Theme.ThemeListener;
import ego.browser.Theme.ThemeManager;

public class BottomBarItemView extends LinearLayout implements ThemeListener
{
    ImageView iconImage;
    ImageView redDotImage;
    TextView tabCountText;
    /**
     * loadColors parses these three tints from the current theme. BottomBarTouchListener applies
     * activeColor on press.
     */
    int normalColor;
    int activeColor;
    int disabledColor;
    /**
     * Icon taken from XML. setController uses it only when setIcon has not given a resource id,
     * which is the case while iconResId is still 0.
     */
    Drawable iconDrawable;
    int tabCount = 0;
    /**
     * Kept in step with setEnabled. While it is false, BottomBarTouchListener ignores touches and
     * loadColors applies the disabled tint again.
     */
    boolean enabled = true;

    private BrowserUiController controller;

    private boolean redDotVisible = false;
    private int iconResId = 0;

    public BottomBarItemView(Context context)
    {
        super(context);
    }

    public BottomBarItemView(Context context, AttributeSet attributeSet)
    {
        super(context, attributeSet);

        TypedArray typedArray = context.getTheme()
                .obtainStyledAttributes(attributeSet,
                StyleableIds.BottomBarItemView, 0, 0);

        this.iconDrawable = typedArray.getDrawable(StyleableIds.BottomBarItemView_butonImg);
        this.tabCount = typedArray.getInteger(StyleableIds.BottomBarItemView_tabCount, 0);

        typedArray.recycle();
    }

    public BottomBarItemView(Context context, AttributeSet attributeSet, int defStyle)
    {
        super(context, attributeSet, defStyle);
    }

    /**
     * Applies the normal tint to both the icon and the count text, whatever the enabled state.
     * setEnabledItem(false) then lays the disabled tint over the icon.
     */
    final void applyColors()
    {
        this.iconImage.setColorFilter(this.normalColor,
            PorterDuff.Mode.SRC_ATOP);
        this.tabCountText.setTextColor(this.normalColor);
    }

    private void loadColors()
    {
        this.normalColor = Color.parseColor(ThemeManager.getInstance().
           currentTheme.iconBg);
        this.activeColor = Color.parseColor(ThemeManager.getInstance().
           currentTheme.iconPressedBg);
        this.disabledColor = Color.parseColor(ThemeManager.getInstance().
           currentTheme.iconDisabledBg);
        // A disabled item keeps its disabled tint.
        this.setEnabledItem(this.enabled);
    }

    public final BottomBarItemView setRedDotVisible(boolean visible)
    {
        this.redDotVisible = visible;

        // INVISIBLE keeps the item's layout the same when the dot is hidden. redDotImage exists
        // only after setController. The method returns this so calls can be chained.
        if (this.redDotVisible) {
            redDotImage.setVisibility(View.VISIBLE);
        }
        else {
            redDotImage.setVisibility(View.INVISIBLE);
        }
        return this;
    }

    public final void setController(BrowserUiController controller)
    {
        this.controller = controller;

        LayoutInflater layoutInflater = (LayoutInflater)
                controller.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View inflatedView = layoutInflater.inflate(R.layout.view_bottom_bar_view_item,
                this, true);

        this.iconImage = (ImageView) inflatedView.findViewById(R.id.imageView);
        this.redDotImage = (ImageView) inflatedView.findViewById(R.id.redDotImageView);
        this.tabCountText = (TextView) inflatedView.findViewById(R.id.tabCount);

        if (this.iconResId == 0)
        {
            this.iconImage.setImageDrawable(this.iconDrawable);
        }
        else
        {
            this.iconImage.setImageResource(this.iconResId);
        }

        this.applyColors();

        // inflate with attachToRoot true returns the root, so this listener sits on the item
        // itself. Its id, for example R.id.toBackItem, is what the listener switches on.
        inflatedView.setOnTouchListener(new BottomBarTouchListener(this, controller));

        // The count text is made visible only for a nonzero count from XML.
        if (tabCount != 0)
        {
            tabCountText.setVisibility(VISIBLE);
            tabCountText.setText("" + tabCount);
        }

        this.setGravity(Gravity.CENTER);
        ThemeManager.getInstance().registerListener(this);
        this.loadColors();
    }

    @Override
    public final void onThemeChanged() {
        loadColors();
    }

    public int getIcon()
    {
        return this.iconResId;
    }

    /**
     * Enabling restores the normal tint on the icon and the text. Disabling tints only the icon
     * and leaves the count text's color as it was.
     */
    public void setEnabledItem(boolean enable)
    {
        if (enable)
        {
            this.setEnabled(true);
            this.enabled = true;
            this.applyColors();
        }
        else
        {
            this.setEnabled(false);
            this.iconImage.setColorFilter(this.disabledColor,
                PorterDuff.Mode.SRC_ATOP);
            this.enabled = false;
        }
    }

    public void setIcon(int iconResId)
    {
        this.iconResId = iconResId;
    }

    /**
     * Only sets the text. It does not make the count visible or update tabCount.
     */
    public void setTabCount(int count)
    {
        this.tabCountText.setText(String.valueOf(count));
    }
}
