/*
 * Sorts history by visit count, most visited first; equal counts are broken by date, newest first.
 */
package ego.browser.Core;

import ego.browser.Model.HistoryModel;

import java.util.Comparator;

final class VisitComparator implements Comparator {
    final DataManager manager;

    VisitComparator(DataManager manager) {
        this.manager = manager;
    }

    @Override
    public final int compare(Object o, Object o2) {
        final HistoryModel model1 = (HistoryModel) o;
        final HistoryModel model2 = (HistoryModel) o2;

        // Counts of 3 and 5 give 5 - 3 = 2, so the entry with 5 visits comes first; equal counts
        // with equal dates give 0.
        int cnt = model2.getVisitedCount() - model1.getVisitedCount();
        if (cnt == 0) {
            if (model2.getDate().getTime() > model1.getDate().getTime()) cnt = 1;
            else if (model2.getDate().getTime() < model1.getDate().getTime()) cnt = -1;
        }

        return cnt;
    }
}
