/*
 * Lists nearby stores in a RecyclerView, each row showing name and number, address and suburb,
 * phone, and either a distance or a no-route message. Tapping a row passes that store's
 * coordinates to the OnItemClickListner supplied by the caller. Tapping the directions icon tries
 * to open the store in the Google Maps app. Both click handlers capture the position given at bind
 * time and read from datset when clicked.
 */
package com.app.clickreward.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.app.clickreward.OnItemClickListner;
import com.app.clickreward.R;
import com.app.clickreward.model.StoreListModel;
import com.app.clickreward.utils.Utils;
import com.app.clickreward.widget.CustomTextViewRegular;

import java.util.ArrayList;

public class StoresAdapter extends RecyclerView.Adapter<StoresAdapter.MyViewHolder> {

    Context context;
    /**
     * Starts as an empty list, so the one-argument constructor yields an adapter with zero rows;
     * the three-argument constructor replaces it with the caller's list without copying.
     */
    ArrayList<StoreListModel> datset = new  ArrayList<StoreListModel>();
    OnItemClickListner itemClickListener;

    public StoresAdapter(Context context, ArrayList<StoreListModel> datset, OnItemClickListner itemClickListner) {
        this.context = context;
        this.datset = datset;
        itemClickListener = itemClickListner;
    }


    /**
     * Sets only the context; the list stays empty and no click listener is stored.
     */
    public StoresAdapter(Context context) {
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_stores,parent,false );
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        // The row title joins name and number, e.g. "Main" and "12" give "Main (12)"; the address
        // line likewise gives "1 High St, Central".
        holder.tvStoreName.setText(datset.get(position).getStoreName() +" (" + datset.get(position).getStoreNumber() + ")");
        holder.tvStoreAddress.setText(datset.get(position).getAddress() +", "+datset.get(position).getSuburb());
        holder.tvStorePhone.setText("Tel: "+datset.get(position).getPhone());

        String distance = datset.get(position).getDistance();
        // Utils.Static_distance marks stores without a driving route
        if (!distance.equalsIgnoreCase(Utils.Static_distance)) {
            // A real distance such as "3.2" is shown as "3.2 km away ".
            holder.tvStoreDistance.setText(distance + " km away ");
        }else {
            holder.tvStoreDistance.setText("No Driving Route Available");

        }


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemClickListener.onItemClick(datset.get(position).getLatitude(),datset.get(position).getLongitude());
            }
        });
        holder.ivRedirection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try  {
                    // The URI centres the map on the store and drops a labelled pin, e.g. latitude
                    // -33.9, longitude 18.4 and name "Main" give
                    // geo:-33.9,18.4?q=-33.9,18.4(Main).
                    String geoUri = "geo:"+ datset.get(position).getLatitude()+","+datset.get(position).getLongitude()+"?q="+datset.get(position).getLatitude()+","+
                            datset.get(position).getLongitude()+"("+datset.get(position).getStoreName()+")";
                    Uri gmmIntentUri = Uri.parse(geoUri);
                    Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                    // Pinning the package limits the intent to the Maps app, which is why
                    // resolveActivity can return null when that app is absent.
                    mapIntent.setPackage("com.google.android.apps.maps");
                    // startActivity runs only when the Maps app can handle the URI; otherwise the
                    // install hint is shown.
                    if (mapIntent.resolveActivity(context.getPackageManager()) != null) {
                        context.startActivity(mapIntent);
                    } else {
                        Toast.makeText(context, "Please Install Google Maps ", Toast.LENGTH_LONG).show();
                    }

                } catch (ActivityNotFoundException e) {
                    // ActivityNotFoundException covers the app disappearing between the resolve
                    // check and the launch, and gives the same install hint.
                    Toast.makeText(context, "Please Install Google Maps ", Toast.LENGTH_LONG).show();
                }catch (Exception e ){
                    e.getMessage();
                }



            }
        });

    }

    @Override
    public int getItemCount() {
        return datset.size() ;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        CustomTextViewRegular tvStoreName;
        CustomTextViewRegular tvStoreDistance;
        CustomTextViewRegular tvStoreAddress;
        CustomTextViewRegular tvStoreTime;
        CustomTextViewRegular tvStorePhone;
        ImageView ivRedirection;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
