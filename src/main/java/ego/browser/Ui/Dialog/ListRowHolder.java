/*
 * Caches a list row's views in its tag, so recycled rows skip findViewById.
 */
package ego.browser.Ui.Dialog;

import android.widget.LinearLayout;

import ego.browser.Ui.TextView_;

public final class ListRowHolder {
    public LinearLayout wrapperLayout;
    public TextView_ titleText;
}
