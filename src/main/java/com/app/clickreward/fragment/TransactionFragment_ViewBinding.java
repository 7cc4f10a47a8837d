/*
 * Sets TransactionFragment's three view fields from the inflated layout by id and later clears
 * them; ButterKnife.bind creates this object and hands it to the fragment as its Unbinder.
 */
package com.app.clickreward.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.clickreward.R;
import com.app.clickreward.widget.CustomTextViewMedium;

public class TransactionFragment_ViewBinding implements Unbinder {
  private TransactionFragment target;

  public TransactionFragment_ViewBinding(TransactionFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing or the view is of another type, so the
    // layout must contain all three views.
    target.rvTransaction = Utils.findRequiredViewAsType(source, R.id.rv_transaction, "field 'rvTransaction'", RecyclerView.class);
    target.tvNoTransactionDataFound = Utils.findRequiredViewAsType(source, R.id.tvNoTransactionDataFound, "field 'tvNoTransactionDataFound'", CustomTextViewMedium.class);
    target.llTransaction = Utils.findRequiredViewAsType(source, R.id.ll_transaction, "field 'llTransaction'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TransactionFragment target = this.target;
    // The target is cleared first, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTransaction = null;
    target.tvNoTransactionDataFound = null;
    target.llTransaction = null;
  }
}
