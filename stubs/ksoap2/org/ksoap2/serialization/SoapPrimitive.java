// Stand-in (stubs/) for the ksoap2 SOAP client: a result's text.
package org.ksoap2.serialization;

public class SoapPrimitive {
    final String value;

    SoapPrimitive(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
