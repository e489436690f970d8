/*
 * Holds the views of one theme grid tile: the preview image, the selection overlay, the name, and
 * two delete overlays that ThemesAdapter shows at most one of, and only in edit mode.
 */
package ego.browser.Activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import ego.browser.R;
import ego.browser.Ui.TextView_;

final class ThemeViewHolder extends RecyclerView.ViewHolder
{
    /**
     * These fields are assigned only in the constructor, and ThemesAdapter reads them on every
     * bind.
     */
    ImageView image;
    ImageView overlay;
    TextView_ nameText;
    RelativeLayout deleteLayout;
    RelativeLayout deleteLayoutAlt;

    public ThemeViewHolder(View itemView)
    {
        super(itemView);
        this.image = (ImageView) itemView.findViewById(R.id.imageView);
        this.overlay = (ImageView) itemView.findViewById(R.id.imageView2);
        this.nameText = (TextView_) itemView.findViewById(R.id.textView);
        this.deleteLayout = (RelativeLayout) itemView.findViewById(R.id.deleteLayout);
        this.deleteLayoutAlt = (RelativeLayout) itemView.findViewById(R.id.deleteLayout2);
    }
}
