package ego.browser.Activity;

final class ManageMenuItemsLoader implements Runnable
{
    final ManageMenuItems activity;

    ManageMenuItemsLoader(ManageMenuItems activity)
    {
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        // Builds the adapter and attaches it to the list before sendMenuItemsChanged runs.
        this.activity.adapter = new MenuItemsAdapter(this.activity);
        this.activity.recyclerView.setAdapter(this.activity.adapter);
        this.activity.sendMenuItemsChanged();
    }
}
