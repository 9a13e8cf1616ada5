/*
 * Contract for event payloads that take string pairs, expose their map and hash themselves.
 */
package app.analytics;

import java.util.Map;

public interface EventPayload {
    void add(String key, String value);

    Map getData();

    long getHash();
}
