// Stand-in for the attribution server behind https://app-data.example: answers referrer.php and
// data.php over HTTPS on this machine and keeps each request it was sent. A JVM hosts file names
// app-data.example as 127.0.0.1 and a trust store holds its certificate (see README).
package example.appdata;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class PostbackServer {
    public static final String KEYSTORE_SETTING = "postback.keystore";
    public static final String PASSWORD_SETTING = "postback.password";

    private final List<String> requests = new CopyOnWriteArrayList<>();
    private HttpsServer server;

    /** Serves on 127.0.0.1:443 with the key in the keystore the settings name. */
    public void start() throws Exception {
        char[] password = System.getProperty(PASSWORD_SETTING, "postback").toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty(KEYSTORE_SETTING))) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keys.getKeyManagers(), null, null);

        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/referrer.php", this::answer);
        server.createContext("/data.php", this::answer);
        server.start();
    }

    public void stop() {
        if (server != null) server.stop(0);
    }

    /** Each request as its path and raw query, in the order received. */
    public List<String> getRequests() {
        return requests;
    }

    private void answer(HttpExchange exchange) throws IOException {
        requests.add(exchange.getRequestURI().getRawPath() + "?" + exchange.getRequestURI().getRawQuery());
        byte[] body = "ok".getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
