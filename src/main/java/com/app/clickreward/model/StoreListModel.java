package com.app.clickreward.model;

/**
 * One row of the stores list, built by StoreFragment from a GetOnlineStores store and read by
 * StoresAdapter. Every value is kept as text: the latitude and longitude go to the row-tap listener
 * as strings, and the distance is either the kilometres to show ("3.2") or Utils.Static_distance
 * when there is no driving route.
 */
public class StoreListModel {
    private String storeName;
    private String storeNumber;
    private String address;
    private String suburb;
    private String phone;
    private String latitude;
    private String longitude;
    private String distance;

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getStoreNumber() {
        return storeNumber;
    }

    public void setStoreNumber(String storeNumber) {
        this.storeNumber = storeNumber;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getSuburb() {
        return suburb;
    }

    public void setSuburb(String suburb) {
        this.suburb = suburb;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }
}
