/*
 * Sends a password-reset request identified either by customer id or by email address. onCreate
 * binds the views and installs focus listeners. These record in isEmail which of the two fields
 * was focused last and clear the other field. onSubmitClick checks only the chosen field, builds a
 * SetResetPassword request with the company key and both values, and posts it through
 * ApiRequestHelper when online. A non-null reply returns the user to LoginActivity, and so does
 * the back key.
 */
package com.app.clickreward;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import butterknife.ButterKnife;

import com.app.clickreward.api.ApiRequestHelper;
import com.app.clickreward.model.ResetPasswordRes;
import com.app.clickreward.model.SetResetPassword;
import com.app.clickreward.utils.ConnectionDetector;
import com.app.clickreward.utils.Utils;
import com.app.clickreward.widget.CustomButtonMedium;
import com.app.clickreward.widget.CustomTextViewRegular;
import com.app.clickreward.widget.PasswordEditText;
import com.app.clickreward.widget.materialprogressbar.CustomProgressDialog;
import com.rengwuxian.materialedittext.MaterialEditText;

import retrofit2.Call;

public class ForgotActivity extends AppCompatActivity {

    private static final String TAG = "ForgotActivity";
    /*Bind UI*/
    CustomTextViewRegular tvToolbarTitle;
    Toolbar toolbar;
    MaterialEditText etEmail;
    PasswordEditText etNewPassword;
    PasswordEditText etConfirmPassword;
    CustomButtonMedium btnSubmit;
    MaterialEditText etCustomerId;

    /*Variables*/
    Context context;
    ClickRewardApp clickRewardApp;
    ConnectionDetector cd;
    /**
     * True after the email field last gained focus, false after the customer-id field did, and
     * false before either has had focus. It decides which field onSubmitClick checks.
     */
    boolean isEmail=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        ButterKnife.bind(this);
        context = this;
        clickRewardApp = (ClickRewardApp) getApplicationContext();
        cd = new ConnectionDetector(context);
        this.toolbar.setTitle("");

        setSupportActionBar(this.toolbar);


        // Focusing one identifier field empties the other, so usually only one of customer id and
        // email is filled when the form is sent.
        etCustomerId.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    isEmail=false;
                    Log.e(TAG, "etCustomerId onFocusChange: isEmail " + isEmail);
                    etEmail.setText("");
                }
            }
        });

        etEmail.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    isEmail=true;
                    Log.e(TAG, "etEmail onFocusChange: isEmail " + isEmail);
                    etCustomerId.setText("");
                }
            }
        });

    }

    @Override
    public void onBackPressed() {

        // Back always starts LoginActivity and closes this screen instead of returning to the
        // previous one. The toolbar home button takes the same path.
        startActivity(new Intent(context, LoginActivity.class));
        finish();
    }

    /**
     * Runs from the debounced click on btn_submit. In email mode the address must be non-empty and
     * pass Utils.isValidEmail; otherwise only a non-empty customer id is required. Each failure
     * marks the field, focuses it and returns without sending.
     */
    public void onSubmitClick() {
        String custId = etCustomerId.getText().toString();
        String companyKey = context.getResources().getString(R.string.company_key);
        String emailId = etEmail.getText().toString();


        if (isEmail) {
            if (TextUtils.isEmpty(emailId)) {
                etEmail.setError(context.getResources().getString(R.string.email_id_cannot_be_empty));
                etEmail.requestFocus();
                return;
            }

            if (!Utils.isValidEmail(emailId)) {
                etEmail.setError(context.getResources().getString(R.string.enter_valid_email));
                etEmail.requestFocus();
                return;
            }
        }
        else if(TextUtils.isEmpty(custId))
        {
            etCustomerId.setError(context.getResources().getString(R.string.error_empty_loyalty_no));
            etCustomerId.requestFocus();
            return;
        }

        SetResetPassword setResetPass = new SetResetPassword();
        SetResetPassword.Body body = new SetResetPassword.Body();
        SetResetPassword.ResetCustomerPassword resetCustomerPassword = new SetResetPassword.ResetCustomerPassword();
        resetCustomerPassword.setCompanyKey(companyKey);
        // Both values are sent as read, so the field cleared by the focus listeners usually goes
        // as an empty string.
        resetCustomerPassword.setCustomerId(custId);
        resetCustomerPassword.setEmailAddress(emailId);
        body.setResetCustomerPassword(resetCustomerPassword);
        setResetPass.setBody(body);


        Log.e(TAG, "onSubmitClick: resetCustomerPassword  " + resetCustomerPassword.toString());
        // The progress dialog closes at the start of both callbacks, whatever the outcome.
        if (cd.isConnectingToInternet()) {
            final CustomProgressDialog cpd = new CustomProgressDialog(context);
            cpd.show();
            Call call = clickRewardApp.getApiRequestHelper().getClient().RESET_PASSWORD_RES_CALL(setResetPass);
            clickRewardApp.getApiRequestHelper().callRetrofit(call, new ApiRequestHelper.OnRequestComplete() {
                @Override
                public void onSuccess(Object object) {
                    cpd.dismiss();
                    ResetPasswordRes resetPasswordRes = (ResetPasswordRes) object;
                    // Any non-null reply is treated as success and returns to LoginActivity.
                    if (resetPasswordRes != null) {
                        Utils.showSuccessToast(context, context.getResources().getString(R.string.success_password));
                        startActivity(new Intent(context, LoginActivity.class));
                        finish();
                    } else {
                        Utils.showErrorToast(context, Utils.UNPROPER_RESPONSE);
                    }
                }

                @Override
                public void onFailure(String msg, Object response) {
                    cpd.dismiss();
                    // Every failure, whatever the server message says, is shown as the generic
                    // Utils.UNPROPER_RESPONSE toast.
                    Log.e(TAG, "onFailure: " + msg);
                    Utils.showErrorToast(context, Utils.UNPROPER_RESPONSE);
                }
            });

        } else {
            Utils.showErrorToast(context, context.getResources().getString(R.string.no_internet_connection));
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {

            onBackPressed();

            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
