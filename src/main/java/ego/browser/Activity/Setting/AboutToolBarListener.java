/*
 * Closes the About page on back. The delete callback is empty because that page hides the delete
 * button.
 */
package ego.browser.Activity.Setting;

import ego.browser.Ui.ToolBar.ToolBarClickListener;

final class AboutToolBarListener implements ToolBarClickListener {
    final About activity;

    AboutToolBarListener(About about) {
        this.activity = about;
    }

    @Override
    public final void onBackClicked() {
        this.activity.finish();
    }

    @Override
    public final void onDeleteClicked() {
    }
}
