/*
 * Copies the four annotated views of NotificationActivity from a view tree into its fields and
 * clears them again. The one-argument constructor searches the activity window's decor view, and
 * each lookup carries a field description for the error raised when a required view is missing or
 * of another type.
 */
package com.app.clickreward;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.clickreward.widget.CustomTextViewMedium;
import com.app.clickreward.widget.CustomTextViewRegular;

public class NotificationActivity_ViewBinding implements Unbinder {
  private NotificationActivity target;

  @UiThread
  public NotificationActivity_ViewBinding(NotificationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotificationActivity_ViewBinding(NotificationActivity target, View source) {
    this.target = target;

    target.rvNotification = Utils.findRequiredViewAsType(source, R.id.rv_notification, "field 'rvNotification'", RecyclerView.class);
    target.tvNoNotification = Utils.findRequiredViewAsType(source, R.id.tvNoNotification, "field 'tvNoNotification'", CustomTextViewMedium.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbarTitle, "field 'tvToolbarTitle'", CustomTextViewRegular.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    NotificationActivity target = this.target;
    // Unbinding twice fails, because the first call clears target before it nulls the view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvNotification = null;
    target.tvNoNotification = null;
    target.tvToolbarTitle = null;
    target.toolbar = null;
  }
}
