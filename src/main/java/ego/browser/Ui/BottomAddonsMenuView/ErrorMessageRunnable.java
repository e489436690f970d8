/*
 * Shows an addon error message as a toast through the tile's controller. AddonTaskListener posts
 * it to the main looper.
 */
package ego.browser.Ui.BottomAddonsMenuView;

final class ErrorMessageRunnable implements Runnable
{
    final AddonItemView itemView;
    final String message;

    ErrorMessageRunnable(AddonItemView itemView, String msg)
    {
        this.itemView = itemView;
        this.message = msg;
    }

    @Override
    public final void run() {
        this.itemView.controller.showToast(this.message);
    }
}
