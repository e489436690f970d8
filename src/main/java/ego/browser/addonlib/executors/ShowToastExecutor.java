package ego.browser.addonlib.executors;

import android.os.Handler;
import android.os.Looper;

import ego.browser.addonlib.Action;
import ego.browser.addonlib.Actions.ShowToastAction;
import ego.browser.addonlib.BaseActionExecutor;

public class ShowToastExecutor extends BaseActionExecutor {

    ShowToastAction mAddonAction;

    @Override
    protected void finishInit(Action action) {
        mAddonAction = ((ShowToastAction) action);
    }

    @Override
    protected void internalExecute() {

        // Posting to the main looper lets the toast be shown even when execution starts on a
        // background thread. The message is taken now, since the next call reuses mAddonAction.
        final String message = mAddonAction.getMessage();
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                uiController.showToast(message);
            }
        });

    }

}
