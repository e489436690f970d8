/*
 * Click handler for the SSL error dialog: continue tells the handler to proceed with the load and
 * no cancels it; any other label calls neither.
 */
package ego.browser.Ui.TabView;

import android.webkit.SslErrorHandler;

import ego.browser.R;
import ego.browser.Ui.Dialog.ItemClickListener;

final class SslDialogListener implements ItemClickListener {
    final TabWebViewClient client;
    final SslErrorHandler handler;

    SslDialogListener(TabWebViewClient tabWebViewClient, SslErrorHandler sslErrorHandler) {
        super();
        client = tabWebViewClient;
        handler = sslErrorHandler;
    }

    @Override
    public final void onClick(String string) {
        if (string.equals(client.tabManager.getStringRes(R.string.continue_))) {
            // Proceeding loads the page despite the certificate errors listed in the dialog title.
            handler.proceed();
        }
        if (string.equals(client.tabManager.getStringRes(R.string.no))) {
            handler.cancel();
        }
    }
}
