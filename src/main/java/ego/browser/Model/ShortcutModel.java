/*
 * Sugar ORM record for a shortcut: URL, title, creation time and an optional icon stored as bytes.
 * The constructor used decides hasIcon: the two-argument one leaves it false, and the
 * three-argument one sets it true.
 */
package ego.browser.Model;

import com.orm.SugarRecord;

import java.util.Date;

public class ShortcutModel extends SugarRecord {
    private String url;
    private String title;
    private byte[] iconBitmapByte;
    private boolean hasIcon;
    /**
     * Both value constructors stamp this with the current time; the no-argument constructor leaves
     * it unset.
     */
    private Date created_at;

    public ShortcutModel() {
    }

    public ShortcutModel(String url, String title) {
        this.url = url;
        this.title = title;
        created_at = new Date();
    }

    public ShortcutModel(String url, String title, byte[] iconBitmapByte) {
        this.url = url;
        this.title = title;
        created_at = new Date();
        // hasIcon becomes true even if the given byte array is null or empty, because the flag is
        // not derived from it.
        this.iconBitmapByte = iconBitmapByte;
        hasIcon = true;
    }

    public Date getCreated_at() {
        return created_at;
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

    public void setCreated_at(Date created_at) {
        this.created_at = created_at;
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
