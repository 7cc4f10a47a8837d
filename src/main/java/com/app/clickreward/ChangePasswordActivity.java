/*
 * Lets a signed-in user change their password. onCreate binds the layout's views and sets up the
 * toolbar, and the bound click on the change button runs onBtnChangePasswordClicked. That method
 * checks the three password fields in a fixed order and builds a SetChangePassword request keyed
 * by the company key and the stored user's card number. It sends the request through the app's
 * ApiRequestHelper only when a connection is present. A non-null reply leads to the dashboard and
 * closes this screen; failures are shown as toasts.
 */
package com.app.clickreward;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.app.clickreward.api.ApiRequestHelper;
import com.app.clickreward.model.ChangePasswordRes;
import com.app.clickreward.model.SetChangePassword;
import com.app.clickreward.utils.ConnectionDetector;
import com.app.clickreward.utils.Utils;
import com.app.clickreward.widget.CustomButtonMedium;
import com.app.clickreward.widget.CustomTextViewRegular;
import com.app.clickreward.widget.PasswordEditText;
import com.app.clickreward.widget.materialprogressbar.CustomProgressDialog;

import retrofit2.Call;

public class ChangePasswordActivity extends AppCompatActivity {
    private static final String TAG = "ChangePassword";

    /*Bind UI*/
    CustomTextViewRegular tvToolbarTitle;
    /**
     * These view fields are assigned by ButterKnife.bind in onCreate through
     * ChangePasswordActivity_ViewBinding, so they are null until that call.
     */
    Toolbar toolbar;
    PasswordEditText etCurrentPassword;
    PasswordEditText etNewPassword;
    PasswordEditText etConfirmPassword;
    CustomButtonMedium btnChangePassword;
    LinearLayout bottomSheetChangePassword;
    CardView cv;

    /*Variables*/
    Context mContext;
    ClickRewardApp clickRewardApp;
    ConnectionDetector cd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        // Must follow setContentView and come before the toolbar lines below, which dereference
        // the bound this.toolbar.
        ButterKnife.bind(this);


        /*Toolbar Settings*/
        this.toolbar.setTitle("");
        setSupportActionBar(this.toolbar);
        mContext = this;
        // The cast succeeds only when ClickRewardApp is the app's Application class; otherwise it
        // throws ClassCastException.
        clickRewardApp = (ClickRewardApp) getApplicationContext();
        cd = new ConnectionDetector(mContext);
    }


    /**
     * Runs from the debounced click on btn_change_password. Each check sets an error on one field,
     * focuses it and returns, so only the first problem is shown and nothing is sent until all
     * checks pass.
     */
    public void onBtnChangePasswordClicked() {

        final String oldPassword, newpassword, confirmPassword;

        oldPassword = etCurrentPassword.getText().toString();

        newpassword = etNewPassword.getText().toString();
        confirmPassword = etConfirmPassword.getText().toString();


        if (TextUtils.isEmpty(oldPassword)) {
            etCurrentPassword.setError(getString(R.string.enter_current_password));
            etCurrentPassword.requestFocus();
            return;
        }  if (oldPassword.length() < 6) {
            etCurrentPassword.setError(getResources().getString(R.string.password_validation));
            etCurrentPassword.requestFocus();
            return;
        }

        if (TextUtils.isEmpty(newpassword)) {
            etNewPassword.setError(getString(R.string.enter_new_password));
            etNewPassword.requestFocus();
            return;
        }
        // Length counts chars, so "abcde" fails and "abcdef" passes.
        if (newpassword.length() < 6) {
            etNewPassword.setError(getResources().getString(R.string.password_validation));
            etNewPassword.requestFocus();
            return;
        }

        // The confirmation must be non-empty, at least 6 chars and exactly equal, case-sensitive,
        // to the new password. For example, new "Secret1" with confirm "secret1" is rejected.
        if (TextUtils.isEmpty(confirmPassword)) {
            etConfirmPassword.setError(getString(R.string.confirm_password_cannot_be_empty));
            etConfirmPassword.requestFocus();
            return;
        } if (confirmPassword.length() < 6) {
            etConfirmPassword.setError(getResources().getString(R.string.password_validation));
            etConfirmPassword.requestFocus();
            return;
        } if (!confirmPassword.equals(newpassword)) {
            etConfirmPassword.setError(getResources().getString(R.string.password_cpassword_does_not_matches));
            etConfirmPassword.requestFocus();
            return;
        }

        // This comparison ignores case, unlike the confirmation check, so current "Secret1" and
        // new "SECRET1" count as the same and are refused.
        if (oldPassword.equalsIgnoreCase(newpassword)) {
            etNewPassword.setError(getResources().getString(R.string.current_password_new_password_not_same));
            etNewPassword.requestFocus();
            return;
        }




        // The request nests as SetChangePassword, then Body, then ChangePassword; the inner object
        // is filled first and then attached outward.
        final SetChangePassword setChangePassword = new SetChangePassword();
        SetChangePassword.Body body = new SetChangePassword.Body();
        final SetChangePassword.ChangePassword changePassword = new SetChangePassword.ChangePassword();


        changePassword.setCompanyKey(mContext.getResources().getString(R.string.company_key));
        // The customer id is the card number of the logged-in user kept in preferences. Every link
        // in this getter chain must be non-null, so this screen needs a stored login.
        changePassword.setCustomerId(clickRewardApp.getPreferences().getLoggedInUser()
                .getBody().getGetSecureCustomerBalanceResponse().getGetSecureCustomerBalanceResult().getCardNumber());
        changePassword.setOldPassword(oldPassword);
        changePassword.setNewPassword(newpassword);


        body.setChangePassword(changePassword);
        setChangePassword.setBody(body);

        // Connectivity is checked only after validation, so field errors still appear offline.
        if (cd.isConnectingToInternet()) {
            final CustomProgressDialog cpd = new CustomProgressDialog(mContext);
            cpd.show();
            Call call = clickRewardApp.getApiRequestHelper().getClient().CHANGE_PASSWORD_RES_CALL(setChangePassword);
            clickRewardApp.getApiRequestHelper().callRetrofit(call, new ApiRequestHelper.OnRequestComplete() {
                @Override
                public void onSuccess(Object object) {
                    cpd.dismiss();
                    ChangePasswordRes changePasswordRes = (ChangePasswordRes) object;
                    if (changePasswordRes != null) {

                        // Any non-null reply counts as success. The toast, the dashboard launch
                        // and finish all happen before the inner ChangePasswordResponse is
                        // inspected.
                        Utils.showSuccessToast(mContext, mContext.getResources().getString(R.string.success_password));
                        startActivity(new Intent(mContext, MainDashBoardActivity.class));
                        finish();
                        // The password is saved only when the reply body has a
                        // ChangePasswordResponse. It is read back from the field and trimmed, so "
                        // abc123 " is stored as "abc123".
                        if (changePasswordRes.getBody().getChangePasswordResponse() != null) {
                            Utils.showSuccessToast(mContext, mContext.getResources().getString(R.string.success_password));
                            clickRewardApp.getPreferences().setPassword(etNewPassword.getText().toString().trim());
                        }

                    } else {
                        Utils.showErrorToast(mContext, Utils.UNPROPER_RESPONSE);


                    }
                }

                @Override
                public void onFailure(String msg, Object response) {
                    cpd.dismiss();
                    Log.e(TAG, "onFailure: " + msg);
                    // The server message is matched by substring. Only this text gets its own
                    // toast; every other failure shows Utils.UNPROPER_RESPONSE.
                    if (msg.contains("Customer not found or password incorrect")) {
                        Utils.showErrorToast(mContext, "Customer not found or password incorrect");
                    } else {
                        Utils.showErrorToast(mContext, Utils.UNPROPER_RESPONSE);
                    }

                }
            });

        } else {
            Utils.showErrorToast(mContext, mContext.getResources().getString(R.string.no_internet_connection));
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();

            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Does not call super, so back only finishes this activity. The toolbar home button reaches
     * the same path through onOptionsItemSelected.
     */
    @Override
    public void onBackPressed() {

        finish();
    }
}
