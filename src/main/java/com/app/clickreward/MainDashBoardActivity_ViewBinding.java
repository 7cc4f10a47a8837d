/*
 * Binds MainDashBoardActivity's six view fields by id from the given root, and fails fast with a
 * message naming the field when a view is missing or has the wrong type. No click listeners are
 * attached, so unbind only clears the target reference and nulls those fields, and it throws if
 * called twice.
 */
package com.app.clickreward;

import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.clickreward.widget.CustomTextViewRegular;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;

public class MainDashBoardActivity_ViewBinding implements Unbinder {
  private MainDashBoardActivity target;

  public MainDashBoardActivity_ViewBinding(MainDashBoardActivity target) {
    // Uses the window's decor view as the root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public MainDashBoardActivity_ViewBinding(MainDashBoardActivity target, View source) {
    this.target = target;

    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbarTitle, "field 'tvToolbarTitle'", CustomTextViewRegular.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
    target.ahBottomNavigation = Utils.findRequiredViewAsType(source, R.id.bottomBar, "field 'ahBottomNavigation'", AHBottomNavigation.class);
    target.navView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navView'", NavigationView.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
  }

  @Override
  public void unbind() {
    MainDashBoardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a repeated unbind hits the check above and throws.
    this.target = null;

    target.tvToolbarTitle = null;
    target.toolbar = null;
    target.container = null;
    target.ahBottomNavigation = null;
    target.navView = null;
    target.drawerLayout = null;
  }
}
