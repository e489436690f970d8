/*
 * Caches the wrapper layout and text view of one auto-fill row, so AutoFillAdapter can set text,
 * colours and listeners without repeated lookups.
 */
package ego.browser.Activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import ego.browser.R;

final class AutoFillViewHolder extends RecyclerView.ViewHolder
{
    final LinearLayout wrapper;
    final TextView textView;

    public AutoFillViewHolder(View itemView)
    {
        super(itemView);
        this.wrapper = (LinearLayout) itemView.findViewById(R.id.wrapperLay);
        this.textView = (TextView) itemView.findViewById(R.id.textView);
    }
}
