/*
 * Builds the request the balance call writes out with Simple XML, in three levels joined only by
 * setters: fill a GetCustomerBalanceWithStore, pass it to Body.setGetCustomerBalanceWithStore,
 * then pass the Body to setBody. A level that is never set stays null. Since every element is
 * optional, Simple leaves that element out of the XML, along with everything beneath it.
 */
package com.app.clickreward.model;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.NamespaceList;
import org.simpleframework.xml.Root;

/**
 * SOAP 1.1 request for GetCustomerBalanceWithStore: name, balance, card number and display
 * message of a card at a store.
 */
@NamespaceList({
        // These are declared on the root, so the written Envelope carries the xsi, xsd and soap
        // prefixes for the whole document.
        @Namespace(reference = "http://www.w3.org/2001/XMLSchema-instance", prefix = "xsi"),
        @Namespace(reference = "http://www.w3.org/2001/XMLSchema", prefix = "xsd"),
        @Namespace(reference = "http://schemas.xmlsoap.org/soap/envelope/", prefix = "soap"),
})
@Root(name = "Envelope")
@Namespace(reference = "http://schemas.xmlsoap.org/soap/envelope/", prefix = "soap")
public class SetBalanceData {
    @Element(name = "Body", required = false)
    @Namespace(reference = "http://schemas.xmlsoap.org/soap/envelope/", prefix = "soap")
    Body body;

    public void setBody(Body body) {
        this.body = body;
    }

    public static class Body {
        /**
         * With no prefix, this namespace becomes the default on the operation element. CompanyKey,
         * CustomerId and StoreNumber name no namespace of their own, so they are written in it.
         */
        @Element(name = "GetCustomerBalanceWithStore", required = false)
        @Namespace(reference = "http://pos.example/FrequentDiner/")
        GetCustomerBalanceWithStore getCustomerBalanceWithStore;

        public void setGetCustomerBalanceWithStore(GetCustomerBalanceWithStore getCustomerBalanceWithStore) {
            this.getCustomerBalanceWithStore = getCustomerBalanceWithStore;
        }
    }

    public static class GetCustomerBalanceWithStore {
        @Element(name = "CompanyKey", required = false)
        String companyKey;
        @Element(name = "CustomerId", required = false)
        String customerId;
        @Element(name = "StoreNumber", required = false)
        String storeNumber;

        public void setCompanyKey(String companyKey) {
            this.companyKey = companyKey;
        }

        public void setCustomerId(String customerId) {
            this.customerId = customerId;
        }

        public void setStoreNumber(String storeNumber) {
            this.storeNumber = storeNumber;
        }
    }
}
