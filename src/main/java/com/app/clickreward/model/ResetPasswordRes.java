/*
 * Maps a password-reset reply whose Body holds either ResetCustomerPasswordResponse text or a
 * Fault element. Both are optional, so a reader tells the cases apart by which getter returns
 * non-null.
 */
package com.app.clickreward.model;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "Envelope")
public class ResetPasswordRes {
    @Element(name = "Body", required = false)
    Body body;

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    /**
     * Nests Body's output inside "Envelope{...}".
     */
    @Override
    public String toString() {
        return "Envelope{" +
                "body=" + body +
                '}';
    }

    public static class Body {
        @Element(name = "ResetCustomerPasswordResponse", required = false)
        String resetCustomerPasswordResponse;
        /**
         * Null when the reply carries no Fault element.
         */
        @Element(name = "Fault", required = false)
        Fault fault;

        public Fault getFault() {
            return fault;
        }

        public void setFault(Fault fault) {
            this.fault = fault;
        }

        public String getResetCustomerPasswordResponse() {
            return resetCustomerPasswordResponse;
        }

        public void setResetCustomerPasswordResponse(String resetCustomerPasswordResponse) {
            this.resetCustomerPasswordResponse = resetCustomerPasswordResponse;
        }

        /**
         * Prints only the response text and leaves fault out, so a reply that has only a fault
         * logs as resetCustomerPasswordResponse='null'.
         */
        @Override
        public String toString() {
            return "Body{" +
                    "resetCustomerPasswordResponse='" + resetCustomerPasswordResponse + '\'' +
                    '}';
        }
    }
}
