package ego.browser.addonlib;

public interface AddonManager$AddonsLoadedListener {
	void onAddonsLoaded();
}
