/*
 * Flags an add-on's getCallbacks value can combine. Each is a distinct single bit, so one is
 * tested with a bitwise AND.
 */
package ego.browser.addonlib;

public class Callbacks {

	public static final int ADDON_CLICKED = 0x40;
    public static final int ADDON_DIALOG_ITEM_CLICKED = 0x80;
	public static final int HAS_SETTINGS_PAGE = 0x20;
	
}
