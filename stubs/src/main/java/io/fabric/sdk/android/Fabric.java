// Stand-in for Fabric / Crashlytics crash reporting (not the real library). The crash-report
// service is not served here, so this plain no-op stand-in only records that it was started.

package io.fabric.sdk.android;

import android.content.Context;

/**
 * Starts the given kits; here that only records that it was called.
 */
public class Fabric {

    private static Fabric singleton;

    private Fabric() {
    }

    public static synchronized Fabric with(Context context, Kit... kits) {
        if (singleton == null) {
            singleton = new Fabric();
        }
        return singleton;
    }

    public static synchronized boolean isInitialized() {
        return singleton != null;
    }
}
