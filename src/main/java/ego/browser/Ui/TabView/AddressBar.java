/*
 * Address bar text field that offers a Go action on the keyboard and asks for the soft keyboard as
 * soon as it is built.
 */
package ego.browser.Ui.TabView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class AddressBar extends EditText {
	public AddressBar(Context context) {
		super(context);
		init(context);
	}

	public AddressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public AddressBar(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	private void init(Context context) {
		setImeOptions(EditorInfo.IME_ACTION_GO);
		setOnEditorActionListener(new AddressBarActionListener(this));
		// Not focusable by touch, so a tap fires the click listener rather than giving the field
		// focus.
		setFocusableInTouchMode(false);
		((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE))
				.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT);
	}

	@Override
	public boolean onKeyPreIme(int keyCode, KeyEvent event) {
		// A released back key returns false without dispatching; any other key goes through
		// dispatchKeyEvent and its result is returned.
		return keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP
				? false : super.dispatchKeyEvent(event);
	}
}
