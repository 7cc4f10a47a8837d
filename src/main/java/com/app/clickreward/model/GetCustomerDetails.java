/*
 * Holds the GetCustomer reply as nested classes filled by the Simple XML converter and read
 * top-down through getBody, getGetCustomerResponse and getGetCustomerResult. A caller must
 * null-check each step, because an absent element leaves its field null instead of failing the
 * parse. Every level also has a setter, so an envelope can be built in code as well as parsed from
 * a reply.
 */
package com.app.clickreward.model;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * SOAP Envelope for GetCustomer: Body, GetCustomerResponse, then GetCustomerResult with the card's
 * holder name. Every level is optional and may be null.
 */
@Root(name = "Envelope")
public class GetCustomerDetails {
    @Element(name = "Body", required = false)
    Body body;

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    /**
     * Each level's toString calls the next one down, so this prints every parsed level in one
     * line.
     */
    @Override
    public String toString() {
        return "GetCustomerDetails{" +
                "body=" + body +
                '}';
    }

    public static class Body {
        @Element(name = "GetCustomerResponse", required = false)
        GetCustomerResponse getCustomerResponse;

        public GetCustomerResponse getGetCustomerResponse() {
            return getCustomerResponse;
        }

        public void setGetCustomerResponse(GetCustomerResponse getCustomerResponse) {
            this.getCustomerResponse = getCustomerResponse;
        }

        @Override
        public String toString() {
            return "Body{" +
                    "getCustomerResponse=" + getCustomerResponse +
                    '}';
        }
    }

    public static class GetCustomerResponse {
        @Element(name = "GetCustomerResult", required = false)
        GetCustomerResult getCustomerResult;

        public GetCustomerResult getGetCustomerResult() {
            return getCustomerResult;
        }

        public void setGetCustomerResult(GetCustomerResult getCustomerResult) {
            this.getCustomerResult = getCustomerResult;
        }

        @Override
        public String toString() {
            return "GetCustomerResponse{" +
                    "getCustomerResult=" + getCustomerResult +
                    '}';
        }
    }

    public static class GetCustomerResult {
        /**
         * CustomerId, FirstName and Surname are each optional. Any of them may be null even when
         * GetCustomerResult is present.
         */
        @Element(name = "CustomerId", required = false)
        String customerId;
        @Element(name = "FirstName", required = false)
        String firstName;
        /**
         * The full name is not stored, so a caller joining FirstName and Surname must handle
         * either part being null.
         */
        @Element(name = "Surname", required = false)
        String surname;

        public String getCustomerId() {
            return customerId;
        }

        public void setCustomerId(String customerId) {
            this.customerId = customerId;
        }

        public String getFirstName() {
            return firstName;
        }

        public void setFirstName(String firstName) {
            this.firstName = firstName;
        }

        public String getSurname() {
            return surname;
        }

        public void setSurname(String surname) {
            this.surname = surname;
        }

        /**
         * Quotes each value, so a missing name shows as 'null'. For example, firstName "A" with no
         * Surname element prints firstName='A', surname='null'.
         */
        @Override
        public String toString() {
            return "GetCustomerResult{" +
                    "customerId='" + customerId + '\'' +
                    ", firstName='" + firstName + '\'' +
                    ", surname='" + surname + '\'' +
                    '}';
        }
    }
}
