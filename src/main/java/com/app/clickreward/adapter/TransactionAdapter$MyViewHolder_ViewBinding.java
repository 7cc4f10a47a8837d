/*
 * Binds the title, value, delta and date-time text views of a transaction row into
 * TransactionAdapter.MyViewHolder using required, typed lookups. A row layout missing any of these
 * ids, or holding another view class, throws when the holder is built. unbind returns the holder's
 * four fields to null, and because it clears its own target first, a second call throws instead of
 * silently passing.
 */
package com.app.clickreward.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.clickreward.R;
import com.app.clickreward.widget.CustomTextViewRegular;

public class TransactionAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private TransactionAdapter.MyViewHolder target;

    public TransactionAdapter$MyViewHolder_ViewBinding(TransactionAdapter.MyViewHolder target,
                                                       View source) {
        this.target = target;

        target.tvTransactionTitle = Utils.findRequiredViewAsType(source, R.id.tvTransactionTitle, "field 'tvTransactionTitle'", CustomTextViewRegular.class);
        target.tvTransactionValue = Utils.findRequiredViewAsType(source, R.id.tvTransactionValue, "field 'tvTransactionValue'", CustomTextViewRegular.class);
        target.tvTransactionDelta = Utils.findRequiredViewAsType(source, R.id.tvTransactionDelta, "field 'tvTransactionDelta'", CustomTextViewRegular.class);
        target.tvTransactionDateTime = Utils.findRequiredViewAsType(source, R.id.tvTransactionDateTime, "field 'tvTransactionDateTime'", CustomTextViewRegular.class);
    }

    @Override
    public void unbind() {
        TransactionAdapter.MyViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTransactionTitle = null;
        target.tvTransactionValue = null;
        target.tvTransactionDelta = null;
        target.tvTransactionDateTime = null;
    }
}
