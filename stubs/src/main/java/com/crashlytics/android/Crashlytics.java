// Stand-in for Fabric / Crashlytics crash reporting (not the real library). The crash-report
// service is not served here, so this plain no-op stand-in only records that it was started.

package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

/**
 * The crash-reporting kit; reports nothing.
 */
public class Crashlytics extends Kit {
}
