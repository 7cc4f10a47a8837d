/*
 * Wraps a customer lookup for Simple XML: a GetCustomer holding the company key and customer id
 * goes into Body, and Body goes into the envelope through setBody. No password travels with it.
 */
package com.app.clickreward.model;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.NamespaceList;
import org.simpleframework.xml.Root;

/**
 * SOAP 1.1 request for GetCustomer: the public details of a card.
 */
@NamespaceList({
        @Namespace(reference = "http://www.w3.org/2001/XMLSchema-instance", prefix = "xsi"),
        @Namespace(reference = "http://www.w3.org/2001/XMLSchema", prefix = "xsd"),
        @Namespace(reference = "http://schemas.xmlsoap.org/soap/envelope/", prefix = "soap"),
})
@Root(name = "Envelope")
@Namespace(reference = "http://schemas.xmlsoap.org/soap/envelope/", prefix = "soap")
public class SetCustomer {
    @Element(name = "Body", required = false)
    @Namespace(reference = "http://schemas.xmlsoap.org/soap/envelope/", prefix = "soap")
    Body body;

    public void setBody(Body body) {
        this.body = body;
    }

    public static class Body {
        /**
         * This namespace has no prefix, so it is written as a default xmlns on GetCustomer, and
         * CompanyKey and CustomerId fall into it.
         */
        @Element(name = "GetCustomer", required = false)
        @Namespace(reference = "http://pos.example/FrequentDiner/")
        GetCustomer getCustomer;

        public void setGetCustomer(GetCustomer getCustomer) {
            this.getCustomer = getCustomer;
        }
    }

    public static class GetCustomer {
        /**
         * Both are optional: a null value leaves its element out rather than making the write
         * fail.
         */
        @Element(name = "CompanyKey", required = false)
        String companyKey;
        @Element(name = "CustomerId", required = false)
        String customerId;

        public void setCompanyKey(String companyKey) {
            this.companyKey = companyKey;
        }

        public void setCustomerId(String customerId) {
            this.customerId = customerId;
        }
    }
}
