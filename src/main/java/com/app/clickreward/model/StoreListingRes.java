package com.app.clickreward.model;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * SOAP Envelope for the store-list call: Body, GetOnlineStoresResponse, then
 * GetOnlineStoresResult holding one Store element per store. Every level is optional.
 */
@Root(name = "Envelope")
public class StoreListingRes {
    @Element(name = "Body", required = false)
    Body body;

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    @Override
    public String toString() {
        return "StoreListingRes{" +
                "body=" + body +
                '}';
    }

    public static class Body {
        @Element(name = "GetOnlineStoresResponse", required = false)
        GetOnlineStoresResponse getOnlineStoresResponse;

        public GetOnlineStoresResponse getGetOnlineStoresResponse() {
            return getOnlineStoresResponse;
        }

        @Override
        public String toString() {
            return "Body{" +
                    "getOnlineStoresResponse=" + getOnlineStoresResponse +
                    '}';
        }
    }

    public static class GetOnlineStoresResponse {
        /**
         * Null when the GetOnlineStoresResult element is missing, empty when it has no Store.
         */
        @ElementList(name = "GetOnlineStoresResult", required = false)
        List<Store> getOnlineStoresResult;

        public List<Store> getGetOnlineStoresResult() {
            return getOnlineStoresResult;
        }

        @Override
        public String toString() {
            return "GetOnlineStoresResponse{" +
                    "getOnlineStoresResult=" + getOnlineStoresResult +
                    '}';
        }
    }

    /**
     * One store. All values are text; Latitude and Longitude are decimal degrees, e.g.
     * "-33.8688".
     */
    @Root(name = "Store")
    public static class Store {
        @Element(name = "StoreNumber", required = false)
        String storeNumber;
        @Element(name = "StoreName", required = false)
        String storeName;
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

        public String getStoreNumber() {
            return storeNumber;
        }

        public void setStoreNumber(String storeNumber) {
            this.storeNumber = storeNumber;
        }

        public String getStoreName() {
            return storeName;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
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

        @Override
        public String toString() {
            return "Store{" +
                    "storeNumber='" + storeNumber + '\'' +
                    ", storeName='" + storeName + '\'' +
                    ", address='" + address + '\'' +
                    ", suburb='" + suburb + '\'' +
                    ", phone='" + phone + '\'' +
                    ", latitude='" + latitude + '\'' +
                    ", longitude='" + longitude + '\'' +
                    '}';
        }
    }
}
