/*
 * Click handler for the location prompt: it answers the WebView geolocation callback for the
 * stored origin once the user picks an item.
 */
package ego.browser.Ui.TabView;

import android.webkit.GeolocationPermissions;

import ego.browser.R;
import ego.browser.Ui.Dialog.ItemClickListener;

final class GeolocationPromptListener implements ItemClickListener {
    final TabChromeClient client;
    final GeolocationPermissions.Callback callback;
    final String origin;

    GeolocationPromptListener(TabChromeClient tabChromeClient, GeolocationPermissions.Callback callback, String string) {
        super();
        client = tabChromeClient;
        this.callback = callback;
        origin = string;
    }

    @Override
    public final void onClick(String string) {
        // Continue grants access and asks WebView to remember it; any other label denies without
        // remembering.
        if (string.equals(client.tabManager.getStringRes(R.string.continue_))) {
            callback.invoke(origin, true, true);
        } else {
            callback.invoke(origin, false, false);
        }
    }
}
