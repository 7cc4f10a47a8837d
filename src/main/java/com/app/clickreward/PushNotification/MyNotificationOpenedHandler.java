/*
 * Reacts when the user opens a OneSignal push notification. A logged-in session is sent to
 * NotificationActivity, while a logged-out session only gets an error toast asking for login. The
 * Preferences object is built once in the constructor and read on each open, so login state is
 * checked when the notification is tapped, not when the handler is registered.
 */
package com.app.clickreward.PushNotification;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.app.clickreward.ClickRewardApp;
import com.app.clickreward.NotificationActivity;
import com.app.clickreward.session.Preferences;
import com.app.clickreward.utils.Utils;
import com.onesignal.OSNotificationAction;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;

import org.json.JSONObject;

public class MyNotificationOpenedHandler implements OneSignal.NotificationOpenedHandler {
    Context context;
    Preferences preferences;

    /**
     * The passed context is kept only for the toast; activity launches go through the application
     * context instead.
     */
    public MyNotificationOpenedHandler(Context context){
      this.context = context;
      preferences = new Preferences(context);
    }

    @Override
    public void notificationOpened(OSNotificationOpenResult result) {
        OSNotificationAction.ActionType actionType = result.action.type;
        JSONObject data = result.notification.payload.additionalData;


        if (preferences.isLoggedInUser()){
            Log.e("MyNOtiOpenedHandler ", "notificationOpened:   " + result.notification.displayType.name());
            // Both display types launch the same activity with the same flags. NEW_TASK is needed
            // because the start comes from a non-activity context, and REORDER_TO_FRONT brings an
            // existing NotificationActivity forward instead of stacking a copy.
            if (result.notification.displayType.name().equalsIgnoreCase("InAppAlert")){

                Intent intent = new Intent(ClickRewardApp.getContext(), NotificationActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                ClickRewardApp.getContext().startActivity(intent);
            }else {
                Intent intent = new Intent(ClickRewardApp.getContext(), NotificationActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                ClickRewardApp.getContext().startActivity(intent);
            }

            if (actionType == OSNotificationAction.ActionType.ActionTaken) {
                Log.i("OneSignalExample", "Button pressed with id: " + result.action.actionID);

                if (!result.action.actionID.equals("ActionOne")) {
                    result.action.actionID.equals("ActionTwo");
                }
            }

        }else {
            Utils.showErrorToast(context, "Please Login in ClicReward app");
        }


    }
}
