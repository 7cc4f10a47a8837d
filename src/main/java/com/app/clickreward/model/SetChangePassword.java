/*
 * Holds a change-password request until Simple XML writes it. The caller sets the company key,
 * customer id and both passwords on a ChangePassword, places that in a Body, and places the Body
 * in the envelope. The passwords are plain strings written into the XML as text, and nothing here
 * compares or checks them.
 */
package com.app.clickreward.model;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.NamespaceList;
import org.simpleframework.xml.Root;

/**
 * SOAP 1.1 request for ChangePassword: the old password must match for the new one to be set.
 */
@NamespaceList({
        @Namespace(reference = "http://www.w3.org/2001/XMLSchema-instance", prefix = "xsi"),
        @Namespace(reference = "http://www.w3.org/2001/XMLSchema", prefix = "xsd"),
        @Namespace(reference = "http://schemas.xmlsoap.org/soap/envelope/", prefix = "soap"),
})
@Root(name = "Envelope")
@Namespace(reference = "http://schemas.xmlsoap.org/soap/envelope/", prefix = "soap")
public class SetChangePassword {
    @Element(name = "Body", required = false)
    @Namespace(reference = "http://schemas.xmlsoap.org/soap/envelope/", prefix = "soap")
    Body body;

    public void setBody(Body body) {
        this.body = body;
    }

    public static class Body {
        /**
         * The operation element declares this as its default namespace, and the four child
         * elements inherit it because they name none.
         */
        @Element(name = "ChangePassword", required = false)
        @Namespace(reference = "http://pos.example/FrequentDiner/")
        ChangePassword changePassword;

        public void setChangePassword(ChangePassword changePassword) {
            this.changePassword = changePassword;
        }
    }

    public static class ChangePassword {
        /**
         * Each field is optional for Simple, so a field left null is dropped from the request
         * instead of stopping serialisation.
         */
        @Element(name = "CompanyKey", required = false)
        String companyKey;
        @Element(name = "CustomerId", required = false)
        String customerId;
        @Element(name = "OldPassword", required = false)
        String oldPassword;
        @Element(name = "NewPassword", required = false)
        String newPassword;

        public void setCompanyKey(String companyKey) {
            this.companyKey = companyKey;
        }

        public void setCustomerId(String customerId) {
            this.customerId = customerId;
        }

        public void setOldPassword(String oldPassword) {
            this.oldPassword = oldPassword;
        }

        public void setNewPassword(String newPassword) {
            this.newPassword = newPassword;
        }
    }
}
