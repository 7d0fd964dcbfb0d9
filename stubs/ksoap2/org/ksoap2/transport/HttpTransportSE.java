// Stand-in (stubs/) for the ksoap2 SOAP client: the SOAP 1.1 call over HTTP.
package org.ksoap2.transport;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.ksoap2.serialization.SoapSerializationEnvelope;

public class HttpTransportSE {
    final String url;

    public HttpTransportSE(String url) {
        this.url = url;
    }

    // an HTTP error or a SOAP fault throws
    public void call(String soapAction, SoapSerializationEnvelope envelope) throws IOException {
        HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
        try {
            con.setRequestMethod("POST");
            con.setDoOutput(true);
            con.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
            con.setRequestProperty("SOAPAction", "\"" + soapAction + "\"");
            try (OutputStream out = con.getOutputStream()) {
                out.write(envelope.toXml().getBytes(StandardCharsets.UTF_8));
            }
            int code = con.getResponseCode();
            if (code >= 300) {
                InputStream err = con.getErrorStream();
                // A fault thus throws a plain IOException from call, where ksoap2 keeps a
                // SoapFault for getResponse to throw.
                if (err != null && String.valueOf(con.getContentType()).contains("xml"))
                    envelope.parse(err);
                throw new IOException("HTTP " + code + " " + con.getResponseMessage());
            }
            try (InputStream in = con.getInputStream()) {
                envelope.parse(in);
            }
        } finally {
            con.disconnect();
        }
    }
}
