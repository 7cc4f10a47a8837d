package com.app.clickreward.model;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * One store of the GetOnlineStores answer, and one row of the stores list read by StoresAdapter.
 * Every value is text: Latitude and Longitude are decimal degrees (e.g. "-33.8688") and go to the
 * row-tap listener as strings. The distance is not sent by the service: StoreFragment sets either
 * the kilometres to show ("3.2") or Utils.Static_distance when there is no driving route.
 */
@Root(name = "Store")
public class StoreListModel {
    @Element(name = "StoreName", required = false)
    String storeName;
    @Element(name = "StoreNumber", required = false)
    String storeNumber;
    @Element(name = "Address", required = false)
    String address;
    @Element(name = "Suburb", required = false)
    String suburb;
    @Element(name = "Phone", required = false)
    String phone;
    @Element(name = "Latitude", required = false)
    String latitude;
    @Element(name = "Longitude", required = false)
    String longitude;
    String distance;

    public String getStoreName() {
        return storeName;
    }

    public String getStoreNumber() {
        return storeNumber;
    }

    public String getAddress() {
        return address;
    }

    public String getSuburb() {
        return suburb;
    }

    public String getPhone() {
        return phone;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }
}
