/*
 * Default preset and the base class of GrayTheme. Its name matches the fallback reloadThemes uses
 * for an empty saved name. ThemeManager adds it first to the list and builds fresh copies when a
 * saved name is not found. Eight-digit colors carry their alpha byte first.
 */
package ego.browser.Theme.presets;

import ego.browser.Theme.ThemeColors;

// * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * *
// * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * *

/**
 * Contains standard theme parameters.
 */
public class StandardTheme extends ThemeColors
{
    // * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * *
    // * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * *

    public StandardTheme()
    {
        themeName = "Standard";
        mainBgColor = "#efefef";
        iconBg = "#444444";
        iconPressedBg = "#FFBB33";
        iconDisabledBg = "#bdc3c7";
        listViewItemBg = "#CCffffff";
        listViewItemPressedBg = "#CCecf0f1";
        listViewItemTextColor = "#444444";
        headerInputText = "#444444";
        toolBarBgColor = "#E6ecf0f1";
        homeViewRowBg = "#33CCCCCC";
        homeViewItemColor = "#000000";
    }
}
