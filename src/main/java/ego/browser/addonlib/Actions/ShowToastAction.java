/*
 * Wraps one toast message as an action that is written to a Parcel and restored from one.
 */
package ego.browser.addonlib.Actions;

import android.os.Parcel;

import ego.browser.addonlib.Action;

public class ShowToastAction extends Action {

    private String mMessage;

    public ShowToastAction(Parcel in) {
        super(ACTION_SHOW_TOAST);
        // Reads the single string that writeToParcel writes after the superclass's data.
        this.mMessage = in.readString();

    }

    public ShowToastAction(String message) {
        super(ACTION_SHOW_TOAST);
        this.mMessage = message;
    }


    public String getMessage() {
        return mMessage;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.mMessage);
    }

}
