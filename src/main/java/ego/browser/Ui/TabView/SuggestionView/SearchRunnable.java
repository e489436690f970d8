package ego.browser.Ui.TabView.SuggestionView;

import ego.browser.Model.HistoryModel;
import ego.browser.Core.DataManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Runs on the SuggestionView handler's thread after the 150 ms debounce.
 */
final class SearchRunnable implements Runnable {
    final SuggestionView view;
    final String query;

    SearchRunnable(SuggestionView view, String query) {
        this.view = view;
        this.query = query;
    }

    @Override
    public final void run() {
        //get all the URL and TITLE whose title or url contains that term
        // and load them into the listviews.
        DataManager dataManager = DataManager.getInstance();
        view.getContext();

        ArrayList<HistoryModel> recentModels = new ArrayList<>();

        // search history by url or title
        List<HistoryModel> rModels = HistoryModel.findWithQuery(HistoryModel.class,
                "SELECT * FROM HISTORY_MODEL WHERE URL LIKE ? OR TITLE LIKE ?", "%" + query + "%", "%" + query + "%");
        // The query is bound as a parameter, but "%" and "_" typed by the user still act as LIKE
        // wildcards.
        for (int i = 0; i < rModels.size(); i++) {
            recentModels.add(rModels.get(i));
        }

        // sort results with the data manager's comparator
        Collections.sort(recentModels, dataManager.visitComparator);

        view.historyResults = recentModels;
        // Refilled in place because the adapter holds this same list.
        view.items.clear();

        for (int i = 0; i < view.historyResults.size(); i++) {
            view.items.add(view.historyResults.get(i));
        }
        view.adapter.setItems(view.items);


        //FETCH
        if (query.startsWith("http://") || query.startsWith("https://")) {
            // don't do fetch suggestions for entered full url
        } else {
            view.searchTask = new FetchSuggestionsTask(view, query).execute();
        }
    }
}
