/*
 * Holds one add-on row's views, looked up once by id from the inflated row, plus the ManageAddons
 * activity it was created for, so AddonsAdapter can fill the name, background and delete button on
 * every bind without repeated lookups.
 */
package ego.browser.Activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import ego.browser.R;
import ego.browser.Ui.TextView_;

final class AddonViewHolder extends RecyclerView.ViewHolder
{
    final LinearLayout wrapper;
    final TextView_ nameText;
    final ImageView deleteButton;
    final ManageAddons activity;

    AddonViewHolder(ManageAddons activity, View itemView)
    {
        super(itemView);
        this.activity = activity;
        this.wrapper = (LinearLayout) itemView.findViewById(R.id.wrapperLay);
        this.nameText = (TextView_) itemView.findViewById(R.id.textView);
        this.deleteButton = (ImageView) itemView.findViewById(R.id.deleteAddon);
    }
}
