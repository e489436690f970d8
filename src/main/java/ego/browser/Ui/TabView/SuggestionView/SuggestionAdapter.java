/*
 * List adapter for the suggestion panel, fed a mixed item list. An ArrayList of fetched suggestion
 * strings is drawn as one row of chips. Each HistoryModel is drawn as a row with title, URL and
 * favicon. setItems replaces the whole list and refreshes the ListView. getView reuses recycled
 * views by type and rebinds data, click listener and theme colours on every call.
 */
package ego.browser.Ui.TabView.SuggestionView;

import android.app.Service;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import ego.browser.Core.BrowserUiController;
import ego.browser.Model.HistoryModel;
import ego.browser.R;
import ego.browser.Theme.ThemeColors;
import ego.browser.Theme.ThemeManager;
import ego.browser.Ui.TextView_;

import java.util.ArrayList;

public final class SuggestionAdapter extends BaseAdapter {
    final BrowserUiController uiController;
    private LayoutInflater inflater;
    /**
     * After setItems this is the caller's own list object, not a copy, so the caller's later edits
     * appear at the next refresh.
     */
    ArrayList<Object> items = new ArrayList<>();

    public SuggestionAdapter(BrowserUiController uiController) {
        this.uiController = uiController;
        inflater = (LayoutInflater) uiController.activity.getSystemService(Service.LAYOUT_INFLATER_SERVICE);
    }

    public final void setItems(ArrayList<Object> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        // A null list counts as empty, so the ListView shows no rows instead of failing.
        return items == null ? 0 : items.size();
    }

    @Override
    public final int getViewTypeCount() {
        // Type 0 is the suggestion row and type 1 the history row. The ListView recycles views
        // only within a type, so a convertView always matches the layout the holder expects.
        return 2;
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // Every item reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public final int getItemViewType(int position) {
        // The fetched suggestion list gets the suggestion row, and every history entry the history
        // row layout. A full URL fetches no suggestions, so a history entry can be at position 0.
        return items.get(position) instanceof ArrayList ? 0 : 1;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        Object item = getItem(position);
        View view = convertView;
        int type = getItemViewType(position);
        // A view and holder are built only when nothing is recycled. Otherwise the holder stored
        // in the recycled view's tag is reused below.
        if (convertView == null) {
            ViewHolder holder = new ViewHolder();

            if (type == 1) {
                view = inflater.inflate(R.layout.view_suggestion_row, parent, false);
                holder.wrapper = (RelativeLayout) view.findViewById(R.id.wrapperLay);
                holder.title = (TextView_) view.findViewById(R.id.title);
                holder.url = (TextView_) view.findViewById(R.id.url);
                holder.favicon = (ImageView) view.findViewById(R.id.fav);
            }
            if (type == 0) {
                view = new SuggestionRowView(uiController);
                holder.row = (SuggestionRowView) view;
            }
            view.setTag(holder);
        } else {
            ViewHolder holder = (ViewHolder) convertView.getTag();
            view = convertView;
        }
        // Type 1 covers every item that is not an ArrayList, so the instanceof check keeps an item
        // of any other class from being cast.
        if (type == 1 && item instanceof HistoryModel) {
            HistoryModel model = (HistoryModel) item;
            ViewHolder holder = (ViewHolder) view.getTag();
            holder.title.setText(model.getTitle());
            holder.url.setText(model.getUrl());
            if (model.isHasIcon()) {
                // Stored icon bytes are decoded on every bind. If decoding fails, the bitmap is
                // null and the image view is cleared.
                Bitmap image = BitmapFactory.decodeByteArray(model.getIconBitmapByte(), 0, model.getIconBitmapByte().length);
                holder.favicon.setImageBitmap(image);
            } else {
                holder.favicon.setImageResource(R.drawable.icon_web);
            }
            // A new listener replaces the one from the previous bind, so a recycled row opens its
            // current entry's URL, not an old one.
            view.setOnClickListener(new HistoryClickListener(this, model));
            ThemeColors theme = ThemeManager.getInstance().currentTheme;
            holder.title.setTextColor(Color.parseColor(theme.listViewItemTextColor));
            ColorDrawable backgroundSelected = new ColorDrawable(Color.parseColor(theme.listViewItemPressedBg));
            ColorDrawable backgroundDefault = new ColorDrawable(Color.parseColor(theme.listViewItemBg));
            // The pressed state is added first because StateListDrawable uses the first matching
            // entry. A pressed row is also enabled, so the other order would never show the
            // pressed colour.
            StateListDrawable selectorDrawable = new StateListDrawable();
            selectorDrawable.addState(new int[]{android.R.attr.state_pressed}, backgroundSelected);
            selectorDrawable.addState(new int[]{android.R.attr.state_enabled}, backgroundDefault);
            holder.wrapper.setBackground(selectorDrawable);
        }
        if (type == 0 && item instanceof ArrayList) {
            ArrayList<String> suggestions = (ArrayList<String>) item;
            ViewHolder holder = (ViewHolder) view.getTag();
            // setData removes the old chips and builds new ones, so a recycled suggestion row
            // shows only the current list.
            holder.row.setData(suggestions);

            // apply theme from here
            ThemeColors colors = ThemeManager.getInstance().currentTheme;
            String color = colors.listViewItemBg;
            holder.row.setBackgroundColor(Color.parseColor(color));
        }
        return view;
    }
}
