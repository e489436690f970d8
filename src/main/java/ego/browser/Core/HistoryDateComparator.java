/*
 * Sorts history entries by date, newest first.
 */
package ego.browser.Core;

import ego.browser.Model.HistoryModel;

import java.util.Comparator;

final class HistoryDateComparator implements Comparator {
    final DataManager manager;

    HistoryDateComparator(DataManager manager) {
        this.manager = manager;
    }

    @Override
    public final int compare(Object o, Object o2) {
        final HistoryModel model1 = (HistoryModel) o;
        final HistoryModel model2 = (HistoryModel) o2;

        // newest first
        final long date1 = model1.getDate().getTime();
        final long date2 = model2.getDate().getTime();
        // The order is reversed: with date1 of 200 and date2 of 100, date2 < date1 gives -1, so
        // the newer first entry sorts ahead.
        return date2 < date1 ? -1 : (date2 > date1 ? 1 : 0);
    }
}
