package io.fabric.sdk.android;

import android.content.Context;

/**
 * Stand-in for the Fabric crash and analytics service, which cannot be had here: starting it
 * with its kits does nothing and sends nothing anywhere.
 */
public final class Fabric {

    /**
     * Does nothing here; the real Fabric.with starts each kit it is given.
     */
    public static void with(Context context, Object... kits) {
    }
}
