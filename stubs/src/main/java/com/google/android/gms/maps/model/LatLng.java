// Stand-in for the Google Places autocomplete / Maps model classes (not the real library). The
// places and maps play-services artifacts are not served for the support library, so this plain
// stand-in lets the sign-up screen pick an address: the autocomplete result intent carries the
// place (address, latitude, longitude) or the error status as extras.

package com.google.android.gms.maps.model;

/**
 * A point in degrees.
 */
public final class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public String toString() {
        return "lat/lng: (" + latitude + "," + longitude + ")";
    }
}
