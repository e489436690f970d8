/*
 * Pairs one Addon with the Actions it returned. It has no setters, and AddonManager unwraps it to
 * run those Actions.
 */
package ego.browser.addonlib;

import java.util.List;

public class AddonResponseWrapper {

	private List<Action> mResponse;
	private Addon mAddon;

	public AddonResponseWrapper(Addon addon, List<Action> response){
		mAddon = addon;
		mResponse = response;
	}

	public Addon getAddon(){
		return mAddon;
	}

	public List<Action> getResponse(){
		return mResponse;
	}
}
