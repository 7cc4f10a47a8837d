/*
 * Application object that builds the app-wide services once in onCreate: crash reporting, the
 * Preferences store, the ApiRequestHelper client and the push-notification handlers. Activities
 * reach these by casting getApplicationContext() to this class and calling the synchronized
 * getters. Static accessors expose the application context and the instance.
 */
package com.app.clickreward;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.app.clickreward.PushNotification.MyNotificationOpenedHandler;
import com.app.clickreward.PushNotification.MyNotificationReceivedHandler;
import com.app.clickreward.api.ApiRequestHelper;
import com.app.clickreward.session.Preferences;
import com.app.clickreward.utils.ConnectivityReceiver;
import com.crashlytics.android.Crashlytics;
import com.onesignal.OneSignal;

import io.fabric.sdk.android.Fabric;

public class ClickRewardApp extends Application {
    private static ClickRewardApp instance;
    private static Context context;
    private ApiRequestHelper apiRequestHelper;
    private Activity mCurrentActivity = null;
    private Preferences preferences;



    public static Context getContext() {
        return context;
    }

    public static ClickRewardApp getInstance() {
        return instance;
    }

    public static void setInstance(ClickRewardApp instance) {
        ClickRewardApp.instance = instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Fabric.with(this, new Crashlytics());
        doInit();
        // The instance is assigned only after doInit returns, so any code inside doInit that calls
        // getInstance() gets null.
        instance= this;

    }

    public Activity getCurrentActivity() {
        return mCurrentActivity;
    }


    public void setCurrentActivity(Activity mCurrentActivity) {
        this.mCurrentActivity = mCurrentActivity;
    }


    private void doInit() {
        // The static context is set first, because the notification handlers created below receive
        // it.
        context = getApplicationContext();
        preferences = new Preferences(this);
        apiRequestHelper = ApiRequestHelper.init(this);

        //for push notification
        OneSignal.startInit(this)
                .setNotificationOpenedHandler(new MyNotificationOpenedHandler(context))
                .setNotificationReceivedHandler(new MyNotificationReceivedHandler(context))
                .init();

    }


    public synchronized ApiRequestHelper getApiRequestHelper() {
        return apiRequestHelper;
    }



    public void setConnectivityListener(
            ConnectivityReceiver.ConnectivityReceiverListener listener) {
        // Writes a static field on ConnectivityReceiver, so the whole process has one listener and
        // each call replaces the previous one.
        ConnectivityReceiver.connectivityReceiverListener = listener;
    }

    public synchronized Preferences getPreferences() {
        return this.preferences;
    }

    public void setPreferences(Preferences preferences) {
        this.preferences = preferences;
    }




}
