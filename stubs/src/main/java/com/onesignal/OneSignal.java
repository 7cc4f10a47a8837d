// Stand-in for the OneSignal push SDK (not the real library). The real SDK only works through
// OneSignal's and Google's push servers, which are not reachable here and which it cannot be
// pointed away from. This plain stand-in keeps the tags and the subscription state, and hands a
// notification to the registered opened/received handlers; nothing is sent anywhere.

package com.onesignal;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * Push entry point: startInit(context)...init() registers the app's handlers; sendTags and
 * setSubscription record this device's tags and subscription.
 */
public class OneSignal {

    private static NotificationOpenedHandler notificationOpenedHandler;
    private static NotificationReceivedHandler notificationReceivedHandler;
    private static JSONObject tags = new JSONObject();
    private static boolean subscribed;

    public interface NotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenResult result);
    }

    public interface NotificationReceivedHandler {
        void notificationReceived(OSNotification notification);
    }

    /**
     * Collects the handlers; init() makes them the registered ones.
     */
    public static class Builder {
        private NotificationOpenedHandler openedHandler;
        private NotificationReceivedHandler receivedHandler;

        Builder() {
        }

        public Builder setNotificationOpenedHandler(NotificationOpenedHandler handler) {
            openedHandler = handler;
            return this;
        }

        public Builder setNotificationReceivedHandler(NotificationReceivedHandler handler) {
            receivedHandler = handler;
            return this;
        }

        public void init() {
            synchronized (OneSignal.class) {
                notificationOpenedHandler = openedHandler;
                notificationReceivedHandler = receivedHandler;
            }
        }
    }

    public static Builder startInit(Context context) {
        return new Builder();
    }

    /**
     * Adds the given keys to this device's tags, replacing a key already there.
     */
    public static synchronized void sendTags(JSONObject keyValues) {
        if (keyValues == null) {
            return;
        }
        Iterator<String> keys = keyValues.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            try {
                tags.put(key, keyValues.get(key));
            } catch (JSONException e) {
                // Keys come from the object itself, so get cannot fail here.
            }
        }
    }

    public static synchronized void setSubscription(boolean enable) {
        subscribed = enable;
    }

    /**
     * A copy of the tags sent so far.
     */
    public static synchronized JSONObject getTags() {
        try {
            return new JSONObject(tags.toString());
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    public static synchronized boolean isSubscribed() {
        return subscribed;
    }

    /**
     * Delivers a tapped notification to the registered opened handler, if there is one.
     */
    public static void handleNotificationOpened(OSNotificationOpenResult result) {
        NotificationOpenedHandler handler;
        synchronized (OneSignal.class) {
            handler = notificationOpenedHandler;
        }
        if (handler != null) {
            handler.notificationOpened(result);
        }
    }

    /**
     * Delivers an arrived notification to the registered received handler, if there is one.
     */
    public static void handleNotificationReceived(OSNotification notification) {
        NotificationReceivedHandler handler;
        synchronized (OneSignal.class) {
            handler = notificationReceivedHandler;
        }
        if (handler != null) {
            handler.notificationReceived(notification);
        }
    }
}
