/*
 * Sugar ORM record for one visited page: URL, title, date, a visit counter, and an optional icon
 * stored as bytes and flagged by hasIcon. The clear-history action in Settings deletes all of
 * these rows.
 */
package ego.browser.Model;

import com.orm.SugarRecord;

import java.util.Date;

public class HistoryModel extends SugarRecord {
    private String url;
    private String title;
    private Date date;
    /**
     * Starts at 1 for a new entry; nothing here increments it, so counts change only through
     * setVisitedCount.
     */
    private int visitedCount;
    private boolean hasIcon;

    private byte[] iconBitmapByte;

    public HistoryModel() {
    }

    /**
     * Used for a first visit: the date is now, the count is 1 and there is no icon.
     */
    public HistoryModel(String url, String title) {
        this.url = url;
        this.title = title;
        date = new Date();
        visitedCount = 1;
    }

    public Date getDate() {
        return date;
    }

    public byte[] getIconBitmapByte() {
        return iconBitmapByte;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public int getVisitedCount() {
        return visitedCount;
    }

    public boolean isHasIcon() {
        return hasIcon;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public void setHasIcon(boolean hasIcon) {
        this.hasIcon = hasIcon;
    }

    public void setIconBitmapByte(byte[] iconBitmapByte) {
        this.iconBitmapByte = iconBitmapByte;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVisitedCount(int visitedCount) {
        this.visitedCount = visitedCount;
    }
}
