/*
 * Runs shortly after a tab is closed and chooses what the screen shows next, based on how many
 * tabs there were before the close.
 */
package ego.browser.Core;

import ego.browser.Ui.TabView.BrowserTab;

final class ClosePreviousTabTask implements Runnable {

    final BrowserUiController owner;
    final int tabCountBefore;
    final BrowserTab tab;

    ClosePreviousTabTask(BrowserUiController owner, int tabCountBefore, BrowserTab tab) {
        this.owner = owner;
        this.tabCountBefore = tabCountBefore;
        this.tab = tab;
    }

    @Override
    public final void run() {

        if (tabCountBefore > 1) {
            BrowserTab previousTab = null;

            int tabViewsCount = owner.tabControl.getTabsCount();
            if (tabViewsCount > 0) {
                // The last entry is the most recently added tab, since addTab appends; e.g.
                // closing shown tab C from A, B, C shows B.
                previousTab = owner.tabControl.getTabViews().get(tabViewsCount - 1);
            }

            if (tab.getTabId().equals(owner.currentTab.getTabId())) {
                if (previousTab != null) {
                    owner.showTab(previousTab);
                    owner.tabControl.selectTab(previousTab);
                }
            }
            else {
                // The closed tab was in the background, so the shown tab stays and is resumed
                // after the close paused it.
                if (previousTab != null) {
                    owner.tabControl.selectTab(owner.currentTab);
                    owner.resumeCurrentTab();
                }
            }
        }
        else if (tabCountBefore == 1) {
            owner.hideTabControl();
            owner.openDefaultTab();
        }
    }

}
