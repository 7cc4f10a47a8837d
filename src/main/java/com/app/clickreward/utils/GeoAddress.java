package com.app.clickreward.utils;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.util.Log;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * Looks up the address at a point with Android's Geocoder. getAddressData returns the locality
 * (suburb or city) and leaves the rest of the last lookup in the static fields below; each field is
 * null when the lookup found nothing or the address lacks it.
 */
public class GeoAddress {

    private static final String TAG = "GeoAddress";

    public static String stateName;
    public static String countryName;
    public static String mPostalCode;
    public static String mCountryCode;

    /**
     * Runs the lookup on the calling thread, as the Geocoder answers synchronously here.
     */
    @SuppressWarnings("deprecation")
    public static String getAddressData(Context context, double latitude, double longitude) {
        stateName = null;
        countryName = null;
        mPostalCode = null;
        mCountryCode = null;
        try {
            Geocoder geocoder = new Geocoder(context, Locale.getDefault());
            List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);
            if (addresses == null || addresses.isEmpty()) {
                return null;
            }
            Address address = addresses.get(0);
            stateName = address.getAdminArea();
            countryName = address.getCountryName();
            mPostalCode = address.getPostalCode();
            mCountryCode = address.getCountryCode();
            return address.getLocality();
        } catch (IOException | IllegalArgumentException e) {
            Log.e(TAG, "getAddressData: " + e.getMessage());
            return null;
        }
    }
}
