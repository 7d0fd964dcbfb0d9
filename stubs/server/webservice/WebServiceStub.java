/*
 * Stand-in (stubs/) for the app's ASMX web service, which can't be had here: an HTTP server on 127.0.0.1
 * that answers the SOAP 1.1 calls of Connectivity by running their qry on in-memory H2 databases built
 * fresh at each start from src/main/sql: SQL Server mode for the *_sql methods, Oracle mode for *_orcl.
 */
package webservice;

import com.example.ranjit.vohnsapp.Connectivity;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import javax.xml.parsers.DocumentBuilderFactory;

import org.h2.tools.RunScript;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class WebServiceStub {
    static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
    static final AtomicInteger started = new AtomicInteger();

    public final Connection sql, orcl;
    final HttpServer server;

    public WebServiceStub(int port) throws Exception {
        int n = started.incrementAndGet();
        sql = open("jdbc:h2:mem:vohns_sql" + n + ";MODE=MSSQLServer;NON_KEYWORDS=MONTH,YEAR", "src/main/sql/sqlserver.sql");
        orcl = open("jdbc:h2:mem:vohns_orcl" + n + ";MODE=Oracle", "src/main/sql/oracle.sql");
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/vo_hns/webservice.asmx";
    }

    public void stop() throws SQLException {
        server.stop(0);
        sql.close();
        orcl.close();
    }

    static Connection open(String url, String script) throws Exception {
        Connection con = DriverManager.getConnection(url);
        try (Reader reader = Files.newBufferedReader(Paths.get(script))) {
            RunScript.execute(con, reader);
        }
        return con;
    }

    // the method is named by the SOAPAction header; its qry comes in the service's namespace
    void handle(HttpExchange exchange) throws IOException {
        String action = String.valueOf(exchange.getRequestHeaders().getFirst("SOAPAction")).replace("\"", "");
        String method = action.substring(action.lastIndexOf('/') + 1);
        int status = 200;
        String body;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            Document request = factory.newDocumentBuilder().parse(exchange.getRequestBody());
            Node qry = request.getElementsByTagNameNS(Connectivity.NAMESPACE, "qry").item(0);
            if (qry == null)
                throw new IllegalArgumentException("No qry in the request.");
            body = "<" + method + "Response xmlns=\"" + Connectivity.NAMESPACE + "\"><" + method + "Result>"
                    + escape(run(method, qry.getTextContent())) + "</" + method + "Result></" + method + "Response>";
        } catch (Exception e) {
            status = 500;
            body = "<soap:Fault><faultcode>soap:Client</faultcode><faultstring>" + escape(String.valueOf(e.getMessage()))
                    + "</faultstring></soap:Fault>";
        }
        byte[] answer = ("<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"" + ENV + "\"><soap:Body>"
                + body + "</soap:Body></soap:Envelope>").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
        exchange.sendResponseHeaders(status, answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    // rows joined by ":::", columns by "__", NULL as ""; an SQL error answers its message
    String run(String method, String qry) {
        if (!method.matches("get_(all_records|one_record|one_row)_(sql|orcl)|save_record_sql"))
            throw new IllegalArgumentException("Unknown method " + method);
        Connection con = method.endsWith("_orcl") ? orcl : sql;
        synchronized (con) {
            try (Statement st = con.createStatement()) {
                if (method.startsWith("save"))
                    return String.valueOf(st.executeUpdate(qry));
                // SQL Server takes a single-quoted column alias, H2 only a quoted identifier
                ResultSet rs = st.executeQuery(qry.replaceAll("\\)\\s*'(\\w+)'", ") \"$1\""));
                int columns = method.startsWith("get_one_record") ? 1 : rs.getMetaData().getColumnCount();
                List<String> rows = new ArrayList<>();
                while (rs.next() && (rows.isEmpty() || method.startsWith("get_all"))) {
                    List<String> row = new ArrayList<>();
                    for (int c = 1; c <= columns; c++)
                        row.add(rs.getString(c) == null ? "" : rs.getString(c));
                    rows.add(String.join("__", row));
                }
                return String.join(":::", rows);
            } catch (SQLException e) {
                return e.getMessage();
            }
        }
    }

    static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
