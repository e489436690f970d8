package ego.browser.Activity;

import android.graphics.Color;
import android.support.v7.widget.bj;
import android.view.View;
import android.view.ViewGroup;

import ego.browser.R;
import ego.browser.Theme.ThemeColors;
import ego.browser.Theme.ThemeManager;

/**
 * Reads ThemeManager's theme list live on every count and bind, so the grid must be refreshed
 * whenever that list changes.
 */
final class ThemesAdapter extends android.support.v7.widget.al
{
    final Themes themes;

    @Override
    public final int a()
    {
        return ThemeManager.getInstance().themes.size();
    }

    @Override
    public final bj a(ViewGroup viewGroup, int i)
    {
        View root = this.themes.inflater.inflate(R.layout.view_themes_grid_row, viewGroup, false);
        return new ThemeViewHolder(root);
    }

    @Override
    public final void a(bj viewHolder, int i)
    {
        ThemeViewHolder holder = (ThemeViewHolder) viewHolder;
        ThemeColors theTheme = ThemeManager.getInstance().themes.get(i);
        // The "" + shows a null name as "null" instead of throwing.
        holder.nameText.setText("" + theTheme.name);
        if(theTheme.hasBackgroundImage) {
            holder.image.setBackground(theTheme.backgroundImage);
        } else {
            // Color.parseColor throws IllegalArgumentException on a malformed color string.
            holder.image.setBackgroundColor(Color.parseColor(theTheme.backgroundColor));
        }
        // INVISIBLE rather than GONE keeps every cell the same size whether selected or not.
        if(theTheme.selected) {
            holder.overlay.setVisibility(View.VISIBLE);
        } else {
            holder.overlay.setVisibility(View.INVISIBLE);
        }
        holder.image.setOnClickListener(new ThemeClickListener(this, theTheme));
        // In edit mode, built-in themes show the alternative overlay, whose click does nothing.
        // Installed themes show the real delete overlay.
        if(this.themes.editMode) {
            if(theTheme.builtIn) {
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
        // Both listeners are set on every bind. Visibility decides which overlay can be tapped.
        holder.deleteLayout.setOnClickListener(new ThemeDeleteListener(this, theTheme));
        holder.deleteLayoutAlt.setOnClickListener(new ThemeNoopListener(this));
    }

    ThemesAdapter(Themes themes)
    {
        this.themes = themes;
    }
}
