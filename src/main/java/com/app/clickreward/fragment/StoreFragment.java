package com.app.clickreward.fragment;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.app.clickreward.ClickRewardApp;
import com.app.clickreward.OnItemClickListner;
import com.app.clickreward.R;
import com.app.clickreward.adapter.StoresAdapter;
import com.app.clickreward.api.ApiRequestHelper;
import com.app.clickreward.getPolyline;
import com.app.clickreward.model.SetOnLineStores;
import com.app.clickreward.model.StoreListModel;
import com.app.clickreward.model.StoreListingRes;
import com.app.clickreward.utils.ConnectionDetector;
import com.app.clickreward.utils.Utils;
import com.app.clickreward.widget.materialprogressbar.CustomProgressDialog;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Lists the company's stores (GetOnlineStores) with the driving distance from the device's last
 * known location to each one. The list is requested again every time the view is created. A store
 * keeps Utils.Static_distance ("No Driving Route Available") when it has no route, when the device
 * has no known location, or when the distance call fails. A row tap opens the store in a map app.
 */
public class StoreFragment extends Fragment implements OnItemClickListner {

    private static final String TAG = "StoreFragment";
    // Bound by StoreFragment_ViewBinding
    RecyclerView rvStores;

    Context mContext;
    ClickRewardApp clickRewardApp;
    Unbinder unbinder;
    ConnectionDetector cd;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_store, container, false);
        unbinder = ButterKnife.bind(this, view);
        mContext = getActivity();
        clickRewardApp = (ClickRewardApp) getActivity().getApplicationContext();
        cd = new ConnectionDetector(mContext);
        getStoreListing(mContext.getResources().getString(R.string.company_key));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Sends GetOnlineStores behind the progress dialog, or only shows a toast when offline.
     */
    private void getStoreListing(String companyKey) {
        SetOnLineStores setOnLineStores = new SetOnLineStores();
        SetOnLineStores.Body body = new SetOnLineStores.Body();
        SetOnLineStores.GetOnlineStores getOnlineStores = new SetOnLineStores.GetOnlineStores();
        getOnlineStores.setCompanyKey(companyKey);
        body.setGetOnlineStores(getOnlineStores);
        setOnLineStores.setBody(body);

        if (cd.isConnectingToInternet()) {
            final CustomProgressDialog cpd = new CustomProgressDialog(mContext);
            cpd.show();
            Call<StoreListingRes> storeListingResCall = clickRewardApp.getApiRequestHelper().getClient().STORE_LISTING_RES_CALL(setOnLineStores);
            clickRewardApp.getApiRequestHelper().callRetrofit(storeListingResCall, new ApiRequestHelper.OnRequestComplete() {
                @Override
                public void onSuccess(Object response) {
                    cpd.dismiss();
                    ArrayList<StoreListModel> list = new ArrayList<>(((StoreListingRes) response).getBody()
                            .getGetOnlineStoresResponse().getGetOnlineStoresResult());
                    for (StoreListModel store : list) {
                        // Replaced by the kilometres when the distance call finds a route.
                        store.setDistance(Utils.Static_distance);
                    }
                    getDistances(list);
                }

                @Override
                public void onFailure(String errorMessage, Object response) {
                    cpd.dismiss();
                    Log.e(TAG, "onFailure: " + errorMessage);
                    Utils.showErrorToast(mContext, Utils.UNPROPER_RESPONSE);
                }
            });
        } else {
            Utils.showErrorToast(mContext, mContext.getResources().getString(R.string.no_internet_connection));
        }
    }

    /**
     * Asks the distance service for the driving distance from the device to every store, fills
     * each row's distance, then shows the list. Without a device location the list is shown at
     * once with Utils.Static_distance everywhere.
     */
    private void getDistances(final ArrayList<StoreListModel> list) {
        Location location = getLastKnownLocation();
        if (location == null || list.isEmpty()) {
            showStores(list);
            return;
        }
        StringBuilder destinations = new StringBuilder();
        for (StoreListModel store : list) {
            if (destinations.length() > 0) {
                destinations.append('|');
            }
            destinations.append(store.getLatitude()).append(',').append(store.getLongitude());
        }
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(mContext.getResources().getString(R.string.distance_base_url))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        retrofit.create(getPolyline.class).getPolylineData(
                location.getLatitude() + "," + location.getLongitude(), destinations.toString(),
                "driving", mContext.getResources().getString(R.string.distance_api_key), "metric")
                .enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        JsonObject body = response.body();
                        if (body != null && "OK".equals(body.get("status").getAsString())) {
                            // One element per destination, in the order sent; value is in metres.
                            JsonArray elements = body.getAsJsonArray("rows").get(0).getAsJsonObject()
                                    .getAsJsonArray("elements");
                            for (int i = 0; i < elements.size() && i < list.size(); i++) {
                                JsonObject element = elements.get(i).getAsJsonObject();
                                if ("OK".equals(element.get("status").getAsString())) {
                                    double metres = element.getAsJsonObject("distance").get("value").getAsDouble();
                                    list.get(i).setDistance(String.format(Locale.US, "%.1f", metres / 1000d));
                                }
                            }
                        }
                        showStores(list);
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        Log.e(TAG, "getDistances: " + t.getMessage());
                        showStores(list);
                    }
                });
    }

    /**
     * The most recent last known fix of the GPS and network providers, or null when there is none
     * or the location permissions were not granted.
     */
    private Location getLastKnownLocation() {
        LocationManager locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            try {
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            } catch (SecurityException e) {
                Log.e(TAG, "getLastKnownLocation: " + e.getMessage());
            }
        }
        return best;
    }

    private void showStores(ArrayList<StoreListModel> list) {
        if (rvStores == null) {
            // The view was destroyed while the calls ran.
            return;
        }
        rvStores.setLayoutManager(new LinearLayoutManager(mContext));
        rvStores.setItemAnimator(new DefaultItemAnimator());
        rvStores.setAdapter(new StoresAdapter(mContext, list, this));
    }

    /**
     * Row tap: StoresAdapter passes the store's latitude and longitude; opens that point in a map
     * app.
     */
    @Override
    public void onItemClick(String latitude, String longitude) {
        Uri geo = Uri.parse("geo:" + latitude + "," + longitude + "?q=" + latitude + "," + longitude);
        startActivity(new Intent(Intent.ACTION_VIEW, geo));
    }
}
