/*
 * Eagerly created singleton holding a list of news responses, plus a page limit read from
 * AppSettings once when the class loads and a fixed expiry time.
 */
package ego.browser.Ui.TabView.HomeView.news;

import android.content.Context;

import ego.browser.Core.AppSettings;
import ego.browser.Model.Rest.NewsResponse;

import java.util.ArrayList;

public final class NewsCache {

    public ArrayList<NewsResponse> news = null;
    private int pageLimit;
    private long expiryMillis;
    public Context context;

    private static NewsCache instance = new NewsCache();

    public static NewsCache getInstance() {
        return instance;
    }

    private NewsCache() {
        // Read only once, so later changes to the news limit setting are not seen by the shared
        // instance.
        pageLimit = AppSettings.getInstance().getNewsLimit();
        // cache results for ten minutes
        // 10 * 60 * 1000 = 600000 ms.
        expiryMillis = 10 * 60 * 1000;

    }

}
