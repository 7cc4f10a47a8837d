/*
 * Maps a password-change reply envelope to a single string, the text of Body's
 * ChangePasswordResponse element, read as getBody().getChangePasswordResponse().
 */
package com.app.clickreward.model;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "Envelope")

public class ChangePasswordRes {
    /**
     * Optional, so a reply without a Body parses with body null; check it before reading the
     * response.
     */
    @Element(name = "Body", required = false)
    Body body;

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    public static class Body {
        @Element(name = "ChangePasswordResponse", required = false)
        String changePasswordResponse;

        public String getChangePasswordResponse() {
            return changePasswordResponse;
        }

        public void setChangePasswordResponse(String changePasswordResponse) {
            this.changePasswordResponse = changePasswordResponse;
        }
    }
}
