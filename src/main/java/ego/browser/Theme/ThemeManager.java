/*
 * Singleton that holds the available themes: the built-in Standard and Gray presets, plus one
 * entry per installed activity that answers the theme intent, with colors read from that package's
 * string resources. reloadThemes rebuilds the list and picks currentTheme from the saved name or
 * from night mode. applyTheme and applyNightTheme replace currentTheme and send a themeChanged
 * broadcast. That broadcast reaches each listener added through registerListener via its own
 * ThemeChangeReceiver. Callers must set context and packageManager before reloading or
 * registering.
 */
package ego.browser.Theme;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.os.Build;

import ego.browser.Core.AppSettings;
import ego.browser.IntentActions;
import ego.browser.net.StringUtils;
import ego.browser.Theme.presets.GrayTheme;
import ego.browser.Theme.presets.NightTheme;
import ego.browser.Theme.presets.StandardTheme;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Class for managing all theme related fuctionality
 */
public final class ThemeManager
{
    /**
     * Created eagerly when the class loads, so the constructor's AppSettings read happens at that
     * moment; getInstance always returns this one object.
     */
    private static ThemeManager instance = new ThemeManager();

    /**
     * Rebuilt by reloadThemes with Standard and Gray first, then installed themes in query order.
     * findTheme returns the first name match, so an installed theme named "Gray" is shadowed by
     * the built-in one.
     */
    public ArrayList<ThemeColors> themes;
    /**
     * Set from outside this class: registerListener, unregisterListener, notifyThemeChanged and
     * therefore both apply methods call into it.
     */
    public Context context;
    /**
     * Needed by scanThemePackages and getResourceString, so it must be set before the first
     * reloadThemes.
     */
    public PackageManager packageManager;
    /**
     * Null until reloadThemes or an apply method runs, yet views such as ButtonView dereference it
     * when constructed. It can be an object outside themes, such as NightTheme or a fresh
     * StandardTheme fallback.
     */
    public ThemeColors currentTheme;
    private String savedThemeName;

    //handler class for theme changed broadcast
    private BroadcastReceiver themeReceiver;
    // each listener's receiver, so unregisterListener can release it
    private final HashMap<ThemeListener, BroadcastReceiver> receivers = new HashMap<>();

    // * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * *
    // * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * *

    private ThemeManager()
    {
        // The saved name is read here and again by restoreSavedTheme and reloadThemes.
        savedThemeName = AppSettings.getUsingThemeName();
        themes = new ArrayList<>();
    }

    // * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * *
    // * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * *

    public static ThemeManager getInstance()
    {
        return instance;
    }

    // * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * *
    // * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * *

    private ThemeColors findTheme(String themeName)
    {
        ThemeColors tc = null;

        // Linear scan by exact, case-sensitive name; the result stays null when nothing matches,
        // including while themes is still empty.
        for (int i = 0; i < themes.size(); i++)
        {
            if (themes.get(i).themeName.equals(themeName))
            {
                tc = themes.get(i);
                break;
            }
        }

        return tc;
    }

    // * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * *
    // * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * *

    private String getResourceString(Resources res, String packageName,
                                     String resName)
    {
        // Fallback when the package has no string of that name. It is also a valid color, so a
        // missing mainBg still takes the color path in scanThemePackages.
        String result = "#444444";
        // Fully qualified name, e.g. package p and resName mainBg give p:string/mainBg, so
        // getIdentifier needs no type or package arguments and returns 0 when the string is
        // absent.
        String resourceId = packageName + ":string/" + resName;

        int id = res.getIdentifier(resourceId, null, null);

        //if color not found use dark grey
        if (id != 0)
        {
            // Reads the text from the theme package through PackageManager, not from this app's
            // own resources.
            result = packageManager.getText(packageName, id, null).toString();
        }

        return result;
    }

    // * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * *
    // * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * *

    private void scanThemePackages()
    {
        //add standard theme first (always exists)
        themes.add(new StandardTheme());

        //always add gray theme
        themes.add(new GrayTheme());

        // get list of installed themes
        Intent intent = new Intent(IntentActions.themeEgoBrowser);
        // Each matching activity yields one theme entry built from its package's resources.
        List<ResolveInfo> list = packageManager.queryIntentActivities(intent, 0);

        ThemeColors tc = null;

        for (ResolveInfo ri : list)
        {
            ActivityInfo ai = ri.activityInfo;

            if (ai == null)
                break;

            String packageName = ai.packageName;

            if (StringUtils.isNullOrEmpty(packageName))
                break;

            Resources res;

            try
            {
                // The theme package's Resources supply both its color strings and its bg_main
                // drawable.
                res = packageManager.getResourcesForApplication(packageName);
            }
            catch (PackageManager.NameNotFoundException e)
            {
                res = null;
            }

            // The package went away after the query: it is no theme any more.
            if (res == null)
                continue;

            //get all of the colors from string res
            String themeName = getResourceString(res, packageName, "themeName");
            // Each lookup falls back to "#444444" when the package lacks that key, so a partial
            // theme still yields color strings for the keys it leaves out.
            String mainBgColor = getResourceString(res, packageName, "mainBg");
            String iconBg = getResourceString(res, packageName, "iconBg");
            String iconPressedBg = getResourceString(res, packageName, "iconPressedBg");
            String iconDisabledBg = getResourceString(res, packageName, "iconDisabledBg");
            String listViewItemBg = getResourceString(res, packageName, "listViewItemBg");
            String listViewItemPressedBg = getResourceString(res, packageName, "listViewItemPressedBg");
            String listViewItemTextColor = getResourceString(res, packageName, "listViewItemTextColor");
            String headerInputText = getResourceString(res, packageName, "headerInputText");
            String toolBarBgColor = getResourceString(res, packageName, "toolBarBgColor");
            String homeViewItemColor = getResourceString(res, packageName, "homeViewItemColor");
            String homeViewRowBg = getResourceString(res, packageName, "homeViewRowBg");
            // A mainBg value starting with # is taken as a color; any other text switches to the
            // bg_main drawable. For example, "#202020" sets mainBgColor, while "image" loads the
            // drawable.
            boolean useDrawable = true;

            //check if mainBgColor starts with hash
            if (mainBgColor.startsWith("#"))
            {
                useDrawable = false;
            }

            //store this info if needed later
            tc = new ThemeColors();
            tc.themeName = themeName;

            if (useDrawable)
            {
                // Looked up by name, type and package. A result of 0 leaves mainBgDrawable null
                // while usesDrawable stays true.
                int id = res.getIdentifier("bg_main", "drawable", packageName);

                if (id == 0)
                {
                    tc.mainBgDrawable = null;
                }
                else
                {
                    // The two-argument getDrawable exists from API 21 on; older releases only have
                    // the single-argument form.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                    {
                        tc.mainBgDrawable = res.getDrawable(id, null);
                    }
                    else
                    {
                        tc.mainBgDrawable = res.getDrawable(id);
                    }
                }
            }
            else
            {
                tc.mainBgColor = mainBgColor;
            }

            tc.usesDrawable = useDrawable;
            tc.iconBg = iconBg;
            tc.iconPressedBg = iconPressedBg;
            tc.iconDisabledBg = iconDisabledBg;
            tc.listViewItemBg = listViewItemBg;
            tc.listViewItemPressedBg = listViewItemPressedBg;
            tc.listViewItemTextColor = listViewItemTextColor;
            tc.headerInputText = headerInputText;
            tc.toolBarBgColor = toolBarBgColor;
            tc.homeViewItemColor = homeViewItemColor;
            tc.homeViewRowBg = homeViewRowBg;
            // Installed themes are always marked unlocked here.
            tc.locked = false;
            tc.packageName = packageName;

            //add to theme list
            themes.add(tc);
        }
    }

    // * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * *
    // * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * *

    private void notifyThemeChanged()
    {
        // The intent carries only the action; every receiver registered in registerListener
        // filters on that action.
        Intent intent = new Intent();
        intent.setAction(IntentActions.themeChanged);
        context.sendBroadcast(intent);
    }

    // * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * *
    // * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * *

    public final void registerListener(ThemeListener listener)
    {
        // Each call replaces themeReceiver with a new receiver; receivers keeps every listener's
        // receiver until unregisterListener releases it.
        themeReceiver = new ThemeChangeReceiver(this, listener);
        // Keyed by listener object, so unregisterListener with the same object finds this
        // receiver; registering the same listener again replaces the stored entry.
        receivers.put(listener, themeReceiver);
        // From here on this receiver gets every themeChanged broadcast that notifyThemeChanged
        // sends.
        context.registerReceiver(themeReceiver, new IntentFilter(IntentActions.themeChanged));
    }

    public final void unregisterListener(ThemeListener listener)
    {
        // Removing the entry first makes a repeated unregister, or one for a listener never
        // registered, a no-op instead of an unregisterReceiver error.
        BroadcastReceiver receiver = receivers.remove(listener);
        if (receiver != null)
            context.unregisterReceiver(receiver);
    }

    // * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * *
    // * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * *

    public final void applyTheme(ThemeColors themeColors)
    {
        // Saved first, so that restoreSavedTheme and reloadThemes later pick the same name.
        AppSettings.setUsingThemeName(themeColors.themeName);

        //set selection on theme pack
        for (int i = 0; i < themes.size(); i++)
            themes.get(i).selected = false;

        // The selected flag goes on the list entry that shares themeColors' name, which can be a
        // different object from themeColors itself.
        ThemeColors selectedTheme = findTheme(themeColors.themeName);
        selectedTheme.selected = true;

        // Choosing a regular theme turns night mode off, so the next reloadThemes uses the saved
        // name instead of NightTheme.
        AppSettings.setNightMode(false);
        //set theme
        notifyThemeChanged();
        currentTheme = themeColors;
    }

    // * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * *
    // * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * *

    public final void applyNightTheme()
    {
        // Unlike applyTheme, this touches neither the saved name, the night-mode setting nor any
        // selected flag.
        notifyThemeChanged();
        currentTheme = new NightTheme();
    }

    // * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * *
    // * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * *

    public final void restoreSavedTheme()
    {
        savedThemeName = AppSettings.getUsingThemeName();
        ThemeColors tc = findTheme(savedThemeName);
        // No theme of that name (its package was removed): use standard, as reloadThemes does.
        if (tc == null)
            tc = new StandardTheme();
        // applyTheme re-saves the name, clears all selected flags, marks the list entry and sends
        // the change broadcast.
        applyTheme(tc);
    }

    // * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * *
    // * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * *

    public final void reloadThemes()
    {
        //safer
        if (themes == null)
            themes = new ArrayList<>();

        // Clearing before the scan keeps removed packages out of the list and stops the built-ins
        // being added twice.
        themes.clear();
        scanThemePackages();
        savedThemeName = AppSettings.getUsingThemeName();

        // A missing or empty setting falls back to the built-in Standard theme's name.
        if (StringUtils.isNullOrEmpty(savedThemeName))
            savedThemeName = "Standard";

        //if night mode is enabled, apply night mode
        if (AppSettings.isNightMode())
        {
            // Night mode takes precedence over the saved name, and no list entry is marked
            // selected on this path.
            currentTheme = new NightTheme();
        }
        else
        {
            //find theme from list
            currentTheme = findTheme(savedThemeName);

            //no themes found, use standard
            if (currentTheme == null)
            {
                // This is a fresh object rather than the list's Standard entry, so the selected
                // flag set below does not show in themes.
                currentTheme = new StandardTheme();
            }

            //mark current theme as selected
            currentTheme.selected = true;
        }
    }
}
