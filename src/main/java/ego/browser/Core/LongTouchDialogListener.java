/*
 * Acts on the long-press page dialog's choice for one url: load it in the current tab, open it in
 * a new tab, or open it in a background tab.
 */
package ego.browser.Core;

import ego.browser.R;
import ego.browser.Ui.Dialog.ItemClickListener;

public final class LongTouchDialogListener implements ItemClickListener {
    final BrowserUiController owner;
    final String url;

    @Override
    public final void onClick(String item) {
        if (item.equals(this.owner.getStringRes(R.string.long_touch_page_dialog_this_tab))) {
            this.owner.loadUrlInTab(this.url);
        }
        if (item.equals(this.owner.getStringRes(R.string.long_touch_page_dialog_new_tab))) {
            // The two addTab calls differ only in their second argument: false here, and true for
            // the background-tab item.
            this.owner.addTab(false, false, this.url);
        }
        if (item.equals(this.owner.getStringRes(R.string.long_touch_page_dialog_new_bg_tab))) {
            this.owner.addTab(false, true, this.url);
        }
    }

    public LongTouchDialogListener(BrowserUiController owner, String url) {
        this.owner = owner;
        this.url = url;
    }
}
