/*
 * Builds a customer create-or-update request in four nested levels: fill a Customer, pass it with
 * the company key and store number to a PostCustomer, put that in Body, then put Body in the
 * envelope. Simple XML writes only the levels and fields that were set, since all are optional, so
 * a partial Customer sends just the elements given. Every value, including the credit limit and
 * birth date, is a string sent exactly as set, with no parsing or checks here.
 */
package com.app.clickreward.model;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.NamespaceList;
import org.simpleframework.xml.Root;

/**
 * SOAP 1.1 request for PostCustomer. A Customer without CustomerId makes a new card holder; with
 * one, that card is registered or updated. DateOfBirth is sent as yyyy-MM-dd'T'00:00:00.
 */
@NamespaceList({
        @Namespace(reference = "http://www.w3.org/2001/XMLSchema-instance", prefix = "xsi"),
        @Namespace(reference = "http://www.w3.org/2001/XMLSchema", prefix = "xsd"),
        @Namespace(reference = "http://schemas.xmlsoap.org/soap/envelope/", prefix = "soap"),
})
@Root(name = "Envelope")
@Namespace(reference = "http://schemas.xmlsoap.org/soap/envelope/", prefix = "soap")
public class SetPostCustomer {
    @Element(name = "Body", required = false)
    @Namespace(reference = "http://schemas.xmlsoap.org/soap/envelope/", prefix = "soap")
    Body body;

    public void setBody(Body body) {
        this.body = body;
    }

    public static class Body {
        /**
         * Declared without a prefix, so it becomes the default namespace of PostCustomer.
         * CompanyKey, StoreNumber, Customer and every field inside Customer name no namespace of
         * their own, so they inherit it.
         */
        @Element(name = "PostCustomer", required = false)
        @Namespace(reference = "http://pos.example/FrequentDiner/")
        PostCustomer postCustomer;

        public void setPostCustomer(PostCustomer postCustomer) {
            this.postCustomer = postCustomer;
        }
    }

    public static class PostCustomer {
        @Element(name = "CompanyKey", required = false)
        String companyKey;
        @Element(name = "StoreNumber", required = false)
        String storeNumber;
        /**
         * Customer is written as a child element, with its own fields nested beneath it.
         */
        @Element(name = "Customer", required = false)
        Customer customer;

        public void setCompanyKey(String companyKey) {
            this.companyKey = companyKey;
        }

        public void setStoreNumber(String storeNumber) {
            this.storeNumber = storeNumber;
        }

        public void setCustomer(Customer customer) {
            this.customer = customer;
        }
    }

    // Leaving customerId null removes the CustomerId element from the XML, and that is how a
    // request without it is produced.
    public static class Customer {
        @Element(name = "CustomerId", required = false)
        String customerId;
        @Element(name = "Title", required = false)
        String title;
        @Element(name = "FirstName", required = false)
        String firstName;
        @Element(name = "Surname", required = false)
        String surname;
        @Element(name = "Email", required = false)
        String email;
        @Element(name = "Street", required = false)
        String street;
        @Element(name = "Suburb", required = false)
        String suburb;
        @Element(name = "State", required = false)
        String state;
        @Element(name = "Country", required = false)
        String country;
        @Element(name = "PostCode", required = false)
        String postCode;
        @Element(name = "MobilePhone", required = false)
        String mobilePhone;
        @Element(name = "OtherPhone", required = false)
        String otherPhone;
        /**
         * CreditLimit is text, so a number must already be formatted as the service expects;
         * nothing here converts it.
         */
        @Element(name = "CreditLimit", required = false)
        String creditLimit;
        /**
         * Utils.getServerBirthDate turns a picker's dd-MM-yyyy date into this form, e.g.
         * 25-12-1990 becomes 1990-12-25T00:00:00. It returns text it cannot parse unchanged, and
         * that text would then be sent as is.
         */
        @Element(name = "DateOfBirth", required = false)
        String dateOfBirth;
        /**
         * The password sits in the customer record as plain element text.
         */
        @Element(name = "Password", required = false)
        String password;

        public void setCustomerId(String customerId) {
            this.customerId = customerId;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setFirstName(String firstName) {
            this.firstName = firstName;
        }

        public void setSurname(String surname) {
            this.surname = surname;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setStreet(String street) {
            this.street = street;
        }

        public void setSuburb(String suburb) {
            this.suburb = suburb;
        }

        public void setState(String state) {
            this.state = state;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public void setPostCode(String postCode) {
            this.postCode = postCode;
        }

        public void setMobilePhone(String mobilePhone) {
            this.mobilePhone = mobilePhone;
        }

        public void setOtherPhone(String otherPhone) {
            this.otherPhone = otherPhone;
        }

        public void setCreditLimit(String creditLimit) {
            this.creditLimit = creditLimit;
        }

        public void setDateOfBirth(String dateOfBirth) {
            this.dateOfBirth = dateOfBirth;
        }

        public void setPassword(String password) {
            this.password = password;
        }
    }
}
