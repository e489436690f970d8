/*
 * Bottom-menu action that opens a find-in-page dialog with a text field and two items, find and
 * cancel. Item clicks go to a FindInPageListener, which receives both the browser and the dialog.
 * On the home view it shows a toast instead.
 */
package ego.browser.Ui.BottomMainMenu.Actions;

import ego.browser.Core.FindInPageListener;
import ego.browser.R;
import ego.browser.Ui.Dialog.EditAlertView;

public final class FindInPageAction extends BottomMenuAction {
    @Override
    protected final void performAction() {
        if (browser.currentTab.homeShowing) {
            browser.showToast(browser.getStringRes(R.string.doesnt_work_this_page));
            return;
        }
        EditAlertView findDialog = new EditAlertView(browser.activity);
        findDialog.setTitle(browser.getStringRes(R.string.find_in_page_title));
        findDialog.setEditHint(browser.getStringRes(R.string.find_in_page_hint));
        // The array order sets the item order: find first, then cancel.
        String[] items = {
                browser.getStringRes(R.string.find_in_page_find),
                browser.getStringRes(R.string.cancel)
        };
        findDialog.setItems(items);
        findDialog.itemClickListener = new FindInPageListener(browser, findDialog);
        findDialog.show();
    }
}
