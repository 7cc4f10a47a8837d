/*
 * Holds the balance reply as one class per XML level, filled by the Simple XML converter. A caller
 * reads it top-down through getBody, getGetCustomerBalanceWithStoreResponse and
 * getGetCustomerBalanceWithStoreResult and must null-check each step. A missing element leaves its
 * field null instead of failing the parse. Elements these classes do not map are skipped because
 * ApiRequestHelper builds its converter as non-strict. The toString methods call one another, so
 * logging the envelope prints the whole parsed tree on one line.
 */
package com.app.clickreward.model;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * SOAP Envelope for GetCustomerBalanceWithStore: Body, GetCustomerBalanceWithStoreResponse, then
 * GetCustomerBalanceWithStoreResult. Every level is optional and may be null.
 */
@Root(name = "Envelope")
public class EnvelopeCustomerBalance {
    /**
     * required = false is what turns a missing Body into null here instead of a parse exception.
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
     * Delegates to Body.toString, which delegates further down, so one call prints every level
     * that was parsed and shows absent levels as null.
     */
    @Override
    public String toString() {
        return "EnvelopeCustomerBalance{" +
                "body=" + body +
                '}';
    }

    public static class Body {
        /**
         * Only this child of Body is mapped. A SOAP Fault comes in the error body of a failed
         * response, where ApiRequestHelper.errorText reads it, so it never reaches this class.
         */
        @Element(name = "GetCustomerBalanceWithStoreResponse", required = false)
        GetCustomerBalanceWithStoreResponse getCustomerBalanceWithStoreResponse;

        public GetCustomerBalanceWithStoreResponse getGetCustomerBalanceWithStoreResponse() {
            return getCustomerBalanceWithStoreResponse;
        }

        @Override
        public String toString() {
            return "Body{" +
                    "getCustomerBalanceWithStoreResponse=" + getCustomerBalanceWithStoreResponse +
                    '}';
        }
    }

    public static class GetCustomerBalanceWithStoreResponse {
        @Element(name = "GetCustomerBalanceWithStoreResult", required = false)
        GetCustomerBalanceWithStoreResult getCustomerBalanceWithStoreResult;

        public GetCustomerBalanceWithStoreResult getGetCustomerBalanceWithStoreResult() {
            return getCustomerBalanceWithStoreResult;
        }

        @Override
        public String toString() {
            return "GetCustomerBalanceWithStoreResponse{" +
                    "getCustomerBalanceWithStoreResult=" + getCustomerBalanceWithStoreResult +
                    '}';
        }
    }

    /**
     * DollarsAmount is text such as "25.50". DisplayMessage has several lines separated by "\n".
     */
    public static class GetCustomerBalanceWithStoreResult {
        /**
         * All four values are kept as the text sent, with no parsing or checks, and any of them
         * may be null even when the result element itself is present.
         */
        @Element(name = "FirstName", required = false)
        String firstName;
        /**
         * Not converted to a number here, so a caller doing arithmetic must parse it and handle
         * null when the element is absent.
         */
        @Element(name = "DollarsAmount", required = false)
        String dollarsAmount;
        @Element(name = "CardNumber", required = false)
        String cardNumber;
        @Element(name = "DisplayMessage", required = false)
        String displayMessage;

        public String getFirstName() {
            return firstName;
        }

        public void setFirstName(String firstName) {
            this.firstName = firstName;
        }

        public String getDollarsAmount() {
            return dollarsAmount;
        }

        public String getCardNumber() {
            return cardNumber;
        }

        public void setCardNumber(String cardNumber) {
            this.cardNumber = cardNumber;
        }

        public String getDisplayMessage() {
            return displayMessage;
        }

        public void setDisplayMessage(String displayMessage) {
            this.displayMessage = displayMessage;
        }

        /**
         * Wraps each value in single quotes, so a null field prints as 'null', exactly like the
         * text null would.
         */
        @Override
        public String toString() {
            return "GetCustomerBalanceWithStoreResult{" +
                    "firstName='" + firstName + '\'' +
                    ", dollarsAmount='" + dollarsAmount + '\'' +
                    ", cardNumber='" + cardNumber + '\'' +
                    ", displayMessage='" + displayMessage + '\'' +
                    '}';
        }
    }
}
