// Stand-in for the remote theme store server (no network here): serves the files of one folder on this machine.
package config;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class ThemeServer {
    /** Serves dir on a free loopback port and points ThemeConfig.serverUrl at it. */
    public static HttpServer start(File dir) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            File file = new File(dir, exchange.getRequestURI().getPath());
            byte[] body = file.isFile() ? Files.readAllBytes(file.toPath()) : null;
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            if (body != null) exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        ThemeConfig.serverUrl = "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/";
        return server;
    }
}
