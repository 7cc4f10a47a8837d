package com.app.clickreward.model;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * A SOAP 1.1 Fault: the service's refusal, e.g. faultstring "Customer not found or password
 * incorrect". Sent with HTTP 500.
 */
@Root(name = "Fault")
public class Fault {
    @Element(name = "faultcode", required = false)
    String faultcode;
    @Element(name = "faultstring", required = false)
    String faultstring;

    public String getFaultstring() {
        return faultstring;
    }

    @Override
    public String toString() {
        return "Fault{" +
                "faultcode='" + faultcode + '\'' +
                ", faultstring='" + faultstring + '\'' +
                '}';
    }
}
