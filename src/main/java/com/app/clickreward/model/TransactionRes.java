/*
 * Maps the reply that TransactionFragment parses: an Envelope root declaring the xsi, xsd and soap
 * namespace prefixes, then Body, GetSecureTransactionsResponse and a list of CustomerTransaction
 * records with eight text fields each. The fragment reads
 * getBody().getGetSecureTransactionsResponse().getGetSecureTransactionsResult(), chooses between
 * the list and its no-data message by the list's size, and hands the list to TransactionAdapter.
 * Every element is optional, so an absent level leaves its field null. Unlike
 * TransactionListingRes, Body here has no Fault field.
 */
package com.app.clickreward.model;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.NamespaceList;
import org.simpleframework.xml.Root;

/**
 * Declares the three prefixes on the root; the references are the standard XML Schema instance,
 * XML Schema and SOAP envelope namespaces, and the element names below use no prefix.
 */
@NamespaceList({
        @Namespace(reference = "http://www.w3.org/2001/XMLSchema-instance", prefix = "xsi"),
        @Namespace(reference = "http://www.w3.org/2001/XMLSchema", prefix = "xsd"),
        @Namespace(reference = "http://schemas.xmlsoap.org/soap/envelope/", prefix = "soap"),
})
@Root(name = "Envelope")
public class TransactionRes {
    // Optional; null when no Body element is present.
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
        return "TransactionRes{" +
                "body=" + body +
                '}';
    }

    // Holds only the GetSecureTransactionsResponse child; Body's other children, such as a Fault,
    // have no field here.
    public static class Body {
        @Element(name = "GetSecureTransactionsResponse", required = false)
        GetSecureTransactionsResponse getSecureTransactionsResponse;

        public GetSecureTransactionsResponse getGetSecureTransactionsResponse() {
            return getSecureTransactionsResponse;
        }

        public void setGetSecureTransactionsResponse(GetSecureTransactionsResponse getSecureTransactionsResponse) {
            this.getSecureTransactionsResponse = getSecureTransactionsResponse;
        }

        @Override
        public String toString() {
            return "Body{" +
                    "getSecureTransactionsResponse=" + getSecureTransactionsResponse +
                    '}';
        }
    }

    public static class GetSecureTransactionsResponse {
        /**
         * inline is unset, so the entries come from inside a GetSecureTransactionsResult wrapper.
         * An absent wrapper leaves the list null, while a wrapper with no entries gives a list of
         * size 0, which the fragment shows as no data.
         */
        @ElementList(name = "GetSecureTransactionsResult", required = false)
        List<CustomerTransaction> getSecureTransactionsResult;

        public List<CustomerTransaction> getGetSecureTransactionsResult() {
            return getSecureTransactionsResult;
        }

        public void setGetSecureTransactionsResult(List<CustomerTransaction> getSecureTransactionsResult) {
            this.getSecureTransactionsResult = getSecureTransactionsResult;
        }

        @Override
        public String toString() {
            return "GetSecureTransactionsResponse{" +
                    "getSecureTransactionsResult=" + getSecureTransactionsResult +
                    '}';
        }
    }

    // One row for TransactionAdapter; every value, amounts and timestamps included, stays a String
    // as sent.
    public static class CustomerTransaction {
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

        /**
         * Simple XML sets the annotated fields directly; these accessors serve the app's own code.
         */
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

        /**
         * Uses the same field order and label as TransactionListingRes's entry class.
         */
        @Override
        public String toString() {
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
