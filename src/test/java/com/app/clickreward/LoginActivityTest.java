/*
 * Runs LoginActivity against a local MockWebServer. It checks that the app object is
 * ClickRewardApp and that the screen asks for the location permissions, then the order of the
 * field checks. A successful login must store the balance response and the password, tag OneSignal
 * with store_id 1, subscribe, and open the dashboard. A fault must show the generic toast and
 * leave no user logged in. setUp grants the network permissions first, so only the two location
 * permissions remain to be requested.
 */
package com.app.clickreward;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import com.onesignal.OneSignal;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private MockWebServer server;
    private LoginActivity activity;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        // Granted up front so they are left out of the permission request that the first test
        // inspects.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET,
                Manifest.permission.ACCESS_NETWORK_STATE);
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void startsAsTheLauncherAndAsksForMissingPermissions() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof ClickRewardApp);
        assertEquals(activity.getApplication(), ClickRewardApp.getInstance());
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        // The exact array is required, coarse before fine, with nothing else asked.
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION}, asked);
    }

    @Test
    public void checksTheFieldsInOrder() {
        // The first attempt goes through the button itself; later attempts call btnLogin()
        // directly, and both lead to the same checks.
        TestBackend.click(activity.btnLogin);
        assertEquals(activity.getString(R.string.email_id_cannot_be_empty), activity.etEmail.getError().toString());
        activity.etEmail.setText("jane@");
        activity.btnLogin();
        assertEquals(activity.getString(R.string.enter_valid_email), activity.etEmail.getError().toString());
        activity.etEmail.setText("jane@example.com");
        activity.btnLogin();
        assertEquals(activity.getString(R.string.password_cannot_empty), activity.etPassword.getError().toString());
        // abc12 has five characters, which fails the length rule while the e-mail is now valid.
        activity.etPassword.setText("abc12");
        activity.btnLogin();
        assertEquals(activity.getString(R.string.password_validation), activity.etPassword.getError().toString());
        // Every refusal was handled on the device, with no request made.
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void logsInStoresTheUserAndOpensTheDashboard() throws Exception {
        // The reply carries only a CardNumber inside the result, which is enough for the screen to
        // store the user and for the test to read the card back.
        server.enqueue(TestBackend.soap("GetSecureCustomerBalance",
                "<GetSecureCustomerBalanceResult><CardNumber>100200300</CardNumber></GetSecureCustomerBalanceResult>"));
        activity.etEmail.setText("jane@example.com");
        activity.etPassword.setText("secret123");
        activity.btnLogin();
        TestBackend.idleUntil(() -> activity.isFinishing());

        RecordedRequest request = server.takeRequest();
        String body = request.getBody().readUtf8();
        assertTrue(body, body.contains("<CustomerEmailAddress>jane@example.com</CustomerEmailAddress>"));
        assertTrue(body, body.contains("<Password>secret123</Password>"));
        ClickRewardApp app = (ClickRewardApp) activity.getApplication();
        // The stored user is the parsed SOAP reply, read back through its nested getters.
        assertEquals("100200300", app.getPreferences().getLoggedInUser().getBody()
                .getGetSecureCustomerBalanceResponse().getGetSecureCustomerBalanceResult().getCardNumber());
        assertEquals("secret123", app.getPreferences().getPassword());
        // A successful login tags the push service with store_id 1 and turns its subscription on.
        assertEquals("1", OneSignal.getTags().getString("store_id"));
        assertTrue(OneSignal.isSubscribed());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainDashBoardActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aRefusalShowsTheGenericToast() throws Exception {
        // The change-password screen shows this same text unchanged, but login replaces it with
        // the generic toast.
        server.enqueue(TestBackend.fault("Customer not found or password incorrect"));
        activity.etEmail.setText("jane@example.com");
        activity.etPassword.setText("wrong-password");
        activity.btnLogin();
        TestBackend.idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals(com.app.clickreward.utils.Utils.UNPROPER_RESPONSE, ShadowToast.getTextOfLatestToast());
        // A refused login must leave no user stored.
        assertTrue(!((ClickRewardApp) activity.getApplication()).getPreferences().isLoggedInUser());
    }
}
