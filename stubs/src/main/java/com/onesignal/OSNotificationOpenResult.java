// Stand-in for the OneSignal push SDK (not the real library). The real SDK only works through
// OneSignal's and Google's push servers, which are not reachable here and which it cannot be
// pointed away from. This plain stand-in keeps the tags and the subscription state, and hands a
// notification to the registered opened/received handlers; nothing is sent anywhere.

package com.onesignal;

/**
 * A tapped notification and the action taken on it.
 */
public class OSNotificationOpenResult {
    public OSNotification notification = new OSNotification();
    public OSNotificationAction action = new OSNotificationAction();
}
