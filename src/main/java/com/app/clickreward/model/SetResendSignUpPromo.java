/*
 * Requests a repeat of the sign-up promo for one card. The company key and customer id go on a
 * ResendSignupPromo, which is set into Body, which is set into the envelope before Simple XML
 * writes it out.
 */
package com.app.clickreward.model;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.NamespaceList;
import org.simpleframework.xml.Root;

/**
 * SOAP 1.1 request for ResendSignupPromo: sends the customer's sign-up promo again.
 */
@NamespaceList({
        @Namespace(reference = "http://www.w3.org/2001/XMLSchema-instance", prefix = "xsi"),
        @Namespace(reference = "http://www.w3.org/2001/XMLSchema", prefix = "xsd"),
        @Namespace(reference = "http://schemas.xmlsoap.org/soap/envelope/", prefix = "soap"),
})
@Root(name = "Envelope")
@Namespace(reference = "http://schemas.xmlsoap.org/soap/envelope/", prefix = "soap")
public class SetResendSignUpPromo {
    @Element(name = "Body", required = false)
    @Namespace(reference = "http://schemas.xmlsoap.org/soap/envelope/", prefix = "soap")
    Body body;

    public void setBody(Body body) {
        this.body = body;
    }

    public static class Body {
        /**
         * This namespace has no prefix, so it is written as the default namespace of
         * ResendSignupPromo and takes in its two unqualified children.
         */
        @Element(name = "ResendSignupPromo", required = false)
        @Namespace(reference = "http://pos.example/FrequentDiner/")
        ResendSignupPromo resendSignupPromo;

        public void setResendSignupPromo(ResendSignupPromo resendSignupPromo) {
            this.resendSignupPromo = resendSignupPromo;
        }
    }

    public static class ResendSignupPromo {
        /**
         * Both elements are optional: either one left null is skipped when writing, so a request
         * can go out without the customer id.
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
