/*
 * Finds the mouse pad view and gives it the controller, cursor icon, screen width and height, and
 * header and bottom bar heights, then binds it to the current tab. getHeight reads 0 before
 * layout, so this needs the bottom bar laid out first.
 */
package ego.browser.Core;

import ego.browser.R;
import ego.browser.Ui.MousePad;
import ego.browser.net.AppUtils;

final class MousePadInitializer implements Runnable {
    final BrowserUiController owner;

    @Override
    public final void run() {
        this.owner.mousePad = this.owner.activity.findViewById(R.id.mousePad);
        MousePad mousePad = this.owner.mousePad;
        int headerHeight = this.owner.suggestionView.getHeaderHeight();
        int bottomBarHeight = this.owner.bottomBar.getHeight();
        mousePad.controller = this.owner;
        mousePad.cursorView = this.owner.mouseIcon;
        mousePad.screenWidth = AppUtils.getScreenSize(this.owner.activity).x;
        mousePad.screenHeight = AppUtils.getScreenSize(this.owner.activity).y;
        mousePad.bottomBarHeight = bottomBarHeight;
        mousePad.headerHeight = headerHeight;

        if (this.owner.mousePad != null)
            this.owner.mousePad.setCurrentTab(this.owner.currentTab);
    }

    MousePadInitializer(BrowserUiController owner) {
        this.owner = owner;
    }
}
