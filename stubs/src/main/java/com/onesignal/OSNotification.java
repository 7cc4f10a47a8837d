// Stand-in for the OneSignal push SDK (not the real library). The real SDK only works through
// OneSignal's and Google's push servers, which are not reachable here and which it cannot be
// pointed away from. This plain stand-in keeps the tags and the subscription state, and hands a
// notification to the registered opened/received handlers; nothing is sent anywhere.

package com.onesignal;

/**
 * A push notification: its content and how it was displayed.
 */
public class OSNotification {

    public enum DisplayType {
        Notification,
        InAppAlert,
        None
    }

    public OSNotificationPayload payload = new OSNotificationPayload();
    public DisplayType displayType = DisplayType.Notification;
}
