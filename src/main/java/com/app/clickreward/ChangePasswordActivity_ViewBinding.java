/*
 * Connects ChangePasswordActivity's fields to the views of its layout. ButterKnife.bind(this) in
 * the activity constructs this binder with the window's decor view as the root. The binder looks
 * up each view by id, casts it and assigns the activity's package-private fields, and it wires the
 * change-password button to onBtnChangePasswordClicked. unbind reverses this by nulling those
 * fields and detaching the click listener, and it may run only once.
 */
package com.app.clickreward;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.clickreward.widget.CustomButtonMedium;
import com.app.clickreward.widget.CustomTextViewRegular;
import com.app.clickreward.widget.PasswordEditText;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  private ChangePasswordActivity target;

  private View btnChangePasswordView;

  @UiThread
  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
    // Searches from the activity's decor view, so setContentView must already have run or the
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws IllegalStateException naming the quoted field when the id
    // is absent or the view has another type, so the layout must contain every id listed here.
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbarTitle, "field 'tvToolbarTitle'", CustomTextViewRegular.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etCurrentPassword = Utils.findRequiredViewAsType(source, R.id.et_current_password, "field 'etCurrentPassword'", PasswordEditText.class);
    target.etNewPassword = Utils.findRequiredViewAsType(source, R.id.et_new_password, "field 'etNewPassword'", PasswordEditText.class);
    target.etConfirmPassword = Utils.findRequiredViewAsType(source, R.id.et_confirm_password, "field 'etConfirmPassword'", PasswordEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_change_password, "field 'btnChangePassword' and method 'onBtnChangePasswordClicked'");
    target.btnChangePassword = Utils.castView(view, R.id.btn_change_password, "field 'btnChangePassword'", CustomButtonMedium.class);
    // Kept so unbind can still remove the listener after the target reference has been cleared.
    btnChangePasswordView = view;
    // The debouncing listener suppresses rapid repeated clicks before it calls the activity's
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnChangePasswordClicked();
      }
    });
    target.bottomSheetChangePassword = Utils.findRequiredViewAsType(source, R.id.bottom_sheet_change_password, "field 'bottomSheetChangePassword'", LinearLayout.class);
    target.cv = Utils.findRequiredViewAsType(source, R.id.cv, "field 'cv'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePasswordActivity target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvToolbarTitle = null;
    target.toolbar = null;
    target.etCurrentPassword = null;
    target.etNewPassword = null;
    target.etConfirmPassword = null;
    target.btnChangePassword = null;
    target.bottomSheetChangePassword = null;
    target.cv = null;

    // Removing the listener means the button no longer reaches the activity through this
    // listener's captured target.
    btnChangePasswordView.setOnClickListener(null);
    btnChangePasswordView = null;
  }
}
