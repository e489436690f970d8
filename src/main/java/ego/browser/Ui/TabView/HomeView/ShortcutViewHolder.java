/*
 * Stored as a grid cell's tag so ShortcutAdapter can get back the cell's ShortcutItemView when it
 * recycles it.
 */
package ego.browser.Ui.TabView.HomeView;

final class ShortcutViewHolder {

    public ShortcutItemView itemView;
    final ShortcutHomeView homeView;

    ShortcutViewHolder(ShortcutHomeView paramShortcutHomeView) {
        homeView = paramShortcutHomeView;
    }
}
