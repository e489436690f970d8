/*
 * Opens the tapped bookmark's URL through the app-wide uiController, with both addTab flags false,
 * and then finishes the bookmark screen.
 */
package ego.browser.Activity;

import android.view.View;

import ego.browser.App;
import ego.browser.Model.BookmarkModel;

final class BookmarkClickListener implements View.OnClickListener {
    final BookmarkAdapter adapter;
    final BookmarkModel model;

    BookmarkClickListener(BookmarkAdapter adapter, BookmarkModel model) {
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public final void onClick(View v) {
        ((App) this.adapter.activity.getApplication()).uiController.addTab(false, false, this.model.getUrl());
        // Finishing comes after addTab, so the URL is handed over before the activity goes away.
        this.adapter.activity.finish();
    }
}
