/*
 * Binds ThemeManager's theme list to the grid in Themes. Each tile shows the theme's name and its
 * drawable or colour preview, an overlay when the theme is selected, and, in edit mode, a delete
 * overlay chosen by whether the theme is locked. Tap listeners built per bind connect the tile to
 * applying or uninstalling that theme.
 */
package ego.browser.Activity;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import ego.browser.R;
import ego.browser.Theme.ThemeColors;
import ego.browser.Theme.ThemeManager;

final class ThemesAdapter extends RecyclerView.Adapter
{
    final Themes themes;

    @Override
    public final int getItemCount()
    {
        // The count comes straight from ThemeManager, so the grid changes only when refreshGrid
        // notifies the adapter.
        return ThemeManager.getInstance().themes.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i)
    {
        View root = this.themes.inflater.inflate(R.layout.view_themes_grid_row, viewGroup, false);
        return new ThemeViewHolder(root);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i)
    {
        ThemeViewHolder holder = (ThemeViewHolder) viewHolder;
        ThemeColors theTheme = ThemeManager.getInstance().themes.get(i);
        // Concatenating with an empty string shows a null name as "null" instead of passing null.
        holder.nameText.setText("" + theTheme.themeName);
        // Both branches replace the preview background, so a recycled tile never keeps the
        // previous theme's preview.
        if(theTheme.usesDrawable) {
            holder.image.setBackground(theTheme.mainBgDrawable);
        } else {
            holder.image.setBackgroundColor(Color.parseColor(theTheme.mainBgColor));
        }
        // The overlay marks the selected theme; INVISIBLE hides it but keeps its layout space.
        if(theTheme.selected) {
            holder.overlay.setVisibility(View.VISIBLE);
        } else {
            holder.overlay.setVisibility(View.INVISIBLE);
        }
        holder.image.setOnClickListener(new ThemeClickListener(this, theTheme));
        // In edit mode a locked theme gets deleteLayoutAlt, whose listener does nothing, and any
        // other theme gets deleteLayout, which starts an uninstall; outside edit mode both are
        // hidden.
        if(this.themes.editMode) {
            if(theTheme.locked) {
                holder.deleteLayoutAlt.setVisibility(View.VISIBLE);
                holder.deleteLayout.setVisibility(View.INVISIBLE);
            } else {
                holder.deleteLayout.setVisibility(View.VISIBLE);
                holder.deleteLayoutAlt.setVisibility(View.INVISIBLE);
            }
        } else {
            holder.deleteLayout.setVisibility(View.INVISIBLE);
            holder.deleteLayoutAlt.setVisibility(View.INVISIBLE);
        }
        // Listeners are reattached on every bind so they refer to the theme now at this position.
        holder.deleteLayout.setOnClickListener(new ThemeDeleteListener(this, theTheme));
        holder.deleteLayoutAlt.setOnClickListener(new ThemeNoopListener(this));
    }

    ThemesAdapter(Themes themes)
    {
        this.themes = themes;
    }
}
