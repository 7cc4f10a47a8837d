/*
 * Maps the PostCustomer reply into nested classes whose innermost value is a plain String, not a
 * further object. The card number is read as
 * getBody().getPostCustomerResponse().getPostCustomerResult(), with a null check at each step.
 * Below the envelope the classes have getters only, so they serve for reading a reply, not for
 * building one.
 */
package com.app.clickreward.model;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * SOAP Envelope for PostCustomer: Body, PostCustomerResponse, then PostCustomerResult, the card
 * number of the new or updated card holder.
 */
@Root(name = "Envelope")
public class PostCustomerRes {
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
        return "PostCustomerRes{" +
                "body=" + body +
                '}';
    }

    public static class Body {
        @Element(name = "PostCustomerResponse", required = false)
        PostCustomerResponse postCustomerResponse;

        public PostCustomerResponse getPostCustomerResponse() {
            return postCustomerResponse;
        }

        @Override
        public String toString() {
            return "Body{" +
                    "postCustomerResponse=" + postCustomerResponse +
                    '}';
        }
    }

    public static class PostCustomerResponse {
        /**
         * Mapped straight to a String: the element's text content, or null when the element is
         * absent.
         */
        @Element(name = "PostCustomerResult", required = false)
        String postCustomerResult;

        public String getPostCustomerResult() {
            return postCustomerResult;
        }

        @Override
        public String toString() {
            return "PostCustomerResponse{" +
                    "postCustomerResult='" + postCustomerResult + '\'' +
                    '}';
        }
    }
}
