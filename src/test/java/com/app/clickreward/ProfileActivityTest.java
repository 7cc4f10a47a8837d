/*
 * Drives ProfileActivity for a logged-in card against SOAP answers enqueued on a MockWebServer.
 * Opening the screen sends GetSecureCustomer with the stored card and password, and its answer
 * fills the form. Saving sends PostCustomer, and the resend button sends ResendSignupPromo. The
 * customer answer must be enqueued before the activity is built, and each later answer before the
 * click that asks for it. The stored display message decides whether the redeem text under the
 * form is shown and what it says.
 */
package com.app.clickreward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.app.clickreward.TestBackend.click;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.DatePicker;

import com.app.clickreward.session.Preferences;
import com.app.clickreward.utils.Utils;
import com.rengwuxian.materialedittext.MaterialEditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest {

    private MockWebServer server;
    private Preferences preferences;
    /**
     * Set by open; each test works on the one activity it opened.
     */
    private ProfileActivity activity;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        // Every test runs logged in as card 100200300 with password secret123, which the load
        // request must carry.
        preferences = TestBackend.logIn("100200300", "secret123");
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void fillsTheFormPicksADateSavesAndClosesAfterResendingThePromo() throws Exception {
        // The lines after the third in the display message feed the redeem text: Visits: 4 and
        // Last visit: 2024-04-21 are joined, each with a leading space.
        preferences.setDisplayMeesage("Hello Jane\nCard 100200300\nBalance $25.50\nVisits: 4\nLast visit: 2024-04-21");
        open(customer("<DateOfBirth>1990-12-25T00:00:00</DateOfBirth>"));
        // The first request is the load, which carries the card as CustomerId and the stored
        // password.
        assertSent("<GetSecureCustomer", "<CustomerId>100200300</CustomerId>", "<Password>secret123</Password>");
        TestBackend.idleUntil(() -> "100200300".equals(text(activity.etFolioNo)));
        assertEquals("Jane", text(activity.etFirstName));
        assertEquals("Citizen", text(activity.etLastName));
        assertEquals("0412345678", text(activity.etMobileNumber));
        assertEquals("jane@example.com", text(activity.etEmail));
        // The answer's 1990-12-25T00:00:00 is shown as dd-MM-yyyy.
        assertEquals("25-12-1990", text(activity.etDob));
        assertEquals("12 George Street", text(activity.etAddress));
        assertEquals("secret123", activity.etPassword.getText().toString());
        assertEquals(View.VISIBLE, activity.tvRedeemText.getVisibility());
        assertEquals(" Visits: 4 Last visit: 2024-04-21", activity.tvRedeemText.getText().toString());

        click(activity.etDob);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        DatePicker dates = picker.getDatePicker();
        // DatePicker months are zero-based, so 11 is December and the picker opens at the shown
        // date.
        assertEquals("1990-11-25", dates.getYear() + "-" + dates.getMonth() + "-" + dates.getDayOfMonth());
        // The latest date that can be picked is no later than one day ago.
        assertTrue(dates.getMaxDate() <= System.currentTimeMillis() - DateUtils.DAY_IN_MILLIS);
        // Month 0 is January, so this is 2 January 1991, shown as 02-01-1991 and sent as
        // 1991-01-02T00:00:00.
        picker.updateDate(1991, 0, 2);
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("02-01-1991", text(activity.etDob));

        activity.etFirstName.setText("Janet");
        activity.etAddress.setText("14 George Street");
        // Fields left unedited, such as title, mobile, suburb and country, are sent back as they
        // were loaded.
        server.enqueue(TestBackend.soap("PostCustomer", "<PostCustomerResult>100200300</PostCustomerResult>"));
        click(activity.btnSignup);
        assertSent("<PostCustomer", "<StoreNumber>1</StoreNumber>", "<CustomerId>100200300</CustomerId>",
                "<FirstName>Janet</FirstName>", "<MobilePhone>0412345678</MobilePhone>",
                "<DateOfBirth>1991-01-02T00:00:00</DateOfBirth>", "<Password>secret123</Password>", "<Title>Ms</Title>",
                "<Street>14 George Street</Street>", "<Suburb>Sydney</Suburb>", "<Country>Australia</Country>");
        TestBackend.idleUntil(() -> ShadowToast.showedToast(activity.getString(R.string.redeem_success_msg)));
        // A saved profile shows the success toast but keeps the screen open; the screen closes
        // after the resend below succeeds.
        assertFalse(activity.isFinishing());

        server.enqueue(TestBackend.soap("ResendSignupPromo", "<ResendSignupPromoResult>sent</ResendSignupPromoResult>"));
        click(activity.findViewById(R.id.btn_resend_signup));
        assertSent("<ResendSignupPromo", "<CustomerId>100200300</CustomerId>");
        TestBackend.idleUntil(() -> activity.isFinishing());
    }

    @Test
    public void savingChecksTheFieldsInOrderAndSendsNothingUntilAllPass() throws Exception {
        // A fault on load shows the generic toast and leaves the form blank, so the checks below
        // start from empty fields.
        open(TestBackend.fault("Customer not found or password incorrect"));
        TestBackend.idleUntil(() -> Utils.UNPROPER_RESPONSE.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", text(activity.etFolioNo));

        // Each step clicks save, expects the named field's message, then enters the value for the
        // next step. For example, 0412 345 passes the empty check but fails as a contact number,
        // and 0412345678 then passes.
        assertRefused(activity.etFirstName, R.string.first_name_not_empty, "Jane");
        assertRefused(activity.etLastName, R.string.last_name_not_empty, "Citizen");
        assertRefused(activity.etMobileNumber, R.string.mobile_number_cannot_be_empty, "0412 345");
        assertRefused(activity.etMobileNumber, R.string.contact_number_must_be_valid, "0412345678");
        assertRefused(activity.etEmail, R.string.email_id_cannot_be_empty, "jane@");
        assertRefused(activity.etEmail, R.string.enter_valid_email, "jane@example.com");
        assertRefused(activity.etDob, R.string.select_date_of_birth, "");
        // Only the load request reached the server; no refused save sent anything.
        assertEquals(1, server.getRequestCount());
    }

    @Test
    public void noBirthDateShowsDashesAndAMessageHoldingThePromoHidesTheLinesAndARefusedResendKeepsTheScreen()
            throws Exception {
        // A display message that holds the promo line hides the redeem text.
        preferences.setDisplayMeesage("Hello Jane\nCard 100200300\nBalance $25.50\nRedeem your sign up promo\nVisits: 4");
        open(customer(""));
        TestBackend.idleUntil(() -> "100200300".equals(text(activity.etFolioNo)));
        // With no DateOfBirth element in the answer, the date field shows dashes.
        assertEquals("--", text(activity.etDob));
        assertEquals(View.GONE, activity.tvRedeemText.getVisibility());

        // A fault to ResendSignupPromo shows the generic toast and keeps the screen open.
        server.enqueue(TestBackend.fault("No sign up promo is pending for this customer"));
        click(activity.findViewById(R.id.btn_resend_signup));
        TestBackend.idleUntil(() -> Utils.UNPROPER_RESPONSE.equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
    }

    /**
     * The answer is enqueued first because building the activity runs setup, which sends the load
     * at once.
     */
    private void open(MockResponse customerAnswer) {
        server.enqueue(customerAnswer);
        activity = Robolectric.buildActivity(ProfileActivity.class).setup().get();
    }

    /**
     * An empty birthDate leaves the DateOfBirth element out of the answer entirely.
     */
    private static MockResponse customer(String birthDate) {
        return TestBackend.soap("GetSecureCustomer", "<GetSecureCustomerResult><CustomerId>100200300</CustomerId>"
                + "<Title>Ms</Title><FirstName>Jane</FirstName><Surname>Citizen</Surname><Email>jane@example.com</Email>"
                + "<Street>12 George Street</Street><Suburb>Sydney</Suburb><Country>Australia</Country>"
                + "<MobilePhone>0412345678</MobilePhone>" + birthDate + "</GetSecureCustomerResult>");
    }

    /** Saving stops at the field with the message; the field then gets the next value tried. */
    private void assertRefused(MaterialEditText field, int message, String then) {
        click(activity.btnSignup);
        // String.valueOf turns a missing error into "null", which then fails the match against the
        // message.
        assertEquals(activity.getString(message), String.valueOf(field.getError()));
        field.setText(then);
    }

    private void assertSent(String... parts) throws Exception {
        // Waits up to five seconds for the next request and checks each fragment in its body; the
        // body is used as the failure message, so a miss shows what was sent.
        String body = server.takeRequest(5, TimeUnit.SECONDS).getBody().readUtf8();
        for (String part : parts) {
            assertTrue(body, body.contains(part));
        }
    }

    private static String text(MaterialEditText field) {
        return field.getText().toString();
    }
}
