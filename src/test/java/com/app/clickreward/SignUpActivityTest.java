/*
 * Exercises SignUpActivity in the two modes chosen by the from extra: New hides the loyalty
 * number, while Existing shows it and sends it as CustomerId. On save the checks run in a fixed
 * order, and nothing reaches the MockWebServer until every field, terms and marketing pass. A
 * successful PostCustomer is followed by a GetSecureCustomerBalance login with the entered email
 * and password. That login's result is stored in the app's preferences before the dashboard opens.
 * The date picker, the place picker result and the SydneyGeocoder shadow supply the birth date and
 * the suburb, state and country.
 */
package com.app.clickreward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;

import com.app.clickreward.utils.Utils;
import com.google.android.gms.location.places.ui.PlaceAutocomplete;

import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = SignUpActivityTest.SydneyGeocoder.class)
public class SignUpActivityTest {

    /** The device geocoder: Sydney at the picked place's point, nothing elsewhere. */
    @Implements(Geocoder.class)
    public static class SydneyGeocoder {
        /**
         * Returns Sydney only for the exact point the first test passes through the place picker's
         * extras; exact double equality holds because the same literals are read back.
         */
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address sydney = new Address(Locale.US);
            sydney.setLocality("Sydney");
            sydney.setAdminArea("New South Wales");
            sydney.setCountryName("Australia");
            return latitude == -33.86 && longitude == 151.21
                    ? Collections.singletonList(sydney) : Collections.<Address>emptyList();
        }
    }

    private MockWebServer server;
    /**
     * The running application, whose preferences show what sign-up stored.
     */
    private final ClickRewardApp app = (ClickRewardApp) RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private SignUpActivity start(String from) {
        return Robolectric.buildActivity(SignUpActivity.class,
                new Intent(app, SignUpActivity.class).putExtra("from", from)).setup().get();
    }

    private static void assertOpens(Activity a, Class<?> screen) {
        // Takes the next started activity, so each call consumes one start, in the order the
        // starts happened.
        assertEquals(screen.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * A minimal balance answer holding only the card number, which the first test reads back from
     * the stored user.
     */
    private static String loginAnswer(String card) {
        return "<GetSecureCustomerBalanceResult><CardNumber>" + card + "</CardNumber></GetSecureCustomerBalanceResult>";
    }

    @Test
    public void aNewUserSignsUpWithPickedDateAndAddressAndIsLoggedIn() throws Exception {
        SignUpActivity a = start("New");
        // New mode titles the screen new_user_sign_up and hides the loyalty number.
        assertEquals(a.getString(R.string.new_user_sign_up), a.tvToolbarTitle.getText().toString());
        assertEquals(View.GONE, a.etFolioNo.getVisibility());
        a.etFirstName.setText("Ann");
        a.etLastName.setText("Lee");
        a.etMobileNumber.setText("0412345678");
        a.etEmail.setText("ann@example.com");
        a.etPassword.setText("abc123");
        a.etConfirmPassword.setText("abc123");

        TestBackend.click(a.etDob);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar.DECEMBER is month 11, so this is shown as 05-12-1990 and later sent as
        // 1990-12-05T00:00:00.
        picker.updateDate(1990, Calendar.DECEMBER, 5);
        TestBackend.click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("05-12-1990", a.etDob.getText().toString());

        TestBackend.click(a.etAddress);
        ShadowActivity.IntentForResult asked = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(PlaceAutocomplete.ACTION_AUTOCOMPLETE, asked.intent.getAction());
        // The reply's point, -33.86 and 151.21, is what SydneyGeocoder resolves to Sydney, New
        // South Wales, Australia.
        shadowOf(a).receiveResult(asked.intent, Activity.RESULT_OK, new Intent()
                .putExtra(PlaceAutocomplete.EXTRA_ADDRESS, "1 Pitt St, Sydney NSW 2000")
                .putExtra(PlaceAutocomplete.EXTRA_LATITUDE, -33.86)
                .putExtra(PlaceAutocomplete.EXTRA_LONGITUDE, 151.21));
        assertEquals("1 Pitt St, Sydney NSW 2000", a.etAddress.getText().toString());

        // Tapping terms checks the box and also opens the terms screen.
        TestBackend.click(a.cbTerms);
        assertOpens(a, TermsAndConditionActivity.class);
        TestBackend.click(a.cbMarketing);

        // Two answers in order: first the new card number for PostCustomer, then the login answer.
        server.enqueue(TestBackend.soap("PostCustomer", "<PostCustomerResult>100200400</PostCustomerResult>"));
        server.enqueue(TestBackend.soap("GetSecureCustomerBalance", loginAnswer("100200400")));
        TestBackend.click(a.btnSignup);
        TestBackend.idleUntil(a::isFinishing);

        // The first request is the sign-up, carrying the configured company key and store, the
        // entered fields, the picked date and the geocoded place.
        String post = server.takeRequest().getBody().readUtf8();
        for (String sent : new String[]{"<CompanyKey>CR-LOCAL-0001<", "<StoreNumber>1<", "<FirstName>Ann<",
                "<Surname>Lee<", "<Email>ann@example.com<", "<MobilePhone>0412345678<", "<Password>abc123<",
                "<DateOfBirth>1990-12-05T00:00:00<", "<Suburb>Sydney<", "<State>New South Wales<",
                "<Country>Australia<"}) {
            assertTrue(sent + " in " + post, post.contains(sent));
        }
        // The second request is the login, by email with the entered password.
        String login = server.takeRequest().getBody().readUtf8();
        assertTrue(login, login.contains("<GetSecureCustomerBalance ")
                && login.contains("<CustomerEmailAddress>ann@example.com<") && login.contains("<Password>abc123<"));
        assertEquals(a.getString(R.string.redeem_success_msg), ShadowToast.getTextOfLatestToast());
        // The stored user comes from the login answer, so its card number is 100200400, and the
        // password is kept alongside it.
        assertEquals("100200400", app.getPreferences().getLoggedInUser().getBody()
                .getGetSecureCustomerBalanceResponse().getGetSecureCustomerBalanceResult().getCardNumber());
        assertEquals("abc123", app.getPreferences().getPassword());
        assertOpens(a, MainDashBoardActivity.class);
    }

    @Test
    public void eachCheckStopsAtTheFirstFailureInBothForms() {
        // Both modes run the same table; New skips the loyalty-number step because that field is
        // hidden.
        for (String from : new String[]{"Existing", "New"}) {
            SignUpActivity a = start(from);
            EditText[] fields = {a.etFolioNo, a.etFirstName, a.etLastName, a.etMobileNumber, a.etEmail,
                    a.etDob, a.etPassword, a.etConfirmPassword};
            // field that must be the only one in error, its message, then the value that passes on
            Object[][] steps = {
                    {a.etFolioNo, R.string.error_empty_loyalty_no, "100200301"},
                    {a.etFirstName, R.string.first_name_not_empty, "Ann"},
                    {a.etLastName, R.string.last_name_not_empty, "Lee"},
                    {a.etMobileNumber, R.string.mobile_number_cannot_be_empty, "0412345"},
                    {a.etMobileNumber, R.string.contact_number_must_be_valid, "04123456"},
                    {a.etEmail, R.string.email_id_cannot_be_empty, "ann@"},
                    {a.etEmail, R.string.enter_valid_email, "ann@example.com"},
                    {a.etDob, R.string.select_date_of_birth, "05-12-1990"},
                    {a.etPassword, R.string.password_cannot_empty, "abc12"},
                    {a.etPassword, R.string.password_validation, "abc123"},
                    {a.etConfirmPassword, R.string.confirm_password_cannot_be_empty, "abc12"},
                    {a.etConfirmPassword, R.string.password_validation, "abc124"},
                    {a.etConfirmPassword, R.string.password_cpassword_does_not_matches, "abc123"}};
            // For example, mobile 0412345 clears the empty check but fails as a contact number,
            // and 04123456 then passes. Password abc12 is refused by password_validation, and
            // confirm abc124 passes validation but fails the match.
            for (Object[] step : steps) {
                if (step[0] == a.etFolioNo && from.equals("New")) {
                    continue;
                }
                // Errors are cleared before each save, so any error afterwards comes from this
                // click alone.
                for (EditText f : fields) {
                    f.setError(null);
                }
                TestBackend.click(a.btnSignup);
                for (EditText f : fields) {
                    // Only the step's field may hold an error, and it must be that step's message.
                    String expected = f == step[0] ? a.getString((Integer) step[1]) : null;
                    assertEquals(from + " " + step[2], expected, f.getError() == null ? null : f.getError().toString());
                }
                ((EditText) step[0]).setText((String) step[2]);
            }
            // Once every field passes, terms are checked next and then marketing, and each refusal
            // is a toast.
            TestBackend.click(a.btnSignup);
            assertEquals(a.getString(R.string.select_terms), ShadowToast.getTextOfLatestToast());
            a.cbTerms.setChecked(true);
            TestBackend.click(a.btnSignup);
            assertEquals("Please select Marketing", ShadowToast.getTextOfLatestToast());
        }
        // No refused save in either mode sent a request.
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void theDatePickerOpensAtTheShownDateAndEndsYesterday() {
        SignUpActivity a = start("New");
        a.etDob.setText("05-12-1990");
        TestBackend.click(a.etDob);
        DatePicker shown = ((DatePickerDialog) ShadowDialog.getLatestDialog()).getDatePicker();
        assertEquals(1990, shown.getYear());
        assertEquals(Calendar.DECEMBER, shown.getMonth());
        assertEquals(5, shown.getDayOfMonth());
        long yesterday = System.currentTimeMillis() - DateUtils.DAY_IN_MILLIS;
        // The max date must lie within one minute before now minus a day, which allows for the
        // time that passes between the screen and the check.
        assertTrue(shown.getMaxDate() <= yesterday && shown.getMaxDate() > yesterday - 60000);
    }

    @Test
    public void anExistingCardIsSentByNumberAndARefusedSignUpOrLoginShowsTheGenericToast() throws Exception {
        SignUpActivity a = start("Existing");
        assertEquals(a.getString(R.string.register_existing), a.tvToolbarTitle.getText().toString());
        assertEquals(View.VISIBLE, a.etFolioNo.getVisibility());
        a.etFolioNo.setText("100200301");
        a.etFirstName.setText("Bob");
        a.etLastName.setText("Ray");
        a.etMobileNumber.setText("0498765432");
        a.etEmail.setText("bob@example.com");
        a.etDob.setText("01-02-1985");
        a.etPassword.setText("bob12345");
        a.etConfirmPassword.setText("bob12345");
        a.cbTerms.setChecked(true);
        a.cbMarketing.setChecked(true);

        // A fault to PostCustomer shows one generic toast.
        server.enqueue(TestBackend.fault("Email address is already registered"));
        TestBackend.click(a.btnSignup);
        TestBackend.idleUntil(() -> ShadowToast.shownToastCount() == 1);
        String post = server.takeRequest().getBody().readUtf8();
        // The Existing form sends the loyalty number as CustomerId.
        assertTrue(post, post.contains("<CustomerId>100200301</CustomerId>") && post.contains("<Email>bob@example.com<"));
        assertEquals(Utils.UNPROPER_RESPONSE, ShadowToast.getTextOfLatestToast());

        // The card is registered, but the automatic login is refused.
        server.enqueue(TestBackend.soap("PostCustomer", "<PostCustomerResult>100200301</PostCustomerResult>"));
        server.enqueue(TestBackend.fault("Customer not found or password incorrect"));
        TestBackend.click(a.btnSignup);
        // Sign-up and then login add two more toasts, three in all. The three requests are the
        // refused post, the accepted post and the login.
        TestBackend.idleUntil(() -> ShadowToast.shownToastCount() == 3);
        assertEquals(3, server.getRequestCount());
        assertEquals(Utils.UNPROPER_RESPONSE, ShadowToast.getTextOfLatestToast());
        // A refused login keeps the screen open and stores no logged-in user.
        assertFalse(a.isFinishing());
        assertFalse(app.getPreferences().isLoggedInUser());
    }

    @Test
    public void alreadyAUserBackAndHomeGoToLogin() {
        SignUpActivity a = start("New");
        // The already-a-user link, back and the toolbar home button each open the login screen.
        TestBackend.click(a.tvAlreadyUser);
        assertTrue(a.isFinishing());
        assertOpens(a, LoginActivity.class);
        a = start("Existing");
        a.onBackPressed();
        assertTrue(a.isFinishing());
        assertOpens(a, LoginActivity.class);
        a = start("New");
        // The home item counts as handled, so onOptionsItemSelected returns true.
        assertTrue(a.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
        assertOpens(a, LoginActivity.class);
    }
}
