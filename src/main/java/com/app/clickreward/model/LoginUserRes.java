/*
 * Models the login reply as nested classes filled through the Simple XML annotations. The one
 * value carried is the card number at the innermost level. A caller reaches it through getBody,
 * getGetSecureCustomerBalanceResponse and getGetSecureCustomerBalanceResult, each of which can
 * return null. When Gson writes the same object as JSON, the field names become the keys, not the
 * XML element names. Renaming a field therefore changes the stored JSON, and a copy stored earlier
 * then reads back with that value null.
 */
package com.app.clickreward.model;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * SOAP Envelope for the login (GetSecureCustomerBalance) call: Body,
 * GetSecureCustomerBalanceResponse, then GetSecureCustomerBalanceResult with the card number.
 * Preferences also stores it as JSON with Gson, so it keeps plain fields only.
 */
@Root(name = "Envelope")
public class LoginUserRes {
    /**
     * A stored JSON copy without a body key also gives null here, so the same null check applies
     * to copies read back from storage.
     */
    @Element(name = "Body", required = false)
    Body body;

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    @Override
    public String toString() {
        return "LoginUserRes{" +
                "body=" + body +
                '}';
    }

    public static class Body {
        @Element(name = "GetSecureCustomerBalanceResponse", required = false)
        GetSecureCustomerBalanceResponse getSecureCustomerBalanceResponse;

        public GetSecureCustomerBalanceResponse getGetSecureCustomerBalanceResponse() {
            return getSecureCustomerBalanceResponse;
        }

        @Override
        public String toString() {
            return "Body{" +
                    "getSecureCustomerBalanceResponse=" + getSecureCustomerBalanceResponse +
                    '}';
        }
    }

    public static class GetSecureCustomerBalanceResponse {
        @Element(name = "GetSecureCustomerBalanceResult", required = false)
        GetSecureCustomerBalanceResult getSecureCustomerBalanceResult;

        public GetSecureCustomerBalanceResult getGetSecureCustomerBalanceResult() {
            return getSecureCustomerBalanceResult;
        }

        @Override
        public String toString() {
            return "GetSecureCustomerBalanceResponse{" +
                    "getSecureCustomerBalanceResult=" + getSecureCustomerBalanceResult +
                    '}';
        }
    }

    /**
     * The card number is the customer id every later call sends.
     */
    public static class GetSecureCustomerBalanceResult {
        /**
         * Only CardNumber is mapped. Other elements of the result are dropped by the non-strict
         * converter and so never reach the stored JSON either.
         */
        @Element(name = "CardNumber", required = false)
        String cardNumber;

        public String getCardNumber() {
            return cardNumber;
        }

        public void setCardNumber(String cardNumber) {
            this.cardNumber = cardNumber;
        }

        /**
         * Prints the card number in quotes, or 'null' when the element was absent.
         */
        @Override
        public String toString() {
            return "GetSecureCustomerBalanceResult{" +
                    "cardNumber='" + cardNumber + '\'' +
                    '}';
        }
    }
}
