// Stand-in for the remote weather server (no network here): answers each city from a file of a folder on this machine.
package com.weather.widget;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class WeatherServer {
    /**
     * Serves dir on a free loopback port and points the setting weather.url at it: a query ?city=X
     * answers the file dir/X ("city|temperature|condition"), or 404 for a city with no file.
     */
    public static HttpServer start(File dir) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/forecast", exchange -> {
            String query = exchange.getRequestURI().getRawQuery();
            String city = query == null || !query.startsWith("city=") ? ""
                    : URLDecoder.decode(query.substring(5), StandardCharsets.UTF_8);
            File file = new File(dir, city);
            byte[] body = !city.isEmpty() && file.isFile() ? Files.readAllBytes(file.toPath()) : null;
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            if (body != null) exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.setProperty("weather.url", "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/forecast");
        return server;
    }
}
