/*
 * Opens MainDashBoardActivity for a logged-in user and checks navigation. Bottom tabs and drawer
 * items either swap the fragment in R.id.container and move the selected tab, or start another
 * activity or a browser view of the social link. Back first closes an open drawer; after that, one
 * press shows an exit toast and the next finishes the screen. Logging out resets the OneSignal
 * store_id tag to 0, unsubscribes, forgets the user and opens LoginActivity. A dispatcher answers
 * every request with a fault, so the fragments' own calls end without data.
 */
package com.app.clickreward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.GravityCompat;

import com.app.clickreward.fragment.HomeFragment;
import com.app.clickreward.fragment.StoreFragment;
import com.app.clickreward.fragment.TransactionFragment;
import com.app.clickreward.session.Preferences;
import com.onesignal.OneSignal;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class MainDashBoardActivityTest {

    private MockWebServer server;
    private Preferences preferences;
    private MainDashBoardActivity activity;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        // The tabs' own calls are not looked at here: each is refused at once.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return TestBackend.fault("not looked at here");
            }
        });
        preferences = TestBackend.logIn("100200300", "secret123");
        activity = Robolectric.buildActivity(MainDashBoardActivity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void tabsAndDrawerItemsReachTheirScreens() {
        // Home starts selected at tab 1; tab 0 holds stores and tab 2 transactions.
        assertShown(HomeFragment.class, 1);
        tab(0);
        assertShown(StoreFragment.class, 0);
        tab(2);
        assertShown(TransactionFragment.class, 2);
        tab(1);
        assertShown(HomeFragment.class, 1);
        // Tab 3 opens the social link instead of a fragment, and the container keeps the
        // HomeFragment that was shown before.
        tab(3);
        assertSocialLinkOpened();
        assertEquals(HomeFragment.class, activity.getSupportFragmentManager().findFragmentById(R.id.container).getClass());

        // Drawer items reach the same fragments and also move the bottom tab to match.
        drawer(R.id.nav_stores);
        assertShown(StoreFragment.class, 0);
        drawer(R.id.nav_transaction);
        assertShown(TransactionFragment.class, 2);
        drawer(R.id.nav_home);
        assertShown(HomeFragment.class, 1);
        // Each item that starts an activity is checked at once, because each check reads the next
        // started intent.
        drawer(R.id.nav_profile);
        assertStarted(ProfileActivity.class);
        drawer(R.id.nav_notification);
        assertStarted(NotificationActivity.class);
        drawer(R.id.nav_change_password);
        assertStarted(ChangePasswordActivity.class);
        drawer(R.id.nav_social);
        assertSocialLinkOpened();
        // None of these navigations finishes the dashboard.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void backClosesAnOpenDrawerThenLeavesOnTheSecondPress() {
        // Opens the drawer without animation so it is fully open before the first back press.
        activity.drawerLayout.openDrawer(GravityCompat.START, false);
        shadowOf(Looper.getMainLooper()).idle();
        activity.onBackPressed();
        for (int frame = 0; frame < 20; frame++) { // the slide runs on draws, which the host doesn't make
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // Each step advances the simulated clock by 50 ms and moves the slide; twenty steps
            // cover one second.
            activity.drawerLayout.computeScroll();
        }
        assertFalse(activity.drawerLayout.isDrawerOpen(GravityCompat.START));
        String again = activity.getString(R.string.press_back_again_to_exit);
        // The first press only closed the drawer and showed no exit toast.
        assertFalse(ShadowToast.showedToast(again));

        activity.onBackPressed();
        // Only the third press finishes the screen; the second shows the toast and keeps the
        // screen open.
        assertTrue(ShadowToast.showedToast(again));
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void logOutTurnsPushOffForgetsTheUserAndOpensLogin() throws Exception {
        // Tag 1 and an active subscription are set first, so the change to 0 and unsubscribed can
        // only come from logout.
        OneSignal.sendTags(new JSONObject().put("store_id", "1"));
        OneSignal.setSubscription(true);

        drawer(R.id.nav_logout);

        assertEquals("0", OneSignal.getTags().getString("store_id"));
        assertFalse(OneSignal.isSubscribed());
        assertFalse(preferences.isLoggedInUser());
        assertStarted(LoginActivity.class);
        assertTrue(activity.isFinishing());
    }

    private void tab(int position) {
        // Clicks the tab's own view, as a user tap would.
        TestBackend.click(activity.ahBottomNavigation.getViewAtPosition(position));
    }

    private void drawer(int itemId) {
        // Runs the item's action as if it were chosen in the drawer, then idles so the posted
        // fragment change and started activity are in place.
        activity.navView.getMenu().performIdentifierAction(itemId, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void assertShown(Class<?> fragment, int tab) {
        // Checks both the fragment and the selected tab, so the two must agree.
        assertEquals(fragment, activity.getSupportFragmentManager().findFragmentById(R.id.container).getClass());
        assertEquals(tab, activity.ahBottomNavigation.getCurrentItem());
    }

    private void assertStarted(Class<?> screen) {
        assertEquals(screen.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    private void assertSocialLinkOpened() {
        Intent browser = shadowOf(activity).getNextStartedActivity();
        // The social link opens as ACTION_VIEW, with R.string.social_link as its data.
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(activity.getString(R.string.social_link), browser.getDataString());
    }
}
