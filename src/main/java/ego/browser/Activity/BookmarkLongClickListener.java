/*
 * On a long press, shows a ListAlertView menu titled with the localized menu string and holding
 * one item, open_in_bg_tab. The choice goes to a BookmarkMenuListener bound to the same bookmark.
 */
package ego.browser.Activity;

import android.content.res.Resources;
import android.view.View;

import ego.browser.Model.BookmarkModel;
import ego.browser.R;
import ego.browser.Ui.Dialog.ListAlertView;

final class BookmarkLongClickListener implements View.OnLongClickListener {
    final BookmarkAdapter adapter;
    final BookmarkModel model;

    BookmarkLongClickListener(BookmarkAdapter adapter, BookmarkModel model) {
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public final boolean onLongClick(View v) {
        Resources res = this.adapter.activity.getResources();
        ListAlertView dialog = new ListAlertView(this.adapter.activity);
        dialog.setTitle(this.adapter.activity.getLocalizedString(R.string.menu)).show();
        // The item label comes from res.getString, the same call BookmarkMenuListener compares
        // against, while the title uses getLocalizedString. The label and the match must keep one
        // source.
        dialog.setItems(new String[]{res.getString(R.string.open_in_bg_tab)});
        dialog.itemClickListener = new BookmarkMenuListener(this.adapter, res, this.model);
        // Returning true consumes the long press, so the row's plain click listener does not also
        // fire.
        return true;
    }
}
