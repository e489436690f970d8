package ego.browser.Ui.TabView.SuggestionView;

import android.app.Service;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import ego.browser.Model.HistoryModel;
import ego.browser.R;
import ego.browser.Core.BrowserUiController;
import ego.browser.Theme.ThemeListener;
import ego.browser.Theme.ThemeManager;
import ego.browser.Core.AppSettings;
import ego.browser.net.AppUtils;
import ego.browser.net.StringUtils;

import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;

public class SuggestionView extends LinearLayout implements ThemeListener {
    public BrowserUiController uiController;
    public HeaderViewSuggestion headerView;
    public boolean showing = false;
    ArrayList<HistoryModel> historyResults;
    /**
     * The most recently started fetch, kept so a newer query can cancel it.
     */
    AsyncTask searchTask;
    /**
     * Bound to the thread that built the view. It delays searches, and clearing its queue drops
     * any search still waiting.
     */
    Handler handler;
    SuggestionAdapter adapter;
    /**
     * Backing list shared by reference with the adapter. It holds HistoryModel entries, and
     * fetched suggestion lists are inserted at index 0.
     */
    ArrayList<Object> items;
    private ListView listView;
    private LinearLayout wrapperLayout;

    public SuggestionView(Context context) {
        super(context);
        items = new ArrayList<>();
        handler = new Handler();
        historyResults = new ArrayList<>();
    }

    public SuggestionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        items = new ArrayList<>();
        handler = new Handler();
        historyResults = new ArrayList<>();
    }

    public SuggestionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        items = new ArrayList<>();
        handler = new Handler();
        historyResults = new ArrayList<>();
    }

    /**
     * Runs on a background thread. It appends the UTF-8 form-encoded query to the suggestion
     * address and reads a JSON array whose second element holds the suggestions. Any network or
     * parse failure is swallowed, so the result may be empty or hold only the entries read before
     * the failure.
     */
    static ArrayList<String> fetchSuggestions(String query) {

        ArrayList<String> result = new ArrayList<>();
        try {
            int lastIndex = 5;

            String url = AppSettings.getSuggestionAddress() + URLEncoder.encode(query, "UTF-8");
            String responseStream = AppUtils.fetchText(url);
            JSONArray array = new JSONArray(responseStream);

            // A response array with fewer than two elements yields no suggestions.
            if (array.length() >= 2) {
                JSONArray suggestions = array.getJSONArray(1);
                for (int i = 0; i < suggestions.length(); i++) {
                    // i <= 5 keeps at most six entries: with ten returned, indices 0 to 5 are kept
                    // and 6 to 9 are skipped.
                    if (i <= lastIndex) {
                        // Concatenating with an empty string turns any JSON value, a number
                        // included, into its text.
                        String suggest = "" + suggestions.get(i);
                        result.add(suggest);
                    }
                }
            }
        } catch (Exception e) {
        }
        return result;
    }

    private void applyBackground() {
        wrapperLayout.setBackgroundColor(Color.parseColor(ThemeManager.getInstance().currentTheme.toolBarBgColor));
    }

    public final void hide() {
        showing = false;
        // INVISIBLE, not GONE, so the panel keeps its space in the layout while hidden.
        setVisibility(INVISIBLE);
        clearSearch();
    }

    public final void clearSearch() {
        // The address watcher is still attached, so setting empty text also hides the enter
        // button.
        headerView.getAddressBar().setText("");
        items.clear();
        adapter.setItems(items);
    }

    @Override
    public final void onThemeChanged() {
        applyBackground();
    }


    /**
     * Returns 0 before the header is set, so callers can use it before setUiController.
     */
    public int getHeaderHeight() {
        if (headerView != null)
            return headerView.getHeight();
        else
            return 0;
    }

    void setSearchText(String query) {
        // Null or empty queries are ignored, leaving any running fetch and pending search
        // untouched.
        if (!StringUtils.isNullOrEmpty(query)) {
            if (searchTask != null) {
                searchTask.cancel(true);
            }
            // Removing everything with a null token lets only the latest query in a burst run. For
            // example, 'a', 'ab' and 'abc' typed 100 ms apart give one search, for 'abc', at 350
            // ms.
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(new SearchRunnable(this, query), 150);
        }
    }

    public void setUiController(BrowserUiController uiController) {
        this.uiController = uiController;
        Context context = uiController.activity;

        adapter = new SuggestionAdapter(uiController);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Service.LAYOUT_INFLATER_SERVICE);
        ViewGroup contentView = (ViewGroup) inflater.inflate(R.layout.view_suggestion, this, true);

        wrapperLayout = (LinearLayout) contentView.findViewById(R.id.wrapperLay);
        listView = (ListView) contentView.findViewById(R.id.listView);
        listView.setAdapter(adapter);
        // The divider is 1 dp, converted to pixels for this display.
        listView.setDividerHeight(AppUtils.dpToPx(getContext(), 1));
        listView.setDivider(new ColorDrawable(getResources().getColor(R.color.silver)));

        // The header is part of the inflated layout, so it can only be found after inflation. It
        // is then wired to the controller and back to this view.
        headerView = (HeaderViewSuggestion) this.findViewById(R.id.headerViewInSuggestion);
        headerView.setUiManagerImpl(this.uiController);
        headerView.setSuggestionView(this);

        ThemeManager.getInstance().registerListener(this);
        applyBackground();

        // Setting a listener makes the wrapper clickable, so it takes taps even though the
        // listener's body is empty.
        wrapperLayout.setOnClickListener(new WrapperClickListener(this));
    }

}
