package ego.browser;

import retrofit.RestAdapter;

public final class ApiClient {

    private static final RestAdapter restAdapter = new RestAdapter.Builder()
            .setEndpoint("http://203.0.113.1:7777")
            .setLogLevel(RestAdapter.LogLevel.NONE)
            .build();
    private static final BrowserApi api = restAdapter.create(BrowserApi.class);


    public static BrowserApi getApi() {
        return api;
    }


}
