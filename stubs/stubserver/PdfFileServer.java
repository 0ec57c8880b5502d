/*
 * Stand-in for the PDF download hosts (downloads.example, files.example, gkstudy.example,
 * pdfs.example, samplepublisher.example, studyfiles.example, studymaterials.example), which do
 * not exist on these machines: a small HTTPS file server on 127.0.0.1:443. GET /<path> answers
 * the file at <path> under its folder with its Content-Length, and 404 where there is none.
 * stubs/hosts maps the host names here, and the key store that the build makes with keytool
 * (target/stub-tls.p12) holds its certificate, whose names are those hosts.
 *
 * By hand, as root, after `mvn generate-sources`:
 *   java stubs/stubserver/PdfFileServer.java <folder of PDFs> [key store] [password]
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class PdfFileServer {
    private final HttpsServer server;

    public PdfFileServer(final Path folder, Path keyStore, char[] password) throws Exception {
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(keyStore)) {
            keys.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);

        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        final Path root = folder.toAbsolutePath().normalize();
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String path = URI.create(exchange.getRequestURI().getRawPath()).getPath();
                Path file = root.resolve(path.substring(1)).normalize();
                if (!file.startsWith(root) || !Files.isRegularFile(file)) {
                    exchange.sendResponseHeaders(404, -1);
                    exchange.close();
                    return;
                }
                exchange.sendResponseHeaders(200, Files.size(file));
                try (OutputStream out = exchange.getResponseBody()) {
                    Files.copy(file, out);
                }
            }
        });
    }

    public PdfFileServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws Exception {
        if (args.length < 1) {
            System.err.println("usage: PdfFileServer <folder> [key store] [password]");
            System.exit(2);
        }
        Path keyStore = Paths.get(args.length > 1 ? args[1] : "target/stub-tls.p12");
        char[] password = (args.length > 2 ? args[2] : "changeit").toCharArray();
        new PdfFileServer(Paths.get(args[0]), keyStore, password).start();
        System.out.println("Serving " + args[0] + " on https://127.0.0.1:443/");
    }
}
