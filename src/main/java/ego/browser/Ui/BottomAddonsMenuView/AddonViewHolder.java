/*
 * Tag kept on each grid tile so that AddonsAdapter can read which addon a passed-in tile shows.
 */
package ego.browser.Ui.BottomAddonsMenuView;

final class AddonViewHolder
{
    public AddonItemView itemView;

    final BottomAddonsMenuView menuView;

    AddonViewHolder(BottomAddonsMenuView menuView)
    {
        this.menuView = menuView;
    }
}
