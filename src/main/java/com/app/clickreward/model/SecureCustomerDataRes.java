/*
 * Maps a customer-details reply from its Envelope root through Body, GetSecureCustomerResponse and
 * GetSecureCustomerResult down to thirteen text fields. Each level is a static nested class
 * holding one optional child. A caller walks
 * getBody().getGetSecureCustomerResponse().getGetSecureCustomerResult() and null-checks each step,
 * because an absent element leaves its field null rather than failing the parse. Every leaf stays
 * a String, DateOfBirth and CreditLimit included, so any conversion to dates or numbers is left to
 * the caller. The toString methods nest, so logging the root prints the whole tree.
 */
package com.app.clickreward.model;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Matches the root element by its local name Envelope; no namespace prefixes are declared here,
 * unlike TransactionRes.
 */
@Root(name = "Envelope")
public class SecureCustomerDataRes {
    /**
     * Null when the reply has no Body element.
     */
    @Element(name = "Body", required = false)
    Body body;

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    /**
     * Labels the output with the class name, and Body's output nests inside it.
     */
    @Override
    public String toString() {
        return "SecureCustomerDataRes{" +
                "body=" + body +
                '}';
    }

    /**
     * Wraps the single GetSecureCustomerResponse child of Body.
     */
    public static class Body {
        /**
         * An absent element leaves this null and ends the caller's walk early.
         */
        @Element(name = "GetSecureCustomerResponse", required = false)
        GetSecureCustomerResponse getSecureCustomerResponse;

        public GetSecureCustomerResponse getGetSecureCustomerResponse() {
            return getSecureCustomerResponse;
        }

        public void setGetSecureCustomerResponse(GetSecureCustomerResponse getSecureCustomerResponse) {
            this.getSecureCustomerResponse = getSecureCustomerResponse;
        }

        @Override
        public String toString() {
            return "Body{" +
                    "getSecureCustomerResponse=" + getSecureCustomerResponse +
                    '}';
        }
    }

    /**
     * Middle level; a null result here means the reply had no GetSecureCustomerResult element.
     */
    public static class GetSecureCustomerResponse {
        @Element(name = "GetSecureCustomerResult", required = false)
        GetSecureCustomerResult getSecureCustomerResult;

        public GetSecureCustomerResult getGetSecureCustomerResult() {
            return getSecureCustomerResult;
        }

        public void setGetSecureCustomerResult(GetSecureCustomerResult getSecureCustomerResult) {
            this.getSecureCustomerResult = getSecureCustomerResult;
        }

        @Override
        public String toString() {
            return "GetSecureCustomerResponse{" +
                    "getSecureCustomerResult=" + getSecureCustomerResult +
                    '}';
        }
    }

    public static class GetSecureCustomerResult {
        /**
         * Kept exactly as sent; no date format is applied here.
         */
        @Element(name = "DateOfBirth", required = false)
        String dateOfBirth;
        @Element(name = "OtherPhone", required = false)
        String otherPhone;
        @Element(name = "Email", required = false)
        String email;
        @Element(name = "Suburb", required = false)
        String suburb;
        @Element(name = "FirstName", required = false)
        String firstName;
        /**
         * Text, not a number; callers parse it themselves.
         */
        @Element(name = "CreditLimit", required = false)
        String creditLimit;
        @Element(name = "Title", required = false)
        String title;
        @Element(name = "CustomerId", required = false)
        String customerId;
        @Element(name = "MobilePhone", required = false)
        String mobilePhone;
        @Element(name = "Street", required = false)
        String street;
        @Element(name = "Country", required = false)
        String country;
        @Element(name = "PostCode", required = false)
        String postCode;
        @Element(name = "Surname", required = false)
        String surname;

        /**
         * Simple XML fills the annotated fields directly, so these getters and setters serve only
         * the app's own code.
         */
        public String getDateOfBirth() {
            return dateOfBirth;
        }

        public void setDateOfBirth(String dateOfBirth) {
            this.dateOfBirth = dateOfBirth;
        }

        public String getOtherPhone() {
            return otherPhone;
        }

        public void setOtherPhone(String otherPhone) {
            this.otherPhone = otherPhone;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getSuburb() {
            return suburb;
        }

        public void setSuburb(String suburb) {
            this.suburb = suburb;
        }

        public String getFirstName() {
            return firstName;
        }

        public void setFirstName(String firstName) {
            this.firstName = firstName;
        }

        public String getCreditLimit() {
            return creditLimit;
        }

        public void setCreditLimit(String creditLimit) {
            this.creditLimit = creditLimit;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCustomerId() {
            return customerId;
        }

        public void setCustomerId(String customerId) {
            this.customerId = customerId;
        }

        public String getMobilePhone() {
            return mobilePhone;
        }

        public void setMobilePhone(String mobilePhone) {
            this.mobilePhone = mobilePhone;
        }

        public String getStreet() {
            return street;
        }

        public void setStreet(String street) {
            this.street = street;
        }

        public String getCountry() {
            return country;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public String getPostCode() {
            return postCode;
        }

        public void setPostCode(String postCode) {
            this.postCode = postCode;
        }

        public String getSurname() {
            return surname;
        }

        public void setSurname(String surname) {
            this.surname = surname;
        }

        /**
         * Prints all thirteen fields in declaration order, showing absent ones as 'null'.
         */
        @Override
        public String toString() {
            return "GetSecureCustomerResult{" +
                    "dateOfBirth='" + dateOfBirth + '\'' +
                    ", otherPhone='" + otherPhone + '\'' +
                    ", email='" + email + '\'' +
                    ", suburb='" + suburb + '\'' +
                    ", firstName='" + firstName + '\'' +
                    ", creditLimit='" + creditLimit + '\'' +
                    ", title='" + title + '\'' +
                    ", customerId='" + customerId + '\'' +
                    ", mobilePhone='" + mobilePhone + '\'' +
                    ", street='" + street + '\'' +
                    ", country='" + country + '\'' +
                    ", postCode='" + postCode + '\'' +
                    ", surname='" + surname + '\'' +
                    '}';
        }
    }
}
