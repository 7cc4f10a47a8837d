// Stand-in for the Google Places autocomplete / Maps model classes (not the real library). The
// places and maps play-services artifacts are not served for the support library, so this plain
// stand-in lets the sign-up screen pick an address: the autocomplete result intent carries the
// place (address, latitude, longitude) or the error status as extras.

package com.google.android.gms.location.places.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.maps.model.LatLng;

/**
 * Address autocomplete. IntentBuilder gives the intent to start for a result; the result intent
 * carries the picked place in EXTRA_ADDRESS, EXTRA_LATITUDE and EXTRA_LONGITUDE (result code
 * RESULT_OK), or an error in EXTRA_STATUS_CODE and EXTRA_STATUS_MESSAGE (RESULT_ERROR).
 */
public class PlaceAutocomplete {

    public static final int MODE_OVERLAY = 2;
    public static final int RESULT_ERROR = Activity.RESULT_FIRST_USER + 1;

    /** The action of the autocomplete intent. */
    public static final String ACTION_AUTOCOMPLETE = "com.google.android.gms.location.places.ui.AUTOCOMPLETE";
    /** Extra of the autocomplete intent: the display mode. */
    public static final String EXTRA_MODE = "mode";
    public static final String EXTRA_ADDRESS = "address";
    public static final String EXTRA_LATITUDE = "latitude";
    public static final String EXTRA_LONGITUDE = "longitude";
    public static final String EXTRA_STATUS_CODE = "status_code";
    public static final String EXTRA_STATUS_MESSAGE = "status_message";

    public static class IntentBuilder {
        private final int mode;

        public IntentBuilder(int mode) {
            this.mode = mode;
        }

        /**
         * The exceptions are those of the real builder (Play services missing or to be updated);
         * this stand-in does not throw them.
         */
        public Intent build(Activity activity)
                throws GooglePlayServicesRepairableException, GooglePlayServicesNotAvailableException {
            Intent intent = new Intent(ACTION_AUTOCOMPLETE);
            intent.putExtra(EXTRA_MODE, mode);
            return intent;
        }
    }

    /**
     * The place in a RESULT_OK result intent, or null when there is no intent.
     */
    public static Place getPlace(Context context, Intent intent) {
        if (intent == null) {
            return null;
        }
        final String address = intent.getStringExtra(EXTRA_ADDRESS);
        final LatLng latLng = new LatLng(intent.getDoubleExtra(EXTRA_LATITUDE, 0),
                intent.getDoubleExtra(EXTRA_LONGITUDE, 0));
        return new Place() {
            @Override
            public CharSequence getAddress() {
                return address;
            }

            @Override
            public LatLng getLatLng() {
                return latLng;
            }
        };
    }

    /**
     * The error in a RESULT_ERROR result intent; without an intent or code, an internal error.
     */
    public static Status getStatus(Context context, Intent intent) {
        if (intent == null) {
            return new Status(CommonStatusCodes.INTERNAL_ERROR, null);
        }
        return new Status(intent.getIntExtra(EXTRA_STATUS_CODE, CommonStatusCodes.INTERNAL_ERROR),
                intent.getStringExtra(EXTRA_STATUS_MESSAGE));
    }
}
