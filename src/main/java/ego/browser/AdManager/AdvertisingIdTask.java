/*
 * Looks up the Google Play services advertising id on a background thread. It stores the id on the
 * shared AdRequestHelper for later ad requests and persists it under the "advId" key in
 * AppSettings. Both writes happen in doInBackground, so a banner built before the task finishes
 * still sends the old id.
 */
package ego.browser.AdManager;

import android.content.Context;
import android.os.AsyncTask;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import ego.browser.Core.AppSettings;

import java.io.IOException;

public final class AdvertisingIdTask extends AsyncTask<Void,Void,Void> {
    final AdRequestHelper config;
    final Context context;
    public AdvertisingIdTask(AdRequestHelper config, Context context) {
        super();
        this.config = config;
        this.context = context;
    }

    private Void fetchAdvertisingId() {
        AdvertisingIdClient.Info info = null;
        try {
            info = AdvertisingIdClient.getAdvertisingIdInfo(context);
        } catch (IOException e1) {
            e1.printStackTrace();
        } catch (GooglePlayServicesNotAvailableException e1) {
            e1.printStackTrace();
        } catch (GooglePlayServicesRepairableException e1) {
            e1.printStackTrace();
        }
        // When the lookup throws one of the caught exceptions, info stays null and an empty id is
        // stored and persisted instead.
        config.advId = info != null ? info.getId() : "";
        AppSettings.putString("advId",config.advId);
        return null;
    }

    @Override
    protected final Void doInBackground(Void[] params) {
        return fetchAdvertisingId();
    }
}
