/*
 * Gray preset. The StandardTheme constructor runs first, then all twelve of its values are
 * overwritten here, so nothing from Standard remains. ThemeManager lists this preset second after
 * each rescan.
 */
package ego.browser.Theme.presets;

/**
 * Contains Gray theme parameters.
 */

public final class GrayTheme extends StandardTheme
{
    public GrayTheme()
    {
        themeName = "Gray";
        mainBgColor = "#444444";
        iconBg = "#CCCCCC";
        iconPressedBg = "#FFFFFF";
        iconDisabledBg = "#888888";
        headerInputText = "#ffffff";
        listViewItemBg = "#606060";
        listViewItemPressedBg = "#232323";
        listViewItemTextColor = "#ffffff";
        toolBarBgColor = "#444444";
        homeViewRowBg = "#33CCCCCC";
        homeViewItemColor = "#ffffff";
    }
}
