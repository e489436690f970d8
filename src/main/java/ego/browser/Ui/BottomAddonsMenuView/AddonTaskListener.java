/*
 * Receives an addon task's outcome through the TaskListener.Stub interface. A failure message is
 * shown as a toast by ErrorMessageRunnable. A finished Action goes to the executor that
 * ExecutorFactory picks for it, together with the tile's controller and addon.
 */
package ego.browser.Ui.BottomAddonsMenuView;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import ego.browser.addonlib.Action;
import ego.browser.addonlib.BaseActionExecutor;
import ego.browser.addonlib.ExecutorFactory;
import ego.browser.addonlib.TaskListener;

final class AddonTaskListener extends TaskListener.Stub
{
    final AddonItemView itemView;
    final Context context;

    AddonTaskListener(AddonItemView itemView, Context context)
    {
        this.itemView = itemView;
        this.context = context;
    }

    @Override
    public final void failed(String errorMsg) throws RemoteException
    {
        // Posting to the main looper lets the toast be shown whatever thread delivers this
        // callback.
        Handler uiHandler = new Handler(Looper.getMainLooper());
        uiHandler.post(new ErrorMessageRunnable(this.itemView, errorMsg));
    }

    @Override
    public final void finished(Action resultAction) throws RemoteException
    {
        BaseActionExecutor resultExecutor = ExecutorFactory.getExecutor(resultAction);

        // When no executor matches the action, the result is dropped without notice.
        if (resultExecutor != null) {
            resultExecutor.execute(context, this.itemView.controller, this.itemView.addon,
                resultAction);
        }
    }
}
