/*
 * Reloads ManageAddons' add-on list from AddonManager and, once an adapter exists, notifies it so
 * the rows match the new list.
 */
package ego.browser.Activity;

import ego.browser.addonlib.AddonManager;

final class ManageAddonsLoader implements Runnable
{
    final ManageAddons activity;

    ManageAddonsLoader(ManageAddons activity)
    {
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        this.activity.addons = AddonManager.getInstance().getAddons();
        if(this.activity.adapter != null) {
            this.activity.adapter.notifyDataSetChanged();
        }
    }
}
