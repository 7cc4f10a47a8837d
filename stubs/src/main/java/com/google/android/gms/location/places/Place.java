// Stand-in for the Google Places autocomplete / Maps model classes (not the real library). The
// places and maps play-services artifacts are not served for the support library, so this plain
// stand-in lets the sign-up screen pick an address: the autocomplete result intent carries the
// place (address, latitude, longitude) or the error status as extras.

package com.google.android.gms.location.places;

import com.google.android.gms.maps.model.LatLng;

/**
 * A picked place: its address and position.
 */
public interface Place {
    CharSequence getAddress();

    LatLng getLatLng();
}
