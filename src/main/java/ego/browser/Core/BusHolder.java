/*
 * Hands out one event bus shared by the whole process.
 */
package ego.browser.Core;

public final class BusHolder {
    public static com.squareup.otto.Bus getBus() {
        return BUS;
    }

    private static final com.squareup.otto.Bus BUS = new com.squareup.otto.Bus();
}
