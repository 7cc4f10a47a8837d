/*
 * Renders a customer's transactions in a RecyclerView, one layout_transaction row each, with store
 * name, formatted date-time, reward amount and transaction amount. Both amounts are prefixed with
 * the app's default_currency string resource, so the currency shown comes from the resources
 * rather than the data.
 */
package com.app.clickreward.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.app.clickreward.R;
import com.app.clickreward.model.TransactionRes;
import com.app.clickreward.utils.Utils;
import com.app.clickreward.widget.CustomTextViewRegular;

import java.util.ArrayList;

public class TransactionAdapter extends RecyclerView.Adapter<TransactionAdapter.MyViewHolder> {

    private Context context;
    /**
     * The initial empty list is replaced by the constructor argument, which is used as given
     * rather than copied.
     */
    ArrayList<TransactionRes.CustomerTransaction > datset =  new ArrayList<TransactionRes.CustomerTransaction >();


    public TransactionAdapter(Context context,ArrayList<TransactionRes.CustomerTransaction > datset) {
        this.context = context;
        this.datset = datset;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.layout_transaction,parent,false );

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        holder.tvTransactionTitle.setText(datset.get(position).getStoreName( ));

        // A null or empty timestamp shows "--" instead of being passed to
        // Utils.showFormattedDateTime.
        if (TextUtils.isEmpty(datset.get(position).getTransactionDateTime())) {
            holder.tvTransactionDateTime.setText("--");
        } else {
            holder.tvTransactionDateTime.setText(Utils.showFormattedDateTime( datset.get(position).getTransactionDateTime()));
        }

        // Amounts are appended as the model returns them, e.g. if the currency string is "$" and
        // the delta is "5", the text is "Reward: $5".
        holder.tvTransactionDelta.setText("Reward: "+context.getString(R.string.default_currency)+datset.get(position).getTransactionDelta());
        holder.tvTransactionValue.setText("Transaction: "+context.getString(R.string.default_currency)+datset.get(position).getTransactionValue());
    }

    @Override
    public int getItemCount() {
        return datset.size();
    }

     class MyViewHolder extends RecyclerView.ViewHolder {
        CustomTextViewRegular tvTransactionTitle;
        CustomTextViewRegular tvTransactionValue;
        CustomTextViewRegular tvTransactionDelta;
        CustomTextViewRegular tvTransactionDateTime;

         MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
