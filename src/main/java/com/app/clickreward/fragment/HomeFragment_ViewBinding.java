/*
 * Connects HomeFragment to its layout. The constructor finds each required view, stores it in the
 * fragment's fields, and wires the refresh icon and the redeem text to the fragment's click
 * handlers. ButterKnife.bind creates it, and unbind reverses every assignment so the layout no
 * longer references the fragment.
 */
package com.app.clickreward.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.clickreward.R;
import com.app.clickreward.widget.CustomTextViewRegular;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null once unbind has run, which is how a second unbind is detected.
   */
  private HomeFragment target;

  /**
   * Kept so that unbind can detach the click listeners from the same views they were set on.
   */
  private View tvRedeemTextView;

  private View ivRefreshView;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws with the field's name in its message if the view is absent or of another
    // type.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", CustomTextViewRegular.class);
    target.ivQrImage = Utils.findRequiredViewAsType(source, R.id.ivQrImage, "field 'ivQrImage'", ImageView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tvBalance, "field 'tvBalance'", CustomTextViewRegular.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.tvCardNo = Utils.findRequiredViewAsType(source, R.id.tvCardNo, "field 'tvCardNo'", CustomTextViewRegular.class);
    view = Utils.findRequiredView(source, R.id.ivRefresh, "field 'ivRefresh' and method 'onIvRefreshClicked'");
    target.ivRefresh = Utils.castView(view, R.id.ivRefresh, "field 'ivRefresh'", ImageView.class);
    ivRefreshView = view;
    // The debouncing listener ignores repeat clicks until the main thread re-enables it, so a
    // double tap sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onIvRefreshClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRedeemText, "field 'tvRedeemText' and method 'onTvReedemTextViewClicked'");
    target.tvRedeemText = Utils.castView(view, R.id.tvRedeemText, "field 'tvRedeemText'", CustomTextViewRegular.class);
    tvRedeemTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTvReedemTextViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.ivQrImage = null;
    target.tvBalance = null;
    target.llTop = null;
    target.tvCardNo = null;
    target.ivRefresh = null;
    target.tvRedeemText = null;

    // Removing the listeners drops the anonymous classes that reference the fragment.
    ivRefreshView.setOnClickListener(null);
    ivRefreshView = null;
    tvRedeemTextView.setOnClickListener(null);
    tvRedeemTextView = null;
  }
}
