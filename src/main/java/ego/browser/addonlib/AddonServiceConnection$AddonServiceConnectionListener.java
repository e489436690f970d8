package ego.browser.addonlib;

public interface AddonServiceConnection$AddonServiceConnectionListener {
	void onServiceConnected();
}
