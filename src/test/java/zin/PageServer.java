/*
 * Local HTTP test fixture that answers every path with one fixed page. Browser tests read the
 * effect of their typing, key presses and clicks from the page's title and field. Construct it
 * before use and call stop when done.
 */
package zin;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import com.sun.net.httpserver.HttpServer;

/**
 * Serves the page that the browser tests drive on 127.0.0.1, and keeps the last query that the
 * page's report() sent to /report: the field's value and the page title, joined by "|".
 */
public class PageServer {

    /**
     * Enter sets the title to 'entered' and each click appends ' clicked'.
     */
    private static final String PAGE = "<html><head><title>start</title><script>"
            + "function report() { var x = new XMLHttpRequest(); x.open('GET', '/report?'"
            + " + encodeURIComponent(document.getElementById('r').value + '|' + document.title), false); x.send(); }"
            + "</script></head><body>"
            + "<input id='r' onkeydown=\"if (event.key == 'Enter') document.title = 'entered';\">"
            + "<button onclick=\"document.title += ' clicked';\">Log in</button>"
            + "</body></html>";

    private final HttpServer server;
    public final String url;
    /**
     * Volatile because the server's handler thread writes it while the test thread reads it after
     * the synchronous request returns.
     */
    public volatile String report;

    public PageServer() throws IOException {
        // Port 0 lets the system pick any free port, and url is built from the port actually
        // bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            if (exchange.getRequestURI().getPath().equals("/report")) {
                report = exchange.getRequestURI().getQuery();
            }
            byte[] body = PAGE.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/html");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }
}
