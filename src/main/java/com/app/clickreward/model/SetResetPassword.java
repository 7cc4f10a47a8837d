/*
 * Collects a password-reset request for Simple XML: the company key, customer id and e-mail
 * address go on a ResetCustomerPassword, that goes inside Body, and Body goes inside the envelope.
 * The class only stores what it is given and does not itself choose between the id and the e-mail
 * address.
 */
package com.app.clickreward.model;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.NamespaceList;
import org.simpleframework.xml.Root;

/**
 * SOAP 1.1 request for ResetCustomerPassword. The customer is found by CustomerId or, when that
 * is blank, by EmailAddress.
 */
@NamespaceList({
        @Namespace(reference = "http://www.w3.org/2001/XMLSchema-instance", prefix = "xsi"),
        @Namespace(reference = "http://www.w3.org/2001/XMLSchema", prefix = "xsd"),
        @Namespace(reference = "http://schemas.xmlsoap.org/soap/envelope/", prefix = "soap"),
})
@Root(name = "Envelope")
@Namespace(reference = "http://schemas.xmlsoap.org/soap/envelope/", prefix = "soap")
public class SetResetPassword {
    @Element(name = "Body", required = false)
    @Namespace(reference = "http://schemas.xmlsoap.org/soap/envelope/", prefix = "soap")
    Body body;

    public void setBody(Body body) {
        this.body = body;
    }

    public static class Body {
        /**
         * The default namespace declared here applies to CompanyKey, CustomerId and EmailAddress,
         * which carry none of their own.
         */
        @Element(name = "ResetCustomerPassword", required = false)
        @Namespace(reference = "http://pos.example/FrequentDiner/")
        ResetCustomerPassword resetCustomerPassword;

        public void setResetCustomerPassword(ResetCustomerPassword resetCustomerPassword) {
            this.resetCustomerPassword = resetCustomerPassword;
        }
    }

    public static class ResetCustomerPassword {
        @Element(name = "CompanyKey", required = false)
        String companyKey;
        @Element(name = "CustomerId", required = false)
        String customerId;
        @Element(name = "EmailAddress", required = false)
        String emailAddress;

        public void setCompanyKey(String companyKey) {
            this.companyKey = companyKey;
        }

        public void setCustomerId(String customerId) {
            this.customerId = customerId;
        }

        public void setEmailAddress(String emailAddress) {
            this.emailAddress = emailAddress;
        }

        /**
         * Prints customerId and emailAddress only, so the company key stays out of the text. A
         * null field appears as null in quotes, e.g. customerId='null' when only the e-mail
         * address was set.
         */
        @Override
        public String toString() {
            return "ResetCustomerPassword{" +
                    "customerId='" + customerId + '\'' +
                    ", emailAddress='" + emailAddress + '\'' +
                    '}';
        }
    }
}
