/*
 * Fetches remote search suggestions on a background thread. Back on the main thread, it inserts
 * the whole list as a single item at the top of the suggestion items.
 */
package ego.browser.Ui.TabView.SuggestionView;

import android.os.AsyncTask;

import java.util.ArrayList;

final class FetchSuggestionsTask extends AsyncTask {
    final SuggestionView view;
    final String query;

    FetchSuggestionsTask(SuggestionView view, String query) {
        this.view = view;
        this.query = query;
    }

    @Override
    protected final Object doInBackground(Object[] objects) {
        return SuggestionView.fetchSuggestions(query);
    }

    @Override
    protected final void onPostExecute(Object o) {
        ArrayList<String> result = (ArrayList<String>) o;
        // At index 0 the list is drawn by the adapter as one suggestion row above the history
        // entries.
        view.items.add(0, result);
        view.adapter.setItems(view.items);
    }
}
