package com.app.clickreward.fragment;

import android.content.ActivityNotFoundException;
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
import com.app.clickreward.widget.CustomTextViewMedium;
import com.app.clickreward.widget.materialprogressbar.CustomProgressDialog;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Lists the company's stores (GetOnlineStores) with the driving distance from the device's last
 * known location to each one. The list is requested again every time the view is created.
 * <p>
 * The list is shown once the distances are known. A store gets Utils.Static_distance ("No Driving
 * Route Available") when it has no route, when the device has no known location, or when the
 * distance call fails. A row tap opens the store in a map app.
 */
public class StoreFragment extends Fragment implements OnItemClickListner {

    private static final String TAG = "StoreFragment";
    // Bound by StoreFragment_ViewBinding
    RecyclerView rvStores;
    CustomTextViewMedium tvNoStoreDataFound;

    Context mContext;
    ClickRewardApp clickRewardApp;
    Unbinder unbinder;
    ConnectionDetector cd;

    // The rows on screen; the row-tap listener looks the store's name up here.
    ArrayList<StoreListModel> storeList = new ArrayList<>();
    // The distance call in flight, cancelled when the view goes away.
    Call<JsonObject> distanceCall;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_store, container, false);
        // The bind must come before any use of rvStores or tvNoStoreDataFound.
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
        if (distanceCall != null) {
            distanceCall.cancel();
            distanceCall = null;
        }
        // After this call, the bound view fields are null until the next onCreateView; the
        // callbacks below check rvStores before touching the views.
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
            // The dialog is dismissed in both onSuccess and onFailure.
            final CustomProgressDialog cpd = new CustomProgressDialog(mContext);
            cpd.show();
            Call<StoreListingRes> storeListingResCall = clickRewardApp.getApiRequestHelper().getClient().STORE_LISTING_RES_CALL(setOnLineStores);
            clickRewardApp.getApiRequestHelper().callRetrofit(storeListingResCall, new ApiRequestHelper.OnRequestComplete() {
                @Override
                public void onSuccess(Object response) {
                    cpd.dismiss();
                    if (rvStores == null) {
                        return;
                    }
                    StoreListingRes storeListingRes = (StoreListingRes) response;
                    List<StoreListingRes.Store> stores = null;
                    if (storeListingRes != null && storeListingRes.getBody() != null
                            && storeListingRes.getBody().getGetOnlineStoresResponse() != null) {
                        stores = storeListingRes.getBody().getGetOnlineStoresResponse().getGetOnlineStoresResult();
                    }
                    Log.e(TAG, "onSuccess: " + storeListingRes);
                    if (storeListingRes == null) {
                        showNoData();
                        Utils.showErrorToast(mContext, Utils.UNPROPER_RESPONSE);
                    } else if (stores == null || stores.isEmpty()) {
                        showNoData();
                    } else {
                        ArrayList<StoreListModel> list = new ArrayList<>();
                        for (StoreListingRes.Store store : stores) {
                            StoreListModel model = new StoreListModel();
                            model.setStoreName(store.getStoreName());
                            model.setStoreNumber(store.getStoreNumber());
                            model.setAddress(store.getAddress());
                            model.setSuburb(store.getSuburb());
                            model.setPhone(store.getPhone());
                            model.setLatitude(store.getLatitude());
                            model.setLongitude(store.getLongitude());
                            // Replaced by the kilometres when the distance call finds a route.
                            model.setDistance(Utils.Static_distance);
                            list.add(model);
                        }
                        getDistances(list);
                    }
                }

                @Override
                public void onFailure(String errorMessage, Object response) {
                    // On failure, the list and no-data visibility are left as they were; only a
                    // generic toast is shown.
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
     * Asks the distance service for the driving distance from the device to every store that has
     * coordinates, fills each row's distance, then shows the list. Without a device location, or
     * with no store to ask about, the list is shown at once with Utils.Static_distance everywhere.
     */
    private void getDistances(final ArrayList<StoreListModel> list) {
        Location location = getLastKnownLocation();
        // Positions in list of the stores sent as destinations, in the order they are sent.
        final ArrayList<Integer> asked = new ArrayList<>();
        StringBuilder destinations = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            String latLng = toLatLng(list.get(i));
            if (latLng != null) {
                if (destinations.length() > 0) {
                    destinations.append('|');
                }
                destinations.append(latLng);
                asked.add(i);
            }
        }
        if (location == null || asked.isEmpty()) {
            Log.e(TAG, "getDistances: no device location or no store coordinates");
            showStores(list);
            return;
        }
        String origins = location.getLatitude() + "," + location.getLongitude();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(mContext.getResources().getString(R.string.distance_base_url))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        getPolyline service = retrofit.create(getPolyline.class);
        distanceCall = service.getPolylineData(origins, destinations.toString(), "driving",
                mContext.getResources().getString(R.string.distance_api_key), "metric");
        distanceCall.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                distanceCall = null;
                if (response.isSuccessful()) {
                    setDistances(list, asked, response.body());
                } else {
                    Log.e(TAG, "getDistances: HTTP " + response.code());
                }
                showStores(list);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                distanceCall = null;
                Log.e(TAG, "getDistances: " + t.getMessage());
                if (!call.isCanceled()) {
                    showStores(list);
                }
            }
        });
    }

    /**
     * Reads a distance-matrix answer: rows[0].elements holds one element per destination, in the
     * order sent. An element with status OK gives its distance in kilometres with one decimal
     * ("3.2"); any other element, or an answer of another shape, leaves Utils.Static_distance.
     */
    private void setDistances(ArrayList<StoreListModel> list, ArrayList<Integer> asked, JsonObject body) {
        try {
            if (body == null || !"OK".equals(jsonString(body, "status"))) {
                Log.e(TAG, "setDistances: " + body);
                return;
            }
            JsonArray rows = body.getAsJsonArray("rows");
            if (rows == null || rows.size() == 0) {
                return;
            }
            JsonArray elements = rows.get(0).getAsJsonObject().getAsJsonArray("elements");
            if (elements == null) {
                return;
            }
            for (int i = 0; i < asked.size() && i < elements.size(); i++) {
                JsonObject element = elements.get(i).getAsJsonObject();
                if (!"OK".equals(jsonString(element, "status")) || !element.has("distance")) {
                    continue;
                }
                JsonObject distance = element.getAsJsonObject("distance");
                String km = null;
                if (distance.has("value") && distance.get("value").isJsonPrimitive()) {
                    // value is in metres
                    km = String.format(Locale.US, "%.1f", distance.get("value").getAsDouble() / 1000d);
                } else {
                    String text = jsonString(distance, "text");
                    if (text != null) {
                        km = text.replace("km", "").trim();
                    }
                }
                if (km != null && km.length() > 0) {
                    list.get(asked.get(i)).setDistance(km);
                }
            }
        } catch (RuntimeException e) {
            // A wrongly shaped answer (ClassCastException, IllegalStateException...) keeps the
            // distances already set.
            Log.e(TAG, "setDistances: " + e.getMessage());
        }
    }

    private static String jsonString(JsonObject object, String name) {
        JsonElement element = object.get(name);
        return element != null && element.isJsonPrimitive() ? element.getAsString() : null;
    }

    /**
     * "lat,lng" of a store, or null when either coordinate is missing or not a number.
     */
    private static String toLatLng(StoreListModel store) {
        try {
            double lat = Double.parseDouble(store.getLatitude().trim());
            double lng = Double.parseDouble(store.getLongitude().trim());
            return lat + "," + lng;
        } catch (NullPointerException | NumberFormatException e) {
            return null;
        }
    }

    /**
     * The most recent last known fix of the GPS and network providers, or null when there is none
     * or the location permissions were not granted.
     */
    private Location getLastKnownLocation() {
        LocationManager locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            return null;
        }
        Location best = null;
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            try {
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            } catch (SecurityException | IllegalArgumentException e) {
                // No location permission, or the provider does not exist on this device.
                Log.e(TAG, "getLastKnownLocation: " + provider + ": " + e.getMessage());
            }
        }
        return best;
    }

    private void showStores(ArrayList<StoreListModel> list) {
        // The view may have been destroyed while the calls ran.
        if (rvStores == null) {
            return;
        }
        storeList = list;
        rvStores.setVisibility(View.VISIBLE);
        tvNoStoreDataFound.setVisibility(View.GONE);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        rvStores.setLayoutManager(mLayoutManager);
        rvStores.setItemAnimator(new DefaultItemAnimator());
        StoresAdapter adapter = new StoresAdapter(mContext, list, this);
        rvStores.setAdapter(adapter);
    }

    private void showNoData() {
        storeList = new ArrayList<>();
        rvStores.setVisibility(View.GONE);
        tvNoStoreDataFound.setVisibility(View.VISIBLE);
    }

    /**
     * Row tap: StoresAdapter passes the store's latitude and longitude (as title and message).
     * Opens "geo:lat,lng?q=lat,lng(name)" in whatever map app handles it; the name is that of the
     * first listed store at those coordinates, URI-encoded.
     */
    @Override
    public void onItemClick(String latitude, String longitude) {
        String name = "";
        for (StoreListModel store : storeList) {
            if (latitude != null && latitude.equals(store.getLatitude())
                    && longitude != null && longitude.equals(store.getLongitude())) {
                name = store.getStoreName() != null ? store.getStoreName() : "";
                break;
            }
        }
        String geo = "geo:" + latitude + "," + longitude + "?q=" + latitude + "," + longitude
                + "(" + Uri.encode(name) + ")";
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(geo));
        try {
            startActivity(mapIntent);
        } catch (ActivityNotFoundException e) {
            Utils.showErrorToast(mContext, mContext.getResources().getString(R.string.no_map_app));
        }
    }
}
