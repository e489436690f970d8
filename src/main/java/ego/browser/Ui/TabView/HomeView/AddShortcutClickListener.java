/*
 * Opens the ShortcutAdd activity when the grid's add cell is tapped, using the context stored in
 * the home view that owns the adapter.
 */
package ego.browser.Ui.TabView.HomeView;

import android.content.Intent;
import android.view.View;

import ego.browser.Activity.ShortcutAdd;

final class AddShortcutClickListener implements View.OnClickListener {
    final ShortcutAdapter adapter;

    AddShortcutClickListener(ShortcutAdapter paramShortcutAdapter) {
        adapter = paramShortcutAdapter;
    }

    public final void onClick(View paramView) {
        adapter.homeView.context.startActivity(new Intent(adapter.homeView.context, ShortcutAdd.class));
    }
}
