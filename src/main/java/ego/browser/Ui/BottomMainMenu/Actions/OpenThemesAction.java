/*
 * Bottom-menu action that opens the Themes activity through the browser controller.
 */
package ego.browser.Ui.BottomMainMenu.Actions;

import ego.browser.Activity.Themes;

public final class OpenThemesAction extends BottomMenuAction {
    @Override
    protected final void performAction() {
        browser.openActivity(Themes.class);
    }
}
