/*
 * Long-click handler for auto-fill rows that takes no action but returns true, marking the long
 * click as consumed.
 */
package ego.browser.Activity;

import android.view.View;

final class AutoFillLongClickListener implements View.OnLongClickListener
{
    final AutoFillAdapter adapter;

    AutoFillLongClickListener(AutoFillAdapter adapter)
    {
        this.adapter = adapter;
    }

    @Override
    public final boolean onLongClick(View v)
    {
        return true;
    }
}
