/*
 * Calls OneSignal's opened and received handling directly and checks what the app's registered
 * handlers do. With a logged-in user, an opened push starts NotificationActivity in a new task;
 * when logged out, it only shows a toast. A received push is logged with its title.
 */
package com.app.clickreward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.onesignal.OSNotification;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The push handlers ClickRewardApp registers with OneSignal. */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void anOpenedPushOpensTheNotificationsAndAReceivedOneIsLogged() {
        TestBackend.logIn("100200300", "secret123");
        OneSignal.handleNotificationOpened(new OSNotificationOpenResult());
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(NotificationActivity.class.getName(), opened.getComponent().getClassName());
        // Starting an activity from the application rather than from an activity requires
        // FLAG_ACTIVITY_NEW_TASK.
        assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        OSNotification notification = new OSNotification();
        notification.payload.title = "Double points Tuesday";
        OneSignal.handleNotificationReceived(notification);
        // The check matches on the title text among the logs under the MyNotiReceivedHandler tag.
        assertTrue(ShadowLog.getLogsForTag("MyNotiReceivedHandler").stream()
                .anyMatch(log -> log.msg.contains("Double points Tuesday")));
    }

    @Test
    public void anOpenedPushWhileLoggedOutOnlyShowsTheToast() {
        OneSignal.handleNotificationOpened(new OSNotificationOpenResult());
        // Runs pending main-thread work so that any queued toast is shown before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals("Please Login in ClicReward app", ShadowToast.getTextOfLatestToast());
    }
}
