/*
 * List dialog that also shows the edit box from the shared layout, with a chainable setter for its
 * hint.
 */
package ego.browser.Ui.Dialog;

import android.content.Context;
import android.view.View;

public final class EditAlertView extends ListAlertView {
    public EditAlertView(Context context) {
        super(context);
        editText.setVisibility(View.VISIBLE);
    }

    public final EditAlertView setEditHint(String hint) {
        editText.setHint(hint);
        return this;
    }
}
