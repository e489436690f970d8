package ego.browser.Activity;

import ego.browser.addonlib.AddonManager;

final class ManageAddonsLoader implements Runnable
{
    final ManageAddons addons;

    ManageAddonsLoader(ManageAddons addons)
    {
        this.addons = addons;
    }

    @Override
    public final void run()
    {
        // Refetches the add-ons. The refresh is skipped if the adapter has not been created yet.
        this.addons.addons = AddonManager.getInstance().getAddons();
        if(this.addons.adapter != null) {
            this.addons.adapter.notifyDataSetChanged();
        }
    }
}
