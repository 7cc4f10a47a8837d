/*
 * Connects SignUpActivity's view fields and click handlers to the views in its layout, and later
 * disconnects them. The constructor looks up each required view by id and casts it to the field's
 * type. For the sign-up button, the already-user link, the date-of-birth field and the address
 * field, it also sets a debouncing click listener that calls the matching activity method. unbind
 * reverses this, and can succeed once per binding.
 */
package com.app.clickreward;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.clickreward.widget.CustomButtonMedium;
import com.app.clickreward.widget.CustomCheckBoxRegular;
import com.app.clickreward.widget.CustomTextViewRegular;
import com.app.clickreward.widget.PasswordEditText;
import com.rengwuxian.materialedittext.MaterialEditText;

public class SignUpActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private SignUpActivity target;

  /**
   * Views that got click listeners are kept so unbind can remove those listeners after the
   * activity's fields are cleared.
   */
  private View btnSignupView;
  private View tvAlreadyUserView;
  private View etDobView;
  private View etAddressView;

  /**
   * Binds against the activity's window decor view, so setContentView must already have set the
   * layout.
   */
  public SignUpActivity_ViewBinding(SignUpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SignUpActivity_ViewBinding(final SignUpActivity target, View source) {
    this.target = target;

    View view;
    // The required-view lookups throw if an id is missing from the layout or the view has another
    // type, so the layout must contain every bound view.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.btn_signup, "field 'btnSignup' and method 'onBtnSignupClicked'");
    target.btnSignup = Utils.castView(view, R.id.btn_signup, "field 'btnSignup'", CustomButtonMedium.class);
    btnSignupView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap can't start sign-up twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnSignupClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_already_user, "field 'tvAlreadyUser' and method 'onTvAlreadyUserClicked'");
    target.tvAlreadyUser = Utils.castView(view, R.id.tv_already_user, "field 'tvAlreadyUser'", CustomTextViewRegular.class);
    tvAlreadyUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvAlreadyUserClicked();
      }
    });
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbarTitle, "field 'tvToolbarTitle'", CustomTextViewRegular.class);
    target.etFolioNo = Utils.findRequiredViewAsType(source, R.id.et_folio_no, "field 'etFolioNo'", MaterialEditText.class);
    target.etFirstName = Utils.findRequiredViewAsType(source, R.id.et_first_name, "field 'etFirstName'", MaterialEditText.class);
    target.etLastName = Utils.findRequiredViewAsType(source, R.id.et_last_name, "field 'etLastName'", MaterialEditText.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", MaterialEditText.class);
    view = Utils.findRequiredView(source, R.id.et_dob, "field 'etDob' and method 'onEtDobClicked'");
    target.etDob = Utils.castView(view, R.id.et_dob, "field 'etDob'", MaterialEditText.class);
    etDobView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEtDobClicked();
      }
    });
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", PasswordEditText.class);
    target.etConfirmPassword = Utils.findRequiredViewAsType(source, R.id.et_confirm_password, "field 'etConfirmPassword'", PasswordEditText.class);
    target.cbTerms = Utils.findRequiredViewAsType(source, R.id.cb_terms, "field 'cbTerms'", CustomCheckBoxRegular.class);
    target.cbMarketing = Utils.findRequiredViewAsType(source, R.id.cb_marketing, "field 'cbMarketing'", CustomCheckBoxRegular.class);
    view = Utils.findRequiredView(source, R.id.et_Address, "field 'etAddress' and method 'onEtAddressClicked'");
    target.etAddress = Utils.castView(view, R.id.et_Address, "field 'etAddress'", MaterialEditText.class);
    etAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEtAddressClicked();
      }
    });
    target.etMobileNumber = Utils.findRequiredViewAsType(source, R.id.et_mobile_number, "field 'etMobileNumber'", MaterialEditText.class);
  }

  @Override
  public void unbind() {
    SignUpActivity target = this.target;
    // A second call throws IllegalStateException because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.btnSignup = null;
    target.tvAlreadyUser = null;
    target.tvToolbarTitle = null;
    target.etFolioNo = null;
    target.etFirstName = null;
    target.etLastName = null;
    target.etEmail = null;
    target.etDob = null;
    target.etPassword = null;
    target.etConfirmPassword = null;
    target.cbTerms = null;
    target.cbMarketing = null;
    target.etAddress = null;
    target.etMobileNumber = null;

    // Listeners are detached from the kept views so those views no longer hold a reference to the
    // activity.
    btnSignupView.setOnClickListener(null);
    btnSignupView = null;
    tvAlreadyUserView.setOnClickListener(null);
    tvAlreadyUserView = null;
    etDobView.setOnClickListener(null);
    etDobView = null;
    etAddressView.setOnClickListener(null);
    etAddressView = null;
  }
}
