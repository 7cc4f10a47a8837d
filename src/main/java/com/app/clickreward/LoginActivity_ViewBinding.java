/*
 * Binds LoginActivity's views for ButterKnife. The constructor finds each required view under the
 * given root, casts it into the activity's field, and gives the three tappable views debounced
 * listeners that forward to onViewClicked or btnLogin. Those three views are kept so that unbind
 * can detach their listeners. Unbind also nulls the activity's fields and this object's
 * references, and throws if called a second time.
 */
package com.app.clickreward;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.clickreward.widget.CustomButtonMedium;
import com.app.clickreward.widget.CustomTextViewMedium;
import com.app.clickreward.widget.CustomTextViewRegular;
import com.app.clickreward.widget.PasswordEditText;
import com.rengwuxian.materialedittext.MaterialEditText;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View forgotView;
  private View signupNowView;
  private View loginView;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent from the layout; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.tv_forgot, "field 'tvForgot' and method 'onViewClicked'");
    target.tvForgot = Utils.castView(view, R.id.tv_forgot, "field 'tvForgot'", CustomTextViewMedium.class);
    forgotView = view;
    // The debouncing listener collapses rapid repeat taps into a single forwarded call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_signup_now, "field 'tvSignupNow' and method 'onViewClicked'");
    target.tvSignupNow = Utils.castView(view, R.id.tv_signup_now, "field 'tvSignupNow'", CustomTextViewRegular.class);
    signupNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'btnLogin'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", CustomButtonMedium.class);
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The login button calls btnLogin with no view argument, unlike the two text links.
        target.btnLogin();
      }
    });
    // Views without click handling are found and cast in one step; a wrong type or missing id
    // throws with the field's name.
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", MaterialEditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", PasswordEditText.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // The target is cleared first, so any later unbind call hits this check and throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvForgot = null;
    target.tvSignupNow = null;
    target.btnLogin = null;
    target.etEmail = null;
    target.etPassword = null;

    // Detaching the listeners drops the anonymous classes that hold the activity.
    forgotView.setOnClickListener(null);
    forgotView = null;
    signupNowView.setOnClickListener(null);
    signupNowView = null;
    loginView.setOnClickListener(null);
    loginView = null;
  }
}
