/*
 * Handles the user-agent update broadcast by applying each open tab's own user agent to that tab's
 * WebView settings.
 */
package ego.browser.Core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import ego.browser.Ui.TabView.BrowserTab;

final class UserAgentReceiver extends BroadcastReceiver {

    final BrowserUiController controller;

    UserAgentReceiver(BrowserUiController controller) {
        this.controller = controller;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (controller.tabControl != null) {
            for (int i = 0; i < controller.tabControl.getTabViews().size(); i++) {
                BrowserTab tab = controller.tabControl.getTabViews().get(i);
                // Only the tabs in the list at this moment are updated; tabs opened after the
                // broadcast are not touched here.
                tab.getWebView().getSettings().setUserAgentString(tab.getUserAgent());
            }
        }
    }

}
