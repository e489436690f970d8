/*
 * Keeps one shared Retrofit client for the backend and builds it lazily. The method is
 * synchronized so the cached endpoint and client always change together, even when several threads
 * call at once.
 */
package ego.browser;

import ego.browser.Core.AppSettings;

import retrofit.RestAdapter;

public final class ApiClient {

    private static String endpoint;
    private static BrowserApi api;

    /**
     * The backend's address is read from AppSettings; the client is built again when it changes.
     */
    public static synchronized BrowserApi getApi() {
        String address = AppSettings.getApiAddress();
        if (api == null || !address.equals(endpoint)) {
            RestAdapter restAdapter = new RestAdapter.Builder()
                    .setEndpoint(address)
                    .setLogLevel(RestAdapter.LogLevel.NONE)
                    .build();
            api = restAdapter.create(BrowserApi.class);
            endpoint = address;
        }
        return api;
    }


}
