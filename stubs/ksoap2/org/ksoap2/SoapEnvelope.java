// Stand-in (stubs/) for the ksoap2 SOAP client, which no registry here serves: only the members that
// Connectivity calls. It makes a real SOAP 1.1 call over HTTP.
package org.ksoap2;

public class SoapEnvelope {
    public static final int VER11 = 110;
    public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
}
