/*
 * Binds the six views of a store list row, five text fields and the directions icon, into
 * StoresAdapter.MyViewHolder. Each lookup is required and typed, so a row layout lacking one of
 * these ids, or using another view class, throws at holder creation with the field name in the
 * message. The holder keeps these references for every later bind. unbind nulls them all and
 * refuses a second call.
 */
package com.app.clickreward.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.clickreward.R;
import com.app.clickreward.widget.CustomTextViewRegular;

public class StoresAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private StoresAdapter.MyViewHolder target;

    /**
     * tvStoreTime is bound here even though the adapter never sets its text, so the id must still
     * exist in the row layout.
     */
    public StoresAdapter$MyViewHolder_ViewBinding(StoresAdapter.MyViewHolder target, View source) {
        this.target = target;

        target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tvStoreName, "field 'tvStoreName'", CustomTextViewRegular.class);
        target.tvStoreDistance = Utils.findRequiredViewAsType(source, R.id.tvStoreDistance, "field 'tvStoreDistance'", CustomTextViewRegular.class);
        target.tvStoreAddress = Utils.findRequiredViewAsType(source, R.id.tvStoreAddress, "field 'tvStoreAddress'", CustomTextViewRegular.class);
        target.tvStoreTime = Utils.findRequiredViewAsType(source, R.id.tvStoreTime, "field 'tvStoreTime'", CustomTextViewRegular.class);
        target.tvStorePhone = Utils.findRequiredViewAsType(source, R.id.tvStorePhone, "field 'tvStorePhone'", CustomTextViewRegular.class);
        target.ivRedirection = Utils.findRequiredViewAsType(source, R.id.ivRedirection, "field 'ivRedirection'", ImageView.class);
    }

    @Override
    public void unbind() {
        StoresAdapter.MyViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvStoreName = null;
        target.tvStoreDistance = null;
        target.tvStoreAddress = null;
        target.tvStoreTime = null;
        target.tvStorePhone = null;
        target.ivRedirection = null;
    }
}
