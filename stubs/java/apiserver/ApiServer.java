// Stand-in for the news and match API server that home reads (http://api.example/MyApi/...), which can't be had here.
// It answers GET <path> with the JSON kept in <data folder>/<path>.json, and 404 when there is none.
// On its own: java stubs/java/apiserver/ApiServer.java stubs/api 8080
package apiserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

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

    //starts it on a free port and makes it this JVM's HTTP proxy, so that the app's requests to api.example reach it
    public static HttpServer startAsProxy(String dataFolder) throws IOException {
        HttpServer server = start(dataFolder, 0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        return server;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args[0], Integer.parseInt(args[1]));
        System.out.println("API stand-in serving " + args[0] + " on 127.0.0.1:" + server.getAddress().getPort());
    }
}
