/*
 * Maps a transaction-list reply: Envelope, then Body, then GetSecureTransactionsResponse, then a
 * list of GetSecureTransactionsResult entries with eight text fields each. Body also has an
 * optional Fault beside the response, so a reply that carries a fault instead of data still
 * parses, with the response null and the fault set. TransactionRes maps the same element names but
 * has no Fault. Field and getter names here differ from the element names; only the annotations
 * decide which element fills which field.
 */
package com.app.clickreward.model;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * Matches the Envelope root by its local name; no namespace prefixes are declared, unlike
 * TransactionRes.
 */
@Root(name = "Envelope")
public class TransactionListingRes {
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
        return "TransactionListingRes{" +
                "body=" + body +
                '}';
    }

    public static class GetSecureTransactionsResponse {
        /**
         * inline is not set, so the entries are read from inside a wrapper element named
         * GetSecureTransactionsResult; without that wrapper the list stays null rather than empty.
         */
        @ElementList(name = "GetSecureTransactionsResult", required = false)
        List<GetSecureTransactionsResult> getTransactionsResult;

        public List<GetSecureTransactionsResult> getGetTransactionsResult() {
            return getTransactionsResult;
        }

        public void setGetTransactionsResult(List<GetSecureTransactionsResult> getTransactionsResult) {
            this.getTransactionsResult = getTransactionsResult;
        }

        @Override
        public String toString() {
            // Prints under the label GetTransactionsResponse rather than the class name.
            return "GetTransactionsResponse{" +
                    "getTransactionsResult=" + getTransactionsResult +
                    '}';
        }
    }

    public static class Body {
        /**
         * The field is named getTransactionsResponse but is filled from the
         * GetSecureTransactionsResponse element.
         */
        @Element(name = "GetSecureTransactionsResponse", required = false)
        GetSecureTransactionsResponse getTransactionsResponse;
        /**
         * Null unless the reply has a Fault element; it can be set while the response is null.
         */
        @Element(name = "Fault", required = false)
        Fault fault;

        public Fault getFault() {
            return fault;
        }

        public void setFault(Fault fault) {
            this.fault = fault;
        }

        public GetSecureTransactionsResponse getGetTransactionsResponse() {
            return getTransactionsResponse;
        }

        public void setGetTransactionsResponse(GetSecureTransactionsResponse getTransactionsResponse) {
            this.getTransactionsResponse = getTransactionsResponse;
        }

        @Override
        public String toString() {
            // Leaves fault out of the output.
            return "Body{" +
                    "getTransactionsResponse=" + getTransactionsResponse +
                    '}';
        }
    }

    /**
     * One transaction. All values, amounts and timestamps alike, stay Strings as sent, so sums or
     * date sorting need parsing by the caller.
     */
    public static class GetSecureTransactionsResult {
        @Element(name = "Type", required = false)
        String type;
        @Element(name = "TransactionDelta", required = false)
        String transactionDelta;
        @Element(name = "StoreName", required = false)
        String storeName;
        @Element(name = "TransactionValue", required = false)
        String transactionValue;
        @Element(name = "StoreNumber", required = false)
        String storeNumber;
        @Element(name = "TransactionDateTime", required = false)
        String transactionDateTime;
        /**
         * The ID element fills the field iD, read through getID().
         */
        @Element(name = "ID", required = false)
        String iD;
        @Element(name = "PostingDateTime", required = false)
        String postingDateTime;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getTransactionDelta() {
            return transactionDelta;
        }

        public void setTransactionDelta(String transactionDelta) {
            this.transactionDelta = transactionDelta;
        }

        public String getStoreName() {
            return storeName;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }

        public String getTransactionValue() {
            return transactionValue;
        }

        public void setTransactionValue(String transactionValue) {
            this.transactionValue = transactionValue;
        }

        public String getStoreNumber() {
            return storeNumber;
        }

        public void setStoreNumber(String storeNumber) {
            this.storeNumber = storeNumber;
        }

        public String getTransactionDateTime() {
            return transactionDateTime;
        }

        public void setTransactionDateTime(String transactionDateTime) {
            this.transactionDateTime = transactionDateTime;
        }

        public String getID() {
            return iD;
        }

        public void setID(String iD) {
            this.iD = iD;
        }

        public String getPostingDateTime() {
            return postingDateTime;
        }

        public void setPostingDateTime(String postingDateTime) {
            this.postingDateTime = postingDateTime;
        }

        @Override
        public String toString() {
            // Labels each entry CustomerTransaction, the same label TransactionRes uses for its
            // entries, so the two look alike in logs.
            return "CustomerTransaction{" +
                    "type='" + type + '\'' +
                    ", transactionDelta='" + transactionDelta + '\'' +
                    ", storeName='" + storeName + '\'' +
                    ", transactionValue='" + transactionValue + '\'' +
                    ", storeNumber='" + storeNumber + '\'' +
                    ", transactionDateTime='" + transactionDateTime + '\'' +
                    ", iD='" + iD + '\'' +
                    ", postingDateTime='" + postingDateTime + '\'' +
                    '}';
        }
    }
}
