/*
 * Holds a dialog's title, body text and list items as an action that can be written to a Parcel
 * and rebuilt from one.
 */
package ego.browser.addonlib.Actions;

import android.os.Parcel;

import ego.browser.addonlib.Action;

public class ShowDialogAction extends Action {

    private String title;
    private String content;
    private String[] listData;

    public ShowDialogAction(Parcel in) {
        super(ACTION_SHOW_DIALOG);
        this.title = in.readString();
        this.content = in.readString();
        // Reads title, content, then the array, the same order writeToParcel writes them; a null
        // array that was written comes back as null.
        this.listData = in.createStringArray();

    }

    public ShowDialogAction(String title, String content, String[] listData) {
        super(ACTION_SHOW_DIALOG);
        this.title = title;
        this.content = content;
        this.listData = listData;

    }


    public String getContent() {
        return content;
    }

    /**
     * Returns the stored array itself, so changes made by the caller show in this action.
     */
    public String[] getListData() {
        return listData;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeStringArray(this.listData);
    }


}
