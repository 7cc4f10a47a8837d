/*
 * Runs ChangePasswordActivity against a local MockWebServer, with a user already logged in through
 * TestBackend. One test submits valid fields and checks the SOAP request, the success toast, the
 * move to the dashboard and the stored new password. Another walks the field checks in the order
 * the screen applies them and proves nothing is sent. A third shows that one fault text reaches
 * the user word for word while any other fault text becomes the generic toast. setUp starts the
 * server and logs in before it builds the activity; tearDown shuts the server down after each
 * test.
 */
package com.app.clickreward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.app.clickreward.session.Preferences;
import com.app.clickreward.utils.Utils;
import com.app.clickreward.widget.PasswordEditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class ChangePasswordActivityTest {

    /**
     * The one server fault text the screen shows unchanged. The wrong-password test contrasts it
     * with another fault text, which is replaced by Utils.UNPROPER_RESPONSE.
     */
    private static final String NOT_FOUND = "Customer not found or password incorrect";

    private MockWebServer server;
    private Preferences preferences;
    private ChangePasswordActivity activity;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        // secret123 is the baseline for later checks: the stored password must still be secret123
        // after a refused change and must become newpass1 after a successful one.
        preferences = TestBackend.logIn("100200300", "secret123");
        activity = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void changesThePasswordStoresItAndGoesToTheDashboard() throws Exception {
        server.enqueue(TestBackend.soap("ChangePassword", "Password changed"));
        submit("secret123", "newpass1", "newpass1");

        // takeRequest waits up to five seconds and returns null if no request came, so a missing
        // call fails on the getHeader line.
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("http://pos.example/FrequentDiner/ChangePassword", request.getHeader("SOAPAction"));
        String body = request.getBody().readUtf8();
        // Each element is checked on its own, with the whole body as the assertion message, so a
        // failure shows what was actually sent.
        for (String part : new String[]{"<CompanyKey>CR-LOCAL-0001</CompanyKey>", "<CustomerId>100200300</CustomerId>",
                "<OldPassword>secret123</OldPassword>", "<NewPassword>newpass1</NewPassword>"}) {
            assertTrue(body, body.contains(part));
        }
        // Waits until the activity is finishing, so the reply has been handled before the toast,
        // the started activity and the stored password are read.
        TestBackend.idleUntil(() -> activity.isFinishing());
        assertEquals(activity.getString(R.string.success_password), ShadowToast.getTextOfLatestToast());
        assertEquals(MainDashBoardActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("newpass1", preferences.getPassword());
    }

    @Test
    public void checksTheFieldsInOrderAndSendsNothingUntilAllPass() {
        // Each case fills the earlier fields validly and breaks only the next one, so the error
        // must land on the first failing field. Five-character values (secre, newpa) fail the
        // length rule, while eight-character ones pass.
        assertRefused("", "", "", activity.etCurrentPassword, R.string.enter_current_password);
        assertRefused("secre", "", "", activity.etCurrentPassword, R.string.password_validation);
        assertRefused("secret123", "", "", activity.etNewPassword, R.string.enter_new_password);
        assertRefused("secret123", "newpa", "", activity.etNewPassword, R.string.password_validation);
        assertRefused("secret123", "newpass1", "", activity.etConfirmPassword, R.string.confirm_password_cannot_be_empty);
        assertRefused("secret123", "newpass1", "newpa", activity.etConfirmPassword, R.string.password_validation);
        assertRefused("secret123", "newpass1", "newpass2", activity.etConfirmPassword, R.string.password_cpassword_does_not_matches);
        // SECRET123 differs from secret123 only in case, yet it is refused as the same password,
        // so the screen compares the two without regard to case.
        assertRefused("secret123", "SECRET123", "SECRET123", activity.etNewPassword, R.string.current_password_new_password_not_same);
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void aWrongPasswordIsNamedOtherRefusalsGetTheGenericToast() throws Exception {
        // First attempt: a fault carrying NOT_FOUND, which must appear as the toast exactly.
        server.enqueue(TestBackend.fault(NOT_FOUND));
        submit("wrongpass", "newpass1", "newpass1");
        TestBackend.idleUntil(() -> NOT_FOUND.equals(ShadowToast.getTextOfLatestToast()));

        // Second attempt, with the right current password but a different fault text. The toast
        // falls back to the generic one, the stored password stays secret123, and the screen stays
        // open and starts nothing.
        server.enqueue(TestBackend.fault("The new password must have at least 6 characters"));
        submit("secret123", "newpass1", "newpass1");
        TestBackend.idleUntil(() -> Utils.UNPROPER_RESPONSE.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("secret123", preferences.getPassword());
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /**
     * Only fills the fields and clicks. It does not wait, so a caller that expects a server call
     * must wait afterwards.
     */
    private void submit(String current, String fresh, String confirm) {
        activity.etCurrentPassword.setText(current);
        activity.etNewPassword.setText(fresh);
        activity.etConfirmPassword.setText(confirm);
        TestBackend.click(activity.btnChangePassword);
    }

    private void assertRefused(String current, String fresh, String confirm, PasswordEditText field, int message) {
        submit(current, fresh, confirm);
        // String.valueOf turns a missing error into the text null, so the assertion fails with a
        // message rather than a NullPointerException. Clearing the error afterwards keeps one
        // case's error from satisfying the next case.
        assertEquals(activity.getString(message), String.valueOf(field.getError()));
        field.setError(null);
    }
}
