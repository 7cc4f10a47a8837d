package com.app.clickreward.PushNotification;

import android.content.Context;
import android.util.Log;

import com.onesignal.OSNotification;
import com.onesignal.OneSignal;

/**
 * Called when a push arrives. The push library shows the notification itself, so this only logs
 * its title, body and additional data.
 */
public class MyNotificationReceivedHandler implements OneSignal.NotificationReceivedHandler {

    private static final String TAG = "MyNotiReceivedHandler";
    Context context;

    public MyNotificationReceivedHandler(Context context) {
        this.context = context;
    }

    @Override
    public void notificationReceived(OSNotification notification) {
        Log.e(TAG, "notificationReceived: title " + notification.payload.title);
        Log.e(TAG, "notificationReceived: body " + notification.payload.body);
        Log.e(TAG, "notificationReceived: additional data " + notification.payload.additionalData);
    }
}
