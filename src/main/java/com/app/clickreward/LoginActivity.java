/*
 * Runs the sign-in screen. On creation it asks for any missing network and location permissions,
 * then waits for taps that the ButterKnife binding routes to onViewClicked and btnLogin. A login
 * tap checks the email and password on the device, builds a nested SetLoginUser request with the
 * company key from resources, and sends it through the application's ApiRequestHelper while a
 * progress dialog is shown. On a non-null response the user and password are saved to preferences,
 * OneSignal tags are sent, and the dashboard replaces this screen. The forgot link and both
 * sign-up choices also finish this activity after starting the next one.
 */
package com.app.clickreward;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

import com.app.clickreward.api.ApiRequestHelper;
import com.app.clickreward.model.LoginUserRes;
import com.app.clickreward.model.SetLoginUser;
import com.app.clickreward.utils.ConnectionDetector;
import com.app.clickreward.utils.Utils;
import com.app.clickreward.widget.CustomButtonMedium;
import com.app.clickreward.widget.CustomTextViewMedium;
import com.app.clickreward.widget.CustomTextViewRegular;
import com.app.clickreward.widget.PasswordEditText;
import com.app.clickreward.widget.dialogsheet.DialogSheet;
import com.app.clickreward.widget.materialprogressbar.CustomProgressDialog;
import com.onesignal.OneSignal;
import com.rengwuxian.materialedittext.MaterialEditText;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class LoginActivity extends AppCompatActivity {

    /**
     * Log tag for the login callbacks and the OneSignal registration below.
     */
    private static final String TAG = "LoginActivity";
    /**
     * Set to this activity in onCreate and used as the Context for intents, dialogs, resources and
     * toasts.
     */
    Context context;
    /**
     * These view fields are filled by LoginActivity_ViewBinding inside ButterKnife.bind, so they
     * are null before that call and again after unbind.
     */
    CustomTextViewMedium tvForgot;
    CustomTextViewRegular tvSignupNow;
    CustomButtonMedium btnLogin;
    MaterialEditText etEmail;
    PasswordEditText etPassword;


    /**
     * Passed to requestPermissions and matched in onRequestPermissionsResult; any other request
     * code goes to the superclass.
     */
    private static final int REQUEST_CODE_SOME_FEATURES_PERMISSIONS = 4;
    /**
     * Application object that supplies the API helper and the preferences store.
     */
    ClickRewardApp clickRewardApp;
    /**
     * Connectivity check that gates both the login call and the OneSignal updates.
     */
    ConnectionDetector cd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Must follow setContentView, because the binding looks up views in the window's decor
        // view, and it would fail if the layout were not yet set.
        ButterKnife.bind(this);
        context = this;
        // The cast throws ClassCastException unless the manifest's application class is
        // ClickRewardApp.
        clickRewardApp = (ClickRewardApp) getApplicationContext();
        cd = new ConnectionDetector(context);
        // Runs on every creation, including recreation after rotation, but asks only for
        // permissions not yet granted.
        getPermission_M();
    }

    private void getPermission_M() {
        // Runtime checks apply only from API 23 (M) onward; below that, permissions are granted at
        // install and nothing is requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            int result_internet = checkSelfPermission(android.Manifest.permission.INTERNET);
            int result_network = checkSelfPermission(android.Manifest.permission.ACCESS_NETWORK_STATE);
            int result_cource = checkSelfPermission(android.Manifest.permission.ACCESS_COARSE_LOCATION);
            int result_fine = checkSelfPermission(android.Manifest.permission.ACCESS_FINE_LOCATION);

            // Collects only the ungranted permissions. For example, if INTERNET and
            // ACCESS_NETWORK_STATE are granted but neither location permission is, the array holds
            // just the two location entries.
            List<String> listPermissionsNeeded = new ArrayList<>();


            if (result_internet != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(android.Manifest.permission.INTERNET);
            }
            if (result_network != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(android.Manifest.permission.ACCESS_NETWORK_STATE);
            }

            if (result_cource != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(android.Manifest.permission.ACCESS_COARSE_LOCATION);
            }
            if (result_fine != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(android.Manifest.permission.ACCESS_FINE_LOCATION);
            }

            // An empty list skips the request, so no system dialog appears and no result callback
            // arrives.
            if (!listPermissionsNeeded.isEmpty()) {
                requestPermissions(listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), REQUEST_CODE_SOME_FEATURES_PERMISSIONS);
            }
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_SOME_FEATURES_PERMISSIONS: {
                // Walks permissions and grantResults in parallel, since the platform delivers them
                // at the same length. An empty pair, as on a cancelled request, logs nothing.
                for (int i = 0; i < permissions.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        Log.d("Permissions", "Permission Granted: " + permissions[i]);
                    } else if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        Log.d("Permissions", "Permission Denied: " + permissions[i]);
                    }
                }
            }
            // This break sits outside the case braces but still ends the case, so the default
            // branch is not reached.
            break;
            default: {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    /**
     * Reached through the binding's debounced listeners for tv_forgot and tv_signup_now; any other
     * id is ignored.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_forgot:
                Intent intent = new Intent(context, ForgotActivity.class);
                startActivity(intent);
                // Finishing here means the login screen is not left beneath the forgot screen in
                // the task.
                finish();
                break;
            case R.id.tv_signup_now:
                showSignUpDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Shows a bottom sheet with three choices. Because it is not cancelable, an outside tap or
     * back press does not close it; only the cancel option closes it without navigating.
     */
    private void showSignUpDialog() {
        // Inflated with no parent because the DialogSheet takes the view through setView.
        View reasonView = LayoutInflater.from(context).inflate(R.layout.dialog_signup_option_layout, null);
        final DialogSheet dialogSheet = new DialogSheet(context);
        dialogSheet.setGravity(Gravity.BOTTOM);
        dialogSheet.setView(reasonView);
        dialogSheet.setCancelable(false);
        dialogSheet.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent_color));

        CustomTextViewMedium tvRegisterExisting = reasonView.findViewById(R.id.tvRegisterExisting);
        CustomTextViewMedium tvNewUser = reasonView.findViewById(R.id.tvNewUser);
        CustomTextViewMedium tvCancel = reasonView.findViewById(R.id.tvCancel);
        tvRegisterExisting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the activity finishes, so its window closes with
                // the screen that owns it.
                dialogSheet.dismiss();
                Intent intent = new Intent(context, SignUpActivity.class);
                // The two sign-up choices differ only in this "from" extra, "Existing" here and
                // "New" below.
                intent.putExtra("from", "Existing");
                startActivity(intent);
                finish();
            }
        });
        tvNewUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSheet.dismiss();
                Intent intent = new Intent(context, SignUpActivity.class);
                intent.putExtra("from", "New");
                startActivity(intent);
                finish();
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSheet.dismiss();
            }
        });
        dialogSheet.show();
    }


    public void btnLogin() {

        String strEmail = etEmail.getText().toString();
        String strPassword = etPassword.getText().toString();

        if (TextUtils.isEmpty(strEmail)) {
            etEmail.setError(getResources().getString(R.string.email_id_cannot_be_empty));
            etEmail.requestFocus();
            return;
        }

        if (!Utils.isValidEmail(strEmail)) {
            etEmail.setError(getString(R.string.enter_valid_email));
            etEmail.requestFocus();
            return;
        }

        if (TextUtils.isEmpty(strPassword)) {
            etPassword.setError(getResources().getString(R.string.password_cannot_empty));
            etPassword.requestFocus();
            return;
        }

        if (strPassword.length() < 6) {
            etPassword.setError(getResources().getString(R.string.password_validation));
            etPassword.requestFocus();
            return;
        }
        // The company key comes from a string resource, not from user input.
        loginUser(context.getResources().getString(R.string.company_key), strEmail, strPassword);

    }


    /**
     * Fills the request as SetLoginUser → Body → GetSecureCustomerBalance. The customer id is sent
     * as an empty string, so the account is identified by email and password.
     */
    public void loginUser(String companyKey, String emailId, final String password) {
        SetLoginUser loginReq = new SetLoginUser();
        SetLoginUser.Body body = new SetLoginUser.Body();
        SetLoginUser.GetSecureCustomerBalance getSecureCustomerBalance = new SetLoginUser.GetSecureCustomerBalance();
        getSecureCustomerBalance.setCompanyKey(companyKey);
        getSecureCustomerBalance.setCustomerEmailAddress(emailId);
        getSecureCustomerBalance.setCustomerId("");
        getSecureCustomerBalance.setPassword(password);
        body.setGetSecureCustomerBalance(getSecureCustomerBalance);
        loginReq.setBody(body);

        // The request object is built first, but nothing is sent when offline; only the
        // no-connection toast is shown.
        if (cd.isConnectingToInternet()) {
            // Declared final so both callbacks can dismiss it; each one does so before any other
            // work.
            final CustomProgressDialog cpd = new CustomProgressDialog(context);
            cpd.show();

            // getClient yields the Retrofit service, and callRetrofit runs the call and reports
            // back through onSuccess or onFailure.
            Call<LoginUserRes> call = clickRewardApp.getApiRequestHelper().getClient().LOGIN_USER_RES_CALL(loginReq);
            clickRewardApp.getApiRequestHelper().callRetrofit(call, new ApiRequestHelper.OnRequestComplete() {
                @Override
                public void onSuccess(Object result) {
                    cpd.dismiss();
                    // The cast relies on the helper passing the LoginUserRes body; a null result
                    // shows the generic error toast and keeps the user here.
                    LoginUserRes res = (LoginUserRes) result;
                    if (res != null) {

                        // The user must be stored before registerOneSignal(true), because that
                        // method reads the card number through getLoggedInUser().
                        clickRewardApp.getPreferences().setLoggedInUser(res);
                        clickRewardApp.getPreferences().setPassword(password);
                        registerOneSignal(true);
                        Intent it = new Intent(context, MainDashBoardActivity.class);
                        startActivity(it);
                        // Finishing removes the login screen. The dashboard's logout path starts a
                        // new LoginActivity.
                        finish();
                    } else {
                        Utils.showErrorToast(context, Utils.UNPROPER_RESPONSE);
                    }

                }

                @Override
                public void onFailure(String errorMessage, Object failureResult) {
                    cpd.dismiss();
                    // Either way the user gets the generic toast; a parsed error body is also
                    // logged.
                    if (failureResult == null) {
                        Log.e(TAG, "onFailure: " + errorMessage);
                        Utils.showErrorToast(context, Utils.UNPROPER_RESPONSE);
                    } else {
                        // A non-null failure result is cast to LoginUserRes and logged through its
                        // toString.
                        LoginUserRes failureError = (LoginUserRes) failureResult;
                        Log.e(TAG, "onFailure: " + failureError);
                        Utils.showErrorToast(context, Utils.UNPROPER_RESPONSE);
                    }
                }
            });
        } else {
            Utils.showErrorToast(context, context.getResources().getString(R.string.no_internet_connection));
        }
    }


    /**
     * Only acts when online; offline, the OneSignal tags and subscription stay as they were.
     * Logged in, it tags store_id with the store_number resource and subscribes; logged out, it
     * tags store_id as 0 and unsubscribes.
     */
    public void registerOneSignal(boolean isLoggedIn) {

        if (cd.isConnectingToInternet()) {

            JSONObject jsonObject = new JSONObject();

            if (isLoggedIn) {
                try {
                    jsonObject.put("store_id", context.getResources().getString(R.string.store_number));
                    Log.e(TAG, "registerOneSignal: " + jsonObject);
                    // Reads the card number from the user just saved in preferences, for the log
                    // only.
                    Log.e(TAG, "registerOneSignal: " + clickRewardApp.getPreferences().getLoggedInUser().
                            getBody().getGetSecureCustomerBalanceResponse().getGetSecureCustomerBalanceResult().getCardNumber());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Runs even if put threw, in which case an empty JSON object is sent as the tags.
                OneSignal.sendTags(jsonObject);
                OneSignal.setSubscription(true);
            } else {
                try {
                    jsonObject.put("store_id", 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                OneSignal.sendTags(jsonObject);
                OneSignal.setSubscription(false);
            }
        }
    }

}
