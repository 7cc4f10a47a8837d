/*
 * Asks for the store list and needs only the company key: a GetOnlineStores goes into Body, and
 * Body goes into the envelope, before Simple XML writes it. The matching answer has the shape that
 * StoreListingRes maps.
 */
package com.app.clickreward.model;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.NamespaceList;
import org.simpleframework.xml.Root;

/**
 * SOAP 1.1 request for GetOnlineStores: the stores of the company named by its key.
 */
@NamespaceList({
        @Namespace(reference = "http://www.w3.org/2001/XMLSchema-instance", prefix = "xsi"),
        @Namespace(reference = "http://www.w3.org/2001/XMLSchema", prefix = "xsd"),
        @Namespace(reference = "http://schemas.xmlsoap.org/soap/envelope/", prefix = "soap"),
})
@Root(name = "Envelope")
@Namespace(reference = "http://schemas.xmlsoap.org/soap/envelope/", prefix = "soap")
public class SetOnLineStores {
    @Element(name = "Body", required = false)
    @Namespace(reference = "http://schemas.xmlsoap.org/soap/envelope/", prefix = "soap")
    Body body;

    public void setBody(Body body) {
        this.body = body;
    }

    public static class Body {
        /**
         * The default namespace set here also covers CompanyKey, which declares none itself.
         */
        @Element(name = "GetOnlineStores", required = false)
        @Namespace(reference = "http://pos.example/FrequentDiner/")
        GetOnlineStores getOnlineStores;

        public void setGetOnlineStores(GetOnlineStores getOnlineStores) {
            this.getOnlineStores = getOnlineStores;
        }
    }

    public static class GetOnlineStores {
        /**
         * If the key is null, its element is omitted and an empty GetOnlineStores element is sent.
         */
        @Element(name = "CompanyKey", required = false)
        String companyKey;

        public void setCompanyKey(String companyKey) {
            this.companyKey = companyKey;
        }
    }
}
