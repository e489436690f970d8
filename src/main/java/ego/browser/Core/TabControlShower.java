/*
 * Selects the current tab in the tab control, and shows the control when it was INVISIBLE.
 */
package ego.browser.Core;

import android.view.View;

import ego.browser.Ui.TabControlView.TabControlView;

public final class TabControlShower implements Runnable {
    final BrowserUiController owner;

    @Override
    public final void run() {
        TabControlView tabControl = this.owner.tabControl;
        // Selection happens even when the control stays hidden, so it is current when the control
        // is later shown.
        tabControl.selectTab(this.owner.currentTab);
        // A GONE control stays hidden.
        if (tabControl.getVisibility() == View.INVISIBLE) {
            tabControl.setVisibility(View.VISIBLE);
        }
    }

    public TabControlShower(BrowserUiController owner) {
        this.owner = owner;
    }
}
