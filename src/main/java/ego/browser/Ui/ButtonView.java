/*
 * Button whose pressed and normal backgrounds and text color come from ThemeManager's current
 * list-item colors. It registers itself as a ThemeListener and repaints on every theme-change
 * broadcast. ThemeManager must already hold a currentTheme and a context when the view is
 * constructed.
 */
package ego.browser.Ui;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;

import ego.browser.Theme.ThemeListener;
import ego.browser.Theme.ThemeManager;

/**
 * Button widget with theme color support
 */
public class ButtonView extends Button implements ThemeListener
{
    // * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * *
    // * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * *

    public ButtonView(Context context)
    {
        super(context);
        init();
    }

    // * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * *
    // * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * *

    public ButtonView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    // * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * *
    // * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * *

    public ButtonView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        init();
    }

    // * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * *
    // * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * *

    @SuppressLint("ResourceAsColor")
    @TargetApi(17)
    private void init()
    {
        // Colors are applied before registering, so the first draw already uses the current theme
        // without waiting for a broadcast.
        applyThemeColors();
        setGravity(Gravity.CENTER);
        // Requires ThemeManager.context to be set; each button gets its own receiver.
        ThemeManager.getInstance().registerListener(this);
    }

    // * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * *
    // * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * *

    private void applyThemeColors()
    {
        //get theme colors
        ThemeManager tm = ThemeManager.getInstance();
        // Color.parseColor accepts #RRGGBB and #AARRGGBB and throws IllegalArgumentException on
        // other text, such as a theme string that is not a color.
        int bgColor = Color.parseColor(tm.currentTheme.listViewItemBg);

        int pressedColor = Color.parseColor(ThemeManager
                .getInstance().currentTheme.listViewItemPressedBg);

        //set drawables for pressed / non pressed
        StateListDrawable states = new StateListDrawable();
        // StateListDrawable uses the first state that matches, so pressed must come before
        // enabled. A disabled button matches neither state and draws no background color.
        states.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(pressedColor));
        states.addState(new int[]{android.R.attr.state_enabled}, new ColorDrawable(bgColor));
        // This replaces any background set in XML, both on construction and on every theme change.
        setBackground(states);

        //set text color
        int listViewItemTextColor = Color.parseColor(ThemeManager
                .getInstance().currentTheme.listViewItemTextColor);
        setTextColor(listViewItemTextColor);
    }

    // * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * *
    // * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * *

    @Override
    public final void onThemeChanged()
    {
        // Reads currentTheme again each time the themeChanged broadcast reaches this view's
        // receiver.
        applyThemeColors();
    }
}
