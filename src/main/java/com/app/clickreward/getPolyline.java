/*
 * Retrofit interface whose three calls each GET the path "json" relative to the caller's base URL.
 * They differ only in query parameters: origin/destination/mode,
 * origins/destinations/mode/key/units, and latlng/key, the last parsed into GoogleGeoCode.
 */
package com.app.clickreward;

import com.app.clickreward.model.GoogleGeoCode;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface getPolyline {
    @GET("json")
    Call<JsonObject>getPolylineData(@Query("origin") String origin,@Query("destination") String location,@Query("mode") String m);

    @GET("json")
    Call<JsonObject>getPolylineData(@Query("origins") String origins,@Query("destinations") String destin
            ,@Query("mode") String mode,@Query("key") String key , @Query("units") String units);

    @GET("json")
    Call<GoogleGeoCode>GET_ADDRESS(@Query("latlng") String latlng, @Query("key") String key);
}
