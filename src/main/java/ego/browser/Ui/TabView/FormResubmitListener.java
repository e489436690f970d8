/*
 * Click handler for the form resubmission dialog: it compares the chosen label with the localized
 * yes and no strings and sends the matching WebView message to its target.
 */
package ego.browser.Ui.TabView;

import android.os.Message;

import ego.browser.R;
import ego.browser.Ui.Dialog.ItemClickListener;

final class FormResubmitListener implements ItemClickListener {
    final TabWebViewClient client;
    final Message resend;
    final Message dontResend;

    FormResubmitListener(TabWebViewClient tabWebViewClient, Message message, Message message2) {
        super();
        client = tabWebViewClient;
        resend = message;
        dontResend = message2;
    }

    @Override
    public final void onClick(String string) {
        // A label matching neither string sends neither message.
        if (string.equals(client.tabManager.getStringRes(R.string.yes))) {
            resend.sendToTarget();
        }
        if (string.equals(client.tabManager.getStringRes(R.string.no))) {
            dontResend.sendToTarget();
        }
    }
}
