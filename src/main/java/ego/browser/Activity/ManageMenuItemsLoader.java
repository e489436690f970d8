package ego.browser.Activity;

final class ManageMenuItemsLoader implements Runnable
{
    final ManageMenuItems items;

    ManageMenuItemsLoader(ManageMenuItems items)
    {
        this.items = items;
    }

    @Override
    public final void run()
    {
        // Builds the adapter and attaches it to the list before sendMenuItemsChanged runs.
        this.items.adapter = new MenuItemsAdapter(this.items);
        this.items.recyclerView.setAdapter(this.items.adapter);
        this.items.sendMenuItemsChanged();
    }
}
