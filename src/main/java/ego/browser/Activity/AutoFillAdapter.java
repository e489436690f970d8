/*
 * Shows AutoFillManage's saved credentials as rows backed by manage.models, displaying the
 * username with a fixed mask in place of the password. Rows are inflated with the activity's
 * inflater, and each bind attaches a long-click listener and a theme-coloured pressed/normal
 * background.
 */
package ego.browser.Activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import ego.browser.Model.AutoFillModel;
import ego.browser.R;
import ego.browser.Theme.ThemeManager;

final class AutoFillAdapter extends RecyclerView.Adapter
{
    final AutoFillManage manage;

    @Override
    public final int getItemCount()
    {
        return manage.models.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i)
    {
        View root = manage.inflater.inflate(R.layout.view_auto_fill_row, viewGroup, false);
        return new AutoFillViewHolder(root);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i)
    {
        AutoFillViewHolder holder = (AutoFillViewHolder) viewHolder;
        AutoFillModel autoFillModel = this.manage.models.get(i);
        // The password itself is never put in the row text; three asterisks are shown whatever its
        // length.
        holder.textView.setText("Username: " + autoFillModel.getUname() + " | Pass: " + "***");
        // A new listener is created on every bind; it consumes the long click by returning true.
        holder.wrapper.setOnLongClickListener(new AutoFillLongClickListener(this));
        int pressedColor = Color.parseColor(ThemeManager.getInstance().currentTheme.listViewItemPressedBg);
        int normalColor = Color.parseColor(ThemeManager.getInstance().currentTheme.listViewItemBg);
        // Pressed comes before enabled because the first matching state wins; colours are parsed
        // from the current theme on each bind.
        StateListDrawable sld = new StateListDrawable();
        sld.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(pressedColor));
        sld.addState(new int[]{android.R.attr.state_enabled}, new ColorDrawable(normalColor));
        holder.wrapper.setBackground(sld);
        holder.textView.setTextColor(Color.parseColor(ThemeManager.getInstance().currentTheme.listViewItemTextColor));
    }

    AutoFillAdapter(AutoFillManage manage)
    {
        this.manage = manage;
    }
}
