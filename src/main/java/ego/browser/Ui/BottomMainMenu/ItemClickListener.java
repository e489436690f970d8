/*
 * Attached by MenuItemAdapter to each cell; onClick has no effect, and item actions run from the
 * icon's touch listener instead.
 */
package ego.browser.Ui.BottomMainMenu;

import android.view.View;

final class ItemClickListener implements View.OnClickListener {
    final MenuItemAdapter adapter;

    ItemClickListener(MenuItemAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {}
}
