/*
 * Feeds ManageAddons' add-on list into a RecyclerView. The item count and each row come straight
 * from activity.addons, so that list must be replaced or changed before the adapter is notified.
 * Each bind wires the row's delete button to an AddonClickListener for that add-on and rebuilds
 * the row background and text colour from the current theme.
 */
package ego.browser.Activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ego.browser.R;
import ego.browser.Theme.ThemeManager;
import ego.browser.addonlib.Addon;

/**
 * List of installed add-ons, one row per entry in activity.addons, styled with the current theme's
 * colors.
 */
final class AddonsAdapter extends RecyclerView.Adapter
{
    final ManageAddons activity;

    @Override
    public final int getItemCount()
    {
        return activity.addons.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i)
    {
        // Passing attachToRoot false lets the RecyclerView attach the row itself while the row
        // still gets the parent's layout params.
        View root = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_manage_addons_row, viewGroup, false);
        return new AddonViewHolder(activity, root);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i)
    {
        AddonViewHolder holder = (AddonViewHolder) viewHolder;
        Addon theAddon = activity.addons.get(i);
        // Concatenating with an empty string turns a null name into the text "null" rather than
        // passing null to setText.
        holder.nameText.setText("" + theAddon.getName());
        holder.deleteButton.setOnClickListener(new AddonClickListener(this, theAddon));
        // Theme colours are read on every bind, so rows pick up a new theme once rebound;
        // Color.parseColor throws IllegalArgumentException if a theme string is not a valid
        // colour.
        int pressedColor = Color.parseColor(ThemeManager.getInstance().currentTheme.listViewItemPressedBg);
        int normalColor = Color.parseColor(ThemeManager.getInstance().currentTheme.listViewItemBg);
        // The pressed state is added first because StateListDrawable uses the first matching
        // entry, and a pressed row is also enabled, so the reverse order would never show the
        // pressed colour.
        StateListDrawable sld = new StateListDrawable();
        sld.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(pressedColor));
        sld.addState(new int[]{android.R.attr.state_enabled}, new ColorDrawable(normalColor));
        holder.wrapper.setBackground(sld);
        holder.nameText.setTextColor(Color.parseColor(ThemeManager.getInstance().currentTheme.listViewItemTextColor));
    }

    AddonsAdapter(ManageAddons activity)
    {
        this.activity = activity;
    }
}
