/*
 * Carries the login credentials to the service as a Simple XML envelope. The nesting runs
 * envelope, Body, GetSecureCustomerBalance, and is filled through setters from the inside out. The
 * e-mail address and password are plain strings placed as element text, and nothing here trims or
 * checks them.
 */
package com.app.clickreward.model;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.NamespaceList;
import org.simpleframework.xml.Root;

/**
 * SOAP 1.1 request for GetSecureCustomerBalance, used as the login: the customer is found by
 * e-mail address and password (CustomerId is sent empty).
 */
@NamespaceList({
        @Namespace(reference = "http://www.w3.org/2001/XMLSchema-instance", prefix = "xsi"),
        @Namespace(reference = "http://www.w3.org/2001/XMLSchema", prefix = "xsd"),
        @Namespace(reference = "http://schemas.xmlsoap.org/soap/envelope/", prefix = "soap"),
})
@Root(name = "Envelope")
@Namespace(reference = "http://schemas.xmlsoap.org/soap/envelope/", prefix = "soap")
public class SetLoginUser {
    @Element(name = "Body", required = false)
    @Namespace(reference = "http://schemas.xmlsoap.org/soap/envelope/", prefix = "soap")
    Body body;

    public void setBody(Body body) {
        this.body = body;
    }

    public static class Body {
        /**
         * This namespace has no prefix, so it is declared as the default on this element. Its four
         * children name no namespace, so they are in it.
         */
        @Element(name = "GetSecureCustomerBalance", required = false)
        @Namespace(reference = "http://pos.example/FrequentDiner/")
        GetSecureCustomerBalance getSecureCustomerBalance;

        public void setGetSecureCustomerBalance(GetSecureCustomerBalance getSecureCustomerBalance) {
            this.getSecureCustomerBalance = getSecureCustomerBalance;
        }
    }

    public static class GetSecureCustomerBalance {
        @Element(name = "CompanyKey", required = false)
        String companyKey;
        /**
         * Left null, CustomerId is omitted from the request entirely, which is not the same as an
         * element that is present with no text. Which of the two goes out depends on what the
         * caller passes.
         */
        @Element(name = "CustomerId", required = false)
        String customerId;
        @Element(name = "CustomerEmailAddress", required = false)
        String customerEmailAddress;
        @Element(name = "Password", required = false)
        String password;

        public void setCompanyKey(String companyKey) {
            this.companyKey = companyKey;
        }

        public void setCustomerId(String customerId) {
            this.customerId = customerId;
        }

        public void setCustomerEmailAddress(String customerEmailAddress) {
            this.customerEmailAddress = customerEmailAddress;
        }

        public void setPassword(String password) {
            this.password = password;
        }
    }
}
