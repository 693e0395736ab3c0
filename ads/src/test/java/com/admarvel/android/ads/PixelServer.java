package com.admarvel.android.ads;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** A server on 127.0.0.1 that records each tracking-pixel request it gets. */
public class PixelServer implements AutoCloseable {

    private final BlockingQueue<String> hits = new LinkedBlockingQueue<String>();
    private final HttpServer server;

    public PixelServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            hits.add(exchange.getRequestMethod() + " " + exchange.getRequestURI());
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        });
        server.start();
    }

    public String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    /** The next request, or null when none comes within the wait. */
    public String next(long millis) throws InterruptedException {
        return hits.poll(millis, TimeUnit.MILLISECONDS);
    }

    public void close() {
        server.stop(0);
    }
}
