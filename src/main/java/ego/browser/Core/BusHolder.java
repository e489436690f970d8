package ego.browser.Core;

public final class BusHolder {
    /**
     * One shared instance, created at class load, is returned to every caller.
     */
    public static com.a.a.b getBus() {
        return BUS;
    }

    private static final com.a.a.b BUS = new com.a.a.b();
}
