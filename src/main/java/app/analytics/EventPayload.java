package app.analytics;

import java.util.Map;

/**
 * Shared contract for analytics payloads, so callers can hash and read any payload the same way.
 */
public interface EventPayload {
    void add2(String str, String str2);

    Map getData();

    long getHash();
}
