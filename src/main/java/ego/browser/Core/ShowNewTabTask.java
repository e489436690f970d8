/*
 * Posted by onTabSelected 50 ms after showTab; marks the tab as browsing, selects it in the tab
 * list, hides the tab control and refreshes the bottom bar for the current tab.
 */
package ego.browser.Core;

import ego.browser.Ui.TabView.BrowserTab;

final class ShowNewTabTask implements Runnable {

    final BrowserUiController controller;
    final BrowserTab tab;

    ShowNewTabTask(BrowserUiController controller, BrowserTab tab) {
        this.controller = controller;
        this.tab = tab;
    }

    @Override
    public final void run() {
        tab.setBrowsing(true);
        controller.tabControl.selectTab(tab);
        controller.hideTabControl();

        controller.bottomBar.updateState(controller.currentTab);
    }


}
