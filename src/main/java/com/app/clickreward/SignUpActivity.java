/*
 * Collects a customer's sign-up details, validates them, posts them to the rewards server and, on
 * success, logs in with the same credentials. onCreate reads the "from" intent extra to decide
 * whether the loyalty number field is shown, and onBtnSignupClicked reads that extra again to
 * choose which validation chain runs. The date of birth comes from a date-picker dialog. The
 * street address comes from the Places autocomplete screen, whose result in onActivityResult also
 * fills the city, state, country and postcode that are sent with the customer. A successful post
 * calls loginUser, which stores the returned user and password in preferences, tags the device
 * through OneSignal and opens the dashboard.
 */
package com.app.clickreward;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.clickreward.api.ApiRequestHelper;
import com.app.clickreward.model.LoginUserRes;
import com.app.clickreward.model.PostCustomerRes;
import com.app.clickreward.model.SetLoginUser;
import com.app.clickreward.model.SetPostCustomer;
import com.app.clickreward.utils.ConnectionDetector;
import com.app.clickreward.utils.GeoAddress;
import com.app.clickreward.utils.Utils;
import com.app.clickreward.widget.CustomButtonMedium;
import com.app.clickreward.widget.CustomCheckBoxRegular;
import com.app.clickreward.widget.CustomTextViewRegular;
import com.app.clickreward.widget.PasswordEditText;
import com.app.clickreward.widget.materialprogressbar.CustomProgressDialog;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.ui.PlaceAutocomplete;
import com.onesignal.OneSignal;
import com.rengwuxian.materialedittext.MaterialEditText;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class SignUpActivity extends AppCompatActivity {

    private static final String TAG = "SignUpActivity";
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.btn_signup)
    CustomButtonMedium btnSignup;
    @BindView(R.id.tv_already_user)
    CustomTextViewRegular tvAlreadyUser;
    @BindView(R.id.tv_toolbarTitle)
    CustomTextViewRegular tvToolbarTitle;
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
    @BindView(R.id.et_password)
    PasswordEditText etPassword;
    @BindView(R.id.et_confirm_password)
    PasswordEditText etConfirmPassword;
    @BindView(R.id.cb_terms)
    CustomCheckBoxRegular cbTerms;
    @BindView(R.id.cb_marketing)
    CustomCheckBoxRegular cbMarketing;
    @BindView(R.id.et_Address)
    MaterialEditText etAddress;
    @BindView(R.id.et_mobile_number)
    MaterialEditText etMobileNumber;

    /**
     * Request code passed to startActivityForResult for the Places picker; onActivityResult
     * ignores results that carry any other code.
     */
    public final int PLACE_AUTOCOMPLETE_REQUEST_CODE = 100;
    Context mContext;
    /**
     * One dd-MM-yyyy format does both jobs: parsing the current date-of-birth text when the picker
     * reopens and writing the picked date back, so the two always agree.
     */
    SimpleDateFormat sdf;
    ClickRewardApp clickRewardApp;
    ConnectionDetector cd;
    /**
     * Coordinates of the last picked place; they stay 0 until an address is chosen and are used
     * only to look up the address parts.
     */
    double latitude = 0, longitude = 0;
    Place place;
    /**
     * Date the picker opens on, set in onEtDobClicked before each dialog is built; the month is
     * zero-based, as Calendar returns it.
     */
    private int mYear;
    private int mMonth;
    private int mDay;
    /**
     * Form values copied from the fields on each sign-up tap. city, state, zipCode and country are
     * filled only by onActivityResult, so they stay empty strings when no address was picked from
     * the autocomplete screen.
     */
    String firstName = "", lastName = "", password = "", conFirmedPass = "",
            dob = "", email = "", folioNumber = "", address = "", city = "",
            state = "", zipCode = "", country = "", countryCode = "", mobileNo = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup);
        // Binding must come before any field access below, because it fills the @BindView fields
        // and wires the @OnClick handlers.
        ButterKnife.bind(this);
        mContext = this;
        cd = new ConnectionDetector(mContext);
        // Application object that supplies the Retrofit helper and the preferences used by the
        // network calls.
        clickRewardApp = (ClickRewardApp) getApplicationContext();
        // An empty title leaves the custom tvToolbarTitle as the only visible heading.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);

        sdf = new SimpleDateFormat("dd-MM-yyyy");
        // Ticking the terms box opens the terms screen every time it is ticked; unticking does
        // nothing.
        cbTerms.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {
                    startActivity(new Intent(mContext, TermsAndConditionActivity.class));
                }

            }
        });

        // An extra of "New", in any letter case, marks a brand-new user with no loyalty number, so
        // the folio field is hidden. Any other value means an existing customer who must enter it.
        // The extra is dereferenced directly, so every intent that launches this screen must carry
        // it.
        if (getIntent().getStringExtra("from").equalsIgnoreCase("New")) {
            tvToolbarTitle.setText(getString(R.string.new_user_sign_up));
            etFolioNo.setVisibility(View.GONE);
        } else {
            tvToolbarTitle.setText(getString(R.string.register_existing));
            etFolioNo.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home arrow takes the same route as the back button; other items go to the
        // default handling.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                return super.onOptionsItemSelected(item);

        }
        return true;
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(mContext, LoginActivity.class));
        finish();
    }

    @OnClick(R.id.et_dob)
    public void onEtDobClicked() {
        // Opens the picker on the date already in the field, or on today when the field is empty.
        // If the text can't be parsed with sdf, the exception is only printed and mYear, mMonth
        // and mDay keep their previous values, which are 0 on the first call.
        if (!TextUtils.isEmpty(etDob.getText().toString())) {
            Date date;
            try {
                date = sdf.parse(etDob.getText().toString().trim());
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                mYear = calendar.get(Calendar.YEAR);
                mMonth = calendar.get(Calendar.MONTH);
                mDay = calendar.get(Calendar.DAY_OF_MONTH);

            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            Calendar calendar = Calendar.getInstance();
            mYear = calendar.get(Calendar.YEAR);
            mMonth = calendar.get(Calendar.MONTH);
            mDay = calendar.get(Calendar.DAY_OF_MONTH);

        }
        // A separate calendar is captured by the listener, and only its year, month and day are
        // overwritten. The time of day stays at the moment the dialog opened, and sdf drops it
        // anyway.
        final Calendar calendar = Calendar.getInstance();


        DatePickerDialog datePickerDialog = new DatePickerDialog(mContext, R.style.DateDialogTheme,
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        calendar.set(Calendar.YEAR, year);
                        calendar.set(Calendar.MONTH, month);
                        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        etDob.setText(sdf.format(calendar.getTime()));
                    }
                }, mYear, mMonth, mDay);
        // The latest selectable day is yesterday, because the limit is the current time minus 24
        // hours, so today and future dates can't be picked.
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis() - DateUtils.DAY_IN_MILLIS);
        datePickerDialog.show();
    }

    @OnClick(R.id.btn_signup)
    public void onBtnSignupClicked() {
        // Every field is trimmed before checking, so input made only of spaces counts as empty.
        folioNumber = etFolioNo.getText().toString().trim();
        firstName = etFirstName.getText().toString().trim();
        lastName = etLastName.getText().toString().trim();
        password = etPassword.getText().toString().trim();
        conFirmedPass = etConfirmPassword.getText().toString().trim();
        dob = etDob.getText().toString().trim();
        email = etEmail.getText().toString().trim();
        address = etAddress.getText().toString().trim();
        mobileNo = etMobileNumber.getText().toString().trim();

        // Existing-customer branch; it first requires the loyalty number. Validation stops at the
        // first failing field, shows that field's error and focuses it, so each tap reports one
        // problem.
        if (!getIntent().getStringExtra("from").equalsIgnoreCase("New")) {
            if (TextUtils.isEmpty(folioNumber)) {
                etFolioNo.setError(getResources().getString(R.string.error_empty_loyalty_no));
                etFolioNo.requestFocus();
            } else if (TextUtils.isEmpty(firstName)) {
                etFirstName.setError(getResources().getString(R.string.first_name_not_empty));
                etFirstName.requestFocus();

            } else if (TextUtils.isEmpty(lastName)) {
                etLastName.setError(getResources().getString(R.string.last_name_not_empty));
                etLastName.requestFocus();
            } else if (TextUtils.isEmpty(mobileNo)) {
                etMobileNumber.setError(getResources().getString(R.string.mobile_number_cannot_be_empty));
                etMobileNumber.requestFocus();
            } else if (!mobileNo.matches("[0-9][0-9]{7,15}")) {
                etMobileNumber.setError(getString(R.string.contact_number_must_be_valid));
                etMobileNumber.requestFocus();
            } else if (TextUtils.isEmpty(email)) {
                etEmail.setError(getResources().getString(R.string.email_id_cannot_be_empty));
                etEmail.requestFocus();
            } else if (!Utils.isValidEmail(email)) {
                etEmail.setError(getString(R.string.enter_valid_email));
                etEmail.requestFocus();
            } else if (TextUtils.isEmpty(dob)) {
                etDob.setError(getString(R.string.select_date_of_birth));
                etDob.requestFocus();
            } else if (TextUtils.isEmpty(password)) {
                etPassword.setError(getResources().getString(R.string.password_cannot_empty));
                etPassword.requestFocus();
            } else if (password.length() < 6) {
                etPassword.setError(getResources().getString(R.string.password_validation));
                etPassword.requestFocus();
            } else if (TextUtils.isEmpty(conFirmedPass)) {
                etConfirmPassword.setError(getResources().getString(R.string.confirm_password_cannot_be_empty));
                etConfirmPassword.requestFocus();
            } else if (conFirmedPass.length() < 6) {
                etConfirmPassword.setError(getResources().getString(R.string.password_validation));
                etConfirmPassword.requestFocus();
            } else if (!conFirmedPass.equals(password)) {
                etConfirmPassword.setError(getResources().getString(R.string.password_cpassword_does_not_matches));
                etConfirmPassword.requestFocus();
            } else if (!cbTerms.isChecked()) {
                Utils.showErrorToast(mContext, getResources().getString(R.string.select_terms));
            } else if (!cbMarketing.isChecked()) {
                Utils.showErrorToast(mContext, "Please select Marketing");
            } else {

                Log.e("SignUpActivity", "onBtnSignupClicked:before converstion  dob " + dob);

                // Utils converts the dd-MM-yyyy text from the picker into the server's birth-date
                // format, and the converted value replaces dob in the field.
                dob = Utils.getServerBirthDate(dob);
                Log.e("SignUpActivity", "onBtnSignupClicked:after  converstion  dob " + dob);

                // The request nests customer inside post-customer inside body inside the envelope.
                // Company key and store number come from string resources, so every request from a
                // build names the same store.
                SetPostCustomer postCustomer = new SetPostCustomer();
                SetPostCustomer.Body body = new SetPostCustomer.Body();
                SetPostCustomer.PostCustomer postCustomerData = new SetPostCustomer.PostCustomer();
                SetPostCustomer.Customer customerData = new SetPostCustomer.Customer();

                postCustomerData.setCompanyKey(mContext.getResources().getString(R.string.company_key));
                postCustomerData.setStoreNumber(mContext.getResources().getString(R.string.store_number));

                // The customer id carries the loyalty number typed in by the existing customer.
                customerData.setCustomerId(folioNumber);
                customerData.setTitle("");
                customerData.setFirstName(firstName);
                customerData.setSurname(lastName);
                customerData.setEmail(email);
                customerData.setStreet(address);
                // Address parts come from the last Places result and are empty strings when none
                // was picked.
                customerData.setSuburb(city);
                customerData.setState(state);
                customerData.setCountry(country);
                customerData.setPostCode(zipCode);
                customerData.setMobilePhone(mobileNo);
                customerData.setOtherPhone("");
                // Title, other phone and credit limit are fixed values; the credit limit is sent
                // as "0000".
                customerData.setCreditLimit("0000");
                customerData.setDateOfBirth(dob);
                customerData.setPassword(password);

                postCustomerData.setCustomer(customerData);
                body.setPostCustomer(postCustomerData);
                postCustomer.setBody(body);

                // Connectivity is checked only after the request is built; when offline nothing is
                // sent and the user sees a toast.
                if (cd.isConnectingToInternet()) {
                    // The progress dialog is shown before the call and dismissed in both
                    // callbacks, so it is cleared after success and after failure.
                    final CustomProgressDialog cpd = new CustomProgressDialog(mContext);
                    cpd.show();
                    Call<PostCustomerRes> call = clickRewardApp.getApiRequestHelper().getClient().POST_CUSTOMER_RES_CALL(postCustomer);

                    clickRewardApp.getApiRequestHelper().callRetrofit(call, new ApiRequestHelper.OnRequestComplete() {
                        @Override
                        public void onSuccess(Object responseBody) {
                            cpd.dismiss();
                            PostCustomerRes postCustomerRes = (PostCustomerRes) responseBody;
                            // A null body counts as an error. On success, the company key, email
                            // and password that were just registered are used to log in, so the
                            // user reaches the dashboard without a second form.
                            if (postCustomerRes != null) {
                                Log.e(TAG, "onSuccess: " + postCustomerRes);
                                Utils.showSuccessToast(mContext, mContext.getResources().getString(R.string.redeem_success_msg));
                                loginUser(mContext.getResources().getString(R.string.company_key), email, password);

                            } else {
                                Utils.showErrorToast(mContext, Utils.UNPROPER_RESPONSE);
                            }
                        }

                        @Override
                        public void onFailure(String msg, Object error) {
                            cpd.dismiss();
                            Log.e(TAG, "onFailure: " + msg);
                            Utils.showErrorToast(mContext, Utils.UNPROPER_RESPONSE);
                        }
                    });

                } else {
                    Utils.showErrorToast(mContext, mContext.getResources().getString(R.string.no_internet_connection));
                }
            }
        } else {
            // New-user branch: the same checks and request as the existing-customer branch, except
            // that the folio number isn't required.
            if (TextUtils.isEmpty(firstName)) {
                etFirstName.setError(getResources().getString(R.string.first_name_not_empty));
                etFirstName.requestFocus();

            } else if (TextUtils.isEmpty(lastName)) {
                etLastName.setError(getResources().getString(R.string.last_name_not_empty));
                etLastName.requestFocus();
            } else if (TextUtils.isEmpty(mobileNo)) {
                etMobileNumber.setError(getResources().getString(R.string.mobile_number_cannot_be_empty));
                etMobileNumber.requestFocus();
            } else if (!mobileNo.matches("[0-9][0-9]{7,15}")) {
                etMobileNumber.setError(getString(R.string.contact_number_must_be_valid));
                etMobileNumber.requestFocus();
            } else if (TextUtils.isEmpty(email)) {
                etEmail.setError(getResources().getString(R.string.email_id_cannot_be_empty));
                etEmail.requestFocus();
            } else if (!Utils.isValidEmail(email)) {
                etEmail.setError(getString(R.string.enter_valid_email));
                etEmail.requestFocus();
            } else if (TextUtils.isEmpty(dob)) {
                etDob.setError(getString(R.string.select_date_of_birth));
                etDob.requestFocus();
            } else if (TextUtils.isEmpty(password)) {
                etPassword.setError(getResources().getString(R.string.password_cannot_empty));
                etPassword.requestFocus();
            } else if (password.length() < 6) {
                etPassword.setError(getResources().getString(R.string.password_validation));
                etPassword.requestFocus();
            } else if (TextUtils.isEmpty(conFirmedPass)) {
                etConfirmPassword.setError(getResources().getString(R.string.confirm_password_cannot_be_empty));
                etConfirmPassword.requestFocus();
            } else if (conFirmedPass.length() < 6) {
                etConfirmPassword.setError(getResources().getString(R.string.password_validation));
                etConfirmPassword.requestFocus();
            } else if (!conFirmedPass.equals(password)) {
                etConfirmPassword.setError(getResources().getString(R.string.password_cpassword_does_not_matches));
                etConfirmPassword.requestFocus();
            } else if (!cbTerms.isChecked()) {
                Utils.showErrorToast(mContext, getResources().getString(R.string.select_terms));
            } else if (!cbMarketing.isChecked()) {
                Utils.showErrorToast(mContext, "Please select Marketing");
            } else {

                Log.e("SignUpActivity", "onBtnSignupClicked:before converstion  dob " + dob);

                dob = Utils.getServerBirthDate(dob);
                Log.e("SignUpActivity", "onBtnSignupClicked:after  converstion  dob " + dob);


                SetPostCustomer postCustomer = new SetPostCustomer();
                SetPostCustomer.Body body = new SetPostCustomer.Body();
                SetPostCustomer.PostCustomer postCustomerData = new SetPostCustomer.PostCustomer();
                SetPostCustomer.Customer customerData = new SetPostCustomer.Customer();

                postCustomerData.setCompanyKey(mContext.getResources().getString(R.string.company_key));
                postCustomerData.setStoreNumber(mContext.getResources().getString(R.string.store_number));

                // The folio field is hidden in this mode, so customerId carries whatever text that
                // field holds.
                customerData.setCustomerId(folioNumber);
                customerData.setTitle("");
                customerData.setFirstName(firstName);
                customerData.setSurname(lastName);
                customerData.setEmail(email);
                customerData.setStreet(address);
                customerData.setSuburb(city);
                customerData.setState(state);
                customerData.setCountry(country);
                customerData.setPostCode(zipCode);
                customerData.setMobilePhone(mobileNo);
                customerData.setOtherPhone("");
                customerData.setCreditLimit("0000");
                customerData.setDateOfBirth(dob);
                customerData.setPassword(password);

                postCustomerData.setCustomer(customerData);
                body.setPostCustomer(postCustomerData);
                postCustomer.setBody(body);

                if (cd.isConnectingToInternet()) {
                    final CustomProgressDialog cpd = new CustomProgressDialog(mContext);
                    cpd.show();
                    Call<PostCustomerRes> call = clickRewardApp.getApiRequestHelper().getClient().POST_CUSTOMER_RES_CALL(postCustomer);

                    clickRewardApp.getApiRequestHelper().callRetrofit(call, new ApiRequestHelper.OnRequestComplete() {
                        @Override
                        public void onSuccess(Object responseBody) {
                            cpd.dismiss();
                            PostCustomerRes postCustomerRes = (PostCustomerRes) responseBody;
                            if (postCustomerRes != null) {
                                Log.e(TAG, "onSuccess: " + postCustomerRes);
                                Utils.showSuccessToast(mContext, mContext.getResources().getString(R.string.redeem_success_msg));
                                // Logs in right after a successful post, as in the
                                // existing-customer branch.
                                loginUser(mContext.getResources().getString(R.string.company_key), email, password);

                            } else {
                                Utils.showErrorToast(mContext, Utils.UNPROPER_RESPONSE);
                            }
                        }

                        @Override
                        public void onFailure(String msg, Object error) {
                            cpd.dismiss();
                            Log.e(TAG, "onFailure: " + msg);
                            Utils.showErrorToast(mContext, Utils.UNPROPER_RESPONSE);
                        }
                    });

                } else {
                    Utils.showErrorToast(mContext, mContext.getResources().getString(R.string.no_internet_connection));
                }
            }

        }
    }


    /**
     * Builds a secure customer balance request keyed by email and password, with an empty customer
     * id, and sends it. On a non-null reply it stores the user and the password in preferences,
     * registers the OneSignal tags, then opens the dashboard and closes this screen.
     */
    public void loginUser(String companyKey, String email, String password) {

        SetLoginUser loginUser = new SetLoginUser();
        SetLoginUser.Body body = new SetLoginUser.Body();
        SetLoginUser.GetSecureCustomerBalance getSecureCustomerBalance = new SetLoginUser.GetSecureCustomerBalance();
        getSecureCustomerBalance.setCompanyKey(companyKey);
        getSecureCustomerBalance.setCustomerEmailAddress(email);
        getSecureCustomerBalance.setCustomerId("");
        getSecureCustomerBalance.setPassword(password);
        body.setGetSecureCustomerBalance(getSecureCustomerBalance);
        loginUser.setBody(body);
        Log.e(TAG, "loginUser: " + email);
        // When offline, no login is attempted, and the user only sees the connection toast even
        // though registration has already succeeded.
        if (cd.isConnectingToInternet()) {
            final CustomProgressDialog cpd = new CustomProgressDialog(mContext);
            cpd.show();
            Call<LoginUserRes> call = clickRewardApp.getApiRequestHelper().getClient().LOGIN_USER_RES_CALL(loginUser);
            clickRewardApp.getApiRequestHelper().callRetrofit(call, new ApiRequestHelper.OnRequestComplete() {
                @Override
                public void onSuccess(Object responseBody) {
                    cpd.dismiss();
                    LoginUserRes loginUserRes = (LoginUserRes) responseBody;
                    if (loginUserRes != null) {
                        // The user must be saved before registerOneSignal runs, because that
                        // method reads the card number back from preferences.
                        clickRewardApp.getPreferences().setLoggedInUser(loginUserRes);
                        clickRewardApp.getPreferences().setPassword(password);
                        registerOneSignal(true);
                        startActivity(new Intent(mContext, MainDashBoardActivity.class));
                        // finish removes sign-up from the back stack, so pressing back on the
                        // dashboard doesn't return here.
                        finish();
                    } else {
                        Utils.showErrorToast(mContext, Utils.UNPROPER_RESPONSE);
                    }
                }

                @Override
                public void onFailure(String msg, Object error) {
                    cpd.dismiss();
                    // A non-null error is cast to LoginUserRes, so the helper must pass that type
                    // or null on failure; in both cases the user sees the same generic message.
                    if (error == null) {
                        Log.e(TAG, "onFailure: " + msg);
                        Utils.showErrorToast(mContext, Utils.UNPROPER_RESPONSE);
                    } else {
                        LoginUserRes loginRes = (LoginUserRes) error;
                        Log.e(TAG, "onFailure: " + loginRes);
                        Utils.showErrorToast(mContext, Utils.UNPROPER_RESPONSE);
                    }

                }
            });
        } else {
            Utils.showErrorToast(mContext, mContext.getResources().getString(R.string.no_internet_connection));
        }
    }

    /**
     * With isLoggedIn true, it tags the device with the store number and turns the notification
     * subscription on; with false, it sends active_user_id 0 and turns the subscription off.
     * Offline it does nothing, so the existing tags and subscription stay as they were.
     */
    public void registerOneSignal(boolean isLoggedIn) {
        if (cd.isConnectingToInternet()) {
            JSONObject jsonObject = new JSONObject();
            if (isLoggedIn) {
                try {
                    jsonObject.put("store_id", mContext.getResources().getString(R.string.store_number));

                    Log.e(TAG, "registerOneSignal: " + jsonObject);
                    // Reads the card number through the nested chain of the stored user, which
                    // relies on loginUser having saved a user whose nested result objects are all
                    // present.
                    Log.e(TAG, "registerOneSignal: " + clickRewardApp.getPreferences()
                            .getLoggedInUser().getBody().getGetSecureCustomerBalanceResponse()
                            .getGetSecureCustomerBalanceResult().getCardNumber());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                OneSignal.sendTags(jsonObject);
                OneSignal.setSubscription(true);
            } else {
                try {
                    jsonObject.put("active_user_id", 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                OneSignal.sendTags(jsonObject);
                OneSignal.setSubscription(false);
            }
        }
    }

    @OnClick(R.id.tv_already_user)
    public void onTvAlreadyUserClicked() {
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    @OnClick(R.id.et_Address)
    public void onEtAddressClicked() {
        openPlaceAutoCompleteView();
    }

    /**
     * Opens the Places autocomplete overlay, whose result returns under
     * PLACE_AUTOCOMPLETE_REQUEST_CODE. If Play services are missing or need repair, the exception
     * is only logged and no screen appears; when offline, a toast is shown instead.
     */
    public void openPlaceAutoCompleteView() {
        if (cd.isConnectingToInternet()) {
            try {
                Intent intent =
                        new PlaceAutocomplete.IntentBuilder(PlaceAutocomplete.MODE_OVERLAY)
                                .build(this);
                startActivityForResult(intent, PLACE_AUTOCOMPLETE_REQUEST_CODE);
            } catch (GooglePlayServicesRepairableException e) {
                Log.e(TAG, "openPlaceAutoCompleteView: " + e.getMessage());
            } catch (GooglePlayServicesNotAvailableException e) {
                Log.e(TAG, "openPlaceAutoCompleteView: " + e.getMessage());
            }
        } else {
            Utils.showErrorToast(mContext, getString(R.string.no_internet_connection));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the Places request is handled; a cancelled picker (neither OK nor error) leaves the
        // address fields untouched.
        if (requestCode == PLACE_AUTOCOMPLETE_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                place = PlaceAutocomplete.getPlace(this, data);
                etAddress.setText(place.getAddress());
                latitude = place.getLatLng().latitude;
                longitude = place.getLatLng().longitude;

                // getAddressData returns the city, and the other parts are read from GeoAddress's
                // static fields right after the lookup.
                city = GeoAddress.getAddressData(mContext, latitude, longitude);
                state = GeoAddress.stateName;
                country = GeoAddress.countryName;
                zipCode = GeoAddress.mPostalCode;
                countryCode = GeoAddress.mCountryCode;

                // City, state and country are turned from null into empty strings before they go
                // into the request.
                if (city == null)
                    city = "";
                if (state == null)
                    state = "";
                if (country == null)
                    country = "";

            } else if (resultCode == PlaceAutocomplete.RESULT_ERROR) {
                Status status = PlaceAutocomplete.getStatus(this, data);
                Log.e(TAG, "onActivityResult: " + status);
                Toast.makeText(this, "Error " + status, Toast.LENGTH_SHORT).show();

            }
        }
    }


}
