package ego.browser.addonlib.executors;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import ego.browser.Ui.Dialog.ItemClickListener;
import ego.browser.Ui.Dialog.ListAlertView;
import ego.browser.addonlib.Action;
import ego.browser.addonlib.Addon;
import ego.browser.addonlib.AddonManager;
import ego.browser.addonlib.Actions.ShowDialogAction;
import ego.browser.addonlib.BaseActionExecutor;

public class ShowDialogExecutor extends BaseActionExecutor {

    ShowDialogAction mAddonAction;

    @Override
    protected void finishInit(Action action) {
        mAddonAction = ((ShowDialogAction) action);
    }

    @Override
    protected void internalExecute() {
        // Dialogs must be built on the UI thread, so the work is posted to the main looper and
        // this method can be called from any thread. The posted work keeps this call's action,
        // context and addon, since the next call reuses this executor's fields.
        final ShowDialogAction action = mAddonAction;
        final Context dialogContext = context;
        final Addon addon = mAddon;
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                ListAlertView dialog = new ListAlertView(dialogContext);
                dialog.setTitle(action.getTitle());
                dialog.setContent(action.getContent());
                dialog.setItems(action.getListData());
                dialog.itemClickListener = new ItemClickListener() {
                    @Override
                    public void onClick(String item) {
                        // Reports the chosen item text and the owning addon back to AddonManager,
                        // which decides what the click does.
                        AddonManager.getInstance().addonDialogItemClicked(dialogContext,item,addon);
                    }
                };
                dialog.show();
            }
        });


    }

}
