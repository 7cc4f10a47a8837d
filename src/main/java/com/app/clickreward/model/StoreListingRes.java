/*
 * Maps the store-list answer as Simple XML reads it: the library fills these fields itself, and a
 * caller walks getBody, getGetOnlineStoresResponse and getGetOnlineStoresResult in turn. Each
 * level is optional, so any of the three can return null and must be checked before the next step.
 */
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
        /**
         * Only one response element is mapped, and it has no setter; Simple fills it during
         * reading.
         */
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
        List<StoreListModel> getOnlineStoresResult;

        public List<StoreListModel> getGetOnlineStoresResult() {
            return getOnlineStoresResult;
        }

        @Override
        public String toString() {
            // Chains the nested toString methods. The stores print in Object's default form,
            // because StoreListModel defines no toString of its own.
            return "GetOnlineStoresResponse{" +
                    "getOnlineStoresResult=" + getOnlineStoresResult +
                    '}';
        }
    }
}
