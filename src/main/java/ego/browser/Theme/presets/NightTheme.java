/*
 * Night preset built directly on ThemeColors. ThemeManager uses it as currentTheme in night mode
 * but never adds it to the themes list, so findTheme never returns it.
 */
package ego.browser.Theme.presets;

import ego.browser.Theme.ThemeColors;

/**
 * Contains Night theme parameters.
 */

public final class NightTheme extends ThemeColors
{
    public NightTheme()
    {
        themeName = "Night";
        iconBg = "#CCCCCC";
        iconPressedBg = "#FFFFFF";
        iconDisabledBg = "#888888";
        listViewItemBg = "#CC2E3444";
        listViewItemPressedBg = "#CC081328";
        listViewItemTextColor = "#ffffff";
        headerInputText = "#ffffff";
        mainBgColor = "#2E3444";
        toolBarBgColor = "#2E3444";
        homeViewItemColor = "#ffffff";
        homeViewRowBg = "#33CCCCCC";
    }
}
