/*
 * Shows a list of notification records in a RecyclerView, one layout_notification_item row each,
 * with title, content and a schedule date-time line. The adapter reads the caller's list directly,
 * so changes to that list appear only after the caller triggers a refresh.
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
import com.app.clickreward.model.NotificationRes;
import com.app.clickreward.utils.Utils;
import com.app.clickreward.widget.CustomTextViewRegular;

import java.util.List;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.MyViewHolder> {

    private Context context;
    List<NotificationRes.Datum > datset ;


    public NotificationAdapter(Context context, List<NotificationRes.Datum > datset) {
        this.context = context;
        this.datset = datset;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_notification_item,parent,false );

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder,final int position) {


        holder.tvNotificationTitle.setText(datset.get(position).getTitle());
        // An empty schedule date shows "--". Any other date is formatted by Utils.getFormattedDate
        // and joined to the raw time, e.g. date D and time "10:30" become "<formatted D>, 10:30".
        if (datset.get(position).getScheduleDate().equalsIgnoreCase("") && TextUtils.isEmpty(datset.get(position).getScheduleDate()) ) {
            holder.tvNotificationDateTime.setText("--");
        } else {
            holder.tvNotificationDateTime.setText(Utils.getFormattedDate(datset.get(position).getScheduleDate())+", "+datset.get(position).getScheduleTime());
        }

        holder.tvNotificationContent.setText(datset.get(position).getContent());

    }

    @Override
    public int getItemCount() {
        return datset.size() ;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        CustomTextViewRegular tvNotificationTitle;
        CustomTextViewRegular tvNotificationContent;
        CustomTextViewRegular tvNotificationDateTime;


        /**
         * ButterKnife.bind fills the three fields through the generated MyViewHolder binding, so
         * each view is looked up once per holder rather than on every bind.
         */
        MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
