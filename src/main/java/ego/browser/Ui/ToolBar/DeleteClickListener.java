/*
 * Forwards a delete button press to the toolbar's click listener, and does nothing while none is
 * set.
 */
package ego.browser.Ui.ToolBar;

final class DeleteClickListener implements ToolBarItemClickListener {
    final ToolBarView toolBar;

    @Override
    public final void onItemClicked() {
        if (toolBar.clickListener != null)
            toolBar.clickListener.onDeleteClicked();
    }

    DeleteClickListener(ToolBarView toolBar) {
        this.toolBar = toolBar;
    }
}
