// Stand-in for Fabric / Crashlytics crash reporting (not the real library). The crash-report
// service is not served here, so this plain no-op stand-in only records that it was started.

package io.fabric.sdk.android;

/**
 * A service that Fabric.with starts, such as Crashlytics.
 */
public abstract class Kit {
}
