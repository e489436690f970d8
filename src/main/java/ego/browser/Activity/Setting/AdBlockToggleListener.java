/*
 * Every change of the ad block switch, on or off, shows the same notice. The new value is not used
 * here.
 */
package ego.browser.Activity.Setting;

import ego.browser.R;
import ego.browser.Ui.Settings.ToggleListener;

final class AdBlockToggleListener implements ToggleListener {
    final AdBlock activity;

    AdBlockToggleListener(AdBlock adBlock) {
        this.activity = adBlock;
    }

    @Override
    public final void onToggle(boolean newValue) {
        this.activity.showToast(this.activity.getString(R.string.settings_ad_block_toggle_notify));
    }
}
