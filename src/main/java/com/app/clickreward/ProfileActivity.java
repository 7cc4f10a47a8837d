/*
 * Shows the logged-in customer's stored profile and lets them edit and resubmit it. onCreate takes
 * the card number from the saved login response and fetches the customer record. The success
 * callback fills the form, keeps title, suburb and country in fields for the later save, and fills
 * both password fields from preferences; it then sets the redeem text from the stored display
 * message. Saving reads the form back, validates it, converts the birth date and posts the whole
 * customer record. A second button asks for the signup promo to be resent and closes the screen
 * when that succeeds. Each network call first checks connectivity and shows a progress dialog that
 * both callbacks dismiss.
 */
package com.app.clickreward;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.clickreward.api.ApiRequestHelper;
import com.app.clickreward.model.PostCustomerRes;
import com.app.clickreward.model.ResendSignUpPromoRes;
import com.app.clickreward.model.SecureCustomerDataRes;
import com.app.clickreward.model.SetPostCustomer;
import com.app.clickreward.model.SetResendSignUpPromo;
import com.app.clickreward.model.SetSecureCustomerData;
import com.app.clickreward.utils.ConnectionDetector;
import com.app.clickreward.utils.Utils;
import com.app.clickreward.widget.CustomButtonMedium;
import com.app.clickreward.widget.CustomTextViewRegular;
import com.app.clickreward.widget.PasswordEditText;
import com.app.clickreward.widget.materialprogressbar.CustomProgressDialog;
import com.google.android.gms.location.places.Place;
import com.rengwuxian.materialedittext.MaterialEditText;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit2.Call;

public class ProfileActivity extends AppCompatActivity {
    /**
     * Platform line separator, used by getLastLines to split the display message; a message whose
     * lines end with a different sequence stays in one piece.
     */
    private static final String SEPARATOR = System.lineSeparator();
    /**
     * Tag shared by every Log.e call in this activity.
     */
    private static final String TAG = "SignUpActivity";
    public final int PLACE_AUTOCOMPLETE_REQUEST_CODE = 100;
    Place place;
    AlertDialog builder;
    double latitude = 0.0, longitude = 0.0;
    ClickRewardApp clickRewardApp;
    /**
     * Holds the dd-MM-yyyy pattern. onEtDobClicked parses the field with it and formats the picked
     * date with it, so the two stay in step.
     */
    SimpleDateFormat sdf;
    ConnectionDetector cd;
    /**
     * The activity itself, assigned in onCreate and used for dialogs, toasts and resources.
     */
    Context mContext;
    @BindView(R.id.tv_toolbarTitle)
    CustomTextViewRegular tvToolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_folio_no)
    MaterialEditText etFolioNo;
    @BindView(R.id.et_first_name)
    MaterialEditText etFirstName;
    @BindView(R.id.et_last_name)
    MaterialEditText etLastName;
    @BindView(R.id.et_email)
    MaterialEditText etEmail;
    @BindView(R.id.et_dob)
    MaterialEditText etDob;
    @BindView(R.id.et_Address)
    MaterialEditText etAddress;
    @BindView(R.id.et_mobile_number)
    MaterialEditText etMobileNumber;
    @BindView(R.id.btn_signup)
    CustomButtonMedium btnSignup;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.et_password)
    PasswordEditText etPassword;
    @BindView(R.id.et_confirm_password)
    PasswordEditText etConfirmPassword;
    @BindView(R.id.tvRedeemText)
    CustomTextViewRegular tvRedeemText;
    /**
     * Filled from the form by onBtnSignupClicked. city and country come from the fetched record
     * instead. state is never assigned here, so it is always sent as an empty string.
     */
    String firstName = "", lastName = "", password = "", conFirmedPass = "", dob = "", email = "", folioNumber = "", address = "", city = "", state = "", zipCode = "", country = "", countryCode = "", mobileNo = "";
    /**
     * Seed for the date picker. mMonth is zero-based like Calendar.MONTH, so January is 0.
     */
    private int mYear;
    private int mMonth;
    private int mDay;
    /**
     * Card number from the stored login response, used as the customer id when fetching the
     * record.
     */
    String customerId;
    String title;

    /**
     * Splits the whole string at SEPARATOR and returns every piece, starting with the first line.
     * String.split drops trailing empty pieces, so "a\nb\n" gives [a, b]. The list from
     * Arrays.asList is fixed-size.
     */
    public static List<String> getLastLines(String string, int numLines) {
        final List<String> result = Arrays.asList(string.split(SEPARATOR));
        return result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        // Binds the annotated views. It must come after setContentView and before the toolbar is
        // touched, or the fields are still null.
        ButterKnife.bind(this);
        mContext = this;
        clickRewardApp = (ClickRewardApp) getApplicationContext();
        cd = new ConnectionDetector(mContext);
        // Clears the toolbar's own title before it is installed as the action bar.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        //dd-mm-yyyy
        sdf = new SimpleDateFormat("dd-MM-yyyy");
        // Assumes a stored login response with a balance result; a null at any step of this chain
        // throws here.
        customerId = clickRewardApp.getPreferences().getLoggedInUser().getBody().getGetSecureCustomerBalanceResponse().getGetSecureCustomerBalanceResult().getCardNumber();
        // The form stays empty until this fetch succeeds.
        getCustomerData(mContext.getResources().getString(R.string.company_key), customerId);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The home (up) arrow goes through onBackPressed, which finishes the activity.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /*close the activity on back press*/
    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Seeds the picker from the field text when it parses as dd-MM-yyyy, or from today's date when
     * the field is empty or does not parse (for example "--").
     */
    @OnClick(R.id.et_dob)
    public void onEtDobClicked() {
        // "--", which the fetch writes when there is no birth date, is not empty, so it reaches
        // the parse below and ends up in the catch.
        if (!TextUtils.isEmpty(etDob.getText().toString())) {
            try {
                Date date = sdf.parse(etDob.getText().toString().trim());
                Calendar calendarDob = Calendar.getInstance();
                calendarDob.setTime(date);
                mYear = calendarDob.get(Calendar.YEAR);
                mMonth = calendarDob.get(Calendar.MONTH);
                mDay = calendarDob.get(Calendar.DAY_OF_MONTH);
            } catch (ParseException e) {
                e.printStackTrace();
                // Falls back to today's date when the text does not match dd-MM-yyyy.
                final Calendar c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);
            }
        } else {
            final Calendar c = Calendar.getInstance();
            mYear = c.get(Calendar.YEAR);
            mMonth = c.get(Calendar.MONTH);
            mDay = c.get(Calendar.DAY_OF_MONTH);
        }
        // Starts at the current moment. Only year, month and day are overwritten, and the
        // dd-MM-yyyy format ignores the time of day.
        final Calendar myCalendar = Calendar.getInstance();
        DatePickerDialog datePickerDialog = new DatePickerDialog(mContext, R.style.DateDialogTheme, new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year,
                                  int monthOfYear, int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                // For example year 1990, monthOfYear 4 and dayOfMonth 7 give "07-05-1990", because
                // monthOfYear is zero-based.
                etDob.setText(sdf.format(myCalendar.getTime()));
            }
        }, mYear, mMonth, mDay);
        // latest selectable date is one day before now
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis() - DateUtils.DAY_IN_MILLIS);
        datePickerDialog.show();
    }


    //get user data
    private void getCustomerData(String companyKey, String customerId) {
        // Builds the request envelope: a SetSecureCustomerData holds a Body, which holds a
        // GetSecureCustomer with the company key, the customer id and the stored password.
        final SetSecureCustomerData setSecureCustomerData = new SetSecureCustomerData();
        final SetSecureCustomerData.GetSecureCustomer getSecureCustomer = new SetSecureCustomerData.GetSecureCustomer();
        final SetSecureCustomerData.Body body = new SetSecureCustomerData.Body();
        getSecureCustomer.setCompanyKey(companyKey);
        getSecureCustomer.setCustomerId(customerId);
        getSecureCustomer.setPassword(clickRewardApp.getPreferences().getPassword());
        body.setGetSecureCustomer(getSecureCustomer);
        setSecureCustomerData.setBody(body);
        // When offline, only a toast is shown. There is no retry and the form stays empty.
        if (cd.isConnectingToInternet()) {
            // Every path in both callbacks dismisses this dialog.
            final CustomProgressDialog cpd = new CustomProgressDialog(mContext);
            cpd.show();
            // callRetrofit runs the call and reports through OnRequestComplete; the response is
            // cast back to SecureCustomerDataRes in onSuccess.
            Call<SecureCustomerDataRes> call = clickRewardApp.getApiRequestHelper().getClient().GET_SECURE_CUSTOMER_CALL(setSecureCustomerData);
            clickRewardApp.getApiRequestHelper().callRetrofit(call, new ApiRequestHelper.OnRequestComplete() {

                @Override
                public void onSuccess(Object response) {
                    // Dismissed before the response is inspected, so the dialog closes whatever
                    // the result.
                    cpd.dismiss();
                    SecureCustomerDataRes res = (SecureCustomerDataRes) response;
                    if (res != null) {
                        // When there is no result the form is left as it was and only the log line
                        // below runs.
                        if (res.getBody().getGetSecureCustomerResponse().getGetSecureCustomerResult() != null) {

                            // The folio field shows the customer id, and onBtnSignupClicked sends
                            // it back as the id.
                            etFolioNo.setText(res.getBody().getGetSecureCustomerResponse().getGetSecureCustomerResult().getCustomerId());
                            etFirstName.setText(res.getBody().getGetSecureCustomerResponse().getGetSecureCustomerResult().getFirstName());
                            etLastName.setText(res.getBody().getGetSecureCustomerResponse().getGetSecureCustomerResult().getSurname());
                            etMobileNumber.setText(res.getBody().getGetSecureCustomerResponse().getGetSecureCustomerResult().getMobilePhone());
                            etEmail.setText(res.getBody().getGetSecureCustomerResponse().getGetSecureCustomerResult().getEmail());
                            //if date is not present then show "--"
                            if (TextUtils.isEmpty(res.getBody().getGetSecureCustomerResponse().getGetSecureCustomerResult().getDateOfBirth()))
                                etDob.setText("--");
                            else
                                etDob.setText(Utils.showFormattedBirthDate(res.getBody().getGetSecureCustomerResponse().getGetSecureCustomerResult().getDateOfBirth()));
                            etAddress.setText(res.getBody().getGetSecureCustomerResponse().getGetSecureCustomerResult().getStreet());
                            // Kept to be sent back unchanged on save.
                            title = res.getBody().getGetSecureCustomerResponse().getGetSecureCustomerResult().getTitle();
                            // The suburb goes into city and is sent back by onBtnSignupClicked
                            // along with country.
                            city = res.getBody().getGetSecureCustomerResponse().getGetSecureCustomerResult().getSuburb();
                            country = res.getBody().getGetSecureCustomerResponse().getGetSecureCustomerResult().getCountry();
                            // Both password fields are filled from preferences, not from the
                            // response.
                            etPassword.setText(clickRewardApp.getPreferences().getPassword());
                            etConfirmPassword.setText(clickRewardApp.getPreferences().getPassword());
                            // Runs only after a result arrives, so the redeem text is updated
                            // together with the form.
                            setDisplayMessage();
                        }
                        Log.e(TAG, "onSuccess: " + res.toString());
                    } else {
                        Utils.showErrorToast(mContext, Utils.UNPROPER_RESPONSE);
                    }

                }

                @Override
                public void onFailure(String string, Object object) {
                    cpd.dismiss();
                    Log.e(TAG, "onFailure: " + string);
                    Utils.showErrorToast(mContext, Utils.UNPROPER_RESPONSE);
                }
            });
        } else {
            Utils.showErrorToast(mContext, mContext.getResources().getString(R.string.no_internet_connection));
        }
    }

    public void setDisplayMessage() {
        // Read from preferences, not from the fetched record.
        String displayMsg = clickRewardApp.getPreferences().getDisplayMeesage();
        Log.e(TAG, "setProfileData: display message- " + displayMsg);
        // Hides the text when there is no message or when it contains the display_message resource
        // string.
        if (displayMsg == null || displayMsg.contains(getString(R.string.display_message))) {
            tvRedeemText.setVisibility(View.GONE);
        } else {
            tvRedeemText.setVisibility(View.VISIBLE);
            String trimmedMsg;
            String finalValues = "";
            // Trims before splitting so that leading or trailing whitespace does not add lines.
            trimmedMsg = displayMsg.trim();
            // Used only in the log line below.
            int firstLineEnd = trimmedMsg.indexOf(System.lineSeparator());

            Log.e(TAG, "setProfileData: last line -  " + getLastLines(trimmedMsg, firstLineEnd - 3));
            // The second argument does not change the result; every line comes back.
            List<String> lastLines = getLastLines(trimmedMsg, trimmedMsg.indexOf(System.lineSeparator()));
            Log.e(TAG, "setProfileData: lastLines size  " + lastLines.size());
            if (lastLines.size() >= 4) {
                Log.e(TAG, "setProfileData: lastLines.get(3)  " + lastLines.get(3));
            }

            // remove first three line
            if (lastLines.size() >= 4) {
                for (int i = 3; i < lastLines.size(); i++)
                {
                    // Each kept line is prefixed with a space, so the result always starts with
                    // one.
                    finalValues = finalValues + " " + lastLines.get(i);
                }
                Log.e(TAG, "setProfileData: final msg -  " + finalValues);
            }
            // With fewer than four lines finalValues stays "", so the view is visible but empty.
            tvRedeemText.setText(finalValues);
        }
    }

    @OnClick(R.id.btn_signup)
    public void onBtnSignupClicked() {
        // The form is read fresh on every tap, overwriting the fields from any earlier attempt.
        folioNumber = etFolioNo.getText().toString().trim();
        firstName = etFirstName.getText().toString().trim();
        lastName = etLastName.getText().toString().trim();
        dob = etDob.getText().toString().trim();
        email = etEmail.getText().toString().trim();

        address = etAddress.getText().toString().trim();
        mobileNo = etMobileNumber.getText().toString().trim();
        // The password comes from preferences, so any edit in the password fields is not sent.
        password = clickRewardApp.getPreferences().getPassword();


        // Checks run in this order: first name, last name, mobile, email present, email format,
        // birth date. The first failure sets an error on its field, focuses it and returns, and
        // nothing is sent.
        if (TextUtils.isEmpty(firstName)) {
            etFirstName.setError(getResources().getString(R.string.first_name_not_empty));
            etFirstName.requestFocus();
            return;
        }
        if (TextUtils.isEmpty(lastName)) {
            etLastName.setError(getResources().getString(R.string.last_name_not_empty));
            etLastName.requestFocus();
            return;
        }
        if (TextUtils.isEmpty(mobileNo)) {
            etMobileNumber.setError(getResources().getString(R.string.mobile_number_cannot_be_empty));
            etMobileNumber.requestFocus();
            return;
        } else if (!mobileNo.matches("[0-9][0-9]{7,15}")) {
            etMobileNumber.setError(getString(R.string.contact_number_must_be_valid));
            etMobileNumber.requestFocus();
            return;
        }

        //Check for blank email
        if (TextUtils.isEmpty(email)) {
            etEmail.setError(getResources().getString(R.string.email_id_cannot_be_empty));
            etEmail.requestFocus();
            return;
        }

        //check for valid email id
        if (!Utils.isValidEmail(email)) {
            etEmail.setError(getString(R.string.enter_valid_email));
            etEmail.requestFocus();
            return;
        }

        if (TextUtils.isEmpty(dob)) {
            etDob.setError(getString(R.string.select_date_of_birth));
            etDob.requestFocus();
            return;
        }
        Log.e(TAG, "onBtnSignupClicked:before converstion  dob " + dob);
        // Only the dob field of this object is overwritten with the converted value; the text on
        // screen is left as it was.
        dob = Utils.getServerBirthDate(dob);
        Log.e(TAG, "onBtnSignupClicked:after  converstion  dob " + dob);

        // Same nesting as the fetch: SetPostCustomer holds a Body, which holds a PostCustomer,
        // which holds a Customer.
        SetPostCustomer postCustomer = new SetPostCustomer();
        SetPostCustomer.Body body = new SetPostCustomer.Body();
        SetPostCustomer.PostCustomer postCustomerRequest = new SetPostCustomer.PostCustomer();
        SetPostCustomer.Customer customer = new SetPostCustomer.Customer();

        postCustomerRequest.setCompanyKey(mContext.getResources().getString(R.string.company_key));
        postCustomerRequest.setStoreNumber(mContext.getResources().getString(R.string.store_number));
        // Uses the id shown in the folio field, which was filled by the fetch.
        customer.setCustomerId(folioNumber);
        // title is null unless the fetch succeeded with a result.
        customer.setTitle(title);
        customer.setFirstName(firstName);
        customer.setSurname(lastName);
        customer.setEmail(email);
        customer.setStreet(address);
        customer.setSuburb(city);
        customer.setState(state);
        customer.setCountry(country);
        customer.setMobilePhone(mobileNo);
        // Other phone and credit limit are always sent as these fixed values.
        customer.setOtherPhone("");
        customer.setCreditLimit("0000");
        customer.setDateOfBirth(dob);
        customer.setPassword(password);
        postCustomerRequest.setCustomer(customer);
        body.setPostCustomer(postCustomerRequest);
        postCustomer.setBody(body);

        // Validation runs before this check, so offline input errors still show on the fields.
        if (cd.isConnectingToInternet()) {
            final CustomProgressDialog cpd = new CustomProgressDialog(mContext);
            cpd.show();
            Call<PostCustomerRes> call = clickRewardApp.getApiRequestHelper().getClient().POST_CUSTOMER_RES_CALL(postCustomer);
            clickRewardApp.getApiRequestHelper().callRetrofit(call, new ApiRequestHelper.OnRequestComplete() {

                @Override
                public void onSuccess(Object response) {
                    cpd.dismiss();
                    PostCustomerRes res = (PostCustomerRes) response;
                    if (res != null) {
                        Log.e(TAG, "onSuccess: " + res);
                        // The screen stays open after a successful save, unlike after a resend.
                        Utils.showSuccessToast(mContext, mContext.getResources().getString(R.string.redeem_success_msg));
                    } else {
                        Utils.showErrorToast(mContext, Utils.UNPROPER_RESPONSE);
                    }

                }

                @Override
                public void onFailure(String string, Object object) {
                    cpd.dismiss();
                    Log.e(TAG, "onFailure: " + string);
                    Utils.showErrorToast(mContext, Utils.UNPROPER_RESPONSE);
                }
            });
        } else {
            Utils.showErrorToast(mContext, mContext.getResources().getString(R.string.no_internet_connection));
        }
    }

    @OnClick(R.id.btn_resend_signup)
    public void onBtnResendSignupClicked() {
        // Reads the card number again from the stored login response through the same chain as
        // onCreate.
        String cardNUmber = clickRewardApp.getPreferences().getLoggedInUser().getBody().getGetSecureCustomerBalanceResponse().getGetSecureCustomerBalanceResult().getCardNumber();
        SetResendSignUpPromo setResendSignUpPromo = new SetResendSignUpPromo();
        SetResendSignUpPromo.Body body = new SetResendSignUpPromo.Body();
        SetResendSignUpPromo.ResendSignupPromo resendSignupPromo = new SetResendSignUpPromo.ResendSignupPromo();
        resendSignupPromo.setCustomerId(cardNUmber);
        resendSignupPromo.setCompanyKey(mContext.getResources().getString(R.string.company_key));
        body.setResendSignupPromo(resendSignupPromo);
        setResendSignUpPromo.setBody(body);
        // When offline, only a toast is shown and no request is made.
        if (cd.isConnectingToInternet()) {
            final CustomProgressDialog cpd = new CustomProgressDialog(mContext);
            cpd.show();
            Call<ResendSignUpPromoRes> call = clickRewardApp.getApiRequestHelper().getClient().RESEND_SIGN_UP_PROMO_RES_CALL(setResendSignUpPromo);
            clickRewardApp.getApiRequestHelper().callRetrofit(call, new ApiRequestHelper.OnRequestComplete() {

                @Override
                public void onSuccess(Object response) {
                    cpd.dismiss();
                    ResendSignUpPromoRes res = (ResendSignUpPromoRes) response;
                    if (res != null) {
                        Log.e(TAG, "onSuccess: " + res);
                        Utils.showSuccessToast(mContext, getString(R.string.redeem_success_msg));
                        // Closes the screen only when the resend succeeds; on a null response or a
                        // failure it stays open.
                        onBackPressed();
                    } else {
                        Utils.showErrorToast(mContext, Utils.UNPROPER_RESPONSE);
                    }

                }

                @Override
                public void onFailure(String string, Object object) {
                    cpd.dismiss();
                    Log.e(TAG, "onFailure: " + string);
                    Utils.showErrorToast(mContext, Utils.UNPROPER_RESPONSE);
                }
            });
        } else {
            Utils.showErrorToast(mContext, mContext.getResources().getString(R.string.no_internet_connection));
        }
    }


}
