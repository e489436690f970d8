/*
 * Closes the AdBlock page on back. The delete callback is empty because that page hides the delete
 * button.
 */
package ego.browser.Activity.Setting;

import ego.browser.Ui.ToolBar.ToolBarClickListener;

final class AdBlockToolBarListener implements ToolBarClickListener {
    final AdBlock activity;

    AdBlockToolBarListener(AdBlock adBlock) {
        this.activity = adBlock;
    }

    @Override
    public final void onBackClicked() {
        this.activity.finish();
    }

    @Override
    public final void onDeleteClicked() {
    }
}
