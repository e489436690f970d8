/*
 * Sorts shortcuts by creation time, oldest first.
 */
package ego.browser.Core;

import ego.browser.Model.ShortcutModel;

import java.util.Comparator;

final class ShortcutComparator implements Comparator {
    final DataManager manager;

    ShortcutComparator(DataManager manager) {
        this.manager = manager;
    }

    @Override
    public final int compare(Object o, Object o2) {
        final ShortcutModel model1 = (ShortcutModel) o;
        final ShortcutModel model2 = (ShortcutModel) o2;
        final long created1 = model1.getCreated_at().getTime();
        final long created2 = model2.getCreated_at().getTime();
        // The longs are compared rather than subtracted, since their difference could overflow an
        // int; created times of 100 and 200 give -1.
        return created1 < created2 ? -1 : (created1 > created2 ? 1 : 0);
    }
}
