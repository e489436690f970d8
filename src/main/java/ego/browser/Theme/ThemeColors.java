package ego.browser.Theme;

import android.graphics.drawable.Drawable;

/**
 * Holds the colors of one theme. Colors are kept as "#RRGGBB" or "#AARRGGBB" strings.
 */
public class ThemeColors
{
    public String themeName;
    public String mainBgColor;
    public Drawable mainBgDrawable;
    public boolean usesDrawable;
    public String iconBg;
    public String iconPressedBg;
    public String iconDisabledBg;
    public String listViewItemBg;
    public String listViewItemPressedBg;
    public String listViewItemTextColor;
    public String headerInputText;
    public String toolBarBgColor;
    public String homeViewItemColor;
    public String homeViewRowBg;
    // Built-in presets stay locked (not deletable); ThemeManager clears this for installed themes.
    public boolean locked = true;
    public String packageName;
    public boolean selected;
}
