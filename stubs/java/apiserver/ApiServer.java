// Stand-in for the news and match API server that home reads (https://api.example/MyApi/...), which can't be had here.
// It answers GET <path> with the JSON kept in <data folder>/<path>.json, and 404 when there is none.
// On its own, over plain HTTP: java stubs/java/apiserver/ApiServer.java stubs/api 8080
package apiserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManagerFactory;

public class ApiServer {

    public static HttpServer start(String dataFolder, int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            Path rows = Paths.get(dataFolder, exchange.getRequestURI().getPath() + ".json");
            if (Files.isRegularFile(rows)) {
                byte[] body = Files.readAllBytes(rows);
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
            } else {
                exchange.sendResponseHeaders(404, -1);
            }
            exchange.close();
        });
        server.start();
        return server;
    }

    //starts it on a free port behind a TLS proxy of this JVM, so that the app's HTTPS requests to api.example reach it.
    //The proxy answers each tunnel with a certificate for api.example made here, which this JVM alone is set to trust.
    public static HttpServer startAsProxy(String dataFolder) throws IOException, InterruptedException, GeneralSecurityException {
        HttpServer server = start(dataFolder, 0);
        SSLContext tls = apiExampleCertificate();
        HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());
        ServerSocket proxy = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        daemon(() -> {
            while (true) {
                Socket client = proxy.accept();
                daemon(() -> tunnel(client, tls, server.getAddress().getPort()));
            }
        });
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(proxy.getLocalPort()));
        return server;
    }

    private static SSLContext apiExampleCertificate() throws IOException, InterruptedException, GeneralSecurityException {
        Path store = Files.createTempDirectory("api").resolve("api.p12");
        char[] password = "stand-in".toCharArray();
        new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "keytool").toString(), "-genkeypair", "-keystore", store.toString(),
                "-storepass", "stand-in", "-keyalg", "RSA", "-dname", "CN=api.example", "-ext", "SAN=dns:api.example", "-validity", "2")
                .inheritIO().start().waitFor();
        KeyStore keys = KeyStore.getInstance(store.toFile(), password);
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
        keyManagers.init(keys, password);
        TrustManagerFactory trustManagers = TrustManagerFactory.getInstance("SunX509", "SunJSSE");
        trustManagers.init(keys);
        SSLContext tls = SSLContext.getInstance("TLS", "SunJSSE");
        tls.init(keyManagers.getKeyManagers(), trustManagers.getTrustManagers(), null);
        return tls;
    }

    //takes a CONNECT, ends its TLS here and passes what comes through to the server on the given port, both ways
    private static void tunnel(Socket client, SSLContext tls, int port) throws IOException {
        StringBuilder head = new StringBuilder();
        while (!head.toString().endsWith("\r\n\r\n")) {
            int next = client.getInputStream().read();
            if (next < 0) {
                throw new IOException("the tunnel was closed before it was asked for");
            }
            head.append((char) next);
        }
        client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
        SSLSocket secure = (SSLSocket) tls.getSocketFactory().createSocket(client, null, client.getPort(), true);
        secure.setUseClientMode(false);
        Socket api = new Socket(InetAddress.getLoopbackAddress(), port);
        daemon(() -> pipe(secure.getInputStream(), api.getOutputStream(), api));
        pipe(api.getInputStream(), secure.getOutputStream(), secure);
    }

    private static void pipe(InputStream from, OutputStream to, Socket then) throws IOException {
        try {
            from.transferTo(to);
        } finally {
            then.close();
        }
    }

    private interface Job {
        void run() throws IOException;
    }

    private static void daemon(Job job) {
        Thread thread = new Thread(() -> {
            try {
                job.run();
            } catch (IOException e) {
                //the tunnel or its socket was closed
            }
        });
        thread.setDaemon(true);
        thread.start();
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args[0], Integer.parseInt(args[1]));
        System.out.println("API stand-in serving " + args[0] + " on 127.0.0.1:" + server.getAddress().getPort());
    }
}
