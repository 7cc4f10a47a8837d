/*
 * StoreFragment creates this binding through ButterKnife.bind in onCreateView and calls unbind in
 * onDestroyView; the null left in rvStores lets showStores skip results that arrive after the view
 * is gone.
 */
package com.app.clickreward.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.clickreward.R;

/**
 * Binds StoreFragment's view fields to views in fragment_store and clears them again on unbind.
 */
public class StoreFragment_ViewBinding implements Unbinder {
  private StoreFragment target;

  public StoreFragment_ViewBinding(StoreFragment target, View source) {
    this.target = target;

    target.rvStores = Utils.findRequiredViewAsType(source, R.id.rv_stores, "field 'rvStores'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    StoreFragment target = this.target;
    // A second unbind throws here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvStores = null;
  }
}
