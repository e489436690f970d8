/*
 * Toolbar actions for Themes: back finishes the activity, and the delete button flips editMode and
 * then refreshes the grid to show or hide the delete overlays.
 */
package ego.browser.Activity;

import ego.browser.Ui.ToolBar.ToolBarClickListener;

final class ThemesToolBarListener implements ToolBarClickListener
{
    final Themes themes;

    ThemesToolBarListener(Themes themes)
    {
        this.themes = themes;
    }

    @Override
    public final void onBackClicked()
    {
        this.themes.finish();
    }

    @Override
    public final void onDeleteClicked()
    {
        this.themes.editMode = !this.themes.editMode;
        this.themes.refreshGrid();
    }
}
