/*
 * Handles the find-in-page dialog's choices. On the find item it takes the typed text, marks and
 * shows the current tab's find bar, and starts a search for every match in that tab's web view.
 */
package ego.browser.Core;

import android.view.View;

import ego.browser.R;
import ego.browser.Ui.Dialog.EditAlertView;
import ego.browser.Ui.Dialog.ItemClickListener;
import ego.browser.Ui.TabView.BrowserTab;
import ego.browser.Ui.TabView.FindInPageView;
import ego.browser.net.StringUtils;

public final class FindInPageListener implements ItemClickListener {
    final BrowserUiController owner;
    final EditAlertView dialog;

    @Override
    public final void onClick(String item) {
        String string;
        // Items are matched by their shown text, so this string must equal the label the dialog
        // lists; any other item is ignored.
        if (item.equals(this.owner.getStringRes(R.string.find_in_page_find))) {
            string = this.dialog.editText.getText().toString();
            // An empty query starts no search and shows the dialog again, so it stays open.
            if (!StringUtils.isNullOrEmpty(string)) {
                BrowserTab tab = this.owner.currentTab;
                FindInPageView findInPageView = tab.findInPageView;
                findInPageView.showing = true;
                findInPageView.setVisibility(View.VISIBLE);
                // findAllAsync returns at once and searches in the background, highlighting every
                // match in the page.
                tab.webView.findAllAsync(string);
                this.dialog.dismiss();
            }
            else {
                this.dialog.show();
            }
        }
    }

    public FindInPageListener(BrowserUiController owner, EditAlertView dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }
}
