/*
 * Collects event fields in a HashMap, drops missing values, and serializes the map to JSON with
 * PayloadUtils for both toString and getHash. getData hands out the live map, so edits made
 * through it change later JSON and hashes.
 */
package app.analytics;

import java.util.HashMap;
import java.util.Map;

import utils.Logger;
import utils.PayloadUtils;

public class MapPayload implements EventPayload {
    private final String tag = MapPayload.class.getSimpleName();
    private final HashMap<String, Object> values = new HashMap<>();

    public void put(String key, Object value) {
        // A null value is logged and skipped. Empty strings are accepted here, unlike in add.
        if (value == null) {
            Logger.log(this.tag, "The keys value is empty, returning without adding key: " + key);
            return;
        }
        this.values.put(key, value);
    }

    public void putAll(Map<String, Object> map) {
        if (map == null) {
            Logger.log(this.tag, "Map passed in is null, returning without adding map.");
        } else {
            // Keys already present are overwritten. A null map only logs.
            this.values.putAll(map);
        }
    }

    @Override
    public long getHash() {
        // The hash is recomputed from the JSON text on each call, so it follows the current
        // contents.
        return PayloadUtils.hash(toString());
    }

    @Override
    public Map getData() {
        return this.values;
    }

    @Override
    public String toString() {
        return PayloadUtils.toJson(this.values).toString();
    }

    @Override
    public void add(String key, String value) {
        // Both null and "" are rejected here, so add never stores an empty string.
        if (value == null || value.isEmpty()) {
            Logger.log(this.tag, "The keys value is empty, returning without adding key: " + key);
            return;
        }
        this.values.put(key, value);
    }
}
