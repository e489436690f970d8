/*
 * Click handler for an add-on row's delete button; it asks the ManageAddons activity behind its
 * adapter to uninstall that add-on by its package name.
 */
package ego.browser.Activity;

import android.view.View;

import ego.browser.addonlib.Addon;

final class AddonClickListener implements View.OnClickListener
{
    final AddonsAdapter adapter;
    final Addon addon;

    AddonClickListener(AddonsAdapter adapter, Addon addon)
    {
        this.adapter = adapter;
        this.addon = addon;
    }

    @Override
    public final void onClick(View v)
    {
        this.adapter.activity.uninstallAddon(this.addon.packageName);
    }
}
