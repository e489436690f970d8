/*
 * Bottom-menu action that opens the Settings activity through the browser controller.
 */
package ego.browser.Ui.BottomMainMenu.Actions;

import ego.browser.Activity.Setting.Settings;

public final class OpenSettingsAction extends BottomMenuAction {
    @Override
    protected final void performAction() {
        browser.openActivity(Settings.class);
    }
}
