package ego.browser.Core;

import ego.browser.Ui.TabControlView.TabControlView;

/**
 * Selects the current tab in the tab control, then makes it visible.
 */
public final class TabControlShower implements Runnable {
    final BrowserUiController owner;

    @Override
    public final void run() {
        TabControlView tabControl = this.owner.tabControl;
        tabControl.selectTab(this.owner.currentTab);
        // 4 is View.INVISIBLE and 0 is View.VISIBLE; a GONE control stays hidden.
        if (tabControl.getVisibility() == 4) {
            tabControl.setVisibility(0);
        }
    }

    public TabControlShower(BrowserUiController owner) {
        this.owner = owner;
    }
}
