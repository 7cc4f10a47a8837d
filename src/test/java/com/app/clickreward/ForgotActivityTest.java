/*
 * Runs ForgotActivity against a local MockWebServer. The screen resets a password by either the
 * e-mail or the card number, depending on which field has focus. One test resets by e-mail and
 * checks the ResetCustomerPassword request, the company key taken from resources, the success
 * toast and the return to LoginActivity. Another checks that validation applies to the focused
 * field, that focusing the card number blanks the e-mail, and that a fault shows the generic toast
 * and keeps the screen open. A third covers back and the home button.
 */
package com.app.clickreward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.app.clickreward.utils.Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class ForgotActivityTest {

    private MockWebServer server;
    private ForgotActivity activity;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        activity = Robolectric.buildActivity(ForgotActivity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private void submit() {
        // Only clicks; callers that expect a server call wait afterwards.
        TestBackend.click(activity.btnSubmit);
    }

    private static void assertOpensLogin(Activity a) {
        // Returning to login means both finishing and having started LoginActivity next.
        assertTrue(a.isFinishing());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void resetsByEmailAndReturnsToLogin() throws Exception {
        server.enqueue(TestBackend.soap("ResetCustomerPassword", "New password sent to jane@example.com"));
        // Focus comes first because it decides which field the screen checks and sends.
        activity.etEmail.requestFocus();
        activity.etEmail.setText("jane@example.com");
        submit();
        TestBackend.idleUntil(() -> activity.isFinishing());

        // No timeout is needed here: the activity has already finished, so the request has
        // arrived.
        String body = server.takeRequest().getBody().readUtf8();
        assertTrue(body, body.contains("<ResetCustomerPassword xmlns=\"http://pos.example/FrequentDiner/\">"));
        assertTrue(body, body.contains("<CompanyKey>" + activity.getString(R.string.company_key) + "</CompanyKey>"));
        assertTrue(body, body.contains("<EmailAddress>jane@example.com</EmailAddress>"));
        assertEquals(activity.getString(R.string.success_password), ShadowToast.getTextOfLatestToast());
        assertOpensLogin(activity);
    }

    @Test
    public void theFocusedFieldIsCheckedAndSentAndAFaultShowsTheGenericToast() throws Exception {
        activity.etCustomerId.requestFocus();
        submit();
        // With the empty card number field focused, only that field is checked.
        assertEquals(activity.getString(R.string.error_empty_loyalty_no), activity.etCustomerId.getError().toString());

        activity.etEmail.requestFocus();
        submit();
        assertEquals(activity.getString(R.string.email_id_cannot_be_empty), activity.etEmail.getError().toString());
        activity.etEmail.setText("jane@");
        submit();
        assertEquals(activity.getString(R.string.enter_valid_email), activity.etEmail.getError().toString());
        // None of the three refusals reached the server.
        assertEquals(0, server.getRequestCount());

        // Going back to the card number blanks the e-mail, so only the card is sent.
        activity.etCustomerId.requestFocus();
        assertEquals("", activity.etEmail.getText().toString());
        activity.etCustomerId.setText("999");
        // Even a fault on a valid-looking card number ends with the generic toast, not the
        // server's text.
        server.enqueue(TestBackend.fault("Customer not found"));
        submit();
        TestBackend.idleUntil(() -> ShadowToast.getLatestToast() != null);
        String body = server.takeRequest().getBody().readUtf8();
        assertTrue(body, body.contains("<CustomerId>999</CustomerId>"));
        // Either form of an empty element is accepted, so the check does not depend on how the
        // request writer serialises an empty value.
        assertTrue(body, body.contains("<EmailAddress></EmailAddress>") || body.contains("<EmailAddress/>"));
        assertEquals(Utils.UNPROPER_RESPONSE, ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void backAndHomeReturnToLogin() {
        activity.onBackPressed();
        assertOpensLogin(activity);
        // A second instance is needed because the first is already finishing after back.
        ForgotActivity other = Robolectric.buildActivity(ForgotActivity.class).setup().get();
        assertTrue(other.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
        assertOpensLogin(other);
    }
}
