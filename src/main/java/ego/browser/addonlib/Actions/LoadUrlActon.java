/*
 * Carries a URL and a new-tab flag as an action that is written to a Parcel and rebuilt from one,
 * reading fields in the order writeToParcel writes them.
 */
package ego.browser.addonlib.Actions;

import android.os.Parcel;

import ego.browser.addonlib.Action;

public class LoadUrlActon extends Action {

    private String url;
    private boolean isInNewTab;

    public LoadUrlActon(Parcel in) {
        super(ACTION_LOAD_URL);
        this.url = in.readString();
        // The flag travels as one byte, 1 for true and 0 for false, and any nonzero byte reads
        // back as true.
        this.isInNewTab = in.readByte() != 0;
    }

    public LoadUrlActon(String url,boolean inNewTab) {
        super(ACTION_LOAD_URL);
        this.url = url;
        isInNewTab = inNewTab;
    }

    public String getUrl() {
        return url;
    }

    public boolean isInNewTab() {
        return isInNewTab;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.url);
        dest.writeByte((byte) (this.isInNewTab ? 1 : 0));
    }

}
