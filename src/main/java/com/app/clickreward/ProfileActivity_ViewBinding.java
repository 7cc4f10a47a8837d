/*
 * Binds ProfileActivity's views and click handlers for ButterKnife. The constructor finds each
 * required view by id in the given root, casts it into the activity's field, and attaches
 * debouncing listeners that route the date field, save button and resend button to their handler
 * methods. unbind reverses this: it nulls the fields, detaches the listeners and can run only
 * once.
 */
package com.app.clickreward;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.clickreward.widget.CustomButtonMedium;
import com.app.clickreward.widget.CustomTextViewRegular;
import com.app.clickreward.widget.PasswordEditText;
import com.rengwuxian.materialedittext.MaterialEditText;

public class ProfileActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private ProfileActivity target;

  /**
   * These views are kept so that unbind can remove their listeners. The resend button has no field
   * in the activity, so this is its only reference.
   */
  private View etDobView;
  private View btnSignupView;
  private View btnResendSignupView;

  @UiThread
  public ProfileActivity_ViewBinding(ProfileActivity target) {
    // Uses the window's decor view as the root, so it must run after setContentView has installed
    // the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProfileActivity_ViewBinding(final ProfileActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception naming the field when the id is missing or the
    // view has another type, so a layout mismatch shows up at bind time.
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbarTitle, "field 'tvToolbarTitle'", CustomTextViewRegular.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etFolioNo = Utils.findRequiredViewAsType(source, R.id.et_folio_no, "field 'etFolioNo'", MaterialEditText.class);
    target.etFirstName = Utils.findRequiredViewAsType(source, R.id.et_first_name, "field 'etFirstName'", MaterialEditText.class);
    target.etLastName = Utils.findRequiredViewAsType(source, R.id.et_last_name, "field 'etLastName'", MaterialEditText.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", MaterialEditText.class);
    // et_dob is both a bound field and a click target, so it is found once and cast separately.
    view = Utils.findRequiredView(source, R.id.et_dob, "field 'etDob' and method 'onEtDobClicked'");
    target.etDob = Utils.castView(view, R.id.et_dob, "field 'etDob'", MaterialEditText.class);
    etDobView = view;
    // DebouncingOnClickListener ignores a rapid second tap, so a double tap opens one picker or
    // sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEtDobClicked();
      }
    });
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_Address, "field 'etAddress'", MaterialEditText.class);
    target.etMobileNumber = Utils.findRequiredViewAsType(source, R.id.et_mobile_number, "field 'etMobileNumber'", MaterialEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_signup, "field 'btnSignup' and method 'onBtnSignupClicked'");
    target.btnSignup = Utils.castView(view, R.id.btn_signup, "field 'btnSignup'", CustomButtonMedium.class);
    btnSignupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnSignupClicked();
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", PasswordEditText.class);
    target.etConfirmPassword = Utils.findRequiredViewAsType(source, R.id.et_confirm_password, "field 'etConfirmPassword'", PasswordEditText.class);
    target.tvRedeemText = Utils.findRequiredViewAsType(source, R.id.tvRedeemText, "field 'tvRedeemText'", CustomTextViewRegular.class);
    // Bound only to a method, so no cast or target field is needed.
    view = Utils.findRequiredView(source, R.id.btn_resend_signup, "method 'onBtnResendSignupClicked'");
    btnResendSignupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnResendSignupClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileActivity target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared first so the activity can be released even if a later step throws.
    this.target = null;

    target.tvToolbarTitle = null;
    target.toolbar = null;
    target.etFolioNo = null;
    target.etFirstName = null;
    target.etLastName = null;
    target.etEmail = null;
    target.etDob = null;
    target.etAddress = null;
    target.etMobileNumber = null;
    target.btnSignup = null;
    target.scrollView = null;
    target.etPassword = null;
    target.etConfirmPassword = null;
    target.tvRedeemText = null;

    // Removing the listeners stops the views from calling handlers on an activity that is being
    // released.
    etDobView.setOnClickListener(null);
    etDobView = null;
    btnSignupView.setOnClickListener(null);
    btnSignupView = null;
    btnResendSignupView.setOnClickListener(null);
    btnResendSignupView = null;
  }
}
