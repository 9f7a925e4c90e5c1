package net.jalvovia.client;

import java.util.Map;

/** Gives the headers to add to each request of a client; may return null. */
public interface HeaderProvider {
    Map<String, String> getHeaders(String url, String method);
}
