/*
 * Fakes an installed theme package under Robolectric so theme tests run without a real package.
 * install registers four things: a Resources subclass mapping qualified names to ids and
 * drawables, the string values in the shadow package manager, the package itself, and an activity
 * whose intent filter answers the theme action. It then announces the package with a package-added
 * broadcast. remove drops the activity and package and announces the removal. broadcast patches
 * the registered ThemeReceiver filter first, so the package: data URI of the intent can match it.
 */
package ego.browser.Activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import ego.browser.IntentActions;
import ego.browser.Theme.ThemeReceiver;

import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.HashMap;
import java.util.Map;

/**
 * An installed theme package as the system shows it to the app: an activity answering
 * THEME_EGO_BROWSER, and that package's resources (its named strings, read through the package
 * manager, and an optional bg_main drawable).
 */
final class ThemePackage {

    /** The theme package's own resource table: names as "pkg:type/name" to ids. */
    static final class PackageResources extends Resources {
        /**
         * Maps fully qualified "pkg:type/name" keys to ids; only install fills it.
         */
        final Map<String, Integer> ids = new HashMap<>();
        /**
         * Maps ids to the drawables getDrawable returns; install only ever puts bg_main here.
         */
        final Map<Integer, Drawable> drawables = new HashMap<>();

        PackageResources(Resources base) {
            // Reuses the app's assets, metrics and configuration so the superclass is fully built;
            // only the two overridden lookups read the maps.
            super(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration());
        }

        @Override
        public int getIdentifier(String name, String defType, String defPackage) {
            // A name with a colon is taken as already qualified; otherwise the key is built from
            // the other arguments. For example, getIdentifier("mainBg", "string", "p") looks up
            // "p:string/mainBg".
            Integer id = ids.get(name.contains(":") ? name : defPackage + ":" + defType + "/" + name);
            // An unknown name gives 0, the value the platform returns for a missing resource.
            return id == null ? 0 : id;
        }

        @Override
        public Drawable getDrawable(int id, Theme theme) {
            // Ignores the theme argument and returns null for any id not registered.
            return drawables.get(id);
        }
    }

    static void install(Context context, String pkg, Map<String, String> strings, Drawable bgMain) {
        ShadowPackageManager spm = shadowOf(context.getPackageManager());
        PackageResources res = new PackageResources(context.getResources());
        // The counter is pre-incremented below, so the first string gets 0x7f010001 and the second
        // 0x7f010002, in the map's iteration order.
        int id = 0x7f010000;
        for (Map.Entry<String, String> e : strings.entrySet()) {
            res.ids.put(pkg + ":string/" + e.getKey(), ++id);
            // The same id goes to the shadow package manager, so reading that string for pkg
            // through the package manager yields the value.
            spm.addStringResource(pkg, id, e.getValue());
        }
        // Without a drawable the bg_main name stays unknown, and getIdentifier returns 0 for it.
        if (bgMain != null) {
            res.ids.put(pkg + ":drawable/bg_main", 0x7f020001);
            res.drawables.put(0x7f020001, bgMain);
        }
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        spm.installPackage(info);
        ComponentName activity = new ComponentName(pkg, pkg + ".ThemeActivity");
        spm.addActivityIfNotPresent(activity);
        // The filter holds only the theme action, which is how a query for theme activities finds
        // this package.
        spm.addIntentFilterForActivity(activity, new IntentFilter(IntentActions.themeEgoBrowser));
        // Makes res the Resources the shadow package manager hands out for pkg.
        ShadowPackageManager.resources.put(pkg, res);
        // Broadcasts last, once everything is registered, so a receiver that reloads themes sees
        // the complete package.
        broadcast(context, Intent.ACTION_PACKAGE_ADDED, pkg);
    }

    static void remove(Context context, String pkg) {
        ShadowPackageManager spm = shadowOf(context.getPackageManager());
        spm.removeActivity(new ComponentName(pkg, pkg + ".ThemeActivity"));
        spm.removePackage(pkg);
        broadcast(context, Intent.ACTION_PACKAGE_REMOVED, pkg);
    }

    /**
     * The system's package broadcast. Robolectric registers manifest receivers with their actions
     * only, so ThemeReceiver's filter gets back the package scheme its manifest entry declares.
     */
    static void broadcast(Context context, String action, String pkg) {
        for (ShadowApplication.Wrapper w : shadowOf((Application) context).getRegisteredReceivers()) {
            // The scheme is added only when the filter has none, so repeated broadcasts add no
            // duplicates; other receivers' filters are left alone.
            if (w.broadcastReceiver instanceof ThemeReceiver && w.intentFilter.countDataSchemes() == 0) {
                w.intentFilter.addDataScheme("package");
            }
        }
        // The data is package:<pkg>, the form in which the system's own broadcast carries it.
        context.sendBroadcast(new Intent(action, Uri.parse("package:" + pkg)));
    }
}
