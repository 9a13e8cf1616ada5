package com.dalterex.news;

import standin.NewsServer;

/**
 * One server stand-in for all tests: the app reads its server address once (ApiConfig, ThriftHelperMini), as it
 * does on a phone, so every test talks to the same server.
 */
public final class TestServer {

    private static NewsServer server;

    private TestServer() {
    }

    public static synchronized NewsServer start() throws Exception {
        if (server == null) {
            server = new NewsServer(0).start();
            System.setProperty("news.server", server.baseUrl());
        }
        return server;
    }
}
