/*
 * Sugar ORM record for a bookmark: URL, title, creation date, and an optional icon stored as bytes
 * with a separate hasIcon flag.
 */
package ego.browser.Model;

import com.orm.SugarRecord;

import java.util.Date;

public class BookmarkModel extends SugarRecord {
    private String url;
    private String title;
    private Date date;
    /**
     * Not derived from iconBitmapByte, so code that stores icon bytes must also call
     * setHasIcon(true).
     */
    private boolean hasIcon;

    private byte[] iconBitmapByte;

    public BookmarkModel() {
    }

    /**
     * Stamps the current time as the date and leaves the icon unset, with hasIcon false.
     */
    public BookmarkModel(String url, String title) {
        this.url = url;
        this.title = title;
        date = new Date();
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
}
