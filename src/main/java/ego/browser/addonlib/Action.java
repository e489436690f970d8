package ego.browser.addonlib;

import android.os.Parcel;
import android.os.Parcelable;

import ego.browser.addonlib.Actions.LoadUrlActon;
import ego.browser.addonlib.Actions.ShowDialogAction;
import ego.browser.addonlib.Actions.ShowToastAction;

/**
 * 组件返回给浏览器的一个操作。写入Parcel时先写入其类型，CREATOR据此读回对应的子类
 */
public class Action implements Parcelable {

    public static final int ACTION_SHOW_TOAST = 1;
    public static final int ACTION_SHOW_DIALOG = 2;
    public static final int ACTION_LOAD_URL = 8;

    private int mAction;

    protected Action(int action) {
        mAction = action;
    }

    public int getAction() {
        return mAction;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mAction);
    }

    public static final Parcelable.Creator<Action> CREATOR = new Parcelable.Creator<Action>() {
        @Override
        public Action createFromParcel(Parcel in) {
            int action = in.readInt();
            switch (action) {
            case ACTION_SHOW_TOAST:
                return new ShowToastAction(in);
            case ACTION_SHOW_DIALOG:
                return new ShowDialogAction(in);
            case ACTION_LOAD_URL:
                return new LoadUrlActon(in);
            default:
                // 未知类型没有对应的executor，会被忽略
                return new Action(action);
            }
        }

        @Override
        public Action[] newArray(int size) {
            return new Action[size];
        }
    };
}
