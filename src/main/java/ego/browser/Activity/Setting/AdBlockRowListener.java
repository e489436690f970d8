/*
 * Opens the AdBlock settings page through Settings.openActivity when its row in Settings is
 * tapped.
 */
package ego.browser.Activity.Setting;

import ego.browser.Ui.Settings.RowClickListener;

final class AdBlockRowListener implements RowClickListener {
    final Settings settings;

    AdBlockRowListener(Settings settings) {
        this.settings = settings;
    }

    @Override
    public final void onRowClick() {
        this.settings.openActivity(AdBlock.class);
    }
}
