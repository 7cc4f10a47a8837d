/*
 * Parses the ResendSignupPromo reply the same way as the other SOAP envelopes: the Simple XML
 * converter fills one object per level, and the result is the innermost element's text. A caller
 * reaches it through getBody, getResendSignupPromoResponse and getResendSignupPromoResult. Any
 * level may come back null, so each step needs a check before use.
 */
package com.app.clickreward.model;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * SOAP Envelope for ResendSignupPromo: Body, ResendSignupPromoResponse, then its result text.
 */
@Root(name = "Envelope")
public class ResendSignUpPromoRes {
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
        return "ResendSignUpPromoRes{" +
                "body=" + body +
                '}';
    }

    public static class Body {
        @Element(name = "ResendSignupPromoResponse", required = false)
        ResendSignupPromoResponse resendSignupPromoResponse;

        public ResendSignupPromoResponse getResendSignupPromoResponse() {
            return resendSignupPromoResponse;
        }

        @Override
        public String toString() {
            return "Body{" +
                    "resendSignupPromoResponse=" + resendSignupPromoResponse +
                    '}';
        }
    }

    public static class ResendSignupPromoResponse {
        /**
         * Kept as raw text that nothing here interprets, so its meaning is left to the caller.
         */
        @Element(name = "ResendSignupPromoResult", required = false)
        String resendSignupPromoResult;

        public String getResendSignupPromoResult() {
            return resendSignupPromoResult;
        }

        /**
         * Prints the result in quotes, or 'null' when the element was missing.
         */
        @Override
        public String toString() {
            return "ResendSignupPromoResponse{" +
                    "resendSignupPromoResult='" + resendSignupPromoResult + '\'' +
                    '}';
        }
    }
}
